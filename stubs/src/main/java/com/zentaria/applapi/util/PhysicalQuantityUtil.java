// Stand-in for the host program's API: adds a quantity to a provider's list from a registry entry.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;

import java.util.List;

public class PhysicalQuantityUtil {
	public static void addQuantity(List<PhysicalQuantity> list, PhysicalQuantityID id, VariableDataBase v, boolean material) {
		list.add(new PhysicalQuantity(id, v.name(), v.spec(), material));
	}
}
