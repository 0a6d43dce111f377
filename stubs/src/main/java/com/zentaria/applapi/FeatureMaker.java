// Stand-in for the host program's API: a part a feature hands on (settings, inputs, contributions); each kind of
// part declares its own hooks.
package com.zentaria.applapi;

public interface FeatureMaker {
}
