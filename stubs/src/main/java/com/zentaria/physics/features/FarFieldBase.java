// Stand-in for the host program's API: the base of a far-field feature: one symmetry-plane setting per coordinate of the
// interface, the far-field name and its output setting, and the naming of the fields a far-field operator reads.
package com.zentaria.physics.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.ContextBase;
import com.zentaria.applapi.SettingsBuilder;
import com.zentaria.applapi.variables.Discretization;
import com.zentaria.applapi.variables.TensorExpr;
import com.zentaria.model.internal.ElemFeature;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;

public abstract class FarFieldBase extends ApplFeature {
	/** The symmetry planes: one per coordinate of the interface's frame. */
	protected final String[] symmetryPlanes;

	protected FarFieldBase(ContextBase app) {
		super(PhysicsDB.Res.aH.name(), "Far-field calculation", "ffc", app);
		symmetryPlanes = app.getSDim(FrameType.spatial).getCoordNames();
	}

	public void updateSettings(SettingsBuilder settings, ApplEnvironment app) {
	}

	public void defineAllowedValues(SettingsBuilder settings, ApplEnvironment app) {
	}

	public void defineVariables(Appl2Model model, ApplEnvironment app, PhysicsFeature f) {
	}

	protected void addSourceFields(ElemFeature element, Appl2Model model, PhysicsFeature f, String farField) {
	}

	/** The element that computes the far field: the fields it reads, as the subclass sets them (addSourceFields). */
	public void addFarFieldElement(Appl2Model model, PhysicsFeature f) {
		ElemFeature element = new ElemFeature("farfield_" + f.tag());
		addSourceFields(element, model, f, f.getString(PhysicsDB.Var.r.name()));
		for (String name : element.tags()) model.record("element " + element.tag(), new TensorExpr(name), new TensorExpr(element.getParamValue(name).toString()), f.selection(), null);
	}

	public void defineOutputs(SettingsBuilder settings, ApplEnvironment app) {
		settings.addVariable(PhysicsDB.Var.r);
	}

	/** The names as the solver sees them: qualified by the field (or feature) tag. */
	protected void qualifyNames(Discretization discr, String tag, String[] names) {
		for (int n = 0; n < names.length; n++) names[n] = discr.qualify(tag, names[n]);
	}

	protected void qualifyNameTable(Discretization discr, String tag, String[][] names) {
		for (String[] row : names) qualifyNames(discr, tag, row);
	}

	/** Defines the far-field operator: its name is given by op, with the symmetry factors, the fields and the wave number. */
	protected void defineFarFieldOperator(ApplEnvironment app, Appl2Model model, PhysicsFeature f, String[] symmetry, String op, String[] names,
			String k, String tag) {
		model.record("operator", new TensorExpr(names[0]), new TensorExpr(op + "(" + k + "; " + String.join(",", symmetry) + ")"), f.selection(), tag);
	}
}
