/*
 * Defines a hyperelastic stress and pressure from energy functions. Sl is twice the derivative of
 * the strain energy density Ws with respect to Cl. The pressure pp is minus the derivative of the
 * volumetric energy Wsvol with respect to d. qq is the inverse of the derivative of pp with
 * respect to d. The pp returned by defineVariable is reused, so qq is built from the defined
 * pressure.
 */
package com.zentaria.solid.stress;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.PhysicsModule;
import com.zentaria.applapi.GeomInfo;
import com.zentaria.applapi.util.FixedFrame;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.MatrixExpression;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.SolidDomainDB;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidFormulationUtil;

/**
 * The Strain Energy Density Application API feature.
 *
 */
public class EnergyDensity implements PhysicsModule {

    public void apply(Appl2Model model, GeomInfo geomVars, PhysicsFeature standarPhysFeat) {

        // Create stress variable
        MatrixExpression Cl = SolidFormulationUtil.createMatrixVariable(model, standarPhysFeat, new FixedFrame(3), SolidDB.Var.Cl, 3);
        // S = 2*dWs/dC is turned into a matrix and wrapped to three dimensions. The info sets add
        // and noEval and places it in the stress group.
        model.define(SolidDB.Var.Sl, SolidFormulationUtil.wrapWithThreeDims(model, model.variable(SolidDB.Var.Ws).diff(Cl).scale("2").toMatrix()), standarPhysFeat.selection(), model.defaultInfo().add(true).noEval(true).group(SolidDB.Res.StressGroup.name()));

        Expression d = model.variable(SolidDomainDB.Var.d);
        Expression Wsvol = model.variable(SolidDB.Var.Wsvol);
        Expression pp = model.defineVariable(SolidDB.Var.pp, Wsvol.diff(d).neg() , standarPhysFeat.selection(), new Appl2Model.VarAssign[] {Appl2Model.VarAssign.Overwrite});
        // qq = 1/(dpp/dd). For example, if pp changes by 4 per unit of d, then qq = 0.25.
        model.defineVariable(SolidDB.Var.qq, pp.diff(d).inverse() , standarPhysFeat.selection(), new Appl2Model.VarAssign[] {Appl2Model.VarAssign.Overwrite});
    }

}
