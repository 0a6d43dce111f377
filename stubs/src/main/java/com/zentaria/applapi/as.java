// Stand-in for the host program's API: under an obfuscated name, a part that names the material properties it reads
// (see MaterialPropertySource).
package com.zentaria.applapi;

public interface as extends MaterialPropertySource {
	default com.zentaria.applapi.util.k[] a() {
		return null;
	}
}
