// Stand-in for the host program's API: an entry of the list of licences a feature produces.
package com.zentaria.util.license;

public interface LicenseProduct extends LicenseEntry {
}
