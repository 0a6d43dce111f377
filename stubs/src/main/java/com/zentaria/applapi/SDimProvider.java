// Stand-in for the host program's API: a feature that tells the spaces (coordinate frames) its variables are written in.
package com.zentaria.applapi;

import com.zentaria.applapi.util.SDim;
import com.zentaria.model.internal.physics.PhysicsFeature;

public interface SDimProvider {
	SDim[] getSDims(PhysicsFeature f);
}
