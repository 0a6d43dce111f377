// Stand-in for the host program's API: the maker of a feature's default physics settings; the stand-in's interface
// has its defaults already, so it adds nothing.
package com.zentaria.applapi.util;

import com.zentaria.applapi.PhysicsMaker;

public class PhysicsDefaultsMaker implements PhysicsMaker {
}
