// Stand-in for the host program's API: what a feature tells the host about a field's discretization: the
// parameter that holds its level, how a level resolves to a shape order, and the level's default.
package com.zentaria.model.applapi;

public interface IDiscretizationInfo {
	String getParameterName();

	int getShapeOrder(String value);

	String getDefaultValue();
}
