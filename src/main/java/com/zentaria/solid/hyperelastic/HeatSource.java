/*
 * Defines a heat-group value under PhysicsDB.Var.N on the feature's selection, with add and
 * announce set. The value is Q = 0.5*real(el : conj(i*dissHe)). Nothing is defined when heating is
 * disabled in the model.
 */
package com.zentaria.solid.hyperelastic;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.DimensionContext;
import com.zentaria.applapi.VariableDefiner;
import com.zentaria.applapi.variables.ExpressionMatrix;
import com.zentaria.applapi.variables.TensorExpression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.solid.util.SolidDB.Res;
import com.zentaria.solid.util.SolidDB.Var;
import com.zentaria.solid.util.SolidFormulationUtil;

public class HeatSource implements VariableDefiner
{
    @Override
    public void defineVariables(Appl2Model model, DimensionContext context, PhysicsFeature feature)
    {
        if (!com.zentaria.physics.util.PhysicsUtil.isHeatingEnabled(model))
        {
            return;
        }

        // The local names do not match the variables they read: el holds Var.Sl and dissHe holds
        // Var.el.
        TensorExpression el = SolidFormulationUtil.createDefaultMatrixVariable(model, feature, Var.Sl);
        ExpressionMatrix dissHe = SolidFormulationUtil.createDefaultMatrixVariable(model, feature, Var.el);

        // conj is applied after the multiplication by i. With one-component values el = 2, dissHe
        // = 3 and i = 1, the chain gives 0.5*real(2*conj(3)) = 3.
        TensorExpression Q = el.doubleDot(model.variable(VariableDB.ApiVar.i).multiply(dissHe).apply("conj")).apply("real").multiply("0.5");

        VariableInfo settings = model.newVariableInfo().group(Res.HeatGroup.name()).add(true).announce(true);
        model.defineVariable(PhysicsDB.Var.N, Q, feature.selection(), settings);
    }
}
