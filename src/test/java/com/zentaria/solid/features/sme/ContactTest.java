/*
 * Checks the penalty contact feature on a transient three-dimensional host. It covers the gap and
 * penalized pressure definitions, their weak terms, the minimum mesh-size operator and default
 * settings, and the error raised when displacements do not control the spatial frame. It also
 * covers the friction sub-node's slip, trial force, static and dynamic coefficients and initial
 * values. run makes node cnt1, creates ContactFeature, switches on physics.ControlsSpatialFrame,
 * then applies the given pairs and generates. Settings prefixed "frictioncontact1." show up in
 * variables suffixed _frictioncontact1.
 */
package com.zentaria.solid.features.sme;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.license.LicenseType;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Penalty contact on a contact pair and its friction model (a sub-node), generated behind the licence check. */
class ContactTest {
	private final Host host = new Host(3, false, ComAnalysisID.Transient);

	private List<String> run(String... settings) throws Exception {
		PhysicsFeature f = host.feature("cnt1", "ContactFeature");
		Object o = host.create(ContactFeature.class, f);
		// The spatial-frame flag is set before any caller setting, so every run passes the check
		// that the error test expects to fail.
		host.apply(f, "physics.ControlsSpatialFrame", "1");
		for (int i = 0; i < settings.length; i += 2) host.apply(f, settings[i], settings[i + 1]);
		return host.generate(o, f);
	}

	/**
	 * Matches a whole line exactly, unlike a prefix test, so selection and label text must match
	 * too.
	 */
	private static boolean has(List<String> out, String line) {
		return out.contains(line);
	}

	@Test
	void penaltyContactDefinesTheGapThePenalizedPressureAndItsWeakTermsOnThePair() throws Exception {
		// The licence list is read from a ContactFeature built directly on host.app, outside any
		// node. It must be exactly these two, in this order.
		assertEquals(List.of(LicenseType.STRUCTURAL_MECHANICS, LicenseType.MEMS), host.licences(new ContactFeature(host.app)));
		// An offset of 0.1 makes both gap lines carry offsets. The destination subtracts its own
		// offset; the source subtracts the source offset and the destination offset mapped across
		// with dst2src.
		List<String> out = run("offset", "0.1");
		assertTrue(has(out, "solid.gap_p1 = geomgap_dst_p1-solid.offset_cnt1  [destination boundaries] (Gap_distance_including_offsets,_contact_pair_j#p1, ContactGroup)"), out.toString());
		assertTrue(has(out, "solid.gap_p1 = geomgap_src_p1-solid.source_offset_cnt1-dst2src_p1(solid.offset_cnt1)  [source boundaries] (Gap_distance_including_offsets,_contact_pair_j#p1, ContactGroup)"), out.toString());
		// Worked case with Tn 5 and pn 100. A gap of -0.01 takes the first branch and gives 5 + 1
		// = 6. A gap of 0.01 gives 5*exp(-1/5) ≈ 4.09. The outer max keeps the result at 0 or
		// above.
		assertTrue(has(out, "solid.Tnp_p1 = max(if(solid.gap_p1<=0,solid.Tn_p1-(solid.pn_cnt1*solid.gap_p1),solid.Tn_p1*exp((-(solid.pn_cnt1*solid.gap_p1))/max(solid.Tn_p1,1e-10))),0)  [destination boundaries] (Penalized_contact_pressure,_contact_pair_j#p1)"), out.toString());
		assertTrue(has(out, "dependent solid.Tn_p1  [destination boundaries] (Contact_pressure,_contact_pair_j#p1, ContactGroup, FACELOAD)"), out.toString());
		// The term stays active when Tn is positive or Tn >= pn*gap. For example Tn 0, pn 100 and
		// gap -0.01 give 0 >= -1, so the term is active.
		assertTrue(has(out, "weak if((solid.Tn_p1>0)||(solid.Tn_p1>=(solid.pn_cnt1*solid.gap_p1)),solid.Tnp_p1*test(solid.gap_p1),0)  [destination boundaries]"), out.toString());
		assertTrue(has(out, "weak solid.wcn_p1*test(solid.Tn_p1)  [destination boundaries]"), out.toString());
		assertTrue(has(out, "solid.hmin_dst = solid.min_dst_cnt1(h)  [destination boundaries] (Minimum_mesh_size_on_destination)"), out.toString());
		assertTrue(has(out, "solid.min_dst_cnt1  [destination boundaries] (operator min_dst_cnt1)"), out.toString());
		// The penalty factor grows fivefold per segregated iteration until capped. 1e-3*5^4 =
		// 0.625, while 5^5 already exceeds the cap, so from iteration 5 on the factor is 1.
		assertTrue(has(out, "setting cnt1.pn = min(1e-3*5^segiter, 1)*solid.Eequ/solid.hmin_dst") && has(out, "setting cnt1.order_Tn = 1"), out.toString());
	}

	@Test
	void contactNeedsDisplacementsToControlTheSpatialFrame() throws Exception {
		// Built without run, so physics.ControlsSpatialFrame is never set. generate must throw
		// IllegalStateException with a message naming the setting and the interface.
		PhysicsFeature f = host.feature("cnt1", "ContactFeature");
		Object o = host.create(ContactFeature.class, f);
		Exception e = assertThrows(IllegalStateException.class, () -> host.generate(o, f));
		assertTrue(e.getMessage().contains("Displacements_control_spatial_frame_(advanced_setting)_must_be_checked_in_contact_problems; Physics_interface: Solid (solid)"), e.getMessage());
	}

