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

	private ModelEntity container;

	/** The node that holds this one (a feature list holds features; its container is their owner). */
	public ModelEntity getContainer() {
		return container;
	}

	public void setContainer(ModelEntity container) {
		this.container = container;
	}

	/** The entity this one comes from (its container). */
	public ModelEntity getDerivedFrom() {
		return getContainer();
	}
}
