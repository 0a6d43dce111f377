// Stand-in for the host program's API: a variable entry of a registry.
package com.zentaria.model.applapi;

import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.param.ParamSpec;

public interface VariableDataBase {
	String name();

	String descr();

	String symbol();

	int[] size();

	IPhysicalQuantity id();

	ParamSpec spec();

	String matName();

	int[] dimension();

	String unit();
}
