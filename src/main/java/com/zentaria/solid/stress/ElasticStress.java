/*
 * Defines the linear elastic stress Sl by contracting the elastic strain eel with the matrix D,
 * mapped to a fourth-order tensor in the reference frame. From that stress it derives the pressure
 * pp and sets qq to the inverse of the bulk modulus K. It then defines the inelastic stress Sil as
 * a zero tensor flagged as right-hand side, and defines Sl again from that Sil result with the
 * same stress info.
 */
package com.zentaria.solid.stress;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.PhysicsModule;
import com.zentaria.applapi.GeomInfo;
import com.zentaria.applapi.util.FixedFrame;
import com.zentaria.applapi.util.Frame;
import com.zentaria.applapi.util.Tensors;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.MatrixExpression;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.CoordinateTransforms;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidFormulationUtil;

/**
 * The  Linear Elastic Material node Application API feature.
 *
 */
public class ElasticStress implements PhysicsModule {

    public void apply(Appl2Model model, GeomInfo geomVars, PhysicsFeature standarPhysFeat) {

        // This info is shared by both Sl definitions: it puts them in the stress group with add
        // set.
        VariableInfo stressToDefault = model.defaultInfo().group(SolidDB.Res.StressGroup.name()).add(true);
        Expression eelvm = SolidFormulationUtil.createDefaultMatrixVariable(model, standarPhysFeat, SolidDB.Var.eel);

        // Create stress variable
        MatrixExpression D = SolidFormulationUtil.createMatrixVariable(model, standarPhysFeat, new FixedFrame(6), SolidDB.Var.D);
        // Contracts the elastic strain with D mapped to a 3x3x3x3 tensor in the reference frame.
        Expression Sl = SolidFormulationUtil.buildMappedTensor(CoordinateTransforms.referenceFrame(model), D).contract(eelvm);
        Expression stress = model.define(SolidDB.Var.Sl, SolidFormulationUtil.wrapWithThreeDims(model, Sl), standarPhysFeat.selection(), stressToDefault);

        // Create pressure variable
        Expression pp =  SolidFormulationUtil.createThreeByThreeTensor(geomVars, new Frame[] {CoordinateTransforms.referenceFrame(model)});
        // The pressure is minus one third of the trace of stress times the tensor built above. If
        // that tensor acts as the identity and the stress is diag(-5,-5,-5), then pp =
        // -(1/3)*(-15) = 5.
        pp =new Expression("1/3").times(stress.times(pp).trace()).neg();
        // Overwrite replaces any pp already defined on this selection.
        model.defineVariable(SolidDB.Var.pp, pp , standarPhysFeat.selection(), new Appl2Model.VarAssign[] {Appl2Model.VarAssign.Overwrite});

        Expression K = model.variable(SolidDB.Var.K);
        // qq is the reciprocal of K; for K = 2e9 it is 5e-10.
        model.defineVariable(SolidDB.Var.qq, K.inverse() , standarPhysFeat.selection(), new Appl2Model.VarAssign[] {Appl2Model.VarAssign.Overwrite});

        // Inelastic component -- set to zero
        eelvm = SolidFormulationUtil.wrapWithThreeDims(model, Tensors.identity(3,new Frame[] {new FixedFrame(3)}).scale("0"));
        // rightHandSide(true) is set on a copy, so the stressToDefault passed to the last Sl
        // definition is still the one built at the top.
        eelvm = model.define(SolidDB.Var.Sil, eelvm, standarPhysFeat.selection(), stressToDefault.copy().rightHandSide(true));

        // Total stress -- overwrite
        model.define(SolidDB.Var.Sl, SolidFormulationUtil.wrapWithThreeDims(model, eelvm), standarPhysFeat.selection(), stressToDefault);
    }
}
