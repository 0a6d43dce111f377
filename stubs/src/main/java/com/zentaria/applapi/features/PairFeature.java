// Stand-in for the host program's API: the base of a pair condition in a given frame (the periodic condition): the
// pair's source-side selection, the destination mapped onto the source, and the pair hook forms as no-ops.
package com.zentaria.applapi.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.ContextBase;
import com.zentaria.applapi.EquationSet;
import com.zentaria.applapi.FeatureClassBuilder;
import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Pair;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.applapi.variables.VariableDB;

import java.util.HashMap;
import java.util.Map;

public abstract class PairFeature extends com.zentaria.applapi.PairFeature {
	/** Field names of settings saved before a rename: old name to the current one. */
	protected final Map<String, String> oldSettings = new HashMap<>();
	private final FrameType frame;

	protected PairFeature(ContextBase app, ResourceDataBase res, FrameType frame) {
		super(res, app);
		this.frame = frame;
	}

	public FrameType getFrameType() {
		return frame;
	}

	/** The pair the feature acts on (its pair parameter). */
	private Pair pair(PhysicsFeature f) {
		for (String tag : f.getStringArray(VariableDB.ApiRes.aO.name())) {
			Pair p = f.getModel().pair().get(tag);
			if (p != null) return p;
		}
		return null;
	}

	/** The source side of the pair, where the condition is applied. */
	public Selection getSelection(PhysicsFeature f) {
		Pair p = pair(f);
		return p != null ? p.source() : f.selection();
	}

	/** The operator that maps the other side onto the source side (toSource) or the destination side. */
	public h getMappedVariable(PhysicsFeature f, boolean toSource) {
		Pair p = pair(f);
		return h.of(new k(p != null ? p.opName(!toSource) : "map"));
	}

	/** The variable written in the feature's frame (the stand-in's variables are in that frame already). */
	public h transformVariable(ApplModeContext app, PhysicsFeature f, k v) {
		return h.of(v);
	}

	// ---- hook forms ----
	protected String[] getFieldNames(Physics physics) {
		return new String[0];
	}

	public void addParameters(FeatureClassBuilder settings, ApplModeContext app) {
	}

	public void addPropertyGroups(FeatureClassBuilder settings, ApplModeContext app) {
	}

	public void addDependencies(FeatureClassBuilder settings, ApplModeContext app) {
	}

	public void addDefaultValues(FeatureClassBuilder settings, ApplModeContext app) {
	}

	protected void addConstraints(Appl2Model model, ApplModeContext app, PhysicsFeature f) {
	}

	public EquationSet createEquations(StudyFeature study, PhysicsFeature f, ApplModeContext app) {
		return null;
	}
}
