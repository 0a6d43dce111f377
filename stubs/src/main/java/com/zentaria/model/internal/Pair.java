// Stand-in for the host program's API: an identity or contact pair: source and destination selections.
package com.zentaria.model.internal;

public class Pair extends ModelEntity {
	private final Selection source, destination;
	private String type = "Identity";

	public Pair(String tag, Selection source, Selection destination) {
		super(tag);
		this.source = source;
		this.destination = destination;
	}

	public Pair(String tag, String type, Selection source, Selection destination) {
		this(tag, source, destination);
		this.type = type;
	}

	public Selection source() {
		return source;
	}

	public Selection destination() {
		return destination;
	}

	/** The pair's kind: Identity or Contact. */
	public String type() {
		return type;
	}

	public String getDisplayString() {
		return type + " pair " + tag();
	}

	/** The geometric gap the pair measures, on its destination side or its source side. */
	public String gapName(boolean destination) {
		return (destination ? "geomgap_dst_" : "geomgap_src_") + tag();
	}

	/** The operator that maps onto one side from the other: onto the destination (src2dst) or the source (dst2src). */
	public String opName(boolean destination) {
		return (destination ? "src2dst_" : "dst2src_") + tag();
	}

	@Override
	public String toString() {
		return tag();
	}
}
