// Stand-in for the host program's API: the part that lists the quantities a feature takes as model inputs, each with a
// flag.
package com.zentaria.applapi.util;

import com.zentaria.applapi.PhysicsMaker;
import com.zentaria.model.internal.physics.PhysicalQuantityID;

import java.util.EnumMap;
import java.util.Map;

public class ModelInputMaker implements PhysicsMaker {
	private final Map<PhysicalQuantityID, Boolean> inputs = new EnumMap<>(PhysicalQuantityID.class);

	public void setInput(PhysicalQuantityID quantity, boolean flag) {
		inputs.put(quantity, flag);
	}

	public Map<PhysicalQuantityID, Boolean> inputs() {
		return inputs;
	}
}
