// Stand-in for the host program's API: an annotation of a settings field: the level it is shown at.
package com.zentaria.nativeutil.properties;

public interface IAnnotation {
	enum AdvancedType {
		BASIC, ADVANCED
	}

	/** The kind of widget a setting is edited with (c: a check box). */
	enum WidgetType {
		a, b, c
	}
}
