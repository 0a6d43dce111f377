// Stand-in for the host program's API: one of the names of a material maker (see MaterialMaker): a part that says
// which material properties a feature needs.
package com.zentaria.applapi;

public interface MaterialRequirement {
}
