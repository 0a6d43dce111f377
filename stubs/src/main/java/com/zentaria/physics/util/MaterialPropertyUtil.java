// Stand-in for the host program's API: static helpers for material properties.
package com.zentaria.physics.util;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.util.CoordinateSystem;
import com.zentaria.applapi.util.PropertyDescriptor;
import com.zentaria.applapi.variables.h;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class MaterialPropertyUtil {
	public static h defineProperty(Appl2Model model, PropertyDescriptor property, PhysicsFeature f, VariableInfo info) {
		return model.defineProperty(property, f, info);
	}

	/** The coordinate system the material's properties are given in (the model's). */
	public static CoordinateSystem materialCoordinateSystem(Appl2Model model) {
		return model.coordinateSystem();
	}
}
