// Stand-in for the host program's API: the model's element list.
package com.zentaria.model.internal;

public class ElemList extends EntityList<Element> {
	public ElemList() {
		super(Element::new);
	}

	@Override
	public Element create(String tag, String type) {
		Element e = super.create(tag, type);
		e.setType(type);
		return e;
	}
}
