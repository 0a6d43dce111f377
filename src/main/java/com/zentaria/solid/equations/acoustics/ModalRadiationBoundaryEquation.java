/*
 * Builds the displayed radiation boundary equation for modal wave numbers. It reuses
 * RadiationBoundaryEquation through its empty constructor and its protected scattered-pressure
 * term. The constructor picks a single or a two-wave-number form and builds a pressure term, plus
 * a Laplacian term when second order applies. It then equates the flux expression plus that term
 * to Qi. With tunedOption, a second equation defining Qi from the incident pressure and the
 * scattered pressure term follows.
 */
package com.zentaria.solid.equations.acoustics;

import com.zentaria.applapi.Expression;
import com.zentaria.applapi.PhysicsContext;
import com.zentaria.applapi.PhysicsUtil;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB;

public class ModalRadiationBoundaryEquation extends RadiationBoundaryEquation
{
    public ModalRadiationBoundaryEquation(StudyFeature study, PhysicsContext context, PhysicsFeature feature, boolean tunedOption)
    {
        String pressure = PhysicsUtil.dependentVariable(context, PhysicalQuantityID.PRESSURE, new String[0]);
        Physics physics = context.getModelApplMode();
        // secondOrder ends up true when the K1K2 option is active or the study is a frequency
        // analysis, and false only when neither holds; the if-else below sets the flag in both
        // branches.
        boolean secondOrder = feature.isActive(AcoDB.Res.K1K2Option.name());
        if (!secondOrder && !PhysicsUtil.isAnalysis(context, study, physics, new AnalysisID[]{ComAnalysisID.Frequency}))
        {
            secondOrder = false;
        }
        else
        {
            secondOrder = true;
        }

        Expression kProduct = new Expression(AcoDB.Var.k1.symbol());
        Expression kSum = new Expression();
        // With K1Option only k1 is used: the sum becomes 2k1 and the product k1^2; otherwise the
        // sum is (k1 + k2) and the product k1k2.
        if (feature.isActive(AcoDB.Res.K1Option.name()))
        {
            kSum.append("2").append(AcoDB.Var.k1.symbol());
            kProduct.append("^2");
        }
        else
        {
            kSum.append("\\left(").append(AcoDB.Var.k1.symbol()).append(" + ").append(AcoDB.Var.k2.symbol()).append("\\right)");
            kProduct.append(AcoDB.Var.k2.symbol());
        }

        Expression pressureTerm = this.fluidImpedanceTerm(pressure, kProduct, kSum);
        Expression incidentTerm = this.fluidImpedanceTerm(AcoDB.Var.p_i.symbol(), kProduct, kSum);
        if (secondOrder)
        {
            pressureTerm.appendExpression(this.soundSpeedTerm(pressure, kProduct, kSum));
            incidentTerm.appendExpression(this.soundSpeedTerm(AcoDB.Var.p_i.symbol(), kProduct, kSum));
        }

        // Without tunedOption the pressure term is highlighted; with it, Qi is highlighted instead
        // and then defined by its own equation.
        if (!tunedOption)
        {
            pressureTerm.highlight();
        }

        Expression equation = new Expression();
        equation.append("-").dot(VariableDB.ApiVar.a.symbol(), AcousticFormulas.dampingTerm(null, study, context).toString()).append("+").appendExpression(pressureTerm).append("=");
        if (tunedOption)
        {
            equation.appendHighlighted(AcoDB.Var.Qi.symbol());
        }
        else
        {
            equation.append(AcoDB.Var.Qi.symbol());
        }

        this.addEquation(equation);
        // The Qi equation rebuilds the fluid and Laplacian terms for p_i from the same kProduct
        // and kSum, so both equations share one wave-number form.
        if (tunedOption)
        {
            Expression incidentEquation = new Expression(AcoDB.Var.Qi.symbol() + " = ");
            incidentEquation.appendExpression(this.fluidImpedanceTerm(AcoDB.Var.p_i.symbol(), kProduct, kSum));
            if (secondOrder)
            {
                incidentEquation.appendExpression(this.soundSpeedTerm(AcoDB.Var.p_i.symbol(), kProduct, kSum));
            }

            incidentEquation.append("+").appendExpression(this.scatteredPressureTerm(study, context));
            this.addEquation(incidentEquation);
        }

    }

    /**
     * Builds i(keq^2 + kProduct)·p over rho_c followed by kSum; for K1Option this reads keq^2 +
     * k1^2 over rho_c 2k1.
     */
    private Expression fluidImpedanceTerm(String pressure, Expression kProduct, Expression kSum)
    {
        Expression term = new Expression();
        Expression numerator = new Expression();
        numerator.append("i \\left( ").append(AcoDB.Var.keq.symbol()).append("^2 + ").appendExpression(kProduct).append("\\right)").append(pressure);
        term.fraction(numerator.toString(), AcoDB.Var.rho_c.symbol() + kSum);
        return term;
    }

    /**
     * Builds i times the Laplacian of p over rho_c times the same wave-number sum, with a leading "+".
     */
    private Expression soundSpeedTerm(String pressure, Expression kProduct, Expression kSum)
    {
        Expression term = new Expression();
        Expression numerator = new Expression();
        numerator.append("i ").append((new Expression()).laplacian(pressure).toString());
        term.append("+").fraction(numerator.toString(), AcoDB.Var.rho_c.symbol() + kSum);
        return term;
    }
}