	@Test
	void staticFrictionLimitsTheTrialTractionFromTheSpatialSlip() throws Exception {
		// With only mustat set, the coefficient is the static one. The slip is the change of the
		// mapped coordinates from their old values, and it is defined exactly once.
		List<String> out = run("frictioncontact1.mustat", "0.3");
		assertTrue(has(out, "solid.slipX_p1 = solid.cmX_p1-solid.cmX_p1_old  [destination boundaries] (Slip_vector_material_frame,_contact_pair_j#p1)"), out.toString());
		assertEquals(1, out.stream().filter(l -> l.startsWith("solid.slipX_p1 =")).count(), out.toString());
		assertTrue(has(out, "solid.slipdx_p1 = src2dst_p1(solid.FtxX)*solid.slipX_p1+src2dst_p1(solid.FtxY)*solid.slipY_p1+src2dst_p1(solid.FtxZ)*solid.slipZ_p1  [destination boundaries] (Slip_vector_spatial_frame,_contact_pair_j#p1)"), out.toString());
		assertTrue(has(out, "solid.Tttrialx_p1 = solid.Ttt1_p1-(solid.pt_frictioncontact1*solid.slipdx_p1)  [destination boundaries] (Trial_friction_force,_contact_pair_j#p1)"), out.toString());
		assertTrue(has(out, "solid.mustat_frictioncontact1 = 0.3  [all boundaries] (Static_frictional_coefficient)"), out.toString());
		assertTrue(has(out, "solid.mu_fric_p1 = solid.mustat_frictioncontact1  [destination boundaries] (Frictional_coefficient,_contact_pair_j#p1)"), out.toString());
		assertTrue(has(out, "solid.Ttcrit_p1 = min(solid.mu_fric_p1*solid.Tnp_p1+solid.cohe_frictioncontact1,solid.Ttmax_frictioncontact1)  [destination boundaries] (Critical_friction_force,_contact_pair_j#p1)"), out.toString());
		assertTrue(has(out, "solid.FtxX = dtang(X,X)+d(u,X)  [all boundaries] (Deformation_gradient_projected_on_the_tangent_plane)"), out.toString());
		// In the static case contact_p1_old starts at 0, and no line mentions the time variable
		// told, unlike the dynamic case below.
		assertTrue(has(out, "init solid.contact_p1_old = 0  [destination boundaries]") && out.stream().noneMatch(l -> l.contains("told")), out.toString());
	}

	@Test
	void dynamicFrictionDecaysFromStaticToDynamicWithTheSlipVelocity() throws Exception {
		// The slip velocity divides the slip by t - told, where told follows an ode starting at
		// -1. Worked coefficient with mustat 0.3, mudyn 0.2, dcfric 2 and slip speed 0.5: 0.2 +
		// 0.1*exp(-1) ≈ 0.237. ContactPreviousStep InContact raises the initial contact_p1_old
		// from 0 to 1.
		List<String> out = run("frictioncontact1.DynamicFriction", "1", "frictioncontact1.dcfric", "2", "frictioncontact1.ContactPreviousStep", "InContact");
		assertTrue(has(out, "solid.vslipx_p1 = solid.slipdx_p1/(t-solid.told)  [destination boundaries] (Slip_velocity_vector_spatial_frame,_contact_pair_j#p1)"), out.toString());
		assertTrue(has(out, "solid.mu_fric_p1 = solid.mudyn_frictioncontact1+(solid.mustat_frictioncontact1-solid.mudyn_frictioncontact1)*exp(-(solid.dcfric_frictioncontact1*solid.vslipnorm_p1))  [destination boundaries] (Frictional_coefficient,_contact_pair_j#p1)"), out.toString());
		assertTrue(has(out, "ode 0 = t-solid.told  [global] (solid.told: solid.told)") && has(out, "init solid.told = -1  [global]"), out.toString());
		assertTrue(has(out, "init solid.contact_p1_old = 1  [destination boundaries]"), out.toString());
		// A decay coefficient of 0 leaves the static coefficient.
		assertTrue(has(new ContactTest().run("frictioncontact1.DynamicFriction", "1"), "solid.mu_fric_p1 = solid.mustat_frictioncontact1  [destination boundaries] (Frictional_coefficient,_contact_pair_j#p1)"));
	}

	@Test
	void frictionInitialValuesGoToTheTractionAndOldMappedCoordinateFields() throws Exception {
		// Vector initial values are semicolon-separated components. The third value of "1;2;3"
		// becomes the initial Ttn_p1, and the second value of "4;5;6" becomes the initial
		// cmY_p1_old.
		List<String> out = run("frictioncontact1.Tt_init", "1;2;3", "frictioncontact1.cm_old_init", "4;5;6");
		assertTrue(has(out, "dependent solid.Ttn_p1  [destination boundaries] (Friction_force,_contact_pair_j#p1, ContactGroup, FACELOAD)") && has(out, "init solid.Ttn_p1 = 3  [destination boundaries]"), out.toString());
		assertTrue(out.stream().anyMatch(l -> l.startsWith("dependent solid.cmY_p1_old  [destination boundaries]")) && has(out, "init solid.cmY_p1_old = 5  [destination boundaries]"), out.toString());
	}
}
