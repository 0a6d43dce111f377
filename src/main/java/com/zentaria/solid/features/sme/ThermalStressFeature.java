/*
 * Contributes thermal strain and stress to a structural model. A TYPE fixed at construction
 * selects which thermal strain models, auxiliary contributors and equation set are used, and a
 * fixed dimension sets where the feature applies. getAuxiliaryFeatures also adds this feature, a
 * model input and a variable exposer for the matching expansion coefficient, and it sets the first
 * ModelInput component to temperature. The feature is of exclusive type and is overwritten by its
 * own resource name. It declares Tref, whose default setReferenceTemperature fills in.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.ContributingFeature;
import com.zentaria.applapi.features.DomainFeature;
import com.zentaria.applapi.EquationSet;
import com.zentaria.applapi.FieldContributor;
import com.zentaria.applapi.FieldDeclarations;
import com.zentaria.applapi.PhysicalModel;
import com.zentaria.applapi.util.ModelInput;
import com.zentaria.applapi.util.ModelInputFeature;
import com.zentaria.applapi.util.VariableExposer;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.elements.models.BeamThermalStrain;
import com.zentaria.solid.damping.ShellThermalStrain;
import com.zentaria.solid.elements.models.TrussThermalStrain;
import com.zentaria.solid.equations.beam.AxialForceEquations;
import com.zentaria.solid.equations.beam.BeamMomentEquations;
import com.zentaria.solid.equations.creep.ElasticityEquation;
import com.zentaria.solid.equations.creep.SolidEquationFormatter;
import com.zentaria.solid.equations.shell.ShellEquation;
import com.zentaria.solid.constitutive.IsotropicThermalLoad;
import com.zentaria.solid.constitutive.ThermalEnergy;
import com.zentaria.solid.constitutive.ThermalStrain;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.util.license.LicenseItem;
import com.zentaria.util.license.LicenseType;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * A feature for thermal strain and stress.
 */
public class ThermalStressFeature extends DomainFeature implements FieldContributor {

  public ThermalStressFeature(com.zentaria.applapi.ApplContext env, TYPE t, int dim) {
    super(SolidDB.Res.ThermalExpansion, env);
    type = t;
    dimension = dim;
  }

  /**
   * The dimension defaults to the environment's highest spatial dimension, e.g. 3 in a 3D model.
   */
  public ThermalStressFeature(com.zentaria.applapi.ApplContext env, TYPE t) {
    this(env, t, env.getSDimMax());
  }

  /**
   * The types of feature
   */
  public static enum TYPE {
    HYPER, // hyperelastic case
    ELASTIC, // elastic case
    SHELL, // shell case
    BEAM, // beam case
    TRUSS; // truss case
  }
  
  /**
   * Assigned only in the constructor and only read by getSpatialDims.
   */
  private int dimension; // dimension of feature
  /**
   * Selects the branch taken in getPhysicalModels, getAuxiliaryFeatures and createEquations; it is
   * set only in the constructor.
   */
  private TYPE type; // type of feature
  
  /**
   * The feature is applied on its own dimension.
   */
  @Override
  public int[] getSpatialDims(ApplEnvironment env, int level) {
    return new int[]{dimension};
  }  
  
  /**
   * None
   */
  public ContributingFeature[] getContributingFeatures(PhysicsFeature feature, ApplEnvironment env) {
    return new ContributingFeature[0];
  }

  @Override
  public IApplFeature.Type getType() {
    return IApplFeature.Type.EXCLUSIVE;
  }
  
  /**
   * If multiple ThermalStress features are applied simultaneously they overwrite themselves,
   * i.e. only one feature of this type can be applied.
   */
  @Override
  public String[] getOverwrittenBy(IApplMode applmode, int number) {
    // The name returned is the same ThermalExpansion resource the constructor passes to the base
    // class.
    return new String[] { SolidDB.Res.ThermalExpansion.name()};
  }
  
  
  public PhysicalModel[] getPhysicalModels(PhysicsFeature feature, ApplEnvironment env) {
    Vector<PhysicalModel> models = new Vector<PhysicalModel>();
    // ELASTIC is the only type that gets two models, strain and energy; every other type gets one.
    // A null type makes the switch throw NullPointerException.
    switch(type) {
      case ELASTIC:
        models.add(new ThermalStrain());
        models.add(new ThermalEnergy());
        break;
      case HYPER:
        models.add(new IsotropicThermalLoad());
        break;
      case SHELL:
        models.add(new ShellThermalStrain());
        break;
      case BEAM:
        models.add(new BeamThermalStrain());
        break;
      case TRUSS:
        models.add(new TrussThermalStrain());
        break;
    }
    return (PhysicalModel[])models.toArray(new PhysicalModel[0]);
  }
  
