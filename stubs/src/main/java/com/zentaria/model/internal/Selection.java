// Stand-in for the host program's API: a selection of geometric entities of one dimension.
package com.zentaria.model.internal;

public class Selection {
	private String entities;
	private int dim;
	private String geom = "geom1";

	public Selection(String entities, int dim) {
		this.entities = entities;
		this.dim = dim;
	}

	public int[] dimension() {
		return new int[] {dim};
	}

	public boolean isEmpty() {
		return entities.isEmpty();
	}

	/** The part both selections share. */
	public Selection intersection(Selection other) {
		return other.isEmpty() ? other : this;
	}

	public Selection union(Selection other) {
		if (other == null || other.isEmpty()) return (Selection) copy();
		if (isEmpty()) return (Selection) other.copy();
		return new Selection(other.entities.equals(entities) ? entities : entities + " + " + other.entities, dim);
	}

	public void geom(String geom) {
		this.geom = geom;
	}

	public Object copy() {
		Selection s = new Selection(entities, dim);
		s.geom = geom;
		return s;
	}

	/** Restricts the selection to where the filter admits it. */
	public void setSelectionFilter(com.zentaria.model.selections.ISelectionFilter filter) {
		entities = entities + " " + filter;
	}

	public void set(Selection from) {
		entities = from.entities;
		dim = from.dim;
		geom = from.geom;
	}

	@Override
	public String toString() {
		return entities;
	}

	public String geom() {
		return geom;
	}

	/** Makes the selection the whole model (global). */
	public void global() {
		entities = "global";
		dim = 0;
	}
}
