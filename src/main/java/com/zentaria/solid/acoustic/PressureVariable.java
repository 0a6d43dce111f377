/*
 * Registers one variable from data as a feature parameter and defines a model variable of that
 * name from it, marked as added and right-hand side. Plotting is set by the constructor; the other
 * property hooks add nothing.
 */
package com.zentaria.solid.acoustic;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ModelContext;
import com.zentaria.applapi.PropertyBuilder;
import com.zentaria.applapi.PropertyDefinition;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class PressureVariable implements PropertyDefinition, VariableContributor {
	private VariableDataBase data;
	/**
	 * plot is passed to doPlot when the variable is defined.
	 */
	boolean plot;
	
	public PressureVariable(VariableDataBase d, boolean pl) {
		data = d;
		plot = pl;
	}
	
	@Override
	public void addVariables(Appl2Model m, ModelContext f, PhysicsFeature fe) {
		VariableInfo info = m.newVariableInfo().add(true).doPlot(plot).rightHandSide(true);
		
		// The variable takes the parameter's name, so it matches what defineParameters registered
		// through addVariable(data).
		m.defineFromParameter(data.name(), fe, info);
	}

	@Override
    public void defineDependencies(PropertyBuilder b, ModelContext f) {}
	@Override
    public void defineDefaults(PropertyBuilder b, ModelContext f) {}
	@Override
    public void defineLayout(PropertyBuilder b, ModelContext f) {}
	
	@Override
    public void defineParameters(PropertyBuilder b, ModelContext f) {
		b.addVariable(data);
	}
	
	@Override
    public void defineChoices(PropertyBuilder b, ModelContext f) {}
}
