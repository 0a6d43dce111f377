/*
 * Defines a scaling-system feature keyed on the kPML variable. It nests material model features
 * and defines kPML from a wavelength parameter entered by the user. It appends itself to the
 * inherited property definers and physics modules, so its parameter declaration and wave-number
 * method come after the base ones. The wavelength parameter is declared and grouped in
 * declareParameters and addParameterGroup, and addPmlWaveNumber reads it back by the same
 * lambdaPML name.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.PhysicsModule;
import com.zentaria.applapi.PropertyDefiner;
import com.zentaria.applapi.PropertyScheme;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.scaling.ScalingSystemFeature;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.methods.ArrayUtil;

public class PmlFeature extends ScalingSystemFeature implements PropertyDefiner, PhysicsModule {
   public PmlFeature(ApplMode mode) {
      // The default nested features are the linear elastic, hyperelastic and viscoelastic models,
      // in that order. The two-argument constructor passes the same set.
      super(mode, SolidDB.Var.kPML, new ApplFeature[]{new LinearElasticModelFeature(mode), new HyperelasticModelFeature(mode), new ViscoelasticModel(mode)});
   }

   public PmlFeature(ResourceDataBase base, ApplMode mode) {
      super(base, mode, SolidDB.Var.kPML, new ApplFeature[]{new LinearElasticModelFeature(mode), new HyperelasticModelFeature(mode), new ViscoelasticModel(mode)});
   }

   /**
    * The varargs form lets a caller supply a different set of nested features.
    */
   public PmlFeature(ResourceDataBase base, ApplMode mode, ApplFeature... features) {
      super(base, mode, SolidDB.Var.kPML, features);
   }

   public LicenseType[] licenseRequirements() {
      return new LicenseType[]{LicenseType.MEMS, LicenseType.STRUCTURAL_MECHANICS, LicenseType.ACOUSTICS};
   }

   @Override
   protected PropertyDefiner[] getDefaultComponents() {
      // The inherited definers come first and this feature comes last, with the same order as in
      // getPhysicsModules.
      return (PropertyDefiner[])ArrayUtil.concat(new PropertyDefiner[][]{super.getDefaultComponents(), {this}});
   }

   @Override
   public PhysicsModule[] getPhysicsModules(PhysicsFeature feature, ApplMode mode) {
      return (PhysicsModule[])ArrayUtil.concat(new PhysicsModule[][]{super.getPhysicsModules(feature, mode), {this}});
   }

   public void addPmlWaveNumber(Appl2Model model, ApplMode mode, PhysicsFeature feature) {
      // Both variables share default variable info with plotting turned off.
      VariableInfo info = model.defaultVariableInfo().doPlot(false);
      // The wavelength becomes kPML = 2*pi/lambdaPML on the feature's selection. For example, a
      // wavelength of 0.5 gives about 12.57, and lambdaPML must be nonzero.
      Expression wavelength = model.addParameterVariable(SolidDB.Var.lambdaPML.name(), feature, info);
      Expression waveNumber = (new Expression("2*pi")).divide(wavelength);
      model.defineVariable(SolidDB.Var.kPML, waveNumber, feature.selection(), info);
   }

   public void setupVisibility(PropertyScheme scheme, ApplMode mode) {
   }

   public void setupLayout(PropertyScheme scheme, ApplMode mode) {
   }

   public void addParameterGroup(PropertyScheme scheme, ApplMode mode) {
      // lambdaPML is the only name this method places in the Parameters group.
      scheme.addToGroup("Parameters", SolidDB.Var.lambdaPML.name());
   }

   public void declareParameters(PropertyScheme scheme, ApplMode mode) {
      scheme.addProperty(SolidDB.Var.lambdaPML);
   }

   public void setupAppearance(PropertyScheme scheme, ApplMode mode) {
   }
}
