// Stand-in for the host program's API: the base of a frequency setting: the frequency parameter (ApiVar g) with its
// default, the study conditions, and the global frequency variables of a mode analysis.
package com.zentaria.applapi.frequency;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.ContextBase;
import com.zentaria.applapi.PropertyDatabase;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.internal.physics.PhysicsFeature;

public abstract class FrequencySettingsBase extends ApplFeature {
	private final String frequency;

	protected FrequencySettingsBase(ContextBase app, String frequency) {
		super(VariableDB.ApiVar.g.name(), "Frequency", VariableDB.ApiVar.g.name(), app);
		this.frequency = frequency;
	}

	/** The tag of the interface property that holds the settings. */
	public String modelPropTag() {
		return getTag();
	}

	public void setupModeAnalysis(Appl2Model model, ApplEnvironment app, PhysicsFeature f) {
	}

	public void defineGroups(PropertyDatabase settings, ApplEnvironment app) {
	}

	public void defineOutputVariables(PropertyDatabase settings, ApplEnvironment app) {
		settings.addVar(VariableDB.ApiVar.g);
	}

	public void defineDefaultValues(PropertyDatabase settings, ApplEnvironment app) {
		settings.setDefault(VariableDB.ApiVar.g.name(), frequency);
	}

	public void defineSolverSettings(PropertyDatabase settings, ApplEnvironment app) {
	}
}
