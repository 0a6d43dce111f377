package com.zentaria.solid.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.param.VectorSpec;
import org.junit.jupiter.api.Test;

/** Each argument form the registries' enum constructors use, read back through the accessors. */
class RegistryTest {
	@Test
	void resourceFormsReadBack() {
		assertEquals("Anisotropic", SolidDB.Res.Anisotropic.descr());
		assertNull(SolidDB.Res.Anisotropic.shortName());
		assertEquals("Prescribed_acceleration", SolidDB.Res.Acceleration.descr());
		assertEquals("acc", SolidDB.Res.Acceleration.shortName());
		// ShellDB's two-string constructor names its parameters the other way round; the slots are the same.
		assertEquals("Exterior_shell", ShellDB.Res.ExteriorShell.descr());
		assertEquals("esh", ShellDB.Res.ExteriorShell.shortName());
	}

	@Test
	void variableFormsReadBack() {
		// description, symbol, size, quantity
		assertEquals("\\boldsymbol{u}", SolidDB.Var.u.symbol());
		assertArrayEquals(new int[] {3, 1}, SolidDB.Var.u.size());
		assertEquals(PhysicalQuantityID.DISPLACEMENT, SolidDB.Var.u.id());
		// description, quantity, size (quantity first)
		assertEquals(PhysicalQuantityID.VELOCITY, SolidDB.Var.utInit.id());
		assertArrayEquals(new int[] {3, 1}, SolidDB.Var.utInit.size());
		assertEquals(PhysicalQuantityID.THERMALCONDUCTIVITY, ThermoDB.Var.kcond.id());
		// description, symbol, explicit shape, quantity
		assertArrayEquals(new int[] {4, 1}, SolidDB.Var.yBeam.size());
		// description, symbol, size, unit
		assertEquals("[N*m/s]", SolidDB.Var.Mxl_t.unit());
		// description, size, base dimensions
		assertArrayEquals(new int[] {-1, 0, 0, 0, 0, 0, 0}, SolidDB.Var.eebxl.dimension());
		assertArrayEquals(new int[] {-1, 0, 1, 0, 0, 0, 0}, ContactDB.Var.dcfric.dimension());
		// description alone: a scalar without quantity
		assertEquals("Volume[geometry]", SolidDB.Var.vol.descr());
		assertArrayEquals(new int[] {1, 1}, SolidDB.Var.vol.size());
		assertNull(SolidDB.Var.vol.id());
	}

	@Test
	void specFollowsSizeAndShowsFullForTheFourMaterialVectors() {
		assertTrue(SolidDB.Var.Evector.spec() instanceof VectorSpec);
		assertTrue(SolidDB.Var.Evector.spec().isShowFull());
		assertTrue(!SolidDB.Var.eta_Evector.spec().isShowFull());
		assertEquals("S_{\\textrm{n}}", SolidDB.Var.Sn.symbol());
	}
}
