// Stand-in for the host program: one model with one physics interface, into which plug-in objects are
// created, configured through their feature's parameters, and generated. generate() is the host's
// generation step; the launcher (Main) reaches it only for objects whose licences the checker grants.
package com.zentaria.host;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.stdfeatures.BaseFeature;
import com.zentaria.applapi.util.an;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.applapi.DataBase;
import com.zentaria.model.internal.Element;
import com.zentaria.model.internal.Frame;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.Pair;
import com.zentaria.model.internal.ParamValue;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.events.MultiphysicsEvent;
import com.zentaria.model.internal.physics.IPhysicalQuantityProvider;
import com.zentaria.model.internal.physics.PhysicalQuantity;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.interfaces.IResourceContributor;
import com.zentaria.util.methods.FlLocale;

import com.zentaria.applapi.ContextBase;
import com.zentaria.applapi.events.EventHandlerBase;
import com.zentaria.applapi.DisplayBase;
import com.zentaria.applapi.SettingsBase;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.applapi.IApplFeature;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.ServiceLoader;

public class Host {
	public final Model model = new Model("model");
	public final Physics physics;
	public final HostContext app;
	public final Appl2Model builder;

	public Host(int sdim, boolean axi, AnalysisID study) {
		this(sdim, axi, study, "Solid");
	}

	/** A model whose interface is of the given kind (Solid, Beam, Plate, Shell, ...). */
	public Host(int sdim, boolean axi, AnalysisID study, String modeID) {
		physics = new Physics("solid", modeID, model, sdim, axi);
		model.physics().add(physics);
		app = new HostContext();
		app.bind(physics);
		builder = new Appl2Model(app, study);
		StudyFeature step = model.study().create("std1").feature().add(new StudyFeature("step1", study));
		step.setDefault("showGeometricNonlinearity", "0");
		// The solid interface's reference point (for the reaction moment), at the origin unless set.
		physics.setDefault("refpnt", new String[][] {{"0"}, {"0"}, {"0"}});
	}

	private boolean interfaceDefined;

	/** What the solid interface (posed in the material frame) defines: its reference point's coordinates, from its property (global variables). */
	private void interfaceVariables() {
		if (interfaceDefined || app.getSelectedFrameType() != com.zentaria.model.internal.FrameType.material) return;
		interfaceDefined = true;
		String[][] coord = new String[3][3];
		com.zentaria.solid.util.SolidFormulationUtil.setReferencePointCoords(app, coord, 0);
		for (String[] c : coord) builder.record("variable", new k(c[0]), new k(c[1]), new Selection("global", 0), c[2]);
	}

	// ---- loading the plug-in ----

	/** Loads the bundles each registered resource contributor names; one summary line each. */
	public static List<String> loadResources() {
		List<String> lines = new ArrayList<>();
		for (IResourceContributor c : ServiceLoader.load(IResourceContributor.class)) {
			ResourceBundle resource = ResourceBundle.getBundle(c.getResource());
			ResourceBundle errors = ResourceBundle.getBundle(c.getErrorResource());
			FlLocale.addBundle(resource);
			FlLocale.addBundle(errors);
			lines.add("Resources of " + c.getPluginName() + ": " + c.getResource() + " (" + resource.keySet().size() + " texts), "
					+ c.getErrorResource() + " (" + errors.keySet().size() + " texts)");
		}
		return lines;
	}

	/**
	 * Asks each registered quantity provider for its quantities and material model groups; one summary line each.
	 * The old (legacy) property names given are asked of each provider, one line each with the rows it maps them to.
	 */
	public List<String> loadQuantities(String... legacy) {
		List<String> lines = new ArrayList<>();
		for (IPhysicalQuantityProvider p : ServiceLoader.load(IPhysicalQuantityProvider.class)) {
			List<PhysicalQuantity> quantities = p.create(IPhysicalQuantityProvider.TYPE.ALL);
			int before = model.materials().tags().length;
			p.addMaterialModels(model.materials(), IPhysicalQuantityProvider.TYPE.ALL);
			lines.add("Quantities of " + p.getClass().getName() + ": " + quantities.size() + " quantities, "
					+ (model.materials().tags().length - before) + " material models (" + String.join(", ", model.materials().tags()) + ")");
			for (String old : legacy) {
				String[][] rows = p.getMMPropertyFor3XProperty(old);
				lines.add("Legacy property " + old + ": " + (rows == null ? "none" : text(rows)));
			}
		}
		return lines;
	}

