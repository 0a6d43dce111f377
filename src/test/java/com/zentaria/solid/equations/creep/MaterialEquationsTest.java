/*
 * Checks the displays of the nonlinear materials: the viscoelastic stress and branch equations in
 * a transient study, and the volumetric energy term of two hyperelastic models. Both tests go
 * through run, which names the feature after the class and applies setting pairs.
 */
package com.zentaria.solid.equations.creep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The nonlinear material displays, created by name as the start does. */
class MaterialEquationsTest {
	private Host host = new Host(3, false, ComAnalysisID.Stationary);

	private List<String> run(Class<?> type, String... settings) throws Exception {
		PhysicsFeature f = host.feature("f1", type.getSimpleName());
		Object o = host.create(type, f);
		for (int i = 0; i < settings.length; i += 2) host.apply(f, settings[i], settings[i + 1]);
		return host.generate(o, f);
	}

	@Test
	void viscoelasticStressAndBranchEquationsAreTwoEquationsInTime() throws Exception {
		// Replaces the field's stationary host; JUnit's fresh instance per test keeps this change
		// to the one test.
		host = new Host(3, false, ComAnalysisID.Transient);
		List<String> out = run(ViscoelasticStressEquation.class);
		// Two equations, then the interface's reference point (three coordinates and its property).
		assertEquals(2 + 4, out.size(), out.toString());
		assertTrue(out.get(1).startsWith("equation (ViscoelasticStressEquation): \\frac{\\partial q_m}{\\partial t} +"), out.toString());
	}

	@Test
	void hyperelasticVolumetricEnergyIsStationaryAtUnitJ() throws Exception {
		// Each model is switched on with "1", and both must show the same volumetric term, built
		// from J_el squared minus one and a logarithm.
		for (String model : new String[] {"ArrudaBoyce", "Ogden"}) {
			String out = run(HyperelasticEquation.class, model, "1").toString();
			assertTrue(out.contains("J_{\\textrm{el}}^{2} - 1 - 2ln"), out);
		}
	}
}
