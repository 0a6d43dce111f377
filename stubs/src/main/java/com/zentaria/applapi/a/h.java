// Stand-in for the host program's API: a parameter-change event under an obfuscated name: g() is the interface's context.
package com.zentaria.applapi.a;

import com.zentaria.applapi.e;

public class h {
	private final e app;

	public h(e app) {
		this.app = app;
	}

	public e g() {
		return app;
	}
}
