/*
 * Derives strain measures from the tensor b: the product C, the Green-Lagrange strain in Voigt and
 * reduced forms, the volume ratios, the elastic tensor Cel, and Cel's plain and isochoric
 * invariants. Green strain invariants are then computed from those invariants. Each result is
 * defined as a named variable, and later expressions reuse the defined variables rather than the
 * raw expressions. Fii is defined as the identity, so Ji is 1, Jel equals d, and Cel equals Cl.
 * The Cel variable is finally handed to defineStchelpOutputs.
 */
package com.zentaria.solid.constitutive;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.FeatureEnvironment;
import com.zentaria.applapi.VariableDefiner;
import com.zentaria.applapi.util.MatrixSize;
import com.zentaria.applapi.util.SpaceDim;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.MatrixExpression;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.SolidDomainDB;
import com.zentaria.physics.util.TensorForms;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidDB.Res;
import com.zentaria.solid.util.SolidDB.Var;
import com.zentaria.solid.util.SolidFormulationUtil;
import com.zentaria.solid.util.SymmetricSmeTensor;

/**
 * Class for defining the strain tensors and strain invariants, calculated from the
 * material-frame and spatial-frame tensors.
 */
public class StrainInvariantVariables implements VariableDefiner {

    public void defineVariables(Appl2Model m, FeatureEnvironment fenv, PhysicsFeature f) {
        Expression fiiMatrix = SolidFormulationUtil.createSpatialMaterialTensor(
            fenv, m, f, SolidDomainDB.Var.b
        );

        VariableInfo strainGroup = m.defaultInfo().group(Res.StrainGroup.name());

        Expression spatialEye = SolidFormulationUtil.createThreeByThreeTensorAlt(fenv, fenv.getSDim(FrameType.spatial));

        // x = F^T·(spatial tensor)·F, contracted through the spatial-frame tensor; for a stretch
        // of 2 along one axis, x = diag(4,1,1).
        MatrixExpression x = new MatrixExpression(fiiMatrix.transpose().times(spatialEye).times(fiiMatrix));
        SpaceDim[] defDim = { fenv.getSDim(FrameType.material)};
        Expression eye = SolidFormulationUtil.createThreeByThreeTensor(fenv, defDim);
        // Green-Lagrange strain 0.5(x - I); the example above gives diag(1.5,0,0).
        Expression greenStrain = new Expression("0.5").times(x.minus(eye));
        Expression voigtStrain = TensorForms.toVoigt(greenStrain, f);
        m.defineVariable(
            Var.e, new SymmetricSmeTensor(voigtStrain),
            f.selection(), strainGroup
        );

        MatrixExpression voigtStrainMat = SolidFormulationUtil.wrapWithThreeDims(
            m, TensorForms.reduce(greenStrain,f)
        );
        m.defineVariable(
            Var.el, voigtStrainMat,
            f.selection(), strainGroup.copy().add(true)
        );

        // Cl is x wrapped as a 3-by-3 matrix.
        MatrixExpression E_voigt = new MatrixExpression(x,
                new MatrixSize(3));

        MatrixExpression cvoigt = new MatrixExpression(m.defineVariable(Var.Cl, E_voigt, f.selection(), strainGroup));

        VariableInfo invariantGroup = m.defaultInfo().group(
                Res.StrainGroup.name() + "/" + Res.StrainInvariants.descr()
        );
        Expression spaceEye = SolidFormulationUtil.createThreeByThreeTensorAlt(fenv, m.defaultSDim());
        // d = sqrt(det C); for diag(4,1,1) the determinant is 4, so d = 2.
        Expression exp = spaceEye.times(cvoigt).det().apply("sqrt");
        Expression jdVar = m.defineVariable(
            SolidDomainDB.Var.d, exp,
            f.selection(), invariantGroup
        );
        // Fii is defined here as the 3-by-3 identity in the default dimension.
        Expression eyematrix = SolidFormulationUtil.createThreeByThreeTensor(fenv, new SpaceDim[]{m.defaultSDim()});
        Expression F = m.defineVariable(
            Var.Fii, eyematrix,
            f.selection(), strainGroup
        );

        // Ji = 1/det(Fii), which is 1 for the identity above.
        Expression Jdef = new Expression("1").divide(spaceEye.times(F).det());
        m.defineVariable(
            SolidDB.Var.Ji, Jdef,
            f.selection(), invariantGroup
        );

        //Volume ratio
        Expression Jelvar = m.defineVariable(
            Var.Jel, jdVar.divide(Jdef),
            f.selection(), invariantGroup
        );

        // Cel = Fii^T·Cl·Fii, with the default-dimension tensor placed between each pair of
        // factors; with the identity Fii it equals Cl.
        MatrixExpression Cmatrix = new MatrixExpression(F.transpose().times(spaceEye).times(cvoigt).times(spaceEye).times(F));
        MatrixExpression test = new MatrixExpression(Cmatrix,new MatrixSize(3));
        Expression CmatrixVar = m.defineVariable(
            SolidDB.Var.Cel, test,
            f.selection(), strainGroup
        );

        Expression eelexpr = new Expression("0.5").times(CmatrixVar.minus(eye));

        MatrixExpression eelvoigt = SolidFormulationUtil.wrapWithThreeDims(m, eelexpr);
        m.defineVariable(
            SolidDB.Var.eel, eelvoigt,
            f.selection(), strainGroup.copy().add(true)
        );

        Expression cT = spaceEye.times(CmatrixVar).trace();

        // I1 = tr(Cel), I2 = 0.5(I1^2 - Cel:Cel), I3 = det(Cel); for diag(4,1,1) this gives I1 =
        // 6, Cel:Cel = 18, I2 = 9 and I3 = 4.
        Expression icT1 = m.defineVariable(SolidDB.Var.I1Cel, cT, f.selection(), invariantGroup);
        Expression icT2 = icT1.pow("2").minus(
                spaceEye.times(CmatrixVar).times(spaceEye).doubleDot(CmatrixVar)
        ).multiply("0.5");
        Expression icT2var = m.defineVariable(SolidDB.Var.I2Cel, icT2, f.selection(), invariantGroup);
        Expression icT3 = spaceEye.times(CmatrixVar).det();
        Expression icT3var = m.defineVariable(SolidDB.Var.I3Cel, icT3, f.selection(), invariantGroup);

        // Scaling by Jel^(-2/3) gives the isochoric tensor; its first and second invariants scale
        // by Jel^(-2/3) and Jel^(-4/3).
        Expression cInewExpr = Jelvar.pow("-2/3").times(CmatrixVar);
        MatrixExpression cInewMatrix = new MatrixExpression(cInewExpr);
        m.defineVariable(SolidDB.Var.CI, cInewMatrix, f.selection(), strainGroup);
        Expression cInewIN1Expr = Jelvar.pow("-2/3").times(icT1);
        Expression cInewIN1 = m.defineVariable(SolidDB.Var.I1CIel, cInewIN1Expr, f.selection(), invariantGroup);
        Expression cInewIN2Expr = Jelvar.pow("-4/3").times(icT2var);
        Expression cInewIN2 = m.defineVariable(SolidDB.Var.I2CIel, cInewIN2Expr, f.selection(), invariantGroup);

        // I1e = 0.5(I1 - 3) gives 1.5 for the example, which is the trace of diag(1.5,0,0).
        Expression eeIN1 = icT1.subtract("3").multiply("0.5");
        m.defineVariable(SolidDB.Var.I1eel, eeIN1, f.selection(), invariantGroup);

        // I2e = 0.25(I2 + 3 - 2*I1) = 0.25(9 + 3 - 12) = 0 for the example, because only one
        // strain component is nonzero.
        Expression eeIN2 = icT2var.add("3").minus(icT1.multiply("2")).multiply("0.25");
        m.defineVariable(SolidDB.Var.I2eel, eeIN2, f.selection(), invariantGroup);

        // I3e = 0.125(I3 - I2 + I1 - 1) = 0.125(4 - 9 + 6 - 1) = 0 for the example.
        Expression eeIN3 = icT3var.minus(icT2var).plus(icT1).subtract("1").multiply("0.125");
        m.defineVariable(SolidDB.Var.I3eel, eeIN3, f.selection(), invariantGroup);

        // The same relations are applied to the isochoric invariants.
        Expression eeelI1 = cInewIN1.subtract("3").multiply("0.5");
        m.defineVariable(SolidDB.Var.I1eIel, eeelI1, f.selection(), invariantGroup);

        Expression eeelI2 = cInewIN2.add("3").minus(cInewIN1.multiply("2")).multiply("0.25");
        m.defineVariable(SolidDB.Var.I2eIel, eeelI2, f.selection(), invariantGroup);

        // The third isochoric strain invariant is built here as 0.125(I1iso - I2iso).
        Expression eeelI3 = cInewIN1.minus(cInewIN2).multiply("0.125");
        m.defineVariable(SolidDB.Var.I3eIel, eeelI3, f.selection(), invariantGroup);
        
        SolidFormulationUtil.defineStchelpOutputs(m, f, fenv, new MatrixExpression(CmatrixVar));
    }
}
