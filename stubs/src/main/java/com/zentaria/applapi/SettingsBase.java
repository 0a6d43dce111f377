// Stand-in for the host program's API: the builder a feature declares its settings with. Every builder
// name the plug-in uses (v, PropertyBuilder, DefinitionBuilder, ...) is a class in one chain above this base;
// the host hands the leaf (com.zentaria.host.HostSettings). Declaring a parameter gives it its default on the
// feature (a value already set stays); groups, symbols and annotations only shape the settings window.
package com.zentaria.applapi;

import com.zentaria.applapi.util.an;
import com.zentaria.host.HostSettings;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.ParamValue;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.param.ParamSpec;

import java.util.Arrays;

public class SettingsBase {
	protected ParameterContainer feature;

	protected SettingsBase() {
	}

	private HostSettings self() {
		return HostSettings.of(feature);
	}

	private static String[][] zeros(int[] size) {
		String[][] v = new String[size[0]][size.length > 1 ? size[1] : 1];
		for (String[] row : v) Arrays.fill(row, "0");
		return v;
	}

	// ---- parameters ----
	public HostSettings declare(VariableDataBase v) {
		feature.setDefault(v.name(), zeros(v.size()));
		return self();
	}

	public HostSettings a(VariableDataBase v) {
		return declare(v);
	}

	public HostSettings addVariable(VariableDataBase v) {
		return declare(v);
	}

	public HostSettings a(String name, String value) {
		feature.setDefault(name, value);
		return self();
	}

	/** Where a parameter applies (for example in which studies); only the settings window uses it. */
	public HostSettings a(String name, String resource, String[] values, boolean hidden) {
		return self();
	}

	public ParamValue c(String name) {
		return feature.getParamValue(name);
	}

	public HostSettings addBooleanVector(String name, ParamSpec spec) {
		feature.setDefault(name, zeros(spec.getDims(1)));
		return self();
	}

	/** A vector parameter whose components are switched on by another one. */
	public HostSettings addDependentVariable(String name, String dependsOn, String[] values, boolean vector) {
		feature.setDependency(name, dependsOn);
		return self();
	}

	/** The setting of where a value comes from: the material unless the user chooses otherwise. */
	public HostSettings addSourceOption(ContextBase app, String option, String name, String[] values, boolean hidden) {
		return a(name, FROM_MATERIAL);
	}

	public static final String FROM_MATERIAL = "from_mat";

	// ---- the settings window ----
	public HostSettings a(String group, String[] names) {
		return self();
	}

	public HostSettings addGroup(String group, String[] names) {
		return self();
	}

	public HostSettings addDisplayGroup(String group, String[] names) {
		return self();
	}

	public HostSettings linkProperty(String name, String group) {
		return self();
	}

	public HostSettings property(String name) {
		return self();
	}

	public HostSettings setDescr(String descr) {
		return self();
	}

	public HostSettings setSymbol(String symbol) {
		return self();
	}

	public HostSettings setSymbol(String[] symbols) {
		return self();
	}

	public HostSettings setSymbolProvider(an provider) {
		return self();
	}

	public HostSettings setDescriptionProvider(Object provider) {
		return self();
	}

	public HostSettings setVectorComps(Object comps) {
		return self();
	}

	public HostSettings addExtraBinding(Object type, String resource) {
		return self();
	}

	public HostSettings annotate() {
		return self();
	}

	public HostSettings editField() {
		return self();
	}

	public HostSettings asVector() {
		return self();
	}

	public HostSettings expanded() {
		return self();
	}

	public HostSettings register() {
		return self();
	}

	public HostSettings d() {
		return self();
	}

	// ---- the pressure-acoustics forms ----
	public HostSettings add(VariableDataBase v) {
		return declare(v);
	}

	public HostSettings addParameter(VariableDataBase v) {
		return declare(v);
	}

	public HostSettings setDefault(String name, String value) {
		feature.replaceDefault(name, new String[][] {{value}});
		return self();
	}

	/** A vector default, one entry per component. */
	public HostSettings setDefaultVector(String name, String[] values) {
		String[][] v = new String[values.length][1];
		for (int n = 0; n < values.length; n++) v[n][0] = values[n];
		feature.setDefault(name, v);
		return self();
	}

	/** A choice parameter; its first choice (set by setChoices) is its default unless a default is given. */
	public HostSettings addChoiceParameter(String name, String descr) {
		return self();
	}

	public HostSettings setChoices(String name, String[][] choices) {
		if (choices.length > 0 && choices[0].length > 0) feature.setDefault(name, choices[0][0]);
		return self();
	}

	/** Where a group of settings is shown (when the choice has one of the values); only the settings window uses it. */
	public HostSettings addActivation(String group, String choice, String[] values, boolean hidden) {
		return self();
	}

	public HostSettings asStack() {
		return self();
	}

	public HostSettings asSection() {
		return self();
	}

	public HostSettings addVar(VariableDataBase v) {
		return declare(v);
	}

	public ParamValue getParam(String name) {
		return c(name);
	}

	public HostSettings addVector(String name, com.zentaria.model.param.VectorSpec spec) {
		return addBooleanVector(name, spec);
	}

	/** A choice parameter by name and description (its choices come with setChoices or setAllowedValues). */
	public HostSettings addParameter(String name, String descr) {
		return self();
	}

	public HostSettings setAllowedValues(String name, com.zentaria.model.applapi.ResourceDataBase[] values) {
		if (values.length > 0) feature.setDefault(name, values[0].name());
		return self();
	}

	public HostSettings setAllowedValueTable(String name, String[][] values) {
		return setChoices(name, values);
	}

	/** Where settings are shown (when the choice has one of the values); only the settings window uses these. */
	public HostSettings addCondition(String group, String choice, String[] values, boolean hidden) {
		return self();
	}

	public HostSettings addGroup(String group, String choice, String[] values, boolean hidden) {
		return self();
	}

	public HostSettings addDependency(String name, String choice, String[] values, boolean hidden) {
		return self();
	}

	public HostSettings setGroupMembers(String group, String[] names) {
		return self();
	}

	public HostSettings setDescription(String name, String descr) {
		return self();
	}

	public HostSettings describe(VariableDataBase v) {
		return self();
	}

	public HostSettings addSection(String title, String[] names) {
		return self();
	}

	public HostSettings expand() {
		return self();
	}

	/** A vector parameter of the spec's length, zero unless set. */
	public com.zentaria.model.param.ParamSpec a(String name, com.zentaria.model.param.VectorSpec spec) {
		feature.setDefault(name, zeros(spec.getDims(1)));
		return spec;
	}
}
