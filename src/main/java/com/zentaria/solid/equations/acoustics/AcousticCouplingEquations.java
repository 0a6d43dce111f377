/*
 * Assembles three equations for meshes labelled 1 and 2 and passes each to a in turn, so they
 * display in that order. For each mesh, the AcousticFormulas wave-equation term and the convective
 * term share one subscript and are joined through g.h. The third equation is p_1 = p_2 with w_1 =
 * -w_2.
 */
package com.zentaria.solid.equations.acoustics;

import com.zentaria.applapi.bh;
import com.zentaria.applapi.e;
import com.zentaria.applapi.g;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.solid.util.AcoDB;

public class AcousticCouplingEquations extends com.zentaria.applapi.EquationDisplay
{
	public AcousticCouplingEquations(StudyFeature studyFeature, e env)
	{
		g equation = new g();

		String waveEquationTerm = AcousticFormulas.waveEquationTerm("1", studyFeature, env).toString();
		String convectiveTerm = convectiveTerm("1").toString();

		equation.h(waveEquationTerm, convectiveTerm);
		a(equation);

		equation = new g();

		waveEquationTerm = AcousticFormulas.waveEquationTerm("2", studyFeature, env).toString();
		convectiveTerm = convectiveTerm("2").toString();

		equation.h(waveEquationTerm, convectiveTerm);
		a(equation);

		equation = new g();

		equation.a(AcoDB.Var.p.symbol() + "_1 = " + AcoDB.Var.p.symbol() + "_2");
		equation.a().a(AcoDB.Var.w.symbol() + "_1 = -" + AcoDB.Var.w.symbol() + "_2");

		a(equation);
	}

	/**
	 * Builds a minus-signed bracket holding rho, the i symbol, V paired with the nabla fragment,
	 * and w, subscripted by meshSubscript.
	 */
	private g convectiveTerm(String meshSubscript)
	{
		g convectiveTerm = new g();
		convectiveTerm.a("- \\left( ").a(AcoDB.Var.rho.symbol()).a("\\left( ").a(VariableDB.ApiVar.i.symbol()).a(" + ")
				.f(AcoDB.Var.V.symbol(), "\\nabla)").a("\\right)").a(AcoDB.Var.w.symbol())
				.a("\\right)_" + meshSubscript);

		return convectiveTerm;
	}
}
