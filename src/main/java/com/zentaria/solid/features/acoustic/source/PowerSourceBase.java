/*
 * Defines an edge power source for 3D models. getContributions and getVariableContributions each
 * build a new PowerEdgeContribution with its first flag true and its second taken from
 * circularSymmetry. createEquation always builds a CutoffEquation with true. The resource
 * constructor lets subclasses such as PowerAxiSource change the resource entry and flag, and
 * override the geometry methods.
 */
package com.zentaria.solid.features.acoustic.source;

import com.zentaria.applapi.AbstractApplFeature;
import com.zentaria.applapi.FeatureContribution;
import com.zentaria.applapi.FeatureEquation;
import com.zentaria.applapi.VariableContribution;
import com.zentaria.applapi.VariableDeclarer;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.acoustic.PowerEdgeContribution;
import com.zentaria.solid.equations.acoustics.CutoffEquation;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

public class PowerSourceBase extends AbstractApplFeature {
	/**
	 * Stays false with the one-argument constructor, which always uses the PowerEdgeSource
	 * resource.
	 */
	private boolean circularSymmetry = false;

	public PowerSourceBase(com.zentaria.applapi.ApplContext context) throws FlException {
		super(AcoDB.Res.PowerEdgeSource, context);
	}

	/**
	 * The context parameter has type com.zentaria.applapi.e, not ApplContext, and is passed
	 * straight to the superclass.
	 */
	public PowerSourceBase(ResourceDataBase res, com.zentaria.applapi.e context, boolean circularSymmetry) {
		super(res, context);
		this.circularSymmetry = circularSymmetry;
	}

	@Override
	public FeatureContribution[] getContributions(PhysicsFeature physicsFeature, com.zentaria.applapi.ApplContext context) {
		// Builds a new contribution on each call, the same way getVariableContributions does, so
		// both always carry the same flags.
		return new FeatureContribution[] { new PowerEdgeContribution(true, circularSymmetry) };
	}

	@Override
	public VariableDeclarer[] getVariableDeclarers(PhysicsFeature physicsFeature, com.zentaria.applapi.ApplContext context) {
		return new VariableDeclarer[0];
	}

	@Override
	public int[] getEntityDims(com.zentaria.applapi.ApplContext context, int sdim) {
		return new int[] { 1 };
	}

	@Override
	public SDimType[] getSDimTypes() {
		return new SDimType[] { SDimType.THREED };
	}

	@Override
	public IApplFeature.Type getType() {
		return IApplFeature.Type.CONTRIBUTING;
	}

	@Override
	protected VariableContribution[] getVariableContributions() {
		return new VariableContribution[] { new PowerEdgeContribution(true, circularSymmetry) };
	}

	@Override
	public LicenseType[] licenseRequirements() {
		return new LicenseType[] { LicenseType.ACOUSTICS_MODULE_INCLUDED };
	}

	@Override
	public FeatureEquation createEquation(StudyFeature studyFeature, PhysicsFeature physicsFeature, com.zentaria.applapi.ApplContext c) {
		// The true flag is fixed here for every subclass, including the axisymmetric one.
		return new CutoffEquation(studyFeature, physicsFeature, c, true);
	}

}
