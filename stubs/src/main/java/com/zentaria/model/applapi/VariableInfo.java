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

	public VariableInfo rightHandSide(boolean rhs) {
		return this;
	}

	/** Whether the definition adds to others of the same variable. */
	public VariableInfo add(boolean add) {
		return this;
	}

	public VariableInfo announce(String how) {
		return this;
	}

	public VariableInfo description(String d) {
		this.description = d;
		return this;
	}

	public VariableInfo group(String g) {
		this.group = g;
		return this;
	}

	public VariableInfo id(IPhysicalQuantity q) {
		this.id = q;
		return this;
	}

	public VariableInfo setHide(boolean h) {
		this.hide = h;
		return this;
	}

	public VariableInfo announce(boolean a) {
		this.announce = a;
		return this;
	}

	public VariableInfo doPlot(boolean p) {
		this.plot = p;
		return this;
	}

	/** Whether a weak term is assembled only where a condition holds. */
	public VariableInfo useConditional(boolean conditional) {
		return this;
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
}
