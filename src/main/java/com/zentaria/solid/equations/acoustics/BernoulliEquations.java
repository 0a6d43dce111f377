package com.zentaria.solid.equations.acoustics;

import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.EquationUtil;
import com.zentaria.applapi.LatexBuilder;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.solid.util.AcoDB;

/**
 * Builds the display equations for the mean flow: a Bernoulli equation for the potential Phi and a
 * continuity equation for the density rho.
 */
public class BernoulliEquations extends EquationDisplay
{

    public BernoulliEquations(com.zentaria.applapi.e dimension, StudyFeature studyFeature, boolean nonlinearTerms)
    {
        String velocityPotentialMF = "\\Phi";  // Symbol for the mean fluid flow potential.

        // Build the Bernoulli equation.
        LatexBuilder rhsTail1 = new LatexBuilder();
        LatexBuilder rhsTail2 = new LatexBuilder();

        // The physics feature is taken from the context's model mode, unlike WaveVectorEquations,
        // which receives it as a parameter.
        if (EquationUtil.hasAnalysis(dimension, studyFeature, dimension.getModelApplMode(), new AnalysisID[] { ComAnalysisID.Transient }))
        {
            // In the transient analysis we allow time derivatives of the
            // mean velocity potential and the mean fluid density.
            rhsTail1.partialDerivative(velocityPotentialMF, "t").append(" + ");
            // This prefix makes the continuity equation read d(rho)/dt + div(rho grad Phi) = 0 in
            // transient studies. In other studies the time term is dropped.
            rhsTail2.partialDerivative(AcoDB.Var.rho.symbol(), "t").append(" + ");
        }

        // Second term of the Bernoulli equation.
        LatexBuilder term1 = new LatexBuilder();
        term1.norm(new LatexBuilder().gradient(velocityPotentialMF).toString()).superscript("2");

        LatexBuilder denominator = new LatexBuilder();
        // The (gamma - 1) rho_ref denominator is used only in the reference-state right-hand side
        // at line 168.
        denominator.append("\\left(").append(PhysicsDB.Var.gamma.symbol()).append(" - 1 \\right)").append(AcoDB.Var.rhoref.symbol());

        rhsTail1.append("\\left( ").fraction(term1.toString(), "2").append(" + ");
        rhsTail1.fraction(PhysicsDB.Var.gamma.symbol(), PhysicsDB.Var.gamma.symbol() + " - 1");
        // The enthalpy term is gamma/(gamma-1) * rho^(gamma-1) p0 / rho_ref^gamma. The second
        // fraction follows the first with no operator between them, so they display as a product.
        rhsTail1.fraction(new LatexBuilder(AcoDB.Var.rho.symbol()).superscript(PhysicsDB.Var.gamma.symbol() + " - 1").append(AcoDB.Var.p0.symbol()).toString(), AcoDB.Var.rhoref.symbol() + "^" + PhysicsDB.Var.gamma.symbol());
        rhsTail1.append(" + ").append(AcoDB.Var.psi.symbol()).append("\\right) = ");
        // The right side holds only reference values (v_ref, p_ref, psi_ref). The mean state is
        // tied to these constants.
        rhsTail1.fraction(AcoDB.Var.vref.symbol() + "^2", "2").append(" + ").fraction(PhysicsDB.Var.gamma.symbol() + " " + VariableDB.ApiVar.pref.symbol(), denominator.toString());
        rhsTail1.append(" + ").append(AcoDB.Var.psiref.symbol());

        // Continuity equation for the mean flow.
        rhsTail2.divergence(new LatexBuilder("\\left( ").append(AcoDB.Var.rho.symbol()).gradient(velocityPotentialMF).append("\\right) = 0"));

        // Both equations get the factor together, so they always show the same nonlinear marking.
        if (nonlinearTerms)
        {
            rhsTail1.trailingFactor();
            rhsTail2.trailingFactor();
        }

        // Add equations to list
        this.addEquation(rhsTail1);
        this.addEquation(rhsTail2);

        // Construct equations for symbols and definitions
        LatexBuilder moreequations = new LatexBuilder();

        // Links the display symbol Phi to the symbol the model uses for the mean-flow velocity
        // potential.
        moreequations.append(velocityPotentialMF).append(" = ").append(EquationUtil.quantitySymbol(dimension, PhysicalQuantityID.MEANFLOWVELOCITYPOTENTIAL, new String[0]));

        // Include the definition of the symbol for the mean density (\rho)
        moreequations.newLine();
        moreequations.append(AcoDB.Var.rho.symbol()).append(" = ").append(EquationUtil.quantitySymbol(dimension, PhysicalQuantityID.DENSITY, new String[0]));

        // Add equations to list
        this.addEquation(moreequations);
    }
}
