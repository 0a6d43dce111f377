/*
 * Declares the linear elastic material model as a domain feature. It supplies equations, feature,
 * physics, variable and material makers and subfeatures, including isotropic, elasticity and
 * creep-strain makers. Hooks keep settings consistent after creation. InitializationHook is
 * registered with the other hooks and also run once directly after creation. A change hook on the
 * SolidDomainDB a property flips showGeometricNonlinearity on study features that carry it.
 * postLoadMigrate adjusts old files when any physics in the model always induces geometric
 * nonlinearity. Licensing is declared as one required and one optional license item.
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
import com.zentaria.applapi.hooks.HookEvent;
import com.zentaria.applapi.hooks.InitializationHook;
import com.zentaria.applapi.hooks.PropertyChangeHook;
import com.zentaria.applapi.makers.CommonPhysicsMaker;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.PropFeature;
import com.zentaria.model.internal.Study;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.makers.ConstitutiveModelMaker;
import com.zentaria.physics.util.SolidDomainDB;
import com.zentaria.solid.hyperelastic.HeatSource;
import com.zentaria.solid.hyperelastic.LinearElasticEnergy;
import com.zentaria.solid.hyperelastic.StressStrainSolver;
import com.zentaria.solid.equations.creep.ElasticityEquation;
import com.zentaria.solid.equations.creep.InertiaEquation;
import com.zentaria.solid.equations.creep.StrainEquation;
import com.zentaria.solid.events.AnisotropicOptionHandler;
import com.zentaria.solid.events.OrthotropicOptionHandler;
import com.zentaria.solid.constitutive2.CreepStrain;
import com.zentaria.solid.constitutive2.NearlyIncompressibleFormulation;
import com.zentaria.solid.constitutive2.StressDivergence;
import com.zentaria.solid.constitutive2.VariableDefinitions;
import com.zentaria.solid.materialmakers.ElasticityMaterialMaker;
import com.zentaria.solid.materialmakers.IsotropicMaterialMaker;
import com.zentaria.solid.constitutive.StrainDefiner;
import com.zentaria.solid.constitutive.StrainEnergyVariables;
import com.zentaria.solid.stress.ElasticStress;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidFormulationUtil;
import com.zentaria.util.license.LicenseItem;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.license.ScalingSysLicenses;
import com.zentaria.util.methods.CollectionMethods;

import java.util.List;
import java.util.Vector;

public class LinearElasticModelFeature extends DomainFeature {
  public LinearElasticModelFeature(com.zentaria.applapi.ApplMode frame) {
    super(
        SolidDB.Res.LinearElasticModel.name(),
        SolidDB.Res.LinearElasticModel.descr(),
        SolidDB.Res.LinearElasticModel.shortName(), frame);
  }
  
  /**
   * Second constructor that hands a caller-supplied resource database and environment straight to
   * the superclass instead of the LinearElasticModel resource names.
   */
  public LinearElasticModelFeature(ResourceDataBase featureDataBase,
                                      com.zentaria.applapi.ApplEnvironment frame) {
    super(featureDataBase, frame);
  }

  public EquationSet createEquations(
                                     StudyFeature application,
                                     PhysicsFeature physicsFeature,
                                     ApplModeContext frame) {
    // The InertiaEquation object itself serves as the set, so the inertia terms form its base and
    // the elasticity and strain equations are appended. There is no separate hyperelastic equation
    // here.
    EquationSet equations = new InertiaEquation(
        frame, 
        physicsFeature,
        application,
        true, false, false); 
    equations.add(new ElasticityEquation(application, physicsFeature, frame));
    equations.add(new StrainEquation(application, physicsFeature, frame));
    return equations;
  }

  public int[] getSpatialDims(ApplModeContext frame, int coordSysTag) {
    return new int[] {frame.getSDimMax()};
  }

  public FeatureMaker[] createFeatureMakers() {
    return new FeatureMaker[] {
        new IsotropicMaterialMaker(),
        new ElasticityMaterialMaker(),
        new com.zentaria.solid.materialmakers.DensityMaterialMaker()
    };
  }

  public PhysicsMaker[] createPhysicsMakers() {
    return new PhysicsMaker[] {
        new ConstitutiveModelMaker(false),
        new IsotropicMaterialMaker(),
        new ElasticityMaterialMaker(),
        new NearlyIncompressibleFormulation(),
        new CommonPhysicsMaker()
    };
  }

  /**
   * ElasticVariables comes before the displacement maker, and CreepStrain is always included. That
   * gives six makers, or seven in planar two-dimensional contexts.
   */
  public VariableMaker[] createVariables(
                                                     PhysicsFeature feature,
                                                     ApplModeContext frame) {
    Vector<VariableMaker> makers = new Vector<VariableMaker>();
    makers.add(new ElasticVariables());
    // Anonymous subclass whose only change is to place each created VariableInfo in the
    // displacement group.
    makers.add(new com.zentaria.physics.makers.VectorShlagMaker(PhysicalQuantityID.DISPLACEMENT, frame, false) {
          @Override
          protected VariableInfo createVariableInfo(Appl2Model appl2Model, ApplModeContext frame, String propertyValue) {
            VariableInfo info = super.createVariableInfo(appl2Model, frame, propertyValue);
            return info.group(SolidDB.Res.DisplacementGroup.name());
          }
        });
    makers.add(new StressDivergence());
    makers.add(new com.zentaria.solid.constitutive2.InertiaResidual(SolidDB.Var.rho));
    makers.add(new NearlyIncompressibleFormulation());

    makers.add(new CreepStrain());
    if (SolidFormulationUtil.isPlanarTwoDimensional(frame)) {
      makers.add(new VariableDefinitions());
    }


    return makers.toArray(new VariableMaker[0]);
  }

  /**
   * Ten makers. CreepStrain is also a variable maker, and IsotropicMaterialMaker and
   * ElasticityMaterialMaker also appear as feature and physics makers.
   */
  public MaterialPropertyMaker[] createMaterialMakers(
                                                         PhysicsFeature feature,
                                                         ApplModeContext frame) {
    return new MaterialPropertyMaker[] {
        new IsotropicMaterialMaker(),
        new ElasticityMaterialMaker(),
        new com.zentaria.solid.materialmakers.DensityMaterialMaker(),
        new StrainEnergyVariables(),
        new StrainDefiner(), 
        new ElasticStress(),
        new LinearElasticEnergy(),
        new StressStrainSolver(),
        new HeatSource(),
        new CreepStrain()
    };
  }

  public SubFeature[] createSubfeatures(final ApplModeContext frame) {
    // Only the exact, case-sensitive application mode IDs "PoroelasticWaves" and "ElasticWaves"
    // get the short list of thermal stress, initial stress/strain and damping. Every other mode
    // also gets strain, soil, concrete, rocks and creep subfeatures, eight in all.
    if(frame.getModelApplMode().getApplmodeID().equals("PoroelasticWaves") || frame.getModelApplMode().getApplmodeID().equals("ElasticWaves")) {
        return new SubFeature[] {
                new ThermalStressFeature(frame, ThermalStressFeature.TYPE.ELASTIC),
                new InitialStressStrainFeature(frame),
                new DampingFeature(frame, SolidDB.Res.LinearElasticModel.name()),
        };
    }
    return new SubFeature[] {
        new ThermalStressFeature(frame, ThermalStressFeature.TYPE.ELASTIC),
        new InitialStressStrainFeature(frame),
        new DampingFeature(frame, SolidDB.Res.LinearElasticModel.name()),
        new StrainSubfeature(frame),
        new SoilModelFeature(frame),
        new ConcreteMaterialFeature(frame), 
        new RocksFeature(frame),
        new CreepFeature(frame)
    };
  }

  /**
   * Returns no license types; the license item methods below carry the required and optional
   * items.
   */
  public LicenseType[] licenseRequirements() {
    return new LicenseType[0];
  }

  /**
   * Clears the list and then adds exactly one item, so it always ends with that single entry
   * whatever it held before.
   */
  public boolean fillRequiredLicenses(PhysicsFeature feature, List<LicenseItem> requiredLicenses) {
    requiredLicenses.clear();
    requiredLicenses.add(com.zentaria.util.license.ScalingSysLicenses.e);
    return true;
  }

  /**
   * Same pattern for the optional list, which always ends holding only ScalingSysLicenses d.
   */
  public boolean fillOptionalLicenses(PhysicsFeature feature, List<LicenseItem> optionalLicenses) {
    optionalLicenses.clear();
    optionalLicenses.add(com.zentaria.util.license.ScalingSysLicenses.d);
    return true;
  }

  /**
   * Acts only when the file version number is 152 or lower: 152 is migrated, 153 is left alone. If
   * any physics in the model reports ALWAYS for geometric nonlinearity and this feature's a
   * property is the string "0", property b is set to "1"; otherwise nothing changes.
   */
  public void postLoadMigrate(PhysicsFeature feature, int fileVersionNumber, int inputAppLicenseFlag) {
    if(fileVersionNumber <= 152) {
      boolean hasGeometricNonlinearity = false;

      Model model = feature.getApplmode().getModel();
      // The loop keeps scanning after a match; the flag only ever turns true, so the result is the
      // same.
      for(Physics p : model.physics()) {
        if(p.getApp().inducesGeometricNonlinearity().equals(
            IApplMode.GeometricNonlinType.ALWAYS)) {
          hasGeometricNonlinearity = true;
        }
      }
      if(hasGeometricNonlinearity) {
        if(feature.getString(
            SolidDomainDB.Res.a.name()).equals("0")) {
          feature.set(SolidDomainDB.Res.b.name(), "1");
        }
      }
    }
  }

  /**
   * Final. The superclass hooks come first, followed by initialization, the nearly incompressible,
   * anisotropic and orthotropic handlers, and the property-change hook, all bound to this feature.
   */
  @Override
  protected final Hook[] getHooks(
      final ApplModeContext frame, PhysicsFeature feature) {

    Vector<Hook> hooks = new Vector<Hook>();
    CollectionMethods.addAll(hooks, super.getHooks(frame, feature));
    hooks.add(new InitializationHook(feature));
    hooks.add(new com.zentaria.solid.util.NearlyIncompressibleHandler(feature));
    hooks.add(new AnisotropicOptionHandler(feature));
    hooks.add(new OrthotropicOptionHandler(feature));
    // On every change of the a property, raised as "GeometricNonlinearityChangeEvent", visits each
    // feature of each study in the model. Any feature with showGeometricNonlinearity has it
    // negated: true becomes false, and a second change restores it.
    hooks.add(new PropertyChangeHook(feature, SolidDomainDB.Res.a.name(), "GeometricNonlinearityChangeEvent") {
          protected void onChange(HookEvent e) {
            for(Study s : e.getApplMode().getModel().study()) {
              for(PropFeature f : s.feature()) {
                if(f.hasProperty("showGeometricNonlinearity")) { //$NON-NLS-1$
                  f.set("showGeometricNonlinearity", !f.getBoolean("showGeometricNonlinearity")); //$NON-NLS-1$ //$NON-NLS-2$
                }
              }
            }
          }
        });
    return hooks.toArray(new Hook[0]);
  }

  /**
   * Runs the superclass initialization first, then applies InitializationHook once, so a new
   * feature is initialized without waiting for a hook event.
   */
  @Override
  public void postCreateInit(PhysicsFeature feature) {
    super.postCreateInit(feature);
    new InitializationHook(feature).doHook();
  }

  /**
   * In a MultiphysicsMode context returns the pressure and displacement quantity names; other
   * modes defer to the superclass.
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
