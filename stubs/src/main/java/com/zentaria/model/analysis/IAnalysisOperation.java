// Stand-in for the host program's API: the operation of a study step: its kind and its properties.
package com.zentaria.model.analysis;

import com.zentaria.model.internal.ParameterContainer;

public interface IAnalysisOperation {
	AnalysisID getAnalysisID();

	ParameterContainer getPropSet();
}
