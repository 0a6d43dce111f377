// Stand-in for the host program's API: supplies the equations (LaTeX) shown for a settings section, from the feature's
// settings.
package com.zentaria.model.applapi;

import com.zentaria.model.internal.ParameterContainer;

public interface IApplEquationProvider {
	String[] getEquations(ParameterContainer container);
}
