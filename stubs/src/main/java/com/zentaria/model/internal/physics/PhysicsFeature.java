// Stand-in for the host program's API: a feature node of a physics interface: parameters, selection, and the plug-in object
// that defines it.
package com.zentaria.model.internal.physics;

import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.FeatureList;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.PropFeature;

public class PhysicsFeature extends PropFeature {
	private final Physics physics;
	private final String featureID;
	private IApplFeature applfeature;
	private FeatureList container, features;

	public PhysicsFeature(String tag, String featureID, Physics physics, LocalSelection selection) {
		super(tag, physics.getModel(), selection);
		this.physics = physics;
		this.featureID = featureID;
	}

	/** A feature node under another one (in its list of sub-nodes). */
	public PhysicsFeature(String tag, String featureID, Physics physics, LocalSelection selection, FeatureList container) {
		this(tag, featureID, physics, selection);
		this.container = container;
	}

	/** The list the node is in: its parent feature's sub-nodes, or the interface's features. */
	public FeatureList getContainer() {
		return container != null ? container : new FeatureList(physics, tag -> null);
	}

	/** The node's sub-nodes; a new one acts on the node's selection. */
	public FeatureList feature() {
		if (features == null)
			features = new FeatureList(this, tag -> new PhysicsFeature(tag, tag, physics, new LocalSelection(selection().toString(), getEdim()), features));
		return features;
	}

	public Physics getApplmode() {
		return physics;
	}

	public IApplFeature getApplfeature() {
		return applfeature;
	}

	public void setApplfeature(IApplFeature applfeature) {
		this.applfeature = applfeature;
	}

	public String getApplfeatureID() {
		return featureID;
	}

	public int getEdim() {
		return selection().dimension()[0];
	}

	public FrameType getFrameType() {
		return FrameType.material;
	}
}
