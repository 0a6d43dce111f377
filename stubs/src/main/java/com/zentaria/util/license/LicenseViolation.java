// Stand-in for the host program's API: an entry of the list of licence violations a feature's check fills.
package com.zentaria.util.license;

public interface LicenseViolation extends LicenseEntry {
}
