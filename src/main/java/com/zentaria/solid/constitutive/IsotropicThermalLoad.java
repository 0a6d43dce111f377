/*
 * Builds a multiplicative thermal factor for isotropic expansion. The scalar alpha times the
 * difference between temperature and reference temperature, plus one, is the divisor of a 3x3
 * tensor built in the material frame. The quotient is defined as Fii in the strain group with the
 * mul flag, on the feature's selection. The reference temperature default and its removal come
 * from ReferenceTemperatureBase.
 */
package com.zentaria.solid.constitutive;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.DimensionContext;
import com.zentaria.applapi.util.FeatureVariables;
import com.zentaria.applapi.util.SDim;
import com.zentaria.applapi.variables.TensorExpression;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB.Res;
import com.zentaria.solid.util.SolidDB.Var;
import com.zentaria.solid.util.SolidFormulationUtil;

public class IsotropicThermalLoad extends ReferenceTemperatureBase
{
    @Override
    public void defineVariables(Appl2Model model, DimensionContext context, PhysicsFeature feature)
    {
        TensorExpression alpha = model.featureVariable(FeatureVariables.variableName(feature, Var.alphaIso), feature, model.newVariableInfo().group(Res.MaterialProperties.name()));
        VariableInfo params = model.newVariableInfo().rightHandSide(true).announce(true).group(Res.TemperatureGroup.name());
        TensorExpression Tref = model.featureVariable(Var.Tref.name(), feature, params);
        TensorExpression T = model.featureVariable(FeatureVariables.variableName(feature, PhysicalQuantityID.TEMPERATURE), feature);
        VariableInfo settings = model.newVariableInfo().group(Res.TemperatureGroup.name());

        // Temperature gets the right-hand-side flag only when the feature's T input is active;
        // otherwise T keeps the plain temperature-group settings.
        if (feature.isActive(Var.T.name()))
        {
            settings.rightHandSide(true);
        }

        // defineVariable returns the T expression used in the subtraction. Example: alpha 1e-5
        // 1/K, T 393.15 K and Tref 293.15 K give 1e-5*100+1 = 1.001.
        TensorExpression Fii = alpha.multiply(model.defineVariable(Var.T, T, feature.selection(), settings).subtract(Tref)).add("1");

        SDim[] sdims = new SDim[] {context.getSDim(FrameType.material)};
        TensorExpression Fd = SolidFormulationUtil.createThreeByThreeTensor(context, sdims);
        // Each entry of Fd is divided by the scalar from above, so with 1.001 an entry of 1
        // becomes about 0.999.
        Fii = Fd.divideBy(Fii);

        settings = model.newVariableInfo().mul(true).group(Res.StrainGroup.name());

        model.defineVariable(Var.Fii, Fii, feature.selection(), settings);
    }
}
