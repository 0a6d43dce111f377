/*
 * Static builders of display equations for an axial bar: the axial equilibrium equation, the
 * normal force relation and the normal stress definition. BeamMomentEquations uses the force
 * relation and BeamSectionEquations uses the stress definition.
 */
package com.zentaria.solid.equations.beam;

import com.zentaria.applapi.PhysicsContext;
import com.zentaria.applapi.EquationText;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;

public class AxialForceEquations
{

	public AxialForceEquations()
	{
	}

	/**
	 * The left side starts with an inertia term chosen by the active analysis. Transient gives rho
	 * A times the second partial of the first displacement name with respect to t. Frequency,
	 * eigenfrequency or eigenvalue give rho A omega^2 times that name as math text, and any other
	 * analysis gives no inertia term. Transient then writes the force derivative as a partial; all
	 * other cases use an ordinary derivative.
	 */
	public static EquationText axialForceEquation(PhysicsContext applMode, StudyFeature studyFeature, boolean highlightLoad)
	{
		Physics physics = applMode.getModelApplMode();
		String displacementNames[] = EquationText.fieldNames(applMode, PhysicalQuantityID.DISPLACEMENT);
		String area = SolidDB.Var.area.symbol();
		String density = SolidDB.Var.rho.symbol();
		String omega = VariableDB.ApiVar.omega.symbol();
		EquationText lhs = new EquationText();
		EquationText rhs = new EquationText();
		if(com.zentaria.applapi.ApplModeUtil.isAnalysisActive(applMode, studyFeature, physics, new AnalysisID[] {
			ComAnalysisID.Transient
		}))
		{
			lhs.text((new StringBuilder(String.valueOf(density))).append(" ").append(area).toString()).secondPartial(displacementNames[0], "t").text("+");
		} else
		if(com.zentaria.applapi.ApplModeUtil.isAnalysisActive(applMode, studyFeature, physics, new AnalysisID[] {
			ComAnalysisID.Frequency
		}) || com.zentaria.applapi.ApplModeUtil.isAnalysisActive(applMode, studyFeature, physics, new AnalysisID[] {
			ComAnalysisID.Eigenfrequency
		}) || com.zentaria.applapi.ApplModeUtil.isAnalysisActive(applMode, studyFeature, physics, new AnalysisID[] {
			ComAnalysisID.Eigenvalue
		}))
			lhs.math((new StringBuilder(String.valueOf(density))).append(" ").append(area).append(omega).append("^2").append(displacementNames[0]).append("+").toString());
		if(com.zentaria.applapi.ApplModeUtil.isAnalysisActive(applMode, studyFeature, physics, new AnalysisID[] {
			ComAnalysisID.Transient
		}))
			lhs.partial("N", "x");
		else
			lhs.fraction("dN", "dx");
		// highlightLoad highlights only the f_x load on the right side, never the left side.
		rhs.text("f_x");
		if(highlightLoad)
			rhs.highlight();
		return lhs.text(" = ").append(rhs);
	}

	/**
	 * Builds N = E A (du/dx - alpha(T-Tref) - eni) + Nxi using the first displacement name. The
	 * highlighted part depends on sourceFeature: null highlights E, and an initial stress and
	 * strain feature highlights eni and Nxi. A thermal expansion feature highlights the thermal
	 * term, and any other feature highlights nothing.
	 */
	public static EquationText normalForceRelation(PhysicsContext applMode, PhysicsFeature feature, PhysicsFeature sourceFeature)
	{
		String displacementNames[] = EquationText.fieldNames(applMode, PhysicalQuantityID.DISPLACEMENT);
		EquationText equation = new EquationText();
		EquationText prefix = new EquationText("N = ");
		EquationText modulus = new EquationText(SolidDB.Var.E.symbol());
		// This piece carries the area symbol and the opening parenthesis, which the ") + " text at
		// the assembly step closes before Nxi.
		EquationText strain = (new EquationText((new StringBuilder(String.valueOf(SolidDB.Var.area.symbol()))).append(" (").toString())).fraction((new StringBuilder("d")).append(displacementNames[0]).toString(), "dx");
		EquationText thermalStrain = new EquationText((new StringBuilder(String.valueOf(SolidDB.Var.alpha.symbol()))).append("(T-").append(SolidDB.Var.Tref.symbol()).append(")").toString());
		EquationText initialStrain = new EquationText(SolidDB.Var.eni.symbol());
		EquationText initialForce = new EquationText(SolidDB.Var.Nxi.symbol());
		if(sourceFeature == null)
			modulus = modulus.highlight();
		else
		if(sourceFeature.getApplfeatureID().equals(SolidDB.Res.InitialStressandStrain.name()))
		{
			initialStrain = initialStrain.highlight();
			initialForce = initialForce.highlight();
		} else
		if(sourceFeature.getApplfeatureID().equals(SolidDB.Res.ThermalExpansion.name()))
			thermalStrain = thermalStrain.highlight();
		equation.append(prefix).append(modulus).append(strain).text(" - ").append(thermalStrain).text(" - ").append(initialStrain).text(") + ").append(initialForce);
		return equation;
	}

	/**
	 * Returns sn = N/A with the fraction highlighted; the label is not.
	 */
	public static EquationText normalStressEquation()
	{
		EquationText label = new EquationText();
		EquationText stress = new EquationText();
		label.text((new StringBuilder(String.valueOf(SolidDB.Var.sn.symbol()))).append(" = ").toString());
		stress.fraction("N", SolidDB.Var.area.symbol()).highlight();
		return label.append(stress);
	}
}
