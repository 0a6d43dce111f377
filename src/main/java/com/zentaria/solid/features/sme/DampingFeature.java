/*
 * Contributes damping to a solid material model. The DampingType property selects Rayleigh damping
 * or an isotropic, orthotropic or anisotropic loss factor, and the load makers and equation
 * components handed back follow that choice. The model string given at construction decides which
 * material makers and property contributors are offered: orthotropic and anisotropic ones appear
 * only for the linear elastic model or a shell-family mode. Equations and feature handlers are
 * built against the grandparent container, the feature two container levels above this one.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.EquationComponent;
import com.zentaria.applapi.EquationGroup;
import com.zentaria.applapi.LoadMaker;
import com.zentaria.applapi.MaterialMaker;
import com.zentaria.applapi.MessageEquation;
import com.zentaria.applapi.PropertyContributor;
import com.zentaria.applapi.PropertyList;
import com.zentaria.applapi.feature.ApplFeature;
import com.zentaria.applapi.handlers.FeatureHandler;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsMessages;
import com.zentaria.physics.util.PiezoDB;
import com.zentaria.solid.damping2.AnisotropicDampingFeature;
import com.zentaria.solid.damping2.LossFactorDamping;
import com.zentaria.solid.damping2.OrthotropicDampingFeature;
import com.zentaria.solid.damping2.RayleighDampingFeature;
import com.zentaria.solid.equations.stress.DampingEquation;
import com.zentaria.solid.equations.creep.ElasticityEquation;
import com.zentaria.solid.equations.creep.StiffnessMatrixEquation;
import com.zentaria.solid.events.PiezoOptionHandler;
import com.zentaria.solid.events.SolidModelHandler;
import com.zentaria.solid.util.ShellVariableUtil;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.methods.CollectionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

public class DampingFeature extends ApplFeature implements PropertyContributor {
   /**
    * Kept so that getMaterialMakers and getPropertyContributors can test for a shell-family mode
    * after construction.
    */
   private ApplContext context;
   /**
    * Material model name. It is compared against the linear elastic and PiezoDB z resource names
    * and is passed to every LossFactorDamping created here.
    */
   private String model;
   /**
    * The single index reported by getIndices. It comes from the context unless the three-argument
    * constructor replaces it.
    */
   private int sdimMax;

   public DampingFeature(ResourceDataBase base, ApplContext context, String model) {
      super(base, context);
      this.context = context;
      this.model = model;
      this.sdimMax = context.getSDimMax();
   }

   public DampingFeature(ApplContext context, String model) {
      this(SolidDB.Res.Damping, context, model);
   }

   public DampingFeature(ApplContext context, String model, int sdimMax) {
      this(SolidDB.Res.Damping, context, model);
      // Runs after the chained constructor has stored context.getSDimMax(), so the caller's value
      // replaces it.
      this.sdimMax = sdimMax;
   }

   public int[] getIndices(ApplContext context, int entityDim) {
      return new int[]{this.sdimMax};
   }

   public IApplFeature.Type getType() {
      return IApplFeature.Type.CONTRIBUTING;
   }

   public EquationComponent[] getEquationComponents(PhysicsFeature feature, ApplContext context) {
      // Only Rayleigh damping adds an equation component; every loss-factor type, and any other
      // DampingType value, yields an empty array.
      return (EquationComponent[])(feature.getString(SolidDB.Res.DampingType.name()).equals(SolidDB.Res.RayleighDamping.name())?new EquationComponent[]{new RayleighDampingFeature()}:new EquationComponent[0]);
   }

   public LoadMaker[] getLoadMakers(PhysicsFeature feature, ApplContext context) {
      String dampingType = feature.getString(SolidDB.Res.DampingType.name());
      // Maps each of the four damping types to one load maker. A DampingType value outside these
      // four gives an empty array.
      return (LoadMaker[])(dampingType.equals(SolidDB.Res.RayleighDamping.name())?new LoadMaker[]{new RayleighDampingFeature()}:(dampingType.equals(SolidDB.Res.IsotropicLossFactor.name())?new LoadMaker[]{new LossFactorDamping(this.model)}:(dampingType.equals(SolidDB.Res.OrthotropicLossFactor.name())?new LoadMaker[]{new OrthotropicDampingFeature()}:(dampingType.equals(SolidDB.Res.AnisotropicLossFactor.name())?new LoadMaker[]{new AnisotropicDampingFeature()}:new LoadMaker[0]))));
   }

   public LicenseType[] licenseRequirements() {
      return new LicenseType[0];
   }

   public MaterialMaker[] getMaterialMakers() {
      Vector makers = new Vector();
      makers.add(new LossFactorDamping(this.model));
      // The loss-factor maker is offered for every model. For example, a linear elastic model in a
      // non-shell mode yields the loss factor, orthotropic and anisotropic makers. The model test
      // and the shell test are independent, so a linear elastic model in a shell-family mode gets
      // the orthotropic and anisotropic makers twice.
      if(this.model.equals(SolidDB.Res.LinearElasticModel.name())) {
         makers.add(new OrthotropicDampingFeature());
      }

      if(this.model.equals(SolidDB.Res.LinearElasticModel.name())) {
         makers.add(new AnisotropicDampingFeature());
      }

      if(ShellVariableUtil.isShellFamilyMode(this.context)) {
         makers.add(new OrthotropicDampingFeature());
         makers.add(new AnisotropicDampingFeature());
      }

      return (MaterialMaker[])makers.toArray(new MaterialMaker[makers.size()]);
   }

   protected PropertyContributor[] getPropertyContributors() {
      Vector contributors = new Vector();
      // This feature is listed first, followed by the same maker set that getMaterialMakers
      // builds, and the Rayleigh contributor is appended last in every case.
      contributors.add(this);
      contributors.add(new LossFactorDamping(this.model));
      if(this.model.equals(SolidDB.Res.LinearElasticModel.name())) {
         contributors.add(new OrthotropicDampingFeature());
      }

      if(this.model.equals(SolidDB.Res.LinearElasticModel.name())) {
         contributors.add(new AnisotropicDampingFeature());
      }

      if(ShellVariableUtil.isShellFamilyMode(this.context)) {
         contributors.add(new OrthotropicDampingFeature());
         contributors.add(new AnisotropicDampingFeature());
      }

      contributors.add(new RayleighDampingFeature());
      return (PropertyContributor[])contributors.toArray(new PropertyContributor[contributors.size()]);
   }

   public void applyDefaults(PropertyList properties, ApplContext context) {
   }

   public void setDefaultDampingType(PropertyList properties, ApplContext context) {
      // Rayleigh damping is the default type, which is also the only type for which
      // getEquationComponents returns a component.
      properties.setDefault(SolidDB.Res.DampingType.name(), SolidDB.Res.RayleighDamping.name());
   }

   public void applyPresets(PropertyList properties, ApplContext context) {
   }

   public void setDampingTypeLabel(PropertyList properties, ApplContext context) {
      properties.setDescription(SolidDB.Res.DampingType.name(), SolidDB.Res.DampingType.descr());
   }

   public void applyOptions(PropertyList properties, ApplContext context) {
   }

   @Override
   public String[] getOverwrittenBy(IApplMode mode, int entityDim) {
      // The base list is copied into an ArrayList before appending, because Arrays.asList returns
      // a fixed-size view that rejects add.
      ArrayList names = new ArrayList(Arrays.asList(super.getOverwrittenBy(mode, entityDim)));
      names.add(SolidDB.Res.Damping.name());
      return (String[])names.toArray(new String[names.size()]);
   }

   @Override
   public String[] getOverwrites(IApplMode mode, int entityDim) {
      // Same pattern as getOverwrittenBy, so the Damping name appears in both the overwrites list
      // and the overwritten-by list.
      ArrayList names = new ArrayList(Arrays.asList(super.getOverwrites(mode, entityDim)));
      names.add(SolidDB.Res.Damping.name());
      return (String[])names.toArray(new String[names.size()]);
   }

   // Without any damping equation only a message entry is added.
   public EquationGroup createEquations(StudyFeature study, PhysicsFeature feature, ApplContext context) {
      EquationGroup equations = new EquationGroup();
      // Built before branching because its equation count decides the path; it joins the group
      // only on the nonempty path.
      DampingEquation dampingEquation = new DampingEquation(study, feature, context);
      if(dampingEquation.getEquationCount() < 1) {
         equations.add(new MessageEquation(PhysicsMessages.getMessage()));
      } else {
         // Order is elasticity, stiffness matrix, then damping. The first two are built from the
         // grandparent container feature, while the damping equation was built from this feature.
         equations.add(new ElasticityEquation(study, (PhysicsFeature)feature.getContainer().getContainer(), feature, context));
         equations.add(new StiffnessMatrixEquation((PhysicsFeature)feature.getContainer().getContainer()));
         equations.add(dampingEquation);
      }

      return equations;
   }

   @Override
   protected final FeatureHandler[] getFeatureParts(ApplContext context, PhysicsFeature feature) {
      Vector parts = new Vector();
      // Base-class handlers come first, and exactly one model-specific handler is appended after
      // them.
      CollectionUtil.addAll(parts, super.getFeatureParts(context, feature));
      // The z resource name of PiezoDB selects the piezo option handler; every other model string
      // gets the solid model handler. Both receive this feature and its grandparent container.
      if(this.model.equals(PiezoDB.Res.z.name())) {
         parts.add(new PiezoOptionHandler(feature, (PhysicsFeature)feature.getContainer().getContainer()));
      } else {
         parts.add(new SolidModelHandler(feature, (PhysicsFeature)feature.getContainer().getContainer()));
      }

      return (FeatureHandler[])parts.toArray(new FeatureHandler[0]);
   }
}
