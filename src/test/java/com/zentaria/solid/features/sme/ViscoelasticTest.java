package com.zentaria.solid.features.sme;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.license.LicenseType;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The viscoelastic material (licensed: generated behind the licence check). */
class ViscoelasticTest {
	private static List<String> run(Host host) throws Exception {
		PhysicsFeature f = host.feature("f1", "ViscoelasticModel");
		Object o = host.create(ViscoelasticModel.class, f);
		host.apply(f, "thermaleffectsfeature1.WLFshift", "1");
		return host.generate(o, f);
	}

	@Test
	void maxwellBranchRelaxesWithTheWlfShiftedTimeAndGivesStorageAndLossModuli() throws Exception {
		Host host = new Host(3, false, ComAnalysisID.Transient);
		assertEquals(List.of(LicenseType.w, LicenseType.o), host.licences(host.create(ViscoelasticModel.class, host.feature("l", "l"))));
		List<String> out = run(host);
		assertTrue(out.contains("solid.G0 = solid.G+solid.Gi1  [all domains] (Instantaneous_shear_modulus, MaterialProperties)"), out.toString());
		assertTrue(out.stream().anyMatch(l -> l.startsWith("weak (d(solid.qXY1,t)+solid.qXY1/(3000*solid.shiftWLF)-d(solid.eel12,t))*test(solid.qXY1)")), out.toString());
		// The branch runs on its defaults (Gi 2e10, tau 3000); the WLF shift reads the model's temperature and replaces the default factor 1.
		assertTrue(out.contains("solid.Gi1 = 2e10  [all domains]") && out.contains("solid.temperature = T  [all domains]"), out.toString());
		assertTrue(out.stream().anyMatch(l -> l.startsWith("solid.shiftWLF = 10^(((-solid.C1wlf)*(solid.temperature-solid.Twlf))/"))
				&& !out.contains("solid.shiftWLF = 1  [all domains] (WLF_shift_factor)"), out.toString());
		assertTrue(out.stream().anyMatch(l -> l.startsWith("solid.Sqxy = (solid.Gi1*solid.qXY1)*2  [all domains]")), out.toString());
		// The branch strain is symmetric: Sl21 reads qXY1; in 2D the zeroed qxz1 zeroes its mirror too.
		assertTrue(out.stream().anyMatch(l -> l.startsWith("solid.Sl21 += (solid.Gi1*solid.qXY1)*2  [all domains]")), out.toString());
		List<String> planar = run(new Host(2, false, ComAnalysisID.Transient));
		assertTrue(planar.stream().anyMatch(l -> l.startsWith("solid.Sl31 += 0  [all domains]")), planar.toString());
		// The branch strain is deviatoric: its zz entry is minus the rest of the trace (in 2D of the 2x2 product).
		assertTrue(out.stream().anyMatch(l -> l.startsWith("solid.qZZ1 = -(solid.qXX1+solid.qYY1)/(1)  [all domains]"))
				&& planar.stream().anyMatch(l -> l.startsWith("solid.qZZ1 = -(solid.qXX1+solid.qYY1)/(1)  [all domains]")), planar.toString());
		List<String> freq = run(new Host(3, false, ComAnalysisID.Frequency));
		assertTrue(freq.stream().anyMatch(l -> l.startsWith("solid.Gloss = ((solid.Gi1*f1.tau)*omega)/((f1.tau*omega)^2+1)")), freq.toString());
	}
}
