/*
 * Builds the thermal effects feature on a 3D stationary host with the expansion coefficient taken
 * from the material. It then checks the generated thermal strain, its addition to the inelastic
 * strain, and the features that override it.
 */
package com.zentaria.solid.features.sme;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The thermal effects feature, generated behind the licence check. */
class ThermalEffectsTest {
	@Test
	void thermalEffectsDefineTheThermalStrain() throws Exception {
		Host host = new Host(3, false, ComAnalysisID.Stationary);
		PhysicsFeature f = host.feature("f1", "ThermalEffects");
		Object o = host.create(ThermalEffectsFeature.class, f);
		host.apply(f, "alpha_mat", "from_mat");
		List<String> out = host.generate(o, f);
		// Each thermal strain entry is the expansion coefficient times T minus the feature's Tref.
		assertTrue(out.contains("solid.eth33 = solid.alpha33*(solid.T-solid.f1.Tref)  [all domains] (Thermal_strain_matrix_local_coordinate_system, StrainGroup)"), out.toString());
		assertTrue(out.contains("solid.eiel33 += solid.eth33  [all domains] (Inelastic_strain_matrix_local_coordinate_system)"), out.toString());
		assertTrue(out.contains("ThermalEffectsFeature.getOverwrittenBy: [ThermalExpansion]"), out.toString());
	}
}
