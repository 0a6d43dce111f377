// Stand-in for the host program's API: the standard auxiliary part of a symmetry condition: it marks the feature's
// selection as a symmetry plane of the interface.
package com.zentaria.applapi.stdfeatures;

import com.zentaria.applapi.FieldContributor;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class SymmetryAuxiliaryFeature implements FieldContributor {
	public String getSymmetryPlane(PhysicsFeature f) {
		return f.selection().toString();
	}
}
