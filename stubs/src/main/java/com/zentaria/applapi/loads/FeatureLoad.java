// Stand-in for the host program's API: a load or handler a feature attaches to its feature node.
package com.zentaria.applapi.loads;

public interface FeatureLoad {
}
