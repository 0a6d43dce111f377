/*
 * Builds one boundary expression from the normal component, Var.p_b, the pressure quantity,
 * Var.rho_c and, in frequency studies, Var.delta. The expression is registered only on exterior
 * boundaries that are also exterior when PML is included. b() narrows the selection, builds the
 * expression and passes both to the model; c() does nothing.
 */
package com.zentaria.solid.features.acoustic;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ad;
import com.zentaria.applapi.p;
import com.zentaria.applapi.util.ap;
import com.zentaria.applapi.util.m;
import com.zentaria.applapi.util.n;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB.Var;
import com.zentaria.solid.util.AcousticsUtil;

public class RadiationBoundaryVariables implements ad {

	
	public void b(Appl2Model model, com.zentaria.applapi.e parentPhysicsContext,
			PhysicsFeature physicsFeature) {
		Selection boundarySel = physicsFeature.selection();
		int domainDim = physicsFeature.getEdim();
		// Exterior boundaries of the feature's selection, one dimension below the domain; for
		// example, edges when domainDim is 2.
		Selection exteriorSelection = m.c(boundarySel);
		exteriorSelection.geom(boundarySel.geom(), domainDim, domainDim-1, new String[]{"exterior"}).set(boundarySel.entities(domainDim));
		// Repeats the exterior step on the selection that AcousticsUtil extends with PML. The
		// intersection below then keeps only boundaries found in both selections.
		Selection exteriorWithPMLSel = AcousticsUtil.getSelectionWithPML(physicsFeature, model);
		
		Selection selectionWithPML = m.c(boundarySel);	
		selectionWithPML.geom(exteriorWithPMLSel.geom(), domainDim, domainDim-1, new String[]{"exterior"}).set(exteriorWithPMLSel.entities(domainDim));
		boundarySel = exteriorSelection.intersection(selectionWithPML);	//remove PML nodes

		p nmesh = new p(model);
		k normalComp = new k(parentPhysicsContext.getSDim(model.i()), nmesh, VariableDB.ApiVar.a.name(), k.l);
		
		// With fewer than three space dimensions, the normal component is first passed through
		// n.a.
		if(parentPhysicsContext.getNSDims() < 3 )	//2d variables
			normalComp = n.a(normalComp);	
		
		k rhoc = model.a(Var.rho_c);
		k pb = model.a(Var.p_b);
		ap sdim = parentPhysicsContext.getSDim(model.i());

		// pressure
		h pressure = model.a(PhysicalQuantityID.PRESSURE, new String[0]);

		k delta = model.a(Var.delta);
		
		// Var.p_b enters twice, once tagged "down" and once "up", so values from both sides of the
		// boundary take part in the expression.
		k reconstructedExpression = normalComp.l(pb.d(sdim).h("down").d(pb.d(sdim).h("up"))).e(pressure.b()).g(rhoc);
		
		// Only frequency analyses apply Var.delta through a further e call; other study types keep
		// the expression as built above.
		if (model.a(new AnalysisID[]{ComAnalysisID.Frequency}))
			reconstructedExpression = reconstructedExpression.e(delta);	


	// Registered on the narrowed boundarySel from the intersection, not on the feature's original
	// selection.
	model.a(reconstructedExpression.b(parentPhysicsContext.getSDim(model.i()), domainDim-1), boundarySel);	
		
	}
	@Override
	public void c(Appl2Model model,
			com.zentaria.applapi.e parentPhysicsContext,
			PhysicsFeature physicsFeature) {
		
	}


}
