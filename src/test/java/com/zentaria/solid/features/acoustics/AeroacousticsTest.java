/*
 * Checks the aeroacoustics features built on a velocity potential phi: the model that declares phi
 * with its convected wave equation, pressure and intensity, and the mean-flow model. It also
 * covers the boundary conditions and sources that read solid.p, the mean flow V and the sound
 * speed c_mf. run builds each feature on the host field, which tests reassign to move to a
 * transient, flow or mode setup. has matches a line by its start and by a fragment it contains.
 */
package com.zentaria.solid.features.acoustics;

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

/** The aeroacoustics model, its boundary conditions and sources, generated behind the licence check. */
class AeroacousticsTest {
	private Host host = new Host(3, false, ComAnalysisID.Frequency);

	private List<String> run(Class<?> type, String... settings) throws Exception {
		PhysicsFeature f = host.feature("f1", type.getSimpleName());
		Object o = host.create(type, f);
		for (int i = 0; i < settings.length; i += 2) host.apply(f, settings[i], settings[i + 1]);
		return host.generate(o, f);
	}

	private static boolean has(List<String> out, String start, String part) {
		return out.stream().anyMatch(l -> l.startsWith(start) && l.contains(part));
	}

	@Test
	void modelGroupAddsThePotentialItsConvectedWaveEquationPressureAndIntensity() throws Exception {
		List<String> out = run(AeroacousticsModelPhysics.class);
		assertTrue(out.contains("dependent phi  [all domains] (VELOCITYPOTENTIAL)"), out.toString());
		assertTrue(has(out, "weak (((solid.rho/(solid.c_mf^2))*iomega)*(iomega*phi+solid.Vx*d(phi,x)", "*d(test(phi),z)  [all domains]"), out.toString());
		// The pressure is derived rather than declared, as minus rho times jomega*phi plus the
		// mean-flow derivative of phi, and the intensity combines it with the velocity.
		assertTrue(has(out, "solid.p = -(solid.rho*(jomega*phi+solid.Vx*d(phi,x)", "(Pressure)") && has(out, "solid.Iz = real(", "conj(solid.vz*solid.rho+(solid.p*solid.Vz)/(solid.c_mf^2)))/2)  [all domains] (Intensity)"), out.toString());
		assertTrue(has(out, "equation (AeroacousticsModelFeature.createEquations): ", "\\mathbf{V}\\right) = 0"), out.toString());
	}

	@Test
	void flowModelAddsThePotentialFlowAndTakesTheDensityFromThePhysicsButNotTheSoundSpeed() throws Exception {
		// The extra "AeroacousticsFlow" argument goes to the host; the licence check uses a
		// throwaway feature before the real run.
		host = new Host(3, false, ComAnalysisID.Frequency, "AeroacousticsFlow");
		assertEquals(List.of(LicenseType.ACOUSTICS), host.licences(host.create(AeroacousticsFlowModel.class, host.feature("l", "l"))));
		List<String> out = run(AeroacousticsFlowModel.class);
		assertTrue(out.contains("dependent meanflowvelocitypotential  [all domains] (MEANFLOWVELOCITYPOTENTIAL)"), out.toString());
		assertTrue(has(out, "solid.c_mf = sqrt(", "(Mean_flow_speed_of_sound)") && has(out, "weak -(solid.rho*(solid.vn*", "[exterior boundaries"), out.toString());
		// The density input is matched to the physics, while no setting is written for the sound
		// speed.
		assertTrue(out.contains("setting f1.minput_density = PhysicsMatch") && !has(out, "setting f1.minput_soundspeed", ""), out.toString());
	}

	@Test
	void flowVelocitySplitsTheMeanFlowAtTheNormal() throws Exception {
		// The normal 0;0;1 gives Vn as the dot product of V with the feature's normal, and Vtz as
		// Vz minus the normal part along z.
		List<String> out = run(FlowVelocityFeature.class, "normal", "0;0;1");
		assertTrue(out.contains("solid.Vn = solid.Vx*solid.f1.normalx+solid.Vy*solid.f1.normaly+solid.Vz*solid.f1.normalz  [all domains] (Normal_mean_flow_velocity)"),
				out.toString());
		assertTrue(out.contains("solid.Vtz = solid.Vz-(solid.Vn*solid.f1.normalz)  [all domains] (Tangential_mean_flow_velocity)"), out.toString());
	}

	@Test
	void normalVelocityAndImpedances() throws Exception {
		assertTrue(run(NormalVelocityFeature.class, "vn", "2").contains("solid.vn += 2  [all boundaries]"));
		List<String> impedance = run(ImpedanceFeature.class);
		// The impedance declares Zi and shows its own condition as well as the inherited one.
		assertTrue(impedance.contains("solid.vn = solid.p/solid.f1.Zi  [all boundaries] (Normal_velocity)") && impedance.contains("setting f1.Zi = 0"), impedance.toString());
		assertTrue(has(impedance, "equation (ImpedanceFeature.buildEquation): ", "\\frac{p}{Z_i}"), impedance.toString());
		// The pair impedance uses the difference between p and the value mapped from the other
		// side, src2dst_p1(solid.p).
		assertTrue(has(run(PairImpedanceFeature.class), "weak ", "*(solid.p-src2dst_p1(solid.p))  [pair boundaries of all domains]"));
	}

