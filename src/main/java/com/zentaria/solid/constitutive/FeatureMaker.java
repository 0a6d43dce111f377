/*
 * Defines the variables of an elastoplastic material feature and registers the element that
 * integrates its plastic flow. defineVariables builds the stress invariants from the stress
 * tensor, including a back-stress shift when kinematic hardening is active. It then chooses the
 * yield level, the effective stress and the flow potential Q, and passes them to
 * definePlasticElement, which creates the "elplastic" element. The Gauss point name list that
 * definePlasticElement returns is laid out by gaussPointVarNames and read back by
 * defineGaussPointVariables at fixed offsets, so these two methods must agree on its order.
 */
package com.zentaria.solid.constitutive;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplUtil;
import com.zentaria.applapi.FeatureVariableDefiner;
import com.zentaria.applapi.PhysicsEnvironment;
import com.zentaria.applapi.util.ExprUtil;
import com.zentaria.applapi.util.SelectionUtil;
import com.zentaria.applapi.util.SpaceDim;
import com.zentaria.applapi.variables.TensorExpr;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.VectorExpr;
import com.zentaria.model.applapi.IVariableData;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.ElemFeature;
import com.zentaria.model.internal.ElemList;
import com.zentaria.model.internal.Element;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.SolidDomainDB;
import com.zentaria.physics.util.StrainUtil;
import com.zentaria.solid.util.SolidDB.Res;
import com.zentaria.solid.util.SolidDB.Var;
import com.zentaria.solid.util.SolidFormulationUtil;
import com.zentaria.solid.util.SymmetricSmeTensor;
import com.zentaria.util.classes.FlStringList;
import com.zentaria.util.classes.FlUniqueStrList;

