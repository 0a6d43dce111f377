/*
 * Frequency settings with a default of "100[Hz]", extended for mode analysis and for the m, C and
 * ikz variables. In mode analysis, setupModeAnalysis defines g from x in the physics properties,
 * from the current mode study's x, or from root.g. It then derives h as 2*pi*g and i as h times
 * the symbol i. In other non-transient studies it copies m and C from the physics properties
 * instead. The remaining methods declare x, C and m, bundle them into groups, and attach
 * conditions to those groups.
 */
package com.zentaria.solid.features.acoustic;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.PropertyDatabase;
import com.zentaria.applapi.frequency.FrequencySettingsBase;
import com.zentaria.applapi.variables.Expr;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.analysis.EquationForm;
import com.zentaria.model.analysis.IAnalysisOperation;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsProp;
import com.zentaria.physics.util.ModeAnalysisOperationProvider;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.solid.util.AcoDB;

public class ModeFrequencySettings extends FrequencySettingsBase {
  public ModeFrequencySettings(com.zentaria.applapi.ApplContext env) {
    super(env, "100[Hz]");
  }
  
  @Override
  public void setupModeAnalysis(Appl2Model appl2model, ApplEnvironment env, PhysicsFeature physicsfeature) {
    // The base setup runs before any variable below is defined.
    super.setupModeAnalysis(appl2model, env, physicsfeature);
    PhysicsProp physicsProp = env.getModelApplProp(modelPropTag());
    // Fallback for g: the expression "root." plus g's name, used when neither x source below
    // applies.
    Expr lambdak = new Expr("root." + VariableDB.ApiVar.g.name());
    VariableInfo vinfo = appl2model.getVariableInfo();
    if (appl2model.hasAnalysis(new AnalysisID[] { ModeAnalysisOperationProvider.ModeAnalysisID.a })) {
      StudyFeature currStudy;
      // In axisymmetric models, m is copied as a string expression from the physics property of
      // the same name.
      if (env.isAxisymmetric())
        appl2model.defineVar(AcoDB.Var.m, new Expr(physicsProp.getString(AcoDB.Var.m.name())), new Appl2Model.VarAssign[0]); 
      StudyFeature currentFeature = appl2model.getStudyFeature();
      // An active x in the physics properties wins over the study's x; announce(true) is called in
      // both of these branches but not in the root.g fallback.
      if (physicsProp.isActive(VariableDB.ApiVar.x.name())) {
        lambdak = new Expr(physicsProp.getString(VariableDB.ApiVar.x.name()));
        vinfo.announce(true);
      } else if (currentFeature != null && ((IAnalysisOperation)currentFeature.getOperation())
        .getAnalysisID().equals(ModeAnalysisOperationProvider.ModeAnalysisID.a)) {
        currStudy = currentFeature;
        IAnalysisOperation study = (IAnalysisOperation)currStudy.getOperation();
        lambdak = new Expr(study.getPropSet().getProperty(VariableDB.ApiVar.x.name()).getString());
        vinfo.announce(true);
      } 
      // g is defined together with vinfo, so the announce state set above goes with it.
      appl2model.defineVarWithInfo(VariableDB.ApiVar.g, lambdak, vinfo);
      // Example: g = 50 gives h = 2*pi*50 ≈ 314.16, and i is then 314.16 times the symbol i.
      Expr omegak = appl2model.defineVar(VariableDB.ApiVar.h, new Expr("2*pi").times(lambdak), new Appl2Model.VarAssign[0]);
      appl2model.defineVar(VariableDB.ApiVar.i, omegak.timesSymbol("i"), new Appl2Model.VarAssign[0]);
      // Out-of-plane wave number: 2D or axisymmetric 1D only
      if ((env.getSDimMax() == 2 && !env.isAxisymmetric()) || (env
        .getSDimMax() == 1 && env.isAxisymmetric())) {
        // In mode analysis, ikz is defined as -lambda with assignment f, and C is derived from it
        // as ikz divided by i, the reverse of the frequency branch.
        Expr ikzk = appl2model.defineVar(AcoDB.Var.ikz, new Expr("-lambda"), new Appl2Model.VarAssign[] { Appl2Model.VarAssign.f });
        appl2model.defineVar(PhysicsDB.Var.C, ikzk.divideBySymbol("i"), new Appl2Model.VarAssign[0]);
      } 
    } else if (!appl2model.hasAnalysis(new AnalysisID[] { ComAnalysisID.Transient })) {
      if (env.isAxisymmetric())
        appl2model.defineVar(AcoDB.Var.m, new Expr(physicsProp.getString(AcoDB.Var.m.name())), new Appl2Model.VarAssign[0]); 
      if ((env.getSDimMax() == 2 && !env.isAxisymmetric()) || (env
        .getSDimMax() == 1 && env.isAxisymmetric())) {
        // Here C is the input and ikz follows as C times i; for example, C = 2 gives ikz = 2i.
        Expr Ck = appl2model.defineVar(PhysicsDB.Var.C, new Expr(physicsProp.getString(PhysicsDB.Var.C.name())), new Appl2Model.VarAssign[0]);
        appl2model.defineVar(AcoDB.Var.ikz, Ck.timesSymbol("i"), new Appl2Model.VarAssign[] { Appl2Model.VarAssign.f });
      } 
    } 
  }
  
