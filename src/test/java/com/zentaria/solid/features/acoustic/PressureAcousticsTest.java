/*
 * Checks the pressure acoustics features: the licence each declares, then the variables, weak
 * terms, constraints and equation displays each generates. Most tests build one feature through
 * run on the host field, a 3D frequency study by default. Tests reassign the field to move to a
 * transient, 2D, axisymmetric or mode study. Some tests first set a value with a "physics." prefix
 * on a feature named "p", and the features generated afterwards read it, as in the reference
 * pressure and mode frequency checks.
 */
package com.zentaria.solid.features.acoustic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.ModeAnalysisOperationProvider;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.license.ScalingSysLicenses;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The pressure acoustics interface, its domain models and boundary conditions, generated behind the licence check. */
class PressureAcousticsTest {
	/**
	 * Frequency study by default, the study type in which the iomega factors appear in the weak
	 * terms.
	 */
	private Host host = new Host(3, false, ComAnalysisID.Frequency);

	private List<String> run(Class<?> type, String... settings) throws Exception {
		PhysicsFeature f = host.feature("f1", type.getSimpleName());
		Object o = host.create(type, f);
		for (int i = 0; i < settings.length; i += 2) host.apply(f, settings[i], settings[i + 1]);
		return host.generate(o, f);
	}

	/**
	 * An empty part matches any line, so has(out, start, "") is a pure prefix check.
	 */
	private static boolean has(List<String> out, String start, String part) {
		return out.stream().anyMatch(l -> l.startsWith(start) && l.contains(part));
	}

	@Test
	void licencesTheFeaturesDeclare() throws Exception {
		// These six declare the acoustics licence type; the checks after the loop cover the other
		// licence types and the four classes that declare none.
		Class<?>[] acoustics = {PressureAcousticsInterface.class, BackgroundPressureFieldFeature.class, FarFieldFeature.class, PairImpedanceFeature.class,
				PairPerforatedPlate.class, MatchedOptionFeature.class};
		// Each class gets a throwaway feature named "l", since only the declared licences are
		// compared; the class name is the failure message.
		for (Class<?> c : acoustics) assertEquals(List.of(LicenseType.ACOUSTICS), host.licences(host.create(c, host.feature("l", "l"))), c.getName());
		assertEquals(List.of(ScalingSysLicenses.ACOUSTICS), host.licences(host.create(PressureAcousticsFeature.class, host.feature("l", "l"))));
		assertEquals(List.of(ScalingSysLicenses.f), host.licences(host.create(SoundSoftBoundary.class, host.feature("l", "l"))));
		assertEquals(List.of(LicenseType.f), host.licences(host.create(InteriorImpedance.class, host.feature("l", "l"))));
		for (Class<?> c : new Class<?>[] {ReferencePressureFeature.class, ImpedanceFeature.class, PlaneWaveRadiation.class, InteriorSoundHardFeature.class})
			assertTrue(host.licences(host.create(c, host.feature("l", "l"))).isEmpty(), c.getName());
	}

	@Test
	void interfaceAddsThePressureItsWaveEquationAndTheBackgroundFluxOnExteriorBoundaries() throws Exception {
		List<String> out = run(PressureAcousticsInterface.class);
		// The interface declares the pressure p and defines the total pressure as p plus the
		// background field solid.p_b, and the weak terms differentiate that total.
		assertTrue(out.contains("dependent p  [all domains] (Pressure)"), out.toString());
		assertTrue(out.contains("solid.p_t = p+solid.p_b  [all domains] (Total_acoustic_pressure_field)"), out.toString());
		assertTrue(has(out, "weak (-((d(solid.p_t,x)*d(test(p),x)", "*solid.keq_sq)/solid.rho_c)*solid.delta  [all domains]"), out.toString());
		// The background flux is written only on exterior boundaries, where the interface also
		// defines the normal components it reads.
		assertTrue(has(out, "weak (((solid.nx*(down(d(solid.p_b,x))", "[exterior boundaries of all domains]") && out.contains("solid.nx = nx  [exterior boundaries of all domains] (n)"), out.toString());
		assertTrue(has(out, "equation (PressureAcousticsFeature.createEquations): \\nabla\\cdot - \\frac{1}{\\rho_{\\textrm{c}}}", " = Q"), out.toString());
		// v_rms is one scalar, the rms of the whole velocity (a_rms is a vector, one per axis).
		List<String> rms = run(PressureAcousticsFeature.class).stream().filter(l -> l.startsWith("solid.v_rms")).toList();
		// sqrt of half the summed realdot of the three velocity components is the rms of a
		// time-harmonic amplitude, so only one line is expected.
		assertEquals(List.of("solid.v_rms = sqrt((realdot(solid.vx,solid.vx)+realdot(solid.vy,solid.vy)+realdot(solid.vz,solid.vz))*0.5)  [all domains] (Local_velocity,#(RMS))"), rms);
	}

