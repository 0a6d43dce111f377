/*
 * Prescribed pressure boundary condition built on the sound-soft boundary. It shows one input p0
 * in its own expanded section, adds standard constraint settings as a second child, and displays
 * the equation p = p0. The empty settings hooks leave defaults and allowed values to the parent or
 * to the constraint child.
 */
package com.zentaria.solid.features.acoustic;

import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.EquationBuilder;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.SettingsBuilder;
import com.zentaria.applapi.SettingsDefinition;
import com.zentaria.applapi.stdfeatures.ConstraintSettings;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

public class PressureFeature extends SoundSoftBoundary implements SettingsDefinition {

    public PressureFeature(ApplEnvironment env) throws FlException {
        super(AcoDB.Res.Pressure.name(), AcoDB.Res.Pressure.descr(), AcoDB.Res.Pressure.shortName(), env);
    }

    @Override
    protected SettingsDefinition[] createChildren() {
        // This feature's own settings come before the constraint settings.
        return new SettingsDefinition[]{this, new ConstraintSettings()};
    }

    public void initSettings(SettingsBuilder s, ApplEnvironment env) {
    }

    public void updateSettings(SettingsBuilder s, ApplEnvironment env) {
    }

    public void prepareOutputs(SettingsBuilder s, ApplEnvironment env) {
        // The section carries the pressure description, holds only p0, and opens expanded.
        s.addSection(AcoDB.Res.Pressure.descr(), new String[]{AcoDB.Var.p0.name()}).expand();
    }

    public void defineOutputs(SettingsBuilder s, ApplEnvironment env) {
        s.addVariable(AcoDB.Var.p0);
    }

    public void defineAllowedValues(SettingsBuilder s, ApplEnvironment env) {
    }


    @Override
    public LicenseType[] licenseRequirements() {
        // Unlike sibling acoustic features, this one requires no license.
        return new LicenseType[0];
    }

    @Override
    public EquationDisplay createEquation(StudyFeature stud, PhysicsFeature phys, ApplEnvironment env) {
        String pressure = EquationBuilder.fieldName(env, PhysicalQuantityID.PRESSURE, false);
        EquationBuilder eq = new EquationBuilder();
        // Builds a single line, for example "p = p0", from the pressure field name and the symbol
        // of p0.
        eq.beginLine().append(pressure).append("=").append(AcoDB.Var.p0.symbol()).endLine();
        return new EquationDisplay(eq);
    }

}
