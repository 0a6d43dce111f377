// Stand-in for the host program's API: an item of a licence list.
package com.zentaria.util.license;

public class LicenseItem {
	private final Object license;

	public LicenseItem(Object license) {
		this.license = license;
	}

	@Override
	public String toString() {
		return String.valueOf(license);
	}
}