	// ---- creating and configuring ----

	/** A feature node of the interface for a plug-in object. */
	public PhysicsFeature feature(String tag, String featureID) {
		PhysicsFeature f = new PhysicsFeature(tag, featureID, physics, new LocalSelection("all domains", app.getNSDims()));
		physics.feature().add(f);
		return f;
	}

	/**
	 * Puts the node on every entity of a level: sdim domains, sdim-1 boundaries, then edges, 0 points, -1 global. A feature
	 * made once per level (an int constructor argument: spring foundation, added mass) is made for its node's level.
	 */
	public void level(PhysicsFeature f, int level) {
		int sdim = app.getNSDims();
		if (level < 0) f.selection().global();
		else f.selection().set(new Selection(level == sdim ? "all domains" : level == sdim - 1 ? "all boundaries" : level == 0 ? "all points" : "all edges", level));
	}

	/**
	 * Creates a plug-in class with what the host has (the context, the feature, the model builder), and makes it the
	 * node's: see made.
	 */
	public Object create(Class<?> type, PhysicsFeature f) throws ReflectiveOperationException {
		Object o = construct(type, f);
		made(o, f, true);
		return o;
	}

	private Object construct(Class<?> type, PhysicsFeature f) throws ReflectiveOperationException {
		if (DataBase.class.isAssignableFrom(type)) {
			for (Class<?> inner : type.getDeclaredClasses())
				if (inner.isEnum()) inner.getEnumConstants();
		}
		Constructor<?> best = null;
		// A feature made only by its parent node (a protected constructor) is made the same way.
		Constructor<?>[] constructors = type.getConstructors().length > 0 ? type.getConstructors() : type.getDeclaredConstructors();
		for (Constructor<?> c : constructors) {
			boolean ok = true;
			for (Class<?> p : c.getParameterTypes()) ok &= argument(p, f) != null;
			if (best == null || ok && rank(c) > rank(best) || ok && !supplied(best, f)) best = c;
		}
		if (best == null) throw new NoSuchMethodException(type.getName() + " has no public constructor");
		Class<?>[] params = best.getParameterTypes();
		Object[] args = new Object[params.length];
		for (int i = 0; i < params.length; i++) args[i] = argument(params[i], f);
		best.setAccessible(true);
		return best.newInstance(args);
	}

	/** More of what the host has ranks higher; a constructor that takes a resource entry (a subclass's) only where no other fits. */
	private static int rank(Constructor<?> c) {
		int r = c.getParameterCount();
		for (Class<?> p : c.getParameterTypes()) if (p.isEnum()) r -= 100;
		return r;
	}

	private static final Set<String> LEVEL_HOOKS = Set.of("getDimensions", "getSpatialDims", "getSpaceDimensions", "getDomainIndexes", "getIndices",
			"getAllowedEDims", "mapIndex", "getDomainDimensions", "getBoundaryDims", "getBoundaryDimensions", "getDimIndex", "getEntityDims",
			"getSelectionIndices", "getSDimIndices");

	/**
	 * What the host does when a node's object is made: the node gets the feature's own tag as feature id, and (a node
	 * of its own) the level the feature declares, unless the node is on one of the levels declared; a feature that uses
	 * model inputs gets the host's makers; the settings hooks give the node its defaults; the feature's event handlers and
	 * hooks are installed, once.
	 */
	private void made(Object o, PhysicsFeature f, boolean own) {
		if (o instanceof IApplFeature) f.setApplfeature((IApplFeature) o);
		String id = ownTag(o);
		if (id != null) f.setApplfeatureID(id);
		Set<Integer> levels = new TreeSet<>();
		for (Method m : hooks(o.getClass(), false))
			if (LEVEL_HOOKS.contains(m.getName()) && m.getReturnType() == int[].class) {
				int[] r = (int[]) invoke(o, m, f, new ArrayList<>());
				if (r != null) for (int l : r) levels.add(l);
			}
		if (own && !levels.isEmpty() && !levels.contains(f.getEdim())) level(f, ((TreeSet<Integer>) levels).last());
		if (o instanceof com.zentaria.applapi.SubFeature && ((com.zentaria.applapi.SubFeature) o).useModelInputs() && o instanceof BaseFeature) {
			((BaseFeature) o).addMaker(new com.zentaria.applapi.util.ModelInputMaker());
			((BaseFeature) o).addMaker(new com.zentaria.applapi.util.QuantityMaker());
		}
		if (o instanceof com.zentaria.applapi.PhysicsFeatureBase || o instanceof com.zentaria.applapi.k) contactPair(f);
		defaults(o, f, Collections.newSetFromMap(new IdentityHashMap<>()));
		handler(o, f);
		for (Method m : hooks(o.getClass(), false))
			if (events(m))
				for (Object h : items(invoke(o, m, f, new ArrayList<>()))) {
					handler(h, f);
					if (h instanceof com.zentaria.applapi.hooks.Hook) ((com.zentaria.applapi.hooks.Hook) h).doHook();
				}
	}

