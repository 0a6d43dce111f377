package com.zentaria.solid.acoustic;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.PointFeature;
import com.zentaria.applapi.VariableContribution;
import com.zentaria.applapi.e;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB;

/**
 * The variables a radiation boundary reads: the incident pressure p_i is 0 unless an incident
 * pressure field defines it there.
 */
public class RadiationPointFeature implements PointFeature, VariableContribution {
	@Override
	public void a(Appl2Model model, e geom, PhysicsFeature feat) {
		model.a(AcoDB.Var.p_i, new k("0"), feat.selection(), Appl2Model.VarAssign.Default);
	}
}
