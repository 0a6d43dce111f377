/*
 * Returns the variable database's symbol, adding a component subscript when the mode's linear
 * property equals "1" or forceIndexed is set.
 */
package com.zentaria.solid.util;

import com.zentaria.applapi.e;
import com.zentaria.applapi.util.an;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ApplSymbol;

public class IndexedSymbolProvider extends an {
	private final VariableDataBase variableDB;
	private boolean forceIndexed;

	public IndexedSymbolProvider(VariableDataBase variableDB, boolean forceIndexed) {
		this.variableDB = variableDB;
		this.forceIndexed = forceIndexed;
	}

	public ApplSymbol getSymbol(ParameterContainer parent, int i) {
		String symbol = variableDB.symbol();
		PhysicsFeature pf = (PhysicsFeature)parent;
		e app = (e)pf.getApplmode().getApp();
		if (((String)pf.getApplmode().prop((String)ShellDB.Var.linear.name()).get((String)ShellDB.Var.linear.name())).equals("1") || this.forceIndexed) {
			// Features with edim 1 get t plus i+1, so i=0 gives _{t1}. Other features take
			// option[i] and rebuild the symbol from variableDB.symbol().
			if (pf.getEdim()==1) {
				symbol = String.valueOf(symbol) + "_{t" + (i+1) + "}";
			}else {
				String[] option = a((ParameterContainer)parent, app);
				symbol = String.valueOf(variableDB.symbol()) + "_{" + option[i] + "}";
			}
		}
		return new ApplSymbol(symbol);
	}
}