	/**
	 * The settings hooks of a part and of the parts it hands on to its node (its makers): the node's defaults. A hook that
	 * fails here (a part made only by its parent) is left to generation, which reports it.
	 */
	private void defaults(Object o, PhysicsFeature f, Set<Object> seen) {
		if (!seen.add(o)) return;
		List<Method> hooks = hooks(o.getClass(), false);
		for (int phase = 0; phase < 2; phase++)
			for (Method m : hooks)
				if (phase(m) == phase && !events(m))
					try {
						for (Object part : items(invoke(o, m, f, new ArrayList<>())))
							if (phase == 1 && part != null && !isNode(part) && !hooks(part.getClass(), false).isEmpty()) defaults(part, f, seen);
					} catch (IllegalStateException ex) {
						// generation runs it again and reports the failure
					}
	}

	private void handler(Object o, PhysicsFeature f) {
		if (o instanceof EventHandlerBase) {
			model.getEventManager().addHandler(((EventHandlerBase) o).getHandlerName(), o);
			((EventHandlerBase) o).register(model.getEventManager(), physics, f);
		}
	}

	/** A hook that gives the feature's event handlers and hooks: the host installs them when the feature is made. */
	private static boolean events(Method m) {
		Class<?> r = m.getReturnType().isArray() ? m.getReturnType().getComponentType() : null;
		return r != null && (com.zentaria.applapi.hooks.Hook.class.isAssignableFrom(r) || com.zentaria.applapi.loads.FeatureLoad.class.isAssignableFrom(r));
	}

	private static Collection<?> items(Object r) {
		return r instanceof Object[] ? Arrays.asList((Object[]) r) : r instanceof Collection ? (Collection<?>) r : List.of();
	}

	/** The feature's own tag (its resource name), which the host gives its node as feature id; null for a part. */
	private static String ownTag(Object o) {
		if (o instanceof com.zentaria.applapi.ApplFeature && ((com.zentaria.applapi.ApplFeature) o).getTag() != null) return ((com.zentaria.applapi.ApplFeature) o).getTag();
		if (o instanceof BaseFeature) return BaseFeature.resourceName((BaseFeature) o);
		return com.zentaria.applapi.SubFeature.nodeId(o);
	}

	/** A pair feature acts on pairs: the model gets one contact pair (p1) between two boundaries, which the feature selects. */
	public Pair contactPair(PhysicsFeature f) {
		Pair p = model.pair().get("p1");
		if (p == null) {
			int edim = app.getNSDims() - 1;
			p = model.pair().add(new Pair("p1", "Contact", new Selection("source boundaries", edim), new Selection("destination boundaries", edim)));
		}
		f.setDefault(com.zentaria.applapi.variables.VariableDB.ApiRes.aO.name(), p.tag());
		return p;
	}

	/**
	 * The sub-node of a feature by its tag (the sub-feature's class named in lower case, numbered 1), made when missing:
	 * the user adds it (Main: "+tag", or a setting "tag.name=value"). Generation runs the sub-feature on it.
	 */
	public PhysicsFeature subFeature(PhysicsFeature f, String tag) {
		PhysicsFeature sub = f.feature().get(tag);
		if (sub != null) return sub;
		sub = f.feature().create(tag);
		// The sub-feature the feature offers under that tag is made on the node now (its id, handlers, makers).
		Object parent = f.getApplfeature();
		if (parent instanceof com.zentaria.applapi.SubFeature)
			for (Method m : hooks(parent.getClass(), false))
				if (phase(m) == 1 && !events(m))
					for (Object child : items(invoke(parent, m, f, new ArrayList<>())))
						if (child != null && isNode(child) && tag(child).equals(tag)) {
							made(child, sub, false);
							return sub;
						}
		return sub;
	}

