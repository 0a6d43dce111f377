package com.zentaria.solid.acoustic;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.PointFeature;
import com.zentaria.applapi.ad;
import com.zentaria.applapi.e;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB;

/**
 * The normal acceleration nacc and its boundary term nacc*test(p) (times delta in frequency
 * studies). On a feature with the nacc input it is read from it, or, when the acceleration vector
 * acc is given, taken as -(n.acc); elsewhere (the domain models) nacc defaults to 0 and adds no term.
 */
public class NormalAccelerationPointFeature implements PointFeature, ad {
	@Override
	public void a(Appl2Model model, e geom, PhysicsFeature feat) {
		if (!feat.hasParam(AcoDB.Var.nacc.name()))
			model.a(AcoDB.Var.nacc, new k("0"), feat.selection(), Appl2Model.VarAssign.Default);
		else if (feat.isActive(AcoDB.Var.acc.name()))
			model.a(AcoDB.Var.nacc, model.a(VariableDB.ApiVar.a).l(model.a(AcoDB.Var.acc.name(), feat)).m(), feat.selection());
		else
			model.a(AcoDB.Var.nacc, feat, new Appl2Model.VarAssign[0]);
	}

	@Override
	public void b(Appl2Model model, e geom, PhysicsFeature feat) {
		if (!feat.hasParam(AcoDB.Var.nacc.name())) return;
		h p = model.a(PhysicalQuantityID.PRESSURE, new String[0]);
		k term = model.a(AcoDB.Var.nacc).e(p.b());
		if (model.a(new AnalysisID[] {ComAnalysisID.Frequency})) term = term.e(model.a(AcoDB.Var.delta));
		model.a(term, feat.selection(), new boolean[0]);
	}
}
