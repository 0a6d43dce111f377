/*
 * Tests the pressure acoustics features by generating their output lines through a Host and
 * matching the text. run creates a feature f1 of the given class, applies settings given as
 * name-value pairs, and returns the generated lines. has matches a line by its prefix and a
 * substring, and fluid prepends the FluidModel pair. The host field starts as a Host built with 3,
 * false and a frequency study; tests that need another study replace it before calling run.
 */
package com.zentaria.solid.acoustic;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.features.acoustic.PressureAcousticsFeature;
import com.zentaria.solid.features.acoustic.source.MonopoleSource;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The fluid models of the pressure acoustics model, its derived variables, and the terms its parts add. */
class AcousticVariablesTest {
	/**
	 * The field is not final because some tests reassign it. JUnit 5 creates a new test instance
	 * per method by default, so a reassignment does not carry into other tests.
	 */
	private Host host = new Host(3, false, ComAnalysisID.Frequency);

	private List<String> run(Class<?> type, String... settings) throws Exception {
		PhysicsFeature f = host.feature("f1", type.getSimpleName());
		Object o = host.create(type, f);
		// Settings come in pairs, name then value. An odd count makes settings[i + 1] throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < settings.length; i += 2) host.apply(f, settings[i], settings[i + 1]);
		return host.generate(o, f);
	}

	private static boolean has(List<String> out, String start, String part) {
		// part narrows a prefix match to lines that also contain it.
		return out.stream().anyMatch(l -> l.startsWith(start) && l.contains(part));
	}

	private List<String> fluid(String model, String... settings) throws Exception {
		// The array is two slots longer than settings, for the FluidModel pair. For example,
		// settings Constants, Miki (length 2) give all = FluidModel, EmpiricalPorous, Constants,
		// Miki (length 4).
		String[] all = new String[settings.length + 2];
		all[0] = "FluidModel";
		all[1] = model;
		System.arraycopy(settings, 0, all, 2, settings.length);
		return run(PressureAcousticsFeature.class, all);
	}

	@Test
	void fluidModels() throws Exception {
		// List.contains needs an exact line, so the domain tag and the trailing description must
		// match character for character.
		assertTrue(fluid("LinearElastic").contains("solid.c_c = solid.c  [all domains] (Complex_speed_of_sound)"));
		List<String> idealGas = fluid("IdealGas");
		// The ideal gas gives the speed of sound and the density by its law, from the gas constant and the temperature.
		assertTrue(has(idealGas, "solid.c = sqrt(", "*T)  [all domains] (Speed_of_sound)") && has(idealGas, "solid.rho = pA/(", "*T)  [all domains]") && idealGas.contains("solid.c_c = solid.c  [all domains] (Complex_speed_of_sound)"),
				idealGas.toString());
		// Only the start of the viscothermal complex sound speed is pinned.
		assertTrue(has(fluid("Viscothermal"), "solid.c_c = solid.c*(((iomega*(solid.mu*(4/3)+solid.muB+((solid.gamma-1)*solid.kcond)/solid.Cp))", ""));
		// The dissipation reads Cp and gamma under the names the fluid model defines them by.
		List<String> thermal = fluid("Thermal");
		assertTrue(has(thermal, "solid.Cp = 0  [all domains]", "") && has(thermal, "solid.gamma = 0  [all domains]", "") && has(thermal, "solid.diss_therm = ", "solid.gamma-1")
				&& has(thermal, "solid.diss_therm = ", "solid.Cp"), thermal.toString());
		// Options specific to a model follow the model name; here only the constant C1 is checked.
		assertTrue(has(fluid("EmpiricalPorous", "Constants", "Miki"), "solid.C1 = 0.122  [all domains]", ""));
		assertTrue(fluid("Biot", "PorousModel", "Limp").contains("solid.k = omega*sqrt(solid.rho_limp/solid.K_eq)  [all domains] (Wave_number)"));
		// The attenuation is given in dB per wavelength: alpha*log(10)/20.
		assertTrue(fluid("Attenuation", "AttenuationType", "dBperm", "alpha2", "3").contains("solid.k = omega/solid.c-((solid.alpha2*(i*log(10)))/20)  [all domains] (Wave_number)"));
		// The Zk model derives the density from the wave number and impedance, and takes the speed
		// of sound back from its complex value.
		List<String> zk = fluid("Zk");
		assertTrue(zk.contains("solid.rho_c = (solid.k*solid.Z)/omega  [all domains] (Complex_density)") && zk.contains("solid.c = solid.c_c  [all domains] (Speed_of_sound)"),
				zk.toString());
	}

	@Test
	void derivedVariables() throws Exception {
		List<String> out = fluid("Thermal");
		// This is the sound pressure level: ten times log10 of the mean square pressure,
		// p_t*conj(p_t)*0.5, over pref_SPL squared.
		assertTrue(has(out, "solid.Lp = log10(((solid.p_t*conj(solid.p_t))*0.5)/(solid.pref_SPL^2))*10", ""), out.toString());
		// One component of the velocity and intensity per direction.
		assertTrue(out.contains("solid.vz = (-(d(solid.p_t,z)-solid.qz))/(solid.rho_c*iomega)  [all domains] (Local_velocity)")
				&& out.contains("solid.Ix = real(conj(solid.vx)*solid.p_t)*0.5  [all domains] (Intensity)") && out.contains("solid.a_rmsy = sqrt(realdot(solid.ay,solid.ay)*0.5)  [all domains] (Local_acceleration,#(RMS))"), out.toString());
		// (gamma-1)*kcond/Cp, as in the complex sound speed.
		assertTrue(has(out, "solid.diss_therm = ", "*(((solid.gamma-1)*solid.kcond)/solid.Cp)  [all domains]"), out.toString());
	}

	@Test
	void transientDipoleTermCarriesTheViscousLossTerm() throws Exception {
		// The shared host is replaced with a transient study, and the extra name is passed on to
		// Host.
		host = new Host(3, false, ComAnalysisID.Transient, "PressureAcoustics");
		List<String> out = run(DipoleSourceTerm.class, "FluidModel", "Viscous");
		assertTrue(has(out, "weak ((solid.delta*((-((solid.mu*(4/3)+solid.muB)/(solid.rho*(solid.c^2))))*d(d(solid.p_t,x),t)))*d(test(p),x)", ""), out.toString());
	}

	@Test
	void gaussianPulseWindowIsOnePeriodAroundThePulseTime() throws Exception {
		host = new Host(3, false, ComAnalysisID.Transient);
		// The window condition tp-1/f0 < t < tp+1/f0 is checked. For example, tp = 1 and f0 = 2
		// give 0.5 < t < 1.5.
		assertTrue(has(run(GaussianPulseContribution.class), "weak if(((f1.tp-(1/f1.f0))<t)&&(t<(f1.tp+1/f1.f0)),", ""));
	}

	@Test
	void axisymmetricDispersionRelationSubtractsTheAzimuthalTerm() throws Exception {
		host = new Host(2, true, ComAnalysisID.Frequency);
		// The setting is applied on the host before run, so the source is generated with physics.C
		// equal to 3.
		host.apply(host.feature("p", "p"), "physics.C", "3");
		List<String> out = run(MonopoleSource.class);
		assertTrue(out.contains("equation (MonopoleSource.createEquation): k_{\\textrm{eq}}^2= \\left(\\frac{\\omega}{c_{\\textrm{c}}} \\right) ^2- \\left(\\frac{m}{r}\\right) ^2"), out.toString());
	}
}
