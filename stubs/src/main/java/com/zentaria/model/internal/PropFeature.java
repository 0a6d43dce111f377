// Stand-in for the host program's API: a feature node with parameters, a selection and an activity flag.
package com.zentaria.model.internal;

public class PropFeature extends ParameterContainer {
	private final LocalSelection selection;
	private boolean active = true;
	private ModelEntity derivedFrom;
	private String operationID = "";
	private Model model;

	public PropFeature(String tag, Model model, LocalSelection selection) {
		super(tag);
		this.model = model;
		this.selection = selection;
		if (selection != null && selection.model == null) selection.model = model;
	}

	public LocalSelection selection() {
		return selection;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public ModelEntity getDerivedFrom() {
		return derivedFrom;
	}

	public void setDerivedFrom(ModelEntity from) {
		derivedFrom = from;
	}

	public String getOperationID() {
		return operationID;
	}

	public void setOperationID(String id) {
		operationID = id;
	}

	public boolean hasProperty(String name) {
		return hasParam(name);
	}

	public boolean getBoolean(String name) {
		return isActive(name) && !getString(name).equals("false");
	}

	public ParameterContainer set(String name, boolean value) {
		return set(name, value ? "1" : "0");
	}

	public Model getModel() {
		return model;
	}
}
