/*
 * Checks four support and constraint features. Each is built on a host for a given dimension and
 * study, name/value settings are applied, and the generated lines are searched for the expected
 * constraints, weak terms, variables, settings and equations. The run helper makes a fresh host on
 * every call. The level helper reuses whatever host the test last put in the shared field, so each
 * test that uses level creates that host first. Settings are flat name/value pairs, except that in
 * level a "+name" entry adds a sub-node and takes only one slot.
 */
package com.zentaria.solid.features.sme;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Periodic condition, spring foundation, thin elastic layer and added mass. */
class SupportsTest {
	/**
	 * Shared by run, which replaces it, and level, which only reads it; it stays null until a test
	 * or run assigns it.
	 */
	private Host host;

	/**
	 * Settings are read two at a time, name then value, so an odd count reads past the array end
	 * and throws ArrayIndexOutOfBoundsException.
	 */
	private List<String> run(int sdim, AnalysisID study, Class<?> type, String... settings) throws Exception {
		host = new Host(sdim, false, study);
		PhysicsFeature f = host.feature("f1", type.getSimpleName());
		Object o = host.create(type, f);
		for (int i = 0; i < settings.length; i += 2) host.apply(f, settings[i], settings[i + 1]);
		return host.generate(o, f);
	}

	@Test
	void periodicConditionMapsTheDestinationPerDirectionOrAsAVector() throws Exception {
		// Direction "1;0;1" switches on x and z only, so u and w get constraints and v gets none;
		// the w constraint and its equation carry the opposite sign.
		List<String> out = run(3, ComAnalysisID.Stationary, PeriodicConditionFeature.class, "PeriodicInDirection", "1;0;1", "x", "y;y;z");
		assertTrue(out.contains("constraint 0 = u-dst2src_p1(u)  [source boundaries] (constraint on u)") && out.contains("constraint 0 = w+dst2src_p1(w)  [source boundaries] (constraint on u)"), out.toString());
		assertTrue(out.stream().noneMatch(l -> l.startsWith("constraint 0 = v")), out.toString());
		assertTrue(out.contains("equation (PeriodicConditionFeature.createEquations): w_{\\textrm{source}} = -w_{\\textrm{dest}}"), out.toString());
		// With no settings the vector form is used, so v is constrained as well and the equation
		// is written for the whole displacement vector.
		out = run(3, ComAnalysisID.Stationary, PeriodicConditionFeature.class);
		assertTrue(out.contains("constraint 0 = v-dst2src_p1(v)  [source boundaries] (constraint on u)"), out.toString());
		assertTrue(out.contains("equation (PeriodicConditionFeature.createEquations): \\mathbf{u}_{\\textrm{source}} = \\mathbf{u}_{\\textrm{dest}}"), out.toString());
	}

	/** A feature made once per entity level, on a node the user put on that level (Main: Class@level; "+sub" adds a sub-node). */
	private List<String> level(int level, Class<?> type, String... settings) throws Exception {
		PhysicsFeature f = host.feature("f1", type.getSimpleName());
		host.level(f, level);
		Object o = host.create(type, f);
		// A "+" entry decrements i, so the step of two nets one. For "+predeformationfeature1",
		// "kPerVolume", "1e3;2e3;3e3", the sub-node is added at i=0, then i becomes 1 and
		// kPerVolume is applied with the next value.
		for (int i = 0; i < settings.length; i += 2)
			if (settings[i].startsWith("+")) host.subFeature(f, settings[i--].substring(1));
			else host.apply(f, settings[i], settings[i + 1]);
		return host.generate(o, f);
	}

