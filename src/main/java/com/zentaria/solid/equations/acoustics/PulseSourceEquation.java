/*
 * Displays the wave equation with a monopole source Q, followed by two extra lines: Q written as a
 * Gaussian-derivative pulse, and the time window in which the pulse acts. The constructor sets
 * useArea first because buildPulseEquation reads it. It then calls addWaveEquation,
 * buildPulseEquation and buildTimeWindow in that order. Each of those calls adds its display line,
 * so the call order fixes the order of the lines.
 */
package com.zentaria.solid.equations.acoustics;

import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.EquationUtil;
import com.zentaria.applapi.LatexBuilder;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB;

public class PulseSourceEquation extends WaveEquationBase
{

    private boolean useArea;

    public PulseSourceEquation(StudyFeature study, PhysicsFeature physicsFeature, com.zentaria.applapi.e dimension, boolean useArea)
    {
        String pressureLabel = EquationUtil.quantitySymbol(dimension, PhysicalQuantityID.PRESSURE, new String[0]);
        // The same rule as the point source applies: a reduced dimension uses the quantity symbol,
        // and anything else uses p_t.
        String pressureVariable = dimension.getSDimMax() < dimension.getNSDims() ? pressureLabel : AcoDB.Var.p_t.symbol();

        this.useArea = useArea;

        addWaveEquation(study, physicsFeature, dimension, pressureVariable);
        buildPulseEquation();
        buildTimeWindow();
    }

    @Override
    protected LatexBuilder finishEquation(com.zentaria.applapi.g pressureRHS, com.zentaria.applapi.e dimension)
    {
        // The right side shows only the symbol Q; its definition is shown separately by
        // buildPulseEquation.
        LatexBuilder sourceRHS = new LatexBuilder(AcoDB.Var.Q.symbol());

        return pressureRHS.append(" = ").appendSource(sourceRHS);
    }

    private void buildPulseEquation()
    {
        LatexBuilder monopoleSource = new LatexBuilder(AcoDB.Var.Q.symbol() + " = ");

        // Time derivative of the pulse
        if (useArea)
        {
            // useArea selects the amplitude symbol: the area amplitude when true, the volume
            // amplitude otherwise.
            monopoleSource.append("-" + AcoDB.Var.AArea.symbol());
        }
        else
        {
            monopoleSource.append("-" + AcoDB.Var.AVolume.symbol());
        }

        // The appends assemble -A·2π²f0²(t - tp)·e^{-π²f0²(t - tp)²}, the time derivative of a
        // Gaussian centred at tp.
        monopoleSource.append("2 \\pi ^2").append(AcoDB.Var.f0.symbol() + "^2(t-");
        monopoleSource.append(AcoDB.Var.tp.symbol()).append(")").append("e^{- \\pi ^2" + AcoDB.Var.f0.symbol() + "^2(t-");
        monopoleSource.append(AcoDB.Var.tp.symbol()).append(")^2}");

        this.addEquation(monopoleSource);
    }

    private void buildTimeWindow()
    {
        LatexBuilder pulseEquation = new LatexBuilder();

        // Displays tp - 1/f0 < t < tp + 1/f0. For example, f0 = 1000 gives a window of ±1 ms
        // around tp.
        pulseEquation.append(AcoDB.Var.tp.symbol() + " - ").fraction("1", AcoDB.Var.f0.symbol()).append("< t <").append(AcoDB.Var.tp.symbol() + "+").fraction("1", AcoDB.Var.f0.symbol());

        this.addEquation(pulseEquation);
    }
}
