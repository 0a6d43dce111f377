// Stand-in for the host program's API: the maker of a material coefficient (alpha, ...): it defines the variable as the
// material's property of that name.
package com.zentaria.applapi.util;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.MaterialMaker;
import com.zentaria.applapi.variables.TensorExpr;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class CoefficientMaker implements MaterialMaker {
	private final VariableDataBase variable;

	public CoefficientMaker(VariableDataBase variable, ResourceDataBase[] groups) {
		this.variable = variable;
	}

	@Override
	public void defineVariables(Appl2Model model, ApplContext app, PhysicsFeature f) {
		model.a(variable, new TensorExpr("mat1.def." + variable.name()), f.selection(), new Appl2Model.VarAssign[0]);
	}
}
