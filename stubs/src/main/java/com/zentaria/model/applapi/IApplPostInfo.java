// Stand-in for the host program's API: post-processing information a physics interface offers.
package com.zentaria.model.applapi;

public interface IApplPostInfo {
	/** Principal values: the names they go under and the vectors they are built from. */
	class Principal {
		public final String[] names;
		public final String[][] tensor;

		public Principal(String[] names, String[][] tensor) {
			this.names = names;
			this.tensor = tensor;
		}
	}
}
