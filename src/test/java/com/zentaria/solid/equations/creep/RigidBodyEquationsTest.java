/*
 * Checks that a rigid-body force applied at a point generates both the moment balance and the
 * applied moment, the force crossed with the offset between the two points X_c and X_p.
 */
package com.zentaria.solid.equations.creep;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The rigid-body equations, created by name as the start does. */
class RigidBodyEquationsTest {
	@Test
	void anAppliedForceAtAPointAddsItsMoment() throws Exception {
		Host host = new Host(3, false, ComAnalysisID.Stationary);
		PhysicsFeature f = host.feature("f1", "RigidBodyForce");
		// A three-component value written with semicolons, as vector settings are throughout these
		// tests.
		host.apply(f, "xpa", "1;0;0");
		List<String> out = host.generate(host.create(FeatureEquations.class, f), f);
		assertTrue(out.contains("equation (FeatureEquations): \\mathbf{M}_{\\textrm{reac}} + \\mathbf{M}_{\\textrm{appl}} = 0"), out.toString());
		assertTrue(out.contains("equation (FeatureEquations): \\mathbf{M}_{\\textrm{appl}} = $\\mathbf{F}\\times ( \\mathbf{X}_c - \\mathbf{X}_p )$"), out.toString());
	}
}
