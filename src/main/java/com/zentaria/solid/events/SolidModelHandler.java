/*
 * Reacts to changes of SolidModel on a switch feature. It first refreshes the application feature
 * of a stored feature, then sets AnisotropicLossOrder on the feature that raised the event.
 * Isotropic always gets the standard order. Orthotropic and anisotropic follow their own option
 * parameter, with the same mapping as the two option handlers. Any other value leaves the loss
 * order unchanged.
 */
package com.zentaria.solid.events;

import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.PhysicsApplFeature;
import com.zentaria.applapi.events.ParamChangeHandler;
import com.zentaria.applapi.events.ParamEvent;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB.Res;

public class SolidModelHandler extends ParamChangeHandler
{

	/**
	 * The feature refreshed on every change, separate from the switch feature being watched.
	 */
	private PhysicsFeature physicsFeature;

    public SolidModelHandler(PhysicsFeature phFeat, PhysicsFeature switchSolidModFeat)
    {
        super(switchSolidModFeat, Res.SolidModel.name(), Res.SolidModelEventHandler.name());
        physicsFeature = phFeat;
    }


    protected void onParamChanged(ParamEvent inEvent)
    {
		((PhysicsApplFeature)physicsFeature.getApplfeature()).refresh((PhysicsApp) physicsFeature.getApplmode().getApp());

    	// The refresh runs before the loss order is set, so it sees the order that was in place
    	// before this change.
    	PhysicsFeature physFeat = inEvent.getFeature();
    	String newValue = inEvent.getValue().getString();

    	if (newValue.equals(Res.Isotropic.name()))
    	{
    		physFeat.set(Res.AnisotropicLossOrder.name(), Res.AnisotropicStd.name());
    	}
    	else if (newValue.equals(Res.Orthotropic.name()))
    	{
			// The current option value is read from the same feature, so switching to orthotropic
			// restores the order implied by the option chosen earlier.
			String orthOption = physFeat.getParamValue(Res.OrthotropicOption.name()).getString();
			physFeat.set(Res.AnisotropicLossOrder.name(), orthOption.equals(Res.OrthotropicStd.name()) ? Res.AnisotropicStd.name() : Res.AnisotropicVo.name());
    	}
    	else if(newValue.equals(Res.Anisotropic.name()))
    	{
			String orthOption = physFeat.getParamValue(Res.AnisotropicOption.name()).getString();
			physFeat.set(Res.AnisotropicLossOrder.name(), orthOption.equals(Res.AnisotropicStd.name()) ? Res.AnisotropicStd.name() : Res.AnisotropicVo.name());
    	}
	}

}
