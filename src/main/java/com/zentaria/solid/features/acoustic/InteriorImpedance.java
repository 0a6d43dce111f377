/*
 * Builds an interior impedance flux term on the pressure quantity. The term is the difference of
 * p_t between the down and up sides of an interior boundary, scaled by the impedance Zi. Its form
 * depends on the analyses in the model: transient studies use a time derivative, other studies
 * multiply by the i variable, and frequency studies add a delta factor. The same
 * ImpedanceSubfeature class is returned both as the subfeature and as the point feature.
 * InteriorPerforatedPlate reuses the whole term and swaps only those two and the equation flag.
 */
package com.zentaria.solid.features.acoustic;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.Equation;
import com.zentaria.applapi.PointFeature;
import com.zentaria.applapi.Subfeature;
import com.zentaria.applapi.util.FixedFrameSpec;
import com.zentaria.applapi.util.FrameSpec;
import com.zentaria.applapi.variables.Expr;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.features.FluxFeature;
import com.zentaria.solid.acoustic.ImpedanceSubfeature;
import com.zentaria.solid.equations.acoustics.ImpedanceEquation;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.util.license.LicenseType;

public class InteriorImpedance extends FluxFeature {
  public InteriorImpedance(ApplEnvironment env) {
    super(AcoDB.Res.InteriorImpedance, env, new IPhysicalQuantity[] { PhysicalQuantityID.PRESSURE });
  }
  
  /**
   * Lets a subclass such as InteriorPerforatedPlate pass its own resource entry while keeping
   * PRESSURE as the only quantity.
   */
  public InteriorImpedance(ResourceDataBase resourcedatabase, ApplEnvironment env) {
    super(resourcedatabase, env, new IPhysicalQuantity[] { PhysicalQuantityID.PRESSURE });
  }
  
  public FrameSpec[] getFrames(PhysicsFeature physicsfeature) {
    // The term is assembled in the spatial frame of the geometry used by the physics feature's
    // application mode.
    return new FrameSpec[] { new FixedFrameSpec(FrameType.spatial.getFrame(physicsfeature
          .getApplmode().getGeom())) };
  }
  
  // Jump of the pressure term between the "down" and "up" sides, divided by the impedance.
  protected Expr boundaryTerm(Appl2Model appl2model, ApplEnvironment env, PhysicsFeature physicsfeature, IPhysicalQuantity physicalquantity) {
    Expr term, pressureRate = appl2model.getVar(AcoDB.Var.p_t);
    Expr impedance = appl2model.getVar(AcoDB.Var.Zi);
    Expr iomega = appl2model.getVar(VariableDB.ApiVar.i);
    // Transient is tested first, so a model reporting both Transient and Frequency takes the
    // time-derivative branch and gets no delta factor.
    if (appl2model.hasAnalysis(new AnalysisID[] { ComAnalysisID.Transient })) {
      // The time derivative uses the current frame's spatial dimension on each side, and the
      // down-minus-up difference is negated before dividing by Zi; derivatives of 3 down and 1 up
      // give -(3-1)/Zi = -2/Zi.
      term = pressureRate.timeDerivative(env.getSDim(appl2model.currentFrame())).atSide("down").minus(pressureRate.timeDerivative(env.getSDim(appl2model.currentFrame())).atSide("up")).negate().divide(impedance);
    } else {
      // Every analysis other than Transient lands here: the difference is multiplied by the
      // negated i variable, giving -i*(down-up)/Zi.
      term = iomega.negate().times(pressureRate.atSide("down").minus(pressureRate.atSide("up"))).divide(impedance);
      // Only frequency studies add delta, and it is applied after the division by Zi.
      if (appl2model.hasAnalysis(new AnalysisID[] { ComAnalysisID.Frequency }))
        term = term.times(appl2model.getVar(AcoDB.Var.delta)); 
    } 
    return term;
  }
  
  public PointFeature[] getPointFeatures(PhysicsFeature physicsfeature, ApplEnvironment env) {
    return new PointFeature[] { new ImpedanceSubfeature() };
  }
  
  public LicenseType[] licenseRequirements() {
    return new LicenseType[] { LicenseType.f };
  }
  
  protected Subfeature[] createSubfeatures() {
    return new Subfeature[] { new ImpedanceSubfeature() };
  }
  
  public Equation createEquation(StudyFeature studyfeature, PhysicsFeature physicsfeature, ApplEnvironment env) {
    // InteriorPerforatedPlate builds the same INTERIOR equation with this last flag set to true.
    ImpedanceEquation impedanceequation = new ImpedanceEquation(studyfeature, env, ImpedanceEquation.TYPE.INTERIOR, false);
    return impedanceequation;
  }
}
