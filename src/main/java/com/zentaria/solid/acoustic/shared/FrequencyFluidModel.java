package com.zentaria.solid.acoustic.shared;

import com.zentaria.applapi.SubModel;
import com.zentaria.applapi.e;
import com.zentaria.applapi.v;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.solid.features.acoustic.PressureAcousticsFeature;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.solid.util.PoroelasticDB;
import com.zentaria.solid.util.ThermoDB;

/**
 * The fluid models of the frequency-domain pressure acoustics model: the FluidModel choice and the
 * inputs each model reads (see AcousticVariableSetup). Linear elastic, with the material's c and
 * rho, is the default.
 */
public class FrequencyFluidModel implements SubModel {
	private static final AcoDB.Res[] MODELS = {AcoDB.Res.LinearElastic, AcoDB.Res.Viscous, AcoDB.Res.Thermal, AcoDB.Res.Viscothermal,
			AcoDB.Res.EmpiricalPorous, AcoDB.Res.Biot, AcoDB.Res.Attenuation, AcoDB.Res.Zk};

	private final PressureAcousticsFeature model;

	public FrequencyFluidModel(PressureAcousticsFeature model) {
		this.model = model;
	}

	/** The defaults of the choices: the first model, the Delany-Bazley constants, a rigid porous frame. */
	@Override
	public void b(v settings, e app) {
		choices(settings, AcoDB.Res.FluidModel, MODELS);
		choices(settings, AcoDB.Res.Constants, AcoDB.Res.DelanyBazley, AcoDB.Res.Miki, AcoDB.Res.UserDefined);
		choices(settings, AcoDB.Res.PorousModel, AcoDB.Res.Rigid, AcoDB.Res.Limp);
	}

	/** The inputs of the models. */
	@Override
	public void d(v settings, e app) {
		AcoDB.Var[] inputs = {AcoDB.Var.c, AcoDB.Var.rho, AcoDB.Var.mu, AcoDB.Var.muB, AcoDB.Var.C1, AcoDB.Var.C2, AcoDB.Var.C3, AcoDB.Var.C4,
				AcoDB.Var.C5, AcoDB.Var.C6, AcoDB.Var.C7, AcoDB.Var.C8, AcoDB.Var.Rf, AcoDB.Var.sv, AcoDB.Var.Lth, AcoDB.Var.alpha1,
				AcoDB.Var.alpha2, AcoDB.Var.alpha3, AcoDB.Var.k, AcoDB.Var.Z};
		for (AcoDB.Var input : inputs) settings.addParameter(input);
		// The attenuation is given in one of three units (the AttenuationType the display reads); its input applies.
		choices(settings, AcoDB.Res.AttenuationType, AcoDB.Res.neperperm, AcoDB.Res.dBperm, AcoDB.Res.dBperlambda);
		settings.addActivation(AcoDB.Res.AttenuationType.name(), AcoDB.Res.FluidModel.name(), new String[] {AcoDB.Res.Attenuation.name()}, false);
		settings.addActivation(AcoDB.Var.alpha1.name(), AcoDB.Res.AttenuationType.name(), new String[] {AcoDB.Res.neperperm.name()}, false);
		settings.addActivation(AcoDB.Var.alpha2.name(), AcoDB.Res.AttenuationType.name(), new String[] {AcoDB.Res.dBperm.name()}, false);
		settings.addActivation(AcoDB.Var.alpha3.name(), AcoDB.Res.AttenuationType.name(), new String[] {AcoDB.Res.dBperlambda.name()}, false);
		settings.addParameter(PoroelasticDB.Var.tau);
		settings.addParameter(ThermoDB.Var.kcond);
		settings.addParameter(PhysicsDB.Var.v);
		settings.addParameter(PhysicsDB.Var.j);
	}

	private static void choices(v settings, AcoDB.Res name, AcoDB.Res... values) {
		String[][] table = new String[2][values.length];
		for (int n = 0; n < values.length; n++) {
			table[0][n] = values[n].name();
			table[1][n] = values[n].descr();
		}
		settings.addChoiceParameter(name.name(), name.descr());
		settings.setChoices(name.name(), table);
	}
}
