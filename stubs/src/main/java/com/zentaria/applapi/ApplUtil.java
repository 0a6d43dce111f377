// Stand-in for the host program's API: static helpers of the interface.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public class ApplUtil {
	public static String coordSystemTag(ContextBase app, PhysicsFeature f, boolean material) {
		return FeatureLookup.coordSystemName(app, f, material);
	}

	/** The names of the dependent variables of a quantity. */
	public static String[] dependentVariables(ContextBase app, com.zentaria.model.internal.physics.PhysicalQuantityID q) {
		return DepVarUtil.depVarNames(app, q);
	}

	/** The field of a dependent variable. */
	public static com.zentaria.model.internal.Field field(ContextBase app, String depVar) {
		return DepVarUtil.getField(app, depVar);
	}

	/** The discretization (shape) of a field. */
	public static com.zentaria.model.internal.Field shape(ContextBase app, com.zentaria.model.internal.Field field) {
		return field;
	}

	/** The space of the feature's interface in the given frame. */
	public static com.zentaria.applapi.util.SpaceDim featureDim(PhysicsFeature f, com.zentaria.model.internal.FrameType frame) {
		return f.getApplmode().getApp().getSDim(frame);
	}

	/** Whether the entity comes from a study step of one of the kinds. */
	public static boolean isStudyOf(ContextBase app, com.zentaria.model.internal.ModelEntity from, com.zentaria.model.analysis.IAnalysisOperation op, com.zentaria.model.analysis.AnalysisID[] kinds) {
		return from instanceof com.zentaria.model.internal.StudyFeature && java.util.Arrays.asList(kinds).contains(((com.zentaria.model.internal.StudyFeature) from).getAnalysisID());
	}
}
