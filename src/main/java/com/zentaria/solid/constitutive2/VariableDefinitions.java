/*
 * Defines hidden displacement-component variables for a solid feature, but only in planar 2D
 * plane-stress models. A feature with an empty selection gets no variables, and neither does any
 * other kind of model. addEquations contributes nothing.
 */
package com.zentaria.solid.constitutive2;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.FeatureContributor;
import com.zentaria.applapi.variables.VariableDef;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.SolidDomainDB;

public class VariableDefinitions
  implements FeatureContributor
{
public VariableDefinitions()
{
}

public void addEquations(Appl2Model model, ApplMode applMode, PhysicsFeature feature)
{
}

public void addVariables(Appl2Model model, ApplMode applMode, PhysicsFeature feature)
{
	if(feature.selection().isEmpty()) {
		return;
	}
	if(com.zentaria.solid.util.SolidFormulationUtil.isPlanarTwoDimensional(applMode) && com.zentaria.solid.util.SolidFormulationUtil.isPlaneStressModel(applMode)) {
		SolidDomainDB.Var variable = SolidDomainDB.Var.auxiliaryField;
		IPhysicalQuantity quantity = variable.id();
		// When isPiezoOrSolidStrainActive holds, components 0, 1 and 2 are each defined; otherwise
		// only component 2 is.
		if(com.zentaria.solid.util.SolidFormulationUtil.isPiezoOrSolidStrainActive(feature))
		{
			// One hidden variable per component
			for(int component = 0; component < 3; component++) {
				VariableDef componentDef = com.zentaria.solid.util.SolidFormulationUtil.createDisplacementVariable(model, applMode, feature, component);
				// Each definition is resolved to fetch its info. The info gets the auxiliaryField
				// description and id, is announced, is kept out of plots and is hidden before the
				// variable is defined on the feature's selection.
				VariableInfo info = model.variableInfo(model.resolve(componentDef.definition())).description(quantity.descr()).announce(true).id(quantity);
				boolean showInPlot = false;
				info = info.doPlot(showInPlot).setHide(true);
				model.defineVariable(componentDef, feature.selection(), info);
			}

		} else
		{
			VariableDef componentDef = com.zentaria.solid.util.SolidFormulationUtil.createDisplacementVariable(model, applMode, feature, 2);
			VariableInfo info = model.variableInfo(model.resolve(componentDef.definition())).description(quantity.descr()).announce(true).id(quantity);
			boolean showInPlot = false;
			info = info.doPlot(showInPlot).setHide(true);
			model.defineVariable(componentDef, feature.selection(), info);
		}
	}
}
}
