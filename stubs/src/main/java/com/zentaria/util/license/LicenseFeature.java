// Stand-in for the host program's API: an entry of a licence list a feature fills.
package com.zentaria.util.license;

public interface LicenseFeature {
}
