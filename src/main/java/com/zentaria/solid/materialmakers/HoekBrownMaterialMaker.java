/*
 * Supplies the inputs for a rock criterion with two choices, OriginalHoekBrown and
 * GeneralizedHoekBrown, both picked through the RockCriterion setting. The settings methods list
 * both choices as allowed values, default to OriginalHoekBrown, and tie each choice to an
 * activation and a variable group of the same name. assignVariables then reads which choice is
 * active on the feature and adds only that choice's material variables. getVariableDescriptors
 * lists all six variables whatever the choice.
 */
package com.zentaria.solid.materialmakers;

import com.zentaria.applapi.ApiContext;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.FeatureSettings;
import com.zentaria.applapi.PropertyDescriptorProvider;
import com.zentaria.applapi.SettingsMaker;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.util.MaterialPropertyDescriptor;
import com.zentaria.applapi.util.PropertyDescriptor;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB.Res;
import com.zentaria.solid.util.SolidDB.Var;

public class HoekBrownMaterialMaker implements VariableMaker, PropertyDescriptorProvider, SettingsMaker {

  @Override
  public void assignVariables(final Appl2Model model, final ApiContext api, final PhysicsFeature f) {
    // The branches exclude each other, so the original choice wins if both are active, and nothing
    // is added if neither is. sigmauc is the one variable both choices share.
    if (f.isActive(Res.OriginalHoekBrown.name())) {
      model.addMaterialVariable(Var.sigmauc, f, new Appl2Model.VarAssign[0]);
      model.addMaterialVariable(Var.mHB, f, new Appl2Model.VarAssign[0]);
      model.addMaterialVariable(Var.sHB, f, new Appl2Model.VarAssign[0]);
    } else if (f.isActive(Res.GeneralizedHoekBrown.name())) {
      model.addMaterialVariable(Var.sigmauc, f, new Appl2Model.VarAssign[0]);
      model.addMaterialVariable(Var.GSI, f, new Appl2Model.VarAssign[0]);
      model.addMaterialVariable(Var.Dfactor, f, new Appl2Model.VarAssign[0]);
      model.addMaterialVariable(Var.miHB, f, new Appl2Model.VarAssign[0]);
    }
  }

  @Override
  public PropertyDescriptor[] getVariableDescriptors() {
    // sigmauc is filed under YieldStressParameters, while the other five variables are filed under
    // HoekBrown.
    MaterialPropertyDescriptor sigmauc =
        new MaterialPropertyDescriptor(Var.sigmauc, Res.YieldStressParameters, new String[][] {{""}});
    MaterialPropertyDescriptor mHB = new MaterialPropertyDescriptor(Var.mHB, Res.HoekBrown, new String[][] {{""}});
    MaterialPropertyDescriptor sHB = new MaterialPropertyDescriptor(Var.sHB, Res.HoekBrown, new String[][] {{""}});
    MaterialPropertyDescriptor GSI = new MaterialPropertyDescriptor(Var.GSI, Res.HoekBrown, new String[][] {{""}});
    MaterialPropertyDescriptor Dfactor =
        new MaterialPropertyDescriptor(Var.Dfactor, Res.HoekBrown, new String[][] {{""}});
    MaterialPropertyDescriptor miHB = new MaterialPropertyDescriptor(Var.miHB, Res.HoekBrown, new String[][] {{""}});
    return new PropertyDescriptor[] {sigmauc, mHB, sHB, GSI, Dfactor, miHB};
  }

  @Override
  public void defineSelections(final FeatureSettings settings, final ApiContext api) {
    // The activation name is the same string as the RockCriterion value that turns it on, so
    // renaming one side alone would break the link.
    settings.addActivation(Res.OriginalHoekBrown.name(), Res.RockCriterion.name(),
        new String[] {Res.OriginalHoekBrown.name()}, false);
    settings.addActivation(Res.GeneralizedHoekBrown.name(), Res.RockCriterion.name(),
      new String[] {Res.GeneralizedHoekBrown.name()}, false);
  }

  @Override
  public void setDefaults(final FeatureSettings settings, final ApiContext api) {
    // The default must be one of the names passed to setAllowedValues in defineOptionLists.
    settings.setDefault(Res.RockCriterion.name(), Res.OriginalHoekBrown.name());
  }

  @Override
  public void defineVariableGroups(final FeatureSettings settings, final ApiContext api) {
    // These lists must match the variables added in the branches of assignVariables, or the
    // grouped inputs and the variables actually created would disagree.
    settings.setVariableGroup(Res.OriginalHoekBrown.name(),
        new String[] {Var.sigmauc.name(), Var.mHB.name(), Var.sHB.name()});
    settings.setVariableGroup(Res.GeneralizedHoekBrown.name(), new String[] {Var.sigmauc.name(), Var.GSI.name(),
      Var.Dfactor.name(), Var.miHB.name()});
  }

  @Override
  public void defineDescriptions(final FeatureSettings settings, final ApiContext api) {
    settings.setDescription(Res.RockCriterion.name(), Res.RockCriterion.descr());
  }

  @Override
  public void defineOptionLists(final FeatureSettings settings, final ApiContext api) {
    // Row one holds the stored values and row two their labels, in the same order, so entries must
    // be added or removed in pairs.
    settings.setAllowedValues(Res.RockCriterion.name(),
        new String[][] {{Res.OriginalHoekBrown.name(), Res.GeneralizedHoekBrown.name()},
        {Res.OriginalHoekBrown.descr(), Res.GeneralizedHoekBrown.descr()}});
  }

}
