/*
 * Holds the potential flow's reference values as settings with defaults and turns each one into a
 * model variable. The same object acts as its own settings child and as its own variable
 * contribution. The outputs it declares in defineOutputs are therefore the settings that
 * defineVariables reads back by name. It supplies no equation contributions.
 */
package com.zentaria.solid.features.potentialflow;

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

/**
 * Interface-level property that holds the potential flow's reference values rhoref, vref and psiref,
 * which the Bernoulli equation, the mean flow pressure and the mass flow defaults read.
 */
public class ReferenceValuesFeature extends ApplProperty implements SettingsDefinition, VariableContribution {

    /**
     * defineOutputs and defineVariables both loop over this array, so entries are declared and
     * defined in this order.
     */
    private static final AcoDB.Var[] VALUES = {AcoDB.Var.rhoref, AcoDB.Var.vref, AcoDB.Var.psiref};

    public ReferenceValuesFeature(ApplEnvironment env) {
        super(AcoDB.Res.ReferenceValues.name(), AcoDB.Res.ReferenceValues.descr(), env);
    }

    @Override
    public EquationContribution[] createSettings(PhysicsProp phys, ApplEnvironment env) {
        return new EquationContribution[]{};
    }

    @Override
    public VariableContribution[] createPropertyLoads(PhysicsProp phys, ApplEnvironment env) {
        // The property itself is returned, so the platform calls its defineVariables.
        return new VariableContribution[]{this};
    }

    @Override
    protected SettingsDefinition[] createChildren() {
        // The property is its own only child, so initSettings, updateSettings and defineOutputs
        // below are the settings callbacks.
        return new SettingsDefinition[]{this};
    }

    public void initSettings(SettingsBuilder s, ApplEnvironment env) {
    }

    public void updateSettings(SettingsBuilder s, ApplEnvironment env) {
        // Units stay inside the default strings. The density defaults to 1.2 kg/m^3, and the other
        // two default to zero in their units.
        s.setDefault(AcoDB.Var.rhoref.name(), "1.2[kg/m^3]");
        s.setDefault(AcoDB.Var.vref.name(), "0[m/s]");
        s.setDefault(AcoDB.Var.psiref.name(), "0[m^2/s^2]");
    }

    public void prepareOutputs(SettingsBuilder s, ApplEnvironment env) {
    }

    public void defineOutputs(SettingsBuilder s, ApplEnvironment env) {
        for (AcoDB.Var v : VALUES) s.addVariable(v);
    }

    public void defineAllowedValues(SettingsBuilder s, ApplEnvironment env) {
    }

    public void defineVariables(Appl2Model appl, ApplEnvironment env, PhysicsFeature phys) {
        // Defined on the whole interface selection, so every feature reads the same values.
        PhysicsProp thisFeat = env.getModelApplProp(propertyTag());
        LocalSelection modelSel = env.getModelApplMode().selection();
        // Each setting string is wrapped as an Expression unchanged, so a bracketed unit such as
        // 1.2[kg/m^3] carries into the variable.
        for (AcoDB.Var v : VALUES)
            appl.defineVariable(v, new Expression(thisFeat.getString(v.name())), modelSel, new Appl2Model.VarAssign[0]);
    }
}
