package com.zentaria.solid.features.sme;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.util.license.LicenseType;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Boundary and point loads, their phase and follower pressure, and the planar mode, generated behind the licence check. */
class LoadFeaturesTest {
	private Host host = new Host(3, false, ComAnalysisID.Stationary);

	/** A feature on entities of dimension edim, with the feature ID the host gives it. */
	private PhysicsFeature feature(String id, int edim) {
		PhysicsFeature f = new PhysicsFeature("f1", id, host.physics, new LocalSelection("entities 1", edim));
		host.physics.feature().add(f);
		return f;
	}

	private List<String> run(Class<?> type, PhysicsFeature f, String... settings) throws Exception {
		Object o = host.create(type, f);
		for (int i = 0; i < settings.length; i += 2) host.apply(f, settings[i], settings[i + 1]);
		return host.generate(o, f);
	}

	private static boolean has(List<String> out, String start, String part) {
		return out.stream().anyMatch(l -> l.startsWith(start) && l.contains(part));
	}

	@Test
	void boundaryLoadDefaultsToForcePerAreaAndShowsItsLoadEquation() throws Exception {
		assertTrue(host.licences(host.create(BoundaryLoadFeature.class, host.feature("l", "l"))).isEmpty());
		List<String> out = run(BoundaryLoadFeature.class, feature("BoundaryLoad", 2), "FperArea", "0;0;-1e3");
		assertTrue(out.contains("setting f1.LoadType = ForceArea"), out.toString());
		assertTrue(out.contains("weak f1.FperAreax*test(u)+f1.FperAreay*test(v)+f1.FperAreaz*test(w)  [entities 1]"), out.toString());
		assertTrue(out.contains("solid.FperAreaz += f1.FperAreaz  [entities 1] (Load, LoadGroup)"), out.toString());
		assertTrue(out.contains("equation (BoundaryLoadFeature.createEquations): \\sigma\\cdot \\mathbf{n} = \\mathrm{Re}\\left(\\mathbf{F}_{\\textrm{A}}\\right)"), out.toString());
	}

	@Test
	void totalForceIsSpreadOverTheAreaOnlyWhenChosen() throws Exception {
		List<String> out = run(BoundaryLoadFeature.class, feature("BoundaryLoad", 2), "LoadType", "TotalForce", "Ftot", "0;0;5");
		assertTrue(has(out, "weak ", "f1.Ftotz/"), out.toString());
		assertTrue(out.contains("equation (BoundaryLoadFeature.createEquations): \\mathbf{F}_{\\textrm{A}} =\\frac{\\mathbf{F}_{\\textrm{tot}}}{A}"), out.toString());
	}

	@Test
	void phaseSubfeatureTurnsTheLoadInFrequencyStudies() throws Exception {
		host = new Host(3, false, ComAnalysisID.Frequency);
		PhysicsFeature f = feature("BoundaryLoad", 2);
		f.feature().create("ph1", SolidDB.Res.Phase.name());
		List<String> out = run(BoundaryLoadFeature.class, f, "FperArea", "1;0;0");
		assertTrue(has(out, "weak ", "(exp(ph1.FPh*j)*f1.FperAreax)*test(u)"), out.toString());
		PhysicsFeature phase = f.feature().get("ph1");
		List<String> phaseOut = host.generate(host.create(PointFollowerPressureFeature.class, phase), phase);
		assertTrue(phaseOut.contains("equation (PointFollowerPressureFeature.buildEquations): \\sigma\\cdot \\mathbf{n} = \\mathbf{F}_{\\textrm{A}}\\mathrm{Re}\\left( e^{i \\phi}\\right)"), phaseOut.toString());
		assertEquals(List.of(LicenseType.STRUCTURAL, LicenseType.MEMS, LicenseType.ACOUSTICS), host.licences(phase.getApplfeature()));
	}

	@Test
	void followerPressureFollowsTheOutOfPlaneStretchInNonlinearPlaneStress() throws Exception {
		host = new Host(2, false, ComAnalysisID.Stationary);
		host.apply(host.feature("p", "p"), "physics.geometricNonlinearity", "1");
		host.apply(host.feature("q", "q"), "physics.Type2D", SolidDB.Res.PlaneStress.name());
		List<String> out = run(BoundaryLoadFeature.class, feature("BoundaryLoad", 1), "LoadType", "FollowerPressure", "FollowerPressure", "1e5");
		assertTrue(has(out, "weak ((((f1.FollowerPressure*dvol_spatial1)/dvol_material1)*(-nx))*solid.wZ)*test(u)", ""), out.toString());
		assertTrue(out.contains("BoundaryLoadFeature.getSymbolType: NORMAL_REVERSED"), out.toString());
	}

	@Test
	void axisymmetricPointLoadIsGivenPerLengthOfTheCircumference() throws Exception {
		host = new Host(2, true, ComAnalysisID.Stationary);
		List<String> out = run(PointLoadFeature.class, feature("PointLoad", 0), "Fp", "1;0;2");
		assertTrue(out.contains("setting f1.FperLength = {(1)/(2*pi*R), 0, (2)/(2*pi*R)}"), out.toString());
		assertTrue(out.contains("f1.FperLengthr = (1)/(2*pi*R)  [entities 1]"), out.toString());
		assertTrue(out.contains("equation (PointLoadFeature.createEquations): \\mathbf{F} ="), out.toString());
	}

	@Test
	void planarModeShowsTheMomentPhaseByInterface() throws Exception {
		host = new Host(2, false, ComAnalysisID.Stationary, "Beam");
		host.generate(host.create(PlanarModeFeature.class, feature("Phase", 0)), host.physics.feature().get("f1"));
		assertTrue(SolidDB.Var.MPh.spec().isShowOnlyOutOfPlane());
		host = new Host(3, false, ComAnalysisID.Stationary, "Plate");
		List<String> out = host.generate(host.create(PlanarModeFeature.class, feature("Phase", 0)), host.physics.feature().get("f1"));
		assertTrue(SolidDB.Var.MPh.spec().isShowFull() && SolidDB.Var.FPh.spec().isShowFull(), out.toString());
		assertTrue(out.contains("setting f1.MPh = {0; 0; 0}"), out.toString());
	}
}
