// Stand-in for the host program's API: the base of a (sub-)feature definition. Its hooks are declared in BaseFeature
// and here.
package com.zentaria.applapi;

import com.zentaria.applapi.stdfeatures.BaseFeature;
import com.zentaria.applapi.util.FrameRef;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;

public abstract class ApplFeatureBase extends BaseFeature implements PropertyDefinition {
	protected ApplFeatureBase(ResourceDataBase res, ContextBase app) {
		super(res, app);
	}

	public FrameRef[] getFrames(PhysicsFeature f) {
		return null;
	}
}
