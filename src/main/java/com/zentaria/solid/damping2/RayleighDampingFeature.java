/*
 * Adds Rayleigh damping as a weak contribution of the form −beta·(stiffness work) −
 * alpha·rho·(inertial work) for transient, frequency and eigenfrequency studies.
 * addDampingEquations picks a shell, beam, truss or general solid formulation from the application
 * mode. In transient studies the terms use time derivatives. In frequency and eigenfrequency
 * studies they are multiplied by iomega, the time derivative of a harmonic field. The parameter
 * methods expose alpha_dM and beta_dK under the RayleighDamping choice, and defineDampingVariables
 * turns them into material parameters that the assembly methods read back with getVariable.
 */
package com.zentaria.solid.damping2;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.FeatureParamContributor;
import com.zentaria.applapi.FeatureVariableContributor;
import com.zentaria.applapi.ParamDefiner;
import com.zentaria.applapi.util.SDim;
import com.zentaria.applapi.variables.BeamExpressions;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.MatrixExpression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.ShellDB;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.ShellVariableUtil;
import com.zentaria.solid.util.SolidFormulationUtil;

public class RayleighDampingFeature implements EquationContributor, FeatureParamContributor, FeatureVariableContributor {
    public void addDampingEquations(Appl2Model appl, ApplModeContext modelMode, PhysicsFeature feat) {
        SDim structSdim;

        // The empty branch means execution continues only if one of the three studies is present;
        // otherwise no weak term is added.
        if (appl.hasAnalysis(new AnalysisID[] {
                    ComAnalysisID.Transient, ComAnalysisID.Frequency,
                    ComAnalysisID.Eigenfrequency
                })) {
        } else {
            return;
        }
        // The shell family is checked first, then the "Beam" and "Truss" mode IDs; any other mode
        // falls through to the general solid loop.
        if (ShellVariableUtil.isShellFamilyMode(modelMode)) {
            assembleShell(appl, modelMode, feat);
            return;
        }
        if (modelMode.getModelApplMode().getApplmodeID().equals("Beam")) {
            assembleBeam(appl, modelMode, feat);
            return;
        }
        if (modelMode.getModelApplMode().getApplmodeID().equals("Truss")) {
            assembleTruss(appl, modelMode, feat);
            return;
        }

        SDim[] structSdims = appl.getSDims();
        // One weak term is added per space dimension returned by getSDims, and addWeak receives a
        // copy of each SDim rather than the array element.
        for (int icell = 0, length = structSdims.length; icell < length; icell++) {
            structSdim = structSdims[icell].copy();

            Expression sl = SolidFormulationUtil.createDefaultMatrixVariable(appl, feat, SolidDB.Var.Sl);
            Expression el = SolidFormulationUtil.createDefaultMatrixVariable(appl, feat, SolidDB.Var.el);

            Expression u = appl.getDependentVariable(PhysicalQuantityID.DISPLACEMENT, new String[] {  });
            Expression alpha = appl.getVariable(SolidDB.Var.alpha_dM);
            Expression beta = appl.getVariable(SolidDB.Var.beta_dK);
            Expression rhol = appl.getVariable(SolidDB.Var.rho);

            // Both terms start at zero; the entry guard ensures one of the branches below replaces
            // them. If a study has both Transient and Frequency, Transient wins because it is
            // tested first.
            Expression me = new Expression("0");
            Expression Te = new Expression("0");
            if (appl.hasAnalysis(new AnalysisID[] { ComAnalysisID.Transient })) {
                // The transient form pairs the strain test function with the rate of sl and the
                // displacement test with the velocity.
                Te = el.test().doubleDot(sl.timeDerivative(appl.getSDim()));
                me = u.test().dot(u.timeDerivative(appl.getSDim()));
            } else if (appl.hasAnalysis(new AnalysisID[] {
                        ComAnalysisID.Frequency,
                        ComAnalysisID.Eigenfrequency
                    })) {
                Expression omega = appl.getVariable(VariableDB.ApiVar.iomega);
                // In frequency studies iomega replaces the time derivative, multiplying el_test :
                // sl and u_test · u.
                Te = omega.times(el.test().doubleDot(sl));
                me = omega.times(u.test().dot(u));
            }
            // For alpha = 0.1, beta = 0.001 and rho = 7850 this gives −0.001·Te − 785·me.
            Expression dampingEquation = beta.negate().times(Te);
            dampingEquation =
               dampingEquation.plus(alpha.negate().times(rhol).times(me));
            // Planar 2D models scale the whole term by the thickness factor so that it integrates
            // over thickness as well as area.
            if (SolidFormulationUtil.isPlanarTwoDimensional(modelMode)) {
                Expression tc = SolidFormulationUtil.getThicknessFactor(appl, modelMode, feat);
                dampingEquation = dampingEquation.times(tc);
            }
            appl.addWeak(dampingEquation, feat.selection(), structSdim);
        }
    }

