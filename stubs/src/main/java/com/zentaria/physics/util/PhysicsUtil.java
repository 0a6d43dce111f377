// Stand-in for the host program's API: static helpers of physics features.
package com.zentaria.physics.util;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class PhysicsUtil {
	/** The feature's material property of that name: the material's when its source (name_mat) is the material, else the value given. */
	public static h materialProperty(Appl2Model model, String name, PhysicsFeature f, VariableInfo info) {
		return model.materialParam(name, f, info);
	}

	/** Whether the feature is switched off in the study step. */
	public static boolean isDisabled(PhysicsFeature f, StudyFeature step) {
		return !f.isActive();
	}

	/**
	 * The tensor of the feature's coordinate system in the model's: the stand-in's systems have the global axes, so
	 * the entries stay, and indices in the system's numbered axes go to the material frame's.
	 */
	public static h transform(k tensor, PhysicsFeature f) {
		h t = CoordinateTransforms.toLocal(tensor, f);
		com.zentaria.applapi.util.ap[] spaces = t.spaces();
		for (int d = 0; d < spaces.length; d++)
			if (spaces[d].getCoordNames()[0].equals("1")) spaces[d] = f.getApplmode().getApp().getSDim(com.zentaria.model.internal.FrameType.material);
		t.setSDims(spaces);
		return t;
	}

	public static h transformInput(k tensor, PhysicsFeature f) {
		return CoordinateTransforms.toLocal(tensor, f);
	}

	/** Whether the interface's losses heat the model: its property HeatSource is switched on. */
	public static boolean isHeatingEnabled(Appl2Model model) {
		return !model.getPhysics().prop("HeatSource").getString("HeatSource").equals("0");
	}

	/** The matrix as a tensor expression of the feature (the same entries). */
	public static h toExpression(k matrix, PhysicsFeature f) {
		return h.of(matrix);
	}

	/** Whether the study step is in the frequency domain (frequency and eigenfrequency steps). */
	public static boolean isFrequencyDomain(Appl2Model model) {
		return model.a(new com.zentaria.model.analysis.AnalysisID[] {com.zentaria.model.analysis.ComAnalysisID.Frequency, com.zentaria.model.analysis.ComAnalysisID.Eigenfrequency});
	}

	/** Defines the material property the description names. */
	public static h defineVariable(Appl2Model model, com.zentaria.applapi.util.PropertyDescriptor property, PhysicsFeature f, VariableInfo info) {
		return model.defineProperty(property, f, info);
	}
}
