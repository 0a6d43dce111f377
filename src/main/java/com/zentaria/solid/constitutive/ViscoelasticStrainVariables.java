/*
 * Sets up viscoelastic branch strains q for a solid feature, one per branch counted by
 * getGiLength. addViscoelasticStrainComponents adds each branch's nonzero entries from the first
 * two rows, on and above the diagonal, as field variables. addViscoelasticRateTerms adds one weak
 * equation per such entry, tying q to the deviatoric elastic strain, and defineVariables exposes
 * the (2,2) entry of each branch as a component variable. All three take the branch tensor from
 * buildConstrainedVariable with index k+1 and add nothing when there are no branches. Outside
 * transient, quasi-static and stationary analyses, the variables are hidden from plots and no weak
 * terms are added.
 */
package com.zentaria.solid.constitutive;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.FeatureEnvironment;
import com.zentaria.applapi.FieldDefiner;
import com.zentaria.applapi.ModelNameTemplate;
import com.zentaria.applapi.NameTemplate;
import com.zentaria.applapi.VariableDefiner;
import com.zentaria.applapi.stdfeatures.StdShapeFunctions;
import com.zentaria.applapi.util.ExpressionUtil;
import com.zentaria.applapi.util.SpaceDim;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.SolidAnalysisOperationProvider.SolidAnalysisID;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidDB.Res;
import com.zentaria.solid.util.SolidDB.Var;
import com.zentaria.solid.util.SolidFormulationUtil;
import com.zentaria.solid.util.SolidVariableHelper;
import com.zentaria.solid.util.SymmetricSmeTensor;

public class ViscoelasticStrainVariables implements FieldDefiner, VariableDefiner {

    public ViscoelasticStrainVariables() {
    }

