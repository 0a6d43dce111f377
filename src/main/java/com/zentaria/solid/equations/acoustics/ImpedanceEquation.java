/*
 * Builds the displayed impedance boundary equations for acoustics, all added in the constructor.
 * One bracketed impedance term is built first. It uses the total pressure or, for a pair, the
 * difference across its two sides, and takes a time-derivative or a frequency form depending on
 * the study. That same term is then equated to one or two damping terms, and an optional equation
 * for Zi is appended last.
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
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.solid.util.AcoDB;

public class ImpedanceEquation extends EquationDisplay
{
    public ImpedanceEquation(StudyFeature study, PhysicsContext context, ImpedanceEquation.TYPE type, boolean tunedOption)
    {
        Physics physics = context.getModelApplMode();
        Expression impedanceTerm = (new Expression()).openBracket();
        String pressure;
        // PAIR writes the pressure as the jump between side 1 and side 2; EXTERIOR and INTERIOR
        // both use the single total pressure symbol.
        if (type.equals(ImpedanceEquation.TYPE.PAIR))
        {
            pressure = "( {" + AcoDB.Var.p_t.symbol() + "}_1 - {" + AcoDB.Var.p_t.symbol() + "}_2 )";
        }
        else
        {
            pressure = AcoDB.Var.p_t.symbol();
        }

        // Transient studies give (1/Zi) times the time derivative of the pressure; every other
        // study type falls to the frequency form -p·i/Zi.
        if (PhysicsUtil.isAnalysis(context, study, physics, new AnalysisID[]{ComAnalysisID.Transient}))
        {
            impedanceTerm.fraction("1", AcoDB.Var.Zi.symbol()).firstDerivative(pressure, "t");
        }
        else
        {
            impedanceTerm.append("-").append(pressure).fraction(VariableDB.ApiVar.i.symbol(), AcoDB.Var.Zi.symbol());
        }

        impedanceTerm.closeBracket();
        // EXTERIOR yields one equation with an unsubscripted damping term; INTERIOR and PAIR both
        // yield two equations, for sides 1 and 2, each equal to the same impedance term.
        if (type.equals(ImpedanceEquation.TYPE.EXTERIOR))
        {
            Expression exteriorEq = new Expression();
            exteriorEq.equate(AcousticFormulas.dampingTerm(null, study, context).toString(), impedanceTerm.toString());
            this.addEquation(exteriorEq);
        }
        else
        {
            Expression eq = new Expression();
            eq.equate(AcousticFormulas.dampingTerm("1", study, context).toString(), impedanceTerm.toString());
            this.addEquation(eq);
            Expression secondEq = new Expression();
            secondEq.equate(AcousticFormulas.dampingTerm("2", study, context).toString(), impedanceTerm.toString());
            this.addEquation(secondEq);
        }

        // With tunedOption the Zi equation comes after the boundary equations; density and sound
        // speed from AcousticFormulas appear both as a prefactor and in the square-root
        // denominator.
        if (tunedOption)
        {
            String soundSpeed = AcousticFormulas.soundSpeed(study, context);
            String density = AcousticFormulas.density(study, context);
            Expression impedance = new Expression();
            // 8 + " " concatenates to the string "8 ", so the square-root numerator reads as the
            // literal 8 followed by the mu and keq symbols.
            impedance.append(AcoDB.Var.Zi.symbol()).append(" = ").append(density).append(" ").append(soundSpeed).append("\\left(").fraction("1", AcoDB.Var.porArea.symbol()).append("\\sqrt{").fraction(8 + " " + AcoDB.Var.mu.symbol() + " " + AcoDB.Var.keq.symbol(), density + " " + soundSpeed).append("}").append("\\left(").append("1 + ").fraction(AcoDB.Var.tp.symbol(), AcoDB.Var.dh.symbol()).append("\\right) + ").append(AcoDB.Var.flowRes.symbol()).append(" + ").append("i").fraction(AcoDB.Var.keq.symbol(), AcoDB.Var.porArea.symbol()).append("\\left(").append(AcoDB.Var.tp.symbol()).append(" + ").append(AcoDB.Var.endCorr.symbol()).append("\\right)").append("\\right)");
            this.addEquation(impedance);
        }

    }

    public enum TYPE
    {
        EXTERIOR,
        INTERIOR,
        PAIR
    }
}