public class FeatureMaker implements FeatureVariableDefiner {
    public void defineVariables(Appl2Model m, PhysicsEnvironment env, PhysicsFeature feat) {
        PhysicsFeature jeatPlasticiyTerm = feat;
        VariableInfo vistrain = m.newVarInfo().group(Res.StrainGroup.name());
        VariableInfo visstress = m.newVarInfo().group(Res.StressGroup.name());
        VariableInfo visMat = m.newVarInfo().group(Res.MaterialProperties.name());
        // When the feature sits two levels below another physics feature, that outer feature
        // supplies the stress tensor S and the IsotropicOption setting; otherwise the feature
        // itself does.
        if (feat.getContainer().getContainer() instanceof PhysicsFeature) {
            jeatPlasticiyTerm = (PhysicsFeature)feat.getContainer().getContainer();
        }

        SymmetricSmeTensor strainPl = SolidFormulationUtil.createScalarVariable(m, feat, env.getSDim(FrameType.material), Var.ep);
        // Components that the space dimension does not use are forced to zero before the trace and
        // vector forms are taken, so epvol and eiel carry only real strain terms.
        strainPl.zeroUnusedComponents();
        m.defineVar(Var.epvol, strainPl.trace(), feat.selection(), vistrain);
        VectorExpr initialStrainVector = SolidFormulationUtil.wrapWithThreeDims(m, StrainUtil.vectorForm(strainPl, feat));
        m.defineVectorVar(Var.eiel, initialStrainVector, feat.selection(), m.newVarInfo().doPlot(false).add(true));
        SymmetricSmeTensor stressS = SolidFormulationUtil.createScalarVariable(m, jeatPlasticiyTerm, env.getSDim(FrameType.material), Var.S);
        TensorExpr strMis12 = stressS.trace();
        // Second invariant as 0.5*(I1^2 - S:S); the third invariant is the determinant.
        TensorExpr strMis22 = strMis12.powExpr("2").minus(stressS.doubleDot(stressS)).timesExpr("0.5");
        TensorExpr strMis32 = stressS.det();
        TensorExpr matI = ExprUtil.identity(3, new SpaceDim[]{env.getSDim(FrameType.material)});
        // Deviatoric stress is S minus I1/3 on the diagonal; ps122 below is 0.5*dev:dev and ps322
        // is det(dev).
        TensorExpr ps22 = stressS.minus(new SymmetricSmeTensor(strMis12.times(matI).timesExpr("1/3")));
        TensorExpr ps122 = ps22.doubleDot(ps22).timesExpr("0.5");
        TensorExpr ps322 = ps22.det();
        TensorExpr thetaL = m.varRef(Var.thetaL);
        TensorExpr sigmags = m.varRef(Var.sigmags);
        TensorExpr sYH = sigmags;
        if (feat.isActive(Res.UseTangentData.name())) {
            TensorExpr Eequ = m.varRef(Var.Eequ);
            TensorExpr Et = m.varRef(Var.Et);
            // Linear hardening from tangent data: yield = sigmags + Et/(1 - Et/Eequ) * epe; for
            // example Eequ=200, Et=20 gives a slope of 20/0.9 = 22.2 per unit of epe.
            sYH = sYH.plus(Et.divide(Et.divide(Eequ).negate().plusExpr("1")).times(m.varRef(Var.epe)));
        } else if (feat.isActive(Res.UseHardeningFunctionData.name())) {
            // The hardening function is taken as the raw expression string of the sigmagh
            // parameter and added to the initial yield stress.
            String sigmagh = feat.getParamValue(Var.sigmagh.name()).getString();
            sYH = sYH.plus(new TensorExpr(sigmagh));
        }

        TensorExpr sY = m.defineVar(Var.sY, sYH, feat.selection(), visMat);
        if (feat.isActive(Res.Kinematic.name())) {
            TensorExpr stiffness;
            // The back-stress modulus uses Eequ unless the outer feature has IsotropicOption
            // active, in which case it uses E.
            if (!jeatPlasticiyTerm.isActive(Res.IsotropicOption.name())) {
                stiffness = m.varRef(Var.Eequ);
            } else {
                stiffness = m.varRef(Var.E);
            }

            // back stress shifts the stress used in the invariants
            TensorExpr Ek = m.varRef(Var.Ek);
            // Ck = (2/3) * Ek / (1 - Ek/stiffness); for example Ek=20 and stiffness=200 give
            // (2/3)*22.2 = 14.8, which scales the plastic strain into the back stress.
            TensorExpr Ck = Ek.divide(Ek.negate().divide(stiffness).plusExpr("1")).timesExpr("2/3");
            TensorExpr stress = stressS.minus(new SymmetricSmeTensor(Ck.times(strainPl)));
            // All invariants are recomputed from the shifted stress, replacing the values built
            // from S above.
            strMis12 = stress.trace();
            strMis22 = strMis12.powExpr("2").minus(stress.doubleDot(stress)).timesExpr("0.5");
            strMis32 = stress.det();
            TensorExpr stressDevi = stress.minus(new SymmetricSmeTensor(strMis12.times(matI).timesExpr("1/3")));
            ps122 = stressDevi.doubleDot(stressDevi).timesExpr("0.5");
            ps322 = stressDevi.det();
            // The radicand 4/27*J2^3 - J3^2 is clamped from below by the symbol eps before the
            // square root, which keeps the root real when rounding makes the difference negative.
            TensorExpr ttt = ExprUtil.function("max", new TensorExpr[]{ps122.powExpr("3").timesExpr("4/27").minus(ps322.powExpr("2")), new TensorExpr("eps")}).applyFunction("sqrt");
            // The angle is atan2(sqrt(radicand), J3)/3; without kinematic hardening the thetaL
            // variable reference is used unchanged.
            thetaL = ExprUtil.function("atan2", new TensorExpr[]{ttt, ps322}).divideExpr("3");
        }

        // The local variable vistrain is reused here for the stress-invariant group.
        vistrain = m.newVarInfo().group(Res.StressGroup.name() + "/" + Res.StressInvariants.descr());
        m.defineVar(Var.I1sEff, strMis12, feat.selection(), vistrain);
        m.defineVar(Var.I2sEff, strMis22, feat.selection(), vistrain);
        m.defineVar(Var.I3sEff, strMis32, feat.selection(), vistrain);
        m.defineVar(Var.II2sEff, ps122, feat.selection(), vistrain);
        m.defineVar(Var.II3sEff, ps322, feat.selection(), vistrain);
        m.defineVar(Var.thetaLEff, thetaL, feat.selection(), vistrain);
        TensorExpr sEff;
        // The mises check must come before tresca, because the first active option wins and any
        // remaining case goes to the user-defined branch.
        if (feat.isActive(Var.mises.name())) {
            // The plotted sEff is sqrt(3*J2 + 4*eps*sigmags^2), but the element gets the squared
            // form 3*J2 and a squared yield. For example, 3*J2 = 250^2 is compared with sY^2 =
            // 250^2, so yield is reached without taking a square root.
            m.defineVar(Var.sEff, ps122.timesExpr("3").plus(sigmags.powExpr("2").timesExpr("4*eps")).applyFunction("sqrt"), feat.selection(), visstress);
            sEff = ps122.timesExpr("3");
            sY = sY.powExpr("2");
        } else if (feat.isActive(Var.tresca.name())) {
            // The Tresca measure is sqrt(4*J2)*cos(thetaL - pi/6) and is passed to the element
            // unsquared, against the unsquared yield.
            sEff = m.defineVar(Var.sEff, ps122.timesExpr("4").applyFunction("sqrt").times(thetaL.minusExpr("pi/6").applyFunction("cos")), feat.selection(), visstress);
        } else {
            if (!feat.isActive(VariableDB.ApiRes.UserDefined.name())) {
                // One of mises, tresca or the user-defined option must be active; any other setting fails
                // here.
                throw new RuntimeException("Unknown_effective_stress_type.");
            }

            // A user-defined effective stress is the sigmagf parameter string taken as an
            // expression.
            String sigmagf = feat.getParamValue(Var.sigmagf.name()).getString();
            sEff = m.defineVar(Var.sEff, new TensorExpr(sigmagf), feat.selection(), visstress);
        }

        TensorExpr Q;
        // A non-associated rule applies only when FlowPotential is active and AssociatedFlowRule
        // is not; otherwise Q follows the yield measure.
        if (feat.isActive(Res.FlowPotential.name()) && !feat.isActive(Res.AssociatedFlowRule.name())) {
            if (feat.isActive(Res.MisesFlowRule.name())) {
                Q = ps122.timesExpr("3");
            } else {
                if (!feat.isActive(Res.UserDefinedPotential.name())) {
                    throw new RuntimeException("Unknown_flow_potential.");
                }

                String qpl = feat.getParamValue(Var.Qplast.name()).getString();
                Q = m.defineVar(Var.Qplast, new TensorExpr(qpl), feat.selection(), visMat);
            }
        } else if (feat.isActive(Var.tresca.name())) {
            // For Tresca, Q is replaced by the regularized Mises form, so the plastic flow
            // direction does not depend on the Lode angle.
            Q = ps122.timesExpr("3").plus(sigmags.powExpr("2").timesExpr("4*eps")).applyFunction("sqrt");
        } else {
            // An associated flow rule reuses sEff, so Q has the same squared or unsquared form as
            // the effective stress.
            Q = sEff;
        }

        String[] varNames = this.definePlasticElement(m, env, feat, strainPl, stressS, sEff, sY, Q, false);
        // The component count passed here is twice the space dimension (4 in 2D, 6 in 3D), which
        // matches the count that uniqueComponentNames produces.
        this.defineGaussPointVariables(m, env, feat, varNames, env.getNSDims() * 2);
        // The Gauss point names are attached as xmesh variables to the shape of the first
        // dependent variable of the displacement field.
        ApplUtil.shape(env, ApplUtil.field(env, ApplUtil.dependentVariables(env, PhysicalQuantityID.DISPLACEMENT)[0])).setXmeshVars(varNames);
    }

