// Stand-in for the host program's API: annotations of settings fields in the user interface.
package com.zentaria.nativeutil.properties;

public class PropAnnotationInfo {
	public static class EditFieldInfo {
		public enum VectorComps {
			SPATIAL, PAIRED, b, GROUPED
		}

		public enum ExtraBindingType {
			RESOURCE
		}

		public enum MatrixSymmetry {
			SYMMETRIC
		}
	}
}
