// Stand-in for the host program's API: the list of feature nodes under a node (an interface or a feature);
// its container is that node.
package com.zentaria.model.internal;

import com.zentaria.model.internal.physics.PhysicsFeature;

import java.util.function.Function;

public class FeatureList extends EntityList<PhysicsFeature> {
	private final ModelEntity owner;

	public FeatureList(ModelEntity owner, Function<String, PhysicsFeature> factory) {
		super(factory);
		this.owner = owner;
	}

	public ModelEntity getContainer() {
		return owner;
	}
}