	private static boolean isNode(Object part) {
		return part instanceof IApplFeature || com.zentaria.applapi.SubFeature.isNode(part);
	}

	/** The tag of a sub-feature's node: its class in lower case, numbered 1. */
	private static String tag(Object part) {
		return part.getClass().getSimpleName().toLowerCase() + "1";
	}

	private boolean supplied(Constructor<?> c, PhysicsFeature f) {
		for (Class<?> p : c.getParameterTypes())
			if (argument(p, f) == null) return false;
		return true;
	}

	private Object argument(Class<?> t, PhysicsFeature f) {
		if (t.isInstance(app)) return app;
		if (t.isInstance(f)) return f;
		if (t.isInstance(physics)) return physics;
		if (t.isInstance(model)) return model;
		if (t.isInstance(builder)) return builder;
		if (t == StudyFeature.class) return study();
		if (t == boolean.class) return false;
		if (t == int.class) return f.getEdim();
		if (t == double.class) return 0.0;
		if (t.isEnum() && com.zentaria.model.applapi.ResourceDataBase.class.isAssignableFrom(t)) return resource(t, f.getApplfeatureID());
		return null;
	}

	/** The resource of a feature's kind: the constant its type name begins with (the longest). */
	private static Object resource(Class<?> t, String type) {
		Object best = null;
		for (Object c : t.getEnumConstants())
			if (type.startsWith(((Enum<?>) c).name()) && (best == null || ((Enum<?>) c).name().length() > ((Enum<?>) best).name().length())) best = c;
		return best;
	}

	/**
	 * A setting: "physics.name" goes to the interface's properties, any other name to the feature's
	 * parameters. A value "a;b;c" is a vector.
	 */
	public void apply(PhysicsFeature f, String name, String value) {
		int dot = name.indexOf('.');
		if (dot > 0 && !name.startsWith("physics.")) {
			apply(subFeature(f, name.substring(0, dot)), name.substring(dot + 1), value);
			return;
		}
		ParameterContainer target = name.startsWith("physics.") ? physics : f;
		String[] parts = value.split(";");
		String[][] v = new String[parts.length][1];
		for (int i = 0; i < parts.length; i++) v[i][0] = parts[i];
		target.set(name.replaceFirst("^physics\\.", ""), v);
	}

	/** The licences the object declares: what its licence hooks return or add to the list they are given. */
	public List<Object> licences(Object o) {
		List<Object> all = new ArrayList<>();
		PhysicsFeature f = new PhysicsFeature("licences", o.getClass().getSimpleName(), physics, new LocalSelection("all domains", app.getNSDims()));
		for (Method m : hooks(o.getClass(), true)) {
			List<Object> given = new ArrayList<>();
			Object r = invoke(o, m, f, given);
			all.addAll(given);
			if (r instanceof Object[]) all.addAll(Arrays.asList((Object[]) r));
			else if (r instanceof Collection) all.addAll((Collection<?>) r);
		}
		return all;
	}

	// ---- the generation step ----

	/**
	 * Runs every hook the object implements, and those of the parts it hands on, and returns the printed model: first
	 * the settings hooks of the whole part tree (handing on the parts), then the model hooks of the parts the node's
	 * choices activate. A display is built when it is shown, so it sees the settings.
	 */
	public List<String> generate(Object o, PhysicsFeature f) {
		List<String> out = new ArrayList<>();
		if (o instanceof DisplayBase) {
			try {
				o = construct(o.getClass(), f);
			} catch (ReflectiveOperationException ex) {
				throw new IllegalStateException(ex);
			}
		}
		interfaceVariables();
		List<Part> tree = new ArrayList<>();
		parts(o, f, null, out, Collections.newSetFromMap(new IdentityHashMap<>()), tree);
		for (Part p : tree)
			if (p.active()) run(p.o, p.f, out);
		print(f, out);
		return out;
	}

	/** A part of the tree on its node, with the values of choices its own settings hooks offered. */
	private record Part(Object o, PhysicsFeature f, List<String[]> offers) {
		/** A part that offers values of a choice runs while the choice has one of them (the choice activates it). */
		boolean active() {
			return offers.isEmpty() || offers.stream().anyMatch(c -> f.getString(c[0]).equals(c[1]));
		}
	}

