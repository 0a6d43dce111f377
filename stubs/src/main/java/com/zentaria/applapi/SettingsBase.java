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

	/** Where a parameter (or group) applies: while the other setting has one of the values. */
	public HostSettings a(String name, String resource, String[] values, boolean hidden) {
		feature.addCondition(name, resource, values);
		return self();
	}

	/** A default value. */
	public HostSettings c(String name, String value) {
		return a(name, value);
	}

	/** The choices of a setting (values and their descriptions); only the settings window uses them. */
	public HostSettings b(String name, String[][] choices) {
		return setChoices(name, choices);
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

	/** Declares the inputs an option uses: each takes its value from the material unless the user gives one. */
	public HostSettings setInputs(String option, String[] variables) {
		for (String v : variables) feature.setDefault(v + "_mat", FROM_MATERIAL);
		return self();
	}

	public HostSettings setOptionVariables(String option, String[] variables) {
		return setInputs(option, variables);
	}

	/** Removes the parameter from the feature. */
	public HostSettings remove(VariableDataBase v) {
		feature.params().remove(v.name());
		return self();
	}

	public HostSettings setDefault(String name, String value) {
		return a(name, value);
	}

	/** The setting (or option key) is active only while the other setting has one of the values. */
	public HostSettings addDependency(String name, String on, String[] values, boolean hidden) {
		feature.addCondition(name, on, values);
		return self();
	}

	public HostSettings addOption(String name, String on, String[] values, boolean hidden) {
		return addDependency(name, on, values, hidden);
	}

	// ---- the settings window ----
	public HostSettings setChoices(String name, String[][] choices) {
		return self();
	}

	public HostSettings setAllowedValues(String name, String[][] values) {
		return self();
	}

	public HostSettings setDescription(String name, String descr) {
		return self();
	}

	/** The licences a choice needs; the stand-in's licence check reads the object's licence hooks only. */
	public HostSettings setLicenses(String name, String[] values, com.zentaria.util.license.LicenseType[] licences) {
		return self();
	}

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
}
