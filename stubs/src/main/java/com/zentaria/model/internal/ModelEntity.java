// Stand-in for the host program's API: a tagged node of the model tree.
package com.zentaria.model.internal;

public class ModelEntity {
	private String tag;

	public ModelEntity(String tag) {
		this.tag = tag;
	}

	public String tag() {
		return tag;
	}

	public String getTag() {
		return tag;
	}
}