    protected String[] definePlasticElement(Appl2Model m, PhysicsEnvironment env, PhysicsFeature feat, TensorExpr e, TensorExpr s, com.zentaria.applapi.variables.Expression sEq, com.zentaria.applapi.variables.Expression plastReg, com.zentaria.applapi.variables.Expression Q, boolean isAxisymmetricOrHyper) {
        // Only the first component's name of the effective stress and the yield expression is
        // passed to the element.
        String sEffS = sEq.component(new int[]{0}).toString();
        String plReg = plastReg.component(new int[]{0}).toString();
        // The flow direction is dQ/dS; plastic strain increments follow it.
        SymmetricSmeTensor Res = new SymmetricSmeTensor(Q.diff(s));
        if (isAxisymmetricOrHyper) {
            TensorExpr I_SDim = ExprUtil.identity(3, new SpaceDim[]{env.getSDim(m.currentFrame())});
            TensorExpr Jt = SolidFormulationUtil.createSpatialMaterialTensor(env, m, feat, SolidDomainDB.Var.b);
            TensorExpr Id = m.domainVarRef(SolidDomainDB.Var.d);
            // Under the axisymmetric or hyperelastic flag, the direction becomes (2e + I) times
            // the gradient conjugated by Jt (Jt^-1 * dQ/ds * Jt), divided by the d variable.
            // defineVariables always passes false, so this branch is not taken from there.
            Res = new SymmetricSmeTensor(e.timesExpr("2").plus(I_SDim).times(Jt.inverse().times(Q.diff(s)).times(Jt).divide(Id)));
        }

        Res.zeroUnusedComponents();
        // The equivalent rate is sqrt(2/3 * R:R), the norm used to advance the equivalent plastic
        // strain epe.
        TensorExpr eEq = Res.doubleDot(Res).timesExpr("2/3").applyFunction("sqrt");
        FlUniqueStrList comps = this.uniqueComponentNames(env, Res);
        FlUniqueStrList epComp = this.uniqueComponentNames(env, e);
        // The arrays hold one slot per plastic strain component plus one for the equivalent term.
        // The loop indexes comps with the same counter, so Res and e must give the same number of
        // unique component names.
        String[] varPairsToGpProcess = new String[epComp.size() + 1];
        String[] compNames = new String[varPairsToGpProcess.length];

        for (int i = 0; i < varPairsToGpProcess.length - 1; ++i) {
            varPairsToGpProcess[i] = comps.get(i);
            compNames[i] = epComp.get(i);
        }

        // The last pair links eEq to epe, so the element updates epe alongside the tensor
        // components.
        varPairsToGpProcess[varPairsToGpProcess.length - 1] = eEq.component(new int[]{0}).toString();
        compNames[compNames.length - 1] = m.varRef(Var.epe).component(new int[]{0}).toString();
        String[] gpVarNames = this.gaussPointVarNames(m, env, feat, e, s);
        int order = m.gaussPointOrder();
        this.addElastoplasticElement(m.internalModel(), feat, compNames, gpVarNames, sEffS, plReg, new String[][]{varPairsToGpProcess}, order);
        return gpVarNames;
    }

