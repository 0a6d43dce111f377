// Stand-in for the host program's API: supplies the values (and their descriptions) a choice setting may take, which can
// depend on the settings of the feature and its containers.
package com.zentaria.model.applapi;

import com.zentaria.model.internal.ParameterContainer;

public interface IValidValueProvider extends Cloneable {
	String[] getValidValues(ParameterContainer pc);

	String[] getValidValueDescrs(ParameterContainer pc);

	IValidValueProvider clone();
}
