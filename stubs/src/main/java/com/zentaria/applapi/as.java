// Stand-in for the host program's API: under an obfuscated name, a part that lists the resources it exposes (a).
package com.zentaria.applapi;

public interface as extends AuxiliaryFeature, MaterialPropertySource {
	default com.zentaria.applapi.util.k[] a() {
		return null;
	}
}
