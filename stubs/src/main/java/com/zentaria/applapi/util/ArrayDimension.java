// Stand-in for the host program's API: one of the names of a space (see ap): the index range of an array.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.SDimType;

public class ArrayDimension extends Dimension {
	protected ArrayDimension(String[] coords, SDimType type) {
		super(coords, type);
	}
}
