// Stand-in for the host program's API: the part that gives a feature the interface's default settings; the stand-in's
// features have them already.
package com.zentaria.applapi.util;

import com.zentaria.applapi.PhysicsMaker;

public class PhysicsDefaultsMaker implements PhysicsMaker {
}
