// Stand-in for the host program's API: under an obfuscated name, the check of a list of licences against the licence
// server. The server cannot be had: the answer is always no.
package com.zentaria.util.license;

import java.util.List;

public class a {
	public static boolean a(List<?> licenses) {
		return licenses.isEmpty();
	}

	public static boolean a(LicenseType license) {
		return LicenseChecker.hasLicense(license);
	}
}
