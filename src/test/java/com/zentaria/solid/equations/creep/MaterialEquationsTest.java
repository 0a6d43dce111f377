package com.zentaria.solid.equations.creep;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The nonlinear material displays, created by name as the start does. */
class MaterialEquationsTest {
	private final Host host = new Host(3, false, ComAnalysisID.Stationary);

	private List<String> run(Class<?> type, String... settings) throws Exception {
		PhysicsFeature f = host.feature("f1", "HyperelasticModel");
		for (int i = 0; i < settings.length; i += 2) host.apply(f, settings[i], settings[i + 1]);
		return host.generate(host.create(type, f), f);
	}

	@Test
	void hyperelasticVolumetricEnergyIsStationaryAtUnitJ() throws Exception {
		for (String model : new String[] {"ArrudaBoyce", "Ogden"}) {
			String out = run(HyperelasticEquation.class, model, "1").toString();
			assertTrue(out.contains("J_{\\textrm{el}}^{2} - 1 - 2ln"), out);
		}
	}
}
