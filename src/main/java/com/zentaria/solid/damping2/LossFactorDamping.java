/*
 * Registers an isotropic loss factor damping option: the settings methods offer it as a
 * DampingType choice, tie it to a license set, show it only when selected and give it a stack
 * holding eta_s. addVariables reads eta_s as a material property and defines the complex factor
 * Phasor_s = 1 + i*eta_s. It then passes that factor, with the "*" operator, to one target
 * variable chosen from modelName and the application mode. The modelName given to the constructor
 * is the only state and matters only in that choice.
 */
package com.zentaria.solid.damping2;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ComponentProperties;
import com.zentaria.applapi.PropertyDefaultProvider;
import com.zentaria.applapi.SettingsBuilder;
import com.zentaria.applapi.SettingsOperator;
import com.zentaria.applapi.VariableInfos;
import com.zentaria.applapi.VariableProvider;
import com.zentaria.applapi.util.Dimension;
import com.zentaria.applapi.util.ExpressionArrays;
import com.zentaria.applapi.util.FixedDimension;
import com.zentaria.applapi.util.MaterialPropertyRefs;
import com.zentaria.applapi.util.PropertyDefault;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.ExpressionWrapper;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.BitStiffOperations;
import com.zentaria.physics.util.PiezoDB;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.methods.StringArrays;

public class LossFactorDamping implements PropertyDefaultProvider, SettingsBuilder, VariableProvider {

	/**
	 * Compared with the PiezoDB z resource name and the HyperelasticModel name in addVariables to
	 * decide which variable receives the damping factor.
	 */
	private String modelName;

	public LossFactorDamping(String modelName) {
		this.modelName = modelName;
	}

	@Override
	public void buildStructure(SettingsOperator structOperator, ComponentProperties componentProperties) {
		// Makes the IsotropicLossFactor settings visible only when DampingType holds the
		// IsotropicLossFactor value.
		structOperator.addVisibilityRule(SolidDB.Res.IsotropicLossFactor.name(),
				SolidDB.Res.DampingType.name(),
				new String[] { SolidDB.Res.IsotropicLossFactor.name() }, false);
	}

	@Override
	public void buildDefaults(SettingsOperator basicOperator, ComponentProperties componentProperties) {
	}

	@Override
	public void buildStacks(SettingsOperator stackOperator, ComponentProperties componentProperties) {
		// The damping settings stack exposes a single input, the loss factor eta_s.
		stackOperator.addStack(SolidDB.Res.IsotropicLossFactor.name(),
				new String[] { SolidDB.Var.eta_s.name() });
	}

	@Override
	public void buildVariables(SettingsOperator variableOperator, ComponentProperties componentProperties) {

	}

	@Override
	public void buildProperties(SettingsOperator propOperator, ComponentProperties componentProperties) {
		// The IsotropicLossFactor choice of DampingType requires a structural, MEMS or acoustics
		// license.
		propOperator.addLicenseRequirement(SolidDB.Res.DampingType.name(),
				SolidDB.Res.IsotropicLossFactor.name(),
				new LicenseType[] { LicenseType.STRUCTURAL, LicenseType.MEMS,
						LicenseType.ACOUSTICS });
		propOperator.addOptions(SolidDB.Res.DampingType.name(),
				new ResourceDataBase[] { SolidDB.Res.IsotropicLossFactor });
	}

