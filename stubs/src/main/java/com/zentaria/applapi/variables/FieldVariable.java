// Stand-in for the host program's API: a field (dependent) variable: named entries in a frame, with a scope, a shape function and a field name.
package com.zentaria.applapi.variables;

import com.zentaria.applapi.util.FrameSpaceDim;
import com.zentaria.applapi.util.ap;
import com.zentaria.model.internal.Frame;

public class FieldVariable extends ModelVariable {
	private String[] names;
	private String scope = "";
	private String fieldName;
	private Object shape;

	protected FieldVariable() {
	}

	public FieldVariable(Frame frame, String name) {
		define(new FrameSpaceDim(frame), null, name, SCALAR);
		names = new String[] {name};
	}

	public FieldVariable(ap space, Frame frame, String[] names) {
		define(space, null, null, new int[] {names.length, 1});
		this.names = names;
		System.arraycopy(names, 0, entries, 0, names.length);
	}

	public void setScope(String scope) {
		if (names == null) names = entries.clone();
		this.scope = scope;
		for (int n = 0; n < names.length; n++) entries[n] = names[n].equals("0") ? "0" : scope + names[n];
	}

	public void setModuleName(String module) {
		setScope(module.isEmpty() ? "" : module + ".");
	}

	public String getScope() {
		return scope;
	}

	public void setShape(Object shape, int[] components) {
		this.shape = shape;
	}

	public Object getShapeFunction() {
		return shape;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getFieldName() {
		return fieldName != null ? fieldName : names != null ? names[0] : g();
	}

	public String field() {
		return getFieldName();
	}

	public void setShape(Object shape) {
		setShape(shape, new int[0]);
	}
}
