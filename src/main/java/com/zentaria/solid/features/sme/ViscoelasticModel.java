/*
 * Defines a viscoelastic material model for a solid interface. It declares the material properties
 * it needs and the makers that build displacement, elastic and viscoelastic strain, stress
 * divergence, inertia and nearly incompressible terms. Planar 2D modes get one extra
 * variable-definition maker. Physics loads add a branch-state handler and a nearly incompressible
 * handler after the first inherited load. solveFor stops solid variable fields from being solved
 * except in transient or the solid analysis a, and the equation builder pairs an inertia equation
 * with a viscoelastic stress equation.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.SubFeature;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.ApplUtil;
import com.zentaria.applapi.EquationBuilder;
import com.zentaria.applapi.FeatureMaker;
import com.zentaria.applapi.LoadMaker;
import com.zentaria.applapi.MaterialRequirement;
import com.zentaria.applapi.MultiphysicsMode;
import com.zentaria.applapi.ShlagMaker;
import com.zentaria.applapi.loads.FeatureLoad;
import com.zentaria.applapi.materials.MaterialModelFeature;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.analysis.IAnalysisOperation;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Field;
import com.zentaria.model.internal.ModelEntity;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.makers.MaterialPropertyMaker;
import com.zentaria.physics.makers.VectorShlagMaker;
import com.zentaria.physics.util.SolidAnalysisOperationProvider;
import com.zentaria.solid.hyperelastic.LinearElasticEnergy;
import com.zentaria.solid.hyperelastic.StressStrainSolver;
import com.zentaria.solid.equations.creep.ViscoelasticStressEquation;
import com.zentaria.solid.equations.creep.InertiaEquation;
import com.zentaria.solid.constitutive2.InertiaResidual;
import com.zentaria.solid.constitutive2.NearlyIncompressibleFormulation;
import com.zentaria.solid.constitutive2.StressDivergence;
import com.zentaria.solid.constitutive2.VariableDefinitions;
import com.zentaria.solid.materialmakers.DensityMaterialMaker;
import com.zentaria.solid.materialmakers.ViscoelasticMaterialMaker;
import com.zentaria.solid.damping.BranchStateHandler;
import com.zentaria.solid.constitutive.StrainEnergyVariables;
import com.zentaria.solid.constitutive.StrainDefiner;
import com.zentaria.solid.constitutive.ViscoelasticStrainVariables;
import com.zentaria.solid.stress.ElasticStress;
import com.zentaria.solid.stress.StressVariables;
import com.zentaria.solid.util.NearlyIncompressibleHandler;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidFormulationUtil;
import com.zentaria.solid.util.SolidVariableHelper;
import com.zentaria.util.license.LicenseItem;
import com.zentaria.util.license.LicenseType;

import java.util.List;
import java.util.Vector;

public class ViscoelasticModel extends MaterialModelFeature {
   public ViscoelasticModel(ApplMode mode) {
      super(SolidDB.Res.ViscoelasticModel.name(), SolidDB.Res.ViscoelasticModel.descr(), SolidDB.Res.ViscoelasticModel.shortName(), mode);
   }

   public MaterialRequirement[] getMaterialRequirements() {
      // Two requirements are declared: viscoelastic and density. getMaterialMakers instead pairs
      // the viscoelastic maker with MaterialPropertyMaker(false) and the nearly incompressible
      // formulation.
      return new MaterialRequirement[]{new ViscoelasticMaterialMaker(), new DensityMaterialMaker()};
   }

   public FeatureMaker[] getMaterialMakers() {
      return new FeatureMaker[]{new ViscoelasticMaterialMaker(), new MaterialPropertyMaker(false), new NearlyIncompressibleFormulation()};
   }

   public ShlagMaker[] createFeatureMakers(PhysicsFeature feature, ApplMode mode) {
      Vector makers = new Vector();
      // The anonymous maker keeps the default variable info but places every displacement variable
      // it creates in the displacement group.
      makers.add(new VectorShlagMaker(PhysicalQuantityID.DISPLACEMENT, mode, false) {
         @Override
         protected VariableInfo createVariableInfo(Appl2Model model, ApplMode applMode, String name) {
            VariableInfo info = super.createVariableInfo(model, applMode, name);
            return info.group(SolidDB.Res.DisplacementGroup.name());
         }
      });
      makers.add(new ElasticVariables());
      makers.add(new StressDivergence());
      makers.add(new ViscoelasticStrainVariables());
      // The inertia residual is built from the density variable rho.
      makers.add(new InertiaResidual(SolidDB.Var.rho));
      makers.add(new NearlyIncompressibleFormulation());
      // VariableDefinitions is added only when SolidFormulationUtil reports a planar
      // two-dimensional mode.
      if (SolidFormulationUtil.isPlanarTwoDimensional(mode)) {
         makers.add(new VariableDefinitions());
      }

      return (ShlagMaker[])makers.toArray(new ShlagMaker[0]);
   }

   public LoadMaker[] getSelectionLoads(PhysicsFeature feature, ApplMode mode) {
      // Nine loads are returned: the two material makers, then strain, strain energy, stress,
      // energy and solver loads.
      return new LoadMaker[]{new ViscoelasticMaterialMaker(), new DensityMaterialMaker(), new ViscoelasticStrainVariables(), new StrainEnergyVariables(), new StrainDefiner(), new ElasticStress(), new StressVariables(), new LinearElasticEnergy(), new StressStrainSolver()};
   }

   public int[] mapIndex(ApplMode mode, int index) {
      // The index argument is not read, and the result is always {getSDimMax()}: {3} for a mode
      // whose maximum is 3.
      return new int[]{mode.getSDimMax()};
   }

   public SubFeature[] createFeatures(ApplMode mode) {
      return new SubFeature[]{new ThermalEffectsFeature(mode), new InitialStressStrainFeature(mode)};
   }

   public LicenseType[] licenseRequirements() {
      return new LicenseType[]{LicenseType.w, LicenseType.o};
   }

   @Override
   protected FeatureLoad[] getPhysicsFeatureLoads(ApplMode mode, PhysicsFeature feature) {
      Vector loads = new Vector();
      // Only element 0 of the inherited loads is kept. The branch-state handler, keyed by the
      // feature's appl feature ID, and the nearly incompressible handler follow it.
      loads.add(super.getPhysicsFeatureLoads(mode, feature)[0]);
      loads.add(new BranchStateHandler(feature.getApplfeatureID()));
      loads.add(new NearlyIncompressibleHandler(feature));
      return (FeatureLoad[])loads.toArray(new FeatureLoad[0]);
   }

   @Override
   public String[] getOverwrittenBy(IApplMode mode, int index) {
      // In a multiphysics mode the pressure and displacement quantity names are reported. Other
      // modes defer to the superclass.
      if (mode instanceof MultiphysicsMode) {
         return new String[]{PhysicalQuantityID.PRESSURE.toString(), PhysicalQuantityID.DISPLACEMENT.toString()};
      } else {
         return super.getOverwrittenBy(mode, index);
      }
   }

   @Override
   public boolean solveFor(IAnalysisOperation operation, IApplMode mode, ModelEntity entity) {
      // A Field whose name is a solid variable name returns false unless its study matches
      // Transient or the solid analysis a. Every other case falls through to the superclass.
      if (entity instanceof Field) {
         String fieldName = ((Field)entity).field();
         if (SolidVariableHelper.isVariableName((ApplMode)mode, fieldName) && !ApplUtil.isStudyOf((ApplMode)mode, entity.getDerivedFrom(), operation, new AnalysisID[]{ComAnalysisID.Transient, SolidAnalysisOperationProvider.SolidAnalysisID.a})) {
            return false;
         }
      }

      return super.solveFor(operation, mode, entity);
   }

   public EquationBuilder createEquationBuilder(StudyFeature studyFeature, PhysicsFeature feature, ApplMode mode) {
      // The inertia equation is created with flags true, false and false. The viscoelastic stress
      // equation is then added to the same builder, and that builder is returned.
      EquationBuilder builder = new InertiaEquation(mode, feature, studyFeature, true, false, false);
      builder.add(new ViscoelasticStressEquation(studyFeature, feature, mode));
      return builder;
   }

   public boolean clearLicenses(PhysicsFeature feature, List<LicenseItem> licenses) {
      // The caller's list is emptied in place, and true is returned. clearGroupLicenses below does
      // the same for group licenses.
      licenses.clear();
      return true;
   }

   public boolean clearGroupLicenses(PhysicsFeature feature, List<LicenseItem> licenses) {
      licenses.clear();
      return true;
   }
}
