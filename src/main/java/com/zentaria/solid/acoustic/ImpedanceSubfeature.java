/*
 * Registers the single parameter Zi on the feature and defines a model variable of the same name
 * from it, hidden from plots; the other property hooks add nothing.
 */
package com.zentaria.solid.acoustic;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ModelContext;
import com.zentaria.applapi.PropertyBuilder;
import com.zentaria.applapi.PropertyDefinition;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB;

public class ImpedanceSubfeature implements PropertyDefinition, VariableContributor {
	@Override
    public void defineDependencies(PropertyBuilder b, ModelContext f) {}
	@Override
    public void defineDefaults(PropertyBuilder b, ModelContext f) {}
	@Override
    public void defineLayout(PropertyBuilder b, ModelContext f) {}
	
	@Override
    public void defineParameters(PropertyBuilder b, ModelContext f) {
		b.addParameter(AcoDB.Var.Zi);
	}
	
	@Override
    public void defineChoices(PropertyBuilder b, ModelContext f) {}
	
	@Override
	public void addVariables(Appl2Model m, ModelContext f, PhysicsFeature fe) {
		// defineFromParameter looks the parameter up by name, so this name must match the one
		// added in defineParameters.
		m.defineFromParameter(AcoDB.Var.Zi.name(), fe, m.newVariableInfo().doPlot(false));			
	}
}
