/*
 * Declares the settings of the transient pressure acoustics fluid models. b sets up the FluidModel
 * choice with four entries, and d registers the material and loss inputs those models read.
 */
package com.zentaria.solid.acoustic.shared;

import com.zentaria.applapi.SubModel;
import com.zentaria.applapi.e;
import com.zentaria.applapi.v;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.solid.features.acoustic.TransientPressureAcousticsFeature;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.solid.util.ThermoDB;

/**
 * The fluid models of the transient pressure acoustics model: linear elastic (the default), or
 * with viscous, thermal or both losses, and the inputs they read (see TransientVariableSetup).
 */
public class TransientFluidModel implements SubModel {
	private final TransientPressureAcousticsFeature model;

	public TransientFluidModel(TransientPressureAcousticsFeature model) {
		this.model = model;
	}

	@Override
	public void b(v settings, e app) {
		AcoDB.Res[] models = {AcoDB.Res.LinearElastic, AcoDB.Res.Viscous, AcoDB.Res.Thermal, AcoDB.Res.Viscothermal};
		// Row 0 of the table holds each model's name and row 1 its description, both in the same
		// column order as models.
		String[][] table = new String[2][models.length];
		for (int n = 0; n < models.length; n++) {
			table[0][n] = models[n].name();
			table[1][n] = models[n].descr();
		}
		settings.addChoiceParameter(AcoDB.Res.FluidModel.name(), AcoDB.Res.FluidModel.descr());
		settings.setChoices(AcoDB.Res.FluidModel.name(), table);
	}

	@Override
	public void d(v settings, e app) {
		// All seven inputs are registered whichever model is chosen. No activation ties them to
		// the FluidModel value here.
		settings.addParameter(AcoDB.Var.c);
		settings.addParameter(AcoDB.Var.rho);
		settings.addParameter(AcoDB.Var.mu);
		settings.addParameter(AcoDB.Var.muB);
		settings.addParameter(ThermoDB.Var.kcond);
		settings.addParameter(PhysicsDB.Var.v);
		settings.addParameter(PhysicsDB.Var.j);
	}
}
