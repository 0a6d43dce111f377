/*
 * Builds the symbolic yield function (Fyield) and plastic potential (Qplast) for one elastoplastic
 * feature and passes them to the shared plastic-element setup. defineVariables first defines the
 * strain tensor and its trace. It then takes the first criterion branch whose sub-feature is
 * active, or throws if none is. Each branch defines Fyield and Qplast through appl.define and sets
 * yieldRef. The ellipticCapYield and ellipticCapShape helpers build parts of some branches'
 * expressions. Afterwards the variable names returned by definePlasticElement are registered as
 * Gauss point variables and as mesh variables of the displacement discretization, so that call
 * must come first.
 */
package com.zentaria.solid.constitutive;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.PhysicsContext;
import com.zentaria.applapi.PhysicsEnvironment;
import com.zentaria.applapi.PhysicsFields;
import com.zentaria.applapi.util.FunctionUtil;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.TensorExpression;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.TensorUtil;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidFormulationUtil;
import com.zentaria.solid.util.SymmetricSmeTensor;

/**
 * Assembly of elastoplastic features
 */
public class GeostrainMaker extends FeatureMaker {


    /**
     * Returns a symbolic cap term made of two flc2hs-weighted pieces. The first piece is (chi -
     * sin*i1)^2 times the difference of two flc2hs calls, centred on pa and on patc. The second
     * piece is (chi - sin*pa)^2 times 1 - ((i1-pa)/(pb-pa))^2, switched on by flc2hs(pa - i1).
     * Callers pass their own chi as sin and their cohesion-like term as chi, so the parameter
     * names do not match the values they receive.
     */
    private Expression ellipticCapYield(Appl2Model appl,
            PhysicsContext ds, PhysicsFeature feature,
            Expression sin, Expression chi, Expression i1) {

        // Both cap bounds are the feature's pa and pb scaled by -3, so with pa = 10 and pb = 20
        // the expressions use -30 and -60.
        Expression pa =  appl.featureVariable(SolidDB.Var.pa.name(), feature).times("-3");
        Expression pb =  appl.featureVariable(SolidDB.Var.pb.name(), feature).times("-3");

        // patc is the value of i1 at which chi - sin*i1 becomes zero, so the first piece's
        // switching window ends where its squared factor vanishes.
        Expression patc = chi.over(sin);
        // Transition width passed to every flc2hs call, a hundredth of the cap span. With the
        // example bounds -30 and -60 this gives |-60 - (-30)| / 100 = 0.3.
        Expression pmpa2 = pb.minus(pa).function("abs").divide("100");

        // The second factor of the cap piece equals 1 at i1 = pa and 0 at i1 = pb. This ties the
        // cap value to the first piece at pa and lets it fall to zero at pb.
        return chi.minus(sin.times(i1)).toPower("2")
                .times(FunctionUtil.call("flc2hs", new Expression[]{i1.minus(pa), pmpa2})
                .minus(FunctionUtil.call("flc2hs", new Expression[]{i1.minus(patc), pmpa2})))
                .plus(chi.minus(sin.times(pa)).toPower("2")
                .times(i1.minus(pa).over(pb.minus(pa)).toPower("2").minus("1")
                .negate()).times(FunctionUtil.call("flc2hs", // smoothed step
                new Expression[]{pa.minus(i1), pmpa2})));
    }

    /**
     * Returns (2a(a²-l²)cosθ + a(2l-a)·sqrt(4(a²-l²)cos²θ + 5l² - 4al)) / (4(a²-l²)cos²θ +
     * (a-2l)²). When l/2 < a < 2l, it gives l at θ = 0 and a at θ = π/3. For example, a = 2 and l
     * = 1.5 give 1.5 and 2.
     */
    private Expression ellipticCapShape(Expression a, Expression l, Expression thc) {
        return a.times(a.toPower("2")
                .minus(l.toPower("2"))).times(thc.function("cos")).times("2")
                .plus(a.times(l.times("2")
                .minus(a))
                .times(a.toPower("2")
                .minus(l.toPower("2"))
                .times(thc.function("cos").toPower("2"))
                .times("4").plus(l.toPower("2").times("5"))
                .minus(a.times(l).times("4"))
                .function("sqrt"))).over(a.toPower("2")
                .minus(l.toPower("2"))
                .times(thc.function("cos").toPower("2"))
                .times("4").plus(a.minus(l.times("2")).toPower("2")));
    }


