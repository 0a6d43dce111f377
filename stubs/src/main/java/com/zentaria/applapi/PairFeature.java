// Stand-in for the host program's API: the base of a feature on a pair of boundaries (see k).
package com.zentaria.applapi;

import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicsFeature;

public abstract class PairFeature extends k {
	protected PairFeature(ResourceDataBase res, ContextBase app) {
		super(res, app);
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

	/** The operator that maps a value from one side of the pair to the other. */
	public String getPairOperator(PhysicsFeature f, boolean source) {
		return pairSuffix(f, source);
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
