/*
 * Defines the density property rho in the MaterialProperties group and advertises it through a
 * single descriptor keyed on the density physical quantity.
 */
package com.zentaria.solid.materialmakers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.MaterialMaker;
import com.zentaria.applapi.MaterialPropertySource;
import com.zentaria.applapi.util.DescriptorFactory;
import com.zentaria.applapi.util.PropertyDescriptor;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;

public class DensityMaterialMaker implements MaterialMaker, MaterialPropertySource {
	public void defineVariables(Appl2Model model, ApplContext context, PhysicsFeature feature) {
		model.defineProperty(DescriptorFactory.forVariable(feature, SolidDB.Var.rho), feature,
				model.variableInfo().group(SolidDB.Res.MaterialProperties.name()));
	}

	public PropertyDescriptor[] getVariableDescriptors() {
		// A plain PropertyDescriptor built from the quantity ID is used, not a variable
		// descriptor, and it carries an empty resource array.
		PropertyDescriptor density = new PropertyDescriptor(PhysicalQuantityID.DENSITY, new ResourceDataBase[0]);
		return new PropertyDescriptor[] { density };
	}
}
