// Stand-in for the host program's API: makes coupling operators (integrations, ...) in the model and sets the entities
// they act on.
package com.zentaria.applapi;

import com.zentaria.model.internal.Cpl;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class CouplingOps {
	/** A new integration operator of the given name in the model of the context's interface. */
	public static Cpl createIntegration(ContextBase app, String name) {
		Cpl op = new Cpl(name);
		op.set("type", "integration");
		app.getModelApplMode().getModel().cpl().add(op);
		return op;
	}

	/** The operator acts on the feature's selection, and is called in the feature's scope. */
	public static void setSelection(PhysicsFeature f, Cpl op) {
		op.getSelection().set(f.selection());
		op.set("scope", f.scopeDot());
	}
}
