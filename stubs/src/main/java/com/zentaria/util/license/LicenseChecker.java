// Stand-in for the host program's API: the licence checker. It stands in for a licence server that cannot be had, so it
// answers no to every licence.
package com.zentaria.util.license;

public class LicenseChecker {
	public static boolean hasLicense(Object license) {
		return false;
	}

	public static boolean isAvailable(Object license) {
		return hasLicense(license);
	}
}
