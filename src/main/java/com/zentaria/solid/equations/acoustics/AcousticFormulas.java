/*
 * Static helpers return LaTeX fragments for acoustic equations. density, soundSpeed and
 * waveEquationTerm each ask d.a whether ComAnalysisID.Transient applies to the study feature under
 * the model physics mode from env. On that test they pick rho or rho_c, c or c_c, and a
 * t-derivative of phi or the i symbol before phi. dampingTerm embeds density, so it follows the
 * same switch. It and waveEquationTerm add an optional subscript after the closing bracket.
 */
package com.zentaria.solid.equations.acoustics;

import com.zentaria.applapi.d;
import com.zentaria.applapi.e;
import com.zentaria.applapi.g;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.solid.util.AcoDB;

public class AcousticFormulas
{
	/**
	 * string is the optional subscript; null leaves the bracket bare.
	 */
	public static g dampingTerm(String string, StudyFeature studyFeature, com.zentaria.applapi.PhysicsContext env)
	{
		g damping = new g();

		damping.a("\\left(").a("-").g("1", density(studyFeature, env)).a("(").e(AcoDB.Var.p_t.symbol()).a(" - ")
				.a(AcoDB.Var.q.symbol()).a(")").a("\\right)");

		if (string != null)
		{
			damping.a("_" + string);
		}

		return damping;
	}

	/**
	 * Returns the expression: e^{-ikq*r}.
	 * 
	 * @return The expression.
	 */
	public static g planeWaveFactor()
	{
		g planeWavefactor = new g();

		g wavePropagationTerm = new g();

		wavePropagationTerm.a("-i").a(AcoDB.Var.keq.symbol())
				.g(new g("(").f("\\mathbf{r}", AcoDB.Var.dir.symbol()).a(")").toString(),
						new g().n(AcoDB.Var.dir.symbol()).toString());

		planeWavefactor.a("e").o(wavePropagationTerm.toString());

		return planeWavefactor;
	}

	/**
	 * Each call repeats the d.a test and nothing is cached, so the result follows env's current
	 * physics mode.
	 */
	public static String density(StudyFeature studyFeature, com.zentaria.applapi.PhysicsContext env)
	{
            Physics mMode = env.getModelApplMode();
            if (d.a(env, studyFeature,mMode, ComAnalysisID.Transient))
			return AcoDB.Var.rho.symbol();
		return AcoDB.Var.rho_c.symbol();
	}

	public static String soundSpeed(StudyFeature studyFeature, com.zentaria.applapi.PhysicsContext env)
	{
            Physics mMode = env.getModelApplMode();
            if (d.a(env, studyFeature,mMode, ComAnalysisID.Transient))
			return AcoDB.Var.c.symbol();

		return AcoDB.Var.c_c.symbol();
	}

	/**
	 * Creates the wave equation term in the potential phi, with the time
	 * derivative in transient studies and i phi otherwise, optionally
	 * subscripted with the given mesh subscript.
	 * 
	 * @return The expression.
	 */
	public static g waveEquationTerm(String meshSubscript, StudyFeature studyFeature, com.zentaria.applapi.PhysicsContext env)
	{
		String phi = "\\phi";
		g phiTerm = new g().e(phi);

		g tSecondTerm = new g();

                Physics mMode = env.getModelApplMode();
		if (d.a(env, studyFeature, mMode, ComAnalysisID.Transient))
		{
			tSecondTerm.d(phi, "t");
		}
		else
		{
			tSecondTerm.a(VariableDB.ApiVar.i.symbol()).a(" ").a(phi);
		}

		g entireTerm = new g();

		// phiTerm appears twice, once directly after rho and once as text paired with V in f, so
		// both carry the same phi; c_mf squared is paired with rho through g.
		entireTerm.a("\\left( ").a(AcoDB.Var.rho.symbol()).a(phiTerm).a("-").g(AcoDB.Var.rho.symbol(),
				AcoDB.Var.c_mf.symbol() + "^2").a(" \\left( ").a(tSecondTerm).a(" + ")
				.f(AcoDB.Var.V.symbol(), phiTerm.toString()).a(" \\right) ")
				.a(AcoDB.Var.V.symbol()).a("\\right)");

		if (meshSubscript != null)
		{
			entireTerm.a("_" + meshSubscript);
		}

		return entireTerm;
	}
}