    public void addViscoelasticRateTerms(Appl2Model model, FeatureEnvironment modelEnv, PhysicsFeature f) {

        if (SolidVariableHelper.getGiLength(f) > 0) {
            if (!model.hasAnalysis(new AnalysisID[] { ComAnalysisID.Transient, SolidAnalysisID.QuasiStatic,
                ComAnalysisID.Stationary })) {
                return;
            }

            // The model's frame type selects the dimension used for the trace, the identity and
            // the time derivatives.
            final FrameType modelEnvTag = model.getFrameType();
            Expression[] tau = ExpressionUtil.toVector(model.paramExpression(Var.tau.name(), f));
            Expression shiftWLF = model.variable(Var.shiftWLF);
            Expression eelmatrix =
                    com.zentaria.physics.util.TensorForms.toMatrix(SolidFormulationUtil.createDefaultMatrixVariable(
                        model, f, Var.eel), f);
            // eel is the scalar trace; below, eelmatrix - eel*I/3 is the deviatoric elastic
            // strain.
            Expression eel =
                    SolidFormulationUtil.createThreeByThreeTensorAlt(modelEnv,
                        modelEnv.getSDim(modelEnvTag)).times(eelmatrix).trace();
            Expression eye =
                    SolidFormulationUtil.createThreeByThreeTensor(modelEnv, new SpaceDim[] { modelEnv.getSDim(modelEnvTag) });

            // The loop runs over the entries of tau, so the number of relaxation times sets how
            // many branches get equations.
            for (int k = 0; k < tau.length; k++) {
                Expression inner =
                        SolidVariableHelper.buildConstrainedVariable(model, modelEnv, f, k + 1);
                Expression expr;
                // Stationary: q equals the deviatoric elastic strain; otherwise q relaxes towards it with tau
                if (model.hasAnalysis(new AnalysisID[] { ComAnalysisID.Stationary, SolidAnalysisID.QuasiStatic })) {
                    // The residual is q - dev(eel), so the solution makes q equal the deviatoric
                    // elastic strain.
                    expr = inner.minus(eelmatrix).plus(eel.times(eye).divideBy("3"));
                }
                else {
                    // The residual is dq/dt + q/(tau*shiftWLF) - d(dev eel)/dt; with tau = 2 and
                    // shiftWLF = 1, q decays at rate q/2 while eel is steady.
                    expr =
                            inner.timeDerivative(modelEnv.getSDim(modelEnvTag)).plus(inner.divide(tau[k].times(shiftWLF)))
                                .minus(eelmatrix.minus(eel.times(eye).divideBy("3")).timeDerivative(modelEnv.getSDim(modelEnvTag)));
                }

                Expression[][] eNu = ExpressionUtil.toMatrix(expr);
                Expression[][] qNu = ExpressionUtil.toMatrix(inner);

                // Rows 0 and 1 with j >= i cover entries (0,0), (0,1), (0,2), (1,1) and (1,2);
                // entry (2,2) is not covered here, and defineVariables defines it as a component
                // variable.
                for (int i = 0; i < 2; i++) {
                    for (int j = i; j < 3; j++) {
                        if (!inner.entry(new int[] { i, j }).isZero()) {
                            // Each entry's residual is multiplied by that same entry's test
                            // function.
                            model.addWeak(eNu[i][j].times(qNu[i][j].test()), f.selection(), new boolean[] { true });
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the nonzero viscoelastic strain components q as field variables, one set for each branch.
     */
    public void addViscoelasticStrainComponents(Appl2Model model, FeatureEnvironment modenv, PhysicsFeature f) {
        final int giLength = SolidVariableHelper.getGiLength(f);
        // modelEnvTag holds the info count; parent is taken from the last info and given q's id.
        int modelEnvTag = model.infoCount();
        String suffix = model.getSuffix();
        VariableInfo parent = model.infoAt(modelEnvTag - 1).id(SolidDB.Var.q.id());
        // Outside the three analyses, the fields are still added but hidden from plots.
        if (!model.hasAnalysis(new AnalysisID[] { ComAnalysisID.Transient, SolidAnalysisID.QuasiStatic,
            ComAnalysisID.Stationary }))
            parent = parent.doPlot(false);

        for (int k = 0; k < giLength; k++) {
            Expression qshort =
                    SolidVariableHelper.buildConstrainedVariable(model, modenv, f, k + 1);
            NameTemplate strainTemplate = new ModelNameTemplate(model);
            strainTemplate.setPrefix("");
            // q serves only as a naming template that supplies the component label for each
            // description.
            SymmetricSmeTensor q =
                    new SymmetricSmeTensor(modenv.getSDim(model.getFrameType()), strainTemplate, "", 3);

            for (int i = 0; i < 2; i++) {
                for (int j = i; j < 3; j++) {
                    if (!qshort.entry(new int[] { i, j }).isZero()) {
                        String qshortvar = qshort.entry(new int[] { i, j }).expression();
                        // The field gets the bare name and carries the suffix separately through
                        // setSuffix.
                        qshortvar = qshortvar.replace(suffix, "");

                        FieldVariable fieldVar =
                                new FieldVariable(modenv.getFrame(FrameType.material), qshortvar);
                        fieldVar.setSuffix(suffix);
                        fieldVar.setShape(new StdShapeFunctions.DomainShape(f.selection().dimension()[0]),
                            new int[] {});
                        // The description has the form descr#k#component, with k counted from 1;
                        // the group path ends in the same branch number.
                        String description =
                                Res.ViscoelasticStrainTensorComp.descr() + "#" + (k + 1) + "#"
                                        + q.entry(new int[] { i, j }).expression();
                        VariableInfo var =
                                parent.description(description).group(
                                    Res.StrainGroup.name() + "/" + Res.ViscoelasticStrainGroup.name()
                                            + "/" + Var.q.descr() + "#" + (k + 1));
                        model.addField(fieldVar, f.selection(), var);
                    }
                }
            }
        }
    }

    public void defineVariables(Appl2Model m, FeatureEnvironment env, PhysicsFeature f) {

        int iGi = SolidVariableHelper.getGiLength(f);

        if (iGi > 0) {
            VariableInfo parent = m.defaultInfo();

            if (!m.hasAnalysis(new AnalysisID[] { ComAnalysisID.Transient, SolidAnalysisID.QuasiStatic,
                ComAnalysisID.Stationary })) {
                //Hide the variables
                parent = parent.doPlot(false);
            }

            for (int iProny = 0; iProny < iGi; iProny++) {
                Expression Qijz =
                        ((Expression) SolidVariableHelper.buildConstrainedVariable(m, env, f, iProny + 1)).component(new int[] { 2,
                                                                                                                2 });

                // The third material coordinate name labels the (2,2) component, so at least three
                // coordinate names are needed.
                String xString = env.getSDim(FrameType.material).getCoordNames()[2];

                String descr = Res.ViscoelasticStrainTensorComp.descr() + "#" + (iProny + 1) + "#" + xString;
                String group = Res.StrainGroup.name() + "/" + Res.ViscoelasticStrainGroup.name() + "/" + Var.q.descr() + "#" + (iProny + 1);
                // The component name is the coordinate name twice plus the branch number; for
                // example, ZZ1 when that name is Z and the branch is the first.
                m.defineComponentVariable(Var.q, xString + xString + (iProny + 1), Qijz, f.selection(),
                    new VariableInfo[] { parent.description(descr).group(group) });
            }
        }
    }

}
