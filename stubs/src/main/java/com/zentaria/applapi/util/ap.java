// Stand-in for the host program's API: a space (the index range of a tensor) under its obfuscated name: coordinate names
// and a space-dimension type. SpaceDim, SpaceDimension and the fixed, frame and coordinate-system spaces are subclasses.
package com.zentaria.applapi.util;

import com.zentaria.applapi.variables.TensorExpr;
import com.zentaria.model.applapi.SDimType;

public class ap implements Coordinates {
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

	/** This space in a coordinate system's axes. */
	public SpaceDim inSystem(com.zentaria.model.internal.PropFeature system, com.zentaria.model.internal.FrameType frame) {
		return new SpaceDimension(axes(system), type);
	}

	public SpaceDim inCoordSystem(com.zentaria.model.internal.PropFeature system, com.zentaria.model.internal.FrameType frame) {
		return inSystem(system, frame);
	}

	private String[] axes(com.zentaria.model.internal.PropFeature system) {
		String[] c = new String[coords.length];
		for (int i = 0; i < c.length; i++) c[i] = system.tag() + (i + 1);
		return c;
	}

	/** The space in the geometry's other frame (see FrameSpaceDim); a space of no frame stays. */
	public SpaceDim swap() {
		return new SpaceDimension(coords, type);
	}

	/** The space derivatives are taken in: the same coordinates. */
	public SpaceDim derivativeDim() {
		return new SpaceDimension(coords, type);
	}

	/** Whether the space covers only part of the feature's selection. */
	public boolean hasSelection() {
		return false;
	}

	public com.zentaria.model.internal.Selection selection(int edim) {
		return new com.zentaria.model.internal.Selection("all domains", edim);
	}

	public ap primary() {
		return this;
	}

	/** The basis vectors of this space, as the columns of a matrix. */
	public TensorExpr getBasis() {
		return TensorUtil.identity(coords.length, this);
	}

	/** Restricts the space to the entities of a selection; the stand-in's spaces cover the selection they are used on. */
	public ap a(com.zentaria.model.internal.Selection sel) {
		return this;
	}

	/** The space by its coordinates ("space(x, y, z)"), as the host prints a part's spaces. */
	@Override
	public String toString() {
		return "space(" + String.join(", ", getCoordNames()) + ")";
	}
}
