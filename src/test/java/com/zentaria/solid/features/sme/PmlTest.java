/*
 * Checks, on a frequency host, the licences of the perfectly matched layer and the lines it
 * generates: its wave number, the lambdaPML setting and the loss term of the viscoelastic model it
 * wraps.
 */
package com.zentaria.solid.features.sme;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.license.LicenseType;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The perfectly matched layer (licensed: generated behind the licence check). */
class PmlTest {
	@Test
	void definesItsWaveNumberAndGeneratesTheViscoelasticModelItWraps() throws Exception {
		Host host = new Host(3, false, ComAnalysisID.Frequency);
		assertEquals(List.of(LicenseType.MEMS, LicenseType.STRUCTURAL_MECHANICS, LicenseType.ACOUSTICS), host.licences(host.create(PmlFeature.class, host.feature("l", "l"))));
		PhysicsFeature f = host.feature("pml1", "PmlFeature");
		Object o = host.create(PmlFeature.class, f);
		// With lambdaPML = 0.5, the wave number defined as (2*pi)/solid.lambdaPML evaluates to
		// 4*pi.
		host.apply(f, "lambdaPML", "0.5");
		List<String> out = host.generate(o, f);
		assertTrue(out.contains("solid.kPML = (2*pi)/solid.lambdaPML  [all domains] (Wave_number_matched_by_the_PML)"), out.toString());
		assertTrue(out.contains("solid.lambdaPML = 0.5  [all domains]"), out.toString());
		// Only the start of Gloss is matched, up to its division.
		assertTrue(out.stream().anyMatch(l -> l.startsWith("solid.Gloss = ((solid.Gi1*viscoelasticmodel1.tau)*omega)/")), out.toString());
	}
}
