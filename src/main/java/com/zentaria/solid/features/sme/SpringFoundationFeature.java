/*
 * Adds a spring-damper foundation load, with one instance per index. The index is appended to the
 * feature name, returned as the only index and passed to the SpringDampingSetup contributor.
 * SpringDamperPhysics serves as both the equation component and the load maker, and a
 * pre-deformation subfeature can be attached. The symbol shown depends on which of the stiffness
 * and damping coefficients are zero.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.EquationComponent;
import com.zentaria.applapi.EquationGroup;
import com.zentaria.applapi.LoadMaker;
import com.zentaria.applapi.PropertyContributor;
import com.zentaria.applapi.SubFeature;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.damping.SpringDamperPhysics;
import com.zentaria.solid.damping.SpringDampingSetup;
import com.zentaria.solid.equations.creep.ElasticEquation;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidFormulationUtil;
import com.zentaria.util.license.LicenseType;

public class SpringFoundationFeature extends StructuralBCFeature {
   private final int index;
   public SpringFoundationFeature(ApplContext context, int index) {
      // Suffixing the name with the index keeps instances distinct; for example, index 2 gives the
      // SpringFoundation name followed by 2. The description and short name are shared by all
      // instances.
      super(SolidDB.Res.SpringFoundation.name() + index, SolidDB.Res.SpringFoundation.descr(), SolidDB.Res.SpringFoundation.shortName(), context);
      this.index = index;
   }

   protected int[] getIndices(ApplContext context, int dim) {
      int[] indices = new int[]{this.index};
      return indices;
   }

   public IApplFeature.Type getType() {
      return IApplFeature.Type.CONTRIBUTING;
   }

   @Override
   public final StructuralBCFeature.OverrideGroup[] getOverrideGroups() {
      return new StructuralBCFeature.OverrideGroup[]{StructuralBCFeature.OverrideGroup.LOAD};
   }

   public EquationComponent[] getEquationComponents(PhysicsFeature feature, ApplContext context) {
      // getLoadMakers returns a separate SpringDamperPhysics instance of the same class.
      return new EquationComponent[]{new SpringDamperPhysics()};
   }

   public LoadMaker[] getLoadMakers(PhysicsFeature feature, ApplContext context) {
      return new LoadMaker[]{new SpringDamperPhysics()};
   }

   public LicenseType[] licenseRequirements() {
      return new LicenseType[]{LicenseType.w, LicenseType.o, LicenseType.f};
   }

   public String[] getSymbolIcon(PhysicsFeature feature) {
      // Delegates to the static getIconFiles, so the symbol follows the feature's current
      // coefficient values.
      return getIconFiles(feature);
   }

   public SubFeature[] getSubFeatures(ApplContext context) {
      return new SubFeature[]{new PreDeformationFeature(context)};
   }

   public boolean includeCoordinateSystemSetting() {
      return true;
   }

   // Full space dimension (or -1) gives the domain type, one below it the boundary types, anything lower the remaining types.
   @Override
   public DomainType[] getDomainTypes(int entityDim, ApplContext context) {
      // For example, with getNSDims() and getSDimMax() both 3: entityDim 3 or -1 gives c,
      // entityDim 2 gives f and g, and entityDim 1 or 0 gives i and j.
      return entityDim != -1 && entityDim != context.getNSDims()?(entityDim == context.getSDimMax() - 1?new DomainType[]{DomainType.f, DomainType.g}:new DomainType[]{DomainType.i, DomainType.j}):new DomainType[]{DomainType.c};
   }

   protected PropertyContributor[] getContributions() {
      return new PropertyContributor[]{new SpringDampingSetup(this.index)};
   }

   public static SolidDB.Var[] getStiffnessVars() {
      // Stiffness and pre-deformation force variables. getIconFiles tests whichever name
      // firstActiveVarName picks from this list.
      return new SolidDB.Var[]{SolidDB.Var.kPerArea, SolidDB.Var.kPerLine, SolidDB.Var.kPerVolume, SolidDB.Var.kTot, SolidDB.Var.kSpring, SolidDB.Var.FDefPerArea, SolidDB.Var.FDefPerLine, SolidDB.Var.FDefPerVolume, SolidDB.Var.FDefTot, SolidDB.Var.FDef};
   }

   public static SolidDB.Var[] getDampingVars() {
      // Damping coefficient variables, used the same way as the stiffness list in getIconFiles.
      return new SolidDB.Var[]{SolidDB.Var.DampPerArea, SolidDB.Var.DampPerLine, SolidDB.Var.DampPerVolume, SolidDB.Var.DampTot};
   }

   // Shows the spring icon, the damper icon or both depending on which coefficients are nonzero.
   public static String[] getIconFiles(PhysicsFeature feature) {
      boolean stiffnessZero = feature.getParamValue(SolidFormulationUtil.firstActiveVarName(feature, getStiffnessVars())).isZero();
      boolean dampingZero = feature.getParamValue(SolidFormulationUtil.firstActiveVarName(feature, getDampingVars())).isZero();
      Object icons;
      // Damping is tested first, so when both coefficients are zero only the spring icon is
      // returned. The damper appears alone only when stiffness is zero and damping is nonzero.
      if (dampingZero) {
         icons = new String[]{"bcsymb_sme_spring.png"};
      } else if (stiffnessZero) {
         icons = new String[]{"bcsymb_sme_damper.png"};
      } else {
         icons = new String[]{"bcsymb_sme_spring.png", "bcsymb_sme_damper.png"};
      }

      return (String[])icons;
   }

   public EquationGroup createEquations(StudyFeature study, PhysicsFeature feature, ApplContext context) {
      // A single ElasticEquation forms the whole equation group.
      return new ElasticEquation(study, feature, context);
   }
}
