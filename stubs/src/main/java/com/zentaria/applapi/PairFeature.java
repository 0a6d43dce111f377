// Stand-in for the host program's API: the base of a feature on a pair of boundaries (see k).
package com.zentaria.applapi;

import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;

public abstract class PairFeature extends k {
	protected PairFeature(ResourceDataBase res, ContextBase app) {
		super(res, app);
	}

	protected PairFeature(String tag, String descr, String shortName, ContextBase app) {
		super(tag, descr, shortName, app);
	}

	/** The pair the feature acts on (its pair parameter). */
	private com.zentaria.model.internal.Pair pair(PhysicsFeature f) {
		for (String tag : f.getStringArray(com.zentaria.applapi.variables.VariableDB.ApiRes.aO.name())) {
			com.zentaria.model.internal.Pair p = f.getModel().pair().get(tag);
			if (p != null) return p;
		}
		return null;
	}

	public Selection getSourceSelection(PhysicsFeature f) {
		com.zentaria.model.internal.Pair p = pair(f);
		return p != null ? p.source() : f.selection();
	}

	public Selection getDestinationSelection(PhysicsFeature f) {
		com.zentaria.model.internal.Pair p = pair(f);
		return p != null ? p.destination() : f.selection();
	}

	/** The operator that maps a field onto the destination side (srcToDst) or onto the source side. */
	public String getPairOperator(PhysicsFeature f, boolean srcToDst) {
		com.zentaria.model.internal.Pair p = pair(f);
		return p != null ? p.opName(srcToDst) : "map";
	}

	// ---- hook forms of the pair features ----
	public LoadMaker[] getSelectionLoads(PhysicsFeature f, ApplMode app) {
		return null;
	}

	public FeatureMaker[] getBoundaryFeatures() {
		return null;
	}

	public void defineSpringDamperVariables(Appl2Model model, ApplMode app, PhysicsFeature f) {
	}

	public DisplayBase createEquationBuilder(StudyFeature study, PhysicsFeature f, ApplMode app) {
		return null;
	}

	/** The settings part that selects the pairs. */
	public static class PairMaker extends k.b implements FeatureMaker {
		public PairMaker(k feature) {
			super(feature);
		}
	}

	/** The selection of the pair's boundaries. */
	public Selection pairSelection(PhysicsFeature f) {
		return new Selection("pair boundaries of " + f.selection(), f.selection().dimension()[0]);
	}

	/** The suffix of a variable on the source side (or the destination side) of the pair. */
	public String pairSuffix(PhysicsFeature f, boolean source) {
		return source ? "_src" : "_dst";
	}

	public Selection getPairSelection(PhysicsFeature f) {
		return pairSelection(f);
	}

	/** The pair's variables: which pair the feature acts on (see k.b). */
	public static class PairVariables extends k.b implements VariableProvider {
		public PairVariables(k feature) {
			super(feature);
		}
	}

	public static class PairSettings extends k.b {
		public PairSettings(k feature) {
			super(feature);
		}
	}
}