    protected void defineGaussPointVariables(Appl2Model m, PhysicsEnvironment env, PhysicsFeature feat, String[] varsNames, int comps) {
        // names come in groups of four per tensor component: sGp, s, epGp, ep
        int q;
        for (q = 0; q < comps; ++q) {
            // The suffix after "#" is the coordinate-pair name for component q, built in the same
            // order as uniqueComponentNames.
            String compName = this.plasticStrainName(env, q);
            VariableInfo vi = VariableInfo.xmesh(feat).id(Var.sGp.id()).group(Res.StressGroup.name() + "/" + Var.s.descr() + "_Gauss_point_evaluation");
            TensorExpr var = new TensorExpr("root." + varsNames[4 * q + 0]);
            m.xmeshVariables().define(var, var, feat.selection(), vi.description(Var.sGp.descr() + "#" + compName));
            vi = VariableInfo.xmesh(feat).id(Var.epGp.id()).group(Res.StrainGroup.name() + "/" + Res.PlasticStrainTensor.descr() + "_Gauss_point_evaluation");
            var = new TensorExpr("root." + varsNames[4 * q + 2]);
            m.xmeshVariables().define(var, var, feat.selection(), vi.description(Var.epGp.descr() + "#" + compName));
            vi = VariableInfo.xmesh(feat).id(Var.ep.id()).group(Res.StrainGroup.name() + "/" + Res.PlasticStrainTensor.descr());
            var = new TensorExpr("root." + varsNames[4 * q + 3]);
            m.xmeshVariables().define(var, var, feat.selection(), vi.description(Var.ep.descr() + "#" + compName));
        }

        // the remaining names come in pairs of Gauss point variable and its counterpart
        int varsPointCtr = q * 4;
        VariableInfo vi = VariableInfo.xmesh(feat).id(PhysicalQuantityID.STRESS).group(Res.StressGroup.name() + "/" + Var.spVal.descr() + "_Gauss_point_evaluation");
        TensorExpr var = new TensorExpr("root." + varsNames[varsPointCtr]);
        m.xmeshVariables().define(var, var, feat.selection(), vi.description(Var.sp1Gp.descr()));
        var = new TensorExpr("root." + varsNames[varsPointCtr + 2]);
        m.xmeshVariables().define(var, var, feat.selection(), vi.description(Var.sp2Gp.descr()));
        var = new TensorExpr("root." + varsNames[varsPointCtr + 4]);
        m.xmeshVariables().define(var, var, feat.selection(), vi.description(Var.sp3Gp.descr()));
        vi = VariableInfo.xmesh(feat).group(Res.StressGroup.name());
        var = new TensorExpr("root." + varsNames[varsPointCtr + 6]);
        m.xmeshVariables().define(var, var, feat.selection(), vi.id(Var.misesGp.id()).description(Var.misesGp.descr()));
        var = new TensorExpr("root." + varsNames[varsPointCtr + 8]);
        m.xmeshVariables().define(var, var, feat.selection(), vi.id(Var.trescaGp.id()).description(Var.trescaGp.descr()));
        vi = VariableInfo.xmesh(feat).group(Res.StrainGroup.name());
        var = new TensorExpr("root." + varsNames[varsPointCtr + 10]);
        // Both strain entries take the id of e but keep the separate descriptions epeGp and epe.
        m.xmeshVariables().define(var, var, feat.selection(), vi.id(Var.e.id()).description(Var.epeGp.descr()));
        var = new TensorExpr("root." + varsNames[varsPointCtr + 11]);
        m.xmeshVariables().define(var, var, feat.selection(), vi.id(Var.e.id()).description(Var.epe.descr()));
    }

