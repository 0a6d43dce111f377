/*
 * Checks the thermoacoustic model and its boundary conditions: which ones ask for the acoustics
 * licence, and what each generates on a 3D frequency host. Each test builds a feature named f1
 * after its class's simple name, applies name/value pairs and searches the generated lines. The
 * has helper matches a prefix plus a fragment anywhere on the same line. The mode frequency test
 * replaces the host with one for mode analysis before running.
 */
package com.zentaria.solid.features.thermoacoustics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.ModeAnalysisOperationProvider;
import com.zentaria.util.license.LicenseType;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The thermoacoustic model and its boundary conditions, generated behind the licence check. */
class ThermoacousticsTest {
	/**
	 * JUnit makes a new test instance for each test method by default, so each test starts with
	 * its own 3D frequency host unless it reassigns this field.
	 */
	private Host host = new Host(3, false, ComAnalysisID.Frequency);

	private List<String> run(Class<?> type, String... settings) throws Exception {
		PhysicsFeature f = host.feature("f1", type.getSimpleName());
		Object o = host.create(type, f);
		for (int i = 0; i < settings.length; i += 2) host.apply(f, settings[i], settings[i + 1]);
		return host.generate(o, f);
	}

	/**
	 * An empty part always matches, since every string contains "", so a call with "" tests the
	 * prefix alone.
	 */
	private static boolean has(List<String> out, String start, String part) {
		return out.stream().anyMatch(l -> l.startsWith(start) && l.contains(part));
	}

	@Test
	void everyConditionButTheModeFrequencyNeedsTheAcousticsLicence() throws Exception {
		Class<?>[] licensed = {ThermoacousticModel.class, AdiabaticBC.class, IsothermalBoundary.class, NoStressBC.class, NormalImpedanceBC.class,
				NormalStressFeature.class, PressureAdiabaticFeature.class, SlipBoundary.class, StressBoundary.class, SymmetryBoundary.class,
				TemperatureVariationBC.class, VelocityBoundary.class, WallBC.class};
		// Each of the thirteen classes must report exactly the acoustics licence, and the class
		// name is the failure message, so a mismatch names its class.
		for (Class<?> c : licensed) assertEquals(List.of(LicenseType.ACOUSTICS), host.licences(host.create(c, host.feature("l", "l"))), c.getName());
		// The mode frequency feature asks for no licence at all.
		assertTrue(host.licences(host.create(ModeFrequencyFeature.class, host.feature("m", "m"))).isEmpty());
	}

	@Test
	void modelAddsTheThreeFieldsTheirEquationsAndOutputs() throws Exception {
		List<String> out = run(ThermoacousticModel.class);
		assertTrue(out.contains("dependent p_thermo  [all domains] (Pressure, PRESSURE)"), out.toString());
		assertTrue(has(out, "dependent w ", "Velocity") && has(out, "dependent T ", "Temperature"), out.toString());
		assertTrue(has(out, "weak ", "*test(p_thermo))/iomega"), out.toString());
		assertTrue(has(out, "weak ((-solid.kcond)*(d(T,x)*d(test(T),x)", ""), out.toString());
		// Without the ideal-gas switch, expansion is minus the derivative of rho0 with respect to
		// T0, divided by rho0.
		assertTrue(out.contains("solid.beta0 = (-d(solid.rho0,solid.T0))/solid.rho0  [all domains] (Coefficient_of_thermal_expansion)"), out.toString());
		assertTrue(has(out, "solid.Lp = log10(", "/(solid.pref_SPL^2))*10"), out.toString());
		assertTrue(has(out, "equation (ThermoacousticModel.getEquations): i\\omega\\rho_{\\textrm{0}}\\mathbf{u}=\\nabla\\cdot", ""), out.toString());
		assertTrue(has(out, "equation (ThermoacousticModel.getEquations): i\\omega\\rho_{\\textrm{0}}C_p T=", "\\nabla T"), out.toString());
	}

	@Test
	void idealGasModelTakesExpansionAsOneOverT0() throws Exception {
		// Setting r to 1 picks the ideal gas. Expansion becomes 1/T0, and density follows from
		// p_thermo/p0 minus T/T0.
		List<String> out = run(ThermoacousticModel.class, "r", "1");
		assertTrue(out.contains("solid.beta0 = 1/solid.T0  [all domains] (Coefficient_of_thermal_expansion)"), out.toString());
		assertTrue(out.contains("solid.rho = solid.rho0*(p_thermo/solid.p0-(T/solid.T0))  [all domains] (Density)"), out.toString());
	}

