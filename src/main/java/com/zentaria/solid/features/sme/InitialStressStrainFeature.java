/*
 * Defines a contributing sub-feature that declares symmetric matrix inputs for an initial stress
 * and an initial strain. It supplies an initial-strain module and a stress recompute module, and
 * chooses its equation display by the feature two levels up in the container chain. The class acts
 * as its own property definer, but of those callbacks only declareParameters does anything.
 * Creation runs a PhysicsFeatureHook once, and that kind of hook is also added after the inherited
 * hooks. Both license collectors replace whatever the list held with one scaling-system entry.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.FeatureContributor;
import com.zentaria.applapi.PhysicsModule;
import com.zentaria.applapi.PropertyDefiner;
import com.zentaria.applapi.PropertyScheme;
import com.zentaria.applapi.SubFeature;
import com.zentaria.applapi.hooks.Hook;
import com.zentaria.applapi.hooks.PhysicsFeatureHook;
import com.zentaria.applapi.properties.CommonProperties;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.nativeutil.properties.PropAnnotationInfo;
import com.zentaria.physics.util.PiezoDB;
import com.zentaria.solid.equations.stress.StressEquation;
import com.zentaria.solid.equations.creep.ElasticityEquation;
import com.zentaria.solid.constitutive.InitialStrain;
import com.zentaria.solid.stress.StressRecompute;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.util.license.LicenseItem;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.license.ScalingSysLicenses;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class InitialStressStrainFeature extends SubFeature implements PropertyDefiner {
   public InitialStressStrainFeature(ApplMode mode) {
      super(SolidDB.Res.InitialStressandStrain, mode);
   }

   public int[] getSpaceDimensions(ApplMode mode, int level) {
      return new int[]{mode.getSDimMax()};
   }

   public FeatureContributor[] getFeatureContributors(PhysicsFeature feature, ApplMode mode) {
      // An empty array is returned, so this feature supplies no contributor objects.
      return new FeatureContributor[0];
   }

   public IApplFeature.Type getType() {
      return IApplFeature.Type.CONTRIBUTING;
   }

   public PhysicsModule[] getPhysicsModules(PhysicsFeature feature, ApplMode mode) {
      return new PhysicsModule[]{new InitialStrain(), new StressRecompute()};
   }

   public LicenseType[] licenseRequirements() {
      return new LicenseType[]{LicenseType.STRUCTURAL_MECHANICS, LicenseType.ACOUSTICS, LicenseType.MEMS};
   }

   protected PropertyDefiner[] getDefaultComponents() {
      // The feature itself defines the two matrix parameters, and common properties come after it.
      return new PropertyDefiner[]{this, new CommonProperties()};
   }

   public void setupVisibility(PropertyScheme scheme, ApplMode mode) {
   }

   public void setupLayout(PropertyScheme scheme, ApplMode mode) {
   }

   public void addParameterGroup(PropertyScheme scheme, ApplMode mode) {
   }

   public void declareParameters(PropertyScheme scheme, ApplMode mode) {
      // Both tensors are edited as matrix fields with symmetric entry, so an off-diagonal value is
      // entered once for both positions.
      scheme.addProperty(SolidDB.Var.Sil).setDescr(SolidDB.Res.InitialStress.descr()).annotate().editField().setMatrix(true).setSymmetry(PropAnnotationInfo.EditFieldInfo.MatrixSymmetry.SYMMETRIC);
      scheme.addProperty(SolidDB.Var.eil).setDescr(SolidDB.Res.InitialStrain.descr()).annotate().editField().setMatrix(true).setSymmetry(PropAnnotationInfo.EditFieldInfo.MatrixSymmetry.SYMMETRIC);
   }

   public void setupAppearance(PropertyScheme scheme, ApplMode mode) {
   }

   @Override
   protected Hook[] getHooks(ApplMode mode, PhysicsFeature feature) {
      Vector hooks = new Vector(Arrays.asList(super.getHooks(mode, feature)));
      hooks.add(new PhysicsFeatureHook(feature));
      return (Hook[])hooks.toArray(new Hook[0]);
   }

   @Override
   public void postCreateInit(PhysicsFeature feature) {
      super.postCreateInit(feature);
      (new PhysicsFeatureHook(feature)).doHook();
   }

   public com.zentaria.applapi.EquationSet createEquations(StudyFeature study, PhysicsFeature feature, ApplMode mode) {
      // The container of the feature's container is cast to PhysicsFeature, and that object
      // decides which display is built.
      PhysicsFeature container = (PhysicsFeature)feature.getContainer().getContainer();
      com.zentaria.applapi.EquationSet display;
      // When its feature ID equals the piezo z resource name, a stress equation is built.
      // Otherwise an elasticity equation is built, which also receives that container.
      if(container.getApplfeatureID().equals(PiezoDB.Res.z.name())) {
         display = new StressEquation(study, feature, mode);
      } else {
         display = new ElasticityEquation(study, container, feature, mode);
      }

      return display;
   }

   public boolean collectLicenses(PhysicsFeature feature, List<LicenseItem> licenses) {
      // The list is cleared first, so callers are left with exactly one required entry, and the
      // method always reports true.
      licenses.clear();
      licenses.add(ScalingSysLicenses.SCALING_SYSTEM);
      return true;
   }

   public boolean collectOptionalLicenses(PhysicsFeature feature, List<LicenseItem> licenses) {
      // This works the same way as collectLicenses but adds the optional scaling-system entry.
      licenses.clear();
      licenses.add(ScalingSysLicenses.SCALING_SYSTEM_OPTIONAL);
      return true;
   }
}
