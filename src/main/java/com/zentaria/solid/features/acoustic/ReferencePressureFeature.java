/*
 * Property that defines the reference pressure pref_SPL, which FarFieldFeature divides by when it
 * computes sound pressure levels. The user picks air, water or a user-defined value, and pref_SPL
 * is tied to the user-defined choice. defineVariables reads the chosen type from the property
 * stored in the model and defines pref_SPL over the whole physics interface selection. The class
 * is its own only settings child and its own variable load, and it adds no equation settings.
 */
package com.zentaria.solid.features.acoustic;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.ApplProperty;
import com.zentaria.applapi.EquationContribution;
import com.zentaria.applapi.SettingsBuilder;
import com.zentaria.applapi.SettingsDefinition;
import com.zentaria.applapi.VariableContribution;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsProp;
import com.zentaria.solid.util.AcoDB;

public class ReferencePressureFeature extends ApplProperty implements SettingsDefinition, VariableContribution {

    public ReferencePressureFeature(ApplEnvironment env) {
        super(AcoDB.Res.ReferencePressure.name(), AcoDB.Res.ReferencePressure.descr(), env);
    }

    @Override
    public EquationContribution[] createSettings(PhysicsProp phys, ApplEnvironment env) {
        return new EquationContribution[]{};
    }

    @Override
    public VariableContribution[] createPropertyLoads(PhysicsProp phys, ApplEnvironment env) {
        return new VariableContribution[]{this};
    }

    @Override
    protected SettingsDefinition[] createChildren() {
        return new SettingsDefinition[]{this};
    }

    public void initSettings(SettingsBuilder s, ApplEnvironment env) {
        // Makes the pref_SPL input depend on ReferenceType taking the value
        // ReferencePressureUserDef.
        s.addDependency(AcoDB.Var.pref_SPL.name(), AcoDB.Res.ReferenceType.name(),
                new String[]{AcoDB.Res.ReferencePressureUserDef.name()}, false);
    }

    public void updateSettings(SettingsBuilder s, ApplEnvironment env) {
        s.setDefault(AcoDB.Res.ReferenceType.name(), AcoDB.Res.ReferencePressureAir.name());
        // The user value defaults to the same 20 µPa as air, so switching to user-defined keeps
        // the level scale unchanged.
        s.setDefault(AcoDB.Var.pref_SPL.name(), "20[µPa]");
    }

    @Override
    public void prepareOutputs(SettingsBuilder s, ApplEnvironment env) {
        return;
    }

    public void defineOutputs(SettingsBuilder s, ApplEnvironment env) {
        s.addVariable(AcoDB.Var.pref_SPL);
        s.addParameter(AcoDB.Res.ReferenceType.name(), AcoDB.Res.ReferenceType.descr());
    }

    public void defineAllowedValues(SettingsBuilder s, ApplEnvironment env) {
        s.setAllowedValues(AcoDB.Res.ReferenceType.name(),
                new AcoDB.Res[]{AcoDB.Res.ReferencePressureAir, AcoDB.Res.ReferencePressureWater,
                                AcoDB.Res.ReferencePressureUserDef});
    }

    public void defineVariables(Appl2Model appl, ApplEnvironment env, PhysicsFeature phys) {
        // The choice is read from the property looked up by this feature's tag, not from the phys
        // argument.
        PhysicsProp thisFeat = env.getModelApplProp(propertyTag());
        LocalSelection modelSel = env.getModelApplMode().selection();
        // Air uses 20 µPa, water uses 1 µPa, and any other type uses the entered text verbatim as
        // the expression.
        if (thisFeat.getParamValue(AcoDB.Res.ReferenceType.name()).get().equals(AcoDB.Res.ReferencePressureAir.name())) {
            String value = "20e-6"+"[Pa]";
            appl.defineVariable(AcoDB.Var.pref_SPL, new Expression(value), modelSel, new Appl2Model.VarAssign[0]);
        } else if (thisFeat.getParamValue(AcoDB.Res.ReferenceType.name()).get().equals(AcoDB.Res.ReferencePressureWater.name())) {
            String value = "1e-6"+"[Pa]";
            appl.defineVariable(AcoDB.Var.pref_SPL, new Expression(value), modelSel, new Appl2Model.VarAssign[0]);
        } else { //assign user exteral input
            // The string typed by the user becomes the expression unchanged, units included.
            appl.defineVariable(AcoDB.Var.pref_SPL, new Expression(thisFeat.getString(AcoDB.Var.pref_SPL.name())), modelSel, new Appl2Model.VarAssign[0]);
        }
    }
}
