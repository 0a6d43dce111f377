/*
 * Sets up the plasticity yield criterion for a material feature. The four criteria are
 * MohrCoulomb, DruckerPrager, MatsuokaNakai and LadeDuncan, and the MatchtoMC flag chooses between
 * each criterion's own parameters and Mohr-Coulomb-matched ones. defineSelections ties each
 * criterion, each matching option, the meridian choice, the flow rule and an optional elliptic cap
 * to the setting values that switch them on, and setDefaults fixes the start state.
 * assignVariables then reads which activations are on for the feature and adds the matching
 * variables to the MaterialProperties group. The cap parameters pa and pb are registered in
 * defineDescriptions rather than through the descriptors or assignVariables.
 */
package com.zentaria.solid.materialmakers;

import com.zentaria.applapi.ApiContext;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.FeatureSettings;
import com.zentaria.applapi.PropertyDescriptorProvider;
import com.zentaria.applapi.SettingsMaker;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.util.FeatureVariables;
import com.zentaria.applapi.util.MaterialPropertyDescriptor;
import com.zentaria.applapi.util.PropertyDescriptor;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ParamActivator;
import com.zentaria.solid.util.SolidDB.Res;
import com.zentaria.solid.util.SolidDB.Var;

public class YieldCriterionMaterialMaker implements VariableMaker, PropertyDescriptorProvider, SettingsMaker {

  @Override
  public void assignVariables(final Appl2Model model, final ApiContext api,
      final PhysicsFeature f) {
    // Every variable this method adds goes into the same MaterialProperties group.
    VariableInfo matPropGroup = model.varInfo().group(Res.MaterialProperties.name());
    // The criteria are checked in a fixed order and at most one branch runs. For example,
    // DruckerPrager with MatchtoMC "0" adds alphaDrucker and kDrucker, and with "1" adds cohesion
    // and internalphi.
    if (f.isActive(Res.MohrCoulomb.name())) {
      model.addFeatureVariable(FeatureVariables.forFeature(f, Var.cohesion), f, matPropGroup);
      model.addFeatureVariable(FeatureVariables.forFeature(f, Var.internalphi), f, matPropGroup);
    } else if (f.isActive(Res.DruckerPrager.name())) {
      // UserDefinedMatched follows MatchtoMC alone, not the criterion, so each non-Mohr-Coulomb
      // branch must check it itself.
      if (f.isActive(Res.UserDefinedMatched.name())) {
        model.addFeatureVariable(FeatureVariables.forFeature(f, Var.cohesion), f, matPropGroup);
        model.addFeatureVariable(FeatureVariables.forFeature(f, Var.internalphi), f, matPropGroup);
      } else {
        model.addFeatureVariable(FeatureVariables.forFeature(f, Var.alphaDrucker), f, matPropGroup);
        model.addFeatureVariable(FeatureVariables.forFeature(f, Var.kDrucker), f, matPropGroup);
      }
    } else if (f.isActive(Res.MatsuokaNakai.name())) {
      // When matched, MatsuokaNakai adds only internalphi, not cohesion.
      if (f.isActive(Res.UserDefinedMatched.name())) {
        model.addFeatureVariable(FeatureVariables.forFeature(f, Var.internalphi), f, matPropGroup);
      } else {
        model.addFeatureVariable(FeatureVariables.forFeature(f, Var.muMatsuoka), f, matPropGroup);
      }
    } else if (f.isActive(Res.LadeDuncan.name())) {
      if (f.isActive(Res.UserDefinedMatched.name())) {
        model.addFeatureVariable(FeatureVariables.forFeature(f, Var.internalphi), f, matPropGroup);
      } else {
        model.addFeatureVariable(FeatureVariables.forFeature(f, Var.kLade), f, matPropGroup);
      }
    }
  }

  @Override
  public PropertyDescriptor[] getVariableDescriptors() {
    // cohesion and internalphi are filed under MohrCoulomb even though the matched branches of the
    // other criteria also use them.
    MaterialPropertyDescriptor cohesion =
        new MaterialPropertyDescriptor(Var.cohesion, Res.MohrCoulomb, new String[][] {{""}});
    MaterialPropertyDescriptor internalphi =
        new MaterialPropertyDescriptor(Var.internalphi, Res.MohrCoulomb, new String[][] {{""}});
    MaterialPropertyDescriptor alphaDrucker =
        new MaterialPropertyDescriptor(Var.alphaDrucker, Res.DruckerPrager, new String[][] {{""}});
    MaterialPropertyDescriptor kDrucker =
        new MaterialPropertyDescriptor(Var.kDrucker, Res.DruckerPrager, new String[][] {{""}});
    MaterialPropertyDescriptor muMatsuoka =
        new MaterialPropertyDescriptor(Var.muMatsuoka, Res.MatsuokaNakai, new String[][] {{""}});
    MaterialPropertyDescriptor kLade = new MaterialPropertyDescriptor(Var.kLade, Res.LadeDuncan, new String[][] {{""}});
    // pa and pb are absent here; they reach the settings through addVariable in
    // defineDescriptions.
    return new PropertyDescriptor[] {cohesion, internalphi, alphaDrucker, kDrucker, muMatsuoka, kLade};
  }

