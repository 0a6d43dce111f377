/*
 * Defines a Gaussian pulse source on edges of 3D models. getContributions and
 * getVariableContributions each build a new GaussianPulseContribution with its first flag set to
 * true and its second flag taken from circularSymmetry. createEquation always builds a
 * PulseSourceEquation with true. No variables are declared.
 */
package com.zentaria.solid.features.acoustic.source;

import com.zentaria.applapi.AbstractApplFeature;
import com.zentaria.applapi.FeatureContribution;
import com.zentaria.applapi.FeatureEquation;
import com.zentaria.applapi.VariableContribution;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.acoustic.GaussianPulseContribution;
import com.zentaria.solid.equations.acoustics.PulseSourceEquation;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.util.license.LicenseType;

public class GaussianPulseEdgeSource extends AbstractApplFeature {
    /**
     * Left false by the one-argument constructor; only the resource-based constructor can set it.
     */
    private boolean circularSymmetry = false;

	public GaussianPulseEdgeSource(com.zentaria.applapi.ApplContext context) {
		super(AcoDB.Res.GaussianPulseEdgeSource, context);
	}

	/**
	 * Lets a caller supply its own resource entry together with the symmetry flag.
	 */
	public GaussianPulseEdgeSource(ResourceDataBase res, com.zentaria.applapi.ApplContext context, boolean circularSymmetry) {
		super(res, context);
		this.circularSymmetry = circularSymmetry;
	}

	@Override
	public int[] getEntityDims(com.zentaria.applapi.ApplContext context, int sdim) {
		// {1} selects entities of dimension 1, which are edges.
		return new int[] { 1 };
	}

	@Override
	public SDimType[] getSDimTypes() {
		return new SDimType[] { SDimType.THREED };
	}

	@Override
	public FeatureContribution[] getContributions(PhysicsFeature physicsFeature, com.zentaria.applapi.ApplContext context) {
		// A new contribution is built on every call, so results from earlier calls are not reused.
		return new FeatureContribution[] { new GaussianPulseContribution(true, circularSymmetry) };
	}

	@Override
	public IApplFeature.Type getType() {
		return IApplFeature.Type.CONTRIBUTING;
	}

	@Override
	public com.zentaria.applapi.VariableDeclarer[] getVariableDeclarers(PhysicsFeature physicsFeature, com.zentaria.applapi.ApplContext context) {
		return new com.zentaria.applapi.VariableDeclarer[0];
	}

	@Override
	public LicenseType[] licenseRequirements() {
		return new LicenseType[] { LicenseType.ACOUSTICS_MODULE_INCLUDED };
	}

	@Override
	protected VariableContribution[] getVariableContributions() {
		return new VariableContribution[] { new GaussianPulseContribution(true, circularSymmetry) };
	}

	@Override
	public FeatureEquation createEquation(StudyFeature studyFeature, PhysicsFeature physicsFeature, com.zentaria.applapi.ApplContext c) {
		return new PulseSourceEquation(studyFeature, physicsFeature, c, true);
	}
}
