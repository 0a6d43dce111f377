package com.zentaria.solid.features.sme;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.license.LicenseType;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;

/** The rigid connector, made as the start command makes it and generated behind the licence check (transient, with its point mass). */
class RigidConnectorTest {
	private Host host;
	private Object connector;

	private List<String> run(int sdim, String... settings) throws Exception {
		host = new Host(sdim, false, ComAnalysisID.Transient);
		PhysicsFeature f = host.feature("rig1", "RigidConnector");
		connector = host.create(RigidConnectorFeature.class, f);
		host.subFeature(f, "rigidbodymassfeature1");
		host.subFeature(f, "rigidbodyforcefeature1");
		for (int i = 0; i < settings.length; i += 2) host.apply(f, settings[i], settings[i + 1]);
		List<String> out = host.generate(connector, f);
		// Every connector name its terms read (Us, rot, the rotation unknowns, ...) is defined.
		Set<String> defined = out.stream().map(l -> l.replaceFirst("^(dof |init )?(\\S+) .*", "$2")).collect(Collectors.toSet());
		Matcher m = Pattern.compile("solid\\.\\w+?_rig1\\b").matcher(String.join("\n", out));
		while (m.find()) assertTrue(defined.contains(m.group()), m.group() + " " + out);
		// The point mass's inertia is minus the second time derivative of its rigid motion.
		assertTrue(out.stream().anyMatch(l -> l.startsWith("solid.Ru_rig1 += (-d(d(solid.u_rig1+solid.rotxX_rig1*(solid.xmx_rig1_rigidbodymassfeature1-solid.xcx_rig1)")), out.toString());
		return out;
	}

	@Test
	void aConnectorPrescribesItsDisplacementAndRotationAboutItsCenter() throws Exception {
		List<String> out = run(3, "Direction", "1;0;1", "U0", "0.1;0;0.2", "RotationType", "PrescribedRotationGroup", "phi0", "0.5", "Omega", "0;0;1", "xc", "1;2;3");
		assertEquals(List.of(LicenseType.w, LicenseType.o), host.licences(connector));
		// Only the chosen directions are held, at one point of the connector's boundaries.
		assertTrue(out.contains("constraint 0 = solid.U0x_rig1-solid.u_rig1  [point 1] (constraint on solid.rig1_lm)")
				&& out.contains("constraint 0 = solid.U0z_rig1-solid.w_rig1  [point 1] (constraint on solid.rig1_lm)")
				&& out.stream().noneMatch(l -> l.startsWith("constraint 0 = solid.U0y_rig1")), out.toString());
		// The boundaries follow the rigid motion about the center of rotation: the mean of the boundary coordinates.
		assertTrue(out.contains("constraint 0 = u-solid.Usx_rig1  [all boundaries] (constraint on u_lm)")
				&& out.contains("solid.Usx_rig1 = solid.u_rig1+solid.rotxX_rig1*(X-solid.xcx_rig1)+solid.rotxY_rig1*(Y-solid.xcy_rig1)+solid.rotxZ_rig1*(Z-solid.xcz_rig1)-(X-solid.xcx_rig1)  [all boundaries] (Surface_displacement, RigidConnectorGroup/rig1)"), out.toString());
		assertTrue(out.contains("setting rig1.U0 = {0.1; 0; 0.2}  (symbols u_{0x}, u_{0y}, u_{0z})"), out.toString());
		assertTrue(out.contains("solid.xcx_rig1 = solid.rig1.intrig1(X/solid.area_rig1)  [global] (Center_of_rotation, RigidConnectorGroup/rig1)"), out.toString());
		// The rotation is a unit quaternion, starting at the identity, prescribed as phi0 about Omega.
		assertTrue(out.contains("solid.rotxY_rig1 = 2*(solid.b_rig1*solid.c_rig1-solid.a_rig1*solid.d_rig1)  [global] (Rotation_matrix, RigidConnectorGroup/rig1)")
				&& out.contains("init solid.a_rig1 = 1  [global]")
				&& out.contains("constraint 0 = 1-solid.a_rig1^2-solid.b_rig1^2-solid.c_rig1^2-solid.d_rig1^2  [point 1] (constraint on solid.rig1_lm)"), out.toString());
		assertTrue(out.contains("solid.phi0_rig1 = 0.5  [global] (Angle_of_rotation)") && out.contains("solid.Omegaz_rig1 = 1  [global] (Axis_of_rotation)")
				&& out.contains("constraint 0 = sin(solid.phi0_rig1/2)*solid.Omegaz_rig1/sqrt(solid.Omegax_rig1^2+solid.Omegay_rig1^2+solid.Omegaz_rig1^2)-solid.d_rig1  [point 1] (constraint on solid.rig1_lm)"), out.toString());
		// The force sub-node loads the connector.
		assertTrue(out.contains("solid.Ru_rig1 += side(1,side(1,solid.FtX))  [global] (Rigid_body_equation_right_hand_side, N)"), out.toString());
		// A user-defined center is the one given, even at the origin.
		out = run(3, "CenterOfRotationType", "UserDefined", "xc", "0;0;0");
		assertTrue(out.stream().anyMatch(l -> l.startsWith("solid.xcx_rig1 = solid.rig1.xcX  [global]")), out.toString());
	}

	@Test
	void aConstrainedRotationHoldsOnlyTheMarkedAxesAndIn2DTheAngleTurnsAboutZ() throws Exception {
		List<String> out = run(3, "RotationType", "ConstrainedRotationGroup", "ConstrainedRotation", "0;1;0");
		assertTrue(out.contains("constraint 0 = solid.c_rig1  [point 1] (constraint on solid.rig1_lm)")
				&& out.stream().noneMatch(l -> l.matches("constraint 0 = solid.[bd]_rig1 .*")), out.toString());
		out = run(2, "RotationType", "PrescribedRotationGroup", "phi0", "1.5");
		assertTrue(out.contains("constraint 0 = solid.phi0_rig1-solid.a_rig1  [point 1] (constraint on solid.rig1_lm)")
				&& out.contains("solid.rotxY_rig1 = -sin(solid.a_rig1)  [global] (Rotation_matrix, RigidConnectorGroup/rig1)") && out.contains("init solid.a_rig1 = 0  [global]"), out.toString());
		assertTrue(out.stream().anyMatch(l -> l.startsWith("solid.Ra_rig1 += (nojac(") && l.contains("*(-d(d(solid.u_rig1,t),t))") && l.contains("+(-d(d(solid.a_rig1,t),t))*(solid.Iz_rig1_")), out.toString());
	}
}
