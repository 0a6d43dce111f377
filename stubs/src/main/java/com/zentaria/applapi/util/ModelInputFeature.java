// Stand-in for the host program's API: a model input of a feature: the interface's input of one physical quantity,
// and how it is matched (by default from the model; PhysicsMatch follows the physics). It declares the input's source.
package com.zentaria.applapi.util;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.InputProvider;
import com.zentaria.applapi.InputsBuilder;
import com.zentaria.model.applapi.FeatureInputEvent;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;

public class ModelInputFeature implements InputProvider, com.zentaria.applapi.FieldContributor {
	private final Quantity quantity;
	private FeatureInputEvent.Match match = FeatureInputEvent.Match.Enable;

	/** The feature's temperature input (the one a thermal part reads). */
	public ModelInputFeature() {
		this(com.zentaria.model.internal.physics.PhysicalQuantityID.TEMPERATURE);
	}

	public ModelInputFeature(IPhysicalQuantity quantity) {
		this.quantity = new Quantity(quantity);
	}

	public Quantity getQuantity() {
		return quantity;
	}

	public void setMatch(FeatureInputEvent.Match match) {
		this.match = match;
	}

	@Override
	public void setDefaults(InputsBuilder settings, ApplContext app) {
		settings.a("minput_" + quantity.id.name().toLowerCase(), match.name());
		// The input reads the model's own variable of the quantity (temperature: T).
		if (quantity.id instanceof PhysicalQuantityID)
			settings.a(((PhysicalQuantityID) quantity.id).fieldName(), com.zentaria.applapi.DepVarUtil.depVarNames(app, (PhysicalQuantityID) quantity.id)[0]);
	}

	/** The quantity of a model input. */
	public static class Quantity {
		private final IPhysicalQuantity id;

		Quantity(IPhysicalQuantity id) {
			this.id = id;
		}

		public boolean hasSameID(IPhysicalQuantity other) {
			return id == other;
		}

		@Override
		public String toString() {
			return id.name();
		}
	}
}
