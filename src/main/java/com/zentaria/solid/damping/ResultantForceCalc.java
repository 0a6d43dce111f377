/*
 * Defines the inertial resultant variables of a feature placed two containers below its connector
 * feature, and only when a frequency-domain study or a transient study that is not quasistatic is
 * present. The weak-term and constraint hooks are empty, so every output comes from
 * defineVariables. That method reads per-feature mass data scoped by connector and feature tag. It
 * combines this data with the connector's displacement variables and writes two force components
 * and one moment into the connector's residual variables.
 */
package com.zentaria.solid.damping;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.util.FixedDim;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidFormulationUtil;

import java.util.Vector;

public class ResultantForceCalc extends ForceLoadBase
{
  public ResultantForceCalc()
  {
    super(false);
  }
  

  @Override
  public void defineWeakTerms(Appl2Model api, ApplContext c, PhysicsFeature fea)
  {}
  

  @Override
  public void defineConstraints(Appl2Model api, ApplContext c, PhysicsFeature fea) {}
  

  @Override
  public void defineVariables(Appl2Model api, ApplContext c, PhysicsFeature fea)
  {
    // The cast assumes the grandparent container is a PhysicsFeature; when that feature's
    // selection is empty, no variables are defined.
    PhysicsFeature rigPhysFea = (PhysicsFeature)fea.getContainer().getContainer();
    if (rigPhysFea.selection().isEmpty()) return;
    boolean isFreq = api.hasStudy(new AnalysisID[] { ComAnalysisID.Eigenfrequency, ComAnalysisID.Frequency });
    boolean isDynamic = (api.hasStudy(new AnalysisID[] { ComAnalysisID.Transient })) && (!SolidFormulationUtil.isQuasistaticTransient(c));
    // Exits unless one flag holds. A stationary study alone, or a transient one judged
    // quasistatic, leaves both flags false. When both flags hold, isFreq decides which form is
    // used below.
    if (!isFreq)
    {
      if (!isDynamic) return;
    }
    // Connector-level quantities and the results use the str1 scope, per-feature ones use str2;
    // for tags rig1 and mass1 these are _rig1 and _rig1_mass1.
    String str1 = new StringBuilder().append("_").append(rigPhysFea.tag()).toString();
    String str2 = str1 + "_" + fea.tag();
    

    Expression m = api.scopedVariable(SolidDB.Var.mt, str2, api.currentSelection());
    Expression w = api.variable(VariableDB.ApiVar.i);
    Expression xm = api.scopedVariable(SolidDB.Var.xm, str2, api.currentSelection());
    Expression xc = api.scopedVariable(SolidDB.Var.xc, str1, api.currentSelection());
    Expression xmDiffXc = getRotationMatrix(api, c, fea).times(xm.minus(xc));
    
    Vector resVars = createDisplacementVariables(api, c);
    Vector resForceVars = createResidualVariables(api, c, fea);
    Expression Tres_xyz = new Expression("0");
    // Forces in the two in-plane directions; their moments are summed into Tres_xyz
    for (int d = 0; d < 2; d++) {
      Expression T = ((RigidConnector.RigidVariable)resVars.get(d)).getVariable(api, rigPhysFea);
      // In frequency studies the sum is scaled by w squared; otherwise its second time derivative
      // is used. The inertial force is minus the mass times this acceleration.
      Expression F = (isFreq ? w.power("2").times(T.plus(xmDiffXc.component(new int[] { d }))) : T.plus(xmDiffXc.component(new int[] { d })).timeDerivative(new FixedDim(3)).timeDerivative(new FixedDim(3))).negate().times(m).simplify();
      VariableInfo plotFlags = api.newInfo().doPlot(false).unit("N").add(true);
      api.defineVariable((VariableDataBase)resForceVars.get(d), str1, F, api.currentSelection(), new VariableInfo[] { plotFlags });
      
      // The moment part uses the offset component across from d and only the acceleration of T,
      // not that of the offset. After the loop Tres_xyz equals o1·m·(−a0) − o0·m·(−a1), where o is
      // the rotated offset and a is the acceleration term (w² times T in frequency studies).
      Expression T_z = (isFreq ? xmDiffXc.applyFunction("nojac").component(new int[] { 1 - d }).times(m).times(T.times(w.power("2")).negate()) : xmDiffXc.applyFunction("nojac").component(new int[] { 1 - d }).times(m).times(T.timeDerivative(new FixedDim(3)).timeDerivative(new FixedDim(3)).negate()));
      if (d == 0) Tres_xyz = Tres_xyz.plus(T_z); else {
        Tres_xyz = Tres_xyz.minus(T_z);
      }
    }
    Expression T = ((RigidConnector.RigidVariable)resVars.get(3)).getVariable(api, rigPhysFea);
    T = isFreq ? 
      T.times(w.power("2")).negate() : 
      T.timeDerivative(new FixedDim(3)).timeDerivative(new FixedDim(3)).negate();
    Expression Iz = api.scopedVariable(SolidDB.Var.Iz, str2, api.currentSelection());
    // Rotational inertia about the connector point is Iz plus m times the squared unrotated
    // distance. For m = 2 and an offset of (0.3, 0.4), the added term is 2 × 0.25 = 0.5.
    Expression Tres_phiz = T.simplify().times(Iz.plus(m.times(xm.minus(xc).dot(xm.minus(xc)))));
    
    VariableInfo plotFlags = api.newInfo().doPlot(false).unit("N*m").add(true);
    
    api.defineVariable((VariableDataBase)resForceVars.get(3), str1, Tres_xyz.plus(Tres_phiz), api.currentSelection(), new VariableInfo[] { plotFlags });
  }
}
