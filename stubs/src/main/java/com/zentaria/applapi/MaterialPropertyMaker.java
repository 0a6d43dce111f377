// Stand-in for the host program's API: a part a feature hands on as a material property maker; each kind of part
// declares its own hooks.
package com.zentaria.applapi;

public interface MaterialPropertyMaker {
}
