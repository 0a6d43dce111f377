// Stand-in for the host program's API: a part a feature hands on as a load (or material) maker; each kind of part
// declares its own hooks.
package com.zentaria.applapi;

public interface LoadMaker {
}
