/*
 * These tests run the solid util classes through one Host the way generation does. The run helper
 * registers feature f1 under the class's simple name and lets the host create the object. It then
 * applies the setting pairs in order and returns the lines generated. Settings applied to feature
 * f0 before run change what the handlers print.
 */
package com.zentaria.solid.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The util classes the host runs by name, through its generation step. */
class UtilJobsTest {
	private final Host host = new Host(2, false, ComAnalysisID.Stationary);

	/**
	 * Settings alternate name and value; an odd count makes settings[i + 1] throw.
	 */
	private List<String> run(Class<?> type, String... settings) throws Exception {
		PhysicsFeature f = host.feature("f1", type.getSimpleName());
		Object o = host.create(type, f);
		for (int i = 0; i < settings.length; i += 2) host.apply(f, settings[i], settings[i + 1]);
		return host.generate(o, f);
	}

	@Test
	void derivativeSymbolsAreIndexedOnlyWhenAskedOrIn3D() throws Exception {
		List<String> out = run(DerivativeSymbolProvider.class);
		// The default provider writes symbol 0 as a first time derivative of theta, with no
		// component index.
		assertEquals("symbol 0: \\frac{\\partial\\theta}{\\partial t}", out.get(0));
		// With both constructor flags true, component 1 gets the y subscript and a second time
		// derivative.
		assertEquals("\\frac{\\partial^2\\theta_{y}}{\\partial t^2}",
				new DerivativeSymbolProvider(true, true).getSymbol(host.feature("f2", "d"), 1).toString());
	}

	@Test
	void quantitySymbolsCarryTheZeroSubscript() {
		PhysicsFeature f = host.feature("f3", "rig");
		// The zero subscript comes before the axis, so U0's component 1 reads u_{0y}.
		assertEquals("u_{0y}", new PhysicalQuantitySymbols(SolidDB.Var.U0, null).getSymbol(f, 1).toString());
	}

	@Test
	void spatialFrameHandlerCreatesAndRemovesTheInterfacesOwnFrame() throws Exception {
		List<String> out = run(SpatialFrameHandler.class);
		// In the default case the interface's own frame is attached and used by solid, and it is
		// never printed as detached.
		assertTrue(out.stream().anyMatch(l -> l.startsWith("frame spatial_solid (attached)") && l.contains("used by [solid]")), out.toString());
		assertTrue(out.stream().noneMatch(l -> l.startsWith("frame spatial_solid (detached)")), out.toString());
	}

	@Test
	void spatialFrameHandlerLeavesTheGeometryFrameWhenTheInterfaceControlsIt() throws Exception {
		// Once ControlsSpatialFrame is on, the geometry frame spatial1 is printed attached with 1
		// user, then detached with 0.
		host.apply(host.feature("f0", "x"), "physics." + SolidDB.Res.ControlsSpatialFrame.name(), "1");
		List<String> out = run(SpatialFrameHandler.class);
		assertTrue(out.contains("frame spatial1 (attached): used by 1 interface(s)"), out.toString());
		assertTrue(out.contains("frame spatial1 (detached): used by 0 interface(s)"), out.toString());
	}

	@Test
	void trussRegistryListsItsVariables() throws Exception {
		String first = run(TrussDB.class).get(0);
		assertTrue(first.startsWith("Var.s: Straight") && first.contains("| size [1, 1] | DIMENSIONLESS"), first);
	}

	@Test
	void nearlyIncompressibleChangeTurnsOffTheMixedFormPressure() throws Exception {
		// AddMixedFormPressure is turned on first, so the output proves that setting
		// NearlyIncompressible to 1 turns it back off.
		host.apply(host.feature("f0", "x"), "physics." + SolidDB.Res.AddMixedFormPressure.name(), "1");
		List<String> out = run(NearlyIncompressibleHandler.class, SolidDB.Res.NearlyIncompressible.name(), "1");
		assertTrue(out.contains("property solid.AddMixedFormPressure = 0"), out.toString());
	}
}
