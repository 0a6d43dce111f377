/*
 * Spherical wave radiation boundary condition, offered only in axisymmetric 2D and 3D. A new
 * boundary load is the source term, and the loads are a boundary load plus a radiation point
 * feature. The feature's only settings child is itself; it shows the inputs r0 and z0, and
 * createEquation displays the spherical form of the radiation boundary equation.
 */
package com.zentaria.solid.features.acoustic;

import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.EquationContribution;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.SettingsBuilder;
import com.zentaria.applapi.SettingsDefinition;
import com.zentaria.applapi.VariableContribution;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.acoustic.BoundaryLoad;
import com.zentaria.solid.acoustic.RadiationPointFeature;
import com.zentaria.solid.equations.acoustics.RadiationBoundaryEquation;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.util.exceptions.FlException;

public class SphericalRadiationFeature extends AcousticFeatureBase implements SettingsDefinition {

    public SphericalRadiationFeature(ApplEnvironment env) {
        super(AcoDB.Res.SphericalWaveRadiation, env);
    }

    public EquationContribution[] createSources(PhysicsFeature phys, ApplEnvironment env) {
        return new EquationContribution[]{new BoundaryLoad()};
    }

    public VariableContribution[] createLoads(PhysicsFeature phys, ApplEnvironment env) throws FlException {
        // Each call returns new instances, so nothing is shared between calls.
        return new VariableContribution[]{new BoundaryLoad(), new RadiationPointFeature()};
    }

    @Override
    protected SettingsDefinition[] createChildren() {
        // The feature is its own only settings child; the empty hooks below add no defaults,
        // dependencies or sections.
        return new SettingsDefinition[]{this};
    };

    public void initSettings(SettingsBuilder s, ApplEnvironment env) {
        return;
    }

    public void updateSettings(SettingsBuilder s, ApplEnvironment env) {
        return;
    }

    public void prepareOutputs(SettingsBuilder s, ApplEnvironment env) {
        return;
    }

    public void defineOutputs(SettingsBuilder s, ApplEnvironment env) {
        s.addVariable(AcoDB.Var.r0);
        // The description of z0 gets "#" and the name of coordinate index 2 in the spatial frame
        // appended.
        s.addVariable(AcoDB.Var.z0)
                .setDescr(AcoDB.Var.z0.descr() + "#" + env.getSDim(FrameType.spatial).getCoordNames()[2]);
    }

    public void defineAllowedValues(SettingsBuilder s, ApplEnvironment env) {
    }

    @Override
    public SDimType[] getSupportedDims() {
        // Plain 2D is left out, so the feature is not offered there.
        return new SDimType[]{SDimType.AXI2D, SDimType.THREED};
    }

    @Override
    public EquationDisplay createEquation(StudyFeature stud, PhysicsFeature phys, ApplEnvironment env) {
        // The final false argument matches the one passed by the pair impedance equation display.
        RadiationBoundaryEquation eq = new RadiationBoundaryEquation(stud, env, RadiationBoundaryEquation.TYPE.SPHERICAL, false);
        return eq;
    }

}
