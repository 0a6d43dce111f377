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

	/** The same entities, of the given dimension. */
	public Selection entities(int dim) {
		Selection s = (Selection) copy();
		s.dim = dim;
		return s;
	}

	/**
	 * Makes this the entities of dimension to adjacent to entities of dimension from in the geometry, kept by the
	 * filters (such as "exterior"); which entities of dimension from is set on the result.
	 */
	public Adjacent geom(String geom, int from, int to, String[] filters) {
		this.geom = geom;
		this.dim = to;
		return new Adjacent(filters);
	}

	/** The entities a selection is adjacent to. */
	public class Adjacent {
		private final String[] filters;

		Adjacent(String[] filters) {
			this.filters = filters;
		}

		public void set(Selection from) {
			entities = String.join(" ", filters) + " boundaries of " + from.entities;
		}
	}

	/** All entities of this selection's dimension. */
	public Selection all() {
		return new Selection("all", dim);
	}

	/** The entities of this selection that are not in the other one (none left when they are the same). */
	public Selection difference(Selection other) {
		return new Selection(other == null || !other.entities.equals(entities) ? entities + (other == null ? "" : " - " + other.entities) : "", dim);
	}

	public Selection intersection(Selection other) {
		return new Selection(other.entities.equals(entities) ? entities : entities + " & " + other.entities, dim);
	}
}
