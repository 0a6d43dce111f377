/*
 * Declares the hyperelastic material model as a domain feature. It supplies an equation set made
 * of inertia, elasticity, hyperelastic and strain equations, together with the feature, physics,
 * material and variable makers and the subfeatures that can be nested under it. The create methods
 * share no instance state, and every call builds fresh maker objects. Several makers are listed at
 * more than one stage, so a change to one of them reaches all of those stages.
 * HyperelasticMaterialMaker is a feature, physics and material maker, and ScaledEnergyTerm and
 * IncompressibleFormulation are both physics and variable makers.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.SubFeature;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.EquationSet;
import com.zentaria.applapi.FeatureMaker;
import com.zentaria.applapi.MaterialPropertyMaker;
import com.zentaria.applapi.MultiphysicsMode;
import com.zentaria.applapi.PhysicsMaker;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.features.DomainFeature;
import com.zentaria.applapi.hooks.Hook;
import com.zentaria.applapi.makers.CommonPhysicsMaker;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.makers.ConstitutiveModelMaker;
import com.zentaria.solid.hyperelastic.HyperelasticStrainEnergy;
import com.zentaria.solid.hyperelastic.StressStrainSolver;
import com.zentaria.solid.equations.creep.ElasticityEquation;
import com.zentaria.solid.equations.creep.HyperelasticEquation;
import com.zentaria.solid.equations.creep.InertiaEquation;
import com.zentaria.solid.equations.creep.StrainEquation;
import com.zentaria.solid.invariants.InvariantVariables;
import com.zentaria.solid.constitutive2.IncompressibleFormulation;
import com.zentaria.solid.constitutive2.InertiaResidual;
import com.zentaria.solid.constitutive2.ScaledEnergyTerm;
import com.zentaria.solid.constitutive2.StressDivergence;
import com.zentaria.solid.constitutive2.VariableDefinitions;
import com.zentaria.solid.materialmakers.HyperelasticMaterialMaker;
import com.zentaria.solid.constitutive.StrainEnergyVariables;
import com.zentaria.solid.constitutive.StrainInvariantVariables;
import com.zentaria.solid.stress.EnergyDensity;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidFormulationUtil;
import com.zentaria.util.license.LicenseItem;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.methods.CollectionMethods;

import java.util.List;
import java.util.Vector;

public class HyperelasticModelFeature extends DomainFeature {
  public HyperelasticModelFeature(com.zentaria.applapi.ApplMode frame) {
    // The name, description and short name all come from the same HyperelasticModel resource
    // entry.
    super(
        SolidDB.Res.HyperelasticModel.name(),
        SolidDB.Res.HyperelasticModel.descr(),
        SolidDB.Res.HyperelasticModel.shortName(),
        frame);
  }

  /**
   * Builds a new set on every call, adding inertia, then elasticity, then hyperelastic and finally
   * strain equations.
   */
  public EquationSet createEquations(
      final StudyFeature application,
      PhysicsFeature physicsFeature,
      ApplModeContext frame) {
    EquationSet equations = new EquationSet();
    // The three flags true, false, false match those passed in the linear elastic feature.
    equations.add(
        new InertiaEquation(
            frame, 
            physicsFeature, 
            application, 
            true, false, false));
    equations.add(new ElasticityEquation(application, physicsFeature, frame));
    equations.add(new HyperelasticEquation(physicsFeature));
    equations.add(new StrainEquation(application, physicsFeature, frame));
    return equations;
  }

  /**
   * Returns a single entry, the context's highest spatial dimension, for example {3} in a 3D
   * component and {2} in a 2D one.
   */
  public int[] getSpatialDims(ApplModeContext frame, int coordSysTag) {
    return new int[] {frame.getSDimMax()};
  }

  protected FeatureMaker[] createFeatureMakers() {
    return new FeatureMaker[] {
        new HyperelasticMaterialMaker(),
        new com.zentaria.solid.materialmakers.DensityMaterialMaker()
    };
  }

  protected PhysicsMaker[] createPhysicsMakers() {
    return new PhysicsMaker[] {
        new ConstitutiveModelMaker(true),
        new HyperelasticMaterialMaker(),
        new ScaledEnergyTerm(),
        new IncompressibleFormulation(),
        new CommonPhysicsMaker()
    };
  }

  /**
   * Final, so subclasses cannot alter the list. The inherited hooks are copied first and
   * NearlyIncompressibleHandler is appended after them, bound to this physics feature.
   */
  @Override
  protected final Hook[] getHooks(
      ApplModeContext frame,
      PhysicsFeature feature) {
    Vector<Hook> hooks = new Vector<Hook>();
    CollectionMethods.addAll(hooks, super.getHooks(frame, feature));
    hooks.add(new com.zentaria.solid.util.NearlyIncompressibleHandler(feature));
    return hooks.toArray(new Hook[0]);
  }

  /**
   * Returns eight makers. HyperelasticMaterialMaker and DensityMaterialMaker are also among the
   * feature makers.
   */
  public MaterialPropertyMaker[] createMaterialMakers(
      PhysicsFeature feature,
      ApplModeContext frame) {
    return new MaterialPropertyMaker[] {
        new HyperelasticMaterialMaker(),
        new com.zentaria.solid.materialmakers.DensityMaterialMaker(),
        new StrainEnergyVariables(),
        new StrainInvariantVariables(),
        new InvariantVariables(), 
        new EnergyDensity(),
        new HyperelasticStrainEnergy(),
        new StressStrainSolver()
    };
  }

  /**
   * A Vector is used so that the planar-only maker can be appended conditionally before conversion
   * to an array.
   */
  public VariableMaker[] createVariables(
      PhysicsFeature feature,
      ApplModeContext frame) {
    Vector<VariableMaker> variableMakers = new Vector<VariableMaker>();
    // The displacement maker is subclassed inline only to put each VariableInfo it creates into
    // the displacement group; everything else is inherited.
    variableMakers.add(
        new com.zentaria.physics.makers.VectorShlagMaker(
            PhysicalQuantityID.DISPLACEMENT, 
            frame,
            false) {
          @Override
          protected VariableInfo createVariableInfo(Appl2Model appl2Model, ApplModeContext frame, String propertyValue) {
            VariableInfo info = super.createVariableInfo(appl2Model, frame, propertyValue);
            return info.group(SolidDB.Res.DisplacementGroup.name());
          }
        }
    );
    variableMakers.add(
        new ElasticVariables());

    variableMakers.add(
        new StressDivergence());
    // The inertia residual is built from the density variable rho.
    variableMakers.add(
        new InertiaResidual(SolidDB.Var.rho));
    variableMakers.add(
        new ScaledEnergyTerm());
    variableMakers.add(
        new IncompressibleFormulation());

    // Planar two-dimensional contexts get a seventh maker. Every other context ends with six:
    // displacement, ElasticVariables, StressDivergence, InertiaResidual, ScaledEnergyTerm and
    // IncompressibleFormulation.
    if (SolidFormulationUtil.isPlanarTwoDimensional(frame)) {
      variableMakers.add(new VariableDefinitions());
    }


    return variableMakers.toArray(new VariableMaker[0]);
  }

  /**
   * Three subfeatures. The thermal stress one uses the HYPER type and the damping one is keyed by
   * the HyperelasticModel name.
   */
  public SubFeature[] createSubfeatures(ApplModeContext frame) {
    return new SubFeature[] {
        new ThermalStressFeature(frame, ThermalStressFeature.TYPE.HYPER),
        new LargeStrainPlasticityFeature(frame),
        new DampingFeature(frame, SolidDB.Res.HyperelasticModel.name()),
    };
  }

  public LicenseType[] licenseRequirements() {
    return new LicenseType[] {LicenseType.w, LicenseType.o};
  }

  /**
   * Empties the caller's list in place and adds nothing, so whatever it held is discarded; always
   * returns true.
   */
  public boolean fillOptionalLicenses(PhysicsFeature feature, List<LicenseItem> licenses) {
    licenses.clear();
    return true;
  }

  /**
   * Same as the optional list: the caller's list ends up empty and the result is always true.
   */
  public boolean fillRequiredLicenses(PhysicsFeature feature, List<LicenseItem> licenses) {
    licenses.clear();
    return true;
  }

  /**
   * In a MultiphysicsMode context returns the pressure and displacement quantity names; any other
   * mode gets the superclass answer.
   */
  @Override
  public String[] getOverwrittenBy(IApplMode appl2, int coordSysTag) {
    if (appl2 instanceof MultiphysicsMode) {
      return new String[] {
        PhysicalQuantityID.PRESSURE.toString(), 
        PhysicalQuantityID.DISPLACEMENT.toString()
      };
    }
    return super.getOverwrittenBy(appl2, coordSysTag);
  }
}