    public void prepareModel(Appl2Model appl, ApplModeContext modelMode, PhysicsFeature pf) {}

    public void registerDampingParams(ParamDefiner pa, ApplModeContext modelMode) {
        pa.addActivation(SolidDB.Res.RayleighDamping.name(), SolidDB.Res.DampingType.name(),
                          new String[] { SolidDB.Res.RayleighDamping.name() }, false);
    }

    public void registerNothing(ParamDefiner pa, ApplModeContext modelMode) {}

    public void registerDampingDependencies(ParamDefiner pa, ApplModeContext modelMode) {
        pa.addGroupParams(SolidDB.Res.RayleighDamping.name(),
                                  new String[] {
                                      SolidDB.Var.alpha_dM.name(), SolidDB.Var.beta_dK.name()
                                  });
    }

    public void registerDampingVariables(ParamDefiner pa, ApplModeContext modelMode) {
        pa.addVariable(SolidDB.Var.alpha_dM);
        pa.addVariable(SolidDB.Var.beta_dK);
    }

    public void registerDampingOptions(ParamDefiner pa, ApplModeContext modelMode) {
        pa.addValidValues(SolidDB.Res.DampingType.name(),
                                  new ResourceDataBase[] { SolidDB.Res.RayleighDamping });
    }

    public void defineDampingVariables(Appl2Model appl, ApplModeContext modelMode, PhysicsFeature pf) {
        VariableInfo materialInfo = appl.getVariableInfo().group(SolidDB.Res.MaterialProperties.name());
        appl.defineMaterialParam(SolidDB.Var.alpha_dM.name(), pf, materialInfo);
        appl.defineMaterialParam(SolidDB.Var.beta_dK.name(), pf, materialInfo);
    }

