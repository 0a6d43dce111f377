// Stand-in for the host program's API: under an obfuscated name, the handler that attaches a physics interface to the spatial
// frame when a multiphysics coupling needs it, and detaches it again.
package com.zentaria.physics.b;

import com.zentaria.applapi.e;
import com.zentaria.model.internal.events.MultiphysicsEvent;

public class a {
	public void a(e app, MultiphysicsEvent event) {
		app.getModelApplMode().getGeom().getSpatialFrame().getPhysics().add(app.getModelApplMode());
	}

	public void a(e app) {
		app.getModelApplMode().getGeom().getSpatialFrame().getPhysics().remove(app.getModelApplMode());
	}
}
