// Stand-in for the host program's API: the registry base. Each enum constant hands its arguments to add(); they are told
// apart by type (texts in order: description, then symbol or short name; "[unit]"; a shape; a quantity; base
// dimensions) and read back by the static accessors. The host calls every form of the init hooks once. A host variable
// constant (HostVar) registers the same way; its name() is the host's name of the variable (its description).
package com.zentaria.model.applapi;

import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.param.MatrixSpec;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.model.param.ScalarSpec;
import com.zentaria.model.param.VectorSpec;
import com.zentaria.util.methods.BaseDimensions;

import java.util.LinkedHashMap;
import java.util.Map;

public class DataBase {
	private static final Map<Class<?>, DataBase> BASES = new LinkedHashMap<>();
	private final Map<Object, Entry> entries = new LinkedHashMap<>();

	/** What one constant registered. */
	public static final class Entry {
		String descr, second, unit;
		int[] size;
		IPhysicalQuantity id;
		BaseDimensions dims;
		ParamSpec spec;
	}

	public static synchronized DataBase getDataBase(Object key) {
		Class<?> owner = (key instanceof Enum ? ((Enum<?>) key).getDeclaringClass() : key.getClass()).getEnclosingClass();
		DataBase db = BASES.get(owner);
		if (db == null) {
			try {
				java.lang.reflect.Constructor<?> c = owner.getDeclaredConstructor();
				c.setAccessible(true);
				db = (DataBase) c.newInstance();
			} catch (ReflectiveOperationException ex) {
				throw new IllegalStateException(ex);
			}
			BASES.put(owner, db);
			db.setUp();
			db.onInit();
			db.initResources();
			db.initVariables();
			db.initResourceDefaults();
			db.initModelDefaults();
		}
		return db;
	}

	public void add(Object key, Object[] args) {
		Entry e = new Entry();
		for (Object a : args) {
			if (a instanceof String && ((String) a).startsWith("[") && ((String) a).endsWith("]")) e.unit = (String) a;
			else if (a instanceof String && e.descr == null) e.descr = (String) a;
			else if (a instanceof String) e.second = (String) a;
			else if (a instanceof int[]) e.size = (int[]) a;
			else if (a instanceof IPhysicalQuantity) e.id = (IPhysicalQuantity) a;
			else if (a instanceof BaseDimensions) e.dims = (BaseDimensions) a;
			else throw new IllegalArgumentException("Unknown registry argument for " + key + ": " + a);
		}
		entries.put(key, e);
	}

	/** The entries this registry holds, in the order they were added. */
	public Map<Object, Entry> entries() {
		return entries;
	}

	private static Entry entry(Object key) {
		Entry e = getDataBase(key).entries.get(key);
		if (e == null) throw new IllegalStateException("Nothing registered for " + key);
		return e;
	}

	public static String getDescr(Object key) {
		return entry(key).descr;
	}

	public static String getShortName(Object key) {
		return entry(key).second;
	}

	public static String getSymbol(Object key) {
		Entry e = entry(key);
		return e.second != null ? e.second : name(key);
	}

	public static int[] getSize(Object key) {
		Entry e = entry(key);
		return e.size != null ? e.size.clone() : com.zentaria.applapi.variables.k.SCALAR.clone();
	}

	public static IPhysicalQuantity getID(Object key) {
		return entry(key).id;
	}

	public static String getUnit(Object key) {
		return entry(key).unit;
	}

	public static int[] getDimension(Object key) {
		Entry e = entry(key);
		return e.dims != null ? e.dims.exponents() : null;
	}

	/** The name of the setting that says where the value comes from (the material, or the user). */
	public static String getMatName(Object key) {
		return name(key) + "_mat";
	}

	private static String name(Object key) {
		return key instanceof Enum ? ((Enum<?>) key).name() : ((VariableDataBase) key).name();
	}

	/** A host variable constant: the host's registries (its API and physics variables) hold these. */
	public abstract static class HostVar implements VariableDataBase {
		protected HostVar(Object... args) {
			getDataBase(this).add(this, args);
		}

		public String name() {
			return getDescr(this);
		}

		public String toString() {
			return name();
		}

		public String descr() {
			return getDescr(this);
		}

		public String symbol() {
			return getSymbol(this);
		}

		public int[] size() {
			return getSize(this);
		}

		public IPhysicalQuantity id() {
			return getID(this);
		}

		public ParamSpec spec() {
			return getSpec(this);
		}

		public String matName() {
			return getMatName(this);
		}

		public int[] dimension() {
			return getDimension(this);
		}

		public String unit() {
			return getUnit(this);
		}
	}

	public static ParamSpec getSpec(Object key) {
		Entry e = entry(key);
		if (e.spec == null) {
			int[] s = getSize(key);
			String symbol = getSymbol(key);
			if (s.length == 2 && s[1] == 1 && s[0] > 1) e.spec = new VectorSpec(s[0], e.descr, symbol);
			else if (s.length == 2 && s[0] > 1) e.spec = new MatrixSpec(s[0], s[1], e.descr, symbol);
			else e.spec = new ScalarSpec(e.descr, symbol);
		}
		return e.spec;
	}

	protected void setUp() {
	}

	protected void tearDown() {
	}

	protected void onInit() {
	}

	protected void onRelease() {
	}

	protected void initResources() {
	}

	protected void initVariables() {
	}

	protected void initResourceDefaults() {
	}

	protected void initModelDefaults() {
	}
}
