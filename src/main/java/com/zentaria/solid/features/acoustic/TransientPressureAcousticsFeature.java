/*
 * Builds the transient variant of the pressure acoustics model, passing
 * TransientPressureAcousticsModel to the parent's resource constructor. It uses
 * TransientFluidModel and TransientVariableSetup in place of their parent counterparts. It drops
 * the fluid-material argument of the option makers and the material contributions, and requires
 * ACOUSTICS. Equations and collectLicenses are inherited, so the wave equation is still set equal
 * to Q.
 */
package com.zentaria.solid.features.acoustic;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.Assignment;
import com.zentaria.applapi.AuxiliaryDefinition;
import com.zentaria.applapi.Contribution;
import com.zentaria.applapi.ModelFeature;
import com.zentaria.applapi.SubModel;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.makers.DefaultVariableMaker;
import com.zentaria.physics.makers.OptionMaker;
import com.zentaria.physics.makers.OptionVariableMaker;
import com.zentaria.solid.acoustic.DipoleSourceTerm;
import com.zentaria.solid.acoustic.ScatteredPressureVariables;
import com.zentaria.solid.acoustic.NormalAccelerationPointFeature;
import com.zentaria.solid.acoustic.AcousticDerivedVariables;
import com.zentaria.solid.acoustic.shared.SourceAssignment;
import com.zentaria.solid.acoustic.shared.TransientFluidModel;
import com.zentaria.solid.acoustic.shared.TransientVariableSetup;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

public class TransientPressureAcousticsFeature
  extends PressureAcousticsFeature
{
  public TransientPressureAcousticsFeature(ApplContext ver)
    throws FlException
  {
    super(AcoDB.Res.TransientPressureAcousticsModel, ver);
  }
  
  @Override
  public ModelFeature[] createFeatures(PhysicsFeature phys, ApplContext ver)
    throws FlException
  {
    // Same three features, in the same order, as the parent.
    ModelFeature[] feats = new ModelFeature[3];
    feats[0] = new DefaultVariableMaker(ver);
    feats[1] = new DipoleSourceTerm();
    feats[2] = new NormalAccelerationPointFeature();
    return feats;
  }
  
  @Override
  public SubModel[] createSubModels()
  {
    SubModel[] feats = new SubModel[2];
    feats[0] = new TransientFluidModel(this);
    // The three-argument OptionMaker carries no fluid-material resource, unlike the parent's.
    feats[1] = new OptionMaker(AcoDB.Res.FluidModel.name(), AcoDB.Res.IdealGas.name(), false);
    return feats;
  }
  
  @Override
  public AuxiliaryDefinition[] createAuxiliaryDefinitions()
  {
    AuxiliaryDefinition[] feats = new AuxiliaryDefinition[1];
    feats[0] = new OptionMaker(AcoDB.Res.FluidModel.name(), AcoDB.Res.IdealGas.name(), false);
    return feats;
  }
  
  @Override
  public Contribution[] createDomainContributions()
  {
    // Only two contributions are returned; the parent's FluidMaterial and SolidMaterial
    // contributions are not included.
    Contribution[] feats = new Contribution[2];
    feats[0] = new TransientFluidModel(this);
    feats[1] = new OptionMaker(AcoDB.Res.FluidModel.name(), AcoDB.Res.IdealGas.name(), false);
    return feats;
  }
  

  @Override
  public Assignment[] createAssignments(PhysicsFeature phys, ApplContext ver)
    throws FlException
  {
    Assignment[] feats = new Assignment[6];
    feats[0] = new ScatteredPressureVariables();
    feats[1] = new SourceAssignment();
    feats[2] = new TransientVariableSetup();
    // Only this copy of the option maker passes true as its third argument; the sub-model,
    // auxiliary and contribution copies pass false.
    feats[3] = new OptionMaker(AcoDB.Res.FluidModel.name(), AcoDB.Res.IdealGas.name(), true);
    feats[4] = new OptionVariableMaker(AcoDB.Res.IdealGas.name(), AcoDB.Var.c);
    feats[5] = new AcousticDerivedVariables();
    return feats;
  }
  
  @Override
  public int[] getDomainDimensions(ApplContext ver, int sdim)
  {
    int[] res = new int[1];
    // Same result as the parent: only the maximum dimension, with sdim ignored.
    res[0] = ver.getSDimMax();
    
    return res;
  }
  
  @Override
  public LicenseType[] licenseRequirements()
  {
    LicenseType[] res = { LicenseType.ACOUSTICS };
    return res;
  }
}
