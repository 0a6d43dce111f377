// Stand-in for the host program's API: the base of a boundary feature on the fields of given quantities: its extras
// define, for each quantity, the variable the subclass gives for it (none when it gives none).
package com.zentaria.physics.boundary;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.ContextBase;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicsFeature;

public abstract class QuantityBoundaryFeature extends ApplFeatureBase {
	private final IPhysicalQuantity[] quantities;

	protected QuantityBoundaryFeature(ResourceDataBase res, ContextBase app, IPhysicalQuantity[] quantities) {
		super(res, app);
		this.quantities = quantities;
	}

	protected Expression getQuantityVariable(Appl2Model model, ApplContext app, PhysicsFeature f, IPhysicalQuantity q) {
		return null;
	}

	@Override
	public void defineExtra(Appl2Model model, ApplContext app, PhysicsFeature f) {
		for (IPhysicalQuantity q : quantities) {
			Expression v = getQuantityVariable(model, app, f, q);
			if (v != null) model.record("variable", model.b(q.name().toLowerCase() + "_bnd"), v, f.selection(), null);
		}
	}
}
