// Stand-in for the host program's API: a feature node of a physics interface: parameters, selection, and the plug-in object
// that defines it.
package com.zentaria.model.internal.physics;

import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.EntityList;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.ModelEntity;
import com.zentaria.model.internal.PropFeature;

public class PhysicsFeature extends PropFeature {
	private final Physics physics;
	private String featureID;
	// A node no plug-in object defines is defined by the host's generic feature.
	private IApplFeature applfeature = new IApplFeature() {
		@Override
		public void refresh(com.zentaria.applapi.PhysicsApp app) {
			app.refreshed().add(tag());
		}
	};

	public PhysicsFeature(String tag, String featureID, Physics physics, LocalSelection selection) {
		super(tag, physics.getModel(), selection);
		this.physics = physics;
		this.featureID = featureID;
		ModelEntity list = new ModelEntity("feature");
		list.setContainer(physics);
		setContainer(list);
	}

	/** Has the settings window read the parameters again. */
	public void updateParams() {
		physics.getApp().refreshed().add(tag());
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

	/** The host gives a node the feature's own tag when the feature is made on it. */
	public void setApplfeatureID(String featureID) {
		this.featureID = featureID;
	}

	/** The feature's label: its kind and number. */
	public String name() {
		return featureID + " " + tag().replaceAll("\\D", "");
	}

	public int getEdim() {
		return selection().dimension()[0];
	}

	public FrameType getFrameType() {
		return FrameType.material;
	}

	private final ModelEntity subList = new ModelEntity("feature");
	private EntityList<PhysicsFeature> subfeatures;

	/** The feature's sub-features (a Phase under a load, ...); create(tag, featureID) adds one on the same selection. */
	public EntityList<PhysicsFeature> feature() {
		if (subfeatures == null) {
			subList.setContainer(this);
			subfeatures = new EntityList<>((tag, id) -> {
				PhysicsFeature sub = new PhysicsFeature(tag, id != null ? id : tag, physics, selection());
				sub.setContainer(subList);
				return sub;
			});
		}
		return subfeatures;
	}

	public LocalSelection getSelection() {
		return selection();
	}

	public String scopeDot() {
		return physics.scopeDot() + tag() + ".";
	}
}
