// Stand-in for the host program's API: a part of a feature that reacts to its settings (a parameter-change handler).
package com.zentaria.applapi.handlers;

public interface FeatureHandler {
}
