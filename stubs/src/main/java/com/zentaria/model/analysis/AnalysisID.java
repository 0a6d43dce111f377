// Stand-in for the host program's API: a study (analysis) kind.
package com.zentaria.model.analysis;

public interface AnalysisID {
	String name();
}
