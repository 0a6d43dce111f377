// Stand-in for the host program's API: an extra part of a feature (a converter, ...); each kind declares its hooks.
package com.zentaria.applapi.extras;

public interface FeatureExtra {
}
