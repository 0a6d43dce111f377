/*
 * Checks the text lines a Host generates for boundary loads, point loads and the planar mode. Each
 * test builds a feature through run on the shared host field, then searches the output for exact
 * definitions, weak terms and displayed equations. Tests needing another dimension or study
 * replace host first, since run always reads the field.
 */
package com.zentaria.solid.features.sme;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.util.license.LicenseType;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Boundary and point loads, their phase and follower pressure, and the planar mode, generated behind the licence check. */
class LoadFeaturesTest {
	private Host host = new Host(3, false, ComAnalysisID.Stationary);

	/** Made as the start makes it: its id and level are the feature's own; "+sub" adds a sub-node. */
	private List<String> run(Class<?> type, String... settings) throws Exception {
		// The node id is always f1, so every expected line names f1.
		PhysicsFeature f = host.feature("f1", type.getSimpleName());
		Object o = host.create(type, f);
		// Settings are name/value pairs, but a "+name" token adds a sub-node and uses one slot:
		// settings[i--] reads it and steps i back, so i += 2 advances by one. Example: ("+p",
		// "FperArea", "1;0;1") handles the sub-node at i=0, the pair at i=1 and stops at i=3.
		for (int i = 0; i < settings.length; i += 2)
			if (settings[i].startsWith("+")) host.subFeature(f, settings[i--].substring(1));
			else host.apply(f, settings[i], settings[i + 1]);
		return host.generate(o, f);
	}

	/**
	 * An empty part makes this a plain prefix test, since every line contains "".
	 */
	private static boolean has(List<String> out, String start, String part) {
		return out.stream().anyMatch(l -> l.startsWith(start) && l.contains(part));
	}

	@Test
	void boundaryLoadDefaultsToForcePerAreaAndShowsItsLoadEquation() throws Exception {
		// Licences are read from a throwaway node, apart from f1; the boundary load needs none.
		assertTrue(host.licences(host.create(BoundaryLoadFeature.class, host.feature("l", "l"))).isEmpty());
		// Vector settings are given as semicolon-separated components.
		List<String> out = run(BoundaryLoadFeature.class, "FperArea", "0;0;-1e3");
		assertTrue(out.contains("setting f1.LoadType = ForceArea"), out.toString());
		assertTrue(out.contains("weak f1.FperAreaX*test(u)+f1.FperAreaY*test(v)+f1.FperAreaZ*test(w)  [all boundaries]"), out.toString());
		assertTrue(out.contains("solid.FperAreaZ += f1.FperAreaZ  [all boundaries] (Load, LoadGroup)"), out.toString());
		assertTrue(out.contains("equation (BoundaryLoadFeature.createEquations): \\sigma\\cdot \\mathbf{n} = \\mathrm{Re}\\left(\\mathbf{F}_{\\textrm{A}}\\right)"), out.toString());
	}

	@Test
	void totalForceIsSpreadOverTheAreaOnlyWhenChosen() throws Exception {
		// Ftot is spread by dividing it by solid.vol_f1, both in the weak term and in what
		// solid.FperAreaZ accumulates.
		List<String> out = run(BoundaryLoadFeature.class, "LoadType", "TotalForce", "Ftot", "0;0;5");
		assertTrue(has(out, "weak ", "f1.FtotZ/") && out.contains("solid.FperAreaZ += f1.FtotZ/solid.vol_f1  [all boundaries] (Load, LoadGroup)"), out.toString());
		assertTrue(out.contains("equation (BoundaryLoadFeature.createEquations): \\mathbf{F}_{\\textrm{A}} =\\frac{\\mathbf{F}_{\\textrm{tot}}}{A}"), out.toString());
	}

