// Stand-in for the host program's API: what a feature node refers to.
package com.zentaria.applapi;

import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class FeatureLookup {
	/** The tag of the feature's coordinate system; the global system's tag when it has none. */
	public static String coordSystemName(ContextBase app, PhysicsFeature f, boolean material) {
		return f.hasParam("coordinateSystem") ? f.getString("coordinateSystem") : VariableDB.ApiRes.aD.name();
	}

	/** The dependent variables of a quantity. */
	public static String[] findFeatures(ContextBase app, com.zentaria.model.internal.physics.PhysicalQuantityID q) {
		return ApplUtil.dependentVariables(app, q);
	}

	public static com.zentaria.model.internal.Field domainFeature(ContextBase app, String depVar) {
		return ApplUtil.field(app, depVar);
	}

	/** The discretization of a field. */
	public static com.zentaria.model.internal.Field materialModel(ContextBase app, com.zentaria.model.internal.Field field) {
		return field;
	}
}
