/*
 * Imposes a sound-hard condition on exterior and interior boundaries. Its single equation is the
 * damping term with no side label. collectLicenses reports ACOUSTICS, and collectNoLicenses
 * reports nothing and returns false.
 */
package com.zentaria.solid.features.acoustic;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.Equation;
import com.zentaria.applapi.EquationSet;
import com.zentaria.applapi.base.BoundaryFeature;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.equations.acoustics.AcousticFormulas;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.util.license.LicenseFeature;
import com.zentaria.util.license.ScalingSysLicenses;

import java.util.List;

public class SoundHardFeature
  extends BoundaryFeature
{
  public SoundHardFeature(ApplContext ver)
  {
    super(AcoDB.Res.SoundHard.name(), AcoDB.Res.SoundHard.descr(), AcoDB.Res.SoundHard.shortName(), ver, new DomainType[] { DomainType.EXTERIOR, DomainType.INTERIOR });
  }
  

  public EquationSet createEquations(StudyFeature study, PhysicsFeature feat, ApplContext version)
  {
    Equation eq = new Equation();
    
    // A null label is passed here, unlike the "1" and "2" labels used by the interior variant.
    eq.setExpression(AcousticFormulas.dampingTerm(null, study, version).toString());
    
    return new EquationSet(eq);
  }
  
  public boolean collectLicenses(PhysicsFeature phys, List<LicenseFeature> lics)
  {
    // Any entries already in the list are discarded before ACOUSTICS is added.
    lics.clear();
    lics.add(ScalingSysLicenses.ACOUSTICS);
    
    return true;
  }
  
  public boolean collectNoLicenses(PhysicsFeature phys, List<LicenseFeature> lics)
  {
    // The list is left empty and false is returned.
    lics.clear();
    
    return false;
  }
}
