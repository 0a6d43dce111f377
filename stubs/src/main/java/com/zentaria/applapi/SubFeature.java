// Stand-in for the host program's API: a part a feature hands on as one of its sub-features (its settings
// sections, discretizations, ...). The host generates it on the feature it belongs to.
package com.zentaria.applapi;

public class SubFeature {
	protected SubFeature() {
	}

	/** A sub-node of its own resource (creep, initial stress and strain, ...). */
	protected SubFeature(com.zentaria.model.applapi.ResourceDataBase res, ContextBase app) {
	}

	// ---- the hook forms of the sub-nodes, as no-ops; the host calls each ----
	protected int[] getSpaceDimensions(ApplMode app, int level) {
		return new int[0];
	}

	protected FeatureContributor[] getFeatureContributors(com.zentaria.model.internal.physics.PhysicsFeature f, ApplMode app) {
		return new FeatureContributor[0];
	}

	protected PhysicsModule[] getPhysicsModules(com.zentaria.model.internal.physics.PhysicsFeature f, ApplMode app) {
		return new PhysicsModule[0];
	}

	protected PropertyDefiner[] getDefaultComponents() {
		return new PropertyDefiner[0];
	}

	protected com.zentaria.applapi.hooks.Hook[] getHooks(ApplMode app, com.zentaria.model.internal.physics.PhysicsFeature f) {
		return new com.zentaria.applapi.hooks.Hook[0];
	}

	public void postCreateInit(com.zentaria.model.internal.physics.PhysicsFeature f) {
	}

	public com.zentaria.model.applapi.IApplFeature.Type getType() {
		return com.zentaria.model.applapi.IApplFeature.Type.CONTRIBUTING;
	}

	public com.zentaria.util.license.LicenseType[] licenseRequirements() {
		return new com.zentaria.util.license.LicenseType[0];
	}

	public DisplayBase createEquations(com.zentaria.model.internal.StudyFeature study, com.zentaria.model.internal.physics.PhysicsFeature f, ApplMode app) {
		return null;
	}
}
