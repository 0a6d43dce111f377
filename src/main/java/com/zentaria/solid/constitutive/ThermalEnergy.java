/*
 * Defines an energy-group value under PhysicsDB.Var.p on the feature's selection. It contracts the
 * feature-transformed alpha matrix with the s variable. Nothing is defined when the feature is
 * disabled for the current analysis context.
 */
package com.zentaria.solid.constitutive;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.DimensionContext;
import com.zentaria.applapi.VariableDefiner;
import com.zentaria.applapi.util.SDim;
import com.zentaria.applapi.variables.ExpressionMatrix;
import com.zentaria.applapi.variables.TensorExpression;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.solid.util.SolidDB.Res;
import com.zentaria.solid.util.SolidDB.Var;
import com.zentaria.solid.util.SolidFormulationUtil;

public class ThermalEnergy implements VariableDefiner
{
    public ThermalEnergy()
    {
    }

    public void defineVariables(Appl2Model model, DimensionContext context, PhysicsFeature feature)
    {
        // Returning here leaves PhysicsDB.Var.p undefined for this feature.
        if (com.zentaria.physics.util.PhysicsUtil.isDisabled(feature, model.analysisContext()))
        {
            return;
        }

        ExpressionMatrix alpha = SolidFormulationUtil.createDefaultMatrixVariable(model, feature, Var.alpha);
        SDim sdim = context.getSDim(FrameType.material);
        TensorExpression s = SolidFormulationUtil.createScalarVariable(model, feature, context.getSDim(FrameType.spatial), Var.s);
        // s is created with the spatial-frame dimension. Rebuilding it from its matrix components
        // with the material-frame dimension and no scope gives the contraction on the next line
        // material-frame operands.
        TensorExpression stemp = new TensorExpression(sdim, null, s.matrixComponents(new int[0]));
        // doubleDot sums products of matching components: alpha = diag(a,a,a) with s = diag(1,2,3)
        // gives 6a.
        TensorExpression energy = com.zentaria.physics.util.PhysicsUtil.transform(alpha, feature).doubleDot(stemp);
        VariableInfo params = model.newVariableInfo().group(Res.EnergyGroup.name()).announce(true);
        model.defineVariable(PhysicsDB.Var.p, energy, feature.selection(), params);
    }
}
