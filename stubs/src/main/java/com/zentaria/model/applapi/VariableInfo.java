// Stand-in for the host program's API: what the model records with a variable: description, quantity, group, flags.
// Each setter returns a changed copy, so one base info can serve several variables.
package com.zentaria.model.applapi;

import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class VariableInfo implements Cloneable {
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

	private VariableInfo copy() {
		try {
			return (VariableInfo) clone();
		} catch (CloneNotSupportedException ex) {
			throw new IllegalStateException(ex);
		}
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
}
