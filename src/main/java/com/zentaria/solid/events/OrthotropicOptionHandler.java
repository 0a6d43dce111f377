/*
 * Keeps the AnisotropicLossOrder parameter in step with the OrthotropicOption parameter. When the
 * option changes, the loss order becomes AnisotropicStd if the new value is OrthotropicStd, and
 * AnisotropicVo for any other value.
 */
package com.zentaria.solid.events;

import com.zentaria.applapi.events.ParamChangeHandler;
import com.zentaria.applapi.events.ParamEvent;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB.Res;

public class OrthotropicOptionHandler extends ParamChangeHandler
{
	public OrthotropicOptionHandler(PhysicsFeature inPhysicsFeature)
	{
		super(inPhysicsFeature, Res.OrthotropicOption.name(), Res.OrthotropicOptionEventHandler.name());
	}


	protected void onParamChanged(ParamEvent inEvent)
	{
		PhysicsFeature physFeat = inEvent.getFeature();
		String newValue = inEvent.getValue().getString();
		// The orthotropic standard choice maps to the shared anisotropic standard order, so one
		// loss-order parameter serves both material models.
		physFeat.set(Res.AnisotropicLossOrder.name(), newValue.equals(Res.OrthotropicStd.name()) ? Res.AnisotropicStd.name() : Res.AnisotropicVo.name());
	}
}
