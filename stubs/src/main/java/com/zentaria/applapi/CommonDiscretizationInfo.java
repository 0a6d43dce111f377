// Stand-in for the host program's API: the discretization levels a field can be given.
package com.zentaria.applapi;

public class CommonDiscretizationInfo {
	/** A level is a shape order; DEFAULT (0) follows the interface's own order. key and value both give it. */
	public enum Levels {
		DEFAULT(0), LINEAR(1), QUADRATIC(2), CUBIC(3);

		private final int order;

		Levels(int order) {
			this.order = order;
		}

		public int key() {
			return order;
		}

		public int value() {
			return order;
		}
	}
}
