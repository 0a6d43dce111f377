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
	private boolean rhs, add, noEval, mul, slit, constrVar;
	private String unit;
	private String[] descriptions;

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

	/** A separate copy: changing it leaves this info as it is. */
	public VariableInfo copy() {
		VariableInfo c = new VariableInfo(order);
		c.description = description;
		c.group = group;
		c.id = id;
		c.hide = hide;
		c.announce = announce;
		c.plot = plot;
		c.rhs = rhs;
		c.add = add;
		c.noEval = noEval;
		c.mul = mul;
		c.slit = slit;
		c.constrVar = constrVar;
		c.unit = unit;
		c.descriptions = descriptions;
		return c;
	}

	public VariableInfo rightHandSide(boolean rhs) {
		this.rhs = rhs;
		return this;
	}

	public VariableInfo announce(String how) {
		return this;
	}

	public VariableInfo description(String d) {
		VariableInfo c = this;
		c.description = d;
		return c;
	}

	public VariableInfo group(String g) {
		VariableInfo c = this;
		c.group = g;
		return c;
	}

	public VariableInfo id(IPhysicalQuantity q) {
		VariableInfo c = this;
		c.id = q;
		return c;
	}

	public VariableInfo setHide(boolean h) {
		VariableInfo c = this;
		c.hide = h;
		return c;
	}

	public VariableInfo announce(boolean a) {
		VariableInfo c = this;
		c.announce = a;
		return c;
	}

	public VariableInfo doPlot(boolean p) {
		VariableInfo c = this;
		c.plot = p;
		return c;
	}

	/** Whether the definition adds to an earlier one of the same variable. */
	public VariableInfo add(boolean add) {
		this.add = add;
		return this;
	}

	/** Whether the definition multiplies an earlier one of the same variable. */
	public VariableInfo mul(boolean mul) {
		this.mul = mul;
		return this;
	}

	public VariableInfo addPublicTimeDerivatives(boolean add) {
		return this;
	}

	public VariableInfo noEval(boolean noEval) {
		this.noEval = noEval;
		return this;
	}

	/** Whether a weak term is assembled only where a condition holds. */
	public VariableInfo useConditional(boolean conditional) {
		return this;
	}

	public boolean isAdd() {
		return add;
	}

	public boolean isMul() {
		return mul;
	}

	public boolean isRightHandSide() {
		return rhs;
	}

	public String getDescription() {
		return description;
	}

	public boolean isHidden() {
		return hide;
	}

	@Override
	public String toString() {
		return (description == null ? "" : description) + (group == null ? "" : ", " + group) + (id == null ? "" : ", " + id) + (hide ? ", hidden" : "") + (slit ? ", slit" : "") + (unit == null ? "" : ", " + unit) + (constrVar ? ", constraint variable" : "");
	}

	/** Whether a pair's term maps the source side to the destination side; only the solver uses it. */
	public VariableInfo src2dst(boolean map) {
		return this;
	}

	/** The information of a dependent variable with the given shape functions. */
	public static VariableInfo shape(String shape, PhysicsFeature f) {
		return new VariableInfo();
	}

	// ---- rigid connectors ----
	/** The unit the variable's value is given in. */
	public VariableInfo unit(String unit) {
		this.unit = unit;
		return this;
	}

	/** The descriptions of the variable's components. */
	public VariableInfo descriptions(String[] descriptions) {
		this.descriptions = descriptions;
		return this;
	}

	/** A degree of freedom that is a constraint's multiplier. */
	public VariableInfo isConstrVar(boolean constrVar) {
		this.constrVar = constrVar;
		return this;
	}

	/** A dependent variable that may jump across the interior boundaries of its selection (a slit). */
	public VariableInfo useSlit(boolean slit) {
		this.slit = slit;
		return this;
	}

	/** Whether the variable is a sum over the selection (as a reaction force is); only the solver uses it. */
	public VariableInfo useSum(boolean sum) {
		return this;
	}

	/** How the definition combines with an earlier one of the same variable: "*" multiplies, "+" adds. */
	public VariableInfo operator(String op) {
		if (op.equals("*")) mul = true;
		if (op.equals("+")) add = true;
		return this;
	}
}
