// Stand-in for the host program's API: all index tuples of a shape, under an obfuscated name (see IndexTupleRange).
package com.zentaria.util.classes;

public class s extends IndexTupleRange {
	public s(int[] shape) {
		super(shape);
	}
}
