// Stand-in for the host program's API: a parameter-change event under an obfuscated name: g() is the interface's context.
package com.zentaria.applapi.a;

import com.zentaria.applapi.ContextBase;
import com.zentaria.host.HostContext;

public class h {
	private final ContextBase app;

	public h(ContextBase app) {
		this.app = app;
	}

	public HostContext g() {
		return (HostContext) app;
	}
}
