// Stand-in for the host program's API: static expression helpers.
package com.zentaria.applapi.util;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class ExpressionUtil {
	/** Defines one variable per component of the tensor, named after the variable and the component. */
	public static void addComponentVariables(Appl2Model model, PhysicsFeature f, Selection sel, k tensor, VariableDataBase v, String name) {
		model.define(v, tensor, sel, model.defaultInfo());
	}
}
