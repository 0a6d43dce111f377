/*
 * Checks the constraints, weak terms and displayed equations generated for prescribed velocity,
 * acceleration and displacement, and the initial values set by the additional output feature. Each
 * run builds a new host for the given study, so the same feature can be compared across transient,
 * frequency and stationary studies. The field's first host only serves the licence checks made
 * before run.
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

/** Prescribed velocity, acceleration and displacement, and the initial values of the additional output. */
class PrescribedMotionTest {
	private Host host = new Host(3, false, ComAnalysisID.Transient);

	/**
	 * Replaces the host on every call, so licence checks on the previous host must come before it.
	 */
	private List<String> run(AnalysisID study, Class<?> type, String... settings) throws Exception {
		host = new Host(3, false, study);
		PhysicsFeature f = host.feature("f1", type.getSimpleName());
		Object o = host.create(type, f);
		for (int i = 0; i < settings.length; i += 2) host.apply(f, settings[i], settings[i + 1]);
		return host.generate(o, f);
	}

	@Test
	void prescribedVelocityIntegratesAStateInTransientStudies() throws Exception {
		assertEquals(List.of(LicenseType.MEMS, LicenseType.ACOUSTICS, LicenseType.STRUCTURAL_MECHANICS), host.licences(host.create(VelocityLoadFeature.class, host.feature("l", "l"))));
		// Direction 1;0;1 flags X and Z, so only u and w get constraints against the state
		// solid.f1.u0.
		List<String> out = run(ComAnalysisID.Transient, VelocityLoadFeature.class, "Direction", "1;0;1", "v", "1;2;3");
		assertTrue(out.contains("constraint 0 = solid.f1.u0X-u  [all domains] (constraint on u)") && out.contains("constraint 0 = solid.f1.u0Z-w  [all domains] (constraint on u)"), out.toString());
		// In a transient study the state is integrated by a weak term setting its time derivative
		// equal to v, component by component.
		assertTrue(out.contains("weak (d(solid.f1.u0X,t)-solid.f1.vX)*test(solid.f1.u0X)+(d(solid.f1.u0Z,t)-solid.f1.vZ)*test(solid.f1.u0Z)  [all domains]"), out.toString());
		assertTrue(out.contains("init solid.f1.u0Xt = solid.utInitX  [all domains]"), out.toString());
		assertTrue(out.contains("equation (VelocityLoadFeature.createEquations): $\\frac{\\partial \\mathbf{u}}{\\partial t} = \\mathbf{v}$"), out.toString());
		// In a frequency study no state is integrated: v is divided by iomega^1 in the constraint
		// and no weak line is generated.
		List<String> freq = run(ComAnalysisID.Frequency, VelocityLoadFeature.class, "Direction", "0;1;0");
		assertTrue(freq.contains("constraint 0 = solid.f1.vY/(iomega^1)-v  [all domains] (constraint on u)") && freq.stream().noneMatch(l -> l.startsWith("weak")), freq.toString());
	}

	@Test
	void prescribedAccelerationIsTheSecondDerivative() throws Exception {
		List<String> out = run(ComAnalysisID.Frequency, AccelerationFeature.class, "Direction", "1;0;0");
		// Acceleration uses the second power, iomega^2.
		assertTrue(out.contains("constraint 0 = solid.f1.aX/(iomega^2)-u  [all domains] (constraint on u)"), out.toString());
		assertTrue(out.contains("equation (AccelerationFeature.createEquations): $\\frac{\\partial^2 \\mathbf{u}}{\\partial t^2} = \\mathbf{a}$"), out.toString());
	}

	@Test
	void additionalOutputGivesTheInitialValuesOfTheFeature() throws Exception {
		// Each component goes to its own initial-value variable: u's Z value 1e-3 goes to
		// solid.uInitZ, and ut's X value 2 goes to solid.utInitX.
		List<String> out = run(ComAnalysisID.Transient, AdditionalOutputFeature.class, "u", "0;0;1e-3", "ut", "2;0;0");
		assertTrue(out.contains("solid.uInitZ = 1e-3  [all domains] (Initial_value_of_displacement)"), out.toString());
		assertTrue(out.contains("solid.utInitX = 2  [all domains] (Initial_value_of_velocity)"), out.toString());
	}

	@Test
	void prescribedDisplacementConstrainsTheFlaggedComponents() throws Exception {
		assertTrue(host.licences(host.create(PrescribedDisplacementFeature.class, host.feature("l", "l"))).contains(com.zentaria.util.license.ScalingSysLicenses.SCALING_SYSTEM));
		List<String> out = run(ComAnalysisID.Stationary, PrescribedDisplacementFeature.class, "Direction", "1;0;1", "U0", "1e-3;0;2e-3");
		assertTrue(out.contains("constraint 0 = u-f1.U0X  [all domains] (constraint on u)") && out.contains("constraint 0 = w-f1.U0Z  [all domains] (constraint on u)"), out.toString());
		// The unflagged Y direction must produce no constraint on v.
		assertTrue(out.stream().noneMatch(l -> l.startsWith("constraint 0 = v")), out.toString());
		assertTrue(out.contains("equation (PrescribedDisplacementFeature.createEquations): $w = u_{0z}$"), out.toString());
		assertTrue(run(ComAnalysisID.Stationary, PrescribedDisplacementFeature.class, "Notation", "GeneralNotation")
				.contains("equation (PrescribedDisplacementFeature.createEquations): \\boldsymbol{H}\\mathbf{u} = \\boldsymbol{R}"));
	}

	@Test
	void generalNotationKeepsTheMatrixShapeSoEachRowReadsItsOwnEntries() throws Exception {
		// H is given as nine entries row by row, so the fifth, 2, lands at HYY; row Y of the
		// constraint reads HYX, HYY, HYZ and RY.
		List<String> out = run(ComAnalysisID.Stationary, PrescribedDisplacementFeature.class, "Notation", "GeneralNotation", "H", "1;0;0;0;2;0;0;0;3");
		assertTrue(out.contains("constraint 0 = f1.HYX*u+f1.HYY*v+f1.HYZ*w-f1.RY  [all domains] (constraint on u)") && out.contains("f1.HYY = 2  [all domains]"), out.toString());
	}
}
