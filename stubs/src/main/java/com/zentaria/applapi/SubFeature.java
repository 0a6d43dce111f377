// Stand-in for the host program's API: a part a feature hands on as one of its sub-features (its settings
// sections, discretizations, ...). The host generates it on the feature it belongs to. Features hand their
// sub-features on as variable providers too.
package com.zentaria.applapi;

public class SubFeature implements VariableProvider {
	protected SubFeature() {
	}

	/** The resource of a sub-node (null for a part). */
	private com.zentaria.model.applapi.ResourceDataBase node;

	/** A sub-node of its own resource (creep, initial stress and strain, ...): a feature of its own. */
	protected SubFeature(com.zentaria.model.applapi.ResourceDataBase res, ContextBase app) {
		node = res;
	}

	/** The feature id of a sub-node: its resource's name (null for a part). */
	public static String nodeId(Object part) {
		return isNode(part) ? ((SubFeature) part).node.name() : null;
	}

	/** Whether the part is a sub-node feature (generated on a node of its own) rather than a section of its feature. */
	public static boolean isNode(Object part) {
		return part instanceof SubFeature && ((SubFeature) part).node != null;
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

	/** Whether the feature reads model inputs (temperature, ...). */
	public boolean useModelInputs() {
		return false;
	}

	/** The feature's components of a type that the host registered; the stand-in registers none. */
	protected <T> java.util.Collection<T> getComponents(Class<T> type, boolean recursive) {
		return new java.util.ArrayList<>();
	}
}
