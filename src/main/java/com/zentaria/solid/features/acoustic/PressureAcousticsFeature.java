/*
 * Defines the pressure acoustics model on domains of the highest space dimension. It assembles
 * variable makers, dipole and point source features, a frequency fluid model, and a fluid-model
 * option defaulting to IdealGas. It also adds fluid and solid material contributions, variable
 * setup and derived variables. Its equations come from a WaveEquationBase whose final form sets
 * the wave expression equal to the monopole source Q, followed by AcousticEquations.
 * TransientPressureAcousticsFeature reuses this class through the second constructor and overrides
 * most of the create methods.
 */
package com.zentaria.solid.features.acoustic;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.Assignment;
import com.zentaria.applapi.AuxiliaryDefinition;
import com.zentaria.applapi.Contribution;
import com.zentaria.applapi.Equation;
import com.zentaria.applapi.EquationSet;
import com.zentaria.applapi.ModelFeature;
import com.zentaria.applapi.SubModel;
import com.zentaria.applapi.base.DomainModelFeature;
import com.zentaria.applapi.util.MaterialContribution;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.makers.DefaultVariableMaker;
import com.zentaria.physics.makers.OptionMaker;
import com.zentaria.physics.makers.OptionVariableMaker;
import com.zentaria.solid.acoustic.AcousticVariableSetup;
import com.zentaria.solid.acoustic.DipoleSourceTerm;
import com.zentaria.solid.acoustic.ScatteredPressureVariables;
import com.zentaria.solid.acoustic.shared.FrequencyFluidModel;
import com.zentaria.solid.acoustic.NormalAccelerationPointFeature;
import com.zentaria.solid.acoustic.AcousticDerivedVariables;
import com.zentaria.solid.acoustic.shared.SourceAssignment;
import com.zentaria.solid.equations.acoustics.AcousticEquations;
import com.zentaria.solid.equations.acoustics.WaveEquationBase;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.solid.util.PoroelasticDB;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseFeature;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.license.ScalingSysLicenses;

import java.util.List;

public class PressureAcousticsFeature
  extends DomainModelFeature
{
  public PressureAcousticsFeature(ApplContext ver)
    throws FlException
  {
    super(AcoDB.Res.PressureAcousticsModel.name(), AcoDB.Res.PressureAcousticsModel.descr(), AcoDB.Res.PressureAcousticsModel.shortName(), ver);
  }
  

  /**
   * Lets a subclass pass its own resource, such as the transient model, instead of the default
   * one.
   */
  public PressureAcousticsFeature(AcoDB.Res wave, ApplContext ver)
    throws FlException
  {
    super(wave, ver);
  }
  
  public ModelFeature[] createFeatures(PhysicsFeature phys, ApplContext ver)
    throws FlException
  {
    // The three features keep a fixed order; the transient subclass returns the same three.
    ModelFeature[] feats = new ModelFeature[3];
    feats[0] = new DefaultVariableMaker(ver);
    feats[1] = new DipoleSourceTerm();
    feats[2] = new NormalAccelerationPointFeature();
    return feats;
  }
  
  public SubModel[] createSubModels()
  {
    SubModel[] feats = new SubModel[2];
    feats[0] = new FrequencyFluidModel(this);
    // The same OptionMaker settings are repeated as new instances in createSubModels,
    // createAuxiliaryDefinitions, createDomainContributions and createAssignments. Changing the
    // fluid-model default means editing all four.
    feats[1] = new OptionMaker(AcoDB.Res.FluidModel.name(), AcoDB.Res.IdealGas.name(), false, PoroelasticDB.Res.FluidMaterial);
    return feats;
  }
  
  public AuxiliaryDefinition[] createAuxiliaryDefinitions()
  {
    AuxiliaryDefinition[] feats = new AuxiliaryDefinition[1];
    feats[0] = new OptionMaker(AcoDB.Res.FluidModel.name(), AcoDB.Res.IdealGas.name(), false, PoroelasticDB.Res.FluidMaterial);
    return feats;
  }
  
  public Contribution[] createDomainContributions()
  {
    Contribution[] feats = new Contribution[4];
    feats[0] = new FrequencyFluidModel(this);
    feats[1] = new OptionMaker(AcoDB.Res.FluidModel.name(), AcoDB.Res.IdealGas.name(), false, PoroelasticDB.Res.FluidMaterial);
    // Both fluid and solid material contributions come after the fluid model and the option.
    feats[2] = new MaterialContribution(PoroelasticDB.Res.FluidMaterial);
    feats[3] = new MaterialContribution(PoroelasticDB.Res.SolidMaterial);
    return feats;
  }
  

  public Assignment[] createAssignments(PhysicsFeature phys, ApplContext ver)
    throws FlException
  {
    Assignment[] feats = new Assignment[6];
    feats[0] = new ScatteredPressureVariables();
    feats[1] = new SourceAssignment();
    feats[2] = new AcousticVariableSetup();
    feats[3] = new OptionMaker(AcoDB.Res.FluidModel.name(), AcoDB.Res.IdealGas.name(), false, PoroelasticDB.Res.FluidMaterial);
    // Links variable c to the IdealGas option.
    feats[4] = new OptionVariableMaker(AcoDB.Res.IdealGas.name(), AcoDB.Var.c);
    feats[5] = new AcousticDerivedVariables();
    return feats;
  }
  
  public int[] getDomainDimensions(ApplContext ver, int sdim)
  {
    int[] res = new int[1];
    res[0] = ver.getSDimMax();
    
    return res;
  }
  
  public LicenseType[] licenseRequirements()
  {
    return new LicenseType[0];
  }
  
  public EquationSet createEquations(StudyFeature study, PhysicsFeature feat, ApplContext version)
  {
    // Only finishEquation is overridden; the rest of the wave equation comes from
    // WaveEquationBase.
    EquationSet eqs = new WaveEquationBase(study, feat, version)
    {
      @Override
      protected Equation finishEquation(com.zentaria.applapi.g expr, com.zentaria.applapi.e version) {
        Equation outex = null;
        
        outex = new Equation();
        
        // the wave equation is set equal to the monopole source
        outex.appendEquation(expr).append(" = ").append(AcoDB.Var.Q.symbol());
        
        return outex;
      }
    };
    // The AcousticEquations set is appended, so its equations follow the wave equation.
    eqs.addEquations(new AcousticEquations(study, feat, version));
    return eqs;
  }
  
  public boolean collectLicenses(PhysicsFeature phys, List<LicenseFeature> lics)
  {
    // The caller's list is emptied first, so after the call it holds exactly ACOUSTICS and the
    // method returns true.
    lics.clear();
    lics.add(ScalingSysLicenses.ACOUSTICS);
    
    return true;
  }
}
