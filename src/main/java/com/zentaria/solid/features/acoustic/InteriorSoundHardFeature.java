/*
 * Imposes a sound-hard condition on interior boundaries in the spatial frame. It supplies no
 * assignments or contributions, and every default variable is the constant 0. Its only output is a
 * pair of equations built from damping terms for the sides labelled "1" and "2".
 */
package com.zentaria.solid.features.acoustic;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.Assignment;
import com.zentaria.applapi.Contribution;
import com.zentaria.applapi.Equation;
import com.zentaria.applapi.EquationSet;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.common.InteriorBoundaryFeature;
import com.zentaria.solid.equations.acoustics.AcousticFormulas;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.util.license.LicenseType;

public class InteriorSoundHardFeature extends InteriorBoundaryFeature
{
  public InteriorSoundHardFeature(ApplContext ver, IPhysicalQuantity physQuant)
  {
    // The single quantity passed in is wrapped in a one-element array for the base class.
    super(AcoDB.Res.InteriorSoundHard, ver, new IPhysicalQuantity[] { physQuant });
  }
  
  public FrameType getFrameType(ApplContext ver)
  {
    return FrameType.spatial;
  }
  
  protected Expression createDefaultVariable(Appl2Model model, ApplContext ver, PhysicsFeature feat, IPhysicalQuantity physQuant)
  {
    // The constant 0 is returned whatever the model, feature or quantity.
    return new Expression("0");
  }
  
  public Assignment[] createAssignments(PhysicsFeature feat, ApplContext ver)
  {
    return new Assignment[0];
  }
  
  public LicenseType[] licenseRequirements()
  {
    return new LicenseType[0];
  }
  
  protected Contribution[] createContributions()
  {
    Contribution[] res = new Contribution[0];
    return res;
  }
  
  public EquationSet createEquations(StudyFeature study, PhysicsFeature feat, ApplContext version)
  {
    EquationSet eqs = null;
    
    // one equation for each side of the interior boundary
    Equation eq1 = new Equation();
    // Each expression is the string form of the damping term, and the side label is the only thing
    // that differs between the two equations.
    eq1.setExpression(AcousticFormulas.dampingTerm("1", study, version).toString());
    
    Equation eq2 = new Equation();
    eq2.setExpression(AcousticFormulas.dampingTerm("2", study, version).toString());
    
    // The equations keep the order side 1 then side 2.
    eqs = new EquationSet(new Equation[] { eq1, eq2 });
    
    return eqs;
  }
}
