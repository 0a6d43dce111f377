/*
 * Applies a condition on the exterior boundaries of the domains that a physics feature selects. It
 * builds its expression from rho_c, p_b and delta, which AcousticVariableSetup defines, and from
 * the pressure quantity. The first override is empty. The second builds a selection one dimension
 * lower, forms the expression and passes it to the model with that selection.
 */
package com.zentaria.solid.acoustic;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ad;
import com.zentaria.applapi.e;
import com.zentaria.applapi.p;
import com.zentaria.applapi.util.ap;
import com.zentaria.applapi.util.n;
import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB.Var;

/*
 * AcousticBoundary boundary condition
 */
public class AcousticBoundary implements ad {

	@Override
	public void c(Appl2Model model, e geom, PhysicsFeature feat) {
	}

	@Override
	public void b(Appl2Model model, e geom,
			PhysicsFeature feat) {

		// exterior boundaries of the feature's domains
		Selection sel = feat.selection();
		int edim = feat.getEdim();
		Selection sd = com.zentaria.applapi.util.m.c(sel);
		// The boundary selection is one dimension below the feature's entity dimension. For
		// example, with edim 3 it holds the exterior faces (dimension 2) of the selected domains.
		sd.geom(sel.geom(), edim, edim-1, new String[]{"exterior"}).set(sel.entities(edim));

		p p = new p(model);
		k A = new com.zentaria.applapi.variables.k(geom.getSDim(model.i()),p,com.zentaria.applapi.variables.VariableDB.ApiVar.a.name(), k.l);

		// Geometries with fewer than three space dimensions replace A with a different form before
		// it enters the expression.
		if(geom.getNSDims()<3) {
			A = n.a(A);
		}

		k rho_c = model.a(Var.rho_c);
		k p1 = model.a(Var.p_b);

		ap s = geom.getSDim(model.i());

		h pq = model.a(PhysicalQuantityID.PRESSURE, new String[0]);
		k delta = model.a(Var.delta);

		k acoustic_velocity = A.l(p1.d(s).h("down").d(p1.d(s).h("up"))).e(pq.b()).g(rho_c);
		// Only frequency analyses bring delta into the expression.
		if(model.a(ComAnalysisID.Frequency)){acoustic_velocity = acoustic_velocity.e(delta);}

		model.a(acoustic_velocity.b(geom.getSDim(model.i()),edim-1), sd, new boolean[0]);
	}

}
