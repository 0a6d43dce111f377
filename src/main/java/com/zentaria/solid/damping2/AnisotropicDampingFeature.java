/*
 * Registers the anisotropic loss-factor damping choice and, in frequency-domain studies, defines a
 * complex material multiplier D = 1 + i·eta on the feature selection. The registration methods
 * bind two activation keys to the damping type, attach one loss-factor parameter to each key, and
 * set licenses and the valid value. defineDampingVariables reads the AnisotropicVo option on the
 * feature two containers up to decide where eta_D comes from. createVariableDefs supplies the
 * group definitions for eta_D and eta_DVo that are looked up at definition time.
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
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.MatrixExpression;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ParamActivator;
import com.zentaria.physics.util.PhysicsUtil;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.util.license.LicenseType;

public class AnisotropicDampingFeature implements VariableDefProvider, FeatureParamContributor, FeatureVariableContributor {
   public void registerDampingParams(ParamDefiner pa, ApplModeContext modelMode) {
      // Both keys require DampingType to be AnisotropicLossFactor, so only the
      // AnisotropicLossOrder value tells them apart: AnisotropicStd activates the first key and
      // AnisotropicVo the second.
      pa.addActivation(SolidDB.Res.AnisotropicLossFactor.name(), SolidDB.Res.DampingType.name(), new String[]{SolidDB.Res.AnisotropicLossFactor.name()}, new ParamActivator[]{new ParamActivator(SolidDB.Res.AnisotropicLossOrder.name(), new String[]{SolidDB.Res.AnisotropicStd.name()})}, false);
      pa.addActivation(SolidDB.Res.AnisotropicLossFactorVo.name(), SolidDB.Res.DampingType.name(), new String[]{SolidDB.Res.AnisotropicLossFactor.name()}, new ParamActivator[]{new ParamActivator(SolidDB.Res.AnisotropicLossOrder.name(), new String[]{SolidDB.Res.AnisotropicVo.name()})}, false);
   }

   public void registerNothing(ParamDefiner pa, ApplModeContext modelMode) {
   }

   public void registerDampingDependencies(ParamDefiner pa, ApplModeContext modelMode) {
      // Each activation key exposes exactly one parameter, so the chosen order decides whether
      // eta_D or eta_DVo is shown.
      pa.addGroupParams(SolidDB.Res.AnisotropicLossFactor.name(), new String[]{SolidDB.Var.eta_D.name()});
      pa.addGroupParams(SolidDB.Res.AnisotropicLossFactorVo.name(), new String[]{SolidDB.Var.eta_DVo.name()});
   }

   public void registerDampingVariables(ParamDefiner pa, ApplModeContext modelMode) {
   }

   public void registerDampingOptions(ParamDefiner pa, ApplModeContext modelMode) {
      pa.setValueLicenses(SolidDB.Res.DampingType.name(), SolidDB.Res.AnisotropicLossFactor.name(), new LicenseType[]{LicenseType.STRUCTURAL_MECHANICS, LicenseType.ACOUSTICS, LicenseType.MEMS});
      // The value is added as a plain resource with no provider, so it is offered without checking
      // the solid model type, unlike the orthotropic choice.
      pa.addValidValues(SolidDB.Res.DampingType.name(), new ResourceDataBase[]{SolidDB.Res.AnisotropicLossFactor});
   }

   public void defineDampingVariables(Appl2Model appl, ApplModeContext modelMode, PhysicsFeature feat) {
      // Outside the frequency domain no loss factor or D is defined by this feature.
      if (!PhysicsUtil.isFrequencyDomain(appl)) {
         return;
      } else {
         // The cast assumes the container of the container is a PhysicsFeature; any other type
         // throws ClassCastException.
         PhysicsFeature pfSolidModel = (PhysicsFeature)feat.getContainer().getContainer();
         boolean applyINModel = pfSolidModel.isActive(SolidDB.Res.AnisotropicVo.name());
         VariableInfo materialInfo = appl.getVariableInfo().group(SolidDB.Res.MaterialProperties.name());
         Expression lossFactor;
         if (applyINModel) {
            VariableDef eta_vecDVo = VariableDefLookup.find(feat, SolidDB.Var.eta_DVo);
            MatrixExpression etaDVo = new MatrixExpression(appl.defineVariable(eta_vecDVo, feat, materialInfo));
            // The eta_DVo matrix is converted into the frame of the model's space dimension and
            // then stored under eta_D, so later code always reads eta_D whichever branch ran.
            etaDVo = etaDVo.toFrame(appl.getSDim());
            lossFactor = appl.defineVariable(SolidDB.Var.eta_D, new Expression(etaDVo), feat.selection(), materialInfo);
         } else {
            lossFactor = PhysicsUtil.defineVariable(appl, VariableDefLookup.find(feat, SolidDB.Var.eta_D), feat, materialInfo);
         }

         // D is built as 1 + i·lossFactor; for a loss factor of 0.02 this gives 1 + 0.02i.
         Expression D;
         D = new Expression("1");
         Expression loss_eta = new Expression("i");
         loss_eta = loss_eta.times(lossFactor);
         D = D.plus(loss_eta);
         // The sum is first stored as the complex Phasor_D, and that result defines D under the
         // material group's "*" operator.
         D = appl.defineVariable(SolidDB.Var.Phasor_D, D, feat.selection(), new Appl2Model.VarAssign[]{Appl2Model.VarAssign.COMPLEX});
         appl.defineVariable(SolidDB.Var.D, D, feat.selection(), materialInfo.operator("*"));
      }
   }

   public VariableDef[] createVariableDefs() {
      // eta_D belongs to the Anisotropic group and eta_DVo to AnisotropicVoGrp, matching the two
      // activation keys registered above.
      GroupVariableDef etaD = new GroupVariableDef(SolidDB.Var.eta_D, SolidDB.Res.Anisotropic, new String[0][0]);
      GroupVariableDef etaDVo = new GroupVariableDef(SolidDB.Var.eta_DVo, SolidDB.Res.AnisotropicVoGrp, new String[0][0]);
      VariableDef[] vardefs = new VariableDef[]{etaD, etaDVo};
      return vardefs;
   }
}
