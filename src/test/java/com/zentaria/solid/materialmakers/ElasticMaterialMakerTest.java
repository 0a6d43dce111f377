package com.zentaria.solid.materialmakers;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The Cam-Clay elastic maker, created by name as the start does: with the shear modulus chosen, G comes from the material and nu and E follow from K and G. */
class ElasticMaterialMakerTest {
	@Test
	void shearModulusOptionDerivesPoissonsRatioAndYoungsModulus() throws Exception {
		Host host = new Host(3, false, ComAnalysisID.Stationary);
		PhysicsFeature f = host.feature("f1", "ElasticMaterialMaker");
		Object o = host.create(ElasticMaterialMaker.class, f);
		host.apply(f, "CamClayOption", "G");
		List<String> out = host.generate(o, f);
		assertTrue(out.stream().anyMatch(l -> l.startsWith("solid.G = mat1.def.G  [all domains]")), out.toString());
		assertTrue(out.contains("solid.nu = (-((solid.G*3)/(solid.K*3+solid.G))+1)*0.5  [all domains] (Poisson's_ratio, MaterialProperties)"), out.toString());
		assertTrue(out.contains("solid.E = ((solid.K*solid.G)*9)/(solid.K*3+solid.G)  [all domains] (Young's_modulus, MaterialProperties)"), out.toString());
		assertTrue(out.contains("ElasticMaterialMaker.getPropertyDefinitions: [POISSONSRATIO (def), G (KG) as shearmodulus]"), out.toString());
	}
}
