// Stand-in for the host program's API: the part that constrains the dependent variable of a quantity to a value: the
// feature's parameter of a registry variable (whose quantity it is), or a given expression (zero when none is given).
package com.zentaria.applapi.contrib;

import com.zentaria.applapi.Appl2Context;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.VariableDefiner;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class Constraint implements EquationContributor, VariableDefiner {
	private final PhysicalQuantityID quantity;
	private final VariableDataBase value;
	private final String expression;

	public Constraint(VariableDataBase value, Appl2Model.VarAssign[] how) {
		this.quantity = (PhysicalQuantityID) value.id();
		this.value = value;
		this.expression = null;
	}

	public Constraint(PhysicalQuantityID quantity, String expression, Appl2Model.VarAssign[] how) {
		this.quantity = quantity;
		this.value = null;
		this.expression = expression;
	}

	/** The value: the feature's parameter, read into the model. */
	@Override
	public void addVariables(Appl2Model model, com.zentaria.applapi.ModelContext app, PhysicsFeature f) {
		if (value != null) model.a(value.name(), f);
	}

	@Override
	public void addConstraints(Appl2Model model, ApplContext app, PhysicsFeature f) {
		k target = value != null ? model.a(value.name(), f) : new k(expression != null ? expression : "0");
		model.b(target.d(model.a(quantity, new String[0])), f.selection(), model.f().description("constraint on " + quantity.fieldName()));
	}
}