	/**
	 * Hooks that make sub-nodes by default: the interface's default features, the members of a model group or a
	 * composite feature, the features a scaling layer wraps. Other hooks offer sub-features the user adds.
	 */
	private static final Set<String> DEFAULT_NODES = Set.of("getDefaultFeatures", "getGroupMembers", "getMemberInputs", "getMemberVariables",
			"getMemberEquations", "getScaledFeatures");

	/** The settings hooks, then the parts: a part that is a feature goes on its sub-node, if the user added it or it is made by default. */
	private void parts(Object o, PhysicsFeature f, Object parent, List<String> out, Set<Object> seen, List<Part> tree) {
		if (!seen.add(o)) return;
		String name = name(o);
		List<String[]> log = f.offers();
		int before = log.size();
		List<Method> hooks = hooks(o.getClass(), false);
		for (Method m : hooks)
			if (phase(m) == 0) print(name, m, invoke(o, m, f, new ArrayList<>()), out);
		List<String[]> offers = parent == null || f.getApplfeature() == o ? List.of() : new ArrayList<>(log.subList(before, log.size()));
		for (Method m : hooks) {
			if (phase(m) != 1 || events(m)) continue;
			Object r = invoke(o, m, f, new ArrayList<>());
			Collection<?> items = items(r);
			boolean handsOn = !items.isEmpty() && items.stream().allMatch(i -> i != null && !hooks(i.getClass(), false).isEmpty());
			if (!handsOn) {
				print(name, m, r, out);
				continue;
			}
			for (Object child : items) {
				if (isNode(child) && !seen.contains(child)) {
					PhysicsFeature sub = node(f, child, DEFAULT_NODES.contains(m.getName()));
					if (sub == null) continue;
					// The sub-feature made when the user added the node stands; else this one is made on it.
					if (sub.getApplfeature() != null && sub.getApplfeature().getClass() == child.getClass()) child = sub.getApplfeature();
					else made(child, sub, false);
					parts(child, sub, o, out, seen, tree);
				} else parts(child, f, o, out, seen, tree);
			}
		}
		// The model inputs the feature marked read the model's own quantity (temperature: its dependent variable T);
		// the quantities it set enabled or not are printed.
		for (com.zentaria.applapi.util.ModelInputMaker maker : o instanceof BaseFeature ? ((BaseFeature) o).getMakers(com.zentaria.applapi.util.ModelInputMaker.class, true)
				: List.<com.zentaria.applapi.util.ModelInputMaker>of())
			for (Map.Entry<com.zentaria.model.internal.physics.PhysicalQuantityID, Boolean> in : maker.inputs().entrySet())
				f.replaceDefault(in.getKey().fieldName(), com.zentaria.applapi.DepVarUtil.depVarNames(app, in.getKey())[0]);
		for (com.zentaria.applapi.util.QuantityMaker maker : o instanceof BaseFeature ? ((BaseFeature) o).getMakers(com.zentaria.applapi.util.QuantityMaker.class, true)
				: List.<com.zentaria.applapi.util.QuantityMaker>of())
			for (Map.Entry<com.zentaria.model.internal.physics.PhysicalQuantityID, Boolean> q : maker.quantities().entrySet())
				out.add(name + " quantity " + q.getKey() + ": " + (q.getValue() ? "enabled" : "disabled"));
		// A part standing for a choice that the feature hands on in several roles runs once on its node.
		if (!offers.isEmpty() && tree.stream().anyMatch(p -> p.f == f && p.o.getClass() == o.getClass())) return;
		tree.add(new Part(o, f, offers));
	}

	/**
	 * The sub-node of a part that is a feature: the one the user added (by its tag, the class named in lower case and
	 * numbered 1, or by the feature's id); made when the feature makes it by default; else none.
	 */
	private PhysicsFeature node(PhysicsFeature f, Object child, boolean byDefault) {
		String id = ownTag(child);
		PhysicsFeature sub = f.feature().get(tag(child));
		for (PhysicsFeature s : f.feature())
			if (sub == null && id != null && id.equals(s.getApplfeatureID())
					&& (!(s.getApplfeature() instanceof com.zentaria.applapi.SubFeature) || s.getApplfeature().getClass() == child.getClass())) sub = s;
		return sub != null || !byDefault ? sub : f.feature().create(tag(child), id);
	}

