// Stand-in for the host program's API: the maker of an acoustics interface's pressure field: it adds the dependent variable
// (see c), and the interface's background field of it (p_b), 0 where no background field feature adds to it.
package com.zentaria.physics.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ContextBase;
import com.zentaria.applapi.ModelFeature;
import com.zentaria.applapi.variables.TensorExpr;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class DefaultVariableMaker extends com.zentaria.applapi.c.c implements ModelFeature {
	public DefaultVariableMaker(ContextBase app) {
		super(PhysicalQuantityID.PRESSURE, app);
	}

	@Override
	public void applyExtras(Appl2Model model, ApplContext app, PhysicsFeature f) {
		super.applyExtras(model, app, f);
		String field = model.a(b, new String[0]).g();
		model.variables().define(new TensorExpr(model.getScopePrefix() + field + "_b"), new TensorExpr("0"), f.selection(), model.f());
	}
}
