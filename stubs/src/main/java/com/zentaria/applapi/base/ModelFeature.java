// Stand-in for the host program's API: the base of a domain model feature that hands on its contributions (see
// ApplFeature for its hooks); the licence list hook resets what the host collected.
package com.zentaria.applapi.base;

import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.ContextBase;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.license.LicenseEntry;

import java.util.List;

public abstract class ModelFeature extends ApplFeatureBase {
	protected ModelFeature(ResourceDataBase res, ContextBase app) {
		super(res, app);
	}

	public boolean resetLicenseList(PhysicsFeature f, List<LicenseEntry> licences) {
		return false;
	}
}
