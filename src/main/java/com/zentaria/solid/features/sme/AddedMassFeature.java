/*
 * Adds a mass to domains, boundaries or edges of a solid, where the entity dimension comes from
 * the level passed to the constructor. The settings methods register a mass-type selector and the
 * stack of the four mass inputs. They then limit and default the selector's options by level and
 * geometry, and make each mass input depend on that selector. At model time, applyAddedMass takes
 * the first active mass input and builds a diagonal matrix from it. It scales the matrix by
 * thickness, selection volume or a shell factor, then adds a negative inertia weak term in
 * frequency form or with the second time derivative of displacement.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.BaseFeature;
import com.zentaria.applapi.ContributingFeature;
import com.zentaria.applapi.ContributionEntry;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.EquationSet;
import com.zentaria.applapi.SubFeature;
import com.zentaria.applapi.VariableSetup;
import com.zentaria.applapi.util.Coordinate;
import com.zentaria.applapi.util.ExprUtil;
import com.zentaria.applapi.variables.ModelVariable;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.VariableExpr;
import com.zentaria.applapi.variables.VariableMatrix;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.damping.SpringDamperPhysics;
import com.zentaria.solid.equations.creep.BodyLoadEquation;
import com.zentaria.solid.util.ShellDB;
import com.zentaria.solid.util.ShellVariableUtil;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidFormulationUtil;
import com.zentaria.util.license.LicenseType;

public class AddedMassFeature extends BaseFeature implements ContributingFeature {
  // entity dimension the feature is applied on
  private final int level;
  
  /**
   * The level is appended to the resource name, so each entity dimension yields a distinct feature
   * name; for example, level 2 gives the AddedMass name followed by "2".
   */
  public AddedMassFeature(ApplMode applmode, int l) {
    super(SolidDB.Res.AddedMass.name() + l, SolidDB.Res.AddedMass.descr(), SolidDB.Res.AddedMass.shortName(), applmode);
    this.level = l;
  }
  
  public boolean includeCoordinateSystemSetting() {
    return true;
  }
  
  @Override
  public DomainType[] getDomainTypes(int edim, ApplMode applmode) {
    // An edim of -1 or the full space dimension maps to domains, one below the maximum space
    // dimension maps to boundaries, and anything else maps to edges; in 3D, edim 3, 2 and 1 give
    // domain, boundary and edge.
    if (edim == -1 || edim == applmode.getNSDims()) return new DomainType[] {DomainType.DOMAIN};
    if (edim == applmode.getSDimMax() - 1) return new DomainType[] {DomainType.EXTERIOR_BOUNDARY, DomainType.INTERIOR_BOUNDARY};
    
    return new DomainType[] {DomainType.EXTERIOR_EDGE, DomainType.INTERIOR_EDGE};
  }
  
  /**
   * All four mass variables get the same display condition from ShellVariableUtil, whatever the
   * level.
   */
  public void addMassVariables(VariableSetup vs, ApplMode applmode) {
    vs.addGroup(SolidDB.Res.MassType.name(), SolidDB.Res.MassType.descr());
    
    for (SolidDB.Var massVariable : getMassVariables())
      vs.addVariable(massVariable).annotate().display().condition().set(ShellVariableUtil.displayCondition(applmode));
  }
  
  public void addStackVariables(VariableSetup vs, ApplMode applmode) {
    vs.addPanel(SolidDB.Res.MassType.name() + "_stack", SolidFormulationUtil.varNames(getMassVariables())).asStack();
    vs.addPanel(SolidDB.Res.AddedMass.descr(), new String[] {SolidDB.Res.MassType.name(), SolidDB.Res.MassType.name() + "_stack"}).asSection();
  }
  
  public void addDimensionVariables(VariableSetup vs, ApplMode applmode) {
    boolean axisymmetric = applmode.isAxisymmetric();
    // For planar 2D or axisymmetric models the lower-dimensional options move up one unit: a
    // boundary also offers mass per volume and an edge also offers mass per area.
    boolean includeVolume = SolidFormulationUtil.isPlanarTwoDimensional(applmode) || axisymmetric;
    if (this.level == 3) {
      vs.addAllowedValues(SolidDB.Res.MassType.name(), new String[][] {
          {SolidDB.Var.mPerVolume.name(), SolidDB.Var.mTot.name()},
          {SolidDB.Var.mPerVolume.descr(),SolidDB.Var.mTot.descr()}
        });
    } else if (this.level == 2) {
      // Axisymmetric boundaries drop mass per area, so they offer mPerVolume and mTot; a planar 2D
      // boundary offers mPerArea, mPerVolume and mTot, and a 3D boundary offers mPerArea and mTot.
      if (!axisymmetric)
        vs.addAllowedValues(SolidDB.Res.MassType.name(), new String[][] {{SolidDB.Var.mPerArea.name()}, {SolidDB.Var.mPerArea.descr()}});
      if (includeVolume)
        vs.addAllowedValues(SolidDB.Res.MassType.name(), new String[][] {{SolidDB.Var.mPerVolume.name()}, {SolidDB.Var.mPerVolume.descr()}});

      vs.addAllowedValues(SolidDB.Res.MassType.name(), new String[][] {{SolidDB.Var.mTot.name()}, {SolidDB.Var.mTot.descr()}});
    } else if (this.level == 1) {
      if (!axisymmetric)
        vs.addAllowedValues(SolidDB.Res.MassType.name(), new String[][] {{SolidDB.Var.mPerLine.name()}, {SolidDB.Var.mPerLine.descr()}});
      if (includeVolume)
        vs.addAllowedValues(SolidDB.Res.MassType.name(), new String[][] {{SolidDB.Var.mPerArea.name()}, {SolidDB.Var.mPerArea.descr()}});

      vs.addAllowedValues(SolidDB.Res.MassType.name(), new String[][] {{SolidDB.Var.mTot.name()}, {SolidDB.Var.mTot.descr()}});
    }
  }
  
  /**
   * Each default is one of the options that addDimensionVariables allows for the same level and
   * geometry; for example, an axisymmetric level-2 feature defaults to mPerVolume, because
   * mPerArea is not offered there. Levels other than 1 to 3 get no default.
   */
  public void setVariableUnits(VariableSetup vs, ApplMode applmode) {
    boolean axisymmetric = applmode.isAxisymmetric();
    if (this.level == 3) {
      vs.setDefault(SolidDB.Res.MassType.name(), SolidDB.Var.mPerVolume.name());
    } else if (this.level == 2) {
      boolean includeVolume = SolidFormulationUtil.isPlanarTwoDimensional(applmode) || axisymmetric;
      vs.setDefault(SolidDB.Res.MassType.name(), includeVolume ? SolidDB.Var.mPerVolume.name() : SolidDB.Var.mPerArea.name());
    } else if (this.level == 1) {
      boolean includeVolume = SolidFormulationUtil.isPlanarTwoDimensional(applmode) || axisymmetric;
      vs.setDefault(SolidDB.Res.MassType.name(), includeVolume ? SolidDB.Var.mPerArea.name() : SolidDB.Var.mPerLine.name());
    } 
  }
  
  public void addStackDefinitions(VariableSetup vs, ApplMode applmode) {
    String[] names;
    // Each mass variable is made dependent on the MassType selector, with its own name as the
    // value, which ties whether the input applies to the selected mass type.
    for (int count = (names = SolidFormulationUtil.varNames(getMassVariables())).length, j = 0; j < count; j++) {
      String name = names[j];
      vs.addDependency(name, SolidDB.Res.MassType.name(), new String[] {name}, false);
    } 
  }
  
  /**
   * Reports only the feature's own level, whatever edim is asked for.
   */
  protected int[] getDimensions(ApplMode applmode, int edim) {
    return new int[] {this.level};
  }
  
  public IApplFeature.Type getType() {
    return IApplFeature.Type.CONTRIBUTING;
  }
  
  public ContributingFeature[] getContributors(PhysicsFeature contributor, ApplMode applmode) {
    return new ContributingFeature[] { this };
  }
  
  /**
   * Returns no entries; the feature reaches the model through getContributors and getSubFeatures,
   * both of which return this instance.
   */
  public ContributionEntry[] getContributions(PhysicsFeature contributor, ApplMode applmode) {
    return new ContributionEntry[0];
  }
  
  public LicenseType[] licenseRequirements() {
    return new LicenseType[] { LicenseType.STRUCTURAL_MECHANICS, LicenseType.MEMS, LicenseType.ACOUSTICS };
  }
  
  public String[] getSymbolIcon(PhysicsFeature physicsFeature) {
    return new String[] { "bcsymb_sme_added_mass.png" };
  }
  
  protected SubFeature[] getSubFeatures() {
    return new SubFeature[] { this };
  }
  
  public void initModel(Appl2Model model, ApplMode applmode, PhysicsFeature contributor) {}
  
  public void applyAddedMass(Appl2Model model, ApplMode applmode, PhysicsFeature contributor) {
    // Returns before any variable lookup when the feature has no selected entities.
    if (contributor.selection().isEmpty()) return;
    
    // Only transient, frequency and eigenfrequency studies get a mass term; in any other study the
    // method adds nothing.
    if (model.hasAnalysis(new AnalysisID[] { ComAnalysisID.Transient, ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency })) {
      ModelVariable displacement = model.getDependentVariable(PhysicalQuantityID.DISPLACEMENT, new String[0]);
      String massVarName = SolidFormulationUtil.firstActiveVarName(contributor, getMassVariables());
      VariableExpr massValue = model.getFeatureExpression(massVarName, contributor);
      // The name of the chosen input decides the scaling below; a name ending in "Tot" is treated
      // as a total mass that is spread over the selection.
      boolean totalMass = massVarName.endsWith("Tot");
      // diagonal mass matrix built from the mass components
      VariableExpr massMatrix = new VariableMatrix(ExprUtil.matrixShape(3, new Coordinate[] { model.getSDim() }));
      // Each diagonal entry n takes component n of the mass input, so the input is read as three
      // components, and the off-diagonal entries are left unassigned.
      for (int n = 0; n < 3; n++) {
        massMatrix.element(new int[] { n, n }).reference().assign(massValue.element(new int[] { n }));
      }
      // Per-area or per-volume inputs on an entity that SpringDamperPhysics classifies as needing
      // it are multiplied by the thickness factor.
      if (SpringDamperPhysics.isAreaOrVolumeTerm(massVarName, applmode, contributor.getEdim())) {
        massMatrix = massMatrix.times(SolidFormulationUtil.getThicknessFactor(model, applmode, contributor));
      }
      // Dividing by the material-frame volume of the selection turns a total into a distributed
      // value; for example, 2 kg on a selection of measure 0.5 gives 4 per unit measure.
      if (totalMass) {
        massMatrix = massMatrix.div(SolidFormulationUtil.createVolumeVariable(model, applmode, contributor, FrameType.material));
      }
      // In shell-family modes, distributed masses on boundaries (level 2) are multiplied by the
      // ASF shell variable; total masses skip this step.
      if (ShellVariableUtil.isShellFamilyMode(applmode) && !totalMass && this.level == 2) {
        massMatrix = massMatrix.times(model.getShellVariable(ShellDB.Var.ASF));
      }
      VariableInfo weakInfo = model.withFrame(model.equationInfo(), FrameType.material);
      VariableExpr weakExpr;
      // Checking frequency and eigenfrequency first means the frequency form, -lambda^2 M u·test,
      // wins when a transient study is also present; otherwise the term is -M (d²u/dt²)·test.
      if (model.hasAnalysis(new AnalysisID[] { ComAnalysisID.Eigenfrequency, ComAnalysisID.Frequency })) {
        VariableExpr eigenvalue = model.getApiVariable(VariableDB.ApiVar.lambda);
        weakExpr = massMatrix.times(displacement).dot(displacement.test()).times(eigenvalue.pow("2")).negate();
      } else {
        weakExpr = massMatrix.times(displacement.timeDerivative(applmode.getSDim(model.getFrame())).timeDerivative(applmode.getSDim(model.getFrame()))).dot(displacement.test()).negate();
      }
      // The term is integrated over the contributor's entity dimension in material-frame space
      // dimensions and added only on the contributor's selection.
      model.addWeak((VariableExpr) weakExpr.integrand(applmode.getSDim(FrameType.material), contributor.getEdim()), (Selection)contributor.selection(), weakInfo);
    } else 
      return;
  }
  
  /**
   * A new array is returned on each call, always in the order per volume, per area, per line,
   * total.
   */
  public static SolidDB.Var[] getMassVariables() {
    return new SolidDB.Var[] { SolidDB.Var.mPerVolume, SolidDB.Var.mPerArea, SolidDB.Var.mPerLine, SolidDB.Var.mTot };
  }
  
  /**
   * The equation display for this feature is delegated to BodyLoadEquation.
   */
  public EquationSet createEquations(StudyFeature studyFeature, PhysicsFeature contributor, ApplMode applmode) {
    return new BodyLoadEquation(studyFeature, contributor, applmode);
  }
}
