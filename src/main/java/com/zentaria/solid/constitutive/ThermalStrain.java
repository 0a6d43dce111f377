/*
 * Defines thermal strain only when the feature's alpha material input is active: alpha times the
 * difference between temperature and reference temperature, widened to three dimensions. The
 * result is defined as eth in the strain group. The same returned expression is then defined as
 * eiel, with add set and plotting turned off. The reference temperature default and its removal
 * come from ReferenceTemperatureBase.
 */
package com.zentaria.solid.constitutive;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.DimensionContext;
import com.zentaria.applapi.util.FeatureVariables;
import com.zentaria.applapi.variables.PhysicalQuantityVar;
import com.zentaria.applapi.variables.TensorExpression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB.Res;
import com.zentaria.solid.util.SolidDB.Var;
import com.zentaria.solid.util.SolidFormulationUtil;

public class ThermalStrain extends ReferenceTemperatureBase
{
    @Override
    public void defineVariables(Appl2Model model, DimensionContext context, PhysicsFeature feature)
    {
        // With alpha inactive, neither eth nor eiel is defined for this feature.
        if (feature.isActive(Var.alpha.matName()))
        {
            TensorExpression alpha = com.zentaria.physics.util.PhysicsUtil.materialProperty(model, FeatureVariables.variableName(feature, Var.alpha), feature, model.newVariableInfo().group(Res.MaterialProperties.name()));
            VariableInfo params = model.newVariableInfo().group(Res.TemperatureGroup.name()).rightHandSide(true).announce(true);
            TensorExpression Tref = model.featureVariable(Var.Tref.name(), feature, params);

            TensorExpression T = model.featureVariable(FeatureVariables.variableName(feature, PhysicalQuantityID.TEMPERATURE), feature);
            VariableInfo settings = model.newVariableInfo().group(Res.TemperatureGroup.name());

            // T gets the right-hand-side flag only when the temperature input's string equals the
            // name of ApiRes.l. The string read here must be non-null, or equals throws.
            if (feature.getString(new PhysicalQuantityVar(PhysicalQuantityID.TEMPERATURE).matName()).equals(VariableDB.ApiRes.l.name()))
            {
                settings.rightHandSide(true);
            }

            // Example: isotropic alpha 2e-5 1/K, T 343.15 K and Tref 293.15 K give 2e-5*50 = 1e-3
            // on each diagonal entry.
            TensorExpression e = alpha.multiply(model.defineVariable(Var.T, T, feature.selection(), settings).subtract(Tref));
            settings = model.newVariableInfo().group(Res.StrainGroup.name());

            e = model.defineVariable(Var.eth, SolidFormulationUtil.wrapWithThreeDims(model, e), feature.selection(), settings);

            // eiel reuses the expression returned for eth, so it refers to eth and does not
            // recompute alpha times the temperature difference.
            model.defineVariable(Var.eiel, e, feature.selection(), model.newVariableInfo().doPlot(false).add(true));
        }
    }
}
