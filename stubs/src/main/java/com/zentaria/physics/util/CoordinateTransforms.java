// Stand-in for the host program's API: frames and coordinate-system transforms of the model's variables.
package com.zentaria.physics.util;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.util.Frame;
import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class CoordinateTransforms {
	/** The space of the reference (material) frame's coordinates. */
	public static Frame referenceFrame(Appl2Model model) {
		return new Frame(model.getApp().getFrame(FrameType.material), model.getApp().getSDimType());
	}

	/**
	 * The tensor in the feature's local coordinate system. The stand-in's features use the global
	 * system, whose axes are the frame's, so the components stay as they are.
	 */
	public static h toLocal(k tensor, PhysicsFeature f) {
		return h.of(tensor);
	}

	/** The tensor in global coordinates: the stand-in's local system is the global one (see toLocal). */
	public static h toGlobal(k tensor, PhysicsFeature f) {
		return h.of(tensor);
	}
}
