// Stand-in for the host program's API: an ordered list of tagged model nodes (frames, elements, coordinate systems, ...).
package com.zentaria.model.internal;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class EntityList<T extends ModelEntity> implements Iterable<T> {
	private final Map<String, T> items = new LinkedHashMap<>();
	private final Function<String, T> factory;

	public EntityList(Function<String, T> factory) {
		this.factory = factory;
	}

	private java.util.function.BiFunction<String, String, T> typed;

	/** A list whose nodes are made from a tag and a type. */
	public EntityList(java.util.function.BiFunction<String, String, T> typed) {
		this(tag -> typed.apply(tag, null));
		this.typed = typed;
	}

	public int size() {
		return items.size();
	}

	public T create(String tag, String type) {
		T t = typed != null ? typed.apply(tag, type) : factory.apply(tag);
		items.put(tag, t);
		return t;
	}

	public T create(String tag) {
		return create(tag, null);
	}

	private final List<Runnable> listeners = new ArrayList<>();

	/** Runs the listener after each node added to the list. */
	public void addListener(Runnable listener) {
		listeners.add(listener);
	}

	/** The model the list's nodes belong to. */
	public Model getModel() {
		for (T t : this)
			if (t instanceof PropFeature) return ((PropFeature) t).getModel();
		return null;
	}

	public T add(T t) {
		items.put(t.tag(), t);
		for (Runnable r : listeners) r.run();
		return t;
	}

	public T get(String tag) {
		return items.get(tag);
	}

	public String uniquetag(String prefix) {
		int n = 1;
		while (items.containsKey(prefix + n)) n++;
		return prefix + n;
	}

	public String[] tags() {
		return items.keySet().toArray(new String[0]);
	}

	public void remove(String tag) {
		items.remove(tag);
	}

	public boolean isEmpty() {
		return items.isEmpty();
	}

	@Override
	public Iterator<T> iterator() {
		return items.values().iterator();
	}

	/** The position of the tagged node, -1 when there is none. */
	public int index(String tag) {
		return new java.util.ArrayList<>(items.keySet()).indexOf(tag);
	}
}
