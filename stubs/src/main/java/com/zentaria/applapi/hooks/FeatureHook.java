// Stand-in for the host program's API: a hook on a feature (see Hook).
package com.zentaria.applapi.hooks;

public interface FeatureHook extends Hook {
}
