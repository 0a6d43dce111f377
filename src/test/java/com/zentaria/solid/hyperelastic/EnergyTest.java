/*
 * Checks strain energies and solid result expressions on a 3D stationary host. The run helper
 * always names the feature HyperelasticModel, whatever class it creates, and has asks for an exact
 * expression defined on all domains.
 */
package com.zentaria.solid.hyperelastic;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The strain energies of the hyperelastic and linear elastic materials. */
class EnergyTest {
	private Host host = new Host(3, false, ComAnalysisID.Stationary);

	private List<String> run(Class<?> type, String... settings) throws Exception {
		PhysicsFeature f = host.feature("f1", "HyperelasticModel");
		Object o = host.create(type, f);
		for (int i = 0; i < settings.length; i += 2) host.apply(f, settings[i], settings[i + 1]);
		return host.generate(o, f);
	}

	private static boolean has(List<String> out, String line) {
		// The appended "  [all domains]" makes the match exact, so a longer expression with the
		// same start fails.
		return out.stream().anyMatch(l -> l.startsWith(line + "  [all domains]"));
	}

	@Test
	void hyperelasticEnergiesOfEachModel() throws Exception {
		List<String> neo = run(HyperelasticStrainEnergy.class, "NeoHookean", "1");
		assertTrue(has(neo, "solid.Ws = solid.Ji*((solid.mu*0.5)*(solid.I1Cel-3)-(solid.mu*log(solid.Jel))+(solid.lambda*0.5)*(log(solid.Jel)^2))"), neo.toString());
		// With Ogden chosen, the volumetric part is kappa*(Jel^2-1-2*log Jel)/4, scaled by Ji.
		List<String> ogden = run(HyperelasticStrainEnergy.class, "Ogden", "1", "alphap", "2", "mup", "1e6");
		assertTrue(has(ogden, "solid.Wsvol = solid.Ji*((solid.kappa*(solid.Jel^2-1-(log(solid.Jel)*2)))*0.25)"), ogden.toString());
	}

	@Test
	void linearElasticEnergyIsHalfStressTimesElasticStrain() throws Exception {
		assertTrue(run(LinearElasticEnergy.class).stream().anyMatch(l -> l.startsWith("solid.Ws = 0.5*(solid.Sl11*solid.eel11+solid.Sl12*solid.eel12")));
	}

	@Test
	void resultsOfTheSolidGiveInvariantsEffectiveStressesAndReactions() throws Exception {
		List<String> out = run(StressStrainSolver.class);
		// Von Mises stress is sqrt(3*II2s). The Lode angle is a third of atan2 of a root and II3s,
		// where max with eps keeps the root's argument positive.
		assertTrue(has(out, "solid.mises = (solid.II2s*3)^0.5") && has(out, "solid.thetaL = atan2(sqrt(max((solid.II2s^3)*(4/27)-(solid.II3s^2),eps)),solid.II3s)/3"), out.toString());
		assertTrue(has(out, "solid.curlUX = d(w,Y)-d(v,Z)") && has(out, "solid.RMz = (X+u-solid.refpntx)*solid.RFy-((Y+v-solid.refpnty)*solid.RFx)"), out.toString());
		// The reference point the moment reads is the solid interface's property, at the origin unless set.
		assertTrue(out.contains("solid.refpntx = 0  [global] (Reference_point_for_moment_computation_x#x)"), out.toString());
		// A new host takes the refpnt setting "1;2;3", whose z part then gives refpntz = 3.
		host = new Host(3, false, ComAnalysisID.Stationary);
		out = run(StressStrainSolver.class, "physics.refpnt", "1;2;3");
		assertTrue(out.contains("solid.refpntz = 3  [global] (Reference_point_for_moment_computation_x#z)"), out.toString());
	}
}
