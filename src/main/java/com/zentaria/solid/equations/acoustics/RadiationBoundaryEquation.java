/*
 * Builds the displayed radiation boundary equations for acoustics in plane, cylindrical or
 * spherical form. The constructor chooses by study type. Frequency studies call the per-shape
 * apply method with the extra frequency terms, transient studies build a time-derivative term
 * inline, and any other study calls the apply method without those terms. Every path adds one
 * equation that equates the flux plus a pressure term to Qi. With tunedOption it adds a second
 * equation defining Qi from the incident pressure p_i plus scatteredPressureTerm, and the private
 * helpers let the same form be applied to p and to p_i.
 */
package com.zentaria.solid.equations.acoustics;

import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.Expression;
import com.zentaria.applapi.PhysicsContext;
import com.zentaria.applapi.PhysicsUtil;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.solid.util.AcoDB;

public class RadiationBoundaryEquation extends EquationDisplay
{
    /**
     * Leaves the equation list empty so a subclass such as ModalRadiationBoundaryEquation can fill
     * it from its own constructor.
     */
    public RadiationBoundaryEquation()
    {
    }

    public RadiationBoundaryEquation(StudyFeature study, PhysicsContext context, TYPE type, boolean tunedOption)
    {
        Physics physics = context.getModelApplMode();
        // The shape is chosen by elimination: any TYPE other than PLANE or CYLINDRICAL, that is
        // SPHERICAL, goes to applySphericalWave.
        if (PhysicsUtil.isAnalysis(context, study, physics, new AnalysisID[]{ComAnalysisID.Frequency}))
        {
            if (type.equals(TYPE.PLANE))
            {
                this.applyPlaneWave(study, context, true, tunedOption);
            }
            else if (type.equals(TYPE.CYLINDRICAL))
            {
                this.applyCylindricalWave(study, context, true, tunedOption);
            }
            else
            {
                this.applySphericalWave(study, context, true, tunedOption);
            }
        }
        else if (PhysicsUtil.isAnalysis(context, study, physics, new AnalysisID[]{ComAnalysisID.Transient}))
        {
            // Transient studies use pressureDerivativeTerm for both p and p_i instead of an apply
            // method, so the frequency correction terms never appear here.
            String pressure = PhysicsUtil.dependentVariable(context, PhysicalQuantityID.PRESSURE, new String[0]);
            Expression term = new Expression();
            term.appendExpression(this.pressureDerivativeTerm(pressure, type));
            // Without tunedOption the pressure term is highlighted; with it, Qi is highlighted and
            // then defined in its own equation.
            if (!tunedOption)
            {
                term.highlight();
            }

            Expression equation = new Expression();
            equation.append("-").dot(VariableDB.ApiVar.a.symbol(), AcousticFormulas.dampingTerm(null, study, context).toString()).append(" + ").appendExpression(term).append("=");
            if (tunedOption)
            {
                equation.appendHighlighted(AcoDB.Var.Qi.symbol());
            }
            else
            {
                equation.append(AcoDB.Var.Qi.symbol());
            }

            this.addEquation(equation);
            if (tunedOption)
            {
                Expression sourceEquation = new Expression(AcoDB.Var.Qi.symbol() + " = ");
                sourceEquation.appendExpression(this.pressureDerivativeTerm(AcoDB.Var.p_i.symbol(), type));
                sourceEquation.append(" + ").appendExpression(this.scatteredPressureTerm(study, context));
                this.addEquation(sourceEquation);
            }
        }
        else if (type.equals(TYPE.PLANE))
        {
            // Neither frequency nor transient: the same shape methods run with frequency false,
            // which leaves out the Laplacian corrections.
            this.applyPlaneWave(study, context, false, tunedOption);
        }
        else if (type.equals(TYPE.CYLINDRICAL))
        {
            this.applyCylindricalWave(study, context, false, tunedOption);
        }
        else
        {
            this.applySphericalWave(study, context, false, tunedOption);
        }

    }

    /**
     * Returns (1/rho)((1/c) dp/dt + shape term), where the shape term is p/(2r) for CYLINDRICAL,
     * p/r for SPHERICAL and nothing for PLANE; it uses the separate rho and c symbols, not rho_c.
     */
    private Expression pressureDerivativeTerm(String pressure, RadiationBoundaryEquation.TYPE type)
    {
        Expression term = new Expression();
        term.fraction("1", AcoDB.Var.rho.symbol()).append("\\left(").fraction("1", AcoDB.Var.c.symbol()).firstDerivative(pressure, "t");
        if (type.equals(RadiationBoundaryEquation.TYPE.CYLINDRICAL))
        {
            term.append("+").fraction(pressure, "2r");
        }

        if (type.equals(RadiationBoundaryEquation.TYPE.SPHERICAL))
        {
            term.append("+").fraction(pressure, "r");
        }

        term.append("\\right)");
        return term;
    }

