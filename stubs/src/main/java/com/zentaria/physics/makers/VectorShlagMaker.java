// Stand-in for the host program's API: the maker of a vector field of a quantity (Lagrange shape functions): it adds the
// dependent variable, one component per coordinate. The variable's information comes from createVariableInfo, in the
// form (by context name) a subclass overrides.
package com.zentaria.physics.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.ContextBase;
import com.zentaria.applapi.c.c;
import com.zentaria.applapi.e;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicalQuantityID;

public class VectorShlagMaker extends c {
	public VectorShlagMaker(PhysicalQuantityID quantity, ContextBase app, boolean reduced) {
		super(quantity, app);
	}

	@Override
	protected VariableInfo a(Appl2Model model, e app, String name) {
		return app instanceof ApplModeContext ? createVariableInfo(model, (ApplModeContext) app, name) : createVariableInfo(model, (ApplContext) app, name);
	}

	protected VariableInfo createVariableInfo(Appl2Model model, ApplModeContext app, String name) {
		return createVariableInfo(model, (ApplContext) app, name);
	}

	protected VariableInfo createVariableInfo(Appl2Model model, ApplContext app, String name) {
		return createVariableInfo(model, (com.zentaria.applapi.ApplMode) app, name);
	}

	protected VariableInfo createVariableInfo(Appl2Model model, com.zentaria.applapi.ApplMode app, String name) {
		return super.a(model, app, name);
	}
}