    private String[] gaussPointVarNames(Appl2Model m, PhysicsEnvironment env, PhysicsFeature feat, TensorExpr e, TensorExpr s) {
        FlStringList varsNames = new FlStringList();
        SymmetricSmeTensor sGpSme = SolidFormulationUtil.createScalarVariable(m, feat, env.getSDim(FrameType.material), Var.sGp);
        SymmetricSmeTensor epGpSme = SolidFormulationUtil.createScalarVariable(m, feat, env.getSDim(FrameType.material), Var.epGp);
        FlUniqueStrList sGPComp = this.uniqueComponentNames(env, sGpSme);
        FlUniqueStrList sComp = this.uniqueComponentNames(env, s);
        FlUniqueStrList epGpComp = this.uniqueComponentNames(env, epGpSme);
        FlUniqueStrList eComp = this.uniqueComponentNames(env, e);

        // The loop runs over the stress components, so the four strain and Gauss point lists must
        // be at least that long. The trailing twelve names must stay in this order, because
        // defineGaussPointVariables reads them by offset.
        for (int i = 0; i < sComp.size(); ++i) {
            varsNames.add(sGPComp.get(i));
            varsNames.add(sComp.get(i));
            varsNames.add(epGpComp.get(i));
            varsNames.add(eComp.get(i));
        }

        varsNames.add(m.varRef(Var.sp1Gp).component(new int[]{0}).toString());
        varsNames.add(m.varRef(Var.sp1).component(new int[]{0}).toString());
        varsNames.add(m.varRef(Var.sp2Gp).component(new int[]{0}).toString());
        varsNames.add(m.varRef(Var.sp2).component(new int[]{0}).toString());
        varsNames.add(m.varRef(Var.sp3Gp).component(new int[]{0}).toString());
        varsNames.add(m.varRef(Var.sp3).component(new int[]{0}).toString());
        varsNames.add(m.varRef(Var.misesGp).component(new int[]{0}).toString());
        varsNames.add(m.varRef(Var.mises).component(new int[]{0}).toString());
        varsNames.add(m.varRef(Var.trescaGp).component(new int[]{0}).toString());
        varsNames.add(m.varRef(Var.tresca).component(new int[]{0}).toString());
        varsNames.add(m.varRef(Var.epeGp).component(new int[]{0}).toString());
        varsNames.add(m.varRef(Var.epe).component(new int[]{0}).toString());
        return varsNames.toArray();
    }

