// Stand-in for the host program's API: a space (the index range of a tensor) under its obfuscated name: coordinate names
// and a space-dimension type. SpaceDim, SpaceDimension and the fixed, frame and coordinate-system spaces are subclasses.
package com.zentaria.applapi.util;

import com.zentaria.applapi.variables.TensorExpr;
import com.zentaria.model.applapi.SDimType;

public class ap {
	public static final ap DEFAULT = new ap(new String[] {"x", "y", "z"}, SDimType.THREED);
	private final String[] coords;
	private final SDimType type;

	protected ap(String[] coords, SDimType type) {
		this.coords = coords;
		this.type = type;
	}

	public String[] getCoordNames() {
		return coords.clone();
	}

	public int getNSDims() {
		return type == null ? coords.length : type.getNSDims();
	}

	public SDimType getType() {
		return type == null ? SDimType.THREED : type;
	}

	public String getRadialAxis() {
		return coords[0];
	}

	public ap primary() {
		return this;
	}

	/** The basis vectors of this space, as the columns of a matrix. */
	public TensorExpr getBasis() {
		return TensorUtil.identity(coords.length, this);
	}
}
