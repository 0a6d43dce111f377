/*
 * Sets up an elastoplastic solid domain: a displacement field plus stress-divergence, inertia and
 * nearly incompressible components, with material makers supplying isotropic elasticity, density
 * and plasticity data. createEquations chains inertia, elasticity, strain and plasticity equations
 * into one group. Thermal stress and initial stress/strain subfeatures can be attached. In a
 * multiphysics mode the feature reports pressure and displacement as overwriting it, instead of
 * the base-class list.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.EquationComponent;
import com.zentaria.applapi.EquationGroup;
import com.zentaria.applapi.LoadMaker;
import com.zentaria.applapi.MaterialMaker;
import com.zentaria.applapi.MultiphysicsMode;
import com.zentaria.applapi.PropertyContributor;
import com.zentaria.applapi.SubFeature;
import com.zentaria.applapi.feature.ApplFeature;
import com.zentaria.applapi.handlers.FeatureHandler;
import com.zentaria.applapi.properties.DimensionPropertyContributor;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.makers.ShapePropertyContributor;
import com.zentaria.physics.makers.VectorShlagMaker;
import com.zentaria.solid.hyperelastic.LinearElasticEnergy;
import com.zentaria.solid.hyperelastic.StressStrainSolver;
import com.zentaria.solid.equations.creep.ElasticityEquation;
import com.zentaria.solid.equations.creep.InertiaEquation;
import com.zentaria.solid.equations.creep.PlasticityEquation;
import com.zentaria.solid.equations.creep.StrainEquation;
import com.zentaria.solid.constitutive2.InertiaResidual;
import com.zentaria.solid.constitutive2.NearlyIncompressibleFormulation;
import com.zentaria.solid.constitutive2.StressDivergence;
import com.zentaria.solid.constitutive2.VariableDefinitions;
import com.zentaria.solid.materialmakers.DensityMaterialMaker;
import com.zentaria.solid.materialmakers.ElasticityMaterialMaker;
import com.zentaria.solid.materialmakers.ElastoplasticMaterialMaker;
import com.zentaria.solid.materialmakers.IsotropicMaterialMaker;
import com.zentaria.solid.constitutive.FeatureMaker;
import com.zentaria.solid.constitutive.StrainEnergyVariables;
import com.zentaria.solid.constitutive.StrainDefiner;
import com.zentaria.solid.stress.ElasticStress;
import com.zentaria.solid.util.NearlyIncompressibleHandler;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidFormulationUtil;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.methods.CollectionUtil;

import java.util.Vector;

public class ElastoplasticModelFeature extends ApplFeature {
   public ElastoplasticModelFeature(ApplContext context) {
      super(SolidDB.Res.ElastoplasticModel, context);
   }

   public ElastoplasticModelFeature(ResourceDataBase base, ApplContext context) {
      super(base, context);
   }

   public EquationComponent[] getEquationComponents(PhysicsFeature feature, ApplContext context) {
      Vector components = new Vector();
      // Anonymous subclass of the displacement shape maker; each variable info it creates is
      // tagged with the DisplacementGroup name.
      components.add(new VectorShlagMaker(PhysicalQuantityID.DISPLACEMENT, context, false) {
         @Override
         protected VariableInfo createVariableInfo(Appl2Model model, ApplContext applContext, String name) {
            return super.createVariableInfo(model, applContext, name).group(SolidDB.Res.DisplacementGroup.name());
         }
      });
      components.add(new ElasticVariables());
      components.add(new StressDivergence());
      // The inertia residual is built on the density variable rho.
      components.add(new InertiaResidual(SolidDB.Var.rho));
      components.add(new NearlyIncompressibleFormulation());
      // VariableDefinitions is added only for planar two-dimensional contexts; in every other case
      // the list ends with the nearly incompressible formulation.
      if(SolidFormulationUtil.isPlanarTwoDimensional(context)) {
         components.add(new VariableDefinitions());
      }

      return (EquationComponent[])components.toArray(new EquationComponent[0]);
   }

   public LoadMaker[] getLoadMakers(PhysicsFeature feature, ApplContext context) {
      // Repeats the four material makers from getMaterialMakers and adds six more: strain-energy,
      // strain, stress, linear-energy, stress-strain solver and feature makers, ten in all.
      return new LoadMaker[]{new IsotropicMaterialMaker(), new ElasticityMaterialMaker(), new DensityMaterialMaker(), new StrainEnergyVariables(), new StrainDefiner(), new ElasticStress(), new LinearElasticEnergy(), new StressStrainSolver(), new ElastoplasticMaterialMaker(), new FeatureMaker()};
   }

   public int[] getIndices(ApplContext context, int entityDim) {
      // Reads the maximum space dimension from the context on each call rather than storing it.
      return new int[]{context.getSDimMax()};
   }

   protected MaterialMaker[] getMaterialMakers() {
      return new MaterialMaker[]{new IsotropicMaterialMaker(), new ElasticityMaterialMaker(), new DensityMaterialMaker(), new ElastoplasticMaterialMaker()};
   }

   protected PropertyContributor[] getPropertyContributors() {
      // Mixes shape, material, formulation and dimension contributors.
      // NearlyIncompressibleFormulation also appears in getEquationComponents, as a separate
      // instance.
      return new PropertyContributor[]{new ShapePropertyContributor(false), new IsotropicMaterialMaker(), new ElasticityMaterialMaker(), new NearlyIncompressibleFormulation(), new DimensionPropertyContributor(), new ElastoplasticMaterialMaker()};
   }

   public SubFeature[] getSubFeatures(ApplContext context) {
      // The thermal stress subfeature is created with the ELASTIC type.
      return new SubFeature[]{new ThermalStressFeature(context, ThermalStressFeature.TYPE.ELASTIC), new InitialStressStrainFeature(context)};
   }

   public LicenseType[] licenseRequirements() {
      return new LicenseType[]{LicenseType.w, LicenseType.o};
   }

   @Override
   public String[] getOverwrittenBy(IApplMode mode, int entityDim) {
      // Outside a multiphysics mode the base-class answer is returned unchanged.
      return mode instanceof MultiphysicsMode?new String[]{PhysicalQuantityID.PRESSURE.toString(), PhysicalQuantityID.DISPLACEMENT.toString()}:super.getOverwrittenBy(mode, entityDim);
   }

   public EquationGroup createEquations(StudyFeature study, PhysicsFeature feature, ApplContext context) {
      // The inertia equation doubles as the group that collects the rest, in the order elasticity,
      // strain, plasticity.
      InertiaEquation equations = new InertiaEquation(context, feature, study, true, false, false);
      equations.add(new ElasticityEquation(study, feature, context));
      equations.add(new StrainEquation(study, feature, context));
      equations.add(new PlasticityEquation(feature, context));
      return equations;
   }

   @Override
   protected final FeatureHandler[] getFeatureParts(ApplContext context, PhysicsFeature feature) {
      Vector parts = new Vector();
      CollectionUtil.addAll(parts, super.getFeatureParts(context, feature));
      // The nearly incompressible handler is appended after all base handlers. Because the method
      // is final, subclasses cannot alter this list.
      parts.add(new NearlyIncompressibleHandler(feature));
      return (FeatureHandler[])parts.toArray(new FeatureHandler[0]);
   }
}
