/*
 * Declares the inputs and property tree for an elastoplastic material model and registers the
 * matching inputs on a physics feature. The define* methods fill a PropertyDefinition:
 * descriptions, defaults, the inputs that each option requires, parent/child dependencies between
 * options, and the choice lists for each selector. getDefinitions supplies the input definitions
 * that applyProperties later looks up through InputDefinitionUtil. applyProperties adds the
 * sigmags input to the material-properties group, then adds at most one hardening input depending
 * on which option is active.
 */
package com.zentaria.solid.materialmakers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.DefinitionProvider;
import com.zentaria.applapi.PropertyDefinition;
import com.zentaria.applapi.PropertyProvider;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.util.InputDefinition;
import com.zentaria.applapi.util.InputDefinitionUtil;
import com.zentaria.applapi.util.OptionInputDefinition;
import com.zentaria.applapi.variables.VariableDB.ApiRes;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB.Res;
import com.zentaria.solid.util.SolidDB.Var;

public class ElastoplasticMaterialMaker implements VariableMaker, DefinitionProvider, PropertyProvider {

	@Override
	public void defineDescriptions(final PropertyDefinition prop, final ApplContext context) {
		// Each setDescription pairs a node name with its display text, so the same Res constant
		// supplies both the key and the text.
		prop.setDescription(Res.HardeningModel.name(), Res.HardeningModel.descr());
		// The yield-function text is joined to the symbol of Var.yieldFunction with "#" as the
		// separator.
		prop.setDescription(Res.YieldFunction.name(), Res.YieldFunction.descr() + "#" + Var.yieldFunction.symbol());
		prop.setDescription(Res.IsotropicHardening.name(), Res.IsotropicHardening.descr());
		prop.setDescription(Res.FlowPotential.name(), Res.FlowPotential.descr());
		prop.setDescription(Res.AssociatedFlowRule.name(), Res.AssociatedFlowRule.descr());
		prop.setDescription(Res.MisesFlowRule.name(), Res.MisesFlowRule.descr());
		// The three variable descriptions cover exactly the inputs used by the user-defined yield
		// function, hardening function and flow potential options set in defineVariables.
		prop.addVariableDescription(Var.sigmagf);
		prop.addVariableDescription(Var.sigmagh);
		prop.addVariableDescription(Var.Qplast);
	}

	@Override
	public void defineDefaults(final PropertyDefinition prop, final ApplContext context) {
		// Out of the box the model uses isotropic hardening with tangent data, a mises yield
		// function and an associated flow rule.
		prop.setDefault(Res.HardeningModel.name(), Res.Isotropic.name());
		prop.setDefault(Res.YieldFunction.name(), Var.mises.name());
		prop.setDefault(Res.IsotropicHardening.name(), Res.UseTangentData.name());
		prop.setDefault(Res.FlowPotential.name(), Res.AssociatedFlowRule.name());
	}

	@Override
	public void defineVariables(final PropertyDefinition def, final ApplContext context) {
		// Each setInputs maps an option name to the variables the user must supply when that
		// option is chosen; an empty array means the option needs no extra input.
		def.setInputs(Res.Kinematic.name(), new String[] { Var.Ek.name() });
		def.setInputs(Res.PerfectlyPlastic.name(), new String[] {});

		// The UserDefined key comes from ApiRes, not Res, and is the same key used for the
		// yield-function choice.
		def.setInputs(ApiRes.UserDefined.name(), new String[] { Var.sigmagf.name() });

		def.setInputs(Res.UseTangentData.name(), new String[] { Var.Et.name() });
		def.setInputs(Res.UseHardeningFunctionData.name(), new String[] { Var.sigmagh.name() });
		def.setInputs(Var.mises.name(), new String[] {});
		def.setInputs(Var.tresca.name(), new String[] {});
		def.setInputs(Res.UserDefinedPotential.name(), new String[] { Var.Qplast.name() });
	}

