/*
 * Applies a moment load at one dimension below the space dimension, choosing the 3D or the planar
 * moment load maker by that dimension. Equations come from FeatureEquations built against the
 * grandparent container. When the dimension is 2, a physics feature handler and a dimension
 * contributor fixed at 2 are added as well.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.EquationComponent;
import com.zentaria.applapi.EquationGroup;
import com.zentaria.applapi.FrameUtil;
import com.zentaria.applapi.LoadMaker;
import com.zentaria.applapi.PropertyContributor;
import com.zentaria.applapi.handlers.FeatureHandler;
import com.zentaria.applapi.handlers.PhysicsFeatureHandler;
import com.zentaria.applapi.properties.DimensionPropertyContributor;
import com.zentaria.applapi.util.FrameSetting;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.damping.MomentLoad;
import com.zentaria.solid.boundary.makers.MomentLoad2D;
import com.zentaria.solid.equations.creep.FeatureEquations;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.util.license.LicenseType;

import java.util.Arrays;
import java.util.Vector;

public class RigidBodyMomentFeature extends StructuralBCFeature {
   /**
    * One less than the maximum space dimension: 2 in a 3D model and 1 in a 2D model. Every
    * dimension branch below tests for 2.
    */
   protected int dim;

   protected RigidBodyMomentFeature(ApplContext context) {
      super(SolidDB.Res.RigidBodyMoment, context);
      this.dim = context.getSDimMax() - 1;
   }

   @Override
   public StructuralBCFeature.OverrideGroup[] getOverrideGroups() {
      return new StructuralBCFeature.OverrideGroup[]{StructuralBCFeature.OverrideGroup.LOAD};
   }

   public int[] getIndices(ApplContext context, int entityDim) {
      // Reports -1 followed by the boundary dimension, for example {-1, 2} in a 3D model.
      return new int[]{-1, this.dim};
   }

   public EquationComponent[] getEquationComponents(PhysicsFeature feature, ApplContext context) {
      return new EquationComponent[0];
   }

   public IApplFeature.Type getType() {
      return IApplFeature.Type.CONTRIBUTING;
   }

   public LoadMaker[] getLoadMakers(PhysicsFeature feature, ApplContext context) {
      // A dim of 2 uses MomentLoad; any other value, such as 1 in a 2D model, uses MomentLoad2D.
      return (LoadMaker[])(this.dim == 2?new LoadMaker[]{new MomentLoad()}:new LoadMaker[]{new MomentLoad2D()});
   }

   protected PropertyContributor[] getContributions() {
      // The 3D branch pairs the moment load with a dimension contributor fixed at 2; the planar
      // branch has only MomentLoad2D.
      return (PropertyContributor[])(this.dim == 2?new PropertyContributor[]{new MomentLoad(), new DimensionPropertyContributor(2)}:new PropertyContributor[]{new MomentLoad2D()});
   }

   public LicenseType[] licenseRequirements() {
      return new LicenseType[]{LicenseType.w, LicenseType.o};
   }

   @Override
   public FrameSetting[] getFrames(PhysicsFeature feature) {
      return new FrameSetting[]{FrameUtil.createFrame(feature, FrameType.material)};
   }

   @Override
   protected FeatureHandler[] getFeatureParts(ApplContext context, PhysicsFeature feature) {
      // Base handlers are copied into a mutable Vector so that the physics feature handler can be
      // appended.
      Vector parts = new Vector(Arrays.asList(super.getFeatureParts(context, feature)));
      if (this.dim == 2) {
         parts.add(new PhysicsFeatureHandler(feature));
      }

      return (FeatureHandler[])parts.toArray(new FeatureHandler[0]);
   }

   public LicenseType[] getModeLicenses(IApplMode mode) {
      // Lists one more license type than licenseRequirements.
      return new LicenseType[]{LicenseType.f, LicenseType.w, LicenseType.o};
   }

   public EquationGroup createEquations(StudyFeature study, PhysicsFeature feature, ApplContext context) {
      // The equations are built for the feature two container levels up, with this feature passed
      // alongside it.
      PhysicsFeature container = (PhysicsFeature)feature.getContainer().getContainer();
      return new FeatureEquations(study, container, feature, context);
   }
}
