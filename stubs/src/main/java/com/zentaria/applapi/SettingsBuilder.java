// Stand-in for the host program's API: a part that declares settings in five steps (structure, defaults, stacks,
// variables, properties); the host calls each hook. The host also hands some settings hooks its settings builder
// under this name (SettingsBase implements it), so the builder calls they make through it are declared here and go
// to that builder.
package com.zentaria.applapi;

import com.zentaria.host.HostSettings;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;

public interface SettingsBuilder extends FeatureMaker, PropertyContributor {
	default void buildStructure(SettingsOperator settings, ComponentProperties component) {
	}

	default void buildDefaults(SettingsOperator settings, ComponentProperties component) {
	}

	default void buildStacks(SettingsOperator settings, ComponentProperties component) {
	}

	default void buildVariables(SettingsOperator settings, ComponentProperties component) {
	}

	default void buildProperties(SettingsOperator settings, ComponentProperties component) {
	}

	private SettingsBase builder() {
		return (SettingsBase) this;
	}

	default HostSettings a(String name, String value) {
		return builder().a(name, value);
	}

	default HostSettings setDefault(String name, String value) {
		return builder().setDefault(name, value);
	}

	default HostSettings addVariable(VariableDataBase v) {
		return builder().addVariable(v);
	}

	default HostSettings addParameter(String name, String descr) {
		return builder().addParameter(name, descr);
	}

	default HostSettings addDependency(String name, String on, String[] values, boolean vector) {
		return builder().addDependency(name, on, values, vector);
	}

	default HostSettings addSection(String title, String[] names) {
		return builder().addSection(title, names);
	}

	default HostSettings setAllowedValueTable(String name, String[][] values) {
		return builder().setAllowedValueTable(name, values);
	}

	default HostSettings setAllowedValues(String name, ResourceDataBase[] values) {
		return builder().setAllowedValues(name, values);
	}
}
