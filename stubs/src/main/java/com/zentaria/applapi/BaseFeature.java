// Stand-in for the host program's API: one of the names of a feature's base (see ApplFeature), with the hook forms of
// the features written on it (added mass: settings steps, entity levels, contributors, equations), as no-ops.
package com.zentaria.applapi;

import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;

public abstract class BaseFeature extends AbstractApplFeature {
	protected BaseFeature(String tag, String descr, String shortName, ContextBase app) {
		super(tag, descr, shortName, app);
	}

	public DomainType[] getDomainTypes(int edim, ApplMode app) {
		return null;
	}

	protected int[] getDimensions(ApplMode app, int edim) {
		return null;
	}

	public void addMassVariables(VariableSetup settings, ApplMode app) {
	}

	public void addStackVariables(VariableSetup settings, ApplMode app) {
	}

	public void addDimensionVariables(VariableSetup settings, ApplMode app) {
	}

	public void setVariableUnits(VariableSetup settings, ApplMode app) {
	}

	public void addStackDefinitions(VariableSetup settings, ApplMode app) {
	}

	public ContributingFeature[] getContributors(PhysicsFeature f, ApplMode app) {
		return null;
	}

	public ContributionEntry[] getContributions(PhysicsFeature f, ApplMode app) {
		return null;
	}

	protected SubFeature[] getSubFeatures() {
		return null;
	}

	public DisplayBase createEquations(StudyFeature study, PhysicsFeature f, ApplMode app) {
		return null;
	}
}
