// Stand-in for the host program's API: under an obfuscated name, the registry entry of a physical quantity's variable.
package com.zentaria.applapi.variables;

import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.model.param.ScalarSpec;

public class a implements VariableDataBase {
	private final PhysicalQuantityID quantity;

	public a(PhysicalQuantityID quantity) {
		this.quantity = quantity;
	}

	public String name() {
		return quantity.fieldName();
	}

	public String descr() {
		return quantity.name();
	}

	public String symbol() {
		return quantity.fieldName();
	}

	public int[] size() {
		return k.SCALAR.clone();
	}

	public IPhysicalQuantity id() {
		return quantity;
	}

	public ParamSpec spec() {
		return new ScalarSpec(descr(), symbol());
	}

	public String matName() {
		return name() + "_mat";
	}

	public int[] dimension() {
		return null;
	}

	public String unit() {
		return null;
	}
}
