/*
 * Generates each boundary-condition feature on a three-dimensional stationary host and matches the
 * produced text lines: constraints, equation strings, dimensions, symbol icons, licence lists and
 * the override-group names each feature reports. Every run makes a node named f1 for the feature
 * class, creates the feature, applies name/value settings and then generates. JUnit makes a new
 * test instance for each test method, so the host field is shared only by the runs inside one
 * test.
 */
package com.zentaria.solid.features.sme;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.license.ScalingSysLicenses;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Fixed, free, roller, symmetry and antisymmetry conditions and their override groups. */
class ConstraintConditionsTest {
	private final Host host = new Host(3, false, ComAnalysisID.Stationary);

	/**
	 * Settings come in name/value pairs. With an odd count, settings[i + 1] reads past the end of
	 * the array and throws ArrayIndexOutOfBoundsException.
	 */
	private List<String> run(Class<?> type, String... settings) throws Exception {
		PhysicsFeature f = host.feature("f1", type.getSimpleName());
		Object o = host.create(type, f);
		// Pairs are applied in array order, after create and before generate. For example
		// ("useTangents", "1") becomes apply(f, "useTangents", "1").
		for (int i = 0; i < settings.length; i += 2) host.apply(f, settings[i], settings[i + 1]);
		return host.generate(o, f);
	}

	@Test
	void fixedConstraintFixesEachDisplacementComponentAndNeedsNoLicence() throws Exception {
		// The licence list comes from a separate node "l", not from f1, so it does not depend on
		// the run below; the fixed constraint must report an empty list.
		assertTrue(host.licences(host.create(FixedDisplacementFeature.class, host.feature("l", "l"))).isEmpty());
		List<String> out = run(FixedDisplacementFeature.class);
		// Each of u, v and w gets its own zero constraint. All three lines carry the same
		// "(constraint on u)" label, so only the left side changes per component.
		for (String c : new String[] {"u", "v", "w"}) assertTrue(out.contains("constraint 0 = " + c + "  [all boundaries] (constraint on u)"), out.toString());
		assertTrue(out.contains("equation (FixedDisplacementFeature.buildEquations): $\\mathbf{u} = \\mathbf{0}$"), out.toString());
		assertTrue(out.contains("FixedDisplacementFeature.getDimensions: [0, 1, 2]"), out.toString());
	}

	@Test
	void overrideGroupsNameEachFieldOfTheInterface() throws Exception {
		List<String> fixed = run(FixedDisplacementFeature.class);
		// Only the start and the end of the list are fixed, so entries in between can change
		// without failing. Each name joins two group prefixes and a field name.
		assertTrue(fixed.stream().anyMatch(l -> l.startsWith("FixedDisplacementFeature.getOverwrites: [CONSTR_ABS_pressure, CONSTR_CONSTR_pressure,")
				&& l.endsWith("CONSTR_ABS_displacement, CONSTR_CONSTR_displacement]")), fixed.toString());
		assertTrue(fixed.stream().anyMatch(l -> l.startsWith("FixedDisplacementFeature.getOverwrittenBy: [ABS_CONSTR_pressure, CONSTR_CONSTR_pressure,")), fixed.toString());
		List<String> free = run(FreeFeature.class);
		// The free feature reports domain index 2 and, as the next check shows, adds no constraint
		// or weak term at all.
		assertTrue(free.contains("FreeFeature.getDomainIndexes: [2]") && free.stream().anyMatch(l -> l.startsWith("FreeFeature.getOverwrittenBy: [ABS_ABS_pressure, CONSTR_ABS_pressure, LOAD_ABS_pressure,")), free.toString());
		assertTrue(free.stream().noneMatch(l -> l.startsWith("constraint") || l.startsWith("weak")), free.toString());
		List<String> absorbing = run(AbsorbingOverwrites.class);
		assertTrue(absorbing.stream().anyMatch(l -> l.startsWith("AbsorbingOverwrites.getOverwrites: [ABS_ABS_pressure, ABS_CONSTR_pressure, ABS_LOAD_pressure,")), absorbing.toString());
		// EXCLUSIVE maps a field name to a list holding only that name: "u" gives [u].
		assertEquals(List.of("u"), StructuralBCFeature.OverrideGroup.EXCLUSIVE.getOverrideNames("u"));
	}

	@Test
	void symmetryConstrainsTheNormalDisplacementAndRollerReusesIt() throws Exception {
		// The comparison is order-sensitive. Symmetry needs the two symmetry licences followed by
		// three more, while the roller needs only those first two.
		assertEquals(List.of(ScalingSysLicenses.SYMMETRY, ScalingSysLicenses.SYMMETRY_OPTIONAL, LicenseType.NONLINEAR_STRUCTURAL_MATERIALS,
				LicenseType.GEOMETRIC_NONLINEARITY, LicenseType.STRUCTURAL_MECHANICS), host.licences(host.create(SymmetrySolidFeature.class, host.feature("l", "l"))));
		assertEquals(List.of(ScalingSysLicenses.SYMMETRY, ScalingSysLicenses.SYMMETRY_OPTIONAL), host.licences(host.create(RollerFeature.class, host.feature("r", "r"))));
		List<String> roller = run(RollerFeature.class);
		// The roller's constraint is the normal component n·u, written out over x, y and z, and
		// its equation string says the same.
		assertTrue(roller.contains("constraint 0 = u*nX+v*nY+w*nZ  [all boundaries] (constraint on u)"), roller.toString());
		assertTrue(roller.contains("equation (RollerFeature.createEquations): $\\mathbf{n}\\cdot\\mathbf{u} = 0$"), roller.toString());
		assertTrue(roller.contains("RollerFeature.getSymbolIcon: [bcsymb_sme_roller.png]") && roller.contains("RollerFeature.getSpatialDims: [2]"), roller.toString());
	}

	@Test
	void antisymmetryConstrainsTheTangentialDisplacement() throws Exception {
		List<String> out = run(AntisymmetryFeature.class);
		// Without tangents the constraint is nZ*(n·u) - w, expanded term by term. With useTangents
		// set to 1 there are two constraints instead, one for each tangent vector e and f.
		assertTrue(out.contains("constraint 0 = (nZ*nX)*u+(nZ*nY)*v+(nZ*nZ)*w-w  [all boundaries] (constraint on u)"), out.toString());
		assertTrue(out.contains("setting f1.constraintType = bidirectional"), out.toString());
		List<String> tangents = run(AntisymmetryFeature.class, "useTangents", "1");
		assertTrue(tangents.contains("constraint 0 = eX*u+eY*v+eZ*w  [all boundaries] (constraint on u)"), tangents.toString());
		assertTrue(tangents.contains("constraint 0 = fX*u+fY*v+fZ*w  [all boundaries] (constraint on u)"), tangents.toString());
	}
}
