// Stand-in for the host program's API: an item of a scaling-system licence list (see ScalingSysLicenses).
package com.zentaria.util.license;

public interface ScalingSysLicense {
}
