// Stand-in for the host program's API: the model builder a feature writes into. It records each variable, dependent variable,
// constraint and weak term with its selection, and gives a variable's name tensor back when it is read.
package com.zentaria.applapi;

import com.zentaria.applapi.util.ap;
import com.zentaria.applapi.util.CoordinateSystem;
import com.zentaria.applapi.util.FixedSpaceDim;
import com.zentaria.applapi.util.SpaceDim;
import com.zentaria.applapi.util.ApplFrame;
import com.zentaria.applapi.util.InputDefinition;
import com.zentaria.applapi.util.PropertyDescriptor;
import com.zentaria.applapi.variables.DependentVariable;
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
import com.zentaria.model.internal.Init;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.Ode;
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
		private final boolean add, mul;
		private boolean byDefault;

		Record(String kind, String name, String expr, Selection selection, Object info) {
			this.kind = kind;
			this.name = name;
			this.expr = expr;
			this.selection = String.valueOf(selection);
			this.info = info == null ? "" : info.toString();
			this.add = info instanceof VariableInfo && ((VariableInfo) info).isAdd();
			this.mul = info instanceof VariableInfo && ((VariableInfo) info).isMul();
		}

		@Override
		public String toString() {
			return (kind.equals("variable") ? "" : kind + " ") + name + (expr == null ? "" : (add ? " += " : mul ? " *= " : " = ") + expr) + "  [" + selection + "]" + (info.isEmpty() ? "" : " (" + info + ")");
		}
	}

	private final ContextBase app;
	private final AnalysisID study;
	private final List<Record> records = new ArrayList<>();
	private final List<Init> inits = new ArrayList<>();

	public Appl2Model(ContextBase app, AnalysisID study) {
		this.app = app;
		this.study = study;
	}

	public List<Record> records() {
		for (Init init : inits)
			init.values().forEach((name, value) -> records.add(new Record("init", name, value, init.getSelection(), null)));
		inits.clear();
		return records;
	}

	/** Records each entry of var as defined by the matching entry of expr; a name in the root scope (root.solid.epX) is the name itself. */
	public void record(String kind, k var, k expr, Selection sel, Object info) {
		if (var == null) return;
		if (kind.equals("variable")) namers.put(var.nameLike(expr).getName(), var);
		String[] names = var.expressions(new int[0]), values = expr == null ? null : expr.expressions(new int[0]);
		if (kind.equals("variable") && values != null) values = mirrored(var.dims(), values);
		for (String text : values != null ? values : names) normal(text, sel);
		java.util.Set<String> seen = new java.util.HashSet<>();
		for (int n = 0; n < names.length; n++)
			if (!names[n].equals("0") && (seen.add(names[n]) || !kind.equals("variable")))
				records.add(new Record(kind, names[n].startsWith("root.") ? names[n].substring(5) : names[n], values == null ? null : values[values.length == 1 ? 0 : n], sel, info));
	}

	/** The interface's normal (scope.nx, ...) is the host's: it is defined from the normal (nx, ...) on a selection that reads it. */
	private void normal(String text, Selection sel) {
		for (String c : app.getSDim(FrameType.spatial).getCoordNames()) {
			String n = getScopePrefix() + VariableDB.ApiVar.a.name() + c;
			if (java.util.regex.Pattern.compile("(?<![\\w.])" + java.util.regex.Pattern.quote(n) + "(?!\\w)").matcher(text).find()
					&& records.stream().noneMatch(r -> r.name.equals(n) && r.selection.equals(String.valueOf(sel))))
				records.add(new Record("variable", n, VariableDB.ApiVar.a.name() + c, sel, VariableDB.ApiVar.a.descr()));
		}
	}

	/** A square matrix given by one triangle (the other all 0) is a symmetric matrix: the other triangle reads its mirror. */
	private static String[] mirrored(int[] shape, String[] values) {
		int n = shape.length == 2 && shape[0] == shape[1] ? shape[0] : 0;
		if (n < 2 || values.length != n * n) return values;
		boolean lower = false, upper = false;
		for (int r = 0; r < n; r++)
			for (int c = 0; c < r; c++) {
				lower |= !values[r * n + c].equals("0");
				upper |= !values[c * n + r].equals("0");
			}
		if (lower == upper) return values;
		String[] v = values.clone();
		for (int r = 0; r < n; r++)
			for (int c = 0; c < r; c++)
				if (lower) v[c * n + r] = v[r * n + c];
				else v[r * n + c] = v[c * n + r];
		return v;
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

	/** The space set for the variables defined next (shell frames); null gives the model's frame again. */
	private ap frameDim;

	public void setFrameDim(ap space) {
		frameDim = space;
	}

	public ap getSpaces() {
		if (frameDim != null) return frameDim;
		return space != null ? space : app.getSDim(i());
	}

	/** The space terms are assembled in, when a part sets one (null: the interface's). */
	private com.zentaria.applapi.util.SDim space;

	public void setSDim(com.zentaria.applapi.util.SDim s) {
		space = s;
	}

	public com.zentaria.applapi.util.SDim[] getSDims() {
		return new com.zentaria.applapi.util.SDim[] {getSDim()};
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
		return readLike(h.of(new TensorExpr(getSpaces(), new ModelVarNaming(this), v.name(), v.size())));
	}

	/** The variables defined so far by name, each named as its definition names it (see k.nameLike). */
	private final java.util.Map<String, k> namers = new java.util.HashMap<>();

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
		return parameterOf(name, f);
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

	/** The feature's input by parameter name, defined as the interface's variable on the feature's selection and read back. */
	public h a(String name, PhysicsFeature f) {
		return input(name, f, new ModelVarNaming(this), null);
	}

	/** The feature's parameter read in the feature's own scope (<tag>.name), defined on its selection. */
	private h parameterOf(String name, PhysicsFeature f) {
		return input(name, f, new ModelVarNaming(this).prefix(f.tag() + "."), null);
	}

	/** Defines the variable from the feature's value, as the info says (+= where it adds to others). */
	private h input(String name, PhysicsFeature f, b_2 naming, VariableInfo info) {
		String[][] value = f.getParamValue(name).getMatrix(null);
		int n = value.length * value[0].length;
		h var = h.of(new TensorExpr(getSpaces(), naming, name, n == 1 ? k.SCALAR : new int[] {value.length, value[0].length}));
		record("variable", var, n == 1 ? new TensorExpr(value[0][0]) : new TensorExpr(getSpaces(), null, value), f.selection(), info);
		return var;
	}

	public h a(String name, PhysicsFeature f, VariableInfo info) {
		return input(name, f, new ModelVarNaming(this), info);
	}

	public void addVariable(String name, PhysicsFeature f, VariableInfo info) {
		a(name, f, info);
	}

	public h a(VariableDataBase v, k expr, Selection sel, VariableInfo info) {
		return info == null ? a(v, expr, sel, new VarAssign[0]) : define(v, expr, sel, info);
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

	/** Defines v by expr on the selection and returns the variable; a default (VarAssign.Default) holds where nothing else assigns v. */
	public h a(VariableDataBase v, k expr, Selection sel, VarAssign... how) {
		h var = variable(v);
		int from = records.size();
		record("variable", var, expr, sel, v.descr());
		if (Arrays.asList(how).contains(VarAssign.Default))
			for (Record r : records.subList(from, records.size())) r.byDefault = true;
		return var;
	}

	/** Whether the record is a default that another assignment of the same name replaces. */
	public boolean replaced(Record r) {
		return r.byDefault && records.stream().anyMatch(o -> !o.byDefault && !o.add && o.kind.equals(r.kind) && o.name.equals(r.name));
	}

	/** Defines v by expr on the selection; with info.add the definition adds to an earlier one. */
	public h define(VariableDataBase v, k expr, Selection sel, VariableInfo info) {
		h var = variable(v);
		record("variable", var, expr, sel, info.getDescription() != null ? info : info.copy().description(v.descr()));
		return var;
	}

	public h defineVariable(VariableDataBase v, k expr, Selection sel, VarAssign[] how) {
		return a(v, expr, sel, how);
	}

	/** A variable of the feature, by name, in the feature's scope; a parameter the feature declares defines it on its selection. */
	public h featureVariable(String name, PhysicsFeature f) {
		String[][] value = f.hasParam(name) ? f.getParamValue(name).getMatrix(null) : new String[][] {{"0"}};
		int[] shape = value.length * value[0].length == 1 ? k.SCALAR : new int[] {value.length, value[0].length};
		h var = h.of(new TensorExpr(getSpaces(), new ModelVarNaming(this).prefix(getScopePrefix() + f.tag() + "."), name, shape));
		if (f.hasParam(name)) record("variable", var, shape == k.SCALAR ? new TensorExpr(value[0][0]) : new TensorExpr(getSpaces(), null, value), f.selection(), null);
		return var;
	}

	public h defineVariable(VariableDataBase v, String group, k expr, Selection sel, int order, Frame frame, VarAssign[] how) {
		h var = h.of(new TensorExpr(getSpaces(), new ModelVarNaming(this).tag(group.replaceFirst("^_", "")), v.name(), v.size()));
		record("variable", var, expr, sel, v.descr());
		return var;
	}

	public h addVariable(VariableDataBase v, k expr, Selection sel, VariableInfo info) {
		return define(v, expr, sel, info);
	}

	/** Defines the input's variable from the material, or from the value the user gives. */
	public h addInput(InputDefinition input, PhysicsFeature f, VariableInfo info) {
		return property(input.getVariable(), "def", f, info);
	}

	public h defineProperty(PropertyDescriptor property, PhysicsFeature f, VariableInfo info) {
		return property(property.getVariable(), property.getGroup(), f, info);
	}

	public h addFeatureVariable(PropertyDescriptor property, PhysicsFeature f, VariableInfo info) {
		return defineProperty(property, f, info);
	}

	/** Defines the variable from the material, or from the value the user gives. */
	public h addMaterialVariable(VariableDataBase v, PhysicsFeature f, VarAssign[] how) {
		return property(v, "def", f, defaultInfo());
	}

	public VariableInfo varInfo() {
		return variableInfo();
	}

	/** The bases weak terms are assembled in: the interface's space. */
	public com.zentaria.applapi.util.CoordinateBasis[] getBases() {
		return new com.zentaria.applapi.util.CoordinateBasis[] {(com.zentaria.applapi.util.CoordinateBasis) getSpaces()};
	}

	public void addWeakContribution(k weak, Selection sel, com.zentaria.applapi.util.CoordinateBasis basis) {
		addWeak(weak, sel, basis);
	}

	/** The variable v with a suffix after its components, on the selection. */
	public h getVariable(VariableDataBase v, String suffix, Selection sel) {
		return variableRef(v, suffix, sel);
	}

	/** The time step of the weak form's time derivatives: the solver's time variable. */
	public h getTimeExpression() {
		return h.of(new TensorExpr("timestep"));
	}

	/** The shape function family of the interface's fields. */
	public String getShapeFunction() {
		return "shlag";
	}

	public int getOrder() {
		return getShapeOrder();
	}

	public VariableInfo variableInfo(int order) {
		return new VariableInfo(order);
	}

	public void addFieldVariable(FieldVariable v, Selection sel, VariableInfo info) {
		addDependentVar(v, sel, info);
	}

	/** The suffix the interface puts after the variable's name. */
	public String suffixFor(VariableDataBase v) {
		return variableSuffix(v);
	}

	/** The info of a variable of that spec: the given info (the spec adds nothing the stand-in prints). */
	public VariableInfo resolveInfo(com.zentaria.model.param.ParamSpec spec, VariableInfo info) {
		return info.copy();
	}

	public h addMaterialProperty(PropertyDescriptor property, PhysicsFeature f, VariableInfo info) {
		return defineProperty(property, f, info);
	}

	public h defineVariable(PropertyDescriptor property, PhysicsFeature f, VariableInfo info) {
		return defineProperty(property, f, info);
	}

	/** Defines the variable of the feature's parameter of that name (its value, or the material's). */
	public h defineMaterialParam(String name, PhysicsFeature f, VariableInfo info) {
		h var = h.of(new TensorExpr(getSpaces(), new ModelVarNaming(this), name, k.SCALAR));
		record("variable", var, featureVariable(name, f), f.selection(), info.getDescription() != null ? info : info.copy().description(name));
		return var;
	}

	/**
	 * The interface's variable of the feature's property of that name: read back where a part defined it already,
	 * else defined from the material (in its numbered axes), or from the value the user gives.
	 */
	public h materialParam(String name, PhysicsFeature f, VariableInfo info) {
		k defined = namers.get(new TensorExpr(getSpaces(), new ModelVarNaming(this), name, k.SCALAR).getName());
		if (defined != null) return h.of(defined);
		String[][] value = f.hasParam(name) ? f.getParamValue(name).getMatrix(null) : new String[][] {{"0"}};
		int[] shape = value.length * value[0].length == 1 ? k.SCALAR : new int[] {value.length, value[0].length};
		h var = h.of(new TensorExpr(getSpaces(), new ModelVarNaming(this), name, shape));
		k input = new TensorExpr(new FixedSpaceDim(shape[0]), new p("mat1.def."), name, shape);
		if (!f.getString(name + "_mat").equals(SettingsBase.FROM_MATERIAL)) input = shape == k.SCALAR ? new TensorExpr(value[0][0]) : new TensorExpr(new FixedSpaceDim(shape[0]), null, value);
		record("variable", var, input, f.selection(), info.getDescription() != null ? info : info.copy().description(name));
		return var;
	}

	/** The information of a variable with that many components in the frame. */
	public VariableInfo createVariableInfo(int components, FrameType frame) {
		return new VariableInfo();
	}

	public h materialVariable(PropertyDescriptor property, PhysicsFeature f, VariableInfo info) {
		return defineProperty(property, f, info);
	}

	/** The feature's model input of a quantity (its name as ModelInputUtil gives it). */
	public h inputVariable(PropertyDescriptor input, PhysicsFeature f) {
		return featureExpr(com.zentaria.applapi.util.ModelInputUtil.inputName(f, input.getQuantity(), new String[0]), f);
	}

	public void setFrameDim(com.zentaria.applapi.util.FrameDim dim) {
		setSDim(dim);
	}

	public VariableInfo newInfo() {
		return newVariableInfo();
	}

	/** The material's expression of the property, without defining a variable. */
	public h propertyExpression(PropertyDescriptor property, PhysicsFeature f) {
		String name = property.getVariable() != null ? property.getVariable().name() : property.getQuantity().fieldName();
		return h.of(new TensorExpr("mat1." + property.getGroup() + "." + name));
	}

	private h property(VariableDataBase v, String group, PhysicsFeature f, VariableInfo info) {
		f.setDefault(v.matName(), SettingsBase.FROM_MATERIAL);
		h var = variable(v);
		k input = new TensorExpr(new FixedSpaceDim(v.size()[0]), new p("mat1." + group + "."), v.name(), v.size());
		if (!f.getString(v.matName()).equals(SettingsBase.FROM_MATERIAL)) {
			String[][] value = f.getParamValue(v.name()).getMatrix(v.size());
			input = value.length * value[0].length == 1 ? new TensorExpr(value[0][0]) : new TensorExpr(new FixedSpaceDim(v.size()[0]), null, value);
		}
		record("variable", var, input, f.selection(), info.getDescription() != null ? info : info.copy().description(v.descr()));
		return var;
	}

	public h featureVariable(String name, PhysicsFeature f, VariableInfo info) {
		return featureVariable(name, f);
	}

	public VariableInfo newVarInfo() {
		return new VariableInfo();
	}

	/** The dependent variable of a quantity, with the given name suffixes. */
	public h quantity(PhysicalQuantityID q, String[] suffixes) {
		return a(q, suffixes);
	}

	/** The spaces of the geometry, in the spatial frame (swap gives the material one). */
	public SpaceDim[] sDims() {
		return new SpaceDim[] {app.getSDim(FrameType.spatial)};
	}

	/** The spaces of the model's frame (the interface's). */
	public SpaceDim[] spaceDims() {
		return new SpaceDim[] {app.getSDim(i())};
	}

	public SpaceDim defaultSDim() {
		return app.getSDim(i());
	}

	/** Defines v in the given space. */
	public h defineVariableFor(VariableDataBase v, k expr, Selection sel, ap space, VariableInfo info) {
		return define(v, expr, sel, info);
	}

	public h defineFrameVar(VariableDataBase v, k expr, Selection sel, ap space, VariableInfo info) {
		return define(v, expr, sel, info);
	}

	public h defineFrameVectorVar(VariableDataBase v, k expr, Selection sel, ap space, VariableInfo info) {
		return define(v, expr, sel, info);
	}

	public h defineFrameDomainVar(VariableDataBase v, k expr, Selection sel, ap space, VariableInfo info) {
		return define(v, expr, sel, info);
	}

	/** Whether the interface includes geometric nonlinearity (its property, or a study step that asks for it). */
	public boolean geometricNonlinearity() {
		return app.getModelApplMode().getString("geometricNonlinearity").equals("1") || o() != null && o().getString("geometricNonlinearity").equals("1");
	}

	/** The study step the model is generated for. */
	public StudyFeature analysisContext() {
		return o();
	}

	public static final int TIME = -1;

	/** The frames the weak form is assembled in: the interface's. */
	public ApplFrame[] frames() {
		return new ApplFrame[] {defaultFrame()};
	}

	public ApplFrame defaultFrame() {
		return new ApplFrame(getSpaces().getCoordNames(), app.getSDimType());
	}

	public h dependentVariable(PhysicalQuantityID q, String[] suffixes) {
		return a(q, suffixes);
	}

	public int timeIndex() {
		return TIME;
	}

	public int order() {
		return getShapeOrder();
	}

	/** The name of the interface's module (its scope). */
	public String moduleName() {
		return app.getModelApplMode().tag();
	}

	public void addField(FieldVariable v, Selection sel, VariableInfo info) {
		addDependentVar(v, sel, info);
	}

	/** The definition with the model's names filled in. */
	public String resolve(String definition) {
		return definition;
	}

	public VariableInfo variableInfo(String definition) {
		return new VariableInfo();
	}

	/** Defines a variable by its own definition (a field component read as a variable). */
	public h defineVariable(k var, Selection sel, VariableInfo info) {
		record("variable", var, null, sel, info);
		return h.of(var);
	}

	/** The model's (global) coordinate system. */
	public CoordinateSystem coordinateSystem() {
		return new CoordinateSystem(app.getFrame(FrameType.material), app.getSDimType());
	}

	public h paramExpr(String name, PhysicsFeature f) {
		String[][] value = f.getParamValue(name).getMatrix(null);
		return h.of(value.length * value[0].length == 1 ? new TensorExpr(value[0][0]) : new TensorExpr(getSpaces(), null, value));
	}

	public VariableInfo infoFor(ParamSpec spec, VariableInfo info) {
		return spec == null || spec.getDescr() == null ? info : info.description(spec.getDescr());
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
		/** Defines var by expr; a variable given as its own expression is declared (its info), an element defines its value. */
		public void define(k var, k expr, Selection sel, VariableInfo info) {
			record("variable", var, expr == var ? null : expr, sel, info);
		}

		public void define(String name, k var, k expr, Selection sel, VariableInfo info) {
			record("variable", var, expr, sel, info);
		}

		/** Records the variable, named name, as defined by the source expression. */
		public void register(String name, k var, k source, Selection sel, VariableInfo info) {
			record("variable", var, source, sel, info);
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

	// ---- pair variables, fields, initial values and state equations ----
	public VariableInfo variableInfo() {
		return new VariableInfo();
	}

	public VariableInfo defaultVariableInfo() {
		return new VariableInfo();
	}

	public VariableInfo weakInfo() {
		return new VariableInfo();
	}

	/** The information of a field discretized at the order (0: the default order). */
	public VariableInfo fieldInfo(int order) {
		return new VariableInfo(order == 0 ? defaultShapeOrder() : order);
	}

	public int defaultShapeOrder() {
		return getShapeOrder();
	}

	public com.zentaria.applapi.util.SDim getSDim() {
		return (com.zentaria.applapi.util.SDim) getSpaces();
	}

	public String physicsScope() {
		return getScopePrefix();
	}

	/** The suffix the interface puts after a variable's name; this interface puts none. */
	public String variableSuffix(VariableDataBase v) {
		return "";
	}

	public Selection globalSelection() {
		return new Selection("global", 0);
	}

	public Model component() {
		return getModel();
	}

	/** The variable v with a suffix after its components (gap_p1, Ttpx_p1). */
	public h variableRef(VariableDataBase v, String suffix, Selection sel) {
		ModelVarNaming naming = new ModelVarNaming(this);
		naming.setSuffix(suffix);
		h var = h.of(new TensorExpr(getSpaces(), naming, v.name(), v.size()));
		return readLike(var);
	}

	/** A variable read back is named as its definition named it (see k.nameLike), a vector in the frame it was defined in. */
	private h readLike(h var) {
		k def = namers.get(var.getName());
		var.nameLike(def);
		if (def != null && var.dims()[0] > 1 && var.dims()[1] == 1 && Arrays.equals(def.dims(), var.dims())
				&& !Arrays.equals(def.spaces()[0].getCoordNames(), var.spaces()[0].getCoordNames())) {
			var.setSDims(def.spaces());
			var.j(var.g());
		}
		return var;
	}

	public h getContactVariable(VariableDataBase v, String suffix, Selection sel) {
		return variableRef(v, suffix, sel);
	}

	/** The info of a definition of v: the given one, described by v where it has no description. */
	private static VariableInfo described(VariableInfo info, VariableDataBase v) {
		VariableInfo d = info == null ? new VariableInfo() : info.copy();
		return d.getDescription() != null ? d : d.description(v.descr());
	}

	/** Defines v with the suffix by expr on the selection; the description is the info's, else v's. */
	public h defineVariable(VariableDataBase v, String suffix, k expr, Selection sel, VariableInfo[] info) {
		h var = variableRef(v, suffix, sel);
		// A two-point tensor (rows in one frame, columns in another) is named in the frames of its value (rotxX).
		if (expr.isMatrix() && !Arrays.equals(expr.spaces()[0].getCoordNames(), expr.spaces()[1].getCoordNames()))
			var = h.of(var.setDims(expr.spaces()).rename(v.name(), new ModelVarNaming(this).withSuffix(suffix)));
		// A vector whose value is not in the model's frame (a boundary's tangent, the spatial frame: slipd, Ttp), or a global one
		// (no material point: a connector's center), is the spatial one; a contribution added to the interface's variable
		// (a load) keeps that variable's names.
		else if (!(info.length > 0 && info[0] != null && info[0].isAdd()) && expr.dims()[0] > 1 && expr.dims()[1] == 1 && (!Arrays.equals(expr.spaces()[0].getCoordNames(), getSpaces().getCoordNames())
				|| String.valueOf(sel).equals(String.valueOf(globalSelection()))))
			var = h.of(var.setDims(new ap[] {app.getSDim(FrameType.spatial)}).rename(v.name(), new ModelVarNaming(this).withSuffix(suffix)));
		record("variable", var, expr, sel, described(info.length > 0 ? info[0] : null, v));
		return var;
	}

	public h defineContactVariable(VariableDataBase v, String suffix, k expr, Selection sel, VariableInfo[] info) {
		return defineVariable(v, suffix, expr, sel, info);
	}

	public h defineVariable(VariableDataBase v, k expr, Selection sel, VariableInfo info) {
		return defineVariable(v, "", expr, sel, new VariableInfo[] {info});
	}

	/** Defines v by expr, named in the frames of expr's indices (a two-point tensor keeps both). */
	public h defineVariableNoSuffix(VariableDataBase v, k expr, Selection sel, VariableInfo info) {
		h var = h.of(new TensorExpr(expr.spaces(), new ModelVarNaming(this), v.name(), v.size()));
		record("variable", var, expr, sel, described(info, v));
		return var;
	}

	/** The dependent variable of a quantity. */
	public h quantityExpression(PhysicalQuantityID q, String[] suffixes) {
		return a(q, suffixes);
	}

	/** Adds a field (dependent variable) on the selection. */
	public void addField(k v, Selection sel, VariableInfo info) {
		record("dependent", v, null, sel, info);
	}

	public void declareField(k v, Selection sel, VariableInfo info) {
		addField(v, sel, info);
	}

	public void addWeak(k weak, Selection sel, VariableInfo info) {
		record("weak", weak, null, sel, null);
	}

	/** A named variable of the model (an operator, ...). */
	public h getNamedVariable(String name, String[] names) {
		return h.of(new TensorExpr(name));
	}

	/** Initial values; the model records them with their selection. */
	public Init createInit() {
		Init init = new Init();
		inits.add(init);
		return init;
	}

	/** A state variable: a field solved by its own state equation. */
	public h createStateVariable(PhysicalQuantityID q, k name, String descr, Selection sel, VarAssign[] how) {
		record("state", name, null, sel, descr + ", " + q);
		return h.of(name);
	}

	public Ode createOde(String name, boolean local) {
		return getModel().ode().create(name);
	}

	/** The state equations 0 = eq of the variables. */
	public void setOdeEquations(Ode ode, String[] vars, List<? extends k> equations) {
		for (int n = 0; n < equations.size(); n++)
			record("ode 0 =", equations.get(n), null, globalSelection(), ode.tag() + ": " + vars[n]);
	}

	// ---- loads, constraints and boundary conditions of the solid interface ----
	public h getDependentVariable(PhysicalQuantityID q, String[] suffixes) {
		return a(q, suffixes);
	}

	/** A host API variable; its definition applies it to a field (see VariableExpression.Definition). */
	public h getApiVariable(VariableDataBase v) {
		return variable(v);
	}

	public FrameType getFrameInfo() {
		return i();
	}

	public VariableInfo newVariableInfo() {
		return new VariableInfo();
	}

	/** The feature's parameter, defined on its selection and read back. */
	public h getParameter(String name, PhysicsFeature f) {
		return parameterOf(name, f);
	}

	public h getParameterByRef(com.zentaria.applapi.util.ParameterRef ref, PhysicsFeature f) {
		return parameterOf(ref.getName(), f);
	}

	public h getInputVariable(com.zentaria.applapi.util.ParameterInput input, PhysicsFeature f) {
		return parameterOf(input.getName(), f);
	}

	// ---- the readable forms the pressure-acoustics code uses ----
	public boolean isAnalysis(AnalysisID[] kinds) {
		return a(kinds);
	}

	public boolean hasAnalysis(AnalysisID[] kinds) {
		return a(kinds);
	}

	/** Whether the interface includes geometric nonlinearity (its geometricNonlinearity property). */
	public boolean isGeometricNonlinear() {
		return getPhysics().isActive("geometricNonlinearity");
	}

	public boolean a(AnalysisID kind) {
		return a(new AnalysisID[] {kind});
	}

	public h define(VariableDataBase v, k expr, Selection sel, VarAssign[] how) {
		return a(v, expr, sel, how);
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

	/** A feature input read by parameter name, in the feature's scope (see parameterOf). */
	public h property(String name, PhysicsFeature f) {
		return parameterOf(name, f);
	}

	public h parameter(String name, PhysicsFeature f) {
		return parameterOf(name, f);
	}

	public h defineProperty(String name, PhysicsFeature f, VariableInfo info) {
		return a(name, f, info);
	}

	public h defineFromParameter(String name, PhysicsFeature f, VariableInfo info) {
		return a(name, f, info);
	}

	public void addWeak(k weak, Selection sel, ap space) {
		a(weak, sel, space);
	}

	public void addWeakWithFlags(k weak, Selection sel, boolean[] flags) {
		a(weak, sel, flags);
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

	public h getQuantityVariable(PhysicalQuantityID q, String[] suffixes) {
		return a(q, suffixes);
	}

	public h getFeatureVar(String name, PhysicsFeature f) {
		return parameterOf(name, f);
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

	// ---- states of prescribed velocities and accelerations ----
	private final java.util.Map<String, String> scopes = new java.util.HashMap<>();

	/** The scope a variable was defined in: a feature's, for a dependent variable it added; else the interface's. */
	public String scopeOf(VariableDataBase v) {
		return scopes.getOrDefault(v.name(), getScopePrefix());
	}

	/** Adds a dependent variable; it is read in its own scope from then on. */
	public void addDependentVariable(DependentVariable v, Selection sel, VariableInfo info) {
		scopes.put(v.g(), v.getScope());
		addDependentVar(v, sel, info);
	}

	public Init getInit() {
		return createInit();
	}

	public FrameType getShapeFrame() {
		return i();
	}

	public com.zentaria.applapi.util.SpaceDimension getSDim(FrameType type) {
		return app.getSDim(type);
	}

	/** The kind of a state variable (its time-derivative order) and of a weak term. */
	public int getStateVariableType() {
		return 0;
	}

	public int getWeakType() {
		return 0;
	}

	public VariableInfo stateInfo(int order) {
		return new VariableInfo(order);
	}

	public VariableInfo weakInfo(int type, FrameType frame) {
		return new VariableInfo();
	}

	/** The dependent variable of a quantity. */
	public h quantityVariable(com.zentaria.model.internal.physics.IPhysicalQuantity q, String[] suffixes) {
		return a((PhysicalQuantityID) q, suffixes);
	}

	/** Adds the constraint 0 = constraint, with the test function it is applied through. */
	public void addConstraint(k constraint, k test, Selection sel, VariableInfo info) {
		record("constraint 0 =", constraint, null, sel, info);
	}

	/** The variable v with a suffix after its components (ct_nor_creep1). */
	public h featureVar(VariableDataBase v, String suffix, Selection sel) {
		return variableRef(v, suffix, sel);
	}

	public h defineFeatureVar(VariableDataBase v, String suffix, k expr, Selection sel, VariableInfo[] info) {
		return defineVariable(v, suffix, expr, sel, info);
	}

	/** The feature's input by name, defined on the feature's selection and read back. */
	public h featureExpr(String name, PhysicsFeature f) {
		return parameterOf(name, f);
	}

	/** A physical constant, read by its symbol. */
	public h constant(com.zentaria.model.internal.physics.PhysicalConstantID c) {
		return h.of(new TensorExpr(c.symbol()));
	}

	public h varRef(VariableDataBase v) {
		return variable(v);
	}

	public h domainVarRef(VariableDataBase v) {
		return variable(v);
	}

	public h defineVar(VariableDataBase v, k expr, Selection sel, VariableInfo info) {
		return a(v, expr, sel, info);
	}

	public h defineVectorVar(VariableDataBase v, k expr, Selection sel, VariableInfo info) {
		return a(v, expr, sel, info);
	}

	public h defineTensor(VariableDataBase v, k expr, Selection sel, VariableInfo info) {
		return a(v, expr, sel, info);
	}

	/** The variables evaluated on the mesh (the Gauss point values of an element). */
	public Variables xmeshVariables() {
		return variables();
	}

	/** The model the element definitions go to. */
	public Model internalModel() {
		return getModel();
	}

	public int gaussPointOrder() {
		return getIntegrationOrder();
	}

	/** Defines v in the given space with the info given. */
	public h a(VariableDataBase v, k expr, Selection sel, ap space, VariableInfo info) {
		return define(v, expr, sel, info);
	}

	public h defineInFrame(VariableDataBase v, k expr, Selection sel, com.zentaria.applapi.util.Frame frame, VariableInfo info) {
		return define(v, expr, sel, info);
	}

	// ---- more readable forms (aeroacoustics and potential-flow features) ----
	public h var(VariableDataBase v) {
		return variable(v);
	}

	public h dependentVar(PhysicalQuantityID q, String[] suffixes) {
		return a(q, suffixes);
	}

	public h defineVar(VariableDataBase v, k expr, Selection sel, VarAssign[] how) {
		return a(v, expr, sel, how);
	}

	public h defineVariable(VariableDataBase v, k expr, Selection sel) {
		return a(v, expr, sel, new VarAssign[0]);
	}

	public h defineVariable(VariableDataBase v, k expr, Selection sel, VarAssign how) {
		return a(v, expr, sel, how);
	}

	/** Defines v everywhere (a global variable). */
	public h defineVariable(VariableDataBase v, k expr, VarAssign how) {
		return a(v, expr, how);
	}

	public h defineVariable(VariableDataBase v, k expr) {
		return a(v, expr);
	}

	/** The feature's parameter, defined on its selection and read back. */
	public h defineParameter(String name, PhysicsFeature f, VariableInfo info) {
		return a(name, f, info);
	}

	public h getFeatureInput(String name, PhysicsFeature f) {
		return parameterOf(name, f);
	}

	/** The scope feature variables and inputs are read in: the feature's. */
	public String getFeatureScope() {
		return getScopePrefix();
	}

	public String getInputScope() {
		return getScopePrefix();
	}

	public h featureVariable(String name, PhysicsFeature f, String scope) {
		return featureVariable(name, f);
	}

	public h getFeatureVariable(String name, PhysicsFeature f, String scope) {
		return featureVariable(name, f);
	}

	/** The names of the coordinates of a frame. */
	public String[] coordinates(FrameType frame) {
		return getSpaces().getCoordNames();
	}

	public ap getSpatialCoordinates() {
		return getSpaces();
	}

	public FrameType getFrameType() {
		return i();
	}

	/** The time. */
	public h timeVar() {
		return b("t");
	}

	public String getShape() {
		return getShapeFunction();
	}

	public void addWeak(k weak, Selection sel, boolean flag) {
		a(weak, sel, new boolean[] {flag});
	}

	public void addEquation(k weak, Selection sel, boolean[] flags) {
		a(weak, sel, flags);
	}

	// ---- pairs, weak targets and fields ----
	/** The pair the feature acts on: the model's. */
	public String pair() {
		return "p1";
	}

	public VariableInfo variableInfo(Object geometryOrPair, FrameType frame) {
		return f();
	}

	public VariableInfo getVariableInfo(Object geometryOrPair, FrameType frame) {
		return f();
	}

	public void addPairEquation(k weak, Selection sel, VariableInfo info) {
		record("weak", weak, null, sel, info);
	}

	/** Where weak terms go: the one frame of the stand-in's interface. */
	public com.zentaria.applapi.util.WeakTarget[] getWeakTargets() {
		return new com.zentaria.applapi.util.WeakTarget[] {new com.zentaria.applapi.util.WeakTarget(String.valueOf(i()))};
	}

	public void addWeak(k weak, Selection sel, com.zentaria.applapi.util.WeakTarget target) {
		record("weak", weak, null, sel, null);
	}

	public void addDependentVariable(FieldVariable v, Selection sel, VariableInfo info) {
		addDependentVar(v, sel, info);
	}

	public String qualifiedName(String name) {
		return getScopePrefix() + name;
	}

	/** The definition of a registry variable, by name. */
	public String findVariableDef(String name) {
		return name;
	}

	public VariableInfo createVariableInfo(String definition) {
		return variableInfo(definition);
	}

	/** Adds the constraint 0 = constraint, of the given shape. */
	public void addConstraint(k constraint, int[] shape, Selection sel, VariableInfo info) {
		record("constraint 0 =", constraint, null, sel, info);
	}

	// ---- spring foundations ----
	/** The model whose scope names its variables. */
	public Appl2Model getNamespace() {
		return this;
	}

	public Appl2Model getScopeModel() {
		return this;
	}

	public Variables getDefinitions() {
		return variables();
	}

	/** The info of a variable defined for a parameter: its description, unless the info has one. */
	public VariableInfo createAssignment(com.zentaria.model.param.ParamSpec spec, VariableInfo info) {
		return info.getDescription() == null || info.getDescription().isEmpty() ? info.copy().description(spec.getDescr()) : info;
	}

	public VariableInfo variableSpec(com.zentaria.model.param.ParamSpec spec, VariableInfo info) {
		return createAssignment(spec, info);
	}

	/** The space of the model's base (material) frame. */
	public com.zentaria.applapi.util.SDim getBaseSDim() {
		return app.getSDim(FrameType.material);
	}

	public h shellVariable(VariableDataBase v) {
		return variable(v);
	}

	/** The shape functions of a dependent variable, by its key. */
	public String shapeSpec(String key) {
		return "shape " + key;
	}

	public h getQuantity(PhysicalQuantityID q, String[] suffixes) {
		return getQuantityVariable(q, suffixes);
	}

	public VariableInfo withSpec(com.zentaria.model.param.ParamSpec spec, VariableInfo info) {
		return createAssignment(spec, info);
	}

	/** The space of the model's frame. */
	public com.zentaria.applapi.util.SpaceDim getFrameDim() {
		return app.getSDim(getFrame());
	}

	// ---- added mass ----
	public h getFeatureExpression(String name, PhysicsFeature f) {
		return featureVariable(name, f);
	}

	public h getShellVariable(VariableDataBase v) {
		return variable(v);
	}

	/** The info of a weak term integrated in the given frame (the stand-in's terms carry no frame). */
	public VariableInfo withFrame(VariableInfo info, FrameType frame) {
		return info;
	}

	/** The info of an equation's weak term. */
	public VariableInfo equationInfo() {
		return weakInfo();
	}

	public boolean isGeometricallyNonlinear() {
		return geometricNonlinearity();
	}

	/** Defines a variable of the interface everywhere it is solved (its global assignment). */
	public h assign(VariableDataBase v, k expr, VarAssign[] how) {
		return defineVariable(v, expr, null, how);
	}

	// ---- rigid connectors ----
	/** The info of a degree of freedom of the given order. */
	public VariableInfo dofInfo(int order) {
		return new VariableInfo(order);
	}

	/** The beginning of the names of the interface's variables ("solid."). */
	public String namePrefix() {
		return getScopePrefix();
	}

	/** What follows a registry variable's name before a feature's part (nothing here). */
	public String nameSuffix(VariableDataBase v) {
		return "";
	}

	/** The variable v named with the feature part (after the name, "_rc1"). */
	public h scopedVariable(VariableDataBase v, String suffix, Selection sel) {
		return variableRef(v, suffix, sel);
	}

	public h lookupVariable(VariableDataBase v, String suffix, Selection sel) {
		return variableRef(v, suffix, sel);
	}

	public h addVariable(VariableDataBase v, String suffix, k expr, Selection sel, VariableInfo[] info) {
		return defineVariable(v, suffix, expr, sel, info);
	}

	/** Adds to the variable (the info says +=). */
	public h addToVariable(VariableDataBase v, String suffix, k expr, Selection sel, VariableInfo[] info) {
		return defineVariable(v, suffix, expr, sel, info);
	}

	public h a(VariableDataBase v, String suffix, k expr, Selection sel, VariableInfo[] info) {
		return defineVariable(v, suffix, expr, sel, info);
	}

	/** A variable of the feature's, held once (globally). */
	public h addLocalVariable(VariableDataBase v, String suffix, k expr, VariableInfo info) {
		return defineVariable(v, suffix, expr, globalSelection(), new VariableInfo[] {info});
	}

	public h a(VariableDataBase v, String suffix, k expr, VariableInfo info) {
		return addLocalVariable(v, suffix, expr, info);
	}

	/** Defines the feature's parameter under the name with the feature part ("mt_rc1_pm1 = solid.pm1.mt"). */
	public h addFeatureVariable(String name, String suffix, PhysicsFeature f, VariableInfo[] info) {
		h value = featureVariable(name, f);
		ModelVarNaming naming = new ModelVarNaming(this);
		naming.setSuffix(suffix);
		h var = h.of(new TensorExpr(value.spaces(), naming, name, value.getShape()));
		record("variable", var, value, f.selection(), info.length > 0 ? info[0].copy() : null);
		return var;
	}

	public h a(String name, String suffix, PhysicsFeature f, VariableInfo[] info) {
		return addFeatureVariable(name, suffix, f, info);
	}

	/** The feature's parameter as an expression. */
	public h getParamVariable(String name, PhysicsFeature f) {
		return featureVariable(name, f);
	}

	/** Where a feature's loads on a rigid body go: the body's variables are global. */
	public Selection getTargetSelection() {
		return globalSelection();
	}

	public Selection n() {
		return globalSelection();
	}

	public Selection currentSelection() {
		return globalSelection();
	}

	public boolean hasStudy(AnalysisID[] kinds) {
		return a(kinds);
	}

	/** Whether rotations change the geometry (geometric nonlinearity). */
	public boolean includesRotation() {
		return geometricNonlinearity();
	}

	public void addScalarConstraint(k constraint, Selection sel, VariableInfo info) {
		record("constraint 0 =", constraint, null, sel, info);
	}

	public int meshIndex() {
		return 1;
	}

	/** The name of an operator of the mesh in the frame: the instance name, numbered by mesh where unique is asked. */
	public String createOperatorName(String instance, FrameType frame, int mesh, boolean unique) {
		return instance + (unique ? "_mesh" + mesh : "") + "_" + frame.name();
	}

	/** Sets the space variables are defined in (null resets it). */
	public void setSpaceDim(com.zentaria.applapi.util.SpaceDimension space) {
		setFrameDim(space);
	}

	/** The spec of a set of degrees of freedom by name. */
	public String dofSpec(String name, boolean global) {
		return (global ? "global " : "") + name;
	}

	/** Adds degrees of freedom (the names) with their equations' terms. */
	public void addDofs(String spec, String[] names, List<? extends k> terms) {
		for (int n = 0; n < names.length; n++) record("dof", new k(names[n]), terms.get(n), globalSelection(), spec);
	}

	/** The model's variable data: groups of result variables and the degrees of freedom shown in results. */
	public com.zentaria.model.applapi.IVariableData variableData() {
		com.zentaria.model.applapi.IVariableData data = getModel().physics().getVarData();
		return new com.zentaria.model.applapi.IVariableData() {
			public String replaceWithCompleteNames(String expr, String scope) {
				return data.replaceWithCompleteNames(expr, scope);
			}

			public String checkRemoveRoot(String expr) {
				return data.checkRemoveRoot(expr);
			}

			public void addGroupCategory(String parent, String name, String descr) {
				records.add(new Record("category", (parent == null ? "" : parent + "/") + name, null, globalSelection(), descr));
			}

			public void addDofVariable(k name, k value, Selection sel, VariableInfo info) {
				record("dof variable", name, value, sel, info);
			}
		};
	}

	/** The feature's material property by its reference, read as a variable of the feature. */
	/** The material's value of the property the reference names, defined as the interface's variable on the feature's selection. */
	public h material(String reference, PhysicsFeature f, VariableInfo info) {
		h var = h.of(new TensorExpr(getSpaces(), new ModelVarNaming(this), reference, k.SCALAR));
		record("variable", var, new TensorExpr("mat1.def." + reference), f.selection(), info);
		return var;
	}

	// ---- viscoelastic materials ----
	public h paramExpression(String name, PhysicsFeature f) {
		return paramExpr(name, f);
	}

	/** The number of definitions recorded so far. */
	public int infoCount() {
		return records.size();
	}

	/** The info of the n-th recorded definition: described as it was (a fresh info when there is none). */
	public VariableInfo infoAt(int n) {
		VariableInfo info = new VariableInfo();
		return n < 0 || n >= records.size() || records.get(n).info.isEmpty() ? info : info.description(records.get(n).info);
	}

	/** The suffix the interface puts after its variables' names (see variableSuffix): none. */
	public String getSuffix() {
		return "";
	}

	/** Defines the component of v named by the given suffix (qzz1) by expr. */
	public h defineComponentVariable(VariableDataBase v, String component, k expr, Selection sel, VariableInfo[] info) {
		h var = h.of(new TensorExpr(getSpaces(), new ModelVarNaming(this), v.name() + component, k.SCALAR));
		record("variable", var, expr, sel, described(info.length > 0 ? info[0] : null, v));
		return var;
	}

	/** Defines the variable name+suffix (Gi1) by entry i of the feature's vector parameter name. */
	public h vectorComponent(String name, int i, String suffix, PhysicsFeature f, VariableInfo[] info) {
		h[] entries = com.zentaria.applapi.util.ExpressionUtil.components(paramExpr(name, f));
		h var = h.of(new TensorExpr(getSpaces(), new ModelVarNaming(this), name + suffix, k.SCALAR));
		record("variable", var, entries[i], f.selection(), info.length > 0 ? info[0] : null);
		return var;
	}

	/** The variable v with the index after its name (Gi1), as vectorComponent defines it. */
	public h indexedVariable(VariableDataBase v, String index, Selection sel) {
		return h.of(new TensorExpr(getSpaces(), new ModelVarNaming(this), v.name() + index, k.SCALAR));
	}

	/** The spatial frame's space. */
	public com.zentaria.applapi.util.Frame spatialFrame() {
		return new com.zentaria.applapi.util.Frame(app.getFrame(FrameType.spatial), app.getSDimType());
	}

	/** The material frame's space. */
	public com.zentaria.applapi.util.Frame materialFrame() {
		return new com.zentaria.applapi.util.Frame(app.getFrame(FrameType.material), app.getSDimType());
	}

	/** The feature's parameter as a variable, defined on its selection and read back. */
	public h addParameterVariable(String name, PhysicsFeature f, VariableInfo info) {
		return defineParameter(name, f, info);
	}
}
