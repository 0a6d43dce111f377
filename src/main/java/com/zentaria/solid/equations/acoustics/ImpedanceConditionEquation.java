/*
 * Builds the LaTeX display of an impedance boundary condition as normal-flux equations whose left
 * side is the wave equation term from AcousticFormulas and whose right side is built by
 * buildImpedanceTerm. With coupled set, two equations are added, one per side labelled "1" and
 * "2", each taking its own side's term minus the other side's. Otherwise one unlabelled equation
 * is added. buildImpedanceTerm returns a new builder on every call, so each side's expression is
 * assembled independently.
 */
package com.zentaria.solid.equations.acoustics;

import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.LatexBuilder;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.solid.util.AcoDB;

public class ImpedanceConditionEquation extends EquationDisplay
{
    public ImpedanceConditionEquation(StudyFeature studyFeature, com.zentaria.applapi.e dimension, boolean coupled)
    {
        if (coupled)
        {
            // Formulate pair of impedance equations
            LatexBuilder coupledDomain1 = new LatexBuilder();
            // Side 1 uses term("1") minus term("2"); the side 2 equation below swaps the labels,
            // so the two stay antisymmetric.
            coupledDomain1.normalFluxEquation(AcousticFormulas.waveEquationTerm("1", studyFeature, dimension).toString(), buildImpedanceTerm("1").append(" - ").appendExpression(buildImpedanceTerm("2")).trailingFactor().toString());
            this.addEquation(coupledDomain1);
            
            LatexBuilder coupledDomain2 = new LatexBuilder();
            coupledDomain2.normalFluxEquation(AcousticFormulas.waveEquationTerm("2", studyFeature, dimension).toString(), buildImpedanceTerm("2").append(" - ").appendExpression(buildImpedanceTerm("1")).trailingFactor().toString());
            this.addEquation(coupledDomain2);
        }
        else
        {
            LatexBuilder uncoupledDomain = new LatexBuilder();
            // A null label makes buildImpedanceTerm emit no subscripts at all.
            uncoupledDomain.normalFluxEquation(AcousticFormulas.waveEquationTerm(null, studyFeature, dimension).toString(), buildImpedanceTerm((String) null).trailingFactor().toString());
            this.addEquation(uncoupledDomain);
        }
    }

    private LatexBuilder buildImpedanceTerm(String i)
    {
        LatexBuilder eq = new LatexBuilder();

        // The label subscripts both the density and the closing bracket. For example, "2" gives
        // rho_2 ( ... \right) _2, while null gives neither subscript.
        eq.append(AcoDB.Var.rho.symbol() + (i == null ? "" : "_" + i)).append(" \\left( ");
        eq.fraction(AcoDB.Var.p.symbol(), AcoDB.Var.Zi.symbol()).append(" + ").fraction("1", VariableDB.ApiVar.iomega.symbol());
        eq.append("\\left( ").dot(AcoDB.Var.V.symbol(), "\\nabla ").append("\\right)").fraction(AcoDB.Var.p.symbol(), AcoDB.Var.Zi.symbol());
        eq.append("\\right) ").append(i == null ? "" : "_" + i);

        return eq;
    }
}
