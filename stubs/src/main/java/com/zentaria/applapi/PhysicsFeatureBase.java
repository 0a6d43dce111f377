// Stand-in for the host program's API: the base of a pair feature (contact, ...). It acts on the pairs its
// pair parameter names, one pair at a time (the current pair), and declares the hook forms its subclasses
// override, as no-ops. Its own part of the pairs' definition is the feature's minimum-over-destination
// operator (min_dst_<tag>), which the feature places on the destinations.
package com.zentaria.applapi;

import com.zentaria.applapi.stdfeatures.BaseFeature;
import com.zentaria.applapi.util.Coordinate;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.Pair;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicsFeature;

import java.util.ArrayList;
import java.util.List;

public abstract class PhysicsFeatureBase extends BaseFeature {
	private int currentPair = -1;

	protected PhysicsFeatureBase(ResourceDataBase res, ApplMode app) {
		super(res, app);
	}

	/** The model's pairs that the feature's pair parameter names. */
	public Pair[] getPairs(PhysicsFeature f) {
		List<Pair> pairs = new ArrayList<>();
		String[] tags = f.getStringArray(VariableDB.ApiRes.aO.name());
		for (String tag : tags) {
			Pair p = f.getModel().pair().get(tag);
			if (p != null) pairs.add(p);
		}
		return pairs.toArray(new Pair[0]);
	}

	/** Makes the i-th pair current; -1 for none. */
	protected void setCurrentPair(int i) {
		currentPair = i;
	}

	protected Pair getCurrentPair(PhysicsFeature f) {
		Pair[] pairs = getPairs(f);
		return currentPair >= 0 && currentPair < pairs.length ? pairs[currentPair] : null;
	}

	/** The current pair's destination; the feature's selection when no pair is current. */
	protected Selection getDestinationSelection(PhysicsFeature f) {
		Pair p = getCurrentPair(f);
		return p == null ? f.selection() : p.destination();
	}

	protected Selection getSourceSelection(PhysicsFeature f) {
		Pair p = getCurrentPair(f);
		return p == null ? f.selection() : p.source();
	}

	/** A pair joins boundaries: the entity dimension one below the space dimension. */
	protected int[] getAllowedEDims(ApplMode app, int sdimMax) {
		return new int[] {sdimMax - 1};
	}

	public void defineContactPairs(Appl2Model model, ApplMode app, PhysicsFeature f) {
		String operator = "min_dst_" + f.tag();
		if (app.getModel().cpl().get(operator) == null) app.getModel().cpl().create(operator).set("scope", f.getApplmode().scopeDot());
	}

	public ContactProcessor[] getContactProcessors(ApplMode app) {
		return null;
	}

	public SubFeature[] getContactSettings() {
		return null;
	}

	public Coordinate[] getEquationDims(PhysicsFeature f) {
		return null;
	}

	/** The settings section of a pair feature: the hook forms its subclasses override, as no-ops. */
	public static class BaseSettings extends SubFeature {
		protected BaseSettings() {
		}

		public void setPenaltyExpressions(VariableSetup vs, ApplMode app) {
		}

		public void addContactDefinitions(VariableSetup vs, ApplMode app) {
		}

		public void addContactVariableNames(VariableSetup vs, ApplMode app) {
		}

		public void addContactPairNames(VariableSetup vs, ApplMode app) {
		}
	}
}
