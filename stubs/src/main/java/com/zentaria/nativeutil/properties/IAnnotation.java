// Stand-in for the host program's API: an annotation of a settings field: the level it is shown at.
package com.zentaria.nativeutil.properties;

public interface IAnnotation {
	enum AdvancedType {
		BASIC, ADVANCED
	}
}
