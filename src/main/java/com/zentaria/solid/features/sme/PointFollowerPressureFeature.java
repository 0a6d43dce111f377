/*
 * Defines a point feature for follower pressure and follower loads that carries its own model
 * definition. getModels returns the feature itself, so its ModelDefinition methods declare the
 * fields and feature variables. Its single dimension comes from the dofs count given at
 * construction, and its frame is the spatial frame of the owning geometry. The displayed equations
 * are not built here but are delegated to a load feature two container levels up.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.ApplEnv;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.DefinitionBuilder;
import com.zentaria.applapi.EquationList;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.ModelDefinition;
import com.zentaria.applapi.SubEquation;
import com.zentaria.applapi.util.FrameRef;
import com.zentaria.applapi.util.SimpleFrameRef;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.util.license.LicenseType;

public class PointFollowerPressureFeature extends ApplFeatureBase implements ModelDefinition {
    /**
     * Sole entry of the dimension list; a value of zero or less also turns off the feature
     * variables and the scalar field.
     */
    protected int dofs;
    /**
     * Resource whose name keys the feature variables; it may be null, which disables them just
     * like a non-positive dofs.
     */
    protected SolidDB.Res resource;

    public PointFollowerPressureFeature(ApplEnvironment env, int dofs, SolidDB.Res resource) {
        super(SolidDB.Res.Phase, env);
        this.dofs = dofs;
        this.resource = resource;
    }

    @Override
    public int[] getDimensions(ApplEnv applEnv, int edim) {
        return new int[]{this.dofs};
    }

    @Override
    public ModelContributor[] getConstraints(PhysicsFeature physicsFeature, ApplEnv applEnv) {
        return new ModelContributor[0];
    }

    @Override
    public IApplFeature.Type getType() {
        return IApplFeature.Type.EXCLUSIVE;
    }

    @Override
    public FrameRef[] getFrames(PhysicsFeature physicsFeature) {
        // Uses the spatial frame of the geometry of the feature's application mode, not a material
        // frame.
        return new FrameRef[]{new SimpleFrameRef(FrameType.spatial.getFrame(physicsFeature.getApplmode().getGeom()))};
    }

    @Override
    public SubEquation[] getSubEquations(PhysicsFeature physicsFeature, ApplEnv applEnv) {
        return new SubEquation[0];
    }

    @Override
    public LicenseType[] licenseRequirements() {
        return new LicenseType[]{LicenseType.STRUCTURAL, LicenseType.MEMS, LicenseType.ACOUSTICS};
    }

    protected ModelDefinition[] getModels() {
        return new ModelDefinition[]{this};
    }

    @Override
    public void defineVariables(DefinitionBuilder builder, ApplEnv applEnv) {
        // Both conditions are required; for example, dofs 0 or a null resource leaves the builder
        // untouched. FPh is registered against the six force resources and FPhScalar against the
        // follower pressure and follower load resources.
        if (this.dofs > 0 && this.resource != null) {
            builder.addFeatureVariable(applEnv, SolidDB.Var.FPh.name(), this.resource.name(), new String[]{SolidDB.Res.ForceArea.name(), SolidDB.Res.ForceLength.name(), SolidDB.Res.ForceVolume.name(), SolidDB.Res.TotalForce.name(), SolidDB.Res.ForceVolumeEdge.name(), SolidDB.Res.ForceAreaFace.name()}, false);
            builder.addFeatureVariable(applEnv, SolidDB.Var.FPhScalar.name(), this.resource.name(), new String[]{SolidDB.Res.FollowerPressure.name(), SolidDB.Res.FollowerLoad.name()}, false);
        }
    }

    @Override
    public void defineConstraints(DefinitionBuilder builder, ApplEnv applEnv) {
    }

    @Override
    public void defineDisplay(DefinitionBuilder builder, ApplEnv applEnv) {
    }

    @Override
    public void declareFields(DefinitionBuilder builder, ApplEnv applEnv) {
        // FPh is always declared, but FPhScalar only under the same condition that defines its
        // feature variable.
        builder.declare(SolidDB.Var.FPh);
        if (this.dofs > 0 && this.resource != null) {
            builder.declare(SolidDB.Var.FPhScalar);
        }
    }

    @Override
    public void defineOutputs(DefinitionBuilder builder, ApplEnv applEnv) {
    }

    public EquationList buildEquations(StudyFeature studyFeature, PhysicsFeature physicsFeature, ApplEnv applEnv) {
        EquationList equations = new EquationList();
        // The equations come from the load feature that contains this point feature
        if (physicsFeature.getContainer().getContainer() instanceof PhysicsFeature) {
            // Only a grandparent that is a physics feature whose application feature is an
            // AbstractLoadFeature adds anything; otherwise the returned list is empty.
            PhysicsFeature ptFeat = (PhysicsFeature) physicsFeature.getContainer().getContainer();
            if (ptFeat.getApplfeature() instanceof AbstractLoadFeature) {
                AbstractLoadFeature load = (AbstractLoadFeature) ptFeat.getApplfeature();
                // Passes the grandparent feature, not this one, to the load's createSolver, with
                // the flag set to true.
                equations.add(load.createSolver(studyFeature, ptFeat, applEnv, true));
            }
        }
        return equations;
    }
}
