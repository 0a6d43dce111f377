// Stand-in for the host program's API: expressions of a beam interface.
package com.zentaria.applapi.variables;

import com.zentaria.applapi.Appl2Model;

public class BeamExpressions {
	/** The axial strain: the derivative of the axial displacement along the beam's tangent. */
	public static h axialStrain(Appl2Model model) {
		return model.b(model.getScopePrefix() + "Tl");
	}
}
