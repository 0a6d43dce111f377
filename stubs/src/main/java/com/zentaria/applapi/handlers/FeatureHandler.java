// Stand-in for the host program's API: a part of a feature that reacts to its settings (a parameter-change handler);
// one of the names of a hook on a feature (see hooks.Hook).
package com.zentaria.applapi.handlers;

public interface FeatureHandler extends com.zentaria.applapi.hooks.Hook {
}
