/*
 * Defines the parameters of a concrete failure criterion chosen from three: Bresler-Pister,
 * Willam-Warnke and Ottosen. defineOptions, setOptionChoices and setDefaults build one
 * ConcreteCriterion option with these three choices, with Bresler-Pister as the default.
 * defineDependencies maps each choice to the variables it needs, and defineVariables defines the
 * same sets for whichever criterion is active. Bresler-Pister and Willam-Warnke share the
 * strengths sigmaut, sigmauc and sigmabc, while Ottosen uses sigmauc plus four constants.
 * getVariableDescriptors lists all seven inputs.
 */
package com.zentaria.solid.materialmakers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.MaterialMaker;
import com.zentaria.applapi.MaterialOptionMaker;
import com.zentaria.applapi.MaterialOptions;
import com.zentaria.applapi.MaterialPropertySource;
import com.zentaria.applapi.util.DescriptorFactory;
import com.zentaria.applapi.util.PropertyDescriptor;
import com.zentaria.applapi.util.VariablePropertyDescriptor;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;

public class ConcreteCriterionMaterialMaker implements MaterialMaker, MaterialOptionMaker, MaterialPropertySource {
	public void defineVariables(Appl2Model model, ApplContext context, PhysicsFeature feature) {
		VariableInfo info = model.variableInfo().group(SolidDB.Res.MaterialProperties.name());
		// The first two criteria are tested together because they need identical inputs; if none
		// of the three is active, no property is defined.
		if ((feature.isActive(SolidDB.Res.BreslerPister.name()))
				|| (feature.isActive(SolidDB.Res.WillamWarnke.name()))) {
			model.defineProperty(DescriptorFactory.forVariable(feature, SolidDB.Var.sigmaut), feature, info);
			model.defineProperty(DescriptorFactory.forVariable(feature, SolidDB.Var.sigmauc), feature, info);
			model.defineProperty(DescriptorFactory.forVariable(feature, SolidDB.Var.sigmabc), feature, info);
		} else if (feature.isActive(SolidDB.Res.Ottosen.name())) {
			model.defineProperty(DescriptorFactory.forVariable(feature, SolidDB.Var.sigmauc), feature, info);
			model.defineProperty(DescriptorFactory.forVariable(feature, SolidDB.Var.aOttosen), feature, info);
			model.defineProperty(DescriptorFactory.forVariable(feature, SolidDB.Var.bOttosen), feature, info);
			model.defineProperty(DescriptorFactory.forVariable(feature, SolidDB.Var.k1Ottosen), feature, info);
			model.defineProperty(DescriptorFactory.forVariable(feature, SolidDB.Var.k2Ottosen), feature, info);
		}
	}

	public PropertyDescriptor[] getVariableDescriptors() {
		// The three strengths sit under the shared YieldStressParameters resource, while the four
		// Ottosen constants below are under the Ottosen resource.
		VariablePropertyDescriptor sigmaut = new VariablePropertyDescriptor(SolidDB.Var.sigmaut, SolidDB.Res.YieldStressParameters, new String[][] { { "" } });
		VariablePropertyDescriptor sigmauc = new VariablePropertyDescriptor(SolidDB.Var.sigmauc, SolidDB.Res.YieldStressParameters, new String[][] { { "" } });
		VariablePropertyDescriptor sigmabc = new VariablePropertyDescriptor(SolidDB.Var.sigmabc, SolidDB.Res.YieldStressParameters, new String[][] { { "" } });
		VariablePropertyDescriptor aOttosen = new VariablePropertyDescriptor(SolidDB.Var.aOttosen, SolidDB.Res.Ottosen, new String[][] { { "" } });
		VariablePropertyDescriptor bOttosen = new VariablePropertyDescriptor(SolidDB.Var.bOttosen, SolidDB.Res.Ottosen, new String[][] { { "" } });
		VariablePropertyDescriptor k1Ottosen = new VariablePropertyDescriptor(SolidDB.Var.k1Ottosen, SolidDB.Res.Ottosen, new String[][] { { "" } });
		VariablePropertyDescriptor k2Ottosen = new VariablePropertyDescriptor(SolidDB.Var.k2Ottosen, SolidDB.Res.Ottosen, new String[][] { { "" } });

		return new PropertyDescriptor[] { sigmaut, sigmauc, sigmabc, aOttosen, bOttosen, k1Ottosen, k2Ottosen };
	}

	public void defineOptions(MaterialOptions options, ApplContext context) {
		// Each option takes its criterion's name as key, is nested under ConcreteCriterion and
		// holds itself as its only entry; these keys are the ones setOptionVariables uses.
		options.addOption(SolidDB.Res.BreslerPister.name(), SolidDB.Res.ConcreteCriterion.name(),
				new String[] { SolidDB.Res.BreslerPister.name() }, false);
		options.addOption(SolidDB.Res.WillamWarnke.name(), SolidDB.Res.ConcreteCriterion.name(),
				new String[] { SolidDB.Res.WillamWarnke.name() }, false);
		options.addOption(SolidDB.Res.Ottosen.name(), SolidDB.Res.ConcreteCriterion.name(),
				new String[] { SolidDB.Res.Ottosen.name() }, false);
	}

	public void setDefaults(MaterialOptions options, ApplContext context) {
		// Bresler-Pister is the default, which is also the first entry of the choice list.
		options.setDefault(SolidDB.Res.ConcreteCriterion.name(), SolidDB.Res.BreslerPister.name());
	}

	public void defineDependencies(MaterialOptions options, ApplContext context) {
		// These lists are written apart from the branches in defineVariables, so a variable added
		// to a criterion must go in both places to be shown and defined.
		options.setOptionVariables(SolidDB.Res.BreslerPister.name(), new String[] { SolidDB.Var.sigmaut.name(),
				SolidDB.Var.sigmauc.name(), SolidDB.Var.sigmabc.name() });

		options.setOptionVariables(SolidDB.Res.WillamWarnke.name(), new String[] { SolidDB.Var.sigmaut.name(),
				SolidDB.Var.sigmauc.name(), SolidDB.Var.sigmabc.name() });

		// Ottosen omits sigmaut and sigmabc and adds the a, b, k1 and k2 constants.
		options.setOptionVariables(SolidDB.Res.Ottosen.name(),
				new String[] { SolidDB.Var.sigmauc.name(), SolidDB.Var.aOttosen.name(),
						SolidDB.Var.bOttosen.name(), SolidDB.Var.k1Ottosen.name(), SolidDB.Var.k2Ottosen.name() });

	}

	public void setDescriptions(MaterialOptions options, ApplContext context) {
		// Only the parent criterion option gets a description; the per-criterion text comes
		// through the choice list.
		options.setDescription(SolidDB.Res.ConcreteCriterion.name(), SolidDB.Res.ConcreteCriterion.descr());
	}

	public void setOptionChoices(MaterialOptions options, ApplContext context) {
		// Row 0 holds the stored values and row 1 their display text, matched by index, so both
		// rows must keep the same order.
		String[][] choices = { { SolidDB.Res.BreslerPister.name(), SolidDB.Res.WillamWarnke.name(),
				SolidDB.Res.Ottosen.name() },

				{ SolidDB.Res.BreslerPister.descr(),

						SolidDB.Res.WillamWarnke.descr(), SolidDB.Res.Ottosen.descr() } };
		options.setChoices(SolidDB.Res.ConcreteCriterion.name(), choices);
	}
}