	@Test
	void transientModelTakesTheSecondTimeDerivativeAndTheMaterialSoundSpeed() throws Exception {
		host = new Host(3, false, ComAnalysisID.Transient);
		List<String> out = run(TransientPressureAcousticsFeature.class);
		// In a transient study the scaling factor is the constant 1 and the sound speed is the
		// material's own c, so the weak term divides the second time derivative by c squared.
		assertTrue(out.contains("solid.delta = 1  [global] (Scaling_factor)"), out.toString());
		assertTrue(out.contains("solid.c_c = solid.c  [all domains] (Complex_speed_of_sound)"), out.toString());
		assertTrue(has(out, "weak ", "-((d(d(solid.p_t,t),t)/((solid.c^2)*solid.rho))*test(p))"), out.toString());
		// The impedances take the time derivative of the pressure, as the exterior impedance does.
		assertTrue(has(run(PairImpedanceFeature.class), "weak ((_src(mean(d(solid.p_t,t)))-mean(d(solid.p_t,t)))/solid.Zi)", ""));
		assertTrue(has(run(InteriorImpedance.class), "weak ((-(down(d(solid.p_t,t))-up(d(solid.p_t,t))))/solid.Zi)*test(p)", ""));
	}

	@Test
	void backgroundFarFieldAndReferencePressure() throws Exception {
		// The background feature adds to p_b with += and also writes its flux line on exterior
		// boundaries.
		List<String> background = run(BackgroundPressureFieldFeature.class);
		assertTrue(has(background, "solid.p_b += 0", "") && has(background, "weak (((solid.nx*(down(d(solid.p_b,x))", "exterior"), background.toString());
		// No pressure acoustics model in the interface: the normal derivative comes from the pressure itself.
		List<String> farField = run(FarFieldFeature.class);
		assertTrue(farField.contains("solid.ngradp_f1 = nx*d(p,x)+ny*d(p,y)+nz*d(p,z)  [all domains] (Normal_pressure_derivative)"), farField.toString());
		// The far-field operator takes the wave number defined for this feature, k_f1, which is
		// set equal to the interface's k.
		assertTrue(has(farField, "operator pfar = helmholtz3Dinf(solid.k_f1; 1,1,1)", "") && farField.contains("solid.k_f1 = solid.k  [all domains] (Wave_number)"), farField.toString());
		assertTrue(farField.contains("element farfield_f1 srcnux = solid.ngradp_f1  [all domains]"), farField.toString());
		assertTrue(has(farField, "solid.Lp_pfar = log10(", ""), farField.toString());
		// The reference type is set on the physics feature before ReferencePressureFeature is
		// generated; the water choice gives 1e-6 Pa.
		host.apply(host.feature("p", "p"), "physics.ReferenceType", "ReferencePressureWater");
		assertTrue(run(ReferencePressureFeature.class).contains("solid.pref_SPL = 1e-6[Pa]  [all domains] (Reference_pressure)"));
		// In 2D the flux of the background field takes the in-plane part of the normal only.
		host = new Host(2, false, ComAnalysisID.Frequency);
		// The expected line ends the flux with the y derivative, with no z term.
		assertTrue(has(run(BackgroundPressureFieldFeature.class), "weak (((solid.nx*", "-up(d(solid.p_b,y))))*test(p))/solid.rho_c)*solid.delta  [exterior"));
	}

