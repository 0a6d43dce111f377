/*
 * Checks two pieces other features use: the thermal strain a shell generates, and how the branch
 * handler numbers the rows of the viscoelastic branch table. Each test builds its own Host, the
 * shell one with an extra "Shell" argument.
 */
package com.zentaria.solid.damping;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Parts other features hand on: the shell thermal strain and the viscoelastic branch table's numbering. */
class DampingPartsTest {
	@Test
	void shellThermalStrainHasAMembraneAndABendingPart() throws Exception {
		Host host = new Host(3, false, ComAnalysisID.Stationary, "Shell");
		PhysicsFeature f = host.feature("te1", "ThermalExpansion");
		host.apply(f, "TDelta", "20");
		List<String> out = host.generate(host.create(ShellThermalStrain.class, f), f);
		assertTrue(out.contains("solid.eemlXY += solid.alpha12*(solid.T-solid.te1.Tref)  [all domains] (Membrane_part_of_elastic_strain_tensor_(local))"), out.toString());
		// With TDelta set to 20, the bending part divides the feature's temperature difference by
		// solid.d, while the membrane part uses the offset from the feature's reference
		// temperature and the ZZ membrane part adds 0.
		assertTrue(out.contains("solid.eeblYY += solid.alpha22*(solid.te1.TDelta/solid.d)  [all domains] (Bending_part_of_elastic_strain_tensor_(local))"), out.toString());
		assertTrue(out.contains("solid.eemlZZ += 0  [all domains] (Membrane_part_of_elastic_strain_tensor_(local))"), out.toString());
	}

	@Test
	void branchRowsAreNumberedWhenAddedAndRenumberedWhenRemoved() throws Exception {
		Host host = new Host(3, false, ComAnalysisID.Transient);
		PhysicsFeature f = host.feature("ve1", "ViscoelasticModel");
		String branch = SolidDB.Res.Branch.name();
		host.apply(f, branch, "1;2");
		// The handler is registered after the first apply, so the two later changes are the ones
		// checked: appending "x" gives rows 1 to 3, and setting "2;3" leaves two rows renumbered 1
		// and 2.
		new BranchStateHandler("branches").register(host.model.getEventManager(), host.physics, f);
		host.apply(f, branch, "1;2;x");
		assertEquals(List.of("1", "2", "3"), List.of(f.getStringArray(branch)));
		host.apply(f, branch, "2;3");
		assertEquals(List.of("1", "2"), List.of(f.getStringArray(branch)));
	}
}
