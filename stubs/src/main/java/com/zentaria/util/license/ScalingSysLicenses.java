// Stand-in for the host program's API: the items of the scaling-system licence lists that features fill. One item
// type is every item name (LicenseItem, LicenseTag, ScalingSysLicense, ScalingLicense).
package com.zentaria.util.license;

public class ScalingSysLicenses extends LicenseItem implements LicenseTag, ScalingSysLicense, ScalingLicense, LicenseFeature, LicenseEntry {
	public static final ScalingSysLicenses PRIMARY = new ScalingSysLicenses("PRIMARY"), SECONDARY = new ScalingSysLicenses("SECONDARY"),
			ENABLED = new ScalingSysLicenses("ENABLED"), DISABLED = new ScalingSysLicenses("DISABLED"), SYMMETRY = new ScalingSysLicenses("SYMMETRY"),
			SYMMETRY_OPTIONAL = new ScalingSysLicenses("SYMMETRY_OPTIONAL"), SCALING_SYSTEM = new ScalingSysLicenses("SCALING_SYSTEM"),
			SCALING_SYSTEM_OPTIONAL = new ScalingSysLicenses("SCALING_SYSTEM_OPTIONAL"), ACOUSTICS = new ScalingSysLicenses("ACOUSTICS"),
			f = new ScalingSysLicenses("f");

	/** The optional (d) and required (e) scaling-system items under their obfuscated names. */
	public static final ScalingSysLicenses d = new ScalingSysLicenses("d"), e = new ScalingSysLicenses("e");

	private ScalingSysLicenses(String name) {
		super(name);
	}
}
