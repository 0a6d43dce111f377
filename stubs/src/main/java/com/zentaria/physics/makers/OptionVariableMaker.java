// Stand-in for the host program's API: the maker of a variable tied to an option: when the feature's option has the value,
// the option's model gives the variable (the ideal gas its speed of sound); else the feature's input for it.
package com.zentaria.physics.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.l;
import com.zentaria.applapi.e;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;

public class OptionVariableMaker implements l {
	private final String value;
	private final VariableDataBase variable;

	public OptionVariableMaker(String value, VariableDataBase variable) {
		this.value = value;
		this.variable = variable;
	}

	@Override
	public void a(Appl2Model model, e app, PhysicsFeature f) {
		if (!f.isActive(value)) return;
		// The ideal gas: c = sqrt(gamma*R_s*T), from the gas's inputs its option maker defines.
		if (value.equals("IdealGas")) model.a(variable, model.variable(PhysicsDB.Var.v).times(model.variable(PhysicsDB.Var.ac)).times(new k("T")).apply("sqrt"), f.selection(), new Appl2Model.VarAssign[0]);
		else model.a(variable, f, new Appl2Model.VarAssign[0]);
	}
}
