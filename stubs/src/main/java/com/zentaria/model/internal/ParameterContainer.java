// Stand-in for the host program's API: a node holding named parameters. A parameter never set reads "0"; setting one runs the
// change handlers registered for it.
package com.zentaria.model.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class ParameterContainer extends ModelEntity {
	private final Map<String, ParamValue> params = new LinkedHashMap<>();
	private final Map<String, List<Consumer<String>>> handlers = new LinkedHashMap<>();
	private final Map<String, String> dependsOn = new LinkedHashMap<>();
	private final java.util.Set<String> defaulted = new java.util.HashSet<>();

	public ParameterContainer(String tag) {
		super(tag);
	}

	public boolean hasParam(String name) {
		return params.containsKey(name);
	}

	public ParamValue getProperty(String name) {
		return getParamValue(name);
	}

	public ParamValue getParamValue(String name) {
		return params.computeIfAbsent(name, n -> {
			defaulted.add(n);
			return new ParamValue(new String[][] {{"0"}});
		});
	}

	/** Every entry of the parameter, row by row. */
	public String[] getStringArray(String name) {
		ParamValue v = getParamValue(name);
		String[] s = new String[v.length()];
		for (int i = 0; i < s.length; i++) s[i] = v.get(i);
		return s;
	}

	public String get(String name) {
		return getString(name);
	}

	public String getString(String name) {
		return hasParam(name) ? params.get(name).getString() : "0";
	}

	private final Map<String, List<String[]>> conditions = new LinkedHashMap<>();

	/** Makes a setting (or option key) active only while another setting has one of the values; conditions on one name add up. */
	public void addCondition(String name, String on, String[] values) {
		String[] c = new String[values.length + 1];
		c[0] = on;
		System.arraycopy(values, 0, c, 1, values.length);
		conditions.computeIfAbsent(name, n -> new ArrayList<>()).add(c);
	}

	private final List<String[]> offers = new ArrayList<>();

	/** A value of a choice that a part offers (its settings hooks), in order: the host reads which a part added. */
	public void offer(String choice, String value) {
		offers.add(new String[] {choice, value});
	}

	public List<String[]> offers() {
		return offers;
	}

	/** The further conditions (setting, values...) that must hold together with one condition. */
	private final Map<String[], String[][]> alsoRequired = new java.util.IdentityHashMap<>();

	/** A condition that holds only while each of the further ones (setting, values...) holds too. */
	public void addCondition(String name, String on, String[] values, String[][] also) {
		addCondition(name, on, values);
		List<String[]> c = conditions.get(name);
		alsoRequired.put(c.get(c.size() - 1), also);
	}

	/** The other setting has one of the values (a value of "0" included) while that setting itself applies. */
	private boolean holds(String[] c) {
		return conditionHolds(c[0]) && java.util.Arrays.asList(c).subList(1, c.length).contains(getString(c[0]));
	}

	/** The groups each setting is a member of (see addGroup). */
	private final Map<String, List<String>> groups = new LinkedHashMap<>();

	/** Makes the names members of the group: a condition on the group applies to each of them. */
	public void addGroup(String group, String[] members) {
		for (String m : members) groups.computeIfAbsent(m, n -> new ArrayList<>()).add(group);
	}

	/** The groups the name is in (a group named like its member is not its own group). */
	private List<String> groupsOf(String name) {
		return groups.getOrDefault(name, List.of()).stream().filter(g -> !g.equals(name)).toList();
	}

	/** Whether the name, or a group it is in (or theirs), has conditions. */
	private boolean conditioned(String name) {
		return conditioned(name, new java.util.HashSet<>());
	}

	private boolean conditioned(String name, java.util.Set<String> seen) {
		return seen.add(name) && (conditions.containsKey(name) || groupsOf(name).stream().anyMatch(g -> conditioned(g, seen)));
	}

	/** The name's own conditions hold, and, where it is in groups, those of one of its groups (a group shown shows it). */
	private boolean conditionHolds(String name) {
		return conditionHolds(name, new java.util.HashSet<>());
	}

	private boolean conditionHolds(String name, java.util.Set<String> seen) {
		if (!seen.add(name)) return false;
		List<String> in = groupsOf(name);
		return ownConditionHolds(name) && (in.isEmpty() || in.stream().anyMatch(g -> conditionHolds(g, new java.util.HashSet<>(seen))));
	}

	private boolean ownConditionHolds(String name) {
		if (!conditions.containsKey(name)) return true;
		for (String[] c : conditions.get(name))
			if (holds(c) && java.util.Arrays.stream(alsoRequired.getOrDefault(c, new String[0][])).allMatch(this::holds)) return true;
		return false;
	}

	/**
	 * A declared setting (not a flag) is active whatever its value; otherwise true when any entry of the parameter is set to
	 * anything but "0", or when some parameter holds this name as its value; a name with conditions (its own or a group's it
	 * is in) is active exactly while they hold.
	 */
	public boolean isActive(String name) {
		if (!conditionHolds(name)) return false;
		if (conditioned(name)) return true;
		com.zentaria.model.param.ParamSpec spec = declaredSpec(name);
		if (spec != null && !(spec instanceof com.zentaria.model.param.BooleanSpec || spec instanceof com.zentaria.model.param.VectorBooleanSpec)) return true;
		if (hasParam(name)) return Arrays.stream(getStringArray(name)).anyMatch(e -> !"0".equals(e) && !e.isEmpty());
		for (ParamValue v : params.values())
			if (v.getString().equals(name)) return true;
		return false;
	}

	/** Whether component i of the parameter is active: the component of the parameter it depends on, if any, is "1". */
	public boolean isActive(String name, int i) {
		String on = dependsOn.get(name);
		return on != null ? getParamValue(on).get(i).equals("1") : !getParamValue(name).get(i).equals("0");
	}

	public void setDependency(String name, String on) {
		dependsOn.put(name, on);
	}

	public String[] tags() {
		return params.keySet().toArray(new String[0]);
	}

	public ParameterContainer set(String name, String value) {
		return set(name, new String[][] {{value}});
	}

	public ParameterContainer set(String name, String[] value) {
		return set(name, new String[][] {value});
	}

	public ParameterContainer set(String name, String[][] value) {
		defaulted.remove(name);
		if (hasParam(name)) params.get(name).setValue(value);
		else params.put(name, new ParamValue(value));
		defaulted.remove(name);
		for (Consumer<String> h : handlers.getOrDefault(name, List.of())) h.accept(name);
		for (Consumer<String> h : new ArrayList<>(handlers.getOrDefault("*", List.of()))) h.accept(name);
		return this;
	}

	/** Sets a default without firing handlers; a value already set stays. */
	public void setDefault(String name, String value) {
		setDefault(name, new String[][] {{value}});
	}

	public void setDefault(String name, String[][] value) {
		if (params.putIfAbsent(name, new ParamValue(value)) == null) defaulted.add(name);
		else params.get(name).keepShape(value);
	}

	/** Gives the parameter a new default, unless a value was set. */
	public void replaceDefault(String name, String value) {
		if (!hasParam(name) || defaulted.contains(name)) {
			params.put(name, new ParamValue(new String[][] {{value}}));
			defaulted.add(name);
		}
	}

	/** Gives the parameter a new default, unless a value was set. */
	public void replaceDefault(String name, String[][] value) {
		if (!hasParam(name) || defaulted.contains(name)) {
			params.put(name, new ParamValue(value));
			defaulted.add(name);
		}
	}

	public void addChangeHandler(String name, Consumer<String> handler) {
		handlers.computeIfAbsent(name, n -> new ArrayList<>()).add(handler);
	}

	public Map<String, ParamValue> params() {
		return params;
	}

	/** The parameter's entries, row by row. */

	private final Map<String, com.zentaria.model.param.ParamSpec> declaredSpecs = new LinkedHashMap<>();

	/** Keeps the spec a parameter was declared with (its symbols). */
	public void declareSpec(String name, com.zentaria.model.param.ParamSpec spec) {
		declaredSpecs.put(name, spec);
	}

	public com.zentaria.model.param.ParamSpec declaredSpec(String name) {
		return declaredSpecs.get(name);
	}

	/** The spec of a parameter: a vector of as many entries as it holds. */
	public com.zentaria.model.param.ParamSpec getSpec(String name) {
		return new com.zentaria.model.param.VectorSpec(getParamValue(name).length(), name, name);
	}
}
