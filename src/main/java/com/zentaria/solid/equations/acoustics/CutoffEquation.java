/*
 * Emits a wave equation through WaveEquationBase.addWaveEquation, overriding finishEquation so the
 * right-hand side becomes 2 \sqrt{...} with the density name as g's second operand. No pressure
 * condition or dispersion relation is added, because the three-argument base constructor is not
 * used.
 */
package com.zentaria.solid.equations.acoustics;

import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB;

public class CutoffEquation extends WaveEquationBase
{
    private String primaryName;
    private String secondaryName;
    private boolean usePerLength;

    /**
     * The implicit call to the empty base constructor does nothing, so all three fields are set
     * before addWaveEquation calls the overriding finishEquation, which reads them. Calling it
     * earlier would see null names and false.
     */
    public CutoffEquation(StudyFeature studyFeature, PhysicsFeature physicsFeature,
                              com.zentaria.applapi.e apiInfo, boolean perLength)
    {
        this.primaryName = AcousticFormulas.density(studyFeature, apiInfo);
        this.secondaryName = AcousticFormulas.soundSpeed(studyFeature, apiInfo);

        String resolvedPressureName = com.zentaria.applapi.d.a
                (apiInfo, PhysicalQuantityID.PRESSURE, new String[0]);

        // determine which dependent variable
        String dependentVariableName = (apiInfo.getSDimMax() < apiInfo.getNSDims())
                                           ? resolvedPressureName
                                           : AcoDB.Var.p_t.symbol();

        this.usePerLength = perLength;
        this.addWaveEquation(studyFeature, physicsFeature, apiInfo, dependentVariableName);
    }

    @Override
    protected com.zentaria.applapi.g finishEquation(com.zentaria.applapi.g formula, com.zentaria.applapi.e apiInfo)
    {
        com.zentaria.applapi.g argument = new com.zentaria.applapi.g("2 \\sqrt{ ");
        // perLength chooses PperLength with h; otherwise pi, P and the sound-speed name are used.
        if (usePerLength)
            argument.g(AcoDB.Var.PperLength.symbol() + VariableDB.ApiVar.h.symbol(), primaryName);
        else
            argument.g("\\pi " + AcoDB.Var.P.symbol() + secondaryName, primaryName);
        argument.a(" }");
        return formula.a(" = ").g(argument);
    }
}
