// Stand-in for the host program's API: under an obfuscated name, a part that declares settings in five steps (a to e).
package com.zentaria.applapi;

public interface bf extends DefaultsContributor, PropertyContributor {
	default void a(v settings, e app) {
	}

	default void b(v settings, e app) {
	}

	default void c(v settings, e app) {
	}

	default void d(v settings, e app) {
	}

	default void e(v settings, e app) {
	}
}
