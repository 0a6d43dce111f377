/*
 * Defines a distributed load on boundaries one dimension below the maximum space dimension, with
 * inputs, unit mapping and displayed equations that depend on the geometry.
 * getBoundaryContributions and getVariableResMap both add a force-per-length input only for
 * non-axisymmetric 2D, so the two must be changed together. initVariables defaults the load type
 * to force per area, and getSymbolType reverses the symbol for follower pressure. createSolver
 * builds the displayed load expression and adds a phase factor for frequency studies.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.AnalysisUtil;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.EquationExpression;
import com.zentaria.applapi.ParameterHelper;
import com.zentaria.applapi.FeatureMaker;
import com.zentaria.applapi.contributions.DimensionContribution;
import com.zentaria.applapi.util.ParameterInput;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.FeatureInputEvent;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.equations.creep.LoadEquation;
import com.zentaria.solid.util.SolidDB.Res;
import com.zentaria.solid.util.SolidDB.Var;

import java.util.HashMap;
import java.util.Vector;

/**
 * Boundary load feature.
 */
public class BoundaryLoadFeature extends AbstractLoadFeature {

	/**
	 * Stays false in this class, so both parameter inputs get Match.Disable.
	 */
	private boolean usePhysicsMatch = false;
    private final ApplEnvironment env;

	public BoundaryLoadFeature(ApplEnvironment ape) {
		// followerPressure is assigned after the superclass constructor returns, so it is not yet
		// true while that constructor runs.
		super(ape, ape.getSDimMax() - 1, Res.BoundaryLoad);
		followerPressure = true;
		this.env = ape;
	}

	@Override
	protected FeatureMaker[] getBoundaryContributions() {
		FeatureInputEvent.Match papiMatch = usePhysicsMatch ? FeatureInputEvent.Match.PhysicsMatch : FeatureInputEvent.Match.Disable;
		Vector<FeatureMaker> feats = new Vector<FeatureMaker>();
		ParameterInput matrlLoad = new ParameterInput(Var.FperArea, new String[][] {{"0"},{"0"},{"0"}});
		matrlLoad.setMatch(papiMatch);
		feats.add(matrlLoad);
		// Only in a non-axisymmetric geometry with getSDimMax()==2 is a second, force-per-length
		// input offered; getVariableResMap applies the same test.
		if (!env.isAxisymmetric() && env.getSDimMax()==2){
			ParameterInput matrlLoad2D = new ParameterInput(Var.FperLength, new String[][] {{"0"},{"0"},{"0"}});
			matrlLoad2D.setMatch(papiMatch);
			feats.add(matrlLoad2D);
		}
		// Only the first contribution returned by the superclass is kept, and any others it
		// returns are dropped.
		feats.add(super.getBoundaryContributions()[0]);
        feats.add(new DimensionContribution(this.env.getSDimMax()-1));
		return feats.toArray(new FeatureMaker[feats.size()]);
	}

	@Override
	public void initVariables(ParameterHelper vt, ApplEnvironment ae) {
        vt.setDefault(Res.LoadType.name(), Res.ForceArea.name());
	}

	@Override
	protected HashMap<Var, Res> getVariableResMap(ApplEnvironment ae) {
		HashMap<Var, Res> map = new HashMap<Var, Res>();
		map.put(Var.FperArea, Res.ForceArea);
		if (!ae.isAxisymmetric() && ae.getSDimMax()==2)
			map.put(Var.FperLength, Res.ForceLength);
		return map;
	}

	@Override
	protected boolean usesFrameTransform(Var var, ApplEnvironment ae) {
		if (ae.getSDimMax()==2) {
			// Returns true only for FperArea in a 2D, non-axisymmetric geometry, so in 3D or
			// axisymmetric models no load variable uses the frame transform.
			if (! ae.getSDimType().isAxi()) {
				if (var.equals(Var.FperArea))
					return true;
			}
		}
		return false;
	}

	public String[] getSymbolIcon(PhysicsFeature fi) {
		return new String[] {"bcsymb_sme_boundary_load.png"};
	}

    public IApplFeature.SymbolType getSymbolType(PhysicsFeature fi) {
    	String value = fi.getParamValue(Res.LoadType.name()).get();
    	// Only the FollowerPressure load type gets the reversed-normal symbol; every other value
    	// uses the default.
    	if (value.equals(Res.FollowerPressure.name()))
    		return IApplFeature.SymbolType.NORMAL_REVERSED;
    	return IApplFeature.SymbolType.DEFAULT;
    }

   @Override
    public EquationDisplay createSolver(StudyFeature sf, PhysicsFeature fi, ApplEnvironment ape,
			boolean frequencyDomain) {
		EquationDisplay eqf = new EquationDisplay();

	    // The displayed form is sigma·a = F followed by the phase text. The time-domain form takes
	    // the real part of the load, and the frequency-domain form takes the real part of the
	    // phase factor.
	    EquationExpression exprf = new EquationExpression().appendSymbol("\\sigma", VariableDB.ApiVar.a.symbol()).appendText(" = ");
	    EquationExpression load = new EquationExpression(Var.FperArea.symbol());
	    Physics appl = ape.getModelApplMode();

	    // Append the phase factor for frequency-domain studies.
	    EquationExpression ph = new EquationExpression();
	    // The phase text is added whenever the study is of Frequency type, whatever the value of
	    // frequencyDomain.
	    if (AnalysisUtil.isStudyOfType(ape, sf, appl, new AnalysisID[] {ComAnalysisID.Frequency}))
	        ph.appendText(" e^{i " + Var.FPhScalar.symbol() + "}");

	    if (frequencyDomain)
	        ph.realPart();
	    else
	        load.realPart();

	    exprf.appendExpression(load).appendExpression(ph);
	    eqf.addExpression(exprf);
	    // The LoadEquation is attached only to the time-domain form.
	    if (!frequencyDomain)
	        eqf.addEquation(new LoadEquation(ape, fi, sf));

	    return eqf;
	}

}
