// Stand-in for the host program's API: one of the names of a space (see ap); implemented by the frame spaces.
package com.zentaria.applapi.util;

public interface Coordinate {
}