	@Test
	void modeFrequencyDefinesOmegaFromTheGivenModeFrequencyInModeAnalysis() throws Exception {
		host = new Host(3, false, (AnalysisID) ModeAnalysisOperationProvider.ModeAnalysisID.a);
		// The mode frequency is set on a separate node p under physics.modefreq. With 2 kHz, omega
		// is 2*pi*2[kHz], while f1's own modefreq setting still reads 5[kHz], so the definitions
		// take the physics value.
		host.apply(host.feature("p", "p"), "physics.modefreq", "2[kHz]");
		List<String> out = run(ModeFrequencyFeature.class);
		assertTrue(out.contains("freq = 2[kHz]  [global] (freq)"), out.toString());
		assertTrue(out.contains("omega = (2*pi)*(2[kHz])  [global] (omega)"), out.toString());
		assertTrue(out.contains("setting f1.modefreq = 5[kHz]"), out.toString());
	}

	@Test
	void constraintConditions() throws Exception {
		assertTrue(run(IsothermalBoundary.class).contains("constraint 0 = T  [all boundaries] (constraint on T)"));
		assertTrue(has(run(SlipBoundary.class), "constraint 0 = u*nx+v*ny+w*nz", ""));
		assertTrue(has(run(SymmetryBoundary.class), "SymmetryBoundary.getOverwrites: ", ", pressure]"));
		assertTrue(has(run(TemperatureVariationBC.class), "constraint 0 = -T+solid.Tbnd", ""));
		List<String> wall = run(WallBC.class);
		// The wall constrains w to zero only where the thermoacoustics model is active.
		assertTrue(wall.contains("constraint 0 = -w  [all boundaries (where ThermoacousticsModel is active)] (constraint on u)"), wall.toString());
		// Direction "1;0;1" prescribes x and z only, so w is tied to u0z and no v constraint is
		// made.
		List<String> velocity = run(VelocityBoundary.class, "Direction", "1;0;1");
		assertTrue(velocity.contains("constraint 0 = w-f1.u0z  [all boundaries] (constraint on u)"), velocity.toString());
		assertTrue(velocity.stream().noneMatch(l -> l.startsWith("constraint 0 = v")), velocity.toString());
		assertTrue(velocity.contains("equation (VelocityBoundary.getEquations): $u = u_{0x}$"), velocity.toString());
		// The symbol provider given through the settings builder goes on u0's setting.
		assertTrue(velocity.contains("setting f1.u0 = {0; 0; 0}  (symbols u_{0x}, u_{0y}, u_{0z})"), velocity.toString());
	}

	@Test
	void loadConditions() throws Exception {
		assertTrue(has(run(NormalImpedanceBC.class), "weak (((-solid.f1.Z0)*solid.Un)*(nx*test(u)", "/iomega"));
		assertTrue(has(run(NormalStressFeature.class), "weak ((solid.f1.sigman*nx)*test(u)", "*sign"));
		// With sigma "1;2;3" the global z component is defined as 3, and the weak term for x
		// carries iomega.
		List<String> stress = run(StressBoundary.class, "sigma", "1;2;3");
		assertTrue(has(stress, "weak (solid.sigmax_global*test(u)", "*iomega") && stress.contains("solid.sigmaz_global = 3  [all boundaries]"), stress.toString());
		List<String> pressure = run(PressureAdiabaticFeature.class);
		// The adiabatic pressure condition both constrains p_thermo to pbnd where the model is
		// active and adds the pbnd times normal load on u.
		assertTrue(has(pressure, "constraint 0 = p_thermo-solid.pbnd", "(where ThermoacousticsModel is active)"), pressure.toString());
		assertTrue(has(pressure, "weak ((solid.pbnd*nx)*test(u)", ""), pressure.toString());
	}

	@Test
	void displayOnlyConditionsAndTheirOverrideGroups() throws Exception {
		// Adiabatic and no-stress conditions are checked only for their displayed equation and
		// their override lists.
		List<String> adiabatic = run(AdiabaticBC.class);
		assertTrue(adiabatic.contains("equation (AdiabaticBC.buildEquation): \\nabla\\cdot \\left(-k\\nabla T\\right)"), adiabatic.toString());
		assertTrue(has(adiabatic, "AdiabaticBC.getOverwrittenBy: [ABS_TABS_pressure_thermo, TABS_TABS_pressure_thermo", ""), adiabatic.toString());
		List<String> noStress = run(NoStressBC.class);
		assertTrue(has(noStress, "equation (NoStressBC.buildEquation): ", "\\mathbf{n} = \\mathbf{0}"), noStress.toString());
		assertTrue(has(noStress, "NoStressBC.getOverwrites: [MCONSTR_ABS_pressure_thermo,", ""), noStress.toString());
	}
}