	@Override
	public void defineNodes(final PropertyDefinition prop, final ApplContext context) {
		// Each addDependency makes the first node visible only when the second node holds one of
		// the listed values. For example, IsotropicHardening shows only when HardeningModel is
		// Isotropic.
		prop.addDependency(Res.IsotropicHardening.name(), Res.HardeningModel.name(), new String[] { Res.Isotropic.name() }, false);
		prop.addDependency(Res.Kinematic.name(), Res.HardeningModel.name(), new String[] { Res.Kinematic.name() }, false);
		prop.addDependency(Res.PerfectlyPlastic.name(), Res.HardeningModel.name(), new String[] { Res.PerfectlyPlastic.name() }, false);

		// These form a second level under IsotropicHardening, so tangent data and
		// hardening-function data are shown only while isotropic hardening is itself shown.
		prop.addDependency(Res.UseTangentData.name(), Res.IsotropicHardening.name(), new String[] { Res.UseTangentData.name() }, false);
		prop.addDependency(Res.UseHardeningFunctionData.name(), Res.IsotropicHardening.name(), new String[] { Res.UseHardeningFunctionData.name() }, false);

		prop.addDependency(ApiRes.UserDefined.name(), Res.YieldFunction.name(), new String[] { ApiRes.UserDefined.name() }, false);
		prop.addDependency(Var.mises.name(), Res.YieldFunction.name(), new String[] { Var.mises.name() }, false);
		prop.addDependency(Var.tresca.name(), Res.YieldFunction.name(), new String[] { Var.tresca.name() }, false);

		// The flow-potential selector appears only when the yield function is UserDefined. With
		// mises or tresca its three choices stay hidden.
		prop.addDependency(Res.FlowPotential.name(), Res.YieldFunction.name(), new String[] { ApiRes.UserDefined.name() }, false);
		prop.addDependency(Res.AssociatedFlowRule.name(), Res.FlowPotential.name(), new String[] { Res.AssociatedFlowRule.name() }, false);
		prop.addDependency(Res.MisesFlowRule.name(), Res.FlowPotential.name(), new String[] { Res.MisesFlowRule.name() }, false);
		prop.addDependency(Res.UserDefinedPotential.name(), Res.FlowPotential.name(), new String[] { Res.UserDefinedPotential.name() }, false);
	}

	@Override
	public void defineChoiceLists(final PropertyDefinition prop, final ApplContext context) {
		// Each choice array has two rows: the first holds the stored names and the second the
		// display text, with matching positions.
		prop.setChoices(Res.HardeningModel.name(),
				new String[][] { { Res.Isotropic.name(), Res.Kinematic.name(), Res.PerfectlyPlastic.name() },
						{ Res.Isotropic.descr(), Res.Kinematic.descr(), Res.PerfectlyPlastic.descr() } });

		prop.setChoices(Res.YieldFunction.name(),
				new String[][] { { Var.mises.name(), Var.tresca.name(), ApiRes.UserDefined.name() }, { Var.mises.descr(), Var.tresca.descr(), ApiRes.UserDefined.descr() } });

		prop.setChoices(Res.IsotropicHardening.name(), new String[][] { { Res.UseTangentData.name(), Res.UseHardeningFunctionData.name() }, { Res.UseTangentData.descr(), Res.UseHardeningFunctionData.descr() } });
		prop.setChoices(Res.FlowPotential.name(),
				new String[][] { { Res.AssociatedFlowRule.name(), Res.MisesFlowRule.name(), Res.UserDefinedPotential.name() },
						{ Res.AssociatedFlowRule.descr(), Res.MisesFlowRule.descr(), Res.UserDefinedPotential.descr() } });
	}

	@Override
	public InputDefinition[] getDefinitions() {
		// All three option inputs are tied to ElastoplasticModel and share the same one-cell table
		// holding "0".
		final OptionInputDefinition sig_gs = new OptionInputDefinition(Var.sigmags, Res.ElastoplasticModel, new String[][] { { "0" } });
		final OptionInputDefinition Et = new OptionInputDefinition(Var.Et, Res.ElastoplasticModel, new String[][] { { "0" } });
		final OptionInputDefinition Ek = new OptionInputDefinition(Var.Ek, Res.ElastoplasticModel, new String[][] { { "0" } });
		return new InputDefinition[] { sig_gs, Et, Ek };
	}

	@Override
	public void applyProperties(final Appl2Model model, final ApplContext context, final PhysicsFeature feat) {
		// All inputs go into the MaterialProperties group, the same group name the isotropic maker
		// uses.
		final VariableInfo vi_grp_ = model.variableInfo().group(Res.MaterialProperties.name());
		final InputDefinition expr = InputDefinitionUtil.getDefinition(feat, Var.sigmags);
		model.addInput(expr, feat, vi_grp_);
		// Only one of Et and Ek is added. If UseTangentData is active, Ek is skipped even when
		// Kinematic is also active. Hardening-function data and perfectly plastic add nothing
		// beyond sigmags.
		if (feat.isActive(Res.UseTangentData.name())) {
			final InputDefinition expr_Et = InputDefinitionUtil.getDefinition(feat, Var.Et);
			model.addInput(expr_Et, feat, vi_grp_);
		} else if (feat.isActive(Res.Kinematic.name())) {
			final InputDefinition expr_Ek = InputDefinitionUtil.getDefinition(feat, Var.Ek);
			model.addInput(expr_Ek, feat, vi_grp_);
		}
	}

}
