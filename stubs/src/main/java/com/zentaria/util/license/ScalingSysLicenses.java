// Stand-in for the host program's API: the licences a feature adds to the licence lists it is given.
package com.zentaria.util.license;

public enum ScalingSysLicenses implements LicenseFeature, LicenseEntry {
	ACOUSTICS, f
}
