// Stand-in for the host program's API: under an obfuscated name, the maker of a quantity's field: it adds the quantity's
// dependent variable, after the hooks a(model, variable) and a(model, app, name) have adjusted its name and info.
package com.zentaria.applapi.c;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ContextBase;
import com.zentaria.applapi.PhysicsMaker;
import com.zentaria.applapi.e;
import com.zentaria.applapi.variables.h;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Field;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class c implements com.zentaria.applapi.VariableMaker, com.zentaria.applapi.EquationComponent {
	protected final PhysicalQuantityID b;
	protected final Field c;

	public c(PhysicalQuantityID quantity, ContextBase app) {
		b = quantity;
		c = new Field(quantity.fieldName());
	}

	@Override
	public void applyExtras(Appl2Model model, ApplContext app, PhysicsFeature f) {
		h variable = model.a(b, new String[0]);
		a(model, variable);
		model.addDependentVar(variable, f.selection(), a(model, app, variable.g()));
	}

	protected void a(Appl2Model model, h variable) {
	}

	protected VariableInfo a(Appl2Model model, e app, String name) {
		return model.a(model.a(name)).description(c.getField().getFieldDescr());
	}
}