  protected FieldContributor[] getAuxiliaryFeatures() {
    Vector<FieldContributor> fs = new Vector<FieldContributor>();
    // Only SHELL and BEAM put a strain contributor ahead of this feature; ELASTIC, HYPER and TRUSS
    // start the list with this feature.
    switch (type) {
      case SHELL:
        fs.add(new ShellThermalStrain());
        break;
      case BEAM:
        fs.add(new BeamThermalStrain());
        break;
    }
    // Every type then appends this feature and a new ModelInputFeature, in that order.
    fs.add(this);
    fs.add(new ModelInputFeature());
    // expose the variable for the thermal expansion params
    switch (type) {
      case HYPER:
      case BEAM:
      case TRUSS:
        fs.add(new VariableExposer(SolidDB.Var.alphaIso, new ResourceDataBase[0]));
        break;
      case ELASTIC:
      case SHELL:
        fs.add(new VariableExposer(SolidDB.Var.alpha, new ResourceDataBase[0]));
        break;
    }
    // configure the temperature model input
    Iterator<ModelInput> i = getComponents(ModelInput.class, true).iterator();
    if (i.hasNext()) {
      ModelInput in = i.next();
      in.setQuantity(PhysicalQuantityID.TEMPERATURE, false);
    }
    return fs.toArray(new FieldContributor[0]);
  }

  @Override
  public void initVariables(FieldDeclarations s, ApplEnvironment env) {
  }

  
  
  public void setReferenceTemperature(FieldDeclarations s, ApplEnvironment env) {
    // Only the default value is set here; Tref itself is declared in declareFields.
    s.setDefault(SolidDB.Var.Tref.name(), "293.15[K]");
  }
  
  
  public void prepareVariables(FieldDeclarations s, ApplEnvironment env) {
  }

  /**
   * Exposes the reference temperature for the user to edit.
   */
  public void declareFields(FieldDeclarations s, ApplEnvironment env) {
    s.declare(SolidDB.Var.Tref);
  }
  
  
  public void finishVariables(FieldDeclarations s, ApplEnvironment env) {
  }
  
  /**
   * Uses the model inputs.
   */
  @Override
  public boolean useModelInputs() {
    return true;
  }
  
  public LicenseType[] licenseRequirements() {
    // The same two license types are listed for every TYPE.
    return new LicenseType[]{LicenseType.NONLINEAR_STRUCTURAL_MATERIALS, LicenseType.GEOMETRIC_NONLINEARITY};
  }

  public EquationSet createEquations(StudyFeature study, PhysicsFeature feature, ApplEnvironment env) {
    // If the container of the container is a physics feature, that one is the top feature.
    PhysicsFeature topFeature = feature;
    // Looks two container levels up. When the feature sits inside another element whose own
    // container is a physics feature, that outer feature becomes topFeature; otherwise topFeature
    // stays the feature itself.
    if (feature.getContainer().getContainer() instanceof PhysicsFeature) {
      topFeature = (PhysicsFeature) feature.getContainer().getContainer();
    }
    // ELASTIC, BEAM and TRUSS pass both topFeature and the feature on, while HYPER and SHELL use
    // only the feature. HYPER and TRUSS each wrap a single term in a new EquationSet.
    switch(type) {
      case ELASTIC:
        return new ElasticityEquation(study, topFeature, feature, env);
      case HYPER:
        {
          EquationSet equations = new EquationSet();
          equations.add(SolidEquationFormatter.thermalStrainTerm(study, feature, env));
          return equations;
        }
      case SHELL:
        return new ShellEquation(feature);
      case BEAM:
        return new BeamMomentEquations(study, topFeature, feature, env);
      case TRUSS:
        {
          EquationSet equations = new EquationSet();
          equations.add(AxialForceEquations.normalForceRelation(env, topFeature, feature));
          return equations;
        }
    }
    // Every current TYPE constant returns inside the switch, so none of them reaches this line.
    return null;
  }
  
  /**
   * this feature itself does not require licenses
   */
  @Override
  public boolean collectLicenses(PhysicsFeature feature, List<LicenseItem> licenses) {
    licenses.clear();
    return true;
  }
  
  /**
   * this feature itself does not require licenses
   */
  @Override
  public boolean collectOptionalLicenses(PhysicsFeature feature, List<LicenseItem> licenses) {
    licenses.clear();
    return true;
  }
  
}
