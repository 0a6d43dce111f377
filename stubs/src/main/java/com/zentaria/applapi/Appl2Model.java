// Stand-in for the host program's API: the model builder a feature writes into. It records each variable, dependent variable,
// constraint and weak term with its selection, and gives a variable's name tensor back when it is read.
package com.zentaria.applapi;

import com.zentaria.applapi.util.ap;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.applapi.variables.TensorExpr;
import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Frame;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ParamSpec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Appl2Model {
	/** How a variable is assigned. */
	public enum VarAssign {
		a, d, f, initial, COMPLEX, Default, GLOBAL, NO_PLOT, OVERRIDE, Overwrite, PLOT, POSITIVE, STATE
	}

	/** One line of the generated model. */
	public static class Record {
		public final String kind, name, expr, selection, info;

		Record(String kind, String name, String expr, Selection selection, Object info) {
			this.kind = kind;
			this.name = name;
			this.expr = expr;
			this.selection = String.valueOf(selection);
			this.info = info == null ? "" : info.toString();
		}

		@Override
		public String toString() {
			return (kind.equals("variable") ? "" : kind + " ") + name + (expr == null ? "" : " = " + expr) + "  [" + selection + "]" + (info.isEmpty() ? "" : " (" + info + ")");
		}
	}

	private final e app;
	private final AnalysisID study;
	private final List<Record> records = new ArrayList<>();

	public Appl2Model(e app, AnalysisID study) {
		this.app = app;
		this.study = study;
	}

	public List<Record> records() {
		return records;
	}

	/** Records each entry of var as defined by the matching entry of expr. */
	public void record(String kind, k var, k expr, Selection sel, Object info) {
		String[] names = var.expressions(new int[0]), values = expr == null ? null : expr.expressions(new int[0]);
		for (int n = 0; n < names.length; n++)
			if (!names[n].equals("0"))
				records.add(new Record(kind, names[n], values == null ? null : values[values.length == 1 ? 0 : n], sel, info));
	}

	public e getApp() {
		return app;
	}

	public Physics getPhysics() {
		return app.getModelApplMode();
	}

	public Model getModel() {
		return app.getModel();
	}

	public String getScope() {
		return getScopePrefix();
	}

	public String getScopePrefix() {
		return app.getModelApplMode().scopeDot();
	}

	public FrameType getFrame() {
		return i();
	}

	public ap getSpaces() {
		return app.getSDim(i());
	}

	public int getShapeOrder() {
		return 2;
	}

	public int getIntegrationOrder() {
		return 4;
	}

	// ---- reading variables ----
	public h variable(VariableDataBase v) {
		return h.of(new TensorExpr(getSpaces(), new ModelVarNaming(this), v.name(), v.size()));
	}

	public h a(VariableDataBase v) {
		return variable(v);
	}

	public h b(String name) {
		return h.of(new TensorExpr(name));
	}

	/** The dependent variable of a quantity, with the given name suffixes. */
	public h a(PhysicalQuantityID q, String[] suffixes) {
		String[] names = DepVarUtil.depVarNames(app, q);
		String[][] v = new String[names.length][1];
		for (int n = 0; n < names.length; n++) v[n][0] = names[n] + String.join("", suffixes);
		return h.of(new TensorExpr(getSpaces(), null, v));
	}

	/** The feature's input for v, defined on the feature's selection and read back as a variable. */
	public h a(VariableDataBase v, PhysicsFeature f, VarAssign[] how) {
		h var = h.of(new TensorExpr(getSpaces(), new ModelVarNaming(this).prefix(f.tag() + "."), v.name(), v.size()));
		String[][] value = f.getParamValue(v.name()).getMatrix(v.size());
		k input = value.length * value[0].length == 1 ? new TensorExpr(value[0][0]) : new TensorExpr(getSpaces(), null, value);
		record("variable", var, input, f.selection(), v.descr());
		return var;
	}

	public h b(VariableDataBase v, PhysicsFeature f, VarAssign[] how) {
		return a(v, f, how);
	}

	/** Defines v by expr on the selection and returns the variable. */
	public h a(VariableDataBase v, k expr, Selection sel, VarAssign[] how) {
		h var = variable(v);
		record("variable", var, expr, sel, v.descr());
		return var;
	}

	public h defineVariable(VariableDataBase v, String group, k expr, Selection sel, int order, Frame frame, VarAssign[] how) {
		h var = h.of(new TensorExpr(getSpaces(), new ModelVarNaming(this).tag(group.replaceFirst("^_", "")), v.name(), v.size()));
		record("variable", var, expr, sel, v.descr());
		return var;
	}

	public void addVariable(VariableDataBase v, k expr, Selection sel, VariableInfo info) {
		record("variable", variable(v), expr, sel, info);
	}

	public h paramExpr(String name, PhysicsFeature f) {
		String[][] value = f.getParamValue(name).getMatrix(null);
		return h.of(value.length * value[0].length == 1 ? new TensorExpr(value[0][0]) : new TensorExpr(getSpaces(), null, value));
	}

	public VariableInfo infoFor(ParamSpec spec, VariableInfo info) {
		return spec == null || spec.getDescr() == null ? info : info.description(spec.getDescr());
	}

	public String tagOf(VariableDataBase v) {
		return null;
	}

	public VariableInfo defaultInfo() {
		return new VariableInfo();
	}

	public VariableInfo dependentVarInfo(int order) {
		return new VariableInfo(order);
	}

	public void addDependentVar(FieldVariable v, Selection sel, VariableInfo info) {
		record("dependent", v, null, sel, info);
		DepVarUtil.add(app, v);
	}

	public Variables variables() {
		return new Variables();
	}

	/** The model's variable list. */
	public class Variables {
		public void define(k var, k expr, Selection sel, VariableInfo info) {
			record("variable", var, expr, sel, info);
		}

		public void define(String name, k var, k expr, Selection sel, VariableInfo info) {
			record("variable", var, expr, sel, info);
		}
	}

	// ---- the study ----
	public boolean a(AnalysisID[] kinds) {
		return study != null && Arrays.asList(kinds).contains(study);
	}

	public StudyFeature o() {
		return study == null ? null : new StudyFeature("std1", study);
	}

	public int e() {
		return i().ordinal();
	}

	public VarAssign[] f() {
		return new VarAssign[] {VarAssign.f};
	}

	public FrameType i() {
		return app.getSelectedFrameType();
	}

	/** The space that derivatives are taken in. */
	public ap j() {
		return getSpaces();
	}
}
