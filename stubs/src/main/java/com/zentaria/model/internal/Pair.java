// Stand-in for the host program's API: an identity or contact pair: source and destination selections.
package com.zentaria.model.internal;

public class Pair extends ModelEntity {
	private final Selection source, destination;

	public Pair(String tag, Selection source, Selection destination) {
		super(tag);
		this.source = source;
		this.destination = destination;
	}

	public Selection source() {
		return source;
	}

	public Selection destination() {
		return destination;
	}
}
