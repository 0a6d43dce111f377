// Stand-in for the host program's API: a physical quantity a provider contributes: id, name, spec, and whether it is a material property.
package com.zentaria.model.internal.physics;

import com.zentaria.model.param.ParamSpec;

public class PhysicalQuantity {
	public final IPhysicalQuantity id;
	public final String name;
	public final ParamSpec spec;
	public final boolean material;

	public PhysicalQuantity(IPhysicalQuantity id, String name, ParamSpec spec, boolean material) {
		this.id = id;
		this.name = name;
		this.spec = spec;
		this.material = material;
	}
}
