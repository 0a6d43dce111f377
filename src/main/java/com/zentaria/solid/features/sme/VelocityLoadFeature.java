/*
 * Applies a prescribed velocity on full-dimension domains and on their boundaries. Every
 * constraint, load and boundary contribution is delegated to one SpringDamperBase built from the
 * velocity variable v, the direction property, initial-displacement variables and a factor on v.
 * Each contributor request builds new instances, and boundary declarers also get a DimensionHelper
 * one dimension below the space dimension count. Equations come from the first-derivative
 * formulation on displacement, and the init hook runs both at creation and among the hooks.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.EquationDefinition;
import com.zentaria.applapi.FeatureContributor;
import com.zentaria.applapi.LoadContributor;
import com.zentaria.applapi.ParameterDeclarer;
import com.zentaria.applapi.helpers.DimensionHelper;
import com.zentaria.applapi.hooks.FeatureHook;
import com.zentaria.applapi.hooks.FeatureInitHook;
import com.zentaria.applapi.util.VariableFactor;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.damping.SpringDamperBase;
import com.zentaria.solid.equations.creep.SolidEquationFormatter;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.methods.ArrayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class VelocityLoadFeature extends StructuralBCFeature {
   /**
    * Environment captured at construction; addDimensionHelper reads its space dimension count.
    */
   protected ApplEnvironment owner;
   /**
    * Stays null unless the name constructor sets it; createVelocityDefinitions then falls back to
    * the Velocity description.
    */
   private String displayName;

   public VelocityLoadFeature(ApplEnvironment env) {
      this(SolidDB.Res.Velocity, env);
   }

   public VelocityLoadFeature(ApplEnvironment env, String name) {
      this(SolidDB.Res.Velocity, env);
      this.displayName = name;
   }

   protected VelocityLoadFeature(SolidDB.Res name, ApplEnvironment env) {
      super(name, env);
      this.owner = env;
   }

   /**
    * Appends the dimension to the feature name, so dims 2 gives the resource name followed by "2".
    */
   protected VelocityLoadFeature(SolidDB.Res name, int dims, ApplEnvironment env) {
      super(name.name() + dims, name.descr(), name.shortName(), env);
      this.owner = env;
   }

   /**
    * Space dimension and one below it, for example {3, 2} in a 3D model.
    */
   public int[] getDimensions(ApplEnvironment env, int sdim) {
      return new int[]{env.getSDimMax(), env.getSDimMax() - 1};
   }

   @Override
   public DomainType[] getDomainTypes(int sdim, ApplEnvironment env) {
      // At the boundary dimension both exterior and interior boundaries are allowed; other
      // dimensions use the superclass choice.
      return sdim == env.getSDimMax() - 1 ? new DomainType[]{DomainType.EXTERIOR_BOUNDARY, DomainType.INTERIOR_BOUNDARY} : super.getDomainTypes(sdim, env);
   }

   public FeatureContributor[] getContributors(PhysicsFeature feat, ApplEnvironment env) {
      return this.createVelocityDefinitions();
   }

   public IApplFeature.Type getType() {
      return IApplFeature.Type.EXCLUSIVE;
   }

   public LoadContributor[] getContributorLoads(PhysicsFeature feat, ApplEnvironment env) {
      return this.createVelocityDefinitions();
   }

   public LicenseType[] licenseRequirements() {
      return new LicenseType[]{LicenseType.MEMS, LicenseType.ACOUSTICS, LicenseType.STRUCTURAL_MECHANICS};
   }

   /**
    * The velocity definition comes first, followed by the dimension helper.
    */
   protected ParameterDeclarer[] getBoundaryContributions() {
      List helpers = new ArrayList();
      ArrayUtil.addAll(helpers, this.createVelocityDefinitions());
      this.addDimensionHelper(helpers);
      return (ParameterDeclarer[])helpers.toArray(new ParameterDeclarer[0]);
   }

   protected void addDimensionHelper(List<ParameterDeclarer> helpers) {
      helpers.add(new DimensionHelper(this.owner.getNSDims() - 1));
   }

   @Override
   public StructuralBCFeature.OverrideGroup[] getOverrideGroups() {
      // Falls in the constraint group, whereas the load features fall in the load group.
      return new StructuralBCFeature.OverrideGroup[]{StructuralBCFeature.OverrideGroup.CONSTR};
   }

   @Override
   protected FeatureHook[] getHooks(ApplEnvironment env, PhysicsFeature feat) {
      Vector hooks = new Vector();
      ArrayUtil.addAll(hooks, super.getHooks(env, feat));
      hooks.add(new FeatureInitHook(feat));
      return (FeatureHook[])hooks.toArray(new FeatureHook[0]);
   }

   @Override
   public void postCreateInit(PhysicsFeature feat) {
      super.postCreateInit(feat);
      (new FeatureInitHook(feat)).doHook();
   }

   /**
    * A new definition is built on every call, so the contributor, load and boundary lists each
    * hold separate objects that share the same display name and variables.
    */
   protected SpringDamperBase[] createVelocityDefinitions() {
      VariableFactor initMult = new VariableFactor(SolidDB.Var.v);
      return new SpringDamperBase[]{new SpringDamperBase(this.displayName != null ? this.displayName : SolidDB.Res.Velocity.descr(), SolidDB.Var.v, SolidDB.Res.Direction, SolidDB.Var.u0, SolidDB.Var.uInit, SolidDB.Var.utInit, 1, PhysicalQuantityID.DISPLACEMENT, initMult)};
   }

   public EquationDefinition createEquations(StudyFeature std, PhysicsFeature feat, ApplEnvironment env) {
      return SolidEquationFormatter.firstDerivativeEquations(std, feat, env, PhysicalQuantityID.DISPLACEMENT);
   }
}