	private static String name(Object o) {
		return o.getClass().getSimpleName().isEmpty() ? o.getClass().getName() : o.getClass().getSimpleName();
	}

	private void print(String name, Method m, Object r, List<String> out) {
		if (r == null) return;
		Collection<?> items = r instanceof Object[] ? Arrays.asList((Object[]) r) : r instanceof Collection ? (Collection<?>) r : null;
		if (r instanceof DisplayBase) {
			for (String eq : ((DisplayBase) r).equations()) out.add("equation (" + name + "." + m.getName() + "): " + eq);
		} else if ((items == null || !items.isEmpty()) && (!(r instanceof Boolean) || (Boolean) r)) {
			out.add(name + "." + m.getName() + ": " + text(r));
		}
	}

	/** The model hooks of one part (the hooks after the settings and the parts). */
	private void run(Object o, PhysicsFeature f, List<String> out) {
		if (o instanceof DataBase) registry((DataBase) o, out);
		if (o instanceof an) {
			for (int i = 0; i < app.getNSDims(); i++) out.add("symbol " + i + ": " + ((an) o).getSymbol(f, i));
		}
		if (o instanceof com.zentaria.physics.b.a) {
			((com.zentaria.physics.b.a) o).a(app, new MultiphysicsEvent());
			frames(out, "attached");
			((com.zentaria.physics.b.a) o).a(app);
			frames(out, "detached");
		}
		if (o instanceof IResourceContributor) out.addAll(loadResources());
		if (o instanceof DisplayBase)
			for (String eq : ((DisplayBase) o).equations()) out.add("equation (" + o.getClass().getSimpleName() + "): " + eq);
		if (o instanceof IPhysicalQuantityProvider) out.addAll(loadQuantities());
		String name = name(o);
		for (Method m : hooks(o.getClass(), false))
			if (phase(m) > 1) print(name, m, invoke(o, m, f, new ArrayList<>()), out);
	}

	private static String text(Object r) {
		if (r instanceof Object[]) return Arrays.deepToString((Object[]) r);
		if (r instanceof int[]) return Arrays.toString((int[]) r);
		if (r instanceof double[]) return Arrays.toString((double[]) r);
		return String.valueOf(r);
	}

	/** Order of the hooks: settings, then parts, then the model, then displays, then what the feature is. */
	private static int phase(Method m) {
		for (Class<?> p : m.getParameterTypes())
			if (p != Object.class && p.isAssignableFrom(HostSettings.class)) return 0;
		Class<?> r = m.getReturnType();
		if ((r.isArray() && !r.getComponentType().isPrimitive() && !r.getComponentType().isEnum() && r.getComponentType() != String.class)
				|| Collection.class.isAssignableFrom(r)) return 1;
		for (Class<?> p : m.getParameterTypes())
			if (p == Appl2Model.class) return 2;
		if (DisplayBase.class.isAssignableFrom(r)) return 3;
		return 4;
	}

	/**
	 * The hooks of a class: the methods that host types (the stand-in's feature bases and part
	 * interfaces) declare, with parameters the host can supply. Licence hooks are kept apart.
	 */
	private static List<Method> hooks(Class<?> type, boolean licence) {
		Map<String, Method> found = new TreeMap<>();
		for (Class<?> t : hostTypes(type, new LinkedHashSet<>())) {
			for (Method m : t.getDeclaredMethods()) {
				if (Modifier.isStatic(m.getModifiers()) || Modifier.isPrivate(m.getModifiers()) || m.isSynthetic() || overridesObject(m)) continue;
				if (m.getName().toLowerCase().contains("license") != licence) continue;
				// Teardown hooks (clear..., remove..., reset) run when a part is removed, not in generation.
				if (!licence && (m.getName().startsWith("clear") || m.getName().startsWith("remove") || m.getName().equals("reset"))) continue;
				if (!suppliable(m)) continue;
				found.putIfAbsent(phase(m) + m.getName() + Arrays.toString(m.getParameterTypes()), m);
			}
		}
		List<Method> all = new ArrayList<>(found.values());
		// Of one hook written in two forms, only the form overridden lowest in the class chain runs.
		for (String[] forms : FORMS) {
			Method a = form(all, forms[0]), b = form(all, forms[1]);
			if (a != null && b != null) all.remove(depth(type, a) <= depth(type, b) ? b : a);
		}
		return all;
	}