	@Test
	void phaseSubfeatureTurnsTheLoadInFrequencyStudies() throws Exception {
		// run reads the field, so the frequency host must be set first.
		host = new Host(3, false, ComAnalysisID.Frequency);
		List<String> out = run(BoundaryLoadFeature.class, "+pointfollowerpressurefeature1", "FperArea", "1;0;1", "pointfollowerpressurefeature1.FPh", "0;0;1.5");
		// Each component turns by its own phase (FPh is a vector).
		assertTrue(has(out, "weak ", "(exp(pointfollowerpressurefeature1.FPhX*j)*f1.FperAreaX)*test(u)") && has(out, "weak ", "(exp(pointfollowerpressurefeature1.FPhZ*j)*f1.FperAreaZ)*test(w)"), out.toString());
		// The sub-node must display its equation exactly once.
		assertEquals(1, out.stream().filter(l -> l.startsWith("equation (PointFollowerPressureFeature.buildEquations)")).count(), out.toString());
		// Reaches the sub-node through the physics node tree to read its application feature.
		PhysicsFeature phase = host.physics.feature().get("f1").feature().get("pointfollowerpressurefeature1");
		assertEquals(SolidDB.Res.Phase.name(), phase.getApplfeatureID());
		assertTrue(out.contains("equation (PointFollowerPressureFeature.buildEquations): \\sigma\\cdot \\mathbf{n} = \\mathbf{F}_{\\textrm{A}}\\mathrm{Re}\\left( e^{i \\phi}\\right)"), out.toString());
		// assertEquals on a list also fixes the licence order.
		assertEquals(List.of(LicenseType.STRUCTURAL, LicenseType.MEMS, LicenseType.ACOUSTICS), host.licences(phase.getApplfeature()));
	}

	@Test
	void followerPressureFollowsTheOutOfPlaneStretchInNonlinearPlaneStress() throws Exception {
		host = new Host(2, false, ComAnalysisID.Stationary);
		// Physics-level settings go through throwaway nodes with the physics. prefix, and must be
		// applied before run generates f1.
		host.apply(host.feature("p", "p"), "physics.geometricNonlinearity", "1");
		host.apply(host.feature("q", "q"), "physics.Type2D", SolidDB.Res.PlaneStress.name());
		List<String> out = run(BoundaryLoadFeature.class, "LoadType", "FollowerPressure", "FollowerPressure", "1e5");
		// The normal is the spatial one (it turns with the body); the load adds to the interface's one load variable.
		assertTrue(has(out, "weak ((((f1.FollowerPressure*dvol_spatial1)/dvol_material1)*(-nx))*solid.wZ)*test(u)", ""), out.toString());
		assertTrue(out.contains("solid.FperLengthX += (((f1.FollowerPressure*dvol_spatial1)/dvol_material1)*(-nx))*solid.wZ  [all boundaries] (Load, LoadGroup)"), out.toString());
		assertTrue(out.contains("BoundaryLoadFeature.getSymbolType: NORMAL_REVERSED"), out.toString());
	}

	@Test
	void axisymmetricPointLoadIsGivenPerLengthOfTheCircumference() throws Exception {
		host = new Host(2, true, ComAnalysisID.Stationary);
		// Fp = (1, 0, 2): X becomes (1)/(2*pi*R), Z becomes (2)/(2*pi*R), and the zero Y stays 0.
		List<String> out = run(PointLoadFeature.class, "Fp", "1;0;2");
		assertTrue(out.contains("setting f1.FperLength = {(1)/(2*pi*R); 0; (2)/(2*pi*R)}"), out.toString());
		assertTrue(out.contains("f1.FperLengthR = (1)/(2*pi*R)  [all points]"), out.toString());
		assertTrue(out.contains("equation (PointLoadFeature.createEquations): \\mathbf{F} ="), out.toString());
		// On a 3D host the same load adds FpZ unchanged to solid.FpZ.
		host = new Host(3, false, ComAnalysisID.Stationary);
		out = run(PointLoadFeature.class, "Fp", "1;0;2");
		assertTrue(out.contains("solid.FpZ += f1.FpZ  [all points] (Point_load, LoadGroup)"), out.toString());
	}

	@Test
	void planarModeShowsTheMomentPhaseByInterface() throws Exception {
		host = new Host(2, false, ComAnalysisID.Stationary, "Beam");
		run(PlanarModeFeature.class);
		// The display flags of MPh are checked right after each run, before the next host replaces
		// it.
		assertTrue(SolidDB.Var.MPh.spec().isShowOnlyOutOfPlane());
		host = new Host(3, false, ComAnalysisID.Stationary, "Plate");
		List<String> out = run(PlanarModeFeature.class);
		assertTrue(SolidDB.Var.MPh.spec().isShowFull() && SolidDB.Var.FPh.spec().isShowFull(), out.toString());
		assertTrue(out.contains("setting f1.MPh = {0; 0; 0}"), out.toString());
	}
}
