// Stand-in for the host program's API: a selection of geometric entities of one dimension.
package com.zentaria.model.internal;

public class Selection {
	private String entities;
	private int dim;
	private String geom = "geom1";
	/** The selected entities by number, where set (otherwise all of the dimension the text names). */
	private int[] tags;
	Model model;
	/** The entity numbers handed out, with the selection they were read from (see Adjacent.set). */
	private static final java.util.Map<int[], String> handedOut = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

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
		s.tags = tags;
		s.model = model;
		return s;
	}

	/** Restricts the selection to where the filter admits it. */
	public void setSelectionFilter(com.zentaria.model.selections.ISelectionFilter filter) {
		if (filter != null) entities = entities + " " + filter;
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

	/**
	 * The numbers of the selected entities of the given dimension (none where the selection is of another
	 * dimension): the ones set, else all of the geometry's (entity 1 where the geometry is not known).
	 */
	public int[] entities(int dim) {
		int[] r = dim != this.dim || isEmpty() ? new int[0] : tags != null ? tags.clone()
				: model == null || model.geom(geom) == null ? new int[] {1} : java.util.stream.IntStream.rangeClosed(1, model.geom(geom).getNEntities(dim)).toArray();
		handedOut.put(r, entities);
		return r;
	}

	/** Selects the given entities (of the selection's dimension). */
	public void set(int[] tags) {
		this.tags = tags.clone();
		entities = (dim == 0 ? "point " : "entity ") + java.util.Arrays.toString(tags).replaceAll("[\\[\\]]", "");
	}

	/** Selects nothing. */
	public void clear() {
		tags = new int[0];
		entities = "";
	}

	/** The same geometry at the given entity level, nothing selected yet. */
	public void geom(String geom, int dim) {
		this.geom = geom;
		this.dim = dim;
		clear();
	}

	public Model getModel() {
		return model;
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

		/** Adjacent to the given entities; they are named by the selection they were read from, where known. */
		public void set(int[] from) {
			String named = handedOut.get(from);
			entities = String.join(" ", filters) + " boundaries of " + (named != null ? named : java.util.Arrays.toString(from));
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