	/** Hooks the feature bases declare in two forms (the named and the short one, ApplFeature). */
	private static final String[][] FORMS = {{"createChildren[]", "c[]"}, {"createLoads[PhysicsFeature, ApplEnvironment]", "a[PhysicsFeature, e]"},
			{"createEquation[StudyFeature, PhysicsFeature, ApplEnvironment]", "a[StudyFeature, PhysicsFeature, e]"}};

	private static Method form(List<Method> hooks, String form) {
		for (Method m : hooks)
			if ((m.getName() + Arrays.stream(m.getParameterTypes()).map(Class::getSimpleName).toList()).equals(form)) return m;
		return null;
	}

	/** How many classes up from the type the nearest one declaring the method is. */
	private static int depth(Class<?> type, Method m) {
		int d = 0;
		for (Class<?> c = type; c != null; c = c.getSuperclass(), d++)
			try {
				c.getDeclaredMethod(m.getName(), m.getParameterTypes());
				return d;
			} catch (NoSuchMethodException ex) {
				// not declared here
			}
		return d;
	}

	private static final List<Class<?>> NOT_PARTS = List.of(DataBase.class, an.class, DisplayBase.class, k.class, ContextBase.class, SettingsBase.class,
			com.zentaria.model.internal.ModelEntity.class, com.zentaria.model.applapi.VariableInfo.class, com.zentaria.applapi.b_2.class,
			com.zentaria.applapi.util.PropertyDescriptor.class, com.zentaria.applapi.util.InputDefinition.class, com.zentaria.applapi.util.ap.class,
			com.zentaria.applapi.util.k.class);

	private static Set<Class<?>> hostTypes(Class<?> type, Set<Class<?>> acc) {
		if (type == null || type == Object.class || type.isEnum()) return acc;
		for (Class<?> not : NOT_PARTS)
			if (not.isAssignableFrom(type)) return acc;
		String pkg = type.getPackageName();
		if (pkg.startsWith("com.zentaria.") && !pkg.startsWith("com.zentaria.solid") && !pkg.startsWith("com.zentaria.host")) acc.add(type);
		hostTypes(type.getSuperclass(), acc);
		for (Class<?> i : type.getInterfaces()) hostTypes(i, acc);
		return acc;
	}

	private static boolean overridesObject(Method m) {
		try {
			Object.class.getMethod(m.getName(), m.getParameterTypes());
			return true;
		} catch (NoSuchMethodException ex) {
			return false;
		}
	}

	private static boolean suppliable(Method m) {
		for (Class<?> p : m.getParameterTypes())
			if (!(p == int.class || p == boolean.class || p == List.class || p == Collection.class || p.isAssignableFrom(HostContext.class)
					|| p.isAssignableFrom(Appl2Model.class) || p.isAssignableFrom(PhysicsFeature.class) || p.isAssignableFrom(Physics.class)
					|| p.isAssignableFrom(StudyFeature.class) || p.isAssignableFrom(HostSettings.class) || p.isAssignableFrom(HostDisplay.class))
					|| p == Object.class)
				return false;
		return true;
	}

