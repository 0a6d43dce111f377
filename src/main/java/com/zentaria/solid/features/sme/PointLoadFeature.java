/*
 * Applies a concentrated load at dimension index 0. getBoundaryContributions and
 * buildLoadExpression both choose FperLength in axisymmetric geometry and Fp otherwise, so the
 * input that is created is the one read back. buildLoadExpression transforms the input to the
 * model frame and, in frequency analyses, multiplies it by exp(j·phase) for each non-empty phase
 * subfeature. getFeatureExtras adds axisymmetric scaling to the parent's extras.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.FeatureMaker;
import com.zentaria.applapi.contributions.DimensionContribution;
import com.zentaria.applapi.extras.FeatureExtra;
import com.zentaria.applapi.util.FeatureUtil;
import com.zentaria.applapi.util.ParameterInput;
import com.zentaria.applapi.util.TransformUtil;
import com.zentaria.applapi.variables.VariableExpression;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.FeatureInputEvent;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.equations.creep.LoadEquation;
import com.zentaria.solid.invariants.AxisymmetricFpScaling;
import com.zentaria.solid.invariants.AxisymmetricHooks;
import com.zentaria.solid.util.SolidDB.Res;
import com.zentaria.solid.util.SolidDB.Var;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class PointLoadFeature extends AbstractLoadFeature {

	private ApplEnvironment env;

	public PointLoadFeature(ApplEnvironment ape) {
		// Dimension index 0, matching the DimensionContribution(0) added in
		// getBoundaryContributions.
		super(ape, 0, Res.PointLoad);
		env=ape;
	}

	@Override
	protected FeatureMaker[] getBoundaryContributions() {
		Vector<FeatureMaker> feats = new Vector<FeatureMaker>();
		ParameterInput load;
		if (env.isAxisymmetric())
			load = new ParameterInput(Var.FperLength, new String[][] {{"0"},{"0"},{"0"}});
		else
			load = new ParameterInput(Var.Fp, new String[][] {{"0"},{"0"},{"0"}});
		// Input matching is always disabled here, whereas BoundaryLoadFeature decides it from a
		// flag.
		load.setMatch(FeatureInputEvent.Match.Disable);
		feats.add(load);
        feats.add(new DimensionContribution(0));
	    feats.add(new AxisymmetricHooks());
		return feats.toArray(new FeatureMaker[feats.size()]);
	}

	@Override
	public VariableExpression buildLoadExpression(Appl2Model model, ApplEnvironment ape, PhysicsFeature fi) {
		ParameterInput load;
		if (ape.isAxisymmetric())
			load = FeatureUtil.getParameterInput((ParameterContainer) fi, (VariableDataBase) Var.FperLength);
		else
			load = FeatureUtil.getParameterInput((ParameterContainer) fi, (VariableDataBase) Var.Fp);
		VariableExpression load0 = model.getInputVariable(load, fi);

		// The frame transform for the model frame's space dimension is applied to the raw input
		// before any phase factor.
		VariableExpression load2 = TransformUtil.transform(ape.getSDim(model.getFrame())).compose(load0);

		// In frequency-domain studies, every active phase subfeature multiplies
		// the load by its phase factor exp(j*phase).
		if (fi.feature().size() > 0 && model.hasAnalysis(new AnalysisID[] {ComAnalysisID.Frequency})) {
			for (Iterator iterator = fi.feature().iterator(); iterator.hasNext();) {
				PhysicsFeature fi2 = (PhysicsFeature) iterator.next();
				// Phase subfeatures with an empty selection are skipped and leave the load
				// unchanged.
				if (fi2.selection().isEmpty())
					continue;
				VariableExpression fph = model.getFeatureVariable(Var.FPh.name(), fi2);
				VariableExpression phase = fph.compose("phase");

				// Each factor is expanded to the frame dimension and multiplied from the left, so
				// with two active phase subfeatures of phases p1 and p2 the load becomes
				// exp(j·p2)·exp(j·p1)·F.
				load2 = phase.times("j").applyFunction("exp").expandTo(ape.getSDim(model.getFrame())).times(load2);
			}
		}

		return load2;
	}

	public String[] getSymbolIcon(PhysicsFeature fi) {
		return new String[] {"bcsymb_sme_point_load.png"};
	}

	@Override
	public EquationDisplay createSolver(StudyFeature sf, PhysicsFeature fi, ApplEnvironment ape,
			boolean frequencyDomain) {
		EquationDisplay eqf = new EquationDisplay();
		// The two flags are !frequencyDomain and frequencyDomain, so exactly one of them is true.
		eqf.addEquation(new LoadEquation(ape, fi, sf, !frequencyDomain, frequencyDomain));
		return eqf;
	}

	@Override
	protected FeatureExtra[] getFeatureExtras(ApplEnvironment ape, PhysicsFeature fi) {
		List<FeatureExtra> extras = new ArrayList<FeatureExtra>();
		// The parent's extras come first, and AxisymmetricFpScaling is appended only for
		// axisymmetric geometry, the same case in which FperLength is the input.
		extras.addAll(Arrays.asList(super.getFeatureExtras(ape, fi)));
		if (ape.isAxisymmetric())
			extras.add(new AxisymmetricFpScaling(fi));
		return extras.toArray(new FeatureExtra[extras.size()]);
	}

}
