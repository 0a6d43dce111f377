// Stand-in for the host program's API: a handler a feature loads onto its node (a parameter-change handler, a hook).
package com.zentaria.applapi.loads;

public interface FeatureLoad {
}
