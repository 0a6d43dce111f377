/*
 * Reads the feature's eil input, passes it through the feature input transform, widens it to three
 * dimensions, and defines it on the feature's selection in the strain group with the rightHandSide
 * and add flags set.
 */
package com.zentaria.solid.constitutive;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.DimensionContext;
import com.zentaria.applapi.VariableDefiner;
import com.zentaria.applapi.variables.TensorExpression;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB.Res;
import com.zentaria.solid.util.SolidDB.Var;
import com.zentaria.solid.util.SolidFormulationUtil;

public class InitialStrain implements VariableDefiner
{
    public void defineVariables(Appl2Model model, DimensionContext context, PhysicsFeature feature) {
        VariableInfo settings = model.newVariableInfo().rightHandSide(true).add(true).group(Res.StrainGroup.name());
        TensorExpression eil = model.featureVariable(Var.eil.name(), feature);
        eil = com.zentaria.physics.util.PhysicsUtil.transformInput(eil, feature);
        // Widening comes after the transform, so the defined eil has the shape wrapWithThreeDims
        // produces, whatever shape the transform returns.
        eil = SolidFormulationUtil.wrapWithThreeDims(model, eil);

        model.defineVariable(Var.eil, eil, feature.selection(), settings);
    }
}
