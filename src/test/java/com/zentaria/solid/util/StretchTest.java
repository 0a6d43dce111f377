package com.zentaria.solid.util;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.applapi.variables.MatrixExpr;
import com.zentaria.host.Host;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The Ogden stretch helpers. */
class StretchTest {
	@Test
	void stretchIsTheSquareRootOfTheEigenvalueOfCel() {
		Host host = new Host(3, false, ComAnalysisID.Stationary);
		PhysicsFeature f = host.feature("f1", "Hyperelastic");
		MatrixExpr cel = SolidFormulationUtil.createDefaultMatrixVariable(host.builder, f, SolidDB.Var.Cel);
		SolidFormulationUtil.defineStchelpOutputs(host.builder, f, host.app, cel);
		List<String> out = new ArrayList<>();
		host.print(f, out);
		assertTrue(out.stream().anyMatch(l -> l.startsWith("solid.stchelp1 = solid.UpSq1^0.5  [all domains]")), out.toString());
	}
}
