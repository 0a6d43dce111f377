/*
 * Watches a piezo parameter on one feature and, when it changes, refreshes the application feature
 * of a different feature. The event's value is not read; any change triggers the refresh.
 */
package com.zentaria.solid.events;

import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.PhysicsApplFeature;
import com.zentaria.applapi.events.ParamChangeHandler;
import com.zentaria.applapi.events.ParamEvent;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PiezoDB;

public class PiezoOptionHandler extends ParamChangeHandler {

	/**
	 * The feature whose application feature is refreshed, as opposed to the feature that is
	 * watched.
	 */
	private PhysicsFeature physicsFeature;

	public PiezoOptionHandler(PhysicsFeature phFeat, PhysicsFeature switchSolidModFeat) {
		// The watched feature is the second argument; the parameter and handler names come from
		// the piezo resource set.
		super(switchSolidModFeat, PiezoDB.Res.c.name(), PiezoDB.Res.d.name());
		physicsFeature = phFeat;
	}

	protected void onParamChanged(ParamEvent inEvent)
	{
		((PhysicsApplFeature)physicsFeature.getApplfeature()).refresh((PhysicsApp) physicsFeature.getApplmode().getApp());
	}
}
