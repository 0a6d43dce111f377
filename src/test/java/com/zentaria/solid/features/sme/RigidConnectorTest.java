package com.zentaria.solid.features.sme;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.license.LicenseType;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The rigid connector, made as the start command makes it and generated behind the licence check. */
class RigidConnectorTest {
	@Test
	void aConnectorPrescribesItsDisplacementAndRotationAboutItsCenter() throws Exception {
		Host host = new Host(3, false, ComAnalysisID.Stationary);
		PhysicsFeature f = host.feature("rig1", "RigidConnector");
		Object o = host.create(RigidConnectorFeature.class, f);
		assertEquals(List.of(LicenseType.w, LicenseType.o), host.licences(o));
		String[] settings = {"Direction", "1;0;1", "U0", "0.1;0;0.2", "RotationType", "PrescribedRotationGroup", "phi0", "0.5", "Omega", "0;0;1"};
		for (int i = 0; i < settings.length; i += 2) host.apply(f, settings[i], settings[i + 1]);
		List<String> out = host.generate(o, f);
		// Only the chosen directions are held, at one point of the connector's boundaries.
		assertTrue(out.contains("constraint 0 = solid.U0x_rig1-solid.u_rig1  [point 1] (constraint on solid.rig1_lm)")
				&& out.contains("constraint 0 = solid.U0z_rig1-solid.w_rig1  [point 1] (constraint on solid.rig1_lm)")
				&& out.stream().noneMatch(l -> l.startsWith("constraint 0 = solid.U0y_rig1")), out.toString());
		assertTrue(out.contains("solid.phi0_rig1 = 0.5  [global] (Angle_of_rotation)") && out.contains("solid.Omegaz_rig1 = 1  [global] (Axis_of_rotation)"), out.toString());
		// The center of rotation is the mean of the boundary coordinates; the force sub-node loads the connector.
		assertTrue(out.contains("solid.xcx_rig1 = solid.rig1.intrig1(X/solid.area_rig1)  [global] (Center_of_rotation, RigidConnectorGroup/rig1)"), out.toString());
		assertTrue(out.contains("solid.Ru_rig1 += side(1,side(1,solid.Ftx))  [global] (Rigid_body_equation_right_hand_side, N)"), out.toString());
	}
}
