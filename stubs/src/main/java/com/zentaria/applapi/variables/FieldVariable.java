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

	// ---- rigid connectors ----
	public String componentName(int[] index) {
		return component(index).expressions(new int[0])[0];
	}

	/** The name of the multiplier of a constraint on the field. */
	public String multiplierName() {
		return (names != null ? names[0] : getName()) + "_lm";
	}

	/** Makes a component of the field the given one. */
	public void setComponent(String name, int[] index) {
		entries[index[0]] = name;
	}

	public h asExpression() {
		return h.of(this);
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

	/** A field named by an expression (its name), in the frame of the given tag. */
	public FieldVariable(k name, String frame) {
		copy(name, null);
		names = new String[] {name.toString()};
	}

	public void setName(String name) {
		names = new String[] {name};
		entries = new String[] {name};
	}

	public void setShapeFunction(Object shape) {
		this.shape = shape;
	}

	public void setShape(Object shape) {
		this.shape = shape;
	}

	/** Puts a suffix after each of the field's names. */
	public void setSuffix(String suffix) {
		if (names == null) names = entries.clone();
		for (int n = 0; n < names.length; n++) entries[n] = names[n].equals("0") ? "0" : scope + names[n] + suffix;
	}
}