    /**
     * Shell form: the terms are weighted by the shell thickness d, with the material-frame SDim
     * used for time derivatives.
     */
    private void assembleShell(Appl2Model appl, ApplModeContext modelMode, PhysicsFeature feat) {
        SDim materialSDim, frameSDim;
        materialSDim = modelMode.getSDim(FrameType.material);
        frameSDim = ShellVariableUtil.getFrameSDim(modelMode.getModelApplMode());
        // The model's SDim is switched to the shell frame for the calls below and cleared again
        // with setSDim(null) at the end.
        appl.setSDim(frameSDim);
        Expression alpha = appl.getVariable(SolidDB.Var.alpha_dM);
        Expression beta = appl.getVariable(SolidDB.Var.beta_dK);
        Expression rho = appl.getVariable(SolidDB.Var.rho);
        Expression d = appl.getVariable(SolidDB.Var.d);
        // d³/12 weights the rotational Theta inertia term.
        Expression d3d12 = d.pow("3").div("12");
        Expression U = appl.getDependentVariable(PhysicalQuantityID.DISPLACEMENT, new String[] {  });
        Expression Theta = appl.getDependentVariable(PhysicalQuantityID.DIMENSIONLESS_DISPLACEMENT, new String[] {  });

        Expression Sml = appl.getVariable(ShellDB.Var.Sml);
        // Membrane and bending stresses and strains are cut to 2×2 submatrices; the shear pair
        // instead goes through zeroMembraneBlock and keeps its full size.
        Sml = new MatrixExpression(Sml, frameSDim).subMatrix(2, 2);
        Expression eml = appl.getVariable(ShellDB.Var.eml);
        eml = new MatrixExpression(eml, frameSDim).subMatrix(2, 2);

        Expression Sbl = appl.getVariable(ShellDB.Var.Sbl);
        Sbl = new MatrixExpression(Sbl, frameSDim).subMatrix(2, 2);
        Expression ebl = appl.getVariable(ShellDB.Var.ebl);
        ebl = new MatrixExpression(ebl, frameSDim).subMatrix(2, 2);

        Expression Ssl = appl.getVariable(ShellDB.Var.Ssl);
        ShellVariableUtil.zeroMembraneBlock(Ssl);
        Ssl = new MatrixExpression(Ssl, frameSDim);
        Expression esl = appl.getVariable(ShellDB.Var.esl);
        ShellVariableUtil.zeroMembraneBlock(esl);
        esl = new MatrixExpression(esl, frameSDim);

        Expression stiffness = null;
        Expression mass = null;
        if (appl.hasAnalysis(new AnalysisID[] { ComAnalysisID.Transient })) {
            // Membrane work is weighted by d, bending by d²/6 and shear by d; inertia uses d for U
            // and d³/12 for Theta.
            stiffness =
               Sml.timeDerivative(materialSDim).doubleDot(eml.test()).times(d).plus(Sbl.timeDerivative(materialSDim).doubleDot(ebl.test()).times(d.pow("2")
                                                                                         .div("6"))).plus(Ssl.timeDerivative(materialSDim).doubleDot(esl.test())
                                                                                                        .times(d));
            mass = U.timeDerivative(materialSDim).dot(U.test()).times(d).plus(Theta.timeDerivative(materialSDim).dot(Theta.test()).times(d3d12));
        } else if (appl.hasAnalysis(new AnalysisID[] {
                    ComAnalysisID.Frequency,
                    ComAnalysisID.Eigenfrequency
                })) {
            Expression omega = appl.getVariable(VariableDB.ApiVar.iomega);
            stiffness =
               Sml.doubleDot(eml.test()).times(d).plus(Sbl.doubleDot(ebl.test()).times(d.pow("2").div("6"))).plus(Ssl.doubleDot(esl.test())
                                                                                .times(d));
            // Both totals are multiplied by iomega in the frequency branch.
            stiffness = stiffness.times(omega);
            mass = U.dot(U.test()).times(d).plus(Theta.dot(Theta.test()).times(d3d12));
            mass = mass.times(omega);
        }
        Expression dampingEquation = beta.negate().times(stiffness);
        dampingEquation = dampingEquation.plus(alpha.negate().times(rho).times(mass));
        // The weak term is combined exactly as in the solid case: −beta·stiffness −
        // alpha·rho·mass.
        appl.addWeak(dampingEquation, feat.selection(), new boolean[] { true });
        appl.setSDim((SDim)null);
    }