    private void addElastoplasticElement(Model m, PhysicsFeature feat, String[] vars, String[] gpVarPairs, String stressVar, String Qpl, String[][] G, int order) {
        IVariableData vd = m.physics().getVarData();
        // checkRemoveRoot results overwrite the array entries in place. The caller's arrays
        // therefore change too, including the gpVarNames array that definePlasticElement returns.
        checkRemoveRootEach(vars, vd);
        checkRemoveRootEach(gpVarPairs, vd);
        stressVar = checkRemoveRootName(stressVar, vd);
        Qpl = checkRemoveRootName(Qpl, vd);
        checkRemoveRootAll(G, vd);
        Object ci = null;
        ElemList el = m.elem();
        // Each call creates a new "elplastic" element under a fresh unique tag and records the
        // feature it derives from.
        Element elem = el.create(el.uniquetag("elem"), "elplastic");
        elem.setDerivedFrom(feat);
        elem.set("vars", vars);
        elem.set("varPairsToGpProcess", gpVarPairs);
        // The integration-rule feature gets its own unique tag, copies the feature selection, and
        // carries the effective stress, the yield, the G pairs and the Gauss point order.
        String intRuleTag = elem.geomdim().uniquetag("ig");
        ElemFeature e = elem.geomdim().create(intRuleTag);
        SelectionUtil.copy(feat.selection(), e.selection());
        e.set("EffStress", stressVar);
        e.set("Yield", Qpl);
        e.set("G", G);
        e.set("gporder", Integer.toString(order));
    }

    /**
     * The diagonal entries come first, then the shear entries: one in 2D and three in 3D. This
     * gives 4 names in 2D and 6 in 3D, in the same order plasticStrainName assumes.
     */
    private FlUniqueStrList uniqueComponentNames(PhysicsEnvironment env, TensorExpr u) {
        String[][] comps = u.matrixComponents(new int[0]);
        FlUniqueStrList varComps = new FlUniqueStrList();

        for (int i = 0; i < comps[0].length; ++i) {
            varComps.add(comps[i][i]);
        }

        // A 2D axisymmetric model keeps the 0-2 entry as its shear term, and a planar model keeps
        // 0-1.
        if (env.getSDimMax() == 2) {
            if (env.isAxisymmetric()) {
                varComps.add(comps[0][2]);
            } else {
                varComps.add(comps[0][1]);
            }
        } else {
            varComps.add(comps[0][1]);
            varComps.add(comps[1][2]);
            varComps.add(comps[0][2]);
        }

        return varComps;
    }

    /**
     * Names component cnt after its coordinates: for coordinates x, y, z, cnt 1 gives "y", cnt 4
     * gives "yz" and cnt 5 gives "xz". In an axisymmetric model every cnt from 3 up gives the 0-2
     * pair.
     */
    private String plasticStrainName(PhysicsEnvironment env, int cnt) {
        String[] coords = env.getSDim(FrameType.material).getCoordNames();
        String name;
        if (cnt < 3) {
            name = coords[cnt];
        } else if (env.isAxisymmetric()) {
            name = coords[0] + coords[2];
        } else if (cnt == 3) {
            name = coords[0] + coords[1];
        } else if (cnt == 4) {
            name = coords[1] + coords[2];
        } else {
            if (cnt != 5) {
                // Values above 5 in a non-axisymmetric model fail here.
                throw new RuntimeException("Internal error with plastic strain variable");
            }

            name = coords[0] + coords[2];
        }

        return name;
    }

    private static void checkRemoveRootAll(String[][] G, IVariableData vd) {
        String[][] groups = G;
        int count = G.length;

        for (int i = 0; i < count; ++i) {
            String[] g = groups[i];
            checkRemoveRootEach(g, vd);
        }

    }

    private static void checkRemoveRootEach(String[] g, IVariableData vd) {
        for (int i = 0; i < g.length; ++i) {
            g[i] = checkRemoveRootName(g[i], vd);
        }

    }

    private static String checkRemoveRootName(String name, IVariableData vd) {
        return vd.checkRemoveRoot(name);
    }
}
