// Stand-in for the host program's API: dependent-variable helpers: the names of a quantity's dependent variables and their fields.
package com.zentaria.applapi;

import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.model.internal.Field;
import com.zentaria.model.internal.physics.PhysicalQuantityID;

import java.util.LinkedHashMap;
import java.util.Map;

public class DepVarUtil {
	private static final Map<String, Field> FIELDS = new LinkedHashMap<>();

	public static String[] depVarNames(ContextBase app, PhysicalQuantityID q) {
		switch (q) {
		case DISPLACEMENT:
		case VELOCITY:
			return new String[] {"u", "v", "w"};
		case PRESSURE:
			return new String[] {"p"};
		case TEMPERATURE:
			return new String[] {"T"};
		case VELOCITYPOTENTIAL:
			return new String[] {"phi"};
		default:
			return new String[] {q.fieldName()};
		}
	}

	static void add(ContextBase app, FieldVariable v) {
		FIELDS.put(v.getScope() + v.getFieldName(), new Field(v.getFieldName()));
	}

	public static String findDepVar(ContextBase app, String name) {
		return name;
	}

	public static Field getField(ContextBase app, String depVar) {
		return FIELDS.computeIfAbsent(depVar, Field::new);
	}
}
