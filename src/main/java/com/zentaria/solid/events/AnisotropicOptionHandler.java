/*
 * Keeps the AnisotropicLossOrder parameter in step with the AnisotropicOption parameter. When the
 * option changes, the loss order becomes AnisotropicStd if the new value is AnisotropicStd, and
 * AnisotropicVo for any other value.
 */
package com.zentaria.solid.events;

import com.zentaria.applapi.events.ParamChangeHandler;
import com.zentaria.applapi.events.ParamEvent;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB.Res;

public class AnisotropicOptionHandler extends ParamChangeHandler
{
	public AnisotropicOptionHandler(PhysicsFeature inPhysicsFeature)
	{
		// Registers on the given feature for changes to AnisotropicOption, under the handler name
		// the base class uses to identify it.
		super(inPhysicsFeature, Res.AnisotropicOption.name(), Res.AnisotropicOptionEventHandler.name());
	}


	protected void onParamChanged(ParamEvent inEvent)
	{
		PhysicsFeature physFeat = inEvent.getFeature();
		String newValue = inEvent.getValue().getString();
		// The parameter is set on the feature carried by the event, not on the constructor
		// argument.
		physFeat.set(Res.AnisotropicLossOrder.name(), newValue.equals(Res.AnisotropicStd.name()) ? Res.AnisotropicStd.name() : Res.AnisotropicVo.name());
	}
}