    /**
     * Builds every variable for the feature in one pass. The order is strain variables, then one
     * criterion branch, then the plastic element and its Gauss point and mesh registration. Every
     * branch must assign fy, qplast and yieldRef, because all three are used after the chain.
     * Inactive or unknown combinations end in a RuntimeException.
     */
    @Override
    public void defineVariables(Appl2Model appl, PhysicsEnvironment ds,
            PhysicsFeature feat) {

        VariableInfo vi = appl.variableInfo().group(SolidDB.Res.StrainGroup.name());
        VariableInfo vi2 = appl.variableInfo().group(SolidDB.Res.MaterialProperties.name());

        // When the feature sits two containers below another PhysicsFeature, the outer feature is
        // used. It is used only to create the stress variable; every other definition uses feat.
        PhysicsFeature feature = feat;
        if (feat.getContainer().getContainer() instanceof PhysicsFeature) {
            feature = (PhysicsFeature) feat.getContainer().getContainer();
        }

        // The strain components are sized by the material-frame spatial dimension. Components not
        // used in that dimension are zeroed before the tensor is read.
        SymmetricSmeTensor strain = SolidFormulationUtil.createScalarVariable(appl,
                feat, ds.getSDim(FrameType.material),
                SolidDB.Var.ep);

        strain.zeroUnusedComponents();

        // The strain is padded to a three-dimensional tensor so eiel has the same shape in every
        // dimension. It is defined with plotting turned off.
        TensorExpression eiel = SolidFormulationUtil.wrapWithThreeDims(appl,
                TensorUtil.toExpression(strain, feat));

        appl.defineTensor(SolidDB.Var.eiel,
                eiel, feat.selection(),
                appl.variableInfo().doPlot(false).add(true));

        SymmetricSmeTensor stress = SolidFormulationUtil.createScalarVariable(appl,
                feature,
                ds.getSDim(FrameType.material),
                SolidDB.Var.S);

        // These invariants and the angle are fetched by name and must be defined elsewhere. The
        // code combines them only symbolically.
        Expression I1s = appl.variable(SolidDB.Var.I1s);
        Expression I2s = appl.variable(SolidDB.Var.I2s);
        Expression I3s = appl.variable(SolidDB.Var.I3s);

        Expression II2s = appl.variable(SolidDB.Var.II2s);
        Expression II3s = appl.variable(SolidDB.Var.II3s);

        Expression angle = appl.variable(SolidDB.Var.thetaL);

        // The trace of the plastic strain is used later only by the CamClayModel branch, in the Pc
        // expression.
        Expression epvol = appl.define(SolidDB.Var.epvol,
                strain.trace(),
                feat.selection(), vi);

        // Reference quantity added to the yield function for the plastic formulation
        Expression yieldRef;
        // fy is the yield function, zero on the yield surface. qplast is the plastic potential,
        // which several branches set equal to fy.
        Expression fy;
        Expression qplast;

        if (feat.isActive(SolidDB.Res.MohrCoulomb.name())) {
            Expression cohesion =  appl.variable(SolidDB.Var.cohesion);
            yieldRef = cohesion;
            Expression phi =  appl.variable(SolidDB.Var.internalphi);

            // chi = sin(phi)/3 and sigma = cohesion·cos(phi). With phi = 30° this gives chi = 1/6
            // and sigma = 0.866·cohesion.
            Expression chi = FunctionUtil.call("sin", new Expression[]{phi}).divide("3");

            Expression sigma = cohesion.times(FunctionUtil.call("cos", new Expression[]{phi}));

            // pi6 = cos(θ-π/6) - sin(θ-π/6)·sin(phi)/√3. At θ = π/6 it is exactly 1 for any phi.
            Expression pi6 = angle.minus("pi/6").function("cos").minus(angle.minus("pi/6")
                    .function("sin").times(FunctionUtil.call("sin", new Expression[]{phi})).divide("sqrt(3)"));

            if (!feat.isActive(SolidDB.Res.EllipticCap.name())) {
                fy =  appl.define(
                        SolidDB.Var.Fyield,
                        II2s.function("sqrt")
                        .times(pi6)
                        .plus(chi
                        .times(I1s))
                        .minus(sigma),
                        feat.selection(), vi2);
                // The flow rule sets Qplast's deviatoric coefficient. No active flow rule is an
                // error.
                if (feat.isActive(SolidDB.Res.CompressiveMeridianFlowRule.name())) {

                    // The coefficient is (3 - sin(phi))/(2√3); sin(phi) = 0.5 gives about 0.722.
                    Expression term = II2s.function("sqrt")
                            .times(FunctionUtil.call("sin", new Expression[]{phi}).minus("3")
                            .negate())
                            .divide("2*sqrt(3)");

                    qplast =  appl.define(
                            SolidDB.Var.Qplast,
                            I1s.times(chi).plus(term),
                            feat.selection(), vi2);

                } else if (feat.isActive(SolidDB.Res.TensileMeridianFlowRule.name())) {

                    // The coefficient is (3 + sin(phi))/(2√3); sin(phi) = 0.5 gives about 1.010.
                    Expression term = II2s.function("sqrt")
                            .times(FunctionUtil.call("sin", new Expression[]{phi}).plus("3"))
                            .divide("2*sqrt(3)");

                    qplast =  appl.define(SolidDB.Var.Qplast,
                            I1s.times(chi).plus(term),
                            feat.selection(), vi2);

                } else if (feat.isActive(SolidDB.Res.AssociatedFlowRule.name())) {
                    // The associated rule reuses Fyield's angle factor pi6, passed through nojac,
                    // and leaves out the constant sigma.
                    qplast =  appl.define(SolidDB.Var.Qplast,
                            I1s.times(chi).plus(II2s.function("sqrt").times(pi6.function("nojac"))),
                            feat.selection(), vi2);
                } else {
                    throw new RuntimeException("Internal error in geostrain maker");
                }
            } else {
                // With the cap, the yield function works in squared form, II2s·pi6², so it is on
                // the same footing as the squared terms returned by ellipticCapYield.
                fy =  appl.define(SolidDB.Var.Fyield,
                        II2s.times(pi6.toPower("2"))
                        .minus(ellipticCapYield(appl, ds, feat, chi, sigma, I1s)),
                        feat.selection(), vi2);
                if (feat.isActive(SolidDB.Res.CompressiveMeridianFlowRule.name())) {

                    // This is the square of the uncapped compressive coefficient, since 12 =
                    // (2√3)²; sin(phi) = 0.5 gives 6.25/12 ≈ 0.521.
                    Expression term = FunctionUtil.call("sin", new Expression[]{phi}).minus("3")
                            .negate().toPower("2").divide("12");

                    qplast =  appl.define(SolidDB.Var.Qplast,
                            II2s.times(term)
                            .minus(ellipticCapYield(appl, ds, feat, chi, sigma, I1s)),
                            feat.selection(), vi2);

                } else if (feat.isActive(SolidDB.Res.TensileMeridianFlowRule.name())) {

                    // This is the square of the uncapped tensile coefficient; sin(phi) = 0.5 gives
                    // 12.25/12 ≈ 1.021.
                    Expression term = FunctionUtil.call("sin", new Expression[]{phi}).plus("3")
                            .toPower("2").divide("12");

                    qplast =  appl.define(SolidDB.Var.Qplast,
                            II2s.times(term)
                            .minus(ellipticCapYield(appl, ds, feat, chi, sigma, I1s)),
                            feat.selection(), vi2);

                } else if (feat.isActive(SolidDB.Res.AssociatedFlowRule.name())) {

                    // This is the squared angle factor from Fyield, so the associated capped
                    // potential differs from Fyield only in its nojac wrapping.
                    Expression dQds = pi6.function("nojac").toPower("2");

                    qplast =  appl.define(SolidDB.Var.Qplast,
                            II2s.times(dQds)
                            .minus(ellipticCapYield(appl, ds, feat, chi, sigma, I1s)),
                            feat.selection(), vi2);

                } else {
                    throw new RuntimeException("Internal error in geostrain maker");
                }
            }
        } else if (feat.isActive(SolidDB.Res.DruckerPrager.name())) {
            Expression chi, k;
            // chi and k come either from phi and cohesion, matched to the model's dimension, or
            // directly from alphaDrucker and kDrucker.
            if (feat.isActive(SolidDB.Res.UserDefinedMatched.name())) {
                Expression cohesion =  appl.variable(SolidDB.Var.cohesion);
                Expression phi =  appl.variable(SolidDB.Var.internalphi);

                // This branch covers models that are neither 3D nor axisymmetric. Within it,
                // anything that is not planar 2D throws.
                if (ds.getNSDims() != 3
                        && !ds.getSDimType().isAxi()) {
                    if (SolidFormulationUtil.isPlanarTwoDimensional(ds)) {
                        if (SolidFormulationUtil.isPlaneStressModel(ds)) {
                            // Plane stress gives chi = sin(phi)/√3 and k = 2·cohesion·cos(phi)/√3.
                            chi = FunctionUtil.call("sin", new Expression[]{phi}).times("1/sqrt(3)");
                            k = FunctionUtil.call("cos", new Expression[]{phi}).times(cohesion).times("2/sqrt(3)");

                        } else {
                            // Other planar models divide by sqrt(9 + 12·tan²(phi)). With phi = 45°
                            // that is sqrt(21) ≈ 4.583, giving chi ≈ 0.218 and k ≈ 0.655·cohesion.
                            chi = FunctionUtil.call("tan", new Expression[]{phi})
                                    .over(FunctionUtil.call("tan", new Expression[]{phi}).toPower("2").times("12")
                                    .plus("9").function("sqrt"));
                            k = cohesion.times("3")
                                    .over(FunctionUtil.call("tan", new Expression[]{phi}).toPower("2").times("12")
                                    .plus("9").function("sqrt"));
                        }
                    } else {
                        throw new RuntimeException("Internal error in geostrain maker");
                    }
                } else {
                    // For 3D or axisymmetric models the matched meridian must be chosen; no choice
                    // throws.
                    if (feat.isActive(SolidDB.Res.UseCompressiveMeridian.name())) {
                        // With phi = 30° this gives chi = 1/(√3·2.5) ≈ 0.231 and k ≈ 1.2·cohesion.
                        chi = FunctionUtil.call("sin", new Expression[]{phi}).times("2/sqrt(3)")
                                .over(FunctionUtil.call("sin", new Expression[]{phi}).minus("3").negate());
                        k = cohesion.times(FunctionUtil.call("cos", new Expression[]{phi})).times("6/sqrt(3)")
                                .over(FunctionUtil.call("sin", new Expression[]{phi}).minus("3").negate());
                    } else if (feat.isActive(SolidDB.Res.UseTensileMeridian.name())) {
                        // With phi = 30° this gives chi = 1/(√3·3.5) ≈ 0.165 and k ≈
                        // 0.857·cohesion.
                        chi = FunctionUtil.call("sin", new Expression[]{phi}).times("2/sqrt(3)")
                                .over(FunctionUtil.call("sin", new Expression[]{phi}).plus("3"));
                        k = FunctionUtil.call("cos", new Expression[]{phi}).times(cohesion).times("6/sqrt(3)")
                                .over(FunctionUtil.call("sin", new Expression[]{phi}).plus("3"));
                    } else {
                        throw new RuntimeException("Internal error in geostrain maker");
                    }
                }
            } else if (feat.isActive(SolidDB.Res.DruckerOption.name())) {
                chi =  appl.variable(SolidDB.Var.alphaDrucker);
                k =  appl.variable(SolidDB.Var.kDrucker);
            } else {
                throw new RuntimeException("Internal error in geostrain maker");
            }
            yieldRef = k;

            // Without a cap, Fyield = sqrt(II2s) + chi·I1s - k, and Qplast is the same expression.
            if (!feat.isActive(SolidDB.Res.EllipticCap.name())) {
                fy =  appl.define(SolidDB.Var.Fyield,
                        II2s.function("sqrt").plus(chi.times(I1s))
                        .minus(k),
                        feat.selection(), vi2);
                qplast =  appl.define(SolidDB.Var.Qplast,
                        fy,
                        feat.selection(), vi2);
            } else {
                // The capped form subtracts the cap term from II2s itself, not from its square
                // root. Qplast again equals Fyield.
                fy =  appl.define(SolidDB.Var.Fyield,
                        II2s
                        .minus(ellipticCapYield(appl, ds, feat, chi, k, I1s)),
                        feat.selection(), vi2);
                qplast =  appl.define(SolidDB.Var.Qplast,
                        fy, feat.selection(), vi2);
            }
        } else if (feat.isActive(SolidDB.Res.MatsuokaNakai.name())) {
            Expression mu;

            if (feat.isActive(SolidDB.Res.UserDefinedMatched.name())) {
                Expression phi =  appl.variable(SolidDB.Var.internalphi);
                // mu = tan(phi)·2√2/3; phi = 45° gives mu ≈ 0.943.
                mu = FunctionUtil.call("tan", new Expression[]{phi}).times("2*sqrt(2)/3");
            } else if (feat.isActive(SolidDB.Res.MatsuokaNakaiOption.name())) {
                mu =  appl.variable(SolidDB.Var.muMatsuoka);
            } else {
                throw new RuntimeException("Internal error in geostrain maker");
            }
            yieldRef = mu;

            // Fyield = (9·mu² + 9)·I3s - I1s·I2s. With mu² ≈ 0.889 the I3s coefficient is about
            // 17.
            fy =  appl.define(SolidDB.Var.Fyield, mu.toPower("2")
                    .times("9").plus("9").times(I3s)
                    .minus(I1s.times(I2s)),
                    feat.selection(), vi2);
            qplast =  appl.define(SolidDB.Var.Qplast, fy,
                    feat.selection(), vi2);
        } else if (feat.isActive(SolidDB.Res.LadeDuncan.name())) {
            Expression klade;

            if (feat.isActive(SolidDB.Res.UserDefinedMatched.name())) {
                Expression phi =  appl.variable(SolidDB.Var.internalphi);
                // klade = (sin(phi) - 3)³ / ((sin(phi) - 1)·cos²(phi)). With phi = 30° this is
                // -15.625 / -0.375 ≈ 41.67.
                klade = FunctionUtil.call("sin", new Expression[]{phi})
                        .minus("3").toPower("3").over(FunctionUtil.call("sin", new Expression[]{phi})
                        .minus("1").times(FunctionUtil.call("cos", new Expression[]{phi})
                        .toPower("2")));
            } else if (feat.isActive(SolidDB.Res.LadeDuncanOption.name())) {
                klade =  appl.variable(SolidDB.Var.kLade);
            } else {
                throw new RuntimeException("Internal error in geostrain maker");
            }
            yieldRef = klade;

            // Fyield = klade·I3s - I1s³, and Qplast is the same expression.
            fy =  appl.define(
                    SolidDB.Var.Fyield,
                    klade
                    .times(I3s)
                    .minus(I1s.toPower("3")), feat.selection(), vi2);
            qplast = appl.define(SolidDB.Var.Qplast,
                    fy, feat.selection(), vi2);
        } else if (feat.isActive(SolidDB.Res.BreslerPister.name())) {
            Expression sigmaut =  appl.variable(SolidDB.Var.sigmaut);
            Expression sigmauc =  appl.variable(SolidDB.Var.sigmauc);
            Expression sigmabc =  appl.variable(SolidDB.Var.sigmabc);
            // alpha, beta and gamma share the denominator (sigmauc + sigmaut)(2·sigmabc -
            // sigmauc)(2·sigmabc + sigmaut). Each is built only from the three strength variables.
            Expression alpha =
                    (sigmaut.times(sigmauc).times(sigmabc)
                    .times(sigmaut.plus(sigmabc.times("8")).minus(sigmauc.times("3"))))
                    .over(sigmauc.plus(sigmaut)
                    .times(sigmabc.times("2").minus(sigmauc)).times(sigmabc.times("2").plus(sigmaut)));

            Expression beta = sigmaut.minus(sigmauc)
                    .times(sigmabc.times(sigmauc.plus(sigmaut).minus(sigmabc.times("4")))
                    .minus(sigmauc.times(sigmaut)))
                    .over(sigmauc.plus(sigmaut)
                    .times(sigmabc.times("2").minus(sigmauc)).times(sigmabc.times("2").plus(sigmaut)));

            Expression gamma = sigmabc.times(sigmauc)
                    .plus(sigmauc.times(sigmaut).times("2"))
                    .minus(sigmabc.times(sigmaut).times("3"))
                    .over(sigmauc.plus(sigmaut)
                    .times(sigmabc.times("2").minus(sigmauc)).times(sigmabc.times("2").plus(sigmaut)));
            yieldRef = sigmauc;

            // Fyield = sqrt(3·II2s) + gamma·I1s² + beta·I1s - alpha. sigmauc is the reference
            // added back before definePlasticElement.
            fy =  appl.define(SolidDB.Var.Fyield,
                    II2s.times("3").function("sqrt")
                    .plus(I1s.toPower("2").times(gamma))
                    .plus(I1s.times(beta))
                    .minus(alpha),
                    feat.selection(), vi2);

            qplast =  appl.define(SolidDB.Var.Qplast,
                    fy, feat.selection(), vi2);
        } else if (feat.isActive(SolidDB.Res.WillamWarnke.name())) {

            Expression sigmaut =  appl.variable(SolidDB.Var.sigmaut);
            Expression sigmauc =  appl.variable(SolidDB.Var.sigmauc);
            Expression sigmabc =  appl.variable(SolidDB.Var.sigmabc);

            // rt and rc are passed to ellipticCapShape as l and a, so the shape returns rt at
            // angle 0 and rc at π/3 when rc/2 < rt < 2·rc.
            Expression rt = sigmabc.times(sigmaut).times("sqrt(6/5)")
                    .over(sigmauc.times(sigmabc.times("2").plus(sigmaut)));
            Expression rc = sigmabc.times(sigmaut).times("sqrt(6/5)")
                    .over(sigmabc.times(sigmaut).times("3").plus(sigmabc.times(sigmauc)).minus(sigmaut.times(sigmauc)));
            // rho's denominator factors as sigmauc·(sigmabc - sigmaut).
            Expression rho = sigmabc.times(sigmaut).over(sigmabc.times(sigmauc).minus(sigmaut.times(sigmauc)));
            yieldRef = sigmauc;

            fy = appl.define(SolidDB.Var.Fyield,
                    II2s.times("2/5").function("sqrt")
                    .over(ellipticCapShape(rc, rt, angle))
                    .plus(I1s.over(rho.times("3")))
                    .minus(sigmauc),
                    feat.selection(), vi2);

            // Qplast fixes the angle at π/3, so its deviatoric scale is constant. Under the range
            // above that constant is rc.
            qplast = appl.define(SolidDB.Var.Qplast,
                    II2s.times("2/5").function("sqrt")
                    .over(ellipticCapShape(rc, rt, new Expression("pi/3")))
                    .plus(I1s.over(rho.times("3")))
                    .minus(sigmauc),
                    feat.selection(), vi2);


        } else if (feat.isActive(SolidDB.Res.Ottosen.name())) {

            Expression sigmauc =  appl.variable(SolidDB.Var.sigmauc);

            Expression a =  appl.variable(SolidDB.Var.aOttosen);
            Expression b =  appl.variable(SolidDB.Var.bOttosen);
            Expression k1 =  appl.variable(SolidDB.Var.k1Ottosen);
            Expression k2 =  appl.variable(SolidDB.Var.k2Ottosen);

            // agl = k1·cos(atan2(sqrt(max(4/27·II2s³ - (k2·II3s)², eps)), k2·II3s)/3). The max
            // keeps the square-root argument at least eps, even when the difference is zero or
            // negative.
            Expression agl = FunctionUtil.call("atan2", new Expression[]{FunctionUtil.call("max", new Expression[]{
                        II2s.toPower("3").times("4/27").minus(II3s.times(k2).toPower("2")),
                        new Expression("eps")})
                        .function("sqrt"),
                        II3s.times(k2)})
                    .divide("3").function("cos")
                    .times(k1);
            yieldRef = sigmauc;

            // Fyield = a·II2s/sigmauc + sqrt(II2s)·agl + b·I1s - sigmauc, and Qplast is the same
            // expression.
            Expression f = a.times(II2s.over(sigmauc))
                    .plus(II2s.function("sqrt")
                    .times(agl))
                    .plus(b.times(I1s))
                    .minus(sigmauc);


            fy =  appl.define(SolidDB.Var.Fyield,
                    f,
                    feat.selection(), vi2);

            qplast =  appl.define(SolidDB.Var.Qplast,
                    fy, feat.selection(), vi2);

        } else if (feat.isActive(SolidDB.Res.OriginalHoekBrown.name())) {

            Expression sigmauc =  appl.variable(SolidDB.Var.sigmauc);
            Expression sci =  appl.variable(SolidDB.Var.sHB);
            Expression mi =  appl.variable(SolidDB.Var.mHB);
            yieldRef = sigmauc;

            // fc = 12·II2s·sin²(θ+π/3) + mHB·sigmauc·I1s + mHB·sigmauc·sqrt(12·II2s)·cosθ -
            // 3·sHB·sigmauc².
            Expression fc =
                    II2s.times("12").times(angle.plus("pi/3").function("sin").toPower("2"))
                    .plus(mi.times(sigmauc).times(I1s))
                    .plus(mi.times(sigmauc).times(II2s.times("12").function("sqrt")).times(angle.function("cos")))
                    .minus(sci.times("3").times(sigmauc.toPower("2")));

            fy = appl.define(SolidDB.Var.Fyield,
                    fc, feat.selection(), vi2);
            // The potential has no angle dependence and no constant term: 9·II2s +
            // mHB·sigmauc·(I1s + sqrt(3·II2s)).
            qplast = appl.define(SolidDB.Var.Qplast,
                    II2s.times("9").plus(I1s
                    .times(mi).times(sigmauc)).plus(mi.times(sigmauc)
                    .times(II2s.times("3").function("sqrt"))),
                    feat.selection(), vi2);

        } else if (feat.isActive(SolidDB.Res.GeneralizedHoekBrown.name())) {

            Expression sigmauc =  appl.variable(SolidDB.Var.sigmauc);
            Expression mi =  appl.variable(SolidDB.Var.miHB);
            Expression dhb =  appl.variable(SolidDB.Var.Dfactor);
            Expression gsi =  appl.variable(SolidDB.Var.GSI);

            // aa = miHB·exp((GSI-100)/(28-14·D)) and bb = exp((GSI-100)/(9-3·D)). With GSI = 100
            // and D = 0 these reduce to aa = miHB and bb = 1.
            Expression aa = gsi.minus("100").over(
                    dhb.times("14").negate()
                    .plus("28")).function("exp").times(mi);

            Expression bb = gsi.minus("100").over(
                    dhb.times("3").negate()
                    .plus("9")).function("exp");

            // a = 0.5 + (exp(-GSI/15) - exp(-20/3))/6. GSI = 100 makes the two exponentials equal,
            // so a = 0.5.
            Expression a = (gsi
                    .negate().divide("15")
                    .function("exp")
                    .minus("exp(-20/3)")
                    .divide("6").plus("0.5"));
            a = a.y(); // the rearranged criterion raises to 1/a
            yieldRef = sigmauc;

            // Fyield = (sqrt(4·II2s)·sin(θ+π/3))^a + sigmauc^(a-1)·aa·(sqrt(4/3·II2s)·cosθ +
            // I1s/3) - bb·sigmauc^a.
            fy = appl.define(SolidDB.Var.Fyield,
                    II2s.times("4").function("sqrt")
                    .times(angle.plus("pi/3").function("sin"))
                    .raisedTo(a.copy())
                    .plus(sigmauc.raisedTo(
                    a.copy().minus("1"))
                    .times(aa)
                    .times(II2s.times("4/3").function("sqrt")
                    .times(angle.function("cos"))
                    .plus(I1s.divide("3"))))
                    .minus(bb
                    .times(sigmauc
                    .raisedTo(a.copy()))),
                    feat.selection(), vi2);

            // The potential drops the angle and the bb term: sqrt(3·II2s)^a +
            // sigmauc^(a-1)·aa·(sqrt(3·II2s) + I1s)/3.
            qplast = appl.define(SolidDB.Var.Qplast,
                    II2s.times("3").function("sqrt").raisedTo(a.copy())
                    .plus(sigmauc.raisedTo(a.copy()
                    .minus("1")).times(aa)
                    .times(II2s.times("3").function("sqrt")
                    .plus(I1s)).divide("3")),
                    feat.selection(), vi2);

        } else if (feat.getApplfeatureID().equals(SolidDB.Res.CamClayModel.name())) {

            Expression pf =  appl.variable(SolidDB.Var.pf);

            Expression k =  appl.variable(SolidDB.Var.kappaSwelling);
            Expression l =  appl.variable(SolidDB.Var.lambdaComp);
            Expression v0 =  appl.featureVariable(SolidDB.Var.evoid0.name(), feat);
            Expression v =  appl.variable(SolidDB.Var.evol);

            // evoid = evoid0 + evol·(1 + evoid0), a defined result that no later expression in
            // this method reads.
            appl.define(SolidDB.Var.evoid,
                    v0.plus(v.times(v0.plus("1"))),
                    feat.selection(), vi2);

            Expression mcc =  appl.variable(SolidDB.Var.M);

            Expression pc0 =  appl.featureVariable(SolidDB.Var.Pc0.name(), feat);
            // Pc = Pc0·exp(-(1+evoid0)/(lambdaComp-kappaSwelling)·epvol). With evoid0 = 1,
            // lambdaComp - kappaSwelling = 0.2 and epvol = -0.01, Pc = exp(0.1)·Pc0 ≈ 1.105·Pc0.
            Expression pc = appl.define(SolidDB.Var.Pc,
                    pc0.times(v0.plus("1").over(l.minus(k))
                    .times(epvol).negate().function("exp")),
                    feat.selection(), vi2);
            yieldRef = pc;

            // With p = -I1s/3, Fyield = 3·II2s + M²·(p - pf)·(p - pf - Pc), and Qplast is the same
            // expression.
            fy = appl.define(SolidDB.Var.Fyield,
                    II2s.times("3").plus(mcc.toPower("2")
                    .times(I1s.divide("-3")
                    .minus(pf)).times(I1s
                    .divide("-3").minus(pf).minus(pc))),
                    feat.selection(), vi2);
            qplast = appl.define(SolidDB.Var.Qplast,
                    fy, feat.selection(), vi2);
        } else {
            // Reached when no supported criterion is active.
            throw new RuntimeException("Internal error in geostrain maker");
        }

        // The yield function is passed with yieldRef added back, together with yieldRef itself.
        // For uncapped DruckerPrager, for example, this gives sqrt(II2s) + chi·I1s.
        String[] vars = definePlasticElement(appl, ds, feat, strain, stress, fy.plus(yieldRef), yieldRef, qplast, false);
        // The returned names are registered with a count of twice the number of space dimensions,
        // so a 3D model passes 6.
        defineGaussPointVariables(appl, ds, feat, vars, ds.getNSDims() * 2);

        // The same names are set as mesh variables on the discretization of the first displacement
        // field's dependent variable.
        PhysicsFields.discretization(ds,
                PhysicsFields.dependentVariable(ds, PhysicsFields.quantityFields(ds, PhysicalQuantityID.DISPLACEMENT)[0]))
                .setXmeshVars(vars);

    }
}