  @Override
  public void defineSelections(final FeatureSettings settings, final ApiContext api) {
    // Each criterion's activation name equals the YieldCriterion value that turns it on, the same
    // pattern used for the meridian and flow-rule choices below.
    settings.addActivation(Res.MohrCoulomb.name(), Res.YieldCriterion.name(),
        new String[] {Res.MohrCoulomb.name()}, false);
    settings.addActivation(Res.DruckerPrager.name(), Res.YieldCriterion.name(),
        new String[] {Res.DruckerPrager.name()}, false);
    settings.addActivation(Res.MatsuokaNakai.name(), Res.YieldCriterion.name(),
        new String[] {Res.MatsuokaNakai.name()}, false);
    settings.addActivation(Res.LadeDuncan.name(), Res.YieldCriterion.name(),
        new String[] {Res.LadeDuncan.name()}, false);

    // MatchtoMC is stored as the string "1" or "0", matching the values given in setDefaults and
    // defineOptionLists.
    settings.addActivation(Res.UserDefinedMatched.name(), Res.MatchtoMC.name(), new String[] {"1"}, false);

    // activators is reassigned for each option, so each addActivation call below gets its own
    // single-condition array.
    ParamActivator[] activators;
    activators =
        new ParamActivator[] {new ParamActivator(Res.YieldCriterion.name(),
            new String[] {Res.DruckerPrager.name()})};
    // DruckerOption needs both MatchtoMC "0" and YieldCriterion DruckerPrager. The extra
    // ParamActivator keeps this group hidden while a different criterion is selected.
    settings.addActivation(Res.DruckerOption.name(), Res.MatchtoMC.name(), new String[] {"0"},
        activators, false);
    activators =
        new ParamActivator[] {new ParamActivator(Res.YieldCriterion.name(),
            new String[] {Res.MatsuokaNakai.name()})};
    settings.addActivation(Res.MatsuokaNakaiOption.name(), Res.MatchtoMC.name(), new String[] {"0"},
        activators, false);
    activators =
        new ParamActivator[] {new ParamActivator(Res.YieldCriterion.name(),
            new String[] {Res.LadeDuncan.name()})};
    settings.addActivation(Res.LadeDuncanOption.name(), Res.MatchtoMC.name(), new String[] {"0"},
        activators, false);


    // SelectMeridian and MohrCoulombFlowRule are enumerated choices whose values double as
    // activation names.
    settings.addActivation(Res.UseCompressiveMeridian.name(), Res.SelectMeridian.name(),
        new String[] {Res.UseCompressiveMeridian.name()}, false);
    settings.addActivation(Res.UseTensileMeridian.name(), Res.SelectMeridian.name(),
        new String[] {Res.UseTensileMeridian.name()}, false);

    settings.addActivation(Res.CompressiveMeridianFlowRule.name(), Res.MohrCoulombFlowRule.name(),
        new String[] {Res.CompressiveMeridianFlowRule.name()}, false);
    settings.addActivation(Res.TensileMeridianFlowRule.name(), Res.MohrCoulombFlowRule.name(),
        new String[] {Res.TensileMeridianFlowRule.name()}, false);
    settings.addActivation(Res.AssociatedFlowRule.name(), Res.MohrCoulombFlowRule.name(),
        new String[] {Res.AssociatedFlowRule.name()}, false);

    // The elliptic cap switches on when AddEllipticCap is "1" and shows the pa and pb group
    // defined in defineVariableGroups.
    settings.addActivation(Res.EllipticCap.name(), Res.AddEllipticCap.name(), new String[] {"1"}, false);
  }

  @Override
  public void setDefaults(final FeatureSettings settings, final ApiContext api) {
    // With these defaults, DruckerPrager is selected with MatchtoMC "0", so DruckerOption is
    // active and assignVariables adds alphaDrucker and kDrucker. The cap starts off.
    settings.setDefault(Res.YieldCriterion.name(), Res.DruckerPrager.name());
    settings.setDefault(Res.MatchtoMC.name(), "0");
    settings.setDefault(Res.SelectMeridian.name(), Res.UseCompressiveMeridian.name());
    settings.setDefault(Res.MohrCoulombFlowRule.name(), Res.CompressiveMeridianFlowRule.name());
    settings.setDefault(Res.AddEllipticCap.name(), "0");
  }

