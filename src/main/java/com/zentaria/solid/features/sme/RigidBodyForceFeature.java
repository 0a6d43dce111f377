/*
 * Defines a contributing load feature that applies a rigid body force through a point of
 * application. The maximum space dimension minus one, fixed at construction, picks both the
 * sub-equation and the model. A load variant is used when it equals 2 and a force variant
 * otherwise, always paired with a DimensionModel of that dimension. Equations are built from the
 * feature two container levels up.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.ApplEnv;
import com.zentaria.applapi.bh;
import com.zentaria.applapi.FrameUtil;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.ModelDefinition;
import com.zentaria.applapi.SubEquation;
import com.zentaria.applapi.contrib.Contribution;
import com.zentaria.applapi.contrib.FeatureContribution;
import com.zentaria.applapi.models.DimensionModel;
import com.zentaria.applapi.util.FrameRef;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.damping.PointOfApplicationForce;
import com.zentaria.solid.damping.PointOfApplicationLoad;
import com.zentaria.solid.equations.creep.FeatureEquations;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.util.license.LicenseType;

import java.util.Arrays;
import java.util.Vector;

public class RigidBodyForceFeature extends StructuralBCFeature {
    /**
     * Maximum space dimension minus one, for example 2 in a 3D space; it drives the variant choice
     * and the dimension list.
     */
    private int spatialDim;

    protected RigidBodyForceFeature(ApplEnv applEnv) {
        super(SolidDB.Res.RigidBodyForce, applEnv);
        this.spatialDim = applEnv.getSDimMax() - 1;
    }

    @Override
    public StructuralBCFeature.OverrideGroup[] getOverrideGroups() {
        return new StructuralBCFeature.OverrideGroup[]{StructuralBCFeature.OverrideGroup.LOAD};
    }

    public int[] getDimensions(ApplEnv applEnv, int domainDim) {
        // Lists -1 together with the stored dimension; domainDim is ignored.
        return new int[]{-1, this.spatialDim};
    }

    public ModelContributor[] getConstraints(PhysicsFeature physicsFeat, ApplEnv applEnv) {
        return new ModelContributor[0];
    }

    public IApplFeature.Type getType() {
        return IApplFeature.Type.CONTRIBUTING;
    }

    public SubEquation[] getSubEquations(PhysicsFeature physicsFeat, ApplEnv applEnv) {
        // Must stay in step with getModels: with spatialDim 2 both use PointOfApplicationLoad,
        // otherwise both use PointOfApplicationForce.
        return this.spatialDim == 2 ? new SubEquation[]{new PointOfApplicationLoad()} : new SubEquation[]{new PointOfApplicationForce()};
    }

    protected ModelDefinition[] getModels() {
        return this.spatialDim == 2
                ? new ModelDefinition[]{new PointOfApplicationLoad(), new DimensionModel(this.spatialDim, false)}
                : new ModelDefinition[]{new PointOfApplicationForce(), new DimensionModel(this.spatialDim, false)};
    }

    public LicenseType[] licenseRequirements() {
        return new LicenseType[]{LicenseType.STRUCTURAL, LicenseType.MEMS};
    }

    @Override
    public FrameRef[] getFrames(PhysicsFeature physicsFeat) {
        return new FrameRef[]{FrameUtil.frameOf(physicsFeat, FrameType.material)};
    }

    @Override
    protected Contribution[] getContributions(ApplEnv applEnv, PhysicsFeature physicsFeat) {
        // Copies the parent's contributions into a mutable list so one FeatureContribution for
        // this physics feature can be appended.
        Vector<Contribution> contribs = new Vector<Contribution>(Arrays.asList(super.getContributions(applEnv, physicsFeat)));
        contribs.add(new FeatureContribution(physicsFeat));
        return contribs.toArray(new Contribution[0]);
    }

    public LicenseType[] getModeLicenses(IApplMode applMode) {
        // Differs from licenseRequirements by also listing acoustics.
        return new LicenseType[]{LicenseType.ACOUSTICS, LicenseType.STRUCTURAL, LicenseType.MEMS};
    }

    public bh buildEquations(StudyFeature studyFeature, PhysicsFeature physicsFeat, ApplEnv applEnv) {
        // Assumes the grandparent container is a PhysicsFeature; any other type makes the cast
        // throw ClassCastException.
        PhysicsFeature pointOfApplicationLabel = (PhysicsFeature) physicsFeat.getContainer().getContainer();
        return new FeatureEquations(studyFeature, pointOfApplicationLabel, physicsFeat, applEnv);
    }
}
