// Stand-in for the host program's API: a part that defines one coefficient of a feature (its variable) from the material,
// or from the value the user gives; the resources name the material property groups it may be read from.
package com.zentaria.applapi.util;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.PhysicsMaker;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class CoefficientMaker implements PhysicsMaker {
	private final VariableDataBase variable;
	private final ResourceDataBase[] groups;

	public CoefficientMaker(VariableDataBase variable, ResourceDataBase[] groups) {
		this.variable = variable;
		this.groups = groups;
	}

	@Override
	public void applyExtras(Appl2Model model, ApplContext app, PhysicsFeature f) {
		model.addMaterialVariable(variable, f, null);
	}
}
