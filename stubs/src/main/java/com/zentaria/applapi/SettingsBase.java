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

public class SettingsBase implements PropertyDefinition, SettingsBuilder {
	protected ParameterContainer feature;
	private final java.util.Map<String, ParamSpec> declared = new java.util.HashMap<>();

	protected SettingsBase() {
	}

	/** The parameter last declared, which the builder's annotations that follow are for. */
	private String current;

	private HostSettings self() {
		HostSettings s = HostSettings.of(feature);
		((SettingsBase) s).current = current;
		return s;
	}

	private static String[][] zeros(int[] size) {
		String[][] v = new String[size[0]][size.length > 1 ? size[1] : 1];
		for (String[] row : v) Arrays.fill(row, "0");
		return v;
	}

	// ---- parameters ----
	/** Declares the parameter and gives its spec (the registry's), which shapes how it is shown. */
	public ParamSpec declare(VariableDataBase v) {
		feature.setDefault(v.name(), zeros(v.size()));
		declared.put(v.name(), v.spec());
		feature.declareSpec(current = v.name(), v.spec());
		return v.spec();
	}

	public ParamSpec a(VariableDataBase v) {
		return declare(v);
	}

	public HostSettings addVariable(VariableDataBase v) {
		declare(v);
		return self();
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

	/**
	 * A setting that depends on another: component by component on a vector of flags (vector), or as a whole on
	 * the other setting having one of the values.
	 */
	public HostSettings addDependency(String name, String on, String[] values, boolean vector) {
		if (vector) feature.setDependency(name, on);
		else feature.addCondition(name, on, values);
		return self();
	}

	/** The setting (or option key) is active only while the other setting has one of the values. */
	public HostSettings addOption(String name, String on, String[] values, boolean hidden) {
		feature.addCondition(name, on, values);
		return self();
	}

	// ---- the settings window ----
	/** The choices of a setting (keys, then their texts); the first is its default unless a default is given. */
	public HostSettings setChoices(String name, String[][] choices) {
		if (choices.length > 0 && choices[0].length > 0) feature.setDefault(name, choices[0][0]);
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

	/** A group of settings (addGroup under an obfuscated name). */
	public HostSettings a(String group, String[] names) {
		return addGroup(group, names);
	}

	/** A group of settings: a condition put on the group applies to its members. */
	public HostSettings addGroup(String group, String[] names) {
		feature.addGroup(group, names);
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

	/** The provider of the component symbols of the parameter declared last (printed with it). */
	public HostSettings setSymbolProvider(an provider) {
		if (current != null) feature.declaredSpec(current).setSymbolProvider(provider);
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

	// ---- contact settings ----
	/** The parameter's default (it replaces an earlier default, not a value set). */
	public HostSettings setDefault(String name, String value) {
		feature.replaceDefault(name, value);
		return self();
	}

	public HostSettings addContactVariable(VariableDataBase v) {
		declare(v);
		return self();
	}

	/** The values a parameter may take (keys, then their texts); the first is its default. */
	public HostSettings addAllowedValues(String name, String[][] values) {
		if (values.length > 0 && values[0].length > 0) feature.setDefault(name, values[0][0]);
		return self();
	}

	/** A panel of the settings window holding the named parameters. */
	public HostSettings addPanel(String title, String[] names) {
		return self();
	}

	// ---- parameters of loads and constraints ----
	/**
	 * The spec of a parameter declared through this builder. The input switch of a parameter input
	 * (its name followed by ParamSuffix) is activated by the input's feature activator.
	 */
	public ParamSpec getParam(String name) {
		ParamSpec spec = declared.containsKey(name) ? declared.get(name) : new com.zentaria.model.param.ScalarSpec(name);
		String suffix = com.zentaria.applapi.variables.VariableDB.ApiRes.ParamSuffix.name();
		if (name.endsWith(suffix))
			spec.setActivatedBy(new com.zentaria.applapi.util.FeatureParamActivator(feature, name.substring(0, name.length() - suffix.length())));
		spec.setDefault(feature.getString(name));
		return spec;
	}

	// ---- rigid connectors ----
	/** Declares a parameter of the given spec; gives the spec. */
	public ParamSpec addSpec(String name, ParamSpec spec) {
		return addNamedParam(name, spec);
	}

	/** A parameter holding a text (a choice), with its description. */
	public HostSettings addStringParam(String name, String descr) {
		return addChoice(name, descr);
	}

	public HostSettings setOptions(String name, String[][] choices) {
		return addOptions(name, choices);
	}

	/** Declares a parameter whose value is true or false (0 by default); gives its spec. */
	public ParamSpec a(String name, com.zentaria.model.param.BooleanSpec spec) {
		return addNamedParam(name, spec);
	}

	public ParamSpec addParam(VariableDataBase v) {
		return declare(v);
	}

	/** Declares a parameter of the given spec (zeros of its shape by default). */
	public ParamSpec addNamedParam(String name, ParamSpec spec) {
		feature.setDefault(name, zeros(spec.getDims(1)));
		declared.put(name, spec);
		feature.declareSpec(current = name, spec);
		return spec;
	}

	public ParamSpec addParameter(String name, ParamSpec spec) {
		return addNamedParam(name, spec);
	}

	public HostSettings declareVariable(VariableDataBase v) {
		declare(v);
		return self();
	}

	/** A choice parameter; its value is set by a default or by the user. */
	public HostSettings declareProperty(String name, String descr) {
		return self();
	}

	public HostSettings setAllowedValues(String name, Object[] values) {
		return self();
	}

	/** Makes the parameter active only while the other holds one of the values. */
	public HostSettings addActivation(String name, String on, String[] values, boolean hidden) {
		feature.addCondition(name, on, values);
		return self();
	}

	/** A feature variable that applies while the resource parameter holds one of the values. */
	public HostSettings addFeatureVariable(ContextBase app, String name, String resource, String[] values, boolean hidden) {
		return addActivation(name, resource, values, hidden);
	}

	/** The values a vector setting's components take until set (one per component; the periodic condition's types). */
	public HostSettings addDependency(String name, String[] values) {
		String[][] v = new String[values.length][1];
		for (int i = 0; i < values.length; i++) v[i][0] = values[i];
		feature.setDefault(name, v);
		return self();
	}

	/** A vector setting whose components apply where the flag vector on holds one of the values. */
	public HostSettings addDefaultValue(String name, String on, String[] values, boolean hidden) {
		feature.setDependency(name, on);
		return self();
	}

	public HostSettings collapse() {
		return self();
	}

	public HostSettings asSection() {
		return self();
	}

	// ---- the pressure-acoustics forms ----
	public HostSettings add(VariableDataBase v) {
		declare(v);
		return self();
	}

	public HostSettings addParameter(VariableDataBase v) {
		declare(v);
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

	public HostSettings asStack() {
		return self();
	}

	public HostSettings setVectorComponents(Object comps) {
		return self();
	}

	public HostSettings addVar(VariableDataBase v) {
		declare(v);
		return self();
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
		return addOption(group, choice, values, hidden);
	}

	public HostSettings addGroup(String group, String choice, String[] values, boolean hidden) {
		return self();
	}

	public HostSettings setGroupMembers(String group, String[] names) {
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

	/** A vector parameter's default, one value per component (a value already set stays). */
	public HostSettings b(String name, String[] values) {
		String[][] v = new String[values.length][1];
		for (int i = 0; i < values.length; i++) v[i][0] = values[i];
		feature.setDefault(name, v);
		return self();
	}

	/** Whether the settings window shows all components of a vector; only the window uses it. */
	public HostSettings setShowFull(boolean full) {
		return self();
	}

	/** A vector parameter's defaults (see b(String, String[])). */
	public HostSettings setDefaults(String name, String[] values) {
		return b(name, values);
	}

	/** Declares the input of a registry variable (its parameter, zero unless set). */
	public HostSettings addInput(VariableDataBase v) {
		return addProperty(v);
	}

	/** The settings of one of the feature's variables (its description and symbol follow). */
	public HostSettings variable(String name) {
		return self();
	}

	/** Makes the parameter active only while the other holds one of the values and each activator's setting holds one of its own. */
	public HostSettings addActivation(String name, String on, String[] values, com.zentaria.model.param.ParamActivator[] activators, boolean hidden) {
		String[][] also = new String[activators.length][];
		for (int i = 0; i < activators.length; i++) {
			String[] v = activators[i].getValues();
			also[i] = new String[v.length + 1];
			also[i][0] = activators[i].getOn();
			System.arraycopy(v, 0, also[i], 1, v.length);
		}
		feature.addCondition(name, on, values, also);
		return self();
	}

	/** The variables that a group (an option key) shows: they are read from the material by default. */
	public HostSettings setVariableGroup(String group, String[] variables) {
		return setInputs(group, variables);
	}

	/** A choice parameter by name and description (its choices come with setChoices or setChoiceTable). */
	public HostSettings addChoiceProperty(String name, String descr) {
		return self();
	}

	/** A parameter of the given spec; it is "0" until set. */
	public HostSettings addSpecProperty(String name, com.zentaria.model.param.ParamSpec spec) {
		declared.put(name, spec);
		return self();
	}

	/** Only the settings window reads these layout annotations. */
	public HostSettings singleCard() {
		return self();
	}

	public HostSettings setMatrix(boolean matrix) {
		return self();
	}

	public HostSettings setSymmetry(Object symmetry) {
		return self();
	}

	public HostSettings markModelInput() {
		return self();
	}

	/** The settings of one parameter (its annotations follow). */
	public HostSettings getProperty(String name) {
		return self();
	}

	public HostSettings setDefaultSelection(String name, String[] values) {
		return setDefault(name, values[0]);
	}

	public HostSettings setDefaultValue(String name, String value) {
		return setDefault(name, value);
	}

	public HostSettings setChoices(String name, com.zentaria.model.applapi.ResourceDataBase[] values) {
		return setAllowedValues(name, values);
	}

	public HostSettings setChoiceTable(String name, String[][] values) {
		return setChoices(name, values);
	}

	/** Shows the setting only while the other holds one of the values. */
	public HostSettings addVisibilityRule(String name, String on, String[] values, boolean hidden) {
		return addActivation(name, on, values, hidden);
	}

	/** The inputs a choice shows; only the settings window reads stacks. */
	public HostSettings addStack(String name, String[] members) {
		return self();
	}

	/** The licences a choice needs; the stand-in's licence check reads the object's licence hooks only. */
	public HostSettings addLicenseRequirement(String name, String value, com.zentaria.util.license.LicenseType[] licences) {
		return self();
	}

	/** Values of a choice that this part offers: the host runs the part while the choice has one of them. */
	public HostSettings addOptions(String name, com.zentaria.model.applapi.ResourceDataBase[] values) {
		for (com.zentaria.model.applapi.ResourceDataBase v : values) feature.offer(name, v.name());
		return setAllowedValues(name, values);
	}

	/** The inputs a group (an option key) shows: they are read from the material by default. */
	public HostSettings addGroupParams(String group, String[] variables) {
		return setInputs(group, variables);
	}

	/** The licences a value of a choice needs; the stand-in's licence check reads the object's licence hooks only. */
	public HostSettings setValueLicenses(String name, String value, com.zentaria.util.license.LicenseType[] licences) {
		feature.offer(name, value);
		return self();
	}

	/** Values a choice offers, depending on the feature's containers; only the settings window lists them. */
	public HostSettings addValidValues(String name, com.zentaria.model.applapi.IValidValueProvider[] providers) {
		return self();
	}

	public HostSettings addValidValues(String name, com.zentaria.model.applapi.ResourceDataBase[] values) {
		for (com.zentaria.model.applapi.ResourceDataBase v : values) feature.offer(name, v.name());
		return self();
	}

	public HostSettings addProperty(VariableDataBase v) {
		declare(v);
		return self();
	}

	/** The names of a vector's components; only the settings window uses them. */
	public HostSettings setComponentNames(String name, String[] components) {
		return self();
	}

	/** A section of the settings window, by its title. */
	public HostSettings getSection(String title) {
		return self();
	}

	public HostSettings advancedLevel() {
		return self();
	}

	/** The level an annotation shows its field at; only the settings window uses it. */
	public HostSettings set(com.zentaria.nativeutil.properties.IAnnotation.AdvancedType level) {
		return self();
	}

	// ---- spring foundations ----
	public HostSettings addChoice(String name, String descr) {
		return addChoiceParameter(name, descr);
	}

	/** Adds choices (values and descriptions) after those the setting has. */
	public HostSettings addOptions(String name, String[][] choices) {
		return addAllowedValues(name, choices);
	}

	public HostSettings panel() {
		return self();
	}

	public HostSettings expanded(boolean expanded) {
		return self();
	}

	public HostSettings defaults() {
		return self();
	}

	/** The choices of a setting (its first is the default). */
	public HostSettings a(String name, com.zentaria.model.applapi.ResourceDataBase[] values) {
		return setAllowedValues(name, values);
	}

	public HostSettings a(String name, String[] values, com.zentaria.util.license.LicenseType[] licences) {
		return setLicenses(name, values, licences);
	}

	/** A section of the settings window, titled by the description; only the window uses sections. */
	public HostSettings addSection(String name, String descr) {
		return self();
	}

	// ---- layout annotations only the settings window reads ----
	public HostSettings asSymbol() {
		return self();
	}

	public HostSettings done() {
		return self();
	}

	public HostSettings close() {
		return self();
	}

	// ---- added mass: the display of an input (only the settings window uses it) ----
	/** A choice parameter (added mass: its kind of mass). */
	public HostSettings addGroup(String name, String descr) {
		return addChoiceParameter(name, descr);
	}

	public HostSettings display() {
		return self();
	}

	public HostSettings condition() {
		return self();
	}

	public HostSettings set(String condition) {
		return self();
	}

	public HostSettings asCardStack() {
		return self();
	}

	public HostSettings asTopLevel() {
		return self();
	}

	public HostSettings setEquationProvider(com.zentaria.model.applapi.IApplEquationProvider provider) {
		return self();
	}

	/** The choices of a setting: the first row the values, the second their descriptions (the first is the default). */
	public HostSettings addNamedOptions(String name, String[][] values) {
		return setChoices(name, values);
	}

	/** Puts a parameter in a group of the settings window; only the window uses it. */
	public HostSettings addToGroup(String group, String name) {
		return self();
	}
}
