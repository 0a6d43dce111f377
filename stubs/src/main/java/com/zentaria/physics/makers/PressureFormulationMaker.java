// Stand-in for the host program's API: the part that declares the pressure formulation settings of a solid domain
// feature (whether a pressure field is added); only the settings window uses it.
package com.zentaria.physics.makers;

import com.zentaria.applapi.PhysicsMaker;

public class PressureFormulationMaker implements PhysicsMaker {
	private final boolean pressure;

	public PressureFormulationMaker(boolean pressure) {
		this.pressure = pressure;
	}
}
