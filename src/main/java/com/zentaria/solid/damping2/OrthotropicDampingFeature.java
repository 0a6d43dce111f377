/*
 * Registers the orthotropic loss-factor damping choice and, in frequency-domain studies, defines
 * complex multipliers Evector = 1 + i·eta_E and Gvector = 1 + i·eta_G on the feature selection.
 * One activation key depends only on the damping type and always exposes eta_Evector. Two keys
 * suffixed "Std" and "Vo" also depend on OrthotropicOption and expose eta_Gvector or
 * eta_GvectorVo. The damping value is offered through DampingValueProvider, only while the solid
 * model parameter is Orthotropic. The OrthotropicVo option on the feature two containers up
 * selects the G loss factor and triggers a column reordering before the multipliers are built.
 */
package com.zentaria.solid.damping2;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.FeatureParamContributor;
import com.zentaria.applapi.FeatureVariableContributor;
import com.zentaria.applapi.ParamDefiner;
import com.zentaria.applapi.VariableDefProvider;
import com.zentaria.applapi.util.GroupVariableDef;
import com.zentaria.applapi.util.VariableDef;
import com.zentaria.applapi.util.VariableDefLookup;
import com.zentaria.applapi.util.VectorUtil;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.applapi.IValidValueProvider;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ParamActivator;
import com.zentaria.physics.util.PhysicsUtil;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.util.license.LicenseType;

public class OrthotropicDampingFeature implements VariableDefProvider, FeatureParamContributor, FeatureVariableContributor {
   public void registerDampingParams(ParamDefiner pa, ApplModeContext modelMode) {
      // This key has no option condition, so eta_Evector is shown for both the Std and Vo options.
      pa.addActivation(SolidDB.Res.OrthotropicLossFactor.name(), SolidDB.Res.DampingType.name(), new String[]{SolidDB.Res.OrthotropicLossFactor.name()}, false);
      // The "Std" and "Vo" suffixes are joined by string concatenation and must match the keys
      // used in registerDampingDependencies.
      pa.addActivation(SolidDB.Res.OrthotropicLossFactor.name() + "Std", SolidDB.Res.DampingType.name(), new String[]{SolidDB.Res.OrthotropicLossFactor.name()}, new ParamActivator[]{new ParamActivator(SolidDB.Res.OrthotropicOption.name(), new String[]{SolidDB.Res.OrthotropicStd.name()})}, false);
      pa.addActivation(SolidDB.Res.OrthotropicLossFactor.name() + "Vo", SolidDB.Res.DampingType.name(), new String[]{SolidDB.Res.OrthotropicLossFactor.name()}, new ParamActivator[]{new ParamActivator(SolidDB.Res.OrthotropicOption.name(), new String[]{SolidDB.Res.OrthotropicVo.name()})}, false);
   }

   public void registerNothing(ParamDefiner pa, ApplModeContext modelMode) {
   }

   public void registerDampingDependencies(ParamDefiner pa, ApplModeContext modelMode) {
      pa.addGroupParams(SolidDB.Res.OrthotropicLossFactor.name(), new String[]{SolidDB.Var.eta_Evector.name()});
      pa.addGroupParams(SolidDB.Res.OrthotropicLossFactor.name() + "Std", new String[]{SolidDB.Var.eta_Gvector.name()});
      pa.addGroupParams(SolidDB.Res.OrthotropicLossFactor.name() + "Vo", new String[]{SolidDB.Var.eta_GvectorVo.name()});
   }

   public void registerDampingVariables(ParamDefiner pa, ApplModeContext modelMode) {
   }

   public void registerDampingOptions(ParamDefiner pa, ApplModeContext modelMode) {
      pa.setValueLicenses(SolidDB.Res.DampingType.name(), SolidDB.Res.OrthotropicLossFactor.name(), new LicenseType[]{LicenseType.STRUCTURAL_MECHANICS, LicenseType.ACOUSTICS, LicenseType.MEMS});
      // The default constructor makes the provider read the SolidModel parameter, so the choice
      // appears only when that parameter equals Orthotropic.
      pa.addValidValues(SolidDB.Res.DampingType.name(), new IValidValueProvider[]{new DampingValueProvider(new String[]{SolidDB.Res.Orthotropic.name()}, SolidDB.Res.OrthotropicLossFactor)});
   }

