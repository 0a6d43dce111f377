// Stand-in for the host program's API: static interface helpers under an obfuscated name: coordinate and dependent-variable
// names, and whether a study step is of given kinds.
package com.zentaria.applapi;

import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;

import java.util.Arrays;

public class d {
	/** The name of a coordinate; unique to the interface when asked. */
	public static String a(ContextBase app, String coord, boolean unique) {
		return unique ? coord + "_" + app.getModelApplMode().tag() : coord;
	}

	public static String a(ContextBase app, PhysicalQuantityID q, String[] suffixes) {
		return DepVarUtil.depVarNames(app, q)[0] + String.join("", suffixes);
	}

	public static boolean a(ContextBase app, StudyFeature step, PhysicsFeature f, AnalysisID[] kinds) {
		return step != null && Arrays.asList(kinds).contains(step.getAnalysisID());
	}

	public static String a(ContextBase app, PhysicalQuantityID q) {
		return a(app, q, new String[0]);
	}

	public static boolean a(ContextBase app, StudyFeature step, com.zentaria.model.internal.physics.Physics physics, AnalysisID... kinds) {
		return isStudy(step, kinds);
	}

	/** Whether the study step is of one of the given kinds. */
	protected static boolean isStudy(StudyFeature step, AnalysisID[] kinds) {
		return step != null && Arrays.asList(kinds).contains(step.getAnalysisID());
	}

	/** The spaces a feature's terms are assembled in at the given entity dimension: those given. */
	public static com.zentaria.applapi.util.ap[] a(PhysicsFeature f, StudyFeature step, com.zentaria.applapi.util.ap[] spaces, int edim) {
		return spaces;
	}
}
