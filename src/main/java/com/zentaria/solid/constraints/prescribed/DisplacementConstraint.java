package com.zentaria.solid.constraints.prescribed;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.FeatureContributor;
import com.zentaria.applapi.PhysicsModule;
import com.zentaria.applapi.PropertyDefiner;
import com.zentaria.applapi.PropertyScheme;
import com.zentaria.applapi.util.ComponentDescriptionProvider;
import com.zentaria.applapi.variables.ExprVector;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.VectorBooleanSpec;
import com.zentaria.solid.util.SolidDB;

/**
 * The prescribed displacement: each component switched on in the Direction flags equals the
 * prescribed value U0, or, in general notation, H u = R. The parent feature declares the settings;
 * the sub-feature side (subFeature true) reads the same settings and adds the same constraint.
 */
public class DisplacementConstraint implements FeatureContributor, PhysicsModule, PropertyDefiner {
	private final boolean subFeature;

	public DisplacementConstraint(boolean subFeature) {
		this.subFeature = subFeature;
	}

	public void declareParameters(PropertyScheme scheme, ApplMode mode) {
		if (subFeature) return;
		scheme.addBooleanVector(SolidDB.Res.Direction.name(), new VectorBooleanSpec(3, SolidDB.Res.Direction.descr()))
				.setDescriptionProvider(new ComponentDescriptionProvider(mode, SolidDB.Res.Direction.descr()));
		scheme.addVariable(SolidDB.Var.U0);
		scheme.addDependentVariable(SolidDB.Var.U0.name(), SolidDB.Res.Direction.name(), new String[] {"1"}, true);
		scheme.addOption(SolidDB.Res.Notation.name(), SolidDB.Res.StandardNotation.name(), new String[] {SolidDB.Res.StandardNotation.name(), SolidDB.Res.GeneralNotation.name()}, false);
		scheme.addVariable(SolidDB.Var.H);
		scheme.addVariable(SolidDB.Var.R);
	}

	public void addEquations(Appl2Model model, ApplMode mode, PhysicsFeature feature) {
		k u = model.getField(PhysicalQuantityID.DISPLACEMENT, new String[0]);
		k constraint;
		if (feature.isActive(SolidDB.Res.GeneralNotation.name())) {
			constraint = model.getFeatureVariable(SolidDB.Var.H.name(), feature).matMul(u).minus(model.getFeatureVariable(SolidDB.Var.R.name(), feature));
		} else {
			String[] entries = u.minus(model.getFeatureVariable(SolidDB.Var.U0.name(), feature)).toStrings(new int[0]);
			// Components switched off in the flags (or past them) become 0.
			for (int i = 0; i < entries.length; i++)
				if (!feature.isActive(SolidDB.Var.U0.name(), i)) entries[i] = "0";
			constraint = new ExprVector(mode.getSDim(model.getGeometry()), null, entries);
		}
		model.addConstraint(constraint, feature.selection(), VariableInfo.constraint(u.getName(), feature));
	}
}