	@Override
	public void addVariables(Appl2Model appl2ModelOperator, ComponentProperties componentProperties,
			PhysicsFeature physicsFeature) {

		// When BitStiffOperations reports the model is not applicable, no variables are defined at
		// all, not even Phasor_s.
		if (BitStiffOperations.isApplicable(appl2ModelOperator) == false)
			return;

		VariableInfo solidGroupInfo = appl2ModelOperator.newVariableInfo().group(
				SolidDB.Res.MaterialProperties.name());

		// eta_s is read through the feature's material property reference and grouped under
		// MaterialProperties, so it appears with other material inputs.
		Expression eta = appl2ModelOperator.addMaterialProperty(
				MaterialPropertyRefs.create(physicsFeature, SolidDB.Var.eta_s),
				physicsFeature, solidGroupInfo);

		// Complex stiffness factor 1 + i*eta_s
		Expression Phasor = new Expression("1")
				.plus(new Expression("i").times(eta));

		// Phasor_s is defined as a COMPLEX variable on the feature's selection, and the returned
		// expression is what every branch below uses instead of the raw sum.
		Expression Phasor_s = appl2ModelOperator.defineVariable(SolidDB.Var.Phasor_s,
				Phasor,
				physicsFeature.selection(),
				new Appl2Model.VarAssign[] { Appl2Model.VarAssign.COMPLEX });

		// Builds a 6-component expression array, scales it by "0" and adds Phasor_s, giving a
		// six-entry form of the factor for the tensor-valued targets cE and D.
		Expression strain_s = ExpressionArrays.create(6,
				new Dimension[] { new FixedDimension(6) })
				.times("0")
				.plus(Phasor_s);

		// The feature's container's container is cast to PhysicsFeature; its active state for
		// PiezoDB F decides the piezo branch, and the cast throws if that grandparent has another
		// type.
		PhysicsFeature solidAplModeFP = (PhysicsFeature) physicsFeature
				.getContainer().getContainer();

		// The array holds a single name, so this is an exact match of modelName against the
		// PiezoDB z resource name.
		if (StringArrays.contains(new String[] { PiezoDB.Res.z
				.name() }, modelName)) {
			// With F active, cE receives strain_s directly; otherwise the same expression is first
			// wrapped in an ExpressionWrapper, and both keep the "*" operator.
			if (solidAplModeFP.isActive(PiezoDB.Res.F.name()))
				appl2ModelOperator
						.defineVariable(
								PiezoDB.Var.cE,
								strain_s,
								physicsFeature
										.selection(),
								solidGroupInfo.operator("*"));
			else
				appl2ModelOperator
						.defineVariable(
								PiezoDB.Var.cE,
								new ExpressionWrapper(
										strain_s),
								physicsFeature
										.selection(),
								solidGroupInfo.operator("*"));
		} else if (componentProperties.getModelApplMode()
				.getApplmodeID().equals("Beam")
				|| componentProperties.getModelApplMode()
						.getApplmodeID()
						.equals("Truss")) {
			// Beam and Truss interfaces damp Young's modulus E with the scalar Phasor_s, defined
			// as COMPLEX with the "*" operator and no group.
			VariableInfo matOutMatEPlusk = VariableInfos
					.withAssign(appl2ModelOperator.newVariableInfo(),
							new Appl2Model.VarAssign[] { Appl2Model.VarAssign.COMPLEX })
					.operator("*");

			appl2ModelOperator
					.defineVariable(SolidDB.Var.E, Phasor_s,
							physicsFeature
									.selection(),
							matOutMatEPlusk);
		} else {

			// Single-name array again, so this matches only the HyperelasticModel name.
			if (StringArrays.contains(
					new String[] { SolidDB.Res.HyperelasticModel.name() },
					modelName)) {
				// Hyperelastic damping applies Phasor_s to the energy variable Ws, listed in the
				// EnergyGroup rather than under material properties.
				VariableInfo sensorGroup = appl2ModelOperator
						.newVariableInfo()
						.group(SolidDB.Res.EnergyGroup.name());
				appl2ModelOperator
						.defineVariable(SolidDB.Var.Ws,
								Phasor_s,
								physicsFeature
										.selection(),
								sensorGroup
										.operator("*"));
			} else {
				// All remaining models apply the six-entry strain_s to D within the material
				// properties group.
				appl2ModelOperator
						.defineVariable(SolidDB.Var.D,
								strain_s,
								physicsFeature
										.selection(),
								solidGroupInfo
										.operator("*"));
			}
		}
	}

	@Override
	public PropertyDefault[] getPropertyDefaults() {
		// eta_s is declared as a property default with an empty resource list.
		return new PropertyDefault[] {
				new PropertyDefault(SolidDB.Var.eta_s, new ResourceDataBase[] {}) };
	}

}
