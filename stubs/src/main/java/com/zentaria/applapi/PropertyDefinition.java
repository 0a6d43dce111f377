// Stand-in for the host program's API: one of the names of the part that declares settings (see bf), with the forms of
// its steps that take a property builder. The host also hands the material makers' definition hooks its settings
// builder under this name (SettingsBase implements it), so the builder calls they make through it are declared here
// and go to that builder.
package com.zentaria.applapi;

import com.zentaria.host.HostSettings;
import com.zentaria.util.license.LicenseType;

public interface PropertyDefinition extends SettingsDefinition {
	default void defineDependencies(PropertyBuilder settings, ModelContext app) {
	}

	default void defineDefaults(PropertyBuilder settings, ModelContext app) {
	}

	default void defineLayout(PropertyBuilder settings, ModelContext app) {
	}

	default void defineParameters(PropertyBuilder settings, ModelContext app) {
	}

	default void defineChoices(PropertyBuilder settings, ModelContext app) {
	}

	private SettingsBase builder() {
		return (SettingsBase) this;
	}

	default HostSettings setDefault(String name, String value) {
		return builder().setDefault(name, value);
	}

	default HostSettings addVariableDescription(com.zentaria.model.applapi.VariableDataBase v) {
		return builder().describe(v);
	}

	default HostSettings setDescription(String name, String descr) {
		return builder().setDescription(name, descr);
	}

	default HostSettings setChoices(String name, String[][] choices) {
		return builder().setChoices(name, choices);
	}

	default HostSettings setAllowedValues(String name, String[][] values) {
		return builder().setAllowedValues(name, values);
	}

	default HostSettings setInputs(String option, String[] variables) {
		return builder().setInputs(option, variables);
	}

	default HostSettings setOptionVariables(String option, String[] variables) {
		return builder().setOptionVariables(option, variables);
	}

	default HostSettings addDependency(String name, String on, String[] values, boolean vector) {
		return builder().addDependency(name, on, values, vector);
	}

	default HostSettings addOption(String name, String on, String[] values, boolean hidden) {
		return builder().addOption(name, on, values, hidden);
	}

	default HostSettings setLicenses(String name, String[] values, LicenseType[] licences) {
		return builder().setLicenses(name, values, licences);
	}

	default HostSettings addActivation(String name, String on, String[] values, boolean hidden) {
		return builder().addActivation(name, on, values, hidden);
	}

	default com.zentaria.model.param.ParamSpec addSpec(String name, com.zentaria.model.param.ParamSpec spec) {
		return builder().addSpec(name, spec);
	}

	/** A vector default, one entry per component. */
	default HostSettings setVectorDefault(String name, String[] values) {
		return builder().setDefaultVector(name, values);
	}
}
