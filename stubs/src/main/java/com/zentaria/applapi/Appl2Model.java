// Stand-in for the host program's API: the model builder a feature writes into. It records each variable, dependent variable,
// constraint and weak term with its selection, and gives a variable's name tensor back when it is read.
package com.zentaria.applapi;

import com.zentaria.applapi.util.ap;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.applapi.variables.TensorExpr;
import com.zentaria.applapi.variables.VariableDB;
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

	private final ContextBase app;
	private final AnalysisID study;
	private final List<Record> records = new ArrayList<>();

	public Appl2Model(ContextBase app, AnalysisID study) {
		this.app = app;
		this.study = study;
	}

	public List<Record> records() {
		return records;
	}

	/** Records each entry of var as defined by the matching entry of expr. */
	public void record(String kind, k var, k expr, Selection sel, Object info) {
		if (var == null) return;
		String[] names = var.expressions(new int[0]), values = expr == null ? null : expr.expressions(new int[0]);
		for (int n = 0; n < names.length; n++)
			if (!names[n].equals("0"))
				records.add(new Record(kind, names[n], values == null ? null : values[values.length == 1 ? 0 : n], sel, info));
	}

	public ContextBase getApp() {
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
	/** A variable of the interface by its registry entry; the host's API variables go by their own names. */
	public h variable(VariableDataBase v) {
		if (v instanceof VariableDB.ApiVar) return h.of(new TensorExpr(getSpaces(), null, v.descr(), v.size()));
		return h.of(new TensorExpr(getSpaces(), new ModelVarNaming(this), v.name(), v.size()));
	}

	public h getVariable(VariableDataBase v) {
		return variable(v);
	}

	public h getApiVar(VariableDataBase v) {
		return variable(v);
	}

	public h getVar(VariableDataBase v) {
		return variable(v);
	}

	public h getField(PhysicalQuantityID q, String[] suffixes) {
		return a(q, suffixes);
	}

	public h getFeatureVariable(String name, PhysicsFeature f) {
		return a(name, f);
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

	/**
	 * Defines the interface's variable v on the feature's selection from the feature's input for it:
	 * the material's property when the feature takes it from the material, else the value given.
	 */
	public h a(VariableDataBase v, PhysicsFeature f, VarAssign[] how) {
		h var = variable(v);
		String[][] value = f.getParamValue(v.name()).getMatrix(v.size());
		k input = value.length * value[0].length == 1 ? new TensorExpr(value[0][0]) : new TensorExpr(getSpaces(), null, value);
		if (f.getString(v.matName()).equals(SettingsBase.FROM_MATERIAL)) input = new TensorExpr("mat1.def." + v.name());
		record("variable", var, input, f.selection(), v.descr());
		return var;
	}

	public h a(VariableDataBase v, PhysicsFeature f, VariableInfo info) {
		return a(v, f, new VarAssign[0]);
	}

	public h b(VariableDataBase v, PhysicsFeature f, VarAssign[] how) {
		return a(v, f, how);
	}

	/** The feature's input by parameter name, defined on the feature's selection and read back. */
	public h a(String name, PhysicsFeature f) {
		String[][] value = f.getParamValue(name).getMatrix(null);
		int n = value.length * value[0].length;
		h var = h.of(new TensorExpr(getSpaces(), new ModelVarNaming(this).prefix(f.tag() + "."), name, n == 1 ? k.SCALAR : new int[] {n, 1}));
		record("variable", var, n == 1 ? new TensorExpr(value[0][0]) : new TensorExpr(getSpaces(), null, value), f.selection(), null);
		return var;
	}

	public h a(String name, PhysicsFeature f, VariableInfo info) {
		return a(name, f);
	}

	public void addVariable(String name, PhysicsFeature f, VariableInfo info) {
		a(name, f);
	}

	public h a(VariableDataBase v, k expr, Selection sel, VariableInfo info) {
		return a(v, expr, sel, new VarAssign[0]);
	}

	/** Defines v everywhere (a global variable). */
	public h a(VariableDataBase v, k expr, VariableInfo info) {
		return a(v, expr, new Selection("global", 0), new VarAssign[0]);
	}

	public h a(VariableDataBase v, k expr, VarAssign... how) {
		return a(v, expr, new Selection("global", 0), how);
	}

	// ---- constraints and weak terms ----
	public void b(k constraint, Selection sel, VariableInfo info) {
		record("constraint 0 =", constraint, null, sel, info);
	}

	public void addConstraint(k constraint, Selection sel, VariableInfo info) {
		b(constraint, sel, info);
	}

	/** Adds a weak term, integrated over the selection in the given space. */
	public void a(k weak, Selection sel, ap space) {
		record("weak", weak, null, sel, null);
	}

	public void a(k weak, Selection sel, boolean[] flags) {
		record("weak", weak, null, sel, null);
	}

	public void addWeak(k weak, Selection sel, boolean[] flags) {
		a(weak, sel, flags);
	}

	public void addWeakContribution(k weak, Selection sel, boolean[] flags) {
		a(weak, sel, flags);
	}

	/** Defines v by expr on the selection and returns the variable. */
	public h a(VariableDataBase v, k expr, Selection sel, VarAssign... how) {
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

	/** The default information of a variable this interface defines. */
	public VariableInfo f() {
		return new VariableInfo();
	}

	public VariableInfo defaultVarInfo() {
		return f();
	}

	public DefinitionOptions newDefinitionOptions() {
		return new DefinitionOptions(this);
	}

	/** The spaces the weak form is assembled in. */
	public ap[] k() {
		return new ap[] {getSpaces()};
	}

	public ap getDimension() {
		return getSpaces();
	}

	public FrameType getGeometry() {
		return FrameType.material;
	}

	/** The scope of dependent variables: they live at the root. */
	public String r() {
		return "";
	}

	/** The discretization order of a field. */
	public int a(String field) {
		return getShapeOrder();
	}

	public VariableInfo a(int order) {
		return dependentVarInfo(order);
	}

	public FrameType i() {
		return app.getSelectedFrameType();
	}

	/** The space that derivatives are taken in. */
	public ap j() {
		return getSpaces();
	}

	// ---- the readable forms the pressure-acoustics code uses ----
	public boolean isAnalysis(AnalysisID[] kinds) {
		return a(kinds);
	}

	public boolean hasAnalysis(AnalysisID[] kinds) {
		return a(kinds);
	}

	public boolean a(AnalysisID kind) {
		return a(new AnalysisID[] {kind});
	}

	public h define(VariableDataBase v, k expr, Selection sel, VarAssign[] how) {
		return a(v, expr, sel, how);
	}

	public h define(VariableDataBase v, k expr, Selection sel, VariableInfo info) {
		return a(v, expr, sel, info);
	}

	public h defineVariable(VariableDataBase v, k expr, Selection sel, VariableInfo info) {
		return a(v, expr, sel, info);
	}

	public h assignVariable(VariableDataBase v, k expr, Selection sel, VarAssign[] how) {
		return a(v, expr, sel, how);
	}

	/** Defines the component of v along one axis of the frame, from the matching entry of expr. */
	public h defineComponent(VariableDataBase v, k expr, Selection sel, com.zentaria.applapi.util.Frame axis, VariableInfo info) {
		String[] names = variable(v).expressions(new int[0]), values = expr.expressions(new int[0]);
		int n = Math.max(axis.axis(), 0);
		h component = h.of(new TensorExpr(names[Math.min(n, names.length - 1)]));
		record("variable", component, new TensorExpr(values[Math.min(n, values.length - 1)]), sel, info == null || info.getDescription() == null ? v.descr() : info);
		return component;
	}

	public h apiVariable(VariableDataBase v) {
		return variable(v);
	}

	public h dependentVariable(PhysicalQuantityID q, String[] suffixes) {
		return a(q, suffixes);
	}

	/** A feature input read by parameter name (see a(String, PhysicsFeature)). */
	public h property(String name, PhysicsFeature f) {
		return a(name, f);
	}

	public h parameter(String name, PhysicsFeature f) {
		return a(name, f);
	}

	public h defineProperty(String name, PhysicsFeature f, VariableInfo info) {
		return a(name, f);
	}

	public h defineFromParameter(String name, PhysicsFeature f, VariableInfo info) {
		return a(name, f);
	}

	public void addWeak(k weak, Selection sel, ap space) {
		a(weak, sel, space);
	}

	public void addWeakWithFlags(k weak, Selection sel, boolean[] flags) {
		a(weak, sel, flags);
	}

	public VariableInfo variableInfo() {
		return f();
	}

	public VariableInfo newVariableInfo() {
		return f();
	}

	/** The frame the interface's variables are written in. */
	public com.zentaria.applapi.util.Frame frame() {
		ap s = getSpaces();
		return new com.zentaria.applapi.util.Frame(s.getCoordNames(), s.getType());
	}

	public com.zentaria.applapi.util.Frame[] frameAxes() {
		return frame().axes();
	}

	public com.zentaria.applapi.util.EquationFrame[] equationFrames() {
		ap s = getSpaces();
		return new com.zentaria.applapi.util.EquationFrame[] {new com.zentaria.applapi.util.EquationFrame(s.getCoordNames(), s.getType())};
	}

	public FrameType geometry() {
		return i();
	}

	public FrameType currentGeometry() {
		return i();
	}

	// ---- more readable forms (pressure-acoustics features) ----
	public FrameType frameType() {
		return i();
	}

	public ap sdim() {
		return getSpaces();
	}

	public FrameType currentFrame() {
		return i();
	}

	public FrameType baseFrame() {
		return getGeometry();
	}

	public com.zentaria.applapi.util.FrameSpec frame(FrameType type) {
		return new com.zentaria.applapi.util.FrameSpec(app.getFrame(type));
	}

	/** The information of a term mapped from one frame to another. */
	public VariableInfo frameMapping(FrameType from, FrameType to) {
		return f();
	}

	public h quantity(PhysicalQuantityID q, String[] suffixes) {
		return a(q, suffixes);
	}

	public h getQuantityVariable(PhysicalQuantityID q, String[] suffixes) {
		return a(q, suffixes);
	}

	public h getApiVariable(VariableDataBase v) {
		return variable(v);
	}

	public h getFeatureVar(String name, PhysicsFeature f) {
		return a(name, f);
	}

	public VariableInfo variableOptions() {
		return f();
	}

	public VariableInfo getVariableInfo() {
		return f();
	}

	public StudyFeature getStudyFeature() {
		return o();
	}

	public h defineVar(VariableDataBase v, k expr, VarAssign... how) {
		return a(v, expr, how);
	}

	public h defineVarWithInfo(VariableDataBase v, k expr, VariableInfo info) {
		return a(v, expr, info);
	}

	public h defineVariable(VariableDataBase v, k expr, Selection sel, VarAssign[] how) {
		return a(v, expr, sel, how);
	}

	/** Defines a variable of the registry entry under the name given. */
	public h defineNamedVariable(com.zentaria.applapi.util.NamedVariable v, k expr, Selection sel, VarAssign[] how) {
		h var = h.of(new TensorExpr(getScopePrefix() + v.getName()));
		record("variable", var, expr, sel, v.getVariable().descr());
		return var;
	}

	/** A weak term on the selection. */
	public void a(k weak, Selection sel) {
		record("weak", weak, null, sel, null);
	}

	public void addContribution(k weak, Selection sel, VariableInfo info) {
		record("weak", weak, null, sel, info);
	}

	/** The entities the interface is active on. */
	public Selection domainSelection() {
		return getPhysics().selection();
	}

	public com.zentaria.applapi.variables.Discretization discretization() {
		return new com.zentaria.applapi.variables.Discretization();
	}

	/** The tag of the interface's field. */
	public String fieldTag() {
		return getPhysics().tag();
	}

	public VariableInfo varOptions() {
		return f();
	}
}
