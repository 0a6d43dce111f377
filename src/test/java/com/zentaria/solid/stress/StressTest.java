/*
 * Checks the generated stress definitions of the elastic and energy-density materials and the
 * invariant aliases. Each test gets one 3D stationary host, and each class is generated on a node
 * f1 named after its simple class name.
 */
package com.zentaria.solid.stress;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.invariants.InvariantVariables;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The stress definers of the solid materials and the invariant aliases, generated through the host. */
class StressTest {
	private final Host host = new Host(3, false, ComAnalysisID.Stationary);

	private List<String> run(Class<?> type) throws Exception {
		PhysicsFeature f = host.feature("f1", type.getSimpleName());
		return host.generate(host.create(type, f), f);
	}

	@Test
	void elasticStressContractsTheMappedElasticityMatrixWithTheElasticStrain() throws Exception {
		List<String> out = run(ElasticStress.class);
		// Mirrored strain entries share a column of D: eel12 and eel21 both meet D14, eel13 and
		// eel31 meet D16, and eel23 and eel32 meet D15. Sl11 therefore sums nine terms.
		assertTrue(out.contains("solid.Sl11 += solid.D11*solid.eel11+solid.D14*solid.eel12+solid.D16*solid.eel13+solid.D14*solid.eel21+solid.D12*solid.eel22"
				+ "+solid.D15*solid.eel23+solid.D16*solid.eel31+solid.D15*solid.eel32+solid.D13*solid.eel33  [all domains] (Second_Piola-Kirchhoff_stress_local_coordinate_system, StressGroup)"), out.toString());
		// Pressure is minus a third of the trace of Sl, and the mixed-form scale factor is 1/K.
		assertTrue(out.contains("solid.pp = -((1/3)*(solid.Sl11+solid.Sl22+solid.Sl33))  [all domains] (Pressure_with_reference_to_material_area)"), out.toString());
		assertTrue(out.contains("solid.qq = 1/solid.K  [all domains] (Mixed_form_scale_factor)"), out.toString());
		assertTrue(out.stream().anyMatch(l -> l.startsWith("solid.Sl33 += solid.Sil33  [all domains]")), out.toString());
	}

	@Test
	void energyDensityStressIsTwiceTheEnergyDerivative() throws Exception {
		List<String> out = run(EnergyDensity.class);
		// Each stress entry is twice the derivative of Ws with respect to the matching Cl entry,
		// and pressure is minus the derivative of Wsvol.
		assertTrue(out.stream().anyMatch(l -> l.startsWith("solid.Sl23 += d(solid.Ws,solid.Cl23)*2  [all domains]")), out.toString());
		assertTrue(out.contains("solid.pp = -d(solid.Wsvol,solid.d)  [all domains] (Pressure_with_reference_to_material_area)"), out.toString());
	}

	@Test
	void modifiedInvariantAliasesReadTheIsochoricInvariants() throws Exception {
		List<String> out = run(InvariantVariables.class);
		assertTrue(out.contains("solid.II1 = solid.I1CIel  [all domains] (First_modified_invariant, hidden)"), out.toString());
		assertTrue(out.contains("solid.II2 = solid.I2CIel  [all domains] (Second_modified_invariant, hidden)"), out.toString());
	}
}
