// Stand-in for the host program's API: a hook the host runs on a feature when it is created or changed.
package com.zentaria.applapi.hooks;

public interface Hook {
	void doHook();
}
