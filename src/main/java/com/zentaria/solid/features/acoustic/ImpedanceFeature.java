/*
 * Imposes an impedance condition on exterior boundaries one dimension below the maximum. The class
 * acts as its own model feature, assignment and contribution, so each create method returns a
 * one-element array holding this instance. It declares the impedance Zi with a default expression,
 * registers it as a non-plotted variable, and supplies ImpedanceEquation of exterior type for
 * display. addImpedanceConstraint turns total pressure p_t, the pressure test function and Zi into
 * a weak contribution whose form depends on the study type.
 */
package com.zentaria.solid.features.acoustic;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.Assignment;
import com.zentaria.applapi.Contribution;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.EquationSet;
import com.zentaria.applapi.ModelFeature;
import com.zentaria.applapi.VariableSet;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.QuantityVariable;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.equations.acoustics.ImpedanceEquation;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

public class ImpedanceFeature extends ApplFeatureBase
  implements ModelFeature, Contribution, Assignment
{
  public ImpedanceFeature(ApplContext ver)
    throws FlException
  {
    super(AcoDB.Res.Impedance.name(), AcoDB.Res.Impedance.descr(), AcoDB.Res.Impedance.shortName(), ver);
  }
  
  public ModelFeature[] createFeatures(PhysicsFeature phys, ApplContext ver)
  {
    ModelFeature[] features = new ModelFeature[1];
    // Returning this rather than a new object means one instance serves all three roles, so any
    // state added to the class would be shared by them.
    features[0] = this;
    return features;
  }
  
  public Assignment[] createAssignments(PhysicsFeature phys, ApplContext ver)
  {
    Assignment[] assigns = new Assignment[1];
    assigns[0] = this;
    return assigns;
  }
  
  public int[] getDomainDimensions(ApplContext ver, int sdim)
  {
    int[] res = new int[1];
    // For example, a 3D maximum gives 2D boundaries.
    res[0] = (ver.getSDimMax() - 1);
    
    return res;
  }
  
  @Override
  public DomainType[] getDomainTypes(int sdim, ApplContext ver)
  {
    DomainType[] res = new DomainType[1];
    // Only exterior boundaries are offered; interior boundaries cannot receive this condition.
    res[0] = DomainType.EXTERIOR;
    return res;
  }
  
  public IApplFeature.Type getType()
  {
    return IApplFeature.Type.EXCLUSIVE;
  }
  
  protected Contribution[] createContributions()
  {
    Contribution[] res = new Contribution[1];
    res[0] = this;
    
    return res;
  }
  

  public void defineGroups(VariableSet vars, ApplContext ver) {}
  

  public void defineDefaults(VariableSet vars, ApplContext ver)
  {
    // The default is a unit-bearing product of a density in kg/m^3 and a speed in m/s, so it
    // carries units of kg/(m^2*s).
    vars.setDefault(AcoDB.Var.Zi.name(), "1.2[kg/m^3]*343[m/s]");
  }
  
  public void defineGroupMembers(VariableSet vars, ApplContext ver) {}
  
  public void defineDescriptions(VariableSet vars, ApplContext ver)
  {
    vars.describe(AcoDB.Var.Zi);
  }
  
  public void defineChoices(VariableSet vars, ApplContext ver) {}
  
  /**
   * The method looks up the variables it needs and builds one expression, tmp, then adds it on the
   * feature's selection. Outside transient studies, tmp is -i*p_t*test(p)/Zi. delta is fetched in
   * every case but is only used when a frequency analysis is present.
   */
  public void addImpedanceConstraint(Appl2Model model, ApplContext ver, PhysicsFeature phiz)
  {
    Expression tmp = null;
    
    Expression pt = model.getVariable(AcoDB.Var.p_t);
    QuantityVariable pres = model.getQuantityVariable(PhysicalQuantityID.PRESSURE, new String[0]);
    Expression zi = model.getVariable(AcoDB.Var.Zi);
    Expression delta = model.getVariable(AcoDB.Var.delta);
    Expression i = model.getApiVariable(VariableDB.ApiVar.i);
    

    // transient studies use the boundary mean of the differentiated pressure, other studies -i*p_t
    if (model.hasAnalysis(new AnalysisID[] { ComAnalysisID.Transient }))
    {
      // The chain reads -mean(dp_t/dt)*test(p)/Zi: the derivative is taken first, then averaged,
      // negated, multiplied by the test function and divided by Zi.
      Expression n = pt.timeDerivative(ver.getSDim(model.geometry()));
      Expression vavg = n.applyOperator("mean");
      Expression vpres = vavg.negate();
      Expression rhopres = vpres.times(pres.test());
      tmp = rhopres.divide(zi);
    }
    else
    {
      Expression ipres = i.negate();
      Expression ppres = ipres.times(pt);
      Expression rhppres = ppres.times(pres.test());
      tmp = rhppres.divide(zi);
      
      // A study that is neither transient nor frequency keeps -i*p_t*test(p)/Zi without the delta
      // factor.
      if (model.hasAnalysis(new AnalysisID[] { ComAnalysisID.Frequency })) {
        tmp = tmp.times(delta);
      }
    }
    
    model.addWeakContribution(tmp, phiz.selection(), new boolean[] { true });
  }
  
  public void addPostConstraints(Appl2Model model, ApplContext ver, PhysicsFeature physics) {}
  
  public void addImpedancePlot(Appl2Model model, ApplContext ver, PhysicsFeature feat)
  {
    // Zi is registered under its name for this feature with plotting switched off.
    model.addVariable(AcoDB.Var.Zi.name(), feat, model.variableOptions().doPlot(false));
  }
  
  public LicenseType[] licenseRequirements()
  {
    return new LicenseType[0];
  }
  
  public EquationSet createEquations(StudyFeature study, PhysicsFeature feat, ApplContext version)
  {
    EquationSet eqs = null;
    
    // The equation shown is fixed to the exterior type with the false flag, whatever study is
    // passed.
    eqs = new ImpedanceEquation(study, version, ImpedanceEquation.TYPE.EXTERIOR, false);
    
    return eqs;
  }
}