  @Override
  public void defineVariableGroups(final FeatureSettings settings, final ApiContext api) {
    // Group names match the activation names from defineSelections, so each group shows only while
    // its activation is on.
    settings.setVariableGroup(Res.MohrCoulomb.name(), new String[] {Var.cohesion.name(), Var.internalphi.name()});
    settings.setVariableGroup(Res.DruckerOption.name(),
        new String[] {Var.alphaDrucker.name(), Var.kDrucker.name()});
    settings.setVariableGroup(Res.MatsuokaNakaiOption.name(), new String[] {Var.muMatsuoka.name()});
    settings.setVariableGroup(Res.LadeDuncanOption.name(), new String[] {Var.kLade.name()});
    settings.setVariableGroup(Res.UserDefinedMatched.name(),
        new String[] {Var.cohesion.name(), Var.internalphi.name()});
    // pa and pb belong only to this group; assignVariables never adds them.
    settings.setVariableGroup(Res.EllipticCap.name(), new String[] {Var.pa.name(), Var.pb.name()});
  }

  @Override
  public void defineDescriptions(final FeatureSettings settings, final ApiContext api) {
    settings.setDescription(Res.YieldCriterion.name(), Res.YieldCriterion.descr());
    settings.setDescription(Res.MatchtoMC.name(), Res.MatchtoMC.descr());
    settings.setDescription(Res.AddEllipticCap.name(), Res.AddEllipticCap.descr());
    settings.setDescription(Res.MohrCoulomb.name(), Res.MohrCoulomb.descr());
    settings.setDescription(Res.DruckerPrager.name(), Res.DruckerPrager.descr());
    settings.setDescription(Res.MatsuokaNakai.name(), Res.MatsuokaNakai.descr());
    settings.setDescription(Res.LadeDuncan.name(), Res.LadeDuncan.descr());

    settings.setDescription(Res.SelectMeridian.name(), Res.SelectMeridian.descr());
    settings.setDescription(Res.UseCompressiveMeridian.name(), Res.UseCompressiveMeridian.descr());
    settings.setDescription(Res.UseTensileMeridian.name(), Res.UseTensileMeridian.descr());
    settings.setDescription(Res.MohrCoulombFlowRule.name(), Res.MohrCoulombFlowRule.descr());
    settings.setDescription(Res.CompressiveMeridianFlowRule.name(), Res.CompressiveMeridianFlowRule.descr());
    settings.setDescription(Res.TensileMeridianFlowRule.name(), Res.TensileMeridianFlowRule.descr());
    settings.setDescription(Res.AssociatedFlowRule.name(), Res.AssociatedFlowRule.descr());

    // Registering pa and pb here is what makes the names in the EllipticCap group resolve to
    // defined variables.
    settings.addVariable(Var.pa);
    settings.addVariable(Var.pb);
  }

  @Override
  public void defineOptionLists(final FeatureSettings settings, final ApiContext api) {
    // DruckerPrager is listed first, matching the default set in setDefaults. The second row gives
    // the labels in the same order as the first.
    settings.setAllowedValues(Res.YieldCriterion.name(), new String[][] {
        {Res.DruckerPrager.name(), Res.MohrCoulomb.name(), Res.MatsuokaNakai.name(),
            Res.LadeDuncan.name()},
        {Res.DruckerPrager.descr(), Res.MohrCoulomb.descr(), Res.MatsuokaNakai.descr(),
            Res.LadeDuncan.descr()}});
    settings.setAllowedValues(Res.SelectMeridian.name(), new String[][] {
        {Res.UseCompressiveMeridian.name(), Res.UseTensileMeridian.name()},
        {Res.UseCompressiveMeridian.descr(), Res.UseTensileMeridian.descr()}});
    // The "0" and "1" values are labelled with the ApiRes u and t descriptions. The same string
    // pair is reused for AddEllipticCap below.
    settings.setAllowedValues(Res.MatchtoMC.name(), new String[][] {{"0", "1"},
        {VariableDB.ApiRes.u.descr(), VariableDB.ApiRes.t.descr()}});
    settings.setAllowedValues(Res.MohrCoulombFlowRule.name(),
        new String[][] {{Res.CompressiveMeridianFlowRule.name(), Res.TensileMeridianFlowRule.name(),
            Res.AssociatedFlowRule.name()},
            {Res.CompressiveMeridianFlowRule.descr(), Res.TensileMeridianFlowRule.descr(),
                Res.AssociatedFlowRule.descr()}});
    settings.setAllowedValues(Res.AddEllipticCap.name(), new String[][] {{"0", "1"},
        {VariableDB.ApiRes.u.descr(), VariableDB.ApiRes.t.descr()}});
  }

}
