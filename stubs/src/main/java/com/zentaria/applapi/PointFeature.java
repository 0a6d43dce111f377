// Stand-in for the host program's API: one of the names of the part that defines variables (see l).
package com.zentaria.applapi;

public interface PointFeature extends l {
}
