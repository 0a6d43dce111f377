// Stand-in for the host program's API: all index tuples of a shape, in order (the last index runs fastest).
package com.zentaria.util.classes;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class IndexTupleRange implements Iterable<int[]> {
	private final int[] shape;

	public IndexTupleRange(int[] shape) {
		this.shape = shape.clone();
	}

	@Override
	public Iterator<int[]> iterator() {
		return new Iterator<int[]>() {
			private final int[] next = new int[shape.length];
			private boolean more = shape.length > 0;

			public boolean hasNext() {
				return more;
			}

			public int[] next() {
				if (!more) throw new NoSuchElementException();
				int[] r = next.clone();
				int d = shape.length - 1;
				while (d >= 0 && ++next[d] == shape[d]) next[d--] = 0;
				more = d >= 0;
				return r;
			}
		};
	}
}