	@Test
	void springFoundationAddsSpringAndDamperWithItsPreDeformation() throws Exception {
		host = new Host(3, false, ComAnalysisID.Frequency);
		// At level 3 in a frequency study, the damper velocity is v times iomega and the spring
		// term carries the loss factor as (eta*i+1).
		List<String> out = level(3, SpringFoundationFeature.class, "+predeformationfeature1", "kPerVolume", "1e3;2e3;3e3", "DampPerVolume", "5;5;5");
		assertTrue(out.stream().anyMatch(l -> l.startsWith("weak ((solid.f1.eta_kX*i+1)*((-solid.f1.kPerVolumeX)*solid.uspring1_f1))*test(u)+")), out.toString());
		assertTrue(out.stream().anyMatch(l -> l.startsWith("weak ((-solid.f1.DampPerVolumeX)*solid.vdamper1_f1)*test(u)+")), out.toString());
		assertTrue(out.contains("solid.uspring1_f1 = -solid.uspring01_f1+u  [all domains] (Local_spring_extension)") && out.contains("solid.vdamper2_f1 = v*iomega  [all domains] (Local_damper_extension_velocity)"), out.toString());
		assertTrue(out.contains("solid.uspring03_f1 += predeformationfeature1.uspring0Z  [all domains] (Local_spring_pre-deformation)"), out.toString());
		assertTrue(out.contains("equation (PreDeformationFeature.createEquations): -\\nabla\\cdot \\sigma = -\\mathbf{k}_{\\textrm{V}}( \\mathbf{u}-\\mathbf{u}_0)( 1 + j \\eta_{\\textrm{k}} )-\\mathbf{d}_{\\textrm{V}}j \\omega \\mathbf{u}"), out.toString());
		// On points the total damping, declared with no condition, is active at its default zero.
		host = new Host(3, false, ComAnalysisID.Eigenfrequency);
		// At level 0 in an eigenfrequency study with no settings, the total damping is divided by
		// the feature volume vol_f1.
		out = level(0, SpringFoundationFeature.class);
		assertTrue(out.stream().anyMatch(l -> l.startsWith("weak (((-solid.f1.DampTotX)*solid.vdamper1_f1)/solid.vol_f1)*test(u)+")), out.toString());
	}

	@Test
	void thinElasticLayerTiesTheSidesOfAPair() throws Exception {
		// In a transient study the layer stretch is the jump src2dst_p1(u)-u on source boundaries.
		// The damper velocity is its time derivative d(...,t) rather than a product with iomega.
		List<String> out = run(3, ComAnalysisID.Transient, ThinElasticLayerFeature.class, "kPerArea", "1e3;2e3;3e3", "DampPerArea", "5;5;5");
		assertTrue(out.contains("solid.uspring1_f1 = -solid.uspring01_f1+src2dst_p1(u)-u  [source boundaries] (Local_spring_extension)"), out.toString());
		assertTrue(out.contains("solid.vdamper3_f1 = d(src2dst_p1(w)-w,t)  [all domains] (Local_damper_extension_velocity)"), out.toString());
		assertTrue(out.stream().anyMatch(l -> l.startsWith("weak (-(solid.f1.kPerAreaX*(-solid.uspring01_f1+src2dst_p1(u)-u)))*test(-solid.uspring01_f1+src2dst_p1(u)-u)+") && l.endsWith("[source boundaries]")), out.toString());
		assertTrue(out.contains("setting f1.SpringType = kPerArea") && out.contains("setting f1.ViscousType = DampPerArea"), out.toString());
	}

	@Test
	void addedMassIsInertiaPerVolumeWithAThicknessOrATotalOverTheVolume() throws Exception {
		host = new Host(3, false, ComAnalysisID.Transient);
		// The total mass mTot is spread over the volume as mTot/vol_f1 and multiplied by the
		// second time derivative of u.
		List<String> out = level(2, AddedMassFeature.class, "mTot", "2;2;2", "MassType", "mTot");
		assertTrue(out.stream().anyMatch(l -> l.startsWith("weak -(((solid.f1.mTotX/solid.vol_f1)*d(d(u,t),t))*test(u)+")), out.toString());
		host = new Host(2, false, ComAnalysisID.Frequency);
		// On a 2D frequency host with no settings, MassType reads mPerVolume and lambda^2 takes
		// the place of the time derivatives.
		out = level(2, AddedMassFeature.class);
		assertTrue(out.contains("setting f1.MassType = mPerVolume"), out.toString());
		assertTrue(out.stream().anyMatch(l -> l.startsWith("weak -(((solid.f1.mPerVolumeX*u)*test(u)+") && l.contains("*(lambda^2))")), out.toString());
	}
}
