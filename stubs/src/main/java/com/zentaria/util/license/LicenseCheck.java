// Stand-in for the host program's API: the licence check under another name (see LicenseChecker); it answers no.
package com.zentaria.util.license;

public class LicenseCheck {
	public static boolean isAvailable(LicenseType license) {
		return LicenseChecker.hasLicense(license);
	}
}