   public void defineDampingVariables(Appl2Model appl, ApplModeContext modelMode, PhysicsFeature feat) {
      // Outside the frequency domain neither Evector nor Gvector is defined here.
      if (!PhysicsUtil.isFrequencyDomain(appl)) {
         return;
      } else {
         VariableInfo materialInfo = appl.getVariableInfo().group(SolidDB.Res.MaterialProperties.name());
         PhysicsFeature pfSolidModel = (PhysicsFeature)feat.getContainer().getContainer();
         // The cast requires the grandparent container to be a PhysicsFeature; the OrthotropicVo
         // flag picks the G loss-factor definition and later enables the reordering.
         boolean applyINModel = pfSolidModel.isActive(SolidDB.Res.OrthotropicVo.name());
         VariableDef eta_E = VariableDefLookup.find(feat, SolidDB.Var.eta_Evector);
         VariableDef eta_G;
         if (applyINModel) {
            eta_G = VariableDefLookup.find(feat, SolidDB.Var.eta_GvectorVo);
         } else {
            eta_G = VariableDefLookup.find(feat, SolidDB.Var.eta_Gvector);
         }

         Expression etaE = PhysicsUtil.defineVariable(appl, eta_E, feat, materialInfo);
         Expression etaG = PhysicsUtil.defineVariable(appl, eta_G, feat, materialInfo);
         if (applyINModel) {
            // move the third component to the front
            Expression[] elements = VectorUtil.splitColumns(etaG);
            Expression[] reordered = new Expression[]{elements[2], elements[0], elements[1]};
            etaG = new Expression(VectorUtil.combineColumns(reordered));
         }

         // Each multiplier is 1 plus i times its loss factor; for a loss factor of 0.01 this gives
         // 1 + 0.01i.
         Expression Evec = new Expression("1");
         Expression loss_eta = new Expression("i");
         loss_eta = loss_eta.times(etaE);
         Evec = Evec.plus(loss_eta);
         Expression Gvec = new Expression("1");
         Expression loss_eta2 = new Expression("i");
         loss_eta2 = loss_eta2.times(etaG);
         Gvec = Gvec.plus(loss_eta2);
         // The sums are stored first as complex phasor variables, and those results feed the
         // Evector and Gvector definitions.
         Evec = appl.defineVariable(SolidDB.Var.Phasor_Evector, Evec, feat.selection(), new Appl2Model.VarAssign[]{Appl2Model.VarAssign.COMPLEX});
         Gvec = appl.defineVariable(SolidDB.Var.Phasor_Gvector, Gvec, feat.selection(), new Appl2Model.VarAssign[]{Appl2Model.VarAssign.COMPLEX});
         // The value returned by operator("*") is not kept; the two definitions below receive
         // materialInfo itself.
         materialInfo.operator("*");
         appl.defineVariable(SolidDB.Var.Evector, Evec, feat.selection(), materialInfo);
         appl.defineVariable(SolidDB.Var.Gvector, Gvec, feat.selection(), materialInfo);
      }
   }

   public VariableDef[] createVariableDefs() {
      // eta_Evector and eta_Gvector share the Orthotropic group, while eta_GvectorVo is in
      // OrthotropicVoGrp.
      GroupVariableDef etaE = new GroupVariableDef(SolidDB.Var.eta_Evector, SolidDB.Res.Orthotropic, new String[0][0]);
      GroupVariableDef etaG = new GroupVariableDef(SolidDB.Var.eta_Gvector, SolidDB.Res.Orthotropic, new String[0][0]);
      GroupVariableDef etaGVo = new GroupVariableDef(SolidDB.Var.eta_GvectorVo, SolidDB.Res.OrthotropicVoGrp, new String[0][0]);
      VariableDef[] vardefs = new VariableDef[]{etaE, etaG, etaGVo};
      return vardefs;
   }
}
