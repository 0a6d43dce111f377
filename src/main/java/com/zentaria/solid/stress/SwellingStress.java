/*
 * Builds the total stress of a swelling material as a mean pressure times the identity plus 2G
 * times the deviatoric elastic strain. The mean pressure combines minus one third of the trace of
 * the inelastic stress Sil, the pore pressure pf, and an exponential law in the trace of the
 * elastic strain. From that stress the pressure pp is derived and qq is set to 1/K. Sil is then
 * defined as a zero tensor, and Sl is defined again from that result.
 */
package com.zentaria.solid.stress;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.PhysicsModule;
import com.zentaria.applapi.GeomInfo;
import com.zentaria.applapi.util.FixedFrame;
import com.zentaria.applapi.util.Frame;
import com.zentaria.applapi.util.Tensors;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.CoordinateTransforms;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidFormulationUtil;

/**
 * The Swelling Linear Elastic Material node Application API feature.
 *
 */
public class SwellingStress implements PhysicsModule {

    public void apply(Appl2Model model, GeomInfo geomVars, PhysicsFeature standarPhysFeat) {

        VariableInfo stressToDefault = model.defaultInfo().group(SolidDB.Res.StressGroup.name()).add(true);
        Expression eelvm = SolidFormulationUtil.createDefaultMatrixVariable(model, standarPhysFeat, SolidDB.Var.eel);
        Expression Silvm = SolidFormulationUtil.createDefaultMatrixVariable(model, standarPhysFeat, SolidDB.Var.Sil);
        Expression one = SolidFormulationUtil.wrapWithThreeDims(model, Tensors.identity(3,new Frame[] { new FixedFrame(3)}));

        // mean inelastic stress and deviatoric elastic strain
        Expression diag= Silvm.trace().neg().divideBy("3");
        // This subtracts trace/3 from each diagonal entry, leaving the deviatoric elastic strain.
        Expression partialBodyforce = eelvm.minus(eelvm.trace().times(one).divideBy("3"));

        // Swelling pore pressure
        Expression G= model.variable(SolidDB.Var.G);
        Expression kappa= model.variable(SolidDB.Var.kappaSwelling);
        Expression lambda= model.variable(SolidDB.Var.lambdaComp);
        Expression e0= model.featureVariable(SolidDB.Var.evoid0.name(),standarPhysFeat);
        Expression Pcref= model.featureVariable(SolidDB.Var.prefVCL.name(),standarPhysFeat);
        Expression Nvoid= model.variable(SolidDB.Var.Nvoid);
        Expression Pc0= model.featureVariable(SolidDB.Var.Pc0.name(),standarPhysFeat);
        // This gives Nvoid - lambda*log(Pc0/Pcref). When Pc0 equals Pcref the log is 0 and the
        // result is just Nvoid.
        Expression solidPressureHelp= Nvoid.minus(lambda.times(((Pc0.div(Pcref)).applyFunction("log"))));
        Expression pfDiag=diag.minus(model.variable(SolidDB.Var.pf));

        // solidPressure = diag - pf - Pc0*exp((e0 offset by 1 times trace(eel) + e0 -
        // help)/(-kappa)). With trace(eel) = 0 and e0 equal to help, the exponent is 0 and the
        // last term is Pc0.
        Expression solidPressure=pfDiag.minus(Pc0.times(e0.offset("1").times(eelvm.trace()).plus(e0).minus(solidPressureHelp).div(kappa.neg()).applyFunction("exp")));
        // Total stress
        Expression Stotal = solidPressure.times(one).plus(G.scale("2").times(partialBodyforce));

        // The defined Sl is kept in Stotal so that the pressure below is built from it.
        Stotal= model.define(SolidDB.Var.Sl, SolidFormulationUtil.wrapWithThreeDims(model,Stotal), standarPhysFeat.selection(), stressToDefault);

        // Pressure variable
        Expression pp =  SolidFormulationUtil.createThreeByThreeTensor(geomVars, new Frame[] {CoordinateTransforms.referenceFrame(model)});
        // pp = -(1/3)*trace(Stotal times the tensor above), as in the linear elastic case.
        pp =new Expression("1/3").times(Stotal.times(pp).trace()).neg();
        model.defineVariable(SolidDB.Var.pp, pp , standarPhysFeat.selection(), new Appl2Model.VarAssign[] {Appl2Model.VarAssign.Overwrite});

        Expression K = model.variable(SolidDB.Var.K);
        model.defineVariable(SolidDB.Var.qq, K.inverse() , standarPhysFeat.selection(), new Appl2Model.VarAssign[] {Appl2Model.VarAssign.Overwrite});

        // Inelastic component -- set to zero
        Silvm = SolidFormulationUtil.wrapWithThreeDims(model, Tensors.identity(3,new Frame[] {new FixedFrame(3)}).scale("0"));
        // Sil is zero and flagged as right-hand side on a copy of the info. Sl is then defined
        // once more from this zero result, with the original stressToDefault.
        Silvm = model.define(SolidDB.Var.Sil, Silvm, standarPhysFeat.selection(), stressToDefault.copy().rightHandSide(true));

        // Total stress -- overwrite
        model.define(SolidDB.Var.Sl, SolidFormulationUtil.wrapWithThreeDims(model, Silvm), standarPhysFeat.selection(), stressToDefault);
    }
}
