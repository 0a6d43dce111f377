/*
 * Collects one Gi expression for each term of the feature, then follows at most one branch, chosen
 * by study type. The transient branch sums weighted tensor terms built from those Gi, while the
 * harmonic-perturbation and frequency branches scale the deviatoric elastic strain by
 * shear-modulus differences. Each branch that runs defines Sq. Sl is defined after the branches in
 * every case, and stays the scalar zero when no branch matches.
 */
package com.zentaria.solid.stress;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.PhysicsModule;
import com.zentaria.applapi.GeomInfo;
import com.zentaria.applapi.util.Frame;
import com.zentaria.applapi.util.Tensors;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.MatrixExpression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.CoordinateTransforms;
import com.zentaria.physics.util.SolidAnalysisOperationProvider;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidFormulationUtil;
import com.zentaria.solid.util.SolidVariableHelper;
import com.zentaria.solid.util.SymmetricSmeTensor;

/**
 * Adds the stress variables Sq and Sl depending on the analysis type: transient, harmonic perturbation,
 * or frequency/eigenfrequency. A frequency study also gets the damping variable Qdamp.
 */
public class StressVariables implements PhysicsModule {

    public void apply(Appl2Model model, GeomInfo geomVars, PhysicsFeature standarPhysFeat) {

        VariableInfo stressToDefault = model.defaultInfo().group(SolidDB.Res.StressGroup.name());
        VariableInfo energyToDefault = model.defaultInfo().group(SolidDB.Res.EnergyGroup.name());

        // number of Gi terms of the feature
        int nwterms= SolidVariableHelper.getGiLength(standarPhysFeat);
        Expression[] gi = new Expression[nwterms];
        for (int i = 0; i < nwterms; i++) {
            // Indices are 1-based strings: with three terms they are "1", "2" and "3".
            gi[i]= model.indexedVariable(SolidDB.Var.Gi, String.valueOf(i+1), standarPhysFeat.selection());
        }

        // Rdamp is only given a value in a frequency study, and Sl only when a branch runs.
        Expression Rdamp = new Expression("0");
        Expression Sl = new Expression("0");

        if (model.isAnalysis(new AnalysisID[] {ComAnalysisID.Transient})) {
            // These zero accumulators are separate: SqStar uses the spatial frame and Si uses the
            // material frame.
            Expression SqStar = new MatrixExpression(Tensors.identity(3, new Frame[] {geomVars.getSDim(model.spatialFrame())}).scale("0"));
            Expression Si = new MatrixExpression(Tensors.identity(3, new Frame[] {model.materialFrame()}).scale("0"));
            // accumulate the weighted contributions of each Gi term
            for (int i=0;i < gi.length; i++) {

                // i+1 keeps the constrained variable on the same 1-based index as gi[i].
                MatrixExpression cijkl = SolidVariableHelper.buildConstrainedVariable(model, geomVars, standarPhysFeat, i+1);

                Expression cijklLocal = CoordinateTransforms.toLocal(cijkl, standarPhysFeat);

                Expression LT = SolidFormulationUtil.createThreeByThreeTensorAlt(geomVars, model.materialFrame());
                // Si uses the local form of cijkl with material-frame tensors, while SqStar below
                // uses cijkl as built, with spatial-frame tensors.
                Si = Si.plus(gi[i].times(LT).times(cijklLocal).times(LT).scale("2"));

                Expression FT = SolidFormulationUtil.createThreeByThreeTensorAlt(geomVars, geomVars.getSDim(model.spatialFrame()));
                SqStar = SqStar.plus(gi[i].times(FT).times(cijkl).times(FT).scale("2"));
            }
            model.define(SolidDB.Var.Sq, new SymmetricSmeTensor(SqStar), standarPhysFeat.selection(), stressToDefault );
            Sl = Si;

        } else if (model.isAnalysis(new AnalysisID[] {SolidAnalysisOperationProvider.SolidAnalysisID.HarmonicPerturbation})) {

            Expression G = model.variable(SolidDB.Var.G);
            Expression Gstar = model.variable(SolidDB.Var.G0);
            Expression eelvm = SolidFormulationUtil.createDefaultMatrixVariable(model, standarPhysFeat, SolidDB.Var.eel);

            Expression LT = SolidFormulationUtil.createThreeByThreeTensorAlt(geomVars, CoordinateTransforms.referenceFrame(model));
            // subtract the volumetric part of the elastic strain
            eelvm = eelvm.minus( LT.times(eelvm).trace().divideBy("3").times(SolidFormulationUtil.createThreeByThreeTensor(geomVars, new Frame[]{CoordinateTransforms.referenceFrame(model)})));
            // Sl = 2*(G0 - G)*LT*e_dev*LT. It stays in local axes here, and only the Sq copy is
            // converted to global axes.
            Sl = Gstar.minus(G).times(LT).times(eelvm).times(LT).scale("2");

            Expression SqStar = CoordinateTransforms.toGlobal(Sl, standarPhysFeat);
            model.define(SolidDB.Var.Sq, new SymmetricSmeTensor(SqStar), standarPhysFeat.selection(), stressToDefault );

        } else if (model.isAnalysis( new AnalysisID[] {ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency})) {

            Expression G = model.variable(SolidDB.Var.G);
            Expression Gstor = model.variable(SolidDB.Var.Gstor);
            Expression Gloss = model.variable(SolidDB.Var.Gloss);
            Expression eelvm = SolidFormulationUtil.createDefaultMatrixVariable(model, standarPhysFeat, SolidDB.Var.eel);

            Expression LT = SolidFormulationUtil.createThreeByThreeTensorAlt(geomVars, CoordinateTransforms.referenceFrame(model));
            Expression identity = SolidFormulationUtil.createThreeByThreeTensor(geomVars, new Frame[]{CoordinateTransforms.referenceFrame(model)});
            // subtract the volumetric part of the elastic strain
            eelvm = eelvm.minus( LT.times(eelvm).trace().divideBy("3").times(identity));
            // The modulus here is complex: Gstor - G + j*Gloss, where the j part carries the loss.
            Sl = Gstor.minus(G).plus(Gloss.scale("j")).times(LT).times(eelvm).times(LT).scale("2");

            Expression SqStar = CoordinateTransforms.toGlobal(Sl, standarPhysFeat);
            model.define(SolidDB.Var.Sq, new SymmetricSmeTensor(SqStar), standarPhysFeat.selection(), stressToDefault );

            // An eigenfrequency study reaches this branch but defines no Qdamp.
            if (model.isAnalysis(new AnalysisID[] {ComAnalysisID.Frequency})) {
                // Qdamp = 2*omega*Gloss*(identity*e_dev*identity) : e_dev, placed in the energy
                // group.
                Rdamp = model.variable(VariableDB.ApiVar.omega).times(Gloss).times(identity).times(eelvm).times(identity).scale("2").contract(eelvm);
                model.define(SolidDB.Var.Qdamp, Rdamp, standarPhysFeat.selection(), energyToDefault);
            }
        }
        // Sl is defined on every path. If no study branch matched, it is the wrapped scalar zero.
        model.define(SolidDB.Var.Sl, SolidFormulationUtil.wrapWithThreeDims(model, Sl), standarPhysFeat.selection(), stressToDefault.add(true));
    }
}
