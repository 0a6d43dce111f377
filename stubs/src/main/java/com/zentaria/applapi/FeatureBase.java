// Stand-in for the host program's API: the base of a feature that lists its parts by role (variable definitions,
// physical variables, inputs) and says whether it takes the interface's model inputs (see ApplFeature for its hooks).
package com.zentaria.applapi;

import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.license.LicenseProduct;

import java.util.List;

public abstract class FeatureBase extends ApplFeatureBase {
	protected FeatureBase(ResourceDataBase res, ContextBase app) {
		super(res, app);
	}

	public boolean useModelInputs() {
		return true;
	}

	public boolean getProducedLicenses(PhysicsFeature f, List<LicenseProduct> licences) {
		return false;
	}
}