    /**
     * Plane-wave boundary: i k/rho_c times p, plus, with frequency, the i/(2 k rho_c) Laplacian
     * term from the private dampingTerm; the Qi equation repeats both pieces with p_i.
     */
    private void applyPlaneWave(StudyFeature study, PhysicsContext context, boolean frequency, boolean tunedOption)
    {
        String pressure = PhysicsUtil.dependentVariable(context, PhysicalQuantityID.PRESSURE, new String[0]);
        Expression term = new Expression();
        term.appendExpression(this.planeWaveTerm(pressure));
        if (frequency)
        {
            term.appendExpression(this.dampingTerm(pressure));
        }

        if (!tunedOption)
        {
            term.highlight();
        }

        Expression equation = new Expression();
        equation.append("-").dot(VariableDB.ApiVar.a.symbol(), AcousticFormulas.dampingTerm(null, study, context).toString()).append("+").appendExpression(term).append(" = ");
        if (tunedOption)
        {
            equation.appendHighlighted(AcoDB.Var.Qi.symbol());
        }
        else
        {
            equation.append(AcoDB.Var.Qi.symbol());
        }

        this.addEquation(equation);
        if (tunedOption)
        {
            Expression sourceEquation = new Expression();
            sourceEquation.append(AcoDB.Var.Qi.symbol() + " = ").appendExpression(this.planeWaveTerm(AcoDB.Var.p_i.symbol()));
            if (frequency)
            {
                sourceEquation.appendExpression(this.dampingTerm(AcoDB.Var.p_i.symbol()));
            }

            sourceEquation.append("+").appendExpression(this.scatteredPressureTerm(study, context));
            this.addEquation(sourceEquation);
        }

    }

    private Expression planeWaveTerm(String pressure)
    {
        Expression term = new Expression();
        term.append("i").fraction(AcoDB.Var.k.symbol(), AcoDB.Var.rho_c.symbol()).append(pressure);
        return term;
    }

    /**
     * Differs from AcousticFormulas.dampingTerm: this builds +i over 2 k rho_c applied to the
     * Laplacian of the pressure, and carries its own leading plus sign so it can be appended
     * directly.
     */
    private Expression dampingTerm(String pressure)
    {
        Expression term = new Expression();
        term.append("+").fraction("i", 2 + " " + AcoDB.Var.k.symbol() + " " + AcoDB.Var.rho_c.symbol()).laplacian(pressure);
        return term;
    }

    /**
     * Cylindrical-wave boundary: (i keq + 1/(2r)) p/rho_c. With frequency it adds -1/(8r(1+i keq
     * r)) inside the bracket and an r-weighted Laplacian over 2(1+i keq r)rho_c after it.
     */
    private void applyCylindricalWave(StudyFeature study, PhysicsContext context, boolean frequency, boolean tunedOption)
    {
        String pressure = PhysicsUtil.dependentVariable(context, PhysicalQuantityID.PRESSURE, new String[0]);
        Expression term = new Expression();
        term.append("\\left ( i").append(AcoDB.Var.keq.symbol()).append("+").fraction("1", "2r");
        if (frequency)
        {
            term.append("-").fraction("1", "8r(1+i" + AcoDB.Var.keq.symbol() + "r)");
        }

        term.append("\\right )").fraction(pressure, AcoDB.Var.rho_c.symbol());
        if (frequency)
        {
            Expression laplacianTerm = (new Expression("r")).laplacian(pressure);
            term.append("+").fraction(laplacianTerm.toString(), "2(1+i" + AcoDB.Var.keq.symbol() + "r)" + AcoDB.Var.rho_c.symbol());
        }

        if (!tunedOption)
        {
            term.highlight();
        }

        Expression equation = new Expression();
        equation.append("-").dot(VariableDB.ApiVar.a.symbol(), AcousticFormulas.dampingTerm(null, study, context).toString()).append(" + ").appendExpression(term).append(" = ");
        if (tunedOption)
        {
            equation.appendHighlighted(AcoDB.Var.Qi.symbol());
        }
        else
        {
            equation.append(AcoDB.Var.Qi.symbol());
        }

        this.addEquation(equation);
        if (tunedOption)
        {
            Expression sourceEquation = new Expression();
            // The Qi equation writes the bracket out again rather than reusing term, so any change
            // to the cylindrical form has to be made in both places.
            sourceEquation.append(AcoDB.Var.Qi.symbol() + " = ").append("\\left ( i").append(AcoDB.Var.keq.symbol()).append(" + ").fraction("1", "2r");
            if (frequency)
            {
                sourceEquation.append("-").fraction("1", "8r(1+i" + AcoDB.Var.keq.symbol() + "r)");
            }

            // Here the scattered pressure term sits before the frequency Laplacian term, unlike
            // the plane and spherical Qi equations, where it comes last.
            sourceEquation.append("\\right )").fraction(AcoDB.Var.p_i.symbol(), AcoDB.Var.rho_c.symbol()).append("+").appendExpression(this.scatteredPressureTerm(study, context));
            if (frequency)
            {
                Expression incidentLaplacian = new Expression("(r");
                incidentLaplacian.laplacian(AcoDB.Var.p_i.symbol()).append(")");
                sourceEquation.append("+").fraction(incidentLaplacian.toString(), "2(1+i" + AcoDB.Var.keq.symbol() + "r)" + AcoDB.Var.rho_c.symbol());
            }

            this.addEquation(sourceEquation);
        }

    }

