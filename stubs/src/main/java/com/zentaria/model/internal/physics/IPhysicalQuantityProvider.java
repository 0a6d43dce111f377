// Stand-in for the host program's API: what a plug-in implements to contribute quantities and material model groups.
package com.zentaria.model.internal.physics;

import com.zentaria.model.applapi.IMultiphysicsItem;
import com.zentaria.model.applapi.IVariableData;
import com.zentaria.model.internal.MaterialModelList;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.ModelEntity;

import java.util.List;

public interface IPhysicalQuantityProvider {
	enum TYPE {
		ALL, BUILT_IN, BUILDER
	}

	List<PhysicalConstant> createConstants();

	List<PhysicalQuantity> create(TYPE type);

	IVariableData getVariableData(Model model);

	void addMaterialModels(MaterialModelList models, TYPE type);

	String[][] getMMPropertyFor3XProperty(String name);

	IMultiphysicsItem createMultiphysicsInstance(ModelEntity model);
}
