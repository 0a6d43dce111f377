// Stand-in for the host program's API: one of the names of the physics interface's context (see ContextBase).
package com.zentaria.applapi;

public class MultiphysicsMode extends ModelContext {
	protected MultiphysicsMode() {
	}
}
