// Stand-in for the host program's API: the maker of a feature's model inputs (temperature, ...): which quantities the
// feature reads as inputs, and whether each is required.
package com.zentaria.applapi.util;

import com.zentaria.applapi.PhysicsMaker;
import com.zentaria.model.internal.physics.PhysicalQuantityID;

import java.util.LinkedHashMap;
import java.util.Map;

public class ModelInputMaker implements PhysicsMaker {
	private final Map<PhysicalQuantityID, Boolean> inputs = new LinkedHashMap<>();

	public void setInput(PhysicalQuantityID quantity, boolean required) {
		inputs.put(quantity, required);
	}

	public Map<PhysicalQuantityID, Boolean> getInputs() {
		return inputs;
	}
}
