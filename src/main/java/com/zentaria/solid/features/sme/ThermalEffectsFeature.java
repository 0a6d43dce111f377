/*
 * Exclusive feature that adds thermal strain and thermal shift material makers and configures a
 * temperature model input; it creates no variables of its own. createFeaturePhysicsMakers builds
 * the physics maker list and, as a side effect, sets the temperature input on the first
 * ModelInputMaker the feature holds.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.MaterialPropertyMaker;
import com.zentaria.applapi.PhysicsMaker;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.util.CoefficientMaker;
import com.zentaria.applapi.util.ModelInputMaker;
import com.zentaria.applapi.util.PhysicsDefaultsMaker;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.materialmakers.ThermalShiftMaterialMaker;
import com.zentaria.solid.constitutive.ThermalStrain;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.util.license.LicenseType;

import java.util.Iterator;
import java.util.Vector;

/**
 * Defines the constitutive terms needed to model thermal effects.
 */
public class ThermalEffectsFeature extends ApplFeature {

  public ThermalEffectsFeature(com.zentaria.applapi.ApplMode feature) {
    super(SolidDB.Res.ThermalEffects, feature);
  }

  /**
   * A single entry, the context's highest spatial dimension.
   */
  public int[] getSpatialDims(ApplModeContext frame, int coordSysTag) {
    return new int[] {frame.getSDimMax()};
  }

  public VariableMaker[] createVariables(
                                  PhysicsFeature feature,
                                  ApplModeContext frame) {
    return new VariableMaker[0];
  }

  public IApplFeature.Type getType() {
    return IApplFeature.Type.EXCLUSIVE;
  }

  /**
   * Returns the ThermalExpansion name whatever the mode or coordinate system.
   */
  public String[] getOverwrittenBy(IApplMode appl2, int coordSysTag) {
    return new String[] { SolidDB.Res.ThermalExpansion.name()};
  }

  public MaterialPropertyMaker[] createMaterialMakers(PhysicsFeature feature, 
                                           ApplModeContext frame) {
    return new MaterialPropertyMaker[] {
      new ThermalStrain(),
      new ThermalShiftMaterialMaker()
    };
  }

  /**
   * Three makers in this order: ThermalShiftMaterialMaker, PhysicsDefaultsMaker, and a
   * CoefficientMaker for alpha with no resource databases.
   */
  protected PhysicsMaker[] createFeaturePhysicsMakers() {

    Vector<PhysicsMaker> makers = new Vector<PhysicsMaker>();
    makers.add(new ThermalShiftMaterialMaker());

    makers.add(new PhysicsDefaultsMaker());

    makers.add(new CoefficientMaker(SolidDB.Var.alpha, new ResourceDataBase[0]));
    // Only the first model input maker found is configured.
    Iterator iterator = getMakers(ModelInputMaker.class, true).iterator();
    // With no ModelInputMaker found nothing is set. The maker that is configured is not part of
    // the returned array.
    if (iterator.hasNext())
      ((ModelInputMaker) iterator.next()).setInput(PhysicalQuantityID.TEMPERATURE, false);
    return makers.toArray(new PhysicsMaker[0]);
  }

  public LicenseType[] licenseRequirements() {
    return new LicenseType[] {LicenseType.w, LicenseType.o};
  }

  /**
   * Reports that this feature uses model inputs, matching the temperature input set above.
   */
  public boolean useModelInputs() {
    return true;
  }
}
