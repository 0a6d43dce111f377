// Stand-in for the host program's API: the registry base. Each enum constant hands its arguments to add(); they are told
// apart by type (texts in order: description, then symbol or short name; "[unit]"; a shape; a quantity; base
// dimensions) and read back by the static accessors. The host calls every form of the init hooks once.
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
	private final Map<Enum<?>, Entry> entries = new LinkedHashMap<>();

	/** What one constant registered. */
	public static final class Entry {
		String descr, second, unit;
		int[] size;
		IPhysicalQuantity id;
		BaseDimensions dims;
		ParamSpec spec;
	}

	public static synchronized DataBase getDataBase(Enum<?> key) {
		Class<?> owner = key.getDeclaringClass().getEnclosingClass();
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

	public void add(Enum<?> key, Object[] args) {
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
	public Map<Enum<?>, Entry> entries() {
		return entries;
	}

	private static Entry entry(Enum<?> key) {
		Entry e = getDataBase(key).entries.get(key);
		if (e == null) throw new IllegalStateException("Nothing registered for " + key);
		return e;
	}

	public static String getDescr(Enum<?> key) {
		return entry(key).descr;
	}

	public static String getShortName(Enum<?> key) {
		return entry(key).second;
	}

	public static String getSymbol(Enum<?> key) {
		Entry e = entry(key);
		return e.second != null ? e.second : key.name();
	}

	public static int[] getSize(Enum<?> key) {
		Entry e = entry(key);
		return e.size != null ? e.size.clone() : com.zentaria.applapi.variables.k.SCALAR.clone();
	}

	public static IPhysicalQuantity getID(Enum<?> key) {
		return entry(key).id;
	}

	public static String getUnit(Enum<?> key) {
		return entry(key).unit;
	}

	public static int[] getDimension(Enum<?> key) {
		Entry e = entry(key);
		return e.dims != null ? e.dims.exponents() : null;
	}

	/** The name of the setting that says where the value comes from (the material, or the user). */
	public static String getMatName(Enum<?> key) {
		return key.name() + "_mat";
	}

	public static ParamSpec getSpec(Enum<?> key) {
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
