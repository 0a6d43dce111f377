package com.zentaria.solid.features.sme;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.license.LicenseType;
import java.util.List;
import java.util.function.Function;
import org.junit.jupiter.api.Test;

/** Applied force and moment, point mass and rigid domain: sub-nodes of a rigid connector on all boundaries, generated behind the licence check. */
class RigidBodyTest {
	private Host host;

	private List<String> run(int sdim, AnalysisID study, Function<Host, Object> make, String... settings) {
		host = new Host(sdim, false, study);
		PhysicsFeature rc = new PhysicsFeature("rig1", "RigidConnector", host.physics, new LocalSelection("all boundaries", sdim - 1));
		host.physics.feature().add(rc);
		PhysicsFeature f = host.subFeature(rc, "sub1");
		Object o = make.apply(host);
		f.setApplfeature((IApplFeature) o);
		for (int i = 0; i < settings.length; i += 2) host.apply(f, settings[i], settings[i + 1]);
		return host.generate(o, f);
	}

	private static boolean has(List<String> out, String start) {
		return out.stream().anyMatch(l -> l.startsWith(start));
	}

	@Test
	void anAppliedForceAddsToTheForceAndMomentRightHandSides() {
		List<String> out = run(3, ComAnalysisID.Stationary, h -> new RigidBodyForceFeature(h.app), "Ft", "1;2;3", "PointOfApplicationType", "aq", "xpa", "1;0;0");
		assertTrue(out.contains("solid.Rv_rig1 += side(1,side(1,solid.Fty))  [global] (Rigid_body_equation_right_hand_side, N)"), out.toString());
		assertTrue(out.contains("solid.Rd_rig1 += side(1,side(1,(solid.sub1.xpax-solid.xcx_rig1)*solid.Fty-((solid.sub1.xpay-solid.xcy_rig1)*solid.Ftx)))  [global] (Rigid_body_equation_right_hand_side, N*m)"), out.toString());
		assertEquals(List.of(LicenseType.STRUCTURAL, LicenseType.MEMS), host.licences(new RigidBodyForceFeature(host.app)).subList(0, 2));
		// In 2D the in-plane force goes to the first two entries and the moment to the rotation's; the connector's own equations stay on the connector.
		out = run(2, ComAnalysisID.Stationary, h -> new RigidBodyForceFeature(h.app), "Ft", "1;2;0");
		assertTrue(out.contains("solid.Rv_rig1 += side(1,solid.Fty)  [global] (Rigid_body_equation_right_hand_side, N)") && has(out, "solid.Ra_rig1 += side(1,"), out.toString());
		assertTrue(!has(out, "weak ") && !has(out, "dof "), out.toString());
	}

	@Test
	void anAppliedMomentGoesToTheRotationEntries() {
		List<String> out = run(3, ComAnalysisID.Stationary, h -> new RigidBodyMomentFeature(h.app), "Mt", "1;2;3");
		assertTrue(out.contains("solid.Rb_rig1 += side(1,side(1,solid.sub1.Mtx))  [global] (Rigid_body_equation_right_hand_side, N*m)"), out.toString());
		out = run(2, ComAnalysisID.Stationary, h -> new RigidBodyMomentFeature(h.app), "Mt", "0;0;5");
		assertTrue(out.contains("solid.Ra_rig1 += side(1,solid.sub1.Mtz)  [global] (Rigid_body_equation_right_hand_side, N*m)") && !has(out, "solid.Rb_rig1"), out.toString());
	}

	@Test
	void aPointMassAddsItsInertiaOnlyInDynamicStudies() {
		List<String> out = run(2, ComAnalysisID.Frequency, h -> new RigidBodyMassFeature(h.app), "mt", "2", "Iz", "3", "CenterOfMassType", "aq", "xm", "1;1;0");
		assertTrue(out.contains("solid.xmx_rig1_sub1 = solid.sub1.xmx  [all boundaries] (Center_of_mass_TAG#(sub1), RigidConnectorGroup/rig1)"), out.toString());
		assertTrue(has(out, "solid.Ru_rig1 += ((iomega^2)*(solid.u_rig1+solid.rotxX_rig1*(solid.xmx_rig1_sub1-solid.xcx_rig1)"), out.toString());
		assertTrue(has(out, "solid.Ra_rig1 += ") && out.stream().anyMatch(l -> l.contains("(solid.a_rig1*(iomega^2))*(solid.Iz_rig1_sub1+solid.mt_rig1_sub1*")), out.toString());
		out = run(3, ComAnalysisID.Stationary, h -> new RigidBodyMassFeature(h.app), "mt", "2");
		assertTrue(out.contains("solid.xmx_rig1_sub1 = solid.xcx_rig1  [all boundaries] (Center_of_mass_TAG#(sub1), RigidConnectorGroup/rig1)") && has(out, "solid.mixy_rig1_sub1 = solid.sub1.mixy"), out.toString());
		assertTrue(!has(out, "solid.Ru_rig1"), out.toString());
	}

	@Test
	void aRigidDomainIntegratesItsMassCenterAndInertia() {
		List<String> out = run(2, ComAnalysisID.Frequency, h -> new RigidBodyDomainFeature(h.app));
		assertTrue(out.contains("solid.mt_rig1_sub1 = solid.sub1.intrig1sub1(solid.rho*solid.d_rig1_sub1)  [global] (Mass, RigidConnectorGroup/rig1)"), out.toString());
		assertTrue(has(out, "solid.Iz_rig1_sub1 = solid.sub1.intrig1sub1(((X-solid.xmx_rig1_sub1)*(X-solid.xmx_rig1_sub1)+"), out.toString());
		assertTrue(out.contains("operator intrig1sub1_mesh1_spatial  [all boundaries]") && out.contains("setting sub1.d = 1"), out.toString());
		out = run(3, ComAnalysisID.Transient, h -> new RigidBodyDomainFeature(h.app), "IgnoreRotationalInertia", "1");
		assertTrue(out.contains("solid.mt_rig1_sub1 = solid.sub1.intrig1sub1(solid.rho)  [global] (Mass, RigidConnectorGroup/rig1)"), out.toString());
		assertTrue(out.contains("solid.mixy_rig1_sub1 = 0  [global] (Moment_of_inertia)"), out.toString());
	}
}
