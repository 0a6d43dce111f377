/*
 * Checks the creep and plasticity definers by matching the lines generated through a Host built
 * with 3, false and a transient study. run creates feature f1, applies name-value settings, and
 * returns the lines. line picks the first line that starts with a given prefix.
 */
package com.zentaria.solid.constitutive;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Creep rates, small-strain and geomaterial plasticity. */
class PlasticityCreepTest {
	private final Host host = new Host(3, false, ComAnalysisID.Transient);

	private List<String> run(Class<?> type, String... settings) throws Exception {
		PhysicsFeature f = host.feature("f1", type.getSimpleName());
		Object o = host.create(type, f);
		for (int i = 0; i < settings.length; i += 2) host.apply(f, settings[i], settings[i + 1]);
		return host.generate(o, f);
	}

	private static String line(List<String> out, String start) {
		// When no line matches, the whole output is returned as text. The following startsWith or
		// contains then fails, and where the result is also the assertion message, all lines are
		// printed.
		return out.stream().filter(l -> l.startsWith(start)).findFirst().orElse(out.toString());
	}

	@Test
	void anandSaturationRaisesOnlyTheSinhToNOverM() throws Exception {
		// Only the leading factor of sa_star and the start of the deviatoric creep strain line are
		// pinned.
		List<String> out = run(CreepModel.class, "CreepAnand", "1");
		assertTrue(line(out, "solid.sa_star_f1 = ").startsWith("solid.sa_star_f1 = solid.s0_ana_f1*(sinh("), out.toString());
		assertTrue(line(out, "solid.ect12 += ").startsWith("solid.ect12 += solid.ct_ana_f1*solid.ct_sdevXY_f1"));
	}

	@Test
	void generalizedHoekBrownUsesTheReciprocalExponent() throws Exception {
		String fy = line(run(GeostrainMaker.class, "GeneralizedHoekBrown", "1"), "solid.Fyield = ");
		// The exponent must be the reciprocal of (exp(-GSI/15)-exp(-20/3))/6+0.5, written as
		// 1/(...).
		assertTrue(fy.contains("(solid.sigmauc^(1/((exp((-solid.GSI)/15)-exp(-20/3))/6+0.5)))"), fy);
	}

	@Test
	void misesPlasticityBuildsTheElastoplasticElement() throws Exception {
		List<String> out = run(FeatureMaker.class, "mises", "1");
		// The element declaration must be present, and epvol must be the sum of the three diagonal
		// plastic strains.
		assertTrue(out.contains("element elem1 (elplastic)") && line(out, "solid.epvol = ").startsWith("solid.epvol = solid.epX+solid.epY+solid.epZ"), out.toString());
		// The Gauss point variables, declared as root.solid.epX (the element gives their values), are the solid.epX the plastic strain reads.
		assertTrue(out.stream().anyMatch(l -> l.startsWith("solid.epX  [")) && out.stream().anyMatch(l -> l.startsWith("solid.epe  [")), out.toString());
	}
}
