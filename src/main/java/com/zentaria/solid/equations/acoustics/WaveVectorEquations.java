/*
 * Builds three displays for a boundary condition with an incident plane wave: a left side ending
 * in " = ", a right side with the plane-wave terms, and the definitions of k_k, k_n and n_k. The
 * Transient check picks i and freqAngv. In transient studies both are ∂φ/∂t. In frequency studies
 * i is the iω symbol and freqAngv the literal "i", with φ appended after the terms it scales.
 * Grouping is paired by condition: without nonlinear terms, openGroup and closeGroup wrap the left
 * side; with them, trailingFactor marks the right side.
 */
package com.zentaria.solid.equations.acoustics;

import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.EquationUtil;
import com.zentaria.applapi.LatexBuilder;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB;

public class WaveVectorEquations extends EquationDisplay
{

    public WaveVectorEquations(StudyFeature studyFeature, PhysicsFeature physicsFeature, com.zentaria.applapi.e dimension, boolean nonlinearTerms)
    {
        String time = "t";
        String velocityPotential = "\\phi";
        String wavenumberDirectionVector = "\\mathbf{n}_k";
        String i;
        String freqAngv;
        
        // Expression for time variable, depending on study settings
        if (EquationUtil.hasAnalysis(dimension, studyFeature, physicsFeature, new AnalysisID[] { ComAnalysisID.Transient }))
        {
            // In the transient case, freqAngv·k_n reads as k_n scaled by the time derivative of φ,
            // so no separate φ is appended later.
            i = new LatexBuilder().partialDerivative(velocityPotential, time).toString();
            freqAngv = i;
        }
        else
        {
            i   = VariableDB.ApiVar.iomega.symbol();
            // In the frequency case, freqAngv is the bare i; φ is appended after the bracket at
            // the end.
            freqAngv = "i";
        }
        
        LatexBuilder equationLHS = new LatexBuilder();

        equationLHS.append("-");
        equationLHS.dot(VariableDB.ApiVar.normal.symbol(), AcousticFormulas.waveEquationTerm(null, studyFeature, dimension).toString()).append(" - ");
        
        if (!nonlinearTerms)
        {
            // This openGroup is matched by closeGroup under the same condition below, so the two
            // must change together.
            equationLHS.openGroup();
        }
        
        equationLHS.append(AcoDB.Var.rho.symbol()).append(" ");
        // φ follows k_n only in the frequency domain, because in the transient case freqAngv
        // already contains φ.
        equationLHS.append(freqAngv).append("k_n").append(EquationUtil.hasAnalysis(dimension, studyFeature, physicsFeature, new AnalysisID[] { ComAnalysisID.Transient }) ? "" : velocityPotential).append(" - ");
        equationLHS.dot(VariableDB.ApiVar.normal.symbol(), AcoDB.Var.V.symbol());
        equationLHS.fraction(AcoDB.Var.rho.symbol(), AcoDB.Var.c_mf.symbol() + "^2");
        // The frequency domain yields (iω - i·k_n·n·V)φ; the transient case puts ∂φ/∂t in both
        // slots.
        equationLHS.append("\\left(").append(i).append(" - ").append(freqAngv).append("k_n");
        equationLHS.dot(VariableDB.ApiVar.normal.symbol(), AcoDB.Var.V.symbol());
        equationLHS.append("\\right)");

        if (!EquationUtil.hasAnalysis(dimension, studyFeature, physicsFeature, new AnalysisID[] { ComAnalysisID.Transient }))
        {
            equationLHS.append(velocityPotential);
        }
        
        if (!nonlinearTerms)
        {
            equationLHS.closeGroup();
        }
        
        equationLHS.append(" = ");

        LatexBuilder rhsTail2 = new LatexBuilder();
        
        // Expression for time variable, depending on study settings
        if (!EquationUtil.hasAnalysis(dimension, studyFeature, physicsFeature, new AnalysisID[] { ComAnalysisID.Transient }))
        {
            // In the frequency domain, the bracket opened here is closed before phi0 at the end,
            // under the same condition.
            rhsTail2.leadingFactor().append("\\left( ");
        }
        
        // Expression for wave number. It must work in both
        // stationary and transient studies.
        rhsTail2.append(AcoDB.Var.rho.symbol() + " ").append(freqAngv).append("k_k").dot(VariableDB.ApiVar.normal.symbol(), wavenumberDirectionVector).append(" - ");
        rhsTail2.dot(VariableDB.ApiVar.normal.symbol(), AcoDB.Var.V.symbol());
        rhsTail2.fraction(AcoDB.Var.rho.symbol(), AcoDB.Var.c_mf.symbol() + "^2");
        rhsTail2.append("\\left( ").append(freqAngv).append("k_k").dot(wavenumberDirectionVector, AcoDB.Var.V.symbol()).append("\\right) - ");
        // The normal-direction terms in k_n are subtracted from the matching terms in k_k built
        // just above.
        rhsTail2.append(AcoDB.Var.rho.symbol() + " ").append(freqAngv).append("k_n + ");
        rhsTail2.dot(VariableDB.ApiVar.normal.symbol(), AcoDB.Var.V.symbol());
        rhsTail2.fraction(AcoDB.Var.rho.symbol(), AcoDB.Var.c_mf.symbol() + "^2");
        rhsTail2.append("\\left( ").append(freqAngv).append("k_n");
        rhsTail2.dot(VariableDB.ApiVar.normal.symbol(), AcoDB.Var.V.symbol()).append("\\right)");
        
        // The plane-wave expansion term is only used for stationary studies and
        // not in transient mode.
        if (!EquationUtil.hasAnalysis(dimension, studyFeature, physicsFeature, new AnalysisID[] { ComAnalysisID.Transient }))
        {
            // The bracket closes and the sum is multiplied by the amplitude phi0 and e^{-i(k
            // n_k·r)}.
            rhsTail2.append("\\right)").append(AcoDB.Var.phi0.symbol()).append("e");
            rhsTail2.superscript("-i(" + new LatexBuilder().dot(AcoDB.Var.k.symbol() + wavenumberDirectionVector, "\\mathbf{r}").toString() + ")");
        }
        
        if (nonlinearTerms)
        {
            rhsTail2.trailingFactor();
        }
        
        // Definitions of the wave numbers and the unit direction vector
        LatexBuilder moreequations = new LatexBuilder();

        if (EquationUtil.hasAnalysis(dimension, studyFeature, physicsFeature, new AnalysisID[] { ComAnalysisID.Transient }))
        {
            // In transient studies the wavenumbers have 1 in the numerator, because the time
            // derivative already supplies the frequency.
            moreequations.append("k_k = ").fraction("1", AcoDB.Var.c_mf.symbol() + " + " + new LatexBuilder().dot(AcoDB.Var.V.symbol(), wavenumberDirectionVector));
            moreequations.newLine().append("k_n = ").fraction("1", AcoDB.Var.c_mf.symbol() + " + " + new LatexBuilder().dot(AcoDB.Var.V.symbol(), VariableDB.ApiVar.normal.symbol()));
        }
        else
        {
            // In frequency studies k_k = ω/(c_mf + V·n_k). For example, ω = 2π·1000 with c_mf =
            // 343 and no flow gives about 18.3.
            moreequations.append("k_k = ").fraction(VariableDB.ApiVar.omega.symbol(), AcoDB.Var.c_mf.symbol() + " + " + new LatexBuilder().dot(AcoDB.Var.V.symbol(), wavenumberDirectionVector));
            moreequations.newLine().append("k_n = ").fraction(VariableDB.ApiVar.omega.symbol(), AcoDB.Var.c_mf.symbol() + " + " + new LatexBuilder().dot(AcoDB.Var.V.symbol(), VariableDB.ApiVar.normal.symbol()));            
        }
        
        // n_k is dir divided by its own norm, making it a unit vector.
        moreequations.newLine().append(wavenumberDirectionVector).append(" = ").fraction(AcoDB.Var.dir.symbol(), new LatexBuilder().norm(AcoDB.Var.dir.symbol()).toString());

        // Add equations to list
        this.addEquation(equationLHS);
        // The right side is added right after the left side, which ends in " = ", so the two lines
        // read as one equation.
        this.addEquation(rhsTail2);
        this.addEquation(moreequations);
    }
}
