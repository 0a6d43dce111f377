// Stand-in for the host program's API: a part that defines a feature's properties (a sub-feature definition).
package com.zentaria.applapi;

public interface PropertyDefinition {
}
