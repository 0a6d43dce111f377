package com.zentaria.solid.features.sme;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Periodic condition, spring foundation, thin elastic layer and added mass. */
class SupportsTest {
	private Host host;

	private List<String> run(int sdim, AnalysisID study, Class<?> type, String... settings) throws Exception {
		host = new Host(sdim, false, study);
		PhysicsFeature f = host.feature("f1", type.getSimpleName());
		Object o = host.create(type, f);
		for (int i = 0; i < settings.length; i += 2) host.apply(f, settings[i], settings[i + 1]);
		return host.generate(o, f);
	}

	@Test
	void periodicConditionMapsTheDestinationPerDirectionOrAsAVector() throws Exception {
		List<String> out = run(3, ComAnalysisID.Stationary, PeriodicConditionFeature.class, "PeriodicInDirection", "1;0;1", "x", "y;y;z");
		assertTrue(out.contains("constraint 0 = u-dst2src_p1(u)  [source boundaries] (constraint on u)") && out.contains("constraint 0 = w+dst2src_p1(w)  [source boundaries] (constraint on u)"), out.toString());
		assertTrue(out.stream().noneMatch(l -> l.startsWith("constraint 0 = v")), out.toString());
		assertTrue(out.contains("equation (PeriodicConditionFeature.createEquations): w_{\\textrm{source}} = -w_{\\textrm{dest}}"), out.toString());
		out = run(3, ComAnalysisID.Stationary, PeriodicConditionFeature.class);
		assertTrue(out.contains("constraint 0 = v-dst2src_p1(v)  [source boundaries] (constraint on u)"), out.toString());
		assertTrue(out.contains("equation (PeriodicConditionFeature.createEquations): \\mathbf{u}_{\\textrm{source}} = \\mathbf{u}_{\\textrm{dest}}"), out.toString());
	}
}
