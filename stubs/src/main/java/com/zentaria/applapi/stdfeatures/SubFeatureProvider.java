// Stand-in for the host program's API: a feature that has a sub-feature: its sub-features, and the settings and modules
// the sub-feature adds.
package com.zentaria.applapi.stdfeatures;

import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.PhysicsModule;
import com.zentaria.applapi.PropertyDefiner;
import com.zentaria.model.internal.physics.PhysicsFeature;

public interface SubFeatureProvider {
	default ApplFeature[] getSubFeatures(ApplMode mode) {
		return null;
	}

	default PropertyDefiner[] getExtraComponents() {
		return null;
	}

	default PhysicsModule[] getPhysicsModuleList(PhysicsFeature f, ApplMode mode) {
		return null;
	}
}
