package com.zentaria.solid.features.potentialflow;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Compressible potential flow and its boundary conditions. */
class PotentialFlowTest {
	private final Host host = new Host(3, false, ComAnalysisID.Stationary);

	private List<String> run(Class<?> type) throws Exception {
		PhysicsFeature f = host.feature("f1", type.getSimpleName());
		return host.generate(host.create(type, f), f);
	}

	@Test
	void compressibleFlowAddsThePotentialAndDensityAndTheSoundSpeedFromTheRatioOfSpecificHeats() throws Exception {
		List<String> out = run(CompressiblePotentialFlow.class);
		assertTrue(out.contains("dependent meanflowvelocitypotential  [all domains] (MEANFLOWVELOCITYPOTENTIAL)") && out.contains("dependent density  [all domains] (DENSITY)"),
				out.toString());
		assertTrue(out.contains("solid.c_mf = sqrt((solid.f1.gamma*solid.p_mf)/density)  [all domains] (Mean_flow_speed_of_sound)") && out.contains("setting f1.gamma = 1.4"),
				out.toString());
		assertTrue(out.stream().anyMatch(l -> l.startsWith("weak -(d(density,t)*test(meanflowvelocitypotential))+(density*d(meanflowvelocitypotential,x))")), out.toString());
		// The Bernoulli equation reads the same inputs, gamma and psi, which the feature defines.
		assertTrue(out.contains("solid.f1.gamma = 1.4  [all domains]") && out.stream().anyMatch(l -> l.startsWith("weak ") && l.contains("(solid.f1.gamma/(solid.f1.gamma-1))")
				&& l.contains("+solid.f1.psi)")), out.toString());
		// The external force is the density times the gradient of psi: one component per direction.
		assertTrue(out.contains("solid.fz = density*d(solid.f1.psi,z)  [all domains] (External_force)"), out.toString());
	}

	@Test
	void massFlowDefaultsToTheReferenceFlowAndNormalFlowHoldsThePotential() throws Exception {
		List<String> mass = run(MassFlow.class);
		assertTrue(mass.contains("weak (f1.vn*f1.rho_bnd)*test(meanflowvelocitypotential)  [all boundaries]") && mass.contains("f1.vn = solid.vref  [all boundaries]"),
				mass.toString());
		// The interface's reference values property defines what the defaults and the Bernoulli term read, on the interface's selection.
		host.apply(host.feature("p", "p"), "physics.vref", "3");
		List<String> ref = run(ReferenceValuesFeature.class);
		assertTrue(ref.contains("solid.vref = 3  [all domains] (Reference_velocity)") && ref.contains("solid.rhoref = 1.2[kg/m^3]  [all domains] (Reference_density)")
				&& ref.contains("solid.psiref = 0[m^2/s^2]  [all domains] (Reference_force_potential)"), ref.toString());
		assertTrue(run(NormalFlow.class).contains("constraint 0 = -meanflowvelocitypotential  [all boundaries] (constraint on meanflowvelocitypotential)"));
	}
}
