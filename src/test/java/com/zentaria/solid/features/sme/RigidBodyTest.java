/*
 * Checks how the applied force, applied moment, point mass and rigid domain sub-nodes feed a rigid
 * connector named rig1. Each run builds a fresh host of the given dimension and study, adds one
 * sub-node, applies its settings through dotted paths and returns the generated lines. The tests
 * search those lines for the right-hand-side accumulations and the mass and inertia definitions.
 */
package com.zentaria.solid.features.sme;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.license.LicenseType;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Applied force and moment, point mass and rigid domain: sub-nodes added to a rigid connector as the start adds them, generated behind the licence check. */
class RigidBodyTest {
	private Host host;

	/**
	 * Setting names are prefixed with the sub-node name, e.g. "Ft" becomes
	 * "rigidbodyforcefeature1.Ft", so they reach the sub-node and not the connector.
	 */
	private List<String> run(int sdim, AnalysisID study, String sub, String... settings) throws Exception {
		host = new Host(sdim, false, study);
		PhysicsFeature rc = host.feature("rig1", "RigidConnector");
		Object o = host.create(RigidConnectorFeature.class, rc);
		host.subFeature(rc, sub);
		for (int i = 0; i < settings.length; i += 2) host.apply(rc, sub + "." + settings[i], settings[i + 1]);
		return host.generate(o, rc);
	}

	private static boolean has(List<String> out, String start) {
		return out.stream().anyMatch(l -> l.startsWith(start));
	}

	@Test
	void anAppliedForceAddsToTheForceAndMomentRightHandSides() throws Exception {
		// With PointOfApplicationType aq, the force acts at xpa = (1, 0, 0).
		List<String> out = run(3, ComAnalysisID.Stationary, "rigidbodyforcefeature1", "Ft", "1;2;3", "PointOfApplicationType", "aq", "xpa", "1;0;0");
		assertTrue(out.contains("solid.Rv_rig1 += side(1,side(1,solid.FtY))  [global] (Rigid_body_equation_right_hand_side, N)"), out.toString());
		// Rd receives (xpaX-xcx)*FtY - (xpaY-xcy)*FtX, the lever arm from xc to xpa crossed with
		// Ft. With xpa = (1, 0, 0) and Ft = (1, 2, 3) that is (1-xcx)*2 + xcy*1.
		assertTrue(out.contains("solid.Rd_rig1 += side(1,side(1,(solid.rigidbodyforcefeature1.xpaX-solid.xcx_rig1)*solid.FtY-((solid.rigidbodyforcefeature1.xpaY-solid.xcy_rig1)*solid.FtX)))  [global] (Rigid_body_equation_right_hand_side, N*m)"), out.toString());
		// Only the first two licences are compared.
		assertEquals(List.of(LicenseType.STRUCTURAL, LicenseType.MEMS), host.licences(new RigidBodyForceFeature(host.app)).subList(0, 2));
		// In 2D the in-plane force goes to the first two entries and the moment to the rotation's, under the connector that holds it.
		out = run(2, ComAnalysisID.Stationary, "rigidbodyforcefeature1", "Ft", "1;2;0");
		assertTrue(out.contains("solid.Rv_rig1 += side(1,solid.FtY)  [global] (Rigid_body_equation_right_hand_side, N)") && has(out, "solid.Ra_rig1 += side(1,"), out.toString());
	}

	@Test
	void anAppliedMomentGoesToTheRotationEntries() throws Exception {
		List<String> out = run(3, ComAnalysisID.Stationary, "rigidbodymomentfeature1", "Mt", "1;2;3");
		// In 3D the X component of Mt goes to Rb.
		assertTrue(out.contains("solid.Rb_rig1 += side(1,side(1,solid.rigidbodymomentfeature1.MtX))  [global] (Rigid_body_equation_right_hand_side, N*m)"), out.toString());
		out = run(2, ComAnalysisID.Stationary, "rigidbodymomentfeature1", "Mt", "0;0;5");
		// In 2D only MtZ is used, in Ra, and no Rb line exists.
		assertTrue(out.contains("solid.Ra_rig1 += side(1,solid.rigidbodymomentfeature1.MtZ)  [global] (Rigid_body_equation_right_hand_side, N*m)") && !has(out, "solid.Rb_rig1 +="), out.toString());
	}

