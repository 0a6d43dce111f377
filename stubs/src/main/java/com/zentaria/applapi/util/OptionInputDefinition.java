// Stand-in for the host program's API: an input of a feature that is offered only with one option.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;

public class OptionInputDefinition extends InputDefinition {
	public OptionInputDefinition(VariableDataBase variable, ResourceDataBase option) {
		super(variable);
	}

	/** With the value the input takes until it is given (its default). */
	public OptionInputDefinition(VariableDataBase variable, ResourceDataBase option, String[][] defaultValue) {
		super(variable);
	}
}
