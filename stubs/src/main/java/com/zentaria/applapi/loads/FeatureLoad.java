// Stand-in for the host program's API: a load or handler a feature attaches to its node (a parameter-change handler, a hook).
package com.zentaria.applapi.loads;

public interface FeatureLoad {
}
