package com.zentaria.solid.equations.creep;

import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.DepVarUtil;
import com.zentaria.applapi.DisplayBase;
import com.zentaria.applapi.EquationBuilder;
import com.zentaria.applapi.EquationDefinition;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.EquationExpression;
import com.zentaria.applapi.EquationSet;
import com.zentaria.applapi.e;
import com.zentaria.applapi.variables.DependentVariable;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.GeometricNonlinearityUtil;
import com.zentaria.solid.util.PhysicalQuantitySymbols;
import com.zentaria.solid.util.SolidDB;

/**
 * Static display helpers shared by the solid and thermoacoustic features.
 */
public class SolidEquationFormatter {
	/**
	 * One equation per prescribed component: the dependent variable's component equals the
	 * component of the prescribed value, for the components the feature has switched on. In
	 * axisymmetric models the second (azimuthal) component is skipped, as the constraint does.
	 */
	public static EquationDisplay componentEquations(PhysicsFeature feature, e app, PhysicalQuantityID quantity, VariableDataBase prescribed) {
		EquationDisplay display = new EquationDisplay();
		String[] names = DepVarUtil.depVarNames(app, quantity);
		PhysicalQuantitySymbols symbols = new PhysicalQuantitySymbols(prescribed, quantity);
		for (int i = 0; i < app.getNSDims(); i++) {
			int dim = i + ((i > 0 && app.isAxisymmetric()) ? 1 : 0);
			if (!feature.isActive(prescribed.name(), dim)) continue;
			display.add(new EquationBuilder().beginMath().append(names[Math.min(dim, names.length - 1)]).append(" = ")
					.append(symbols.getSymbol(feature, dim).toString()).endMath());
		}
		return display;
	}

	/**
	 * The symmetry condition: the normal component of the dependent variable is zero.
	 */
	public static EquationSet zeroEquation(DependentVariable variable) {
		EquationSet display = new EquationSet();
		display.add(new EquationBuilder().beginMath().append("\\mathbf{n}\\cdot\\mathbf{" + variable.getName() + "} = 0").endMath());
		return display;
	}

	/**
	 * The antisymmetry condition: the tangential part of the dependent variable, the variable minus
	 * its projection on the normal, is zero.
	 */
	public static EquationDisplay transposeDotEquation(EquationExpression variable) {
		EquationDisplay display = new EquationDisplay();
		display.add(new EquationBuilder().beginMath().append("\\mathbf{n}\\mathbf{n}^{T}" + variable + " - " + variable + " = \\mathbf{0}").endMath());
		return display;
	}

	/**
	 * A prescribed velocity: the first time derivative of the dependent variable equals the
	 * prescribed value.
	 */
	public static EquationDefinition firstDerivativeEquations(StudyFeature study, PhysicsFeature feature, ApplEnvironment app, PhysicalQuantityID quantity) {
		return derivativeEquation(app, quantity, "", SolidDB.Var.v);
	}

	/**
	 * A prescribed acceleration: the second time derivative of the dependent variable equals the
	 * prescribed value.
	 */
	public static EquationDisplay secondDerivativeEquations(StudyFeature study, PhysicsFeature feature, ApplEnvironment app, PhysicalQuantityID quantity) {
		return derivativeEquation(app, quantity, "^2", SolidDB.Var.a);
	}

	private static EquationDisplay derivativeEquation(ApplEnvironment app, PhysicalQuantityID quantity, String power, SolidDB.Var prescribed) {
		EquationDisplay display = new EquationDisplay();
		display.add(new EquationBuilder().beginMath().append("\\frac{\\partial" + power + " " + DisplayBase.fieldSymbol(app, quantity, true) + "}{\\partial t" + power
				+ "} = \\mathbf{" + prescribed.symbol() + "}").endMath());
		return display;
	}

	/**
	 * The stress the material law defines: the second Piola-Kirchhoff stress S, which is the
	 * Cauchy stress of the small-strain theory.
	 */
	public static String stressSymbol(e app, StudyFeature study, PhysicsFeature feature) {
		return SolidDB.Var.S.symbol();
	}

	/**
	 * The Cauchy stress in terms of S: pushed forward, J^{-1}FSF^T, when the feature is solved
	 * geometrically nonlinear (or is hyperelastic) and pushForward is asked; S otherwise.
	 */
	public static String stressSymbol(e app, StudyFeature study, PhysicsFeature feature, boolean pushForward) {
		String s = stressSymbol(app, study, feature);
		boolean large = feature.getApplfeatureID().equals(SolidDB.Res.HyperelasticModel.name()) || GeometricNonlinearityUtil.isGeometricallyNonlinear(feature, study);
		return pushForward && large ? "J^{-1}\\mathbf{F}" + s + "\\mathbf{F}^{T}" : s;
	}

	/**
	 * The thermal expansion of a hyperelastic material: the thermal deformation gradient, an
	 * isotropic stretch by the expansion alpha(T - Tref), as IsotropicThermalLoad defines it.
	 */
	public static EquationDisplay thermalStrainTerm(StudyFeature study, PhysicsFeature feature, ApplEnvironment app) {
		EquationDisplay display = new EquationDisplay();
		display.add(new EquationBuilder().beginMath().append("\\mathbf{F}_{\\textrm{th}} = (1+" + SolidDB.Var.alphaIso.symbol() + "(" + SolidDB.Var.T.symbol()
				+ " - " + SolidDB.Var.Tref.symbol() + "))\\mathbf{I}").endMath());
		return display;
	}
}
