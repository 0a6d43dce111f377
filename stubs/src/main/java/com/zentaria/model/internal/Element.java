// Stand-in for the host program's API: an element of the model's element list (for example principal values or a polar decomposition).
package com.zentaria.model.internal;

public class Element extends ParameterContainer {
	private final EntityList<ElemFeature> geomdim = new EntityList<>(ElemFeature::new);
	private ModelEntity derivedFrom;
	private String type;

	public Element(String tag) {
		super(tag);
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setDerivedFrom(ModelEntity from) {
		derivedFrom = from;
	}

	public ModelEntity getDerivedFrom() {
		return derivedFrom;
	}

	public EntityList<ElemFeature> geomdim() {
		return geomdim;
	}
}
