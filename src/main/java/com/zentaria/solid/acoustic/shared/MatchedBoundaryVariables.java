package com.zentaria.solid.acoustic.shared;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.Appl2Model.VarAssign;
import com.zentaria.applapi.ad;
import com.zentaria.applapi.e;
import com.zentaria.applapi.l;
import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB;

/**
 * Matched boundary: the wave numbers k1 (and k2) of the modes it absorbs, and the boundary term
 * -i(keq^2 + k1 k2) p/(rho_c (k1 + k2)) with the tangential Laplacian term, as
 * ModalRadiationBoundaryEquation shows it. One mode (K1Option) takes k2 = k1.
 */
public class MatchedBoundaryVariables implements ad, l {
	@Override
	public void a(Appl2Model model, e geom, PhysicsFeature feat) {
		model.a(AcoDB.Var.k1, feat, new VarAssign[0]);
		if (!feat.isActive(AcoDB.Res.K1Option.name())) model.a(AcoDB.Var.k2, feat, new VarAssign[0]);
	}

	@Override
	public void b(Appl2Model model, e geom, PhysicsFeature feat) {
		h p = model.a(PhysicalQuantityID.PRESSURE, new String[0]);
		k k1 = model.a(AcoDB.Var.k1);
		k k2 = feat.isActive(AcoDB.Res.K1Option.name()) ? k1 : model.a(AcoDB.Var.k2);
		k sum = model.a(AcoDB.Var.rho_c).e(k1.c(k2));
		k weak = model.a(AcoDB.Var.keq_sq).c(k1.e(k2)).e("i").e(p).e(p.b()).g(sum).m();
		boolean frequency = model.a(new AnalysisID[] {ComAnalysisID.Frequency});
		if (feat.isActive(AcoDB.Res.K1K2Option.name()) || frequency)
			weak = weak.c(p.a(model.j()).l(p.b().a(model.j())).e("i").g(sum));
		if (frequency) weak = weak.e(model.a(AcoDB.Var.delta));
		model.a(weak, feat.selection(), new boolean[0]);
	}
}
