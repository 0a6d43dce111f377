/*
 * Builds a LaTeX symbol for the first or second time derivative of the th variable at component i,
 * for display on a physics feature. squared sets the order, and indexed forces a component
 * subscript, which 3D models get regardless.
 */
package com.zentaria.solid.util;

import com.zentaria.applapi.e;
import com.zentaria.applapi.util.an;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ApplSymbol;

public class DerivativeSymbolProvider extends an {
	private final boolean squared;
	private final boolean indexed;
	
	public DerivativeSymbolProvider(boolean squared, boolean indexed) {
		this.squared = squared;
		this.indexed = indexed;
	}
	
	public ApplSymbol getSymbol(ParameterContainer parent, int i) {
		PhysicsFeature pf = (PhysicsFeature)parent;
		e app = (e)pf.getApplmode().getApp();
		String symbol = "\\frac{\\partial" + (this.squared ? "^2" : "") + SolidDB.Var.th.symbol();
		// For example, squared true and indexed false in 2D give \frac{\partial^2 followed by th's
		// symbol, then }{\partial t^2}, with no subscript.
		if (this.indexed || app.getNSDims() == 3) {
			String[] option = a((ParameterContainer)parent, app);
			symbol = String.valueOf(symbol) + "_{" + option[i] + "}";
		}
		symbol = String.valueOf(symbol) + "}{\\partial t" + (this.squared ? "^2" : "") + "}";
		return new ApplSymbol(symbol);
	}
}
