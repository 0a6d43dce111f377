// Stand-in for the host program's API: the material model groups the host knows.
package com.zentaria.model.internal;

public class MaterialModelList extends EntityList<MaterialModel> {
	public MaterialModelList() {
		super(tag -> new MaterialModel(tag, tag));
	}

	public MaterialModel create(String tag, String descr) {
		return add(new MaterialModel(tag, descr));
	}
}
