// Stand-in for the host program's API: the part every physics feature has (its selection and coordinate system); the
// stand-in's features have them already.
package com.zentaria.applapi.makers;

import com.zentaria.applapi.PhysicsMaker;

public class CommonPhysicsMaker implements PhysicsMaker {
}
