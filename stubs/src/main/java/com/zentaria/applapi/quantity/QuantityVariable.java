// Stand-in for the host program's API: the part that adds the dependent variable of a physical quantity (its field)
// on the feature's selection.
package com.zentaria.applapi.quantity;

import com.zentaria.applapi.Appl2Context;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ContextBase;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class QuantityVariable implements EquationContributor {
	protected final PhysicalQuantityID quantity;

	public QuantityVariable(PhysicalQuantityID quantity, ContextBase app) {
		this.quantity = quantity;
	}

	@Override
	public void addDependentVariables(Appl2Model model, Appl2Context app, PhysicsFeature f) {
		model.addField(model.a(quantity, new String[0]), f.selection(), model.f().description(quantity.name()));
	}
}
