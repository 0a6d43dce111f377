/*
 * These tests check which material models and physical quantities SolidPhysicalQuantityProvider
 * builds, and how it maps legacy property names. The material model and quantity tests compare a
 * full build (TYPE.ALL) with a builder-only one. Another test checks that the field quantities'
 * descriptions are keys of the solid resource bundle. The legacy-name tests check each name's
 * {model, parameter[, component]} rows, both read directly and as the lines Host.loadQuantities
 * prints.
 */
package com.zentaria.solid.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.MaterialModel;
import com.zentaria.model.internal.MaterialModelList;
import com.zentaria.model.internal.physics.IPhysicalQuantityProvider.TYPE;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import java.util.List;
import org.junit.jupiter.api.Test;

class SolidPhysicalQuantityProviderTest {
	/**
	 * JUnit Jupiter creates a new test instance for each method by default, so no test sees models
	 * another one added.
	 */
	private final SolidPhysicalQuantityProvider provider = new SolidPhysicalQuantityProvider();

	@Test
	void builtInMaterialGroupsCarryTheirPropertiesAndCategory() {
		MaterialModelList models = new MaterialModelList();
		provider.addMaterialModels(models, TYPE.ALL);
		MaterialModel enu = models.get(SolidDB.Res.Enu.name());
		assertTrue(enu.hasParam(PhysicalQuantityID.YOUNGSMODULUS.fieldName()));
		assertTrue(enu.hasParam(PhysicalQuantityID.POISSONSRATIO.fieldName()));
		// The category joins "Solid_mechanics/" with the linear elastic group's description, which
		// files Enu under that group.
		assertEquals("Solid_mechanics/" + SolidDB.Res.LinearElasticModel.descr(), enu.getInfo().get("category"));
		assertTrue(models.get(SolidDB.Res.Orthotropic.name()).getOutputs().containsKey(SolidDB.Var.Gvector.name()));

		MaterialModelList none = new MaterialModelList();
		// TYPE.BUILDER adds no model and creates no quantity, while TYPE.ALL yields more than 30
		// quantities.
		provider.addMaterialModels(none, TYPE.BUILDER);
		assertEquals(0, none.tags().length);
		assertTrue(provider.create(TYPE.BUILDER).isEmpty());
		assertTrue(provider.create(TYPE.ALL).size() > 30);
	}

	@Test
	void theFieldQuantitiesAreDescribedByTextsOfTheBundle() {
		java.util.ResourceBundle texts = java.util.ResourceBundle.getBundle(new com.zentaria.solid.resources.SolidResourceContributor().getResource());
		List<PhysicalQuantityID> fields = List.of(PhysicalQuantityID.DISPLACEMENT, PhysicalQuantityID.ENTROPYDENSITY, PhysicalQuantityID.MEANFLOWVELOCITYPOTENTIAL);
		// Only the three listed ids are checked; the description key is the failure message, so a
		// failing run names the missing key.
		for (com.zentaria.model.internal.physics.PhysicalQuantity q : provider.create(TYPE.ALL))
			if (fields.contains(q.id)) assertTrue(texts.containsKey(q.spec.getDescr()), q.spec.getDescr());
	}

	@Test
	void legacyOrthotropicNamesMapToTheXyYzXzComponents() {
		// The yz entry is component 1 of nuvector and the xz entry component 2; Gvector is split
		// the same way.
		assertArrayEquals(new String[] {"Orthotropic", "nuvector", "1"}, provider.getMMPropertyFor3XProperty("nuyz")[0]);
		assertArrayEquals(new String[] {"Orthotropic", "nuvector", "2"}, provider.getMMPropertyFor3XProperty("nuxz")[0]);
		assertArrayEquals(new String[] {"Orthotropic", "Gvector", "1"}, provider.getMMPropertyFor3XProperty("Gyz")[0]);
		assertArrayEquals(new String[] {"Orthotropic", "Gvector", "2"}, provider.getMMPropertyFor3XProperty("Gxz")[0]);
	}

	@Test
	void loadingAsksTheOldNamesGivenAndPrintsEveryRow() {
		// A name that matches several models prints every row, and a name with no match prints
		// "none" rather than being dropped.
		List<String> out = new Host(3, false, ComAnalysisID.Stationary).loadQuantities("lambLame", "nuxz", "noSuchProperty");
		assertTrue(out.contains("Legacy property lambLame: [[Lame, lambLame], [NeoHookean, lambda], [Murnaghan, lambLame]]"), out.toString());
		assertTrue(out.contains("Legacy property nuxz: [[Orthotropic, nuvector, 2]]") && out.contains("Legacy property noSuchProperty: none"), out.toString());
		// muLame maps to three rows, while an unknown name gives null rather than an empty array.
		assertEquals(3, provider.getMMPropertyFor3XProperty("muLame").length);
		assertEquals(SolidDB.Res.MooneyRivlin.name(), provider.getMMPropertyFor3XProperty("C10")[0][0]);
		assertNull(provider.getMMPropertyFor3XProperty("noSuchProperty"));
	}
}
