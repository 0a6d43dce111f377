// Stand-in for the host program's API: the part that lists the quantities a feature may use, each enabled or not.
package com.zentaria.applapi.util;

import com.zentaria.applapi.PhysicsMaker;
import com.zentaria.model.internal.physics.PhysicalQuantityID;

import java.util.EnumMap;
import java.util.Map;

public class QuantityMaker implements PhysicsMaker {
	private final Map<PhysicalQuantityID, Boolean> enabled = new EnumMap<>(PhysicalQuantityID.class);

	public void setQuantityEnabled(PhysicalQuantityID quantity, boolean on) {
		enabled.put(quantity, on);
	}

	public boolean isQuantityEnabled(PhysicalQuantityID quantity) {
		return enabled.getOrDefault(quantity, true);
	}

	/** The quantities set enabled or not. */
	public Map<PhysicalQuantityID, Boolean> quantities() {
		return enabled;
	}
}
