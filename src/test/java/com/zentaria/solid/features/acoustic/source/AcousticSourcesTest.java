/*
 * Checks the acoustic sources: which licence each declares, and the source terms they write into
 * the pressure equation on domains, points, edges, the axis and circles. Classes that must
 * generate the same line are looped over together, such as the flow, power and intensity base
 * classes with their axis and circular forms. The Gaussian pulses are checked in both a frequency
 * and a transient study.
 */
package com.zentaria.solid.features.acoustic.source;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.license.LicenseType;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The domain, point, edge, axis and circular sources, generated behind the licence check. */
class AcousticSourcesTest {
	/**
	 * Frequency study by default, so the flow terms carry iomega.
	 */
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
	void licences() throws Exception {
		assertTrue(host.licences(host.create(MonopoleSource.class, host.feature("l", "l"))).isEmpty());
		assertEquals(List.of(LicenseType.ACOUSTICS_MODULE_INCLUDED), host.licences(host.create(GaussianPulseCircularSource.class, host.feature("l", "l"))));
		assertEquals(List.of(LicenseType.f), host.licences(host.create(IntensityAxiSource.class, host.feature("l", "l"))));
	}

	@Test
	void monopoleAndDipoleDomainSources() throws Exception {
		// Q of 5 is added to the interface's monopole source with +=, and the display shows Q on
		// its right side.
		List<String> monopole = run(MonopoleSource.class, "Q", "5");
		assertTrue(monopole.contains("solid.Q += 5  [all domains] (Monopole_source)") && has(monopole, "equation (MonopoleSource.createEquation): ", " = Q"),
				monopole.toString());
		List<String> dipole = run(DipoleSource.class, "q", "1;0;0");
		assertTrue(dipole.contains("solid.qx += 1  [all domains]") && has(dipole, "equation (DipoleSource.a): ", "\\mathbf{q}}\\right)"), dipole.toString());
	}

	@Test
	void flowSources() throws Exception {
		// A point flow source uses the volume flow SVolume on points; the base, axis and circular
		// forms all use the area flow SArea on domains.
		assertTrue(run(FlowPointSource.class).contains("weak ((f1.SVolume*iomega)*test(p))*solid.delta  [all points]"));
		for (Class<?> c : new Class<?>[] {FlowSourceBase.class, FlowAxiSource.class, FlowCircularSource.class})
			assertTrue(run(c).contains("weak ((f1.SArea*iomega)*test(p))*solid.delta  [all domains]"), c.getName());
	}

	@Test
	void powerAndIntensitySources() throws Exception {
		// The power point source scales c_c times pi times P, and the edge forms omega times the
		// power per length; each divides by rho_c, takes the square root and doubles it.
		assertTrue(run(PowerPointSource.class).contains("weak ((((((solid.c_c*pi)*f1.P)/solid.rho_c)^(1/2))*2)*test(p))*solid.delta  [all domains]"));
		for (Class<?> c : new Class<?>[] {PowerSourceBase.class, PowerAxiSource.class, PowerCircularSource.class})
			assertTrue(run(c).contains("weak (((((omega*f1.PperLength)/solid.rho_c)^(1/2))*2)*test(p))*solid.delta  [all edges]"), c.getName());
		assertTrue(run(IntensityPointSource.class).contains("weak ((((((f1.I*solid.c_c)/solid.rho_c)^(1/2))*f1.dsrc)*(4*pi))*test(p))*solid.delta  [all domains]"));
		for (Class<?> c : new Class<?>[] {IntensitySourceBase.class, IntensityAxiSource.class, IntensityCircularSource.class})
			assertTrue(has(run(c), "weak ((((((pointSourceFactor*f1.I)*f1.dsrc)/solid.rho_c)^(1/2))*(4*pi))", ""), c.getName());
	}

	@Test
	void gaussianPulseSourcesActOnlyInTransientStudies() throws Exception {
		// In the frequency study the pulse writes no weak term; in the transient one the term is
		// active only within 1/f0 on either side of tp.
		assertTrue(run(GaussianPulsePointSource.class).stream().noneMatch(l -> l.startsWith("weak")));
		host = new Host(3, false, ComAnalysisID.Transient);
		assertTrue(has(run(GaussianPulsePointSource.class), "weak if(((f1.tp-(1/f1.f0))<t)&&(t<(f1.tp+1/f1.f0)),(((f1.AVolume", ""));
		for (Class<?> c : new Class<?>[] {GaussianPulseEdgeSource.class, GaussianPulseAxiSource.class, GaussianPulseCircularSource.class}) {
			List<String> out = run(c);
			assertTrue(has(out, "weak if(", "f1.AArea") && has(out, "equation (", "t_{\\textrm{p}} - \\frac{1}{f_0}< t <"), c.getName() + out);
		}
	}
}
