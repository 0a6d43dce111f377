/*
 * Implements a symmetry boundary condition for solids that acts as its own contributing feature.
 * It applies one dimension below the model's highest spatial dimension, is of exclusive type and
 * belongs to the CONSTR override group. applyConstraints adds a symmetry constraint on the
 * displacement over the feature's selection, and createEquations supplies only a zero equation in
 * the displacement. The feature adds no physical models, and each license collector replaces the
 * caller's list with one symmetry item.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.ContributingFeature;
import com.zentaria.applapi.DependentVariables;
import com.zentaria.applapi.EquationSet;
import com.zentaria.applapi.FieldContributor;
import com.zentaria.applapi.Frames;
import com.zentaria.applapi.PhysicalModel;
import com.zentaria.applapi.stdfeatures.SymmetryAuxiliaryFeature;
import com.zentaria.applapi.util.FrameSpec;
import com.zentaria.applapi.variables.DependentVariable;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.equations.creep.SolidEquationFormatter;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.util.license.LicenseItem;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.license.ScalingSysLicenses;

import java.util.List;

public class SymmetrySolidFeature extends StructuralBCFeature implements ContributingFeature {

  public SymmetrySolidFeature(ApplEnvironment env) {
    // Tag, UI label and short label all come from the SymmetrySolid resource entry; the second
    // constructor lets a caller supply its own three labels.
    super(SolidDB.Res.SymmetrySolid.name(), SolidDB.Res.SymmetrySolid.descr(), SolidDB.Res.SymmetrySolid.shortName(), env);
  }
  
  public SymmetrySolidFeature(String tag, String uiLab, String shortLab, ApplEnvironment env) {
    super(tag, uiLab, shortLab, env);
  }

  /**
   * The symmetry itself is the contributing feature.
   */
  public ContributingFeature[] getContributingFeatures(PhysicsFeature feature, ApplEnvironment env) {
    return new ContributingFeature[] {this};
  }

  public PhysicalModel[] getPhysicalModels(PhysicsFeature feature, ApplEnvironment env) {
    return new PhysicalModel[0];
  }

  public int[] getSpatialDims(ApplEnvironment env, int level) {
    // One less than the maximum, e.g. {2} when the highest spatial dimension is 3 and {1} when it
    // is 2.
    return new int[] { env.getSDimMax() - 1 };
  }

  @Override
  public IApplFeature.Type getType() {
    return IApplFeature.Type.EXCLUSIVE;
  }
  
  @Override
  public OverrideGroup[] getOverrideGroups() {
    // CONSTR overrides and is overridden by ABS and CONSTR. For a name f in overwriteNames, this
    // yields CONSTR_ABS_f and CONSTR_CONSTR_f as overwrites, and ABS_CONSTR_f and CONSTR_CONSTR_f
    // as overwritten-by names.
    return new OverrideGroup[]{OverrideGroup.CONSTR};
  }
  
  @Override
  protected FieldContributor[] getAuxiliaryFeatures() {
    return new FieldContributor[] { new SymmetryAuxiliaryFeature() };
  }
  
  /**
   * Apply symmetry constraints on the displacement.
   */  
  public void applyConstraints(Appl2Model model, ApplEnvironment env, PhysicsFeature feature) {
    // With an empty selection, the method returns before looking up the displacement variable, so
    // no constraint is registered.
    if (feature.selection().isEmpty()) {
      return;
    }
    DependentVariable u = model.getDependentVariable(PhysicalQuantityID.DISPLACEMENT, new String[0]);
    // The constraint expression is the symmetry API variable's definition applied to the
    // displacement variable. It is registered on the feature's selection with constraint info
    // named after that variable and tied to this feature.
    model.addConstraint(model.getApiVariable(VariableDB.ApiVar.SYMMETRY_CONSTRAINT).getDefinition().constraintFor(u),
        feature.selection(), VariableInfo.constraint(u.getName(), feature));
  }

  public void applyPostProcessing(Appl2Model model, ApplEnvironment env, PhysicsFeature feature) {    
  }
  
  @Override
  public LicenseType[] licenseRequirements() {
    return new LicenseType[]{LicenseType.NONLINEAR_STRUCTURAL_MATERIALS, LicenseType.GEOMETRIC_NONLINEARITY,
        LicenseType.STRUCTURAL_MECHANICS};
  }
  
  @Override
  public String[] getSymbolIcon(PhysicsFeature feature) {
    return new String[] { "bcsymb_sme_symmetry.png" };
  }
  
  /**
   * A symmetry has no equation of its own; a zero equation in the displacement is returned.
   */
  public EquationSet createEquations(StudyFeature study, PhysicsFeature feature, ApplEnvironment env) {
    DependentVariable u = DependentVariables.find(env, PhysicalQuantityID.DISPLACEMENT, true, new String[0]);
    // The displacement is looked up from the environment here rather than from a model, because
    // this method receives only the study, feature and environment.
    return SolidEquationFormatter.zeroEquation(u);
  }
  
  /**
   * Symmetry in the material frame
   */
  @Override
  public FrameSpec[] getMaterialFrames(PhysicsFeature feature) {
    return new FrameSpec[] { Frames.frameFor(feature, FrameType.material) };
  }

  
  @Override
  public boolean collectLicenses(PhysicsFeature feature, List<LicenseItem> licenses) {
    licenses.clear();
    // Clearing first means the list ends holding just SYMMETRY, whatever it contained on entry.
    licenses.add(ScalingSysLicenses.SYMMETRY);
    return true;
  }

  @Override
  public boolean collectOptionalLicenses(PhysicsFeature feature, List<LicenseItem> licenses) {
    licenses.clear();
    // Likewise, the optional list ends with SYMMETRY_OPTIONAL as its single item.
    licenses.add(ScalingSysLicenses.SYMMETRY_OPTIONAL);
    return true;
  }
}