  public void defineGroups(PropertyDatabase dbase, ApplEnvironment env) {
    // kmgroup bundles C and m so that defineKmSettings can attach one condition to both.
    dbase.addGroup("kmgroup", new String[] { PhysicsDB.Var.C.name(), AcoDB.Var.m.name() });
    dbase.addGroup(ModeAnalysisOperationProvider.ModeAnalysisID.a.name(), new String[] { VariableDB.ApiVar.x
          .name(), AcoDB.Var.m.name() });
    // The Frequency group holds a property named g's name followed by the e resource name, plus C
    // and m.
    dbase.addGroup(ComAnalysisID.Frequency.name(), new String[] { VariableDB.ApiVar.g
          .name() + VariableDB.ApiRes.e.name(), PhysicsDB.Var.C
          .name(), AcoDB.Var.m.name() });
  }
  
  @Override
  public void defineOutputVariables(PropertyDatabase dbase, ApplEnvironment env) {
    super.defineOutputVariables(dbase, env);
    dbase.addVar(VariableDB.ApiVar.x);
    dbase.addVar(PhysicsDB.Var.C);
    dbase.addVar(AcoDB.Var.m);
  }
  
  @Override
  public void defineDefaultValues(PropertyDatabase dbase, ApplEnvironment env) {
    super.defineDefaultValues(dbase, env);
    // The super call runs first, and x then takes whatever default the g parameter has in the
    // database at that point.
    dbase.setDefault(VariableDB.ApiVar.x.name(), dbase.getParam(VariableDB.ApiVar.g.name()).getDefault());
  }
  
  @Override
  public void defineSolverSettings(PropertyDatabase dbase, ApplEnvironment env) {
    // The mode-analysis group and the Frequency group are each tied to the j resource with their
    // own analysis id, and the g group to the combined g+e name with the l resource name.
    dbase.addCondition(ModeAnalysisOperationProvider.ModeAnalysisID.a.name(), VariableDB.ApiRes.j
        .name(), new String[] { ModeAnalysisOperationProvider.ModeAnalysisID.a
          .id() }, false);
    dbase.addCondition(ComAnalysisID.Frequency.name(), VariableDB.ApiRes.j
        .name(), new String[] { ComAnalysisID.Frequency.id() }, false);
    dbase.addCondition(VariableDB.ApiVar.g.name(), VariableDB.ApiVar.g
        .name() + VariableDB.ApiRes.e.name(), new String[] { VariableDB.ApiRes.l
          .name() }, false);
    defineKmSettings(dbase);
  }
  
  protected void defineKmSettings(PropertyDatabase settings) {
    // Subclasses may override this to change the kmgroup condition; by default it ties the group
    // to the j resource with the Automatic equation form id.
    settings.addCondition("kmgroup", VariableDB.ApiRes.j.name(), new String[] { EquationForm.Automatic.id() }, false);
  }
}
