// Stand-in for the host program's API: options of a variable definition: its information and its naming.
package com.zentaria.applapi;

import com.zentaria.model.applapi.VariableInfo;

public class DefinitionOptions extends VariableInfo {
	private final Appl2Model model;

	public DefinitionOptions(Appl2Model model) {
		this.model = model;
	}

	/** Naming in the interface's scope, tagged with a coordinate system. */
	public VarNaming coordinateSystem(String coordsys) {
		return new ModelVarNaming(model).tag(coordsys);
	}
}
