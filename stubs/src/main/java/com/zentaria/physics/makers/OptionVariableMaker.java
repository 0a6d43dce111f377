// Stand-in for the host program's API: the maker of a variable tied to an option: when the feature's option has the value,
// it defines the variable from the feature's input for it.
package com.zentaria.physics.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.l;
import com.zentaria.applapi.e;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class OptionVariableMaker implements l {
	private final String value;
	private final VariableDataBase variable;

	public OptionVariableMaker(String value, VariableDataBase variable) {
		this.value = value;
		this.variable = variable;
	}

	@Override
	public void a(Appl2Model model, e app, PhysicsFeature f) {
		if (f.isActive(value)) model.a(variable, f, new Appl2Model.VarAssign[0]);
	}
}
