/*
 * Reads the feature's own Sil variable, converts it to the feature's local coordinate system and
 * defines Sil again on the feature selection. The new definition is wrapped with wrapTensor and
 * uses info flagged as right-hand side, with add set, in the stress group.
 */
package com.zentaria.solid.stress;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.PhysicsModule;
import com.zentaria.applapi.GeomInfo;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.CoordinateTransforms;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidFormulationUtil;

/**
 * Application API feature that redefines the inelastic stress Sil.
 */
public class StressRecompute implements PhysicsModule {

    public void apply(Appl2Model model, GeomInfo geomVars, PhysicsFeature standarPhysFeat) {

        VariableInfo defaultRhSide = model.defaultInfo().rightHandSide(true).add(true).group(SolidDB.Res.StressGroup.name());
        // The Sil variable is looked up by name on this feature, not as a model-level variable,
        // before it is rotated to local axes.
        Expression Sil = CoordinateTransforms.toLocal(model.featureVariable(SolidDB.Var.Sil.name(), standarPhysFeat), standarPhysFeat);
        model.define(SolidDB.Var.Sil, SolidFormulationUtil.wrapTensor(model, Sil), standarPhysFeat.selection(), defaultRhSide);
    }
}