	@Test
	void planeWaveRadiationAndItsIncidentPotential() throws Exception {
		// The setting is addressed to another feature, incidentvelocitypotentialfeature1, whose
		// phi0 enters an exp term on the radiation boundary.
		List<String> out = run(PlaneWaveRadiationFeature.class, "incidentvelocitypotentialfeature1.phi0", "1");
		// The frequency term scales omega by one over c_mf plus the normal component of the mean
		// flow.
		assertTrue(has(out, "weak (((solid.rho*((1/(solid.c_mf+solid.Vx*nx+solid.Vy*ny+solid.Vz*nz))*omega))*i)*phi)*test(phi)", ""), out.toString());
		// nk is the projection of the normal onto the wave direction kdir.
		assertTrue(out.contains("solid.nk = nx*solid.kdirx+ny*solid.kdiry+nz*solid.kdirz  [all boundaries] (Scalar_product_between_n_and_kdir)"), out.toString());
		assertTrue(has(out, "weak ", "*incidentvelocitypotentialfeature1.phi0)*exp("), out.toString());
		// The transient terms take the time derivative of the potential and of the incident one.
		host = new Host(3, false, ComAnalysisID.Transient);
		List<String> timeDomain = run(PlaneWaveRadiationFeature.class, "incidentvelocitypotentialfeature1.phi0", "1");
		assertTrue(has(timeDomain, "weak ", "*(d(phi,t)-(((1/(solid.c_mf+solid.Vx*nx+solid.Vy*ny+solid.Vz*nz))*(nx*solid.Vx+ny*solid.Vy+nz*solid.Vz))*d(phi,t))))*test(phi)"),
				timeDomain.toString());
		assertTrue(has(timeDomain, "weak ", "*d(incidentvelocitypotentialfeature1.phi0,t))*test(phi)"), timeDomain.toString());
	}

	@Test
	void massFlowSources() throws Exception {
		// The point source writes mdotPoint directly as its weak term on points.
		assertTrue(run(MassFlowPointSourceFeature.class, "mdotPoint", "3").contains("weak solid.mdotPoint*test(phi)  [all points]"));
		// These lines report the dimension and selection hooks rather than any term.
		assertTrue(run(MassFlowEdgeSourceFeature.class).contains("MassFlowEdgeSourceFeature.getSdimTypes: [THREED]"));
		// The axis and circular sources keep their own selection levels and dimensions.
		assertTrue(run(MassFlowAxiSource.class).contains("MassFlowAxiSource.getSDimIndices: [1]"));
		List<String> circular = run(MassFlowCircularSourceFeature.class);
		assertTrue(circular.contains("MassFlowCircularSourceFeature.getSelectionIndices: [0]") && circular.contains("MassFlowCircularSourceFeature.getSupportedDims: [AXI2D]"),
				circular.toString());
		List<String> normal = run(NormalMassFlowFeature.class, "mn", "1");
		// mn is declared in the parameter hook and read as the feature's variable, which it defines.
		assertTrue(normal.contains("solid.f1.mn = 1  [all boundaries]") && normal.contains("weak solid.f1.mn*test(phi)  [all boundaries]") && has(normal, "equation (NormalMassFlowFeature.buildEquation): -\\mathbf{n}\\cdot ", " = -m_n"),
				normal.toString());
	}

	@Test
	void wallsAndThePotential() throws Exception {
		assertTrue(has(run(SoundHardFeature.class), "equation (SoundHardFeature.buildEquation): -\\mathbf{n}\\cdot ", "\\right) = 0"));
		// A sound-soft wall constrains p to 0 while the dependent is phi, so the constraint is
		// labelled as acting on phi; the velocity potential feature constrains phi to phi0.
		assertTrue(run(SoundSoftFeature.class).contains("constraint 0 = solid.p  [all boundaries] (constraint on phi)"));
		List<String> potential = run(VelocityPotential.class, "phi0", "2");
		assertTrue(potential.contains("constraint 0 = solid.phi0-phi  [all boundaries] (constraint on velocitypotential)") && potential.contains("solid.phi0 = 2  [all boundaries]"),
				potential.toString());
		assertTrue(run(VelocityPotentialFeature.class).contains("equation (VelocityPotentialFeature.createEquations): \\nabla\\cdot \\rho\\nabla \\Phi"));
	}

	@Test
	void vortexSheets() throws Exception {
		List<String> sheet = run(VortexSheetFeature.class);
		// A vortex sheet adds a dependent w and tests it against the jump of p from down to up;
		// the pair form declares its own w_f1 on pair boundaries and uses the mapped p.
		assertTrue(sheet.contains("weak (down(solid.p)-up(solid.p))*test(w)  [all domains]") && has(sheet, "dependent w  [all domains]", ""), sheet.toString());
		List<String> pair = run(PairVortexSheet.class);
		assertTrue(pair.contains("dependent solid.w_f1  [pair boundaries of all domains] (Displacement)"), pair.toString());
		assertTrue(pair.contains("weak (src2dst_p1(solid.p)-solid.p)*test(solid.w_f1)  [pair boundaries of all domains]"), pair.toString());
	}

	@Test
	void modeInputDefinesTheOutOfPlaneWaveNumberFromTheEigenvalue() throws Exception {
		host = new Host(2, false, (AnalysisID) ModeAnalysisOperationProvider.ModeAnalysisID.a);
		List<String> out = run(ModeInputFeature.class);
		// In a 2D mode study ikz is minus root.lambda, and ag divides omega by ikz times -i.
		assertTrue(out.contains("solid.ikz = -root.lambda  [global] (Phase-shifted_out-of-plane_wave_number)"), out.toString());
		assertTrue(out.contains("solid.ag = omega/(solid.ikz*(-i))  [global] (ag)"), out.toString());
	}
}
