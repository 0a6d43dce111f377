// Stand-in for the host program's API: a part of a domain model (its material properties, its own definition).
package com.zentaria.applapi;

public interface SubMode {
}
