// Stand-in for the host program's API: a parameter-change handler under an obfuscated name. It registers itself on its
// feature's parameter; each change of that parameter calls a(h).
package com.zentaria.applapi.a;

import com.zentaria.model.internal.physics.PhysicsFeature;

public class k implements com.zentaria.applapi.handlers.FeatureHandler, com.zentaria.applapi.hooks.Hook, com.zentaria.applapi.loads.FeatureLoad {
	private final String tag;

	public k(PhysicsFeature parent, String param, String tag) {
		this.tag = tag;
		parent.addChangeHandler(param, name -> a(new h(parent.getApplmode().getApp())));
	}

	public String getTag() {
		return tag;
	}

	protected void a(h event) {
	}

	/** The handler registered itself on creation; running it as a hook changes nothing. */
	@Override
	public void doHook() {
	}
}
