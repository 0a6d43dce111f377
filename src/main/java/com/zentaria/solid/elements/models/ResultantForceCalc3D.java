package com.zentaria.solid.elements.models;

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
import com.zentaria.solid.damping.ForceLoadBase;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidFormulationUtil;

import java.util.Vector;

/**
 * The 3D inertial resultants of a mass on a rigid connector: m times the acceleration of the
 * center of mass in the translation entries 0 to 2, and the moment of those forces about xc plus
 * mi times the angular acceleration (twice the quaternion's imaginary part) in entries 4 to 6.
 */
public class ResultantForceCalc3D extends ForceLoadBase {
   public ResultantForceCalc3D() {
      super(false);
   }

   @Override
   public void defineWeakTerms(Appl2Model api, ApplContext c, PhysicsFeature fea) {
   }

   @Override
   public void defineConstraints(Appl2Model api, ApplContext c, PhysicsFeature fea) {
   }

   @Override
   public void defineVariables(Appl2Model api, ApplContext c, PhysicsFeature fea) {
      PhysicsFeature rig = (PhysicsFeature) fea.getContainer().getContainer();
      if (rig.selection().isEmpty()) return;
      boolean isFreq = api.hasStudy(new AnalysisID[]{ComAnalysisID.Eigenfrequency, ComAnalysisID.Frequency});
      boolean isDynamic = api.hasStudy(new AnalysisID[]{ComAnalysisID.Transient}) && !SolidFormulationUtil.isQuasistaticTransient(c);
      if (!isFreq && !isDynamic) return;
      String str1 = "_" + rig.tag();
      String str2 = str1 + "_" + fea.tag();
      Expression m = api.scopedVariable(SolidDB.Var.mt, str2, api.currentSelection());
      Expression w = api.variable(VariableDB.ApiVar.i);
      Expression arm = getRotationMatrix(api, c, fea).times(api.scopedVariable(SolidDB.Var.xm, str2, api.currentSelection()).minus(api.scopedVariable(SolidDB.Var.xc, str1, api.currentSelection())));
      Vector resVars = createDisplacementVariables(api, c);
      Vector resForceVars = createResidualVariables(api, c, fea);
      Expression[] forces = new Expression[3];
      for (int d = 0; d < 3; d++) {
         Expression x = ((RigidVariable) resVars.get(d)).getVariable(api, rig).plus(arm.component(new int[]{d}));
         forces[d] = accel(x, w, isFreq).times(m).simplify();
         api.defineVariable((VariableDataBase) resForceVars.get(d), str1, forces[d], api.currentSelection(), new VariableInfo[]{api.newInfo().doPlot(false).unit("N").add(true)});
      }
      Expression mi = api.scopedVariable(SolidDB.Var.mi, str2, api.currentSelection());
      for (int d = 0; d < 3; d++) {
         // (arm x F)_d = arm_{d+1} F_{d+2} - arm_{d+2} F_{d+1}
         int a = (d + 1) % 3, b = (d + 2) % 3;
         Expression moment = arm.applyFunction("nojac").component(new int[]{a}).times(forces[b]).minus(arm.applyFunction("nojac").component(new int[]{b}).times(forces[a]));
         for (int e = 0; e < 3; e++) {
            Expression angle = ((RigidVariable) resVars.get(4 + e)).getVariable(api, rig).times(new Expression("2"));
            moment = moment.plus(mi.component(new int[]{d, e}).times(accel(angle, w, isFreq)));
         }
         api.defineVariable((VariableDataBase) resForceVars.get(4 + d), str1, moment, api.currentSelection(), new VariableInfo[]{api.newInfo().doPlot(false).unit("N*m").add(true)});
      }
   }

   /** Minus the acceleration (the inertial force per unit mass): of -omega^2 x in frequency studies, of the second time derivative otherwise. */
   private static Expression accel(Expression x, Expression w, boolean isFreq) {
      return (isFreq ? w.power("2").times(x) : x.timeDerivative(new FixedDim(3)).timeDerivative(new FixedDim(3))).negate();
   }
}
