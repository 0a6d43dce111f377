/*
 * Defines the tensor b = I + grad u for each space dimension of the model, optionally expressed in
 * the feature's coordinate system, together with its component variables. Rotation and strain
 * outputs are added once after the loop.
 */
package com.zentaria.solid.constitutive;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.FeatureEnvironment;
import com.zentaria.applapi.FeatureLookup;
import com.zentaria.applapi.VariableDefiner;
import com.zentaria.applapi.util.ExpressionUtil;
import com.zentaria.applapi.util.SpaceDim;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.SolidDomainDB;
import com.zentaria.solid.util.SolidDB.Res;
import com.zentaria.solid.util.SolidFormulationUtil;

/**
 * Class for the deformation gradient, the identity plus the displacement gradient, for each space dimension.
 */
public class StrainEnergyVariables implements VariableDefiner {

    public StrainEnergyVariables() {
    }

    /**
     * The gradient is taken in the swapped dimension dimEnvEnd for both indices; the summed tensor
     * then has the spatial frame as its first index and dimEnvEnd as its second.
     */
    public void defineVariables(Appl2Model model, FeatureEnvironment modenv, PhysicsFeature f) {

        for (SpaceDim dimEnv : model.sDims()) {

            SpaceDim orgDimEnv = dimEnv;

            String crdSysName = FeatureLookup.coordSystemName(modenv, f, true);

            // Only a coordinate system other than the one named aD causes the dimension to be
            // re-expressed in the material frame of that system.
            if (!crdSysName.equals(VariableDB.ApiRes.aD.name())) dimEnv =
                    dimEnv.inSystem(f.getModel().coordSystem(crdSysName), FrameType.material);

            SpaceDim dimEnvEnd = dimEnv.swap();

            Expression duidxjDef = (Expression) model.quantity(PhysicalQuantityID.DISPLACEMENT,new String [0]);

            duidxjDef = duidxjDef.gradient(dimEnvEnd);

            duidxjDef.setSDims(new SpaceDim[] { dimEnvEnd, dimEnvEnd });

            // Axisymmetric terms are added to the gradient before the identity, so they become
            // part of b.
            SolidFormulationUtil.addAxisymmetricTerms(model, modenv, f, duidxjDef);

            Expression strain =
                    SolidFormulationUtil.createThreeByThreeTensor(modenv, new SpaceDim[] { dimEnvEnd }).plus(duidxjDef);

            strain.setSDims(new SpaceDim[] { modenv.getSDim(FrameType.spatial), dimEnvEnd });

            VariableInfo parent = model.defaultInfo().group(Res.StrainGroup.name());

            // The variable is registered under the original dimension rather than the transformed
            // one.
            model.defineVariableFor(SolidDomainDB.Var.b, strain, f.selection(), orgDimEnv,parent);

            Selection sel = f.selection();
            // Component variables are limited to the region where both the feature and the
            // dimension are selected.
            if (orgDimEnv.hasSelection()) sel = sel.intersection(orgDimEnv.selection(f.getEdim()));

            ExpressionUtil.addComponentVariables(model, f, sel, strain, SolidDomainDB.Var.b, SolidDomainDB.Var.b.name());
        }

        // Runs once, after all dimensions have been processed.
        SolidFormulationUtil.defineRotationStrainOutputs(model, f, modenv);
    }

}