    /**
     * Spherical-wave boundary built from sphericalTerm and, with frequency, sphericalCorrection,
     * so the boundary and Qi equations share one form.
     */
    private void applySphericalWave(StudyFeature study, PhysicsContext context, boolean frequency, boolean tunedOption)
    {
        String pressure = PhysicsUtil.dependentVariable(context, PhysicalQuantityID.PRESSURE, new String[0]);
        Expression term = new Expression();
        term = this.sphericalTerm(pressure);
        if (frequency)
        {
            term.appendExpression(this.sphericalCorrection(pressure));
        }

        if (!tunedOption)
        {
            term.highlight();
        }

        Expression equation = new Expression();
        equation.append("-").dot(VariableDB.ApiVar.a.symbol(), AcousticFormulas.dampingTerm(null, study, context).toString()).append(" + ").appendExpression(term).append(" = ");
        if (tunedOption)
        {
            equation.appendHighlighted(AcoDB.Var.Qi.symbol());
        }
        else
        {
            equation.append(AcoDB.Var.Qi.symbol());
        }

        this.addEquation(equation);
        if (tunedOption)
        {
            Expression sourceEquation = new Expression(AcoDB.Var.Qi.symbol() + " = ");
            sourceEquation.appendExpression(this.sphericalTerm(AcoDB.Var.p_i.symbol()));
            if (frequency)
            {
                sourceEquation.appendExpression(this.sphericalCorrection(AcoDB.Var.p_i.symbol()));
            }

            sourceEquation.append("+").appendExpression(this.scatteredPressureTerm(study, context));
            this.addEquation(sourceEquation);
        }

    }

    /**
     * Returns (i keq + 1/r) p/rho_c, the spherical counterpart of the cylindrical bracket, with
     * 1/r in place of 1/(2r).
     */
    private Expression sphericalTerm(String pressure)
    {
        Expression term = new Expression();
        term.append("\\left( i").append(AcoDB.Var.keq.symbol()).append("+").fraction("1", "r").append("\\right)").fraction(pressure, AcoDB.Var.rho_c.symbol());
        return term;
    }

    /**
     * Returns minus the r-weighted Laplacian over 2 rho_c(1+i keq r); the leading minus lets it be
     * appended straight after sphericalTerm.
     */
    private Expression sphericalCorrection(String pressure)
    {
        Expression laplacianTerm = (new Expression("r")).laplacian(pressure);
        Expression term = new Expression();
        term.append("-").fraction(laplacianTerm.toString(), "2" + AcoDB.Var.rho_c.symbol() + "(1+i" + AcoDB.Var.keq.symbol() + "r)");
        return term;
    }

    /**
     * Dots the ApiVar.a symbol with (1/density) times the gradient of p_i; the density expression
     * comes from AcousticFormulas for the given study and context.
     */
    protected Expression scatteredPressureTerm(StudyFeature study, PhysicsContext context)
    {
        Expression term = new Expression();
        term.fraction("1", AcousticFormulas.density(study, context)).gradient(AcoDB.Var.p_i.symbol());
        return (new Expression()).dot(VariableDB.ApiVar.a.symbol(), term.toString());
    }

    public enum TYPE
    {
        PLANE,
        CYLINDRICAL,
        SPHERICAL
    }
}
