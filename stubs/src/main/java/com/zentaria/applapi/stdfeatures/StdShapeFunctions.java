// Stand-in for the host program's API: the standard shape functions a field variable can use.
package com.zentaria.applapi.stdfeatures;

public class StdShapeFunctions {
	/** A shape constant in the out-of-plane direction. */
	public static class OutOfPlaneShape {
		public final int dim;

		public OutOfPlaneShape(int dim) {
			this.dim = dim;
		}
	}

	/** A shape on the destination side of a pair. */
	public static class DestinationShape {
		public final int dim;

		public DestinationShape(int dim) {
			this.dim = dim;
		}
	}

	/** A shape on the domains of the given dimension. */
	public static class DomainShape {
		public final int dim;

		public DomainShape(int dim) {
			this.dim = dim;
		}
	}
}
