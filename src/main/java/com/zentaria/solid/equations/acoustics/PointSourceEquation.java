/*
 * Renders the wave equation for a point source, whose right side is a square-root source
 * amplitude. The constructor stores the density and sound-speed symbols and the formulation flag
 * before it calls addWaveEquation. finishEquation, which overrides the base class, reads those
 * fields to choose between two source forms and appends the result after " = ".
 */
package com.zentaria.solid.equations.acoustics;

import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.EquationUtil;
import com.zentaria.applapi.LatexBuilder;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB;

public class PointSourceEquation extends WaveEquationBase
{

    private boolean isGeneralized;
    private String radialLabel;
    private String sourceLabel; // Speed of sound in this domain

    public PointSourceEquation(StudyFeature study, PhysicsFeature physicsFeature, com.zentaria.applapi.e dimension, boolean useGeneralizedFormulation)
    {
        // Despite its name, radialLabel holds the density symbol, and sourceLabel holds the sound
        // speed; both are used only in finishEquation.
        radialLabel = AcousticFormulas.density(study, dimension);
        sourceLabel = AcousticFormulas.soundSpeed(study, dimension);
        
        String pressureLabel = EquationUtil.quantitySymbol(dimension, PhysicalQuantityID.PRESSURE, new String[0]);

        // When getSDimMax() is below getNSDims() (for example 2 and 3), the dimension's pressure
        // quantity symbol is used; otherwise p_t is used.
        String pressureVariable = dimension.getSDimMax() < dimension.getNSDims() ? pressureLabel : AcoDB.Var.p_t.symbol();

        isGeneralized = useGeneralizedFormulation;
        addWaveEquation(study, physicsFeature, dimension, pressureVariable);
    }

    @Override
    protected LatexBuilder finishEquation(com.zentaria.applapi.g pressureRHS, com.zentaria.applapi.e dimension)
    {
        LatexBuilder sourceRHS;
        if (isGeneralized)
        {
            // Generalized form: 4π·sqrt(factor·I·dsrc / density), with dsrc inside the root.
            sourceRHS = new LatexBuilder("4 \\pi \\sqrt{").fraction(VariableDB.ApiVar.pointSourceFactor.symbol() + " " + AcoDB.Var.I.symbol() + " " + AcoDB.Var.dsrc.symbol(), radialLabel).append("}");
        }
        else
        {
            // Standard form: dsrc sits outside the root and the sound speed replaces the factor,
            // giving 4π·dsrc·sqrt(I·c / density).
            sourceRHS = new LatexBuilder("4 \\pi " + AcoDB.Var.dsrc.symbol() + " \\sqrt{").fraction(AcoDB.Var.I.symbol() + " " + sourceLabel, radialLabel).append("}");
        }

        return pressureRHS.append(" = ").appendSource(sourceRHS);
    }
}
