// Stand-in for the host program's API: a property node of a physics interface.
package com.zentaria.model.internal.physics;

import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.PropFeature;

public class PhysicsProp extends PropFeature {
	public PhysicsProp(String tag, Model model, LocalSelection selection) {
		super(tag, model, selection);
	}
}
