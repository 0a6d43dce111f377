// Stand-in for the host program's API: the shapes a registry entry gives its variable.
package com.zentaria.applapi.variables;

public class VariableSize {
	public static final int[] SCALAR = k.SCALAR, VECTOR = k.VECTOR, MATRIX = k.MATRIX;
}
