// Stand-in for the host program's API: a study step.
package com.zentaria.model.internal;

import com.zentaria.model.analysis.AnalysisID;

public class StudyFeature extends PropFeature {
	private final AnalysisID kind;

	public StudyFeature(String tag, AnalysisID kind) {
		super(tag, null, new LocalSelection("all", 0));
		this.kind = kind;
	}

	public AnalysisID getAnalysisID() {
		return kind;
	}

	/** The step's operation; its properties are this step's parameters. */
	public Object getOperation() {
		return new com.zentaria.model.analysis.IAnalysisOperation() {
			public AnalysisID getAnalysisID() {
				return kind;
			}

			public com.zentaria.model.internal.ParameterContainer getPropSet() {
				return StudyFeature.this;
			}
		};
	}
}
