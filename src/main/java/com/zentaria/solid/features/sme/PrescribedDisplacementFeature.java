/*
 * Defines an exclusive structural boundary condition that prescribes displacement. The index given
 * at construction is used as the suffix of the feature name, as its single space dimension and as
 * the argument to CommonProperties. The main feature takes its contributor, module and first
 * definer from DisplacementConstraint(false). The sub-feature it provides takes the same from
 * DisplacementConstraint(true) through getExtraComponents and getPhysicsModuleList. Creation runs
 * a PhysicsFeatureHook once, and that kind of hook is also appended after the inherited hooks.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.EquationLine;
import com.zentaria.applapi.FeatureContributor;
import com.zentaria.applapi.PhysicsModule;
import com.zentaria.applapi.PropertyDefiner;
import com.zentaria.applapi.hooks.Hook;
import com.zentaria.applapi.hooks.PhysicsFeatureHook;
import com.zentaria.applapi.properties.CommonProperties;
import com.zentaria.applapi.stdfeatures.StandardProperties;
import com.zentaria.applapi.stdfeatures.StandardSubFeature;
import com.zentaria.applapi.stdfeatures.SubFeatureProvider;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.constraints.prescribed.DisplacementConstraint;
import com.zentaria.solid.equations.creep.SolidEquationFormatter;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.util.license.LicenseItem;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.license.ScalingSysLicenses;
import com.zentaria.util.methods.ArrayUtil;

import java.util.List;
import java.util.Vector;

public class PrescribedDisplacementFeature extends StructuralBCFeature implements SubFeatureProvider {
   /**
    * This is the space dimension the instance applies to. It is also appended to the name, so
    * index 2 gives the Displacement resource name followed by 2.
    */
   private final int index;

   public PrescribedDisplacementFeature(ApplMode mode, int index) {
      super(SolidDB.Res.Displacement.name() + index, SolidDB.Res.Displacement.descr(), SolidDB.Res.Displacement.shortName(), mode);
      this.index = index;
   }

   public FeatureContributor[] getFeatureContributors(PhysicsFeature feature, ApplMode mode) {
      // A new constraint is made on each call, and its false flag matches the module and definer
      // of the main feature.
      return new FeatureContributor[]{new DisplacementConstraint(false)};
   }

   public PhysicsModule[] getPhysicsModules(PhysicsFeature feature, ApplMode mode) {
      return new PhysicsModule[]{new DisplacementConstraint(false)};
   }

   public int[] getSpaceDimensions(ApplMode mode, int level) {
      return new int[]{this.index};
   }

   @Override
   public DomainType[] getDomainTypes(int level, ApplMode mode) {
      // At level 0 six point-like domain types are allowed, while every other level defers to the
      // base class.
      return level == 0 ? new DomainType[]{DomainType.POINT, DomainType.VERTEX, DomainType.INTERIOR_POINT, DomainType.EXTERIOR_POINT, DomainType.PAIR_POINT, DomainType.DOMAIN_POINT} : super.getDomainTypes(level, mode);
   }

   public IApplFeature.Type getType() {
      return IApplFeature.Type.EXCLUSIVE;
   }

   @Override
   public StructuralBCFeature.OverrideGroup[] getOverrideGroups() {
      // The feature belongs only to the constraint override group.
      return new StructuralBCFeature.OverrideGroup[]{StructuralBCFeature.OverrideGroup.CONSTR};
   }

   protected PropertyDefiner[] getDefaultComponents() {
      return new PropertyDefiner[]{new DisplacementConstraint(false), new CommonProperties(this.index), new StandardProperties()};
   }

   public LicenseType[] licenseRequirements() {
      // The main feature needs no license type, while the sub-feature from getSubFeatures requires
      // three.
      return new LicenseType[0];
   }

   @Override
   protected Hook[] getHooks(ApplMode mode, PhysicsFeature feature) {
      // The inherited hooks are copied first, so this feature's hook ends up last.
      Vector hooks = new Vector();
      ArrayUtil.addAll(hooks, super.getHooks(mode, feature));
      hooks.add(new PhysicsFeatureHook(feature));
      return (Hook[])hooks.toArray(new Hook[0]);
   }

   @Override
   public void postCreateInit(PhysicsFeature feature) {
      super.postCreateInit(feature);
      (new PhysicsFeatureHook(feature)).doHook();
   }

   public String[] getSymbolIcon(PhysicsFeature feature) {
      return new String[]{"bcsymb_sme_prescribed_displacement.png"};
   }

   public EquationDisplay createEquations(StudyFeature study, PhysicsFeature feature, ApplMode mode) {
      EquationDisplay display = new EquationDisplay();
      EquationLine line = new EquationLine();
      // The compact form, H applied to the displacement symbol equals R, is used only when the
      // feature has a Notation parameter and general notation is active. Otherwise one equation
      // per displacement component against U0 is produced.
      if(feature.hasParam(SolidDB.Res.Notation.name()) && feature.isActive(SolidDB.Res.GeneralNotation.name())) {
         String symbol = EquationLine.getFieldSymbol(mode, PhysicalQuantityID.DISPLACEMENT, true, new String[0]);
         line.addEquation(SolidDB.Var.H.symbol(), symbol).append(" = " + SolidDB.Var.R.symbol());
         display.addLine(line);
         return display;
      } else {
         return SolidEquationFormatter.componentEquations(feature, mode, PhysicalQuantityID.DISPLACEMENT, SolidDB.Var.U0);
      }
   }

   public ApplFeature[] getSubFeatures(ApplMode mode) {
      // A single anonymous StandardSubFeature wraps this feature and differs only in requiring
      // three license types.
      return new ApplFeature[]{new StandardSubFeature<PrescribedDisplacementFeature>(mode, this) {
         public LicenseType[] licenseRequirements() {
            return new LicenseType[]{LicenseType.MEMS, LicenseType.STRUCTURAL_MECHANICS, LicenseType.ACOUSTICS};
         }
      }};
   }

   public PropertyDefiner[] getExtraComponents() {
      // The sub-feature's components use the true flag, unlike the false flag of the main feature.
      return new PropertyDefiner[]{new DisplacementConstraint(true)};
   }

   public PhysicsModule[] getPhysicsModuleList(PhysicsFeature feature, ApplMode mode) {
      return new PhysicsModule[]{new DisplacementConstraint(true)};
   }

   public boolean collectLicenses(PhysicsFeature feature, List<LicenseItem> licenses) {
      // The list is cleared first, so exactly one required scaling-system entry remains, and the
      // method always reports true.
      licenses.clear();
      licenses.add(ScalingSysLicenses.SCALING_SYSTEM);
      return true;
   }

   public boolean collectOptionalLicenses(PhysicsFeature feature, List<LicenseItem> licenses) {
      // This works the same way as collectLicenses but adds the optional entry.
      licenses.clear();
      licenses.add(ScalingSysLicenses.SCALING_SYSTEM_OPTIONAL);
      return true;
   }
}
