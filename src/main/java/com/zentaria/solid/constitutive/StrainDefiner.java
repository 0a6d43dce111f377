/*
 * Defines the small-strain tensor of a solid for each space frame, together with its vector forms,
 * the initial-strain hooks, the volumetric strain and the volume ratio. For each frame, the
 * displacement gradient is taken in the feature's coordinate system, axisymmetric terms are added,
 * and the result is symmetrized. Under geometric nonlinearity a quadratic gradient term is added
 * unless parameter b is "1". The initial strains eil and eiel start at zero, and the elastic
 * strain vector eel is defined from them.
 */
package com.zentaria.solid.constitutive;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplUtil;
import com.zentaria.applapi.FeatureVariableDefiner;
import com.zentaria.applapi.PhysicsEnvironment;
import com.zentaria.applapi.util.ExprUtil;
import com.zentaria.applapi.util.FixedSpaceDim;
import com.zentaria.applapi.util.SpaceDim;
import com.zentaria.applapi.variables.TensorExpr;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.VectorExpr;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.SolidDomainDB;
import com.zentaria.physics.util.StrainUtil;
import com.zentaria.solid.util.SolidDB.Res;
import com.zentaria.solid.util.SolidDB.Var;
import com.zentaria.solid.util.SolidFormulationUtil;
import com.zentaria.solid.util.SymmetricSmeTensor;

public class StrainDefiner implements FeatureVariableDefiner {
    public void defineVariables(Appl2Model m, PhysicsEnvironment env, PhysicsFeature feat) {
        SpaceDim[] databc = m.spaceDims();
        SpaceDim[] dims = databc;
        int count = databc.length;

        for (int i = 0; i < count; ++i) {
            SpaceDim aps = dims[i];
            SpaceDim selectedGroup = aps;
            String frameName = ApplUtil.coordSystemTag(env, feat, true);
            // Unless the feature's coordinate-system tag is aD, the frame is re-expressed in that
            // coordinate system on the material frame before differentiating.
            if (!frameName.equals(VariableDB.ApiRes.aD.name())) {
                selectedGroup = aps.inCoordSystem(feat.getModel().coordSystem(frameName), FrameType.material);
            }

            SpaceDim mapping = selectedGroup.derivativeDim();
            TensorExpr u = (TensorExpr)m.quantity(PhysicalQuantityID.DISPLACEMENT, new String[0]);
            u = u.gradient(mapping);
            // The gradient is set to be square over the derivative dimension, so the transpose and
            // the matrix products below line up.
            u.setDims(new SpaceDim[]{mapping, mapping});
            SolidFormulationUtil.addAxisymmetricTerms(m, env, feat, u);
            // The symmetric part 0.5*(grad u + grad u^T) is the linear strain.
            SymmetricSmeTensor strain = new SymmetricSmeTensor(u.plus(u.transpose()).timesExpr("0.5"));
            if (m.geometricNonlinearity() && (!feat.hasParam(SolidDomainDB.Res.b.name()) || !feat.getString(SolidDomainDB.Res.b.name()).equals("1"))) {
                // add the quadratic displacement gradient term of the large strain measure
                TensorExpr JmT = SolidFormulationUtil.createThreeByThreeTensorAlt(env, mapping);
                strain = new SymmetricSmeTensor(strain.plus(u.transpose().times(JmT).times(u).timesExpr("0.5")));
            }

            TensorExpr strainTensor = StrainUtil.tensorForm(strain, feat);
            VariableInfo vi = m.newVarInfo().group(Res.StrainGroup.name());
            m.defineFrameVar(Var.e, new SymmetricSmeTensor(strainTensor), feat.selection(), aps, vi);
            VectorExpr strainVector = SolidFormulationUtil.wrapWithThreeDims(m, StrainUtil.vectorForm(strain, feat));
            // vi is modified in place, so the add flag set here also applies to each later
            // definition that reuses vi, until the call that turns it off for evol.
            vi.add(true);
            m.defineFrameVectorVar(Var.el, strainVector, feat.selection(), aps, vi);
            m.defineFrameVectorVar(Var.eel, strainVector, feat.selection(), aps, vi);
            // The identity matrix times zero gives a 3x3 zero tensor, so both initial-strain
            // vectors default to zero on the feature selection.
            TensorExpr initialStrains = ExprUtil.identity(3, new SpaceDim[]{new FixedSpaceDim(3)}).timesExpr("0");
            VectorExpr initialStrainVector = SolidFormulationUtil.wrapWithThreeDims(m, initialStrains);
            // The rightHandSide flag is on only for eil and is turned off again before eel is
            // defined.
            vi.rightHandSide(true);
            TensorExpr eil = m.defineFrameVectorVar(Var.eil, initialStrainVector, feat.selection(), aps, vi);
            TensorExpr eiel = m.defineFrameVectorVar(Var.eiel, initialStrainVector, feat.selection(), aps, m.newVarInfo().doPlot(false).add(true));
            vi.rightHandSide(false);
            // The elastic strain vector eel is defined again here as -eil - eiel.
            TensorExpr eel = eil.negate().minus(eiel);
            m.defineFrameVectorVar(Var.eel, SolidFormulationUtil.wrapWithThreeDims(m, eel), feat.selection(), aps, vi);
            TensorExpr jmt = SolidFormulationUtil.createThreeByThreeTensorAlt(env, mapping);
            // The volumetric strain is the trace of the 3x3 tensor from
            // createThreeByThreeTensorAlt multiplied by the strain.
            TensorExpr evol = jmt.times(strain).trace();
            m.defineFrameVar(Var.evol, evol, feat.selection(), aps, vi.add(false));
            TensorExpr Jt = SolidFormulationUtil.createSpatialMaterialTensor(env, m, feat, SolidDomainDB.Var.b);
            // The volume ratio d is the determinant of Jt times that same 3x3 tensor; FeatureMaker
            // divides by it in its axisymmetric-or-hyperelastic branch.
            TensorExpr infJ = Jt.times(SolidFormulationUtil.createThreeByThreeTensorAlt(env, mapping)).det();
            vi = m.newVarInfo().group(Res.StrainGroup.name() + "/" + Res.StrainInvariants.descr());
            m.defineFrameDomainVar(SolidDomainDB.Var.d, infJ, feat.selection(), aps, vi);
        }

    }
}
