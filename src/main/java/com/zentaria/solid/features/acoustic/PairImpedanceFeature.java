/*
 * Impedance condition between the two sides of a boundary pair in acoustics. Its children are the
 * pair settings and an impedance subfeature, and the impedance subfeature also supplies the loads.
 * definePairContribution adds a weak term coupling the total pressure on both sides through the
 * impedance Zi, and createEquation displays the pair form of the impedance equation.
 */
package com.zentaria.solid.features.acoustic;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.PairFeature;
import com.zentaria.applapi.SettingsDefinition;
import com.zentaria.applapi.VariableContribution;
import com.zentaria.applapi.util.FrameSpec;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.acoustic.ImpedanceSubfeature;
import com.zentaria.solid.equations.acoustics.ImpedanceEquation;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.util.license.LicenseType;

public class PairImpedanceFeature extends PairFeature {

    public PairImpedanceFeature(ApplEnvironment env) {
        super(AcoDB.Res.PairImpedance, env);
    }

    public PairImpedanceFeature(AcoDB.Res res, com.zentaria.applapi.e env) {
        super(res, env);
    }

    @Override
    protected SettingsDefinition[] createChildren() {
        // The pair settings come first, followed by the impedance settings.
        return new SettingsDefinition[]{new PairFeature.PairSettings(this), new ImpedanceSubfeature()};
    }

    @Override
    public VariableContribution[] createLoads(PhysicsFeature phys, ApplEnvironment env) {
        // Each call builds a new subfeature instance as the only load.
        return new VariableContribution[]{new ImpedanceSubfeature()};
    }

    @Override
    public FrameSpec[] getFrames(PhysicsFeature phys) {
        return new FrameSpec[]{new com.zentaria.applapi.util.GeometryFrameSpec(FrameType.spatial.getFrame(phys.getApplmode().getGeom()))};
    }

    public LicenseType[] licenseRequirements() {
        return new LicenseType[]{LicenseType.ACOUSTICS};
    }

    public void definePairContribution(Appl2Model app, ApplEnvironment env, PhysicsFeature phys) {
        // sd is the base-to-spatial frame mapping; it is passed with the contribution so the pair
        // term is mapped between source and destination sides.
        VariableInfo sd = app.frameMapping(app.baseFrame(), FrameType.spatial).src2dst(true);

        Expression Zi = app.variable(AcoDB.Var.Zi);
        Expression ilambdai = app.variable(VariableDB.ApiVar.i);
        Expression deltai = app.variable(AcoDB.Var.delta);
        Expression pressure = app.quantity(PhysicalQuantityID.PRESSURE, new String[0]);
        Expression p_t = app.variable(AcoDB.Var.p_t);

        // The contribution is added only on the pair selection from the physics feature.
        Selection sel = pairSelection(phys);

        // Applying this suffix to an expression evaluates it on the other side of the pair, so p_s
        // is the pressure across the pair.
        String suffix = pairSuffix(phys, true);
        Expression p_s = pressure.apply(suffix);

        FrameSpec frame = app.frame(app.frameType());

        Expression lhs;
        // Transient studies use the frame-mean difference of dp_t/dt divided by Zi. All other studies use
        // the plain p_t difference over Zi, multiplied by ilambdai and deltai.
        if (app.hasAnalysis(new AnalysisID[]{ComAnalysisID.Transient})) {
            lhs = p_t.inFrame(frame).timeDerivative(env.getSDim(app.frameType())).apply("mean").apply(suffix);
            lhs = lhs.minus(p_t.inFrame(frame).timeDerivative(env.getSDim(app.frameType())).apply("mean")).divide(Zi);
        } else {
            lhs = p_t.apply(suffix).minus(p_t).divide(Zi);
            lhs = lhs.times(ilambdai).times(deltai);
        }
        // The test function is the jump p − p_s, so both sides receive the term with opposite
        // signs.
        Expression rhs = pressure.test().minus(p_s.test());

        // The product of the flux-like lhs and the test jump is transformed to the spatial frame
        // at the maximum space dimension before it is added.
        app.addContribution((Expression) lhs.times(rhs).transform(frame, env.getSDimMax()), sel, sd);
    }

    @Override
    public EquationDisplay createEquation(StudyFeature stud, PhysicsFeature phys, ApplEnvironment env) {
        ImpedanceEquation eq = new ImpedanceEquation(stud, env, ImpedanceEquation.TYPE.PAIR, false);
        return eq;
    }
}