	@Test
	void aPointMassAddsItsInertiaOnlyInDynamicStudies() throws Exception {
		// A frequency study, so the point mass adds inertia; its center comes from xm through the
		// aq choice.
		List<String> out = run(2, ComAnalysisID.Frequency, "rigidbodymassfeature1", "mt", "2", "Iz", "3", "CenterOfMassType", "aq", "xm", "1;1;0");
		assertTrue(out.contains("solid.xmX_rig1_rigidbodymassfeature1 = solid.rigidbodymassfeature1.xmX  [all boundaries] (Center_of_mass_TAG#(rigidbodymassfeature1), RigidConnectorGroup/rig1)"), out.toString());
		// The inertia is -m*a on the side of the applied force ((i*omega)^2*u is the acceleration).
		assertTrue(has(out, "solid.Ru_rig1 += (-((iomega^2)*(solid.u_rig1+solid.rotxX_rig1*(solid.xmX_rig1_rigidbodymassfeature1-solid.xcx_rig1)"), out.toString());
		assertTrue(has(out, "solid.Ra_rig1 += ") && out.stream().anyMatch(l -> l.contains("(-(solid.a_rig1*(iomega^2)))*(solid.Iz_rig1_rigidbodymassfeature1+solid.mt_rig1_rigidbodymassfeature1*")), out.toString());
		// With no center-of-mass choice the mass sits at the connector's center xc, and a
		// stationary study adds no inertia to Ru.
		out = run(3, ComAnalysisID.Stationary, "rigidbodymassfeature1", "mt", "2");
		assertTrue(out.contains("solid.xmx_rig1_rigidbodymassfeature1 = solid.xcx_rig1  [all boundaries] (Center_of_mass_TAG#(rigidbodymassfeature1), RigidConnectorGroup/rig1)") && has(out, "solid.miXY_rig1_rigidbodymassfeature1 = solid.rigidbodymassfeature1.miXY"), out.toString());
		assertTrue(!has(out, "solid.Ru_rig1 +="), out.toString());
	}

	@Test
	void aRigidDomainIntegratesItsMassCenterAndInertia() throws Exception {
		List<String> out = run(2, ComAnalysisID.Frequency, "rigidbodydomainfeature1");
		// The mass integrates rho*d with the sub-node's own integration operator; d defaults to 1,
		// as the setting line shows.
		assertTrue(out.contains("solid.mt_rig1_rigidbodydomainfeature1 = solid.rigidbodydomainfeature1.intrig1rigidbodydomainfeature1(solid.rho*solid.d_rig1_rigidbodydomainfeature1)  [global] (Mass, RigidConnectorGroup/rig1)"), out.toString());
		assertTrue(has(out, "solid.Iz_rig1_rigidbodydomainfeature1 = solid.rigidbodydomainfeature1.intrig1rigidbodydomainfeature1(((X-solid.xmx_rig1_rigidbodydomainfeature1)*(X-solid.xmx_rig1_rigidbodydomainfeature1)+"), out.toString());
		assertTrue(out.contains("solid.rigidbodydomainfeature1.intrig1rigidbodydomainfeature1  [all boundaries] (operator intrig1rigidbodydomainfeature1_mesh1_material)") && out.contains("setting rig1.rigidbodydomainfeature1.d = 1"), out.toString());
		// With IgnoreRotationalInertia the 3D mass integrates rho alone and the inertia products
		// are set to 0.
		out = run(3, ComAnalysisID.Transient, "rigidbodydomainfeature1", "IgnoreRotationalInertia", "1");
		assertTrue(out.contains("solid.mt_rig1_rigidbodydomainfeature1 = solid.rigidbodydomainfeature1.intrig1rigidbodydomainfeature1(solid.rho)  [global] (Mass, RigidConnectorGroup/rig1)"), out.toString());
		assertTrue(out.contains("solid.miXY_rig1_rigidbodydomainfeature1 = 0  [global] (Moment_of_inertia)"), out.toString());
	}
}