	@Test
	void featureInputsDefineTheInterfaceVariablesTheTermsRead() throws Exception {
		List<String> z500 = run(ImpedanceFeature.class, "Zi", "500");
		// The input Zi becomes the boundary variable solid.Zi, which the weak term divides by; the
		// second run shows a new value is written as given.
		assertTrue(z500.contains("solid.Zi = 500  [all boundaries]") && has(z500, "weak ", "/solid.Zi"), z500.toString());
		assertTrue(run(ImpedanceFeature.class, "Zi", "1000").contains("solid.Zi = 1000  [all boundaries]"));
		// r0 given as "1;2;3" splits into components, so r0z is 3 and the weak term uses z minus
		// r0z.
		List<String> sphere = run(SphericalRadiationFeature.class, "r0", "1;2;3");
		assertTrue(sphere.contains("solid.r0z = 3  [all boundaries]") && has(sphere, "weak ", "(z-solid.r0z)"), sphere.toString());
		// Without a background field feature the interface's background pressure is 0.
		assertTrue(run(PressureAcousticsInterface.class).contains("solid.p_b = 0  [all domains]"));
		// In axisymmetry the source is on the axis at z0: the distance is in r and z.
		host = new Host(2, true, ComAnalysisID.Frequency);
		// In axisymmetry only z0 is given; r0z reads it as f1.z0, and the distance still carries
		// an r0phi term.
		List<String> axi = run(SphericalRadiationFeature.class, "z0", "0.5");
		assertTrue(axi.contains("solid.r0z = f1.z0  [all boundaries] (Source_location)") && axi.contains("f1.z0 = 0.5  [all boundaries]")
				&& has(axi, "weak ", "sqrt((r-solid.r0r)*(r-solid.r0r)+(-solid.r0phi)*(-solid.r0phi)+(z-solid.r0z)*(z-solid.r0z))"), axi.toString());
	}

	@Test
	void farFieldOnABoundaryTakesTheNormalDerivativeFromTheUpSideOfThePressureAcousticsDomains() throws Exception {
		// The up/down normal feature names the pressure gradient by its value on the up side.
		// Made as the start makes "features.acoustic.PressureAcousticsFeature features.acoustic.FarFieldFeature@2".
		host.create(PressureAcousticsFeature.class, host.feature("pressureacousticsfeature1", "PressureAcousticsFeature"));
		PhysicsFeature f = host.feature("ff1", "FarFieldFeature");
		host.level(f, 2);
		List<String> out = host.generate(host.create(FarFieldFeature.class, f), f);
		// On an interior boundary the gradient comes from the up side through up(root.px);
		// elsewhere root.px is used as it is.
		assertTrue(has(out, "solid.ngradp_ff1 = nx*if(isboundary(all domains - all boundaries),up(root.px),root.px)+", "[all boundaries]"), out.toString());
	}

	@Test
	void modeAndFrequencySettings() throws Exception {
		// The cast is needed because the mode analysis ID is not a ComAnalysisID; the frequency
		// set on the physics feature comes back as the global freq, and ikz is minus the
		// eigenvalue lambda.
		host = new Host(2, false, (AnalysisID) ModeAnalysisOperationProvider.ModeAnalysisID.a);
		host.apply(host.feature("p", "p"), "physics.modefreq", "2[kHz]");
		List<String> mode = run(ModeFrequencySettings.class);
		assertTrue(mode.contains("freq = 2[kHz]  [global] (freq)") && mode.contains("solid.ikz = -lambda  [global] (Phase-shifted_out-of-plane_wave_number)"), mode.toString());
		host = new Host(2, false, ComAnalysisID.Frequency);
		// C set to 3 on the physics feature turns ikz into solid.C*i, and the KM group also writes
		// a 100 Hz frequency to its own feature.
		host.apply(host.feature("p", "p"), "physics.C", "3");
		List<String> km = run(KmGroupFeature.class);
		assertTrue(km.contains("solid.ikz = solid.C*i  [global] (Phase-shifted_out-of-plane_wave_number)") && km.contains("setting f1.freq = 100[Hz]"), km.toString());
	}

	@Test
	void walls() throws Exception {
		assertTrue(has(run(SoundHardFeature.class), "equation (SoundHardFeature.createEquations): \\left(-\\frac{1}{\\rho_{\\textrm{c}}}", "\\right)"));
		List<String> interior = run(InteriorSoundHardFeature.class);
		assertTrue(has(interior, "equation (InteriorSoundHardFeature.createEquations): ", "\\right)_2"), interior.toString());
		// A sound-soft boundary constrains the total pressure to p0; the pressure feature's input
		// of 2 defines that same solid.p0.
		assertTrue(run(SoundSoftBoundary.class).contains("constraint 0 = -solid.p_t+solid.p0  [all boundaries] (constraint on p)"));
		List<String> pressure = run(PressureFeature.class, "p0", "2");
		assertTrue(pressure.contains("solid.p0 = 2  [all boundaries]") && pressure.contains("constraint 0 = -solid.p_t+solid.p0  [all boundaries] (constraint on p)"), pressure.toString());
	}

