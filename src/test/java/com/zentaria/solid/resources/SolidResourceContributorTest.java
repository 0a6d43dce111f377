/*
 * Checks that the host's resource loading reports both solid bundles and that descriptions from
 * the registries resolve to their English text.
 */
package com.zentaria.solid.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.util.methods.FlLocale;
import java.util.List;
import org.junit.jupiter.api.Test;

class SolidResourceContributorTest {
	@Test
	void hostLoadsBothBundlesAndResolvesRegisteredDescriptions() {
		List<String> lines = Host.loadResources();
		// A single report line names both bundles. After that, registry keys and a plain key alike
		// resolve through FlLocale.
		assertEquals(1, lines.size());
		assertTrue(lines.get(0).contains("com.zentaria.solid.resources.SolidResource"), lines.get(0));
		assertTrue(lines.get(0).contains("com.zentaria.solid.resources.SolidError"), lines.get(0));
		assertEquals("Young's modulus and Poisson's ratio", FlLocale.getString(SolidDB.Res.Enu.descr()));
		assertEquals("Stress", FlLocale.getString(SolidDB.Res.StressGroup.descr()));
		assertEquals("Attenuation coefficient x dB/\u03bb", FlLocale.getString(AcoDB.Var.alpha3.descr()));
		assertEquals("Unknown creep model", FlLocale.getString("Unknown_creep_model"));
	}
}
