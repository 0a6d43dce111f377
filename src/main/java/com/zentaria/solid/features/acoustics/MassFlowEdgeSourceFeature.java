/*
 * Mass-flow source limited to edges of 3D geometries; it contributes one MassFlowSource whose
 * enabled flag comes from the constructor. The short constructor leaves the flag false, and the
 * long one takes a caller's resource and flag. getContributions and getChildFeatures each build
 * their own MassFlowSource with the same arguments. No dependent features or licenses are
 * required.
 */
package com.zentaria.solid.features.acoustics;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.DefaultsContributor;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.acoustics.MassFlowSource;
import com.zentaria.solid.util.AcoDB.Res;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

public class MassFlowEdgeSourceFeature extends ApplFeatureBase  {

	/**
	 * Set once in a constructor and passed to every MassFlowSource this feature creates.
	 */
	private boolean sourceEnabled;

	public MassFlowEdgeSourceFeature(ApplContext flContext) throws FlException {
		super(Res.MassFlowEdgeSource, flContext);
		sourceEnabled = false;
	}

	public MassFlowEdgeSourceFeature(ResourceDataBase resourceID,
			ApplContext flContext, boolean sourceEnabled) {
		super(resourceID, flContext);
		this.sourceEnabled = sourceEnabled;
	}

	@Override
	public EquationContributor[] getContributions(PhysicsFeature spfeature,
			ApplContext flContext) {
			EquationContributor[] accfeat = new EquationContributor[1];
			// The first argument is fixed to true; only the second follows sourceEnabled.
			accfeat[0] = new MassFlowSource(true,sourceEnabled);
		return accfeat;
	}

	@Override
	public VariableContributor[] getDependentFeatures(PhysicsFeature spfeature,
			ApplContext flContext) {
		return new VariableContributor[] {};
	}

	
	public int[] getBoundaryDimensions(ApplContext flContext, int selectionLevel) {
		// Dimension 1 selects edges whatever the selection level, matching the 3D-only
		// getSdimTypes below.
		return new int[] { 1 };
	}

	@Override
	public SDimType[] getSdimTypes() {
		return new SDimType[] { SDimType.THREED };
	}

	@Override
	public IApplFeature.Type getType() {
		return IApplFeature.Type.CONTRIBUTING;
	}

	@Override
	protected DefaultsContributor[] getChildFeatures() {
		return new DefaultsContributor[] { new MassFlowSource(true, sourceEnabled) };
	}

	@Override
	public LicenseType[] licenseRequirements() {
		return new LicenseType[0];
	}

}
