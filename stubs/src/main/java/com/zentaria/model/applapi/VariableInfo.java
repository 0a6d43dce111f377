// Stand-in for the host program's API: what the model records with a variable: description, quantity, group,
// flags. A fluent builder: each setter changes this info and returns it.
package com.zentaria.model.applapi;

import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class VariableInfo {
	private String description, group;
	private IPhysicalQuantity id;
	private boolean hide, announce = true, plot = true;
	private int order;

	public VariableInfo() {
	}

	public VariableInfo(int order) {
		this.order = order;
	}

	public static VariableInfo xmesh(PhysicsFeature f) {
		return new VariableInfo();
	}

	/** The information of the constraint on a variable. */
	public static VariableInfo constraint(String variable, PhysicsFeature f) {
		return new VariableInfo().description("constraint on " + variable);
	}

	private VariableInfo copy() {
		return this;
	}

	public VariableInfo rightHandSide(boolean rhs) {
		return this;
	}

	public VariableInfo announce(String how) {
		return this;
	}

	public VariableInfo description(String d) {
		VariableInfo c = copy();
		c.description = d;
		return c;
	}

	public VariableInfo group(String g) {
		VariableInfo c = copy();
		c.group = g;
		return c;
	}

	public VariableInfo id(IPhysicalQuantity q) {
		VariableInfo c = copy();
		c.id = q;
		return c;
	}

	public VariableInfo setHide(boolean h) {
		VariableInfo c = copy();
		c.hide = h;
		return c;
	}

	public VariableInfo announce(boolean a) {
		VariableInfo c = copy();
		c.announce = a;
		return c;
	}

	public VariableInfo doPlot(boolean p) {
		VariableInfo c = copy();
		c.plot = p;
		return c;
	}

	public String getDescription() {
		return description;
	}

	public boolean isHidden() {
		return hide;
	}

	@Override
	public String toString() {
		return (description == null ? "" : description) + (group == null ? "" : ", " + group) + (id == null ? "" : ", " + id) + (hide ? ", hidden" : "");
	}

	/** Whether the definition adds to others on the same entities; only the solver uses it. */
	public VariableInfo add(boolean add) {
		return this;
	}

	/** Whether a pair's term maps the source side to the destination side; only the solver uses it. */
	public VariableInfo src2dst(boolean map) {
		return this;
	}
}
