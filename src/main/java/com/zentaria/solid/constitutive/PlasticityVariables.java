/*
 * Builds the plasticity variables of a solid feature: the plastic strain and its volumetric part,
 * a yield stress made of the initial value plus optional hardening, an effective stress chosen by
 * the active yield criterion, and a flow potential. The yield stress, effective stress and
 * potential go to definePlasticElement together with the plastic strain and deviatoric stress
 * tensors. Its returned mesh-variable names are passed to defineGaussPointVariables and then
 * stored on the material model of the displacement feature. Each branch is picked by which named
 * options of the feature are active, and an unrecognized effective-stress or flow-potential choice
 * throws.
 */
package com.zentaria.solid.constitutive;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.PhysicsEnvironment;
import com.zentaria.applapi.FeatureLookup;
import com.zentaria.applapi.util.SpaceDim;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidDB.Res;
import com.zentaria.solid.util.SolidDB.Var;
import com.zentaria.solid.util.SolidFormulationUtil;
import com.zentaria.solid.util.SymmetricSmeTensor;

/**
 * Class for defining the plasticity variables.
 * <p>
 * This class contains variables relevant for the plasticity, such as effective stress, yield stress and
 * flow potential.
 */
public class PlasticityVariables extends FeatureMaker {

    @Override public void defineVariables(Appl2Model m, PhysicsEnvironment fenv, PhysicsFeature f) {
        VariableInfo strainGroup = m.defaultInfo().group(Res.StrainGroup.name());
        VariableInfo stressGroup = m.defaultInfo().group(Res.StressGroup.name());
        VariableInfo matGroup = m.defaultInfo().group(Res.MaterialProperties.name());

        // The deviatoric stress is read from the feature two containers up when that container is
        // a physics feature, so a subfeature uses its parent's stress; otherwise f itself is used.
        PhysicsFeature pf = f;
        if (f.getContainer().getContainer() instanceof PhysicsFeature) {
            pf = (PhysicsFeature) f.getContainer().getContainer();
        }

        SymmetricSmeTensor ep_sme = SolidFormulationUtil.createScalarVariable(m, f, fenv.getSDim(FrameType.material), Var.ep);
        // Components unused in the material dimension are cleared before the trace is taken, so
        // epvol sums only components that exist.
        ep_sme.zeroUnusedComponents();
        m.defineVariable(Var.epvol, ep_sme.trace(), f.selection(), strainGroup);

        Expression exp = SolidFormulationUtil.createPrincipalEpTerm(m, f, fenv, ep_sme);
        exp.setSDims(new SpaceDim[] { fenv.getSDim(FrameType.material), fenv.getSDim(FrameType.material) });
        m.defineVariable(Var.Fii, exp, f.selection(), m.defaultInfo().mul(true).group(Res.StrainGroup.name()));

        SymmetricSmeTensor s_sme = SolidFormulationUtil.createScalarVariable(m, pf, fenv.getSDim(FrameType.spatial), SolidDB.Var.s);

        Expression II2s = m.variable(SolidDB.Var.II2s);
        Expression thetaL = m.variable(SolidDB.Var.thetaL);
        Expression sigmags = m.variable(SolidDB.Var.sigmags);
        Expression sY = sigmags;

        if (f.isActive(Res.UseTangentData.name())) {
            Expression Eequ = m.variable(SolidDB.Var.Eequ);
            Expression Et = m.variable(SolidDB.Var.Et);
            // Et / (1 - Et / Eequ) * epe
            Expression sigmagt = Et.divide(Et.divide(Eequ).negate().add("1")).times(m.variable(SolidDB.Var.epe));
            sY = sY.plus(sigmagt);
        }
        else if (f.isActive(Res.UseHardeningFunctionData.name())) {
            final String expr = f.getParamValue(Var.sigmagh.name()).getString();
            Expression sigmagh = new Expression(expr);
            sY = sY.plus(sigmagh);
        }
        // From here sY refers to the defined variable rather than to its raw expression, so the
        // squaring below reuses the named variable.
        Expression sY_var = m.defineVariable(Var.sY, sY, f.selection(), matGroup);
        sY = sY_var;
        Expression s_eff;
        if (f.isActive(Var.mises.name())) {
            // For von Mises, sEff is defined as sqrt(3*II2s), but the criterion compares squares:
            // s_eff becomes sEff^2 and sY becomes sY^2.
            s_eff = m.defineVariable(Var.sEff, II2s.multiply("3").pow("0.5"), f.selection(), stressGroup).pow("2");
            sY = sY.pow("2");
        }
        else if (f.isActive(Var.tresca.name())) {
            // Tresca form sqrt(4*II2s)*cos(thetaL - pi/6); at thetaL = pi/6 the cosine is 1,
            // giving 2*sqrt(II2s).
            s_eff = m.defineVariable(Var.sEff, II2s.multiply("4").apply("sqrt").times(thetaL.subtract("pi/6").apply("cos")), f.selection(), stressGroup);
        }
        else if (f.isActive(VariableDB.ApiRes.UserDefined.name())) {
            final String expr = f.getParamValue(Var.sigmagf.name()).getString();
            Expression sigmagf = new Expression(expr);
            s_eff = m.defineVariable(Var.sEff, sigmagf, f.selection(), stressGroup);
        }
        else {
            // Reached when none of the Mises, Tresca or user-defined options is active.
            throw new RuntimeException("Unknown_effective_stress_type.");
        }

        Expression potential = null;
        // A separate potential is built only for a non-associated flow rule; otherwise the yield
        // side supplies it.
        if (f.isActive(Res.FlowPotential.name()) && !f.isActive(Res.AssociatedFlowRule.name())) {
            if (f.isActive(Res.MisesFlowRule.name())) {
                // 3*II2s equals the squared Mises stress, matching the squared form used for the
                // Mises criterion.
                potential = II2s.multiply("3");
            }
            else if (f.isActive(Res.UserDefinedPotential.name())) {
                final String expr = f.getParamValue(Var.Qplast.name()).getString();
                Expression Qplast = new Expression(expr);
                potential = m.defineVariable(Var.Qplast, Qplast, f.selection(), matGroup);
            }
            else {
                throw new RuntimeException("Unknown_flow_potential.");
            }
        }
        else {
            if (f.isActive(Var.tresca.name())) {
                // For associated Tresca flow, the potential is the smoothed form sqrt(3*II2s +
                // 4*eps*sigmags^2); the added term keeps the root argument positive when II2s is
                // zero and sigmags is not.
                potential = II2s.multiply("3").plus(sigmags.pow("2").multiply("4*eps")).apply("sqrt");
            }
            else {
                // In other associated cases the potential is the effective stress itself, which is
                // squared for Mises.
                potential = s_eff;
            }
        }

        String[] xmesh_vars =
                definePlasticElement(m, fenv, f, ep_sme, s_sme, s_eff, sY, potential, true);
        // The count passed is twice the number of space dimensions, for example 6 in three
        // dimensions.
        defineGaussPointVariables(m, fenv, f, xmesh_vars, fenv.getNSDims() * 2);

        // Uses the first feature that carries displacement; if none is found, indexing the empty
        // result throws.
        FeatureLookup.materialModel(fenv,
                FeatureLookup.domainFeature(fenv, FeatureLookup.findFeatures(fenv, PhysicalQuantityID.DISPLACEMENT)[0]))
                .setXmeshVars(xmesh_vars);
    }

}
