// Stand-in for the host program's API: the base of a feature that adds a flux on a boundary: for each of its quantities,
// the term its subclass gives (boundaryTerm) times the quantity's test function, as a weak term on the feature's selection.
package com.zentaria.physics.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.ContextBase;
import com.zentaria.applapi.variables.Expr;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;

public abstract class FluxFeature extends ApplFeature {
	private final IPhysicalQuantity[] quantities;

	protected FluxFeature(ResourceDataBase res, ContextBase app, IPhysicalQuantity[] quantities) {
		super(res, app);
		this.quantities = quantities;
	}

	protected Expr boundaryTerm(Appl2Model model, ApplEnvironment app, PhysicsFeature f, IPhysicalQuantity q) {
		return null;
	}

	/** Adds the flux of each quantity. */
	public void addFluxes(Appl2Model model, ApplEnvironment app, PhysicsFeature f) {
		for (IPhysicalQuantity q : quantities) {
			k term = boundaryTerm(model, app, f, q);
			if (term != null) model.addWeak(term.times(model.a((PhysicalQuantityID) q, new String[0]).test()), f.selection(), new boolean[0]);
		}
	}
}
