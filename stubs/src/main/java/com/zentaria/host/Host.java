// Stand-in for the host program: one model with one physics interface, into which plug-in objects are
// created, configured through their feature's parameters, and generated. generate() is the host's
// generation step; the launcher (Main) reaches it only for objects whose licences the checker grants.
package com.zentaria.host;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.e;
import com.zentaria.applapi.util.an;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.applapi.DataBase;
import com.zentaria.model.internal.Element;
import com.zentaria.model.internal.Frame;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.ParamValue;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.events.MultiphysicsEvent;
import com.zentaria.model.internal.physics.IPhysicalQuantityProvider;
import com.zentaria.model.internal.physics.PhysicalQuantity;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.interfaces.IResourceContributor;
import com.zentaria.util.methods.FlLocale;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.ServiceLoader;

public class Host {
	public final Model model = new Model("model");
	public final Physics physics;
	public final e app;
	public final Appl2Model builder;

	public Host(int sdim, boolean axi, AnalysisID study) {
		physics = new Physics("solid", "Solid", model, sdim, axi);
		model.physics().add(physics);
		app = new ApplMode().bind(physics);
		builder = new Appl2Model(app, study);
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

	/** Asks each registered quantity provider for its quantities and material model groups; one summary line each. */
	public List<String> loadQuantities() {
		List<String> lines = new ArrayList<>();
		for (IPhysicalQuantityProvider p : ServiceLoader.load(IPhysicalQuantityProvider.class)) {
			List<PhysicalQuantity> quantities = p.create(IPhysicalQuantityProvider.TYPE.ALL);
			int before = model.materials().tags().length;
			p.addMaterialModels(model.materials(), IPhysicalQuantityProvider.TYPE.ALL);
			lines.add("Quantities of " + p.getClass().getName() + ": " + quantities.size() + " quantities, "
					+ (model.materials().tags().length - before) + " material models (" + String.join(", ", model.materials().tags()) + ")");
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

	/** Creates a plug-in class with what the host has: the context, the feature, the model builder. */
	public Object create(Class<?> type, PhysicsFeature f) throws ReflectiveOperationException {
		if (DataBase.class.isAssignableFrom(type)) {
			for (Class<?> inner : type.getDeclaredClasses())
				if (inner.isEnum()) inner.getEnumConstants();
		}
		Constructor<?> best = null;
		for (Constructor<?> c : type.getConstructors())
			if (best == null || c.getParameterCount() > best.getParameterCount()) best = c;
		if (best == null) throw new NoSuchMethodException(type.getName() + " has no public constructor");
		Class<?>[] params = best.getParameterTypes();
		Object[] args = new Object[params.length];
		for (int i = 0; i < params.length; i++) args[i] = argument(params[i], f);
		return best.newInstance(args);
	}

	private Object argument(Class<?> t, PhysicsFeature f) {
		if (t.isInstance(app)) return app;
		if (t.isInstance(f)) return f;
		if (t.isInstance(physics)) return physics;
		if (t.isInstance(model)) return model;
		if (t.isInstance(builder)) return builder;
		if (t == boolean.class) return false;
		if (t == int.class) return 0;
		if (t == double.class) return 0.0;
		return null;
	}

	/** A setting: "physics.name" goes to the interface's properties, any other name to the feature's parameters. */
	public void apply(PhysicsFeature f, String name, String value) {
		ParameterContainer target = name.startsWith("physics.") ? physics : f;
		target.set(name.replaceFirst("^physics\\.", ""), value);
	}

	/** The licences the object declares. */
	public List<Object> licences(Object o) {
		return Collections.emptyList();
	}

	// ---- the generation step ----

	/** Runs every hook the object implements and returns the printed model. */
	public List<String> generate(Object o, PhysicsFeature f) {
		List<String> out = new ArrayList<>();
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
		if (o instanceof IPhysicalQuantityProvider) out.addAll(loadQuantities());
		print(f, out);
		return out;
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
		for (Appl2Model.Record r : builder.records()) out.add(r.toString());
		builder.records().clear();
		for (Element el : model.elem()) out.add("element " + el.tag() + " (" + el.getType() + ")");
		settings(out, "setting " + f.tag() + ".", f.params());
		settings(out, "property " + physics.tag() + ".", physics.params());
	}

	private static void settings(List<String> out, String prefix, Map<String, ParamValue> params) {
		for (Map.Entry<String, ParamValue> p : params.entrySet()) out.add(prefix + p.getKey() + " = " + p.getValue());
	}
}
