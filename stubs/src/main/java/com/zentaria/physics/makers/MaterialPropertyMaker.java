// Stand-in for the host program's API: the maker of a variable that comes from a material property: it declares where
// the value comes from and defines the variable as the material's property, or as the feature's own input.
package com.zentaria.physics.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.FeatureDefinition;
import com.zentaria.applapi.PropertyBuilder;
import com.zentaria.applapi.SubMode;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.variables.TensorExpr;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class MaterialPropertyMaker implements SubMode, FeatureDefinition, VariableMaker, com.zentaria.applapi.FeatureMaker {
	private final String matName, group;
	private final VariableDataBase variable;

	public MaterialPropertyMaker(String matName, String group, boolean required, VariableDataBase variable) {
		this.matName = matName;
		this.group = group;
		this.variable = variable;
	}

	@Override
	public void defineVariables(PropertyBuilder settings, ApplContext app) {
		if (matName != null) settings.a(matName, PropertyBuilder.FROM_MATERIAL);
	}

	@Override
	public void applyPlot(Appl2Model model, ApplContext app, PhysicsFeature f) {
		if (variable == null) return;
		if (!f.getString(matName).equals(PropertyBuilder.FROM_MATERIAL)) model.a(variable, f, new Appl2Model.VarAssign[0]);
		else model.a(variable, new TensorExpr("mat1." + group + "." + variable.name()), f.selection(), new Appl2Model.VarAssign[0]);
	}

	/** The maker of the material properties the feature's other makers read (none of its own). */
	public MaterialPropertyMaker(boolean required) {
		this(null, null, required, null);
	}
}