	@Test
	void normalAcceleration() throws Exception {
		// The exterior form multiplies by the scaling factor delta on boundaries; the interior
		// form is written on all domains, with the minus sign of the normal component folded into
		// the term.
		List<String> exterior = run(NormalAcceleration.class, "nacc", "3");
		assertTrue(exterior.contains("solid.nacc = 3  [all boundaries] (Inward_acceleration)") && exterior.contains("weak (solid.nacc*test(p))*solid.delta  [all boundaries]"),
				exterior.toString());
		// A vector is active when any of its components is.
		List<String> interior = run(InteriorNormalAcceleration.class, "acc", "0;5;0");
		assertTrue(interior.contains("weak ((-(nx*f1.accx+ny*f1.accy+nz*f1.accz))*solid.delta)*test(p)  [all domains]"), interior.toString());
		// The display shows the term computed: minus the normal component of the acceleration.
		assertTrue(has(interior, "equation (InteriorNormalAcceleration.createEquation): ", "= \\left(-\\mathbf{n}\\cdot \\mathbf{a}_0\\right)"), interior.toString());
	}

	@Test
	void impedanceAndPerforatedPlates() throws Exception {
		List<String> exterior = run(ImpedanceFeature.class);
		// The exterior form uses -iomega times the total pressure over Zi, the interior form the
		// jump down minus up, and the pair form the source side minus this side.
		assertTrue(exterior.contains("weak ((((-iomega)*solid.p_t)*test(p))/solid.Zi)*solid.delta  [all boundaries]"), exterior.toString());
		assertTrue(run(InteriorImpedance.class).contains("weak ((((-iomega)*(down(solid.p_t)-up(solid.p_t)))/solid.Zi)*solid.delta)*test(p)  [all domains]"));
		assertTrue(has(run(PairImpedanceFeature.class), "weak ((((_src(solid.p_t)-solid.p_t)/solid.Zi)*iomega)*solid.delta)", "[pair boundaries of all domains]"));
		// The interior plate's impedance is built from the porosity area, the viscosity and the
		// wave number; the pair plate's is multiplied by c_c.
		assertTrue(has(run(InteriorPerforatedPlate.class), "solid.Zi = ((((1/f1.porArea)*(((((f1.mu*solid.k)*8)", "(Impedance)"));
		List<String> pair = run(PairPerforatedPlate.class);
		assertTrue(has(pair, "solid.Zi = ", "*solid.c_c  [all domains] (Impedance)") && has(pair, "equation (PairPerforatedPlate.a): Z_i = ", ""), pair.toString());
		// The subclass's short forms of the hooks replace its parent's named forms: one Zi, one display.
		assertTrue(pair.stream().filter(l -> l.startsWith("solid.Zi = ")).count() == 1 && !has(pair, "equation (PairPerforatedPlate.createEquation)", ""), pair.toString());
	}

	@Test
	void radiationMatchedBoundaryAndIncidentField() throws Exception {
		List<String> plane = run(PlaneWaveRadiation.class);
		// The term puts the square root of minus ik squared, times -i, on p and adds tangential
		// derivative terms; the incident field p_i is 0 when no incident value is set.
		assertTrue(has(plane, "weak ((((((-(solid.ik^2))^(1/2))*(-i))*p+", "dtang(p,x)*dtang(test(p),x)"), plane.toString());
		assertTrue(plane.contains("solid.p_i = 0  [all boundaries] (Incident_pressure_field)"), plane.toString());
		assertTrue(has(run(CylindricalWaveRadiation.class), "weak ", "solid.srcaxisz"));
		assertTrue(has(run(SphericalRadiationFeature.class), "weak ", "*(solid.p_i-p)"));
		// k1 of 5 defines solid.k1, and the matched term divides by rho_c times twice k1, written
		// k1+k1.
		List<String> matched = run(MatchedOptionFeature.class, "k1", "5");
		assertTrue(matched.contains("solid.k1 = 5  [all boundaries] (Wave_number)") && has(matched, "weak (-(((((solid.keq_sq+solid.k1*solid.k1)*i)*p)", "dtang(test(p),z))*i)/(solid.rho_c*(solid.k1+solid.k1))"),
				matched.toString());
		// The setting is addressed to another feature, incidentpressurefield1, whose p_i is added
		// to the boundary's incident field with +=.
		List<String> incident = run(PlaneWaveRadiation.class, "incidentpressurefield1.p_i", "1[Pa]");
		assertTrue(incident.contains("solid.p_i += 1[Pa]  [all boundaries]"), incident.toString());
	}
}
