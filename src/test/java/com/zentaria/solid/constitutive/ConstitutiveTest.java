/*
 * Checks the variables that the linear elastic constitutive definers generate, using a Host built
 * with 3, false and a stationary study. run creates feature f1 for a class, applies name-value
 * settings, and returns the output lines. has requires a line to start with the given text
 * followed by two spaces and [all domains], so each check pins the complete right-hand side.
 */
package com.zentaria.solid.constitutive;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The strain, thermal expansion and initial strain definers of the linear elastic material. */
class ConstitutiveTest {
	/**
	 * This host is shared by the tests in one instance; the 2D test builds its own host instead.
	 */
	private final Host host = new Host(3, false, ComAnalysisID.Stationary);

	private List<String> run(Class<?> type, String... settings) throws Exception {
		PhysicsFeature f = host.feature("f1", type.getSimpleName());
		Object o = host.create(type, f);
		for (int i = 0; i < settings.length; i += 2) host.apply(f, settings[i], settings[i + 1]);
		return host.generate(o, f);
	}

	private static boolean has(List<String> out, String line) {
		// Because the domain tag must follow directly, the given text has to be the whole
		// assignment, not just a prefix of it.
		return out.stream().anyMatch(l -> l.startsWith(line + "  [all domains]"));
	}

	@Test
	void thermalExpansionAddsAlphaTimesTheTemperatureRiseToTheInelasticStrain() throws Exception {
		// A user-defined alpha of 2e-5 must appear as solid.alpha. The thermal strain must be
		// alpha times T minus f1's Tref, and it must be added into the inelastic strain.
		List<String> out = run(ThermalStrain.class, "alpha_mat", "userdef", "alpha", "2e-5");
		assertTrue(has(out, "solid.alpha = 2e-5") && has(out, "solid.ethXX = solid.alpha*(solid.T-solid.f1.Tref)") && has(out, "solid.eielZZ += solid.ethZZ"), out.toString());
		// contains is used here instead of has, because the setting line carries no domain tag.
		assertTrue(out.contains("setting f1.Tref = 293.15[K]"), out.toString());
		// Without settings, no line starting with solid. may be generated except the solid.refpnt
		// ones.
		assertTrue(run(ThermalStrain.class).stream().noneMatch(l -> l.startsWith("solid.") && !l.startsWith("solid.refpnt")));
	}

	@Test
	void initialStrainIsAddedOnTheRightHandSide() throws Exception {
		assertTrue(has(run(InitialStrain.class), "solid.eilYY += solid.f1.eil"));
	}

	@Test
	void smallStrainAndElasticStrain() throws Exception {
		List<String> out = run(StrainDefiner.class);
		// eXY must be half the sum of the cross derivatives, and the elastic strain must subtract
		// both the initial and the inelastic strain.
		assertTrue(has(out, "solid.eXY = (d(u,Y)+d(v,X))*0.5") && has(out, "solid.eel33 += -solid.eil33-solid.eiel33"), out.toString());
		// Each diagonal term appears as (d+d)*0.5, so evol is the trace of the symmetric strain.
		assertTrue(has(out, "solid.evol = (d(u,X)+d(u,X))*0.5+(d(v,Y)+d(v,Y))*0.5+(d(w,Z)+d(w,Z))*0.5"), out.toString());
	}

	@Test
	void strainInvariantsAndStretchesOfTheElasticCauchyGreenTensor() throws Exception {
		List<String> out = run(StrainInvariantVariables.class);
		assertTrue(has(out, "solid.I2CIel = (solid.Jel^(-4/3))*solid.I2Cel"), out.toString());
		assertTrue(out.stream().anyMatch(l -> l.startsWith("solid.stchelp1 = solid.UpSq1^0.5  [all domains]")), out.toString());
	}

	@Test
	void inTwoDimensionsTheCauchyGreenTensorKeepsTheOutOfPlaneStretchThatJReads() throws Exception {
		// A separate 2D host is used, leaving the shared 3D host untouched.
		Host plane = new Host(2, false, ComAnalysisID.Stationary);
		PhysicsFeature f = plane.feature("f1", "StrainInvariantVariables");
		List<String> out = plane.generate(plane.create(StrainInvariantVariables.class, f), f);
		assertTrue(has(out, "solid.Cl33 = solid.bxZ*solid.bxZ+solid.byZ*solid.byZ+solid.bzZ*solid.bzZ"), out.toString());
		// Only the prefix of the determinant is checked.
		assertTrue(out.stream().anyMatch(l -> l.startsWith("solid.d = sqrt(solid.Cl11*(solid.Cl22*solid.Cl33-")), out.toString());
	}
}
