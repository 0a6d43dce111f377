// Stand-in for the host program's API: the base of a feature on interior boundaries, for the given quantities: it makes
// each quantity's field continuous or not there through the variable its subclass gives (createDefaultVariable).
package com.zentaria.physics.common;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.ContextBase;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicsFeature;

public abstract class InteriorBoundaryFeature extends ApplFeature {
	private final IPhysicalQuantity[] quantities;

	protected InteriorBoundaryFeature(ResourceDataBase res, ContextBase app, IPhysicalQuantity[] quantities) {
		super(res, app);
		this.quantities = quantities;
	}

	protected Expression createDefaultVariable(Appl2Model model, ApplContext app, PhysicsFeature f, IPhysicalQuantity q) {
		return null;
	}

	@Override
	public DomainType[] getDomainTypes(int sdim, ApplContext app) {
		return new DomainType[] {DomainType.INTERIOR_BOUNDARY};
	}

	/** The variable of each quantity on the interior boundaries, as the subclass defines it. */
	public void addDefaultVariables(Appl2Model model, ApplContext app, PhysicsFeature f) {
		for (IPhysicalQuantity q : quantities) createDefaultVariable(model, app, f, q);
	}
}