    /**
     * Beam form: with a space dimension count of 3, structOrder adds rotational inertia and the
     * out-of-plane moment terms; otherwise only the axial force and one bending moment contribute.
     */
    private void assembleBeam(Appl2Model appl, ApplModeContext modelMode, PhysicsFeature feat) {
        SDim cdim;
        cdim = appl.getSDim();
        int structOrder = cdim.getNSDims();
        Expression alpha = appl.getVariable(SolidDB.Var.alpha_dM);
        Expression beta = appl.getVariable(SolidDB.Var.beta_dK);
        Expression rho = appl.getVariable(SolidDB.Var.rho);
        Expression area = appl.getVariable(SolidDB.Var.area);
        Expression Iyy = appl.getVariable(SolidDB.Var.Iyy);
        Expression Izz = appl.getVariable(SolidDB.Var.Izz);
        Expression U = appl.getDependentVariable(PhysicalQuantityID.DISPLACEMENT, new String[] {  });
        Expression W = appl.getDependentVariable(PhysicalQuantityID.PLANEANGLE, new String[] {  });
        Expression Mxl_t = appl.getVariable(SolidDB.Var.Mxl_t);
        Expression Myl_t = appl.getVariable(SolidDB.Var.Myl_t);
        Expression Mzl_t = appl.getVariable(SolidDB.Var.Mzl_t);
        Expression N_t = appl.getVariable(SolidDB.Var.N_t);

        Expression Theta_l = null;
        Expression Ws = null;
        Expression Vs = null;
        // Us is named from the third component name of W plus "s", so W must have at least three
        // component names. In 3D, Theta_l, Ws and Vs are built the same way from the first and
        // second names, with "l" and "s" appended.
        Expression Us = new Expression(W.componentNames(new int[0])[2] + "s");
        Expression Tl = BeamExpressions.axialStrain(appl);
        if (structOrder == 3) {
            Theta_l = new Expression(W.componentNames(new int[0])[0] + "l");
            Ws = new Expression(W.componentNames(new int[0])[0] + "s");
            Vs = new Expression(W.componentNames(new int[0])[1] + "s");
        }
        Expression me = null;
        Expression Te = null;
        if (appl.hasAnalysis(new AnalysisID[] { ComAnalysisID.Transient })) {
            me = U.timeDerivative(cdim).dot(U.test());
            // The translational inertia term is weighted by the cross-section area.
            me = area.times(me);
            Te = Us.test();
            Te = Te.times(Mzl_t);
            Te = Te.plus(Tl.test().times(N_t));
            if (structOrder == 3) {
                // The rotational inertia of the section uses Iyy + Izz.
                me = me.plus(Iyy.plus(Izz).times(Theta_l.timeDerivative(cdim).times(Theta_l.test())));
                Te = Te.plus(Vs.test().times(Myl_t).plus(Ws.test().times(Mxl_t)));
            }
        } else if (appl.hasAnalysis(new AnalysisID[] {
                    ComAnalysisID.Frequency,
                    ComAnalysisID.Eigenfrequency
                })) {
            Expression omega = appl.getVariable(VariableDB.ApiVar.iomega);
            me = U.dot(U.test());
            me = area.times(me);
            Te = Us.test();
            Te = Te.times(Mzl_t);
            Te = Te.plus(Tl.test().times(N_t));
            if (structOrder == 3) {
                me = me.plus(Iyy.plus(Izz).times(Theta_l.times(Theta_l.test())));

                Te = Te.plus(Vs.test().times(Myl_t).plus(Ws.test().times(Mxl_t)));
            }

            me = me.times(omega);
        }
        // −alpha·rho·me and −beta·Te are summed into one weak term.
        Expression dampingEquation = alpha.negate().times(rho).times(me);
        dampingEquation = beta.negate().times(Te).plus(dampingEquation);
        // The term is registered with a variable info of size 6 in the material frame.
        VariableInfo vi = appl.createVariableInfo(6, FrameType.material);
        appl.addWeak(dampingEquation, feat.selection(), vi);
    }

    /**
     * Truss form: the axial strain en and stress Sn give the stiffness work, and the displacement
     * gives the inertia.
     */
    private void assembleTruss(Appl2Model appl, ApplModeContext modelMode, PhysicsFeature feat) {
        SDim structSdim = appl.getSDim();
        Expression alpha = appl.getVariable(SolidDB.Var.alpha_dM);
        Expression beta = appl.getVariable(SolidDB.Var.beta_dK);
        Expression rho = appl.getVariable(SolidDB.Var.rho);
        Expression area = appl.getVariable(SolidDB.Var.area);

        Expression U = appl.getDependentVariable(PhysicalQuantityID.DISPLACEMENT, new String[] {  });
        Expression en = appl.getVariable(SolidDB.Var.en);
        Expression Sn = appl.getVariable(SolidDB.Var.Sn);

        Expression me = null;
        Expression Te = null;
        if (appl.hasAnalysis(new AnalysisID[] { ComAnalysisID.Transient })) {
            me = U.test().dot(U.timeDerivative(structSdim));
            Te = en.test().times(Sn.timeDerivative(structSdim));
        } else if (appl.hasAnalysis(new AnalysisID[] {
                    ComAnalysisID.Frequency,
                    ComAnalysisID.Eigenfrequency
                })) {
            Expression omega = appl.getVariable(VariableDB.ApiVar.iomega);
            me = U.test().dot(U);
            me = omega.times(me);
            Te = en.test().times(Sn);
            Te = omega.times(Te);
        }

        Expression dampingEquation = alpha.negate().times(rho).times(me);
        dampingEquation = beta.negate().times(Te).plus(dampingEquation);
        // The cross-section area multiplies both parts at the end; for area 1e-4, −alpha·rho·me −
        // beta·Te is scaled by 1e-4.
        dampingEquation = dampingEquation.times(area);
        appl.addWeak(dampingEquation, feat.selection(), new boolean[] { true });
    }
}
