// Stand-in for the host program's API: under an obfuscated name, the base of a frequency setting: it declares the
// frequency with its default and defines the frequency variable from it.
package com.zentaria.applapi.b;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ContextBase;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.e;
import com.zentaria.applapi.l;
import com.zentaria.applapi.v;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class i implements l, bf {
	private final String frequency;

	public i(ContextBase app, String frequency) {
		this.frequency = frequency;
	}

	/** The tag of the interface property that holds these settings. */
	public String n() {
		return "ModeFrequency";
	}

	@Override
	public void a(Appl2Model model, e app, PhysicsFeature f) {
		model.a(VariableDB.ApiVar.g, model.paramExpr(VariableDB.ApiVar.g.name(), f), model.f());
	}

	@Override
	public void a(v settings, e app) {
		settings.a(VariableDB.ApiVar.g.name(), frequency);
	}
}
