/*
 * Checks the lines generated for the solid's weak-form features: the stress divergence term, and
 * the pressure field, mixed equation and added stress terms of the nearly incompressible and
 * incompressible options. Each test goes through run, which creates a feature named after the
 * class, builds the object for it, applies setting pairs and returns the generated lines. The has
 * helper then matches those lines by their start.
 */
package com.zentaria.solid.constitutive2;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The weak form of the solid: stress divergence and the (nearly) incompressible mixed formulations. */
class FormulationTest {
	private final Host host = new Host(3, false, ComAnalysisID.Stationary);

	/**
	 * Settings come as name then value pairs, applied in order after the object exists and before
	 * generation; an odd count throws on the missing value.
	 */
	private List<String> run(Class<?> type, String... settings) throws Exception {
		PhysicsFeature f = host.feature("f1", type.getSimpleName());
		Object o = host.create(type, f);
		for (int i = 0; i < settings.length; i += 2) host.apply(f, settings[i], settings[i + 1]);
		return host.generate(o, f);
	}

	/**
	 * Matches by prefix, so the expected text can stop before the long tail of a generated sum.
	 */
	private static boolean has(List<String> out, String start) {
		return out.stream().anyMatch(l -> l.startsWith(start));
	}

	@Test
	void stressDivergenceContractsTheStressWithTheStrainTest() throws Exception {
		assertTrue(has(run(StressDivergence.class), "weak -(solid.Sl11*test(solid.el11)+solid.Sl12*test(solid.el12)"));
	}

	@Test
	void nearlyIncompressibleAddsAPressureFieldAndItsEquation() throws Exception {
		List<String> out = run(NearlyIncompressibleFormulation.class, "NearlyIncompressible", "1");
		assertTrue(out.contains("dependent solid.pw  [all domains] (Pressure, PRESSURE)"), out.toString());
		assertTrue(has(out, "solid.Smixcomp11 = (solid.qq*(solid.pp-solid.pw))*d(solid.pp,solid.eel11)  [all domains]"), out.toString());
		assertTrue(out.contains("weak -((solid.qq*(solid.pw-solid.pp))*test(solid.pw))  [all domains]"), out.toString());
		// With the option left unset, the feature contributes no weak term at all.
		assertTrue(run(NearlyIncompressibleFormulation.class).stream().noneMatch(l -> l.startsWith("weak")));
	}

	@Test
	void incompressibleEnforcesUnitElasticVolumeRatio() throws Exception {
		List<String> out = run(IncompressibleFormulation.class, "Incompressible", "1");
		assertTrue(out.contains("weak (solid.Jel-1)*test(solid.pw)  [all domains]"), out.toString());
		assertTrue(has(out, "solid.Sl11 += -(solid.pw*((solid.Cel22*solid.Cel33-(solid.Cel23*solid.Cel32))/"), out.toString());
	}
}
