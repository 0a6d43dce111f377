// Stand-in for the host program's API: a feature node of a physics interface: parameters, selection, and the plug-in object
// that defines it.
package com.zentaria.model.internal.physics;

import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.PropFeature;

public class PhysicsFeature extends PropFeature {
	private final Physics physics;
	private final String featureID;
	private IApplFeature applfeature;

	public PhysicsFeature(String tag, String featureID, Physics physics, LocalSelection selection) {
		super(tag, physics.getModel(), selection);
		this.physics = physics;
		this.featureID = featureID;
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

	/** The node that holds this feature: the parent feature's list; its own container is the parent feature (here, none: this one). */
	public Container getContainer() {
		return new Container();
	}

	/** The list of features a feature is in. */
	public class Container {
		public PhysicsFeature getContainer() {
			return PhysicsFeature.this;
		}
	}
}
