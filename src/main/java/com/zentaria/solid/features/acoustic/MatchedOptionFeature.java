/*
 * Provides a matched-boundary option on exterior boundaries one dimension below the maximum, with
 * equations from ModalRadiationBoundaryEquation. The MatchedOption setting chooses between
 * K1Option, whose group holds k1, and K1K2Option, whose group holds k1 and k2. K1Option is the
 * default. The group, member, description and choice methods must list the same option names,
 * while boundary variables and a radiation point come in as assignments and an incident pressure
 * field as a sub-feature.
 */
package com.zentaria.solid.features.acoustic;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.Assignment;
import com.zentaria.applapi.Contribution;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.EquationSet;
import com.zentaria.applapi.ModelFeature;
import com.zentaria.applapi.SubFeature;
import com.zentaria.applapi.VariableSet;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.acoustic.shared.MatchedBoundaryVariables;
import com.zentaria.solid.acoustic.RadiationPointFeature;
import com.zentaria.solid.equations.acoustics.ModalRadiationBoundaryEquation;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.util.license.LicenseType;

public class MatchedOptionFeature extends ApplFeatureBase implements Contribution
{
  public MatchedOptionFeature(ApplContext ver)
  {
    super(AcoDB.Res.Matched, ver);
  }
  
  public int[] getDomainDimensions(ApplContext ver, int sdim)
  {
    int[] res = new int[1];
    res[0] = (ver.getSDimMax() - 1);
    
    return res;
  }
  
  @Override
  public DomainType[] getDomainTypes(int sdim, ApplContext ver)
  {
    DomainType[] res = new DomainType[1];
    res[0] = DomainType.EXTERIOR;
    return res;
  }
  
  public ModelFeature[] createFeatures(PhysicsFeature phys, ApplContext ver)
  {
    ModelFeature[] feats = new ModelFeature[1];
    feats[0] = new MatchedBoundaryVariables();
    return feats;
  }
  
  public IApplFeature.Type getType()
  {
    return IApplFeature.Type.EXCLUSIVE;
  }
  
  public Assignment[] createAssignments(PhysicsFeature phys, ApplContext ver)
  {
    // This MatchedBoundaryVariables instance is separate from the one built in createFeatures.
    Assignment[] feats = new Assignment[2];
    feats[0] = new MatchedBoundaryVariables();
    feats[1] = new RadiationPointFeature();
    return feats;
  }
  
  public LicenseType[] licenseRequirements()
  {
    LicenseType[] res = { LicenseType.ACOUSTICS };
    return res;
  }
  
  protected Contribution[] createContributions()
  {
    Contribution[] res = new Contribution[1];
    // The class is its own and only contribution, which is why it implements Contribution.
    res[0] = this;
    
    return res;
  }
  
  public SubFeature[] createSubFeatures(ApplContext ver)
  {
    SubFeature[] result = new SubFeature[1];
    // A fresh IncidentPressureField is built on each call with the given context.
    result[0] = new IncidentPressureField(ver);
    return result;
  }
  

  public EquationSet createEquations(StudyFeature study, PhysicsFeature feat, ApplContext version)
  {
    // The false flag is passed on every call, whatever the study or feature.
    return new ModalRadiationBoundaryEquation(study, version, feat, false);
  }
  
  public void defineGroups(VariableSet vars, ApplContext ver)
  {
    // Each group is named after its option, hangs under MatchedOption and lists only its own name.
    vars.addGroup(AcoDB.Res.K1Option.name(), AcoDB.Res.MatchedOption.name(), new String[] { AcoDB.Res.K1Option.name() }, false);
    vars.addGroup(AcoDB.Res.K1K2Option.name(), AcoDB.Res.MatchedOption.name(), new String[] { AcoDB.Res.K1K2Option.name() }, false);
  }
  
  public void defineDefaults(VariableSet vars, ApplContext ver)
  {
    // A new feature therefore starts with only k1 in use until K1K2Option is chosen.
    vars.setDefault(AcoDB.Res.MatchedOption.name(), AcoDB.Res.K1Option.name());
  }
  
  public void defineGroupMembers(VariableSet vars, ApplContext ver)
  {
    vars.setGroupMembers(AcoDB.Res.K1Option.name(), new String[] { AcoDB.Var.k1.name() });
    // k1 belongs to both groups, and K1K2Option adds only k2.
    vars.setGroupMembers(AcoDB.Res.K1K2Option.name(), new String[] { AcoDB.Var.k1.name(), AcoDB.Var.k2.name() });
  }
  
  public void defineDescriptions(VariableSet vars, ApplContext ver)
  {
    vars.setDescription(AcoDB.Res.MatchedOption.name(), AcoDB.Res.MatchedOption.descr());
    vars.describe(AcoDB.Var.k1);
    vars.describe(AcoDB.Var.k2);
  }
  
  public void defineChoices(VariableSet vars, ApplContext ver)
  {
    // The first row holds the stored names and the second their descriptions in the same order.
    // Adding an option means extending both rows, defineGroups and defineGroupMembers.
    vars.setChoices(AcoDB.Res.MatchedOption.name(), new String[][] { { AcoDB.Res.K1Option.name(), AcoDB.Res.K1K2Option.name() }, { AcoDB.Res.K1Option.descr(), AcoDB.Res.K1K2Option.descr() } });
  }
}