	private Object invoke(Object o, Method m, PhysicsFeature f, List<Object> list) {
		Class<?>[] types = m.getParameterTypes();
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			Class<?> p = types[i];
			if (p == int.class) args[i] = app.getNSDims();
			else if (p == boolean.class) args[i] = false;
			else if (p == List.class || p == Collection.class) args[i] = list;
			else if (p.isAssignableFrom(HostContext.class)) args[i] = app;
			else if (p.isAssignableFrom(Appl2Model.class)) args[i] = builder;
			else if (p.isAssignableFrom(PhysicsFeature.class)) args[i] = f;
			else if (p.isAssignableFrom(Physics.class)) args[i] = physics;
			else if (p.isAssignableFrom(StudyFeature.class)) args[i] = study();
			else if (p.isAssignableFrom(HostSettings.class)) args[i] = HostSettings.of(o instanceof com.zentaria.applapi.ApplProperty ? physics : f);
			else args[i] = HostDisplay.view(null);
		}
		try {
			m.setAccessible(true);
			return m.invoke(o, args);
		} catch (InvocationTargetException ex) {
			throw new IllegalStateException(o.getClass().getName() + "." + m.getName() + " failed: " + ex.getCause(), ex.getCause());
		} catch (IllegalAccessException ex) {
			throw new IllegalStateException(ex);
		}
	}

	private StudyFeature study() {
		StudyFeature s = builder.o();
		return s != null ? s : new StudyFeature("std1", ComAnalysisID.Stationary);
	}

	private void registry(DataBase db, List<String> out) {
		for (Class<?> inner : db.getClass().getDeclaredClasses()) {
			if (!inner.isEnum()) continue;
			for (Object c : inner.getEnumConstants()) {
				Enum<?> key = (Enum<?>) c;
				StringBuilder sb = new StringBuilder(inner.getSimpleName()).append('.').append(key.name()).append(": ")
						.append(FlLocale.getString(DataBase.getDescr(key)));
				if (c instanceof com.zentaria.model.applapi.VariableDataBase) {
					com.zentaria.model.applapi.VariableDataBase v = (com.zentaria.model.applapi.VariableDataBase) c;
					sb.append(" | symbol ").append(v.symbol()).append(" | size ").append(java.util.Arrays.toString(v.size()));
					if (v.id() != null) sb.append(" | ").append(v.id().name());
					if (v.unit() != null) sb.append(" | ").append(v.unit());
				} else if (DataBase.getShortName(key) != null) sb.append(", ").append(DataBase.getShortName(key));
				out.add(sb.toString());
			}
		}
	}

	private void frames(List<String> out, String when) {
		for (Frame fr : model.frame()) {
			List<String> users = new ArrayList<>();
			for (Physics p : fr.getPhysics()) users.add(p.tag());
			out.add("frame " + fr.tag() + " (" + when + "): coordinates " + String.join(", ", fr.coord()) + ", shape order " + fr.sorder()
					+ ", used by [" + String.join(", ", users) + "]");
		}
		Frame spatial = physics.getGeom().getSpatialFrame();
		out.add("frame " + spatial.tag() + " (" + when + "): used by " + spatial.getPhysics().size() + " interface(s)");
	}

	/** The model as it stands: variables, elements, settings. */
	public void print(PhysicsFeature f, List<String> out) {
		for (Appl2Model.Record r : builder.records())
			if (!out.contains(r.toString()) && !builder.replaced(r)) out.add(r.toString());
		builder.records().clear();
		for (Element el : model.elem()) out.addAll(el.lines(app.getSDim(app.getSelectedFrameType()).getCoordNames()));
		settings(out, "setting " + f.tag() + ".", f);
		for (PhysicsFeature sub : f.feature()) settings(out, "setting " + f.tag() + "." + sub.tag() + ".", sub);
		// An operator is printed under the name the model calls it by (its scope and opname), where it has one.
		for (com.zentaria.model.internal.Cpl op : model.cpl())
			out.add(op.getString("scope") == null ? "operator " + op.tag() + "  [" + op.getSelection() + "]"
					: op.getString("scope") + (op.getString("opname") != null ? op.getString("opname") : op.tag()) + "  [" + op.getSelection() + "] (operator " + op.tag() + ")");
		settings(out, "property " + physics.tag() + ".", physics);
		for (String tag : app.refreshed()) out.add("settings of " + tag + " refreshed");
		app.refreshed().clear();
		for (com.zentaria.model.internal.Study s : model.study())
			for (StudyFeature step : s.feature())
				for (Map.Entry<String, ParamValue> p : step.params().entrySet())
					if (!p.getValue().getString().equals("0")) out.add("study " + s.tag() + "." + step.tag() + "." + p.getKey() + " = " + p.getValue());
	}

	/** The parameters, each with the symbols of its components where its spec has a symbol provider. */
	private static void settings(List<String> out, String prefix, ParameterContainer c) {
		for (Map.Entry<String, ParamValue> p : c.params().entrySet()) {
			com.zentaria.model.param.ParamSpec spec = c.declaredSpec(p.getKey());
			List<String> symbols = new ArrayList<>();
			if (spec != null && spec.getSymbolProvider() instanceof an)
				for (int i = 0; i < p.getValue().length(); i++) symbols.add(String.valueOf(((an) spec.getSymbolProvider()).getSymbol(c, i)));
			out.add(prefix + p.getKey() + " = " + p.getValue() + (symbols.isEmpty() ? "" : "  (symbols " + String.join(", ", symbols) + ")"));
		}
	}
}
