package com.zentaria.solid.features.sme;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The Cam-Clay material, generated behind the licence check: its own makers and equations replace the linear elastic ones. */
class CamClayTest {
	@Test
	void camClayDefinesSwellingStressAndItsPlasticityEquation() throws Exception {
		Host host = new Host(3, false, ComAnalysisID.Stationary);
		PhysicsFeature f = host.feature("f1", "CamClayModelFeature");
		List<String> out = host.generate(host.create(CamClayModelFeature.class, f), f);
		assertTrue(out.contains("equation (CamClayModelFeature.createEquations): F\\left( \\sigma, \\sigma_{\\textrm{ys}} \\right) < 0"), out.toString());
		assertTrue(out.contains("CamClayModelFeature quantity PRESSURE: disabled"), out.toString());
		// The node's id is the material's tag, so the geostrain maker finds its yield function.
		assertTrue(out.contains("solid.Fyield = solid.II2s*3+((solid.M^2)*(solid.I1s/(-3)-solid.pf))*(solid.I1s/(-3)-solid.pf-solid.Pc)  [all domains] (Yield_function, MaterialProperties)"), out.toString());
		assertTrue(out.stream().anyMatch(l -> l.startsWith("solid.K = ((-(solid.Sil11+solid.Sil22+solid.Sil33))/3-solid.pf-(f1.Pc0*exp(")), out.toString());
		assertTrue(out.contains("solid.Sl12 += (solid.G*2)*solid.eel12  [all domains] (Second_Piola-Kirchhoff_stress_local_coordinate_system, StressGroup)"), out.toString());
		assertFalse(out.stream().anyMatch(l -> l.startsWith("solid.Sl11 += solid.D11*solid.eel11+")), out.toString());
		assertTrue(out.contains("solid.M = (sin(solid.internalphi)*6)/(-sin(solid.internalphi)+3)  [all domains] (CamClay_M_parameter, MaterialProperties)"), out.toString());
		// Poisson's ratio, the option's default input, comes from the material; G follows from it and K.
		assertTrue(out.stream().anyMatch(l -> l.startsWith("solid.nu = mat1.def.nu  [all domains]")) && out.stream().anyMatch(l -> l.startsWith("solid.G = (solid.K*(-(solid.nu*6)+3))/")), out.toString());
	}
}
