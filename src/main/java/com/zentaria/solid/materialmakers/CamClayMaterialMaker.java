/*
 * Registers the material parameters of a Cam-Clay style soil model and builds its option panel.
 * defineVariables defines a pore fluid pressure variable from the feature's pressure quantity,
 * with plotting off. It then defines the kappaSwelling, lambdaComp and Nvoid properties, and
 * obtains M either as its own property or from the friction angle internalphi. The branch follows
 * the option that defineOptions creates under M's material name, and defineDependencies ties that
 * option to internalphi. getVariableDescriptors supplies a descriptor for each of these five
 * inputs.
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
import com.zentaria.applapi.variables.QuantityVariable;
import com.zentaria.applapi.variables.VariableExpression;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;

public class CamClayMaterialMaker implements MaterialMaker, MaterialOptionMaker, MaterialPropertySource {
	public void defineVariables(Appl2Model model, ApplContext context, PhysicsFeature feature) {
		// Groups the properties under MaterialProperties; pf does not use this, since it takes its
		// own variable info with plotting turned off.
		VariableInfo info = model.variableInfo().group(SolidDB.Res.MaterialProperties.name());

		VariableExpression pressure = model.propertyExpression(
				DescriptorFactory.forQuantity(feature, PhysicalQuantityID.PRESSURE, new String[0]), feature);
		model.defineVariable(SolidDB.Var.pf, pressure, feature.selection(), model.variableInfo().doPlot(false));
		model.defineProperty(DescriptorFactory.forVariable(feature, SolidDB.Var.kappaSwelling), feature, info);
		model.defineProperty(DescriptorFactory.forVariable(feature, SolidDB.Var.lambdaComp), feature, info);
		model.defineProperty(DescriptorFactory.forVariable(feature, SolidDB.Var.Nvoid), feature, info);

		// The test is on internalphi's material name, which is the key the option group is
		// registered under in defineOptions, so turning that option on switches M from an input to
		// a derived value.
		if (feature.isActive(SolidDB.Var.internalphi.matName())) {
			// phi is kept as an expression so the M formula can use it in both sine terms; for phi
			// = 30 degrees, sin is 0.5 and M = 3 / 2.5 = 1.2.
			VariableExpression phi = model.defineProperty(DescriptorFactory.forVariable(feature, SolidDB.Var.internalphi), feature,
					info);
			// M = 6 sin(phi) / (3 - sin(phi)), matched to the Mohr-Coulomb friction angle
			model.defineVariable(SolidDB.Var.M, phi.applyFunction("sin").timesValue("6").dividedBy(phi.applyFunction("sin").negate().plusValue("3")), feature.selection(),
					info);
		} else {
			// Without the option, M is read directly as a user-supplied property.
			model.defineProperty(DescriptorFactory.forVariable(feature, SolidDB.Var.M), feature, info);
		}
	}

	/**
	 * Five descriptors are returned, and only M's also carries the MatchtoMC resource, linking it
	 * to the matching option; internalphi sits under the MohrCoulomb resource rather than
	 * CamClayModel.
	 */
	public PropertyDescriptor[] getVariableDescriptors() {
		VariablePropertyDescriptor kappaSwelling = new VariablePropertyDescriptor(SolidDB.Var.kappaSwelling,
				SolidDB.Res.CamClayModel, new String[][] { { "" } });
		VariablePropertyDescriptor lambdaComp = new VariablePropertyDescriptor(SolidDB.Var.lambdaComp,
				SolidDB.Res.CamClayModel, new String[][] { { "" } });
		VariablePropertyDescriptor nvoid = new VariablePropertyDescriptor(SolidDB.Var.Nvoid, SolidDB.Res.CamClayModel,
				new String[][] { { "" } });
		VariablePropertyDescriptor criticalSlope = new VariablePropertyDescriptor(SolidDB.Var.M, SolidDB.Res.CamClayModel,
				new String[][] { { "" } });
		criticalSlope.addResources(new ResourceDataBase[] { SolidDB.Res.MatchtoMC });

		VariablePropertyDescriptor internalPhi = new VariablePropertyDescriptor(SolidDB.Var.internalphi,
				SolidDB.Res.MohrCoulomb, new String[][] { { "" } });

		return new PropertyDescriptor[] { kappaSwelling, lambdaComp, nvoid, criticalSlope, internalPhi };
	}

	/**
	 * Rather than setting description text, this adds evoid0, Pc0 and prefVCL as option variables.
	 */
	public void setDescriptions(MaterialOptions options, ApplContext context) {
		options.addVariable(SolidDB.Var.evoid0);
		options.addVariable(SolidDB.Var.Pc0);
		options.addVariable(SolidDB.Var.prefVCL);
	}

	public void defineOptions(MaterialOptions options, ApplContext context) {
		// The option key is MatchtoMC's name with "group" appended; defineDependencies must build
		// exactly the same string or the dependency attaches to nothing.
		options.addOption(SolidDB.Res.MatchtoMC.name() + "group",
				SolidDB.Var.M.matName(), new String[] { SolidDB.Res.MatchtoMC.name() }, false);
	}

	public void setDefaults(MaterialOptions options, ApplContext context) {
		// prefVCL defaults to 100 kPa, given as a unit-bearing expression string.
		options.setDefault(SolidDB.Var.prefVCL.name(), "100[kPa]");
		// Relabels the generic pressure quantity variable so it reads as pore fluid pressure, with
		// a LaTeX symbol.
		options.variable(new QuantityVariable(PhysicalQuantityID.PRESSURE).matName())
				.setDescr("Pore_fluid_pressure")
				.setSymbol("p_{\\textrm{fluid}}");
	}

	/**
	 * Intentionally empty: this material offers no choice lists.
	 */
	public void setOptionChoices(MaterialOptions options, ApplContext context) {
	}

	public void defineDependencies(MaterialOptions options, ApplContext context) {
		// Showing the option group reveals internalphi, which defineVariables then reads to derive
		// M.
		options.setOptionVariables(SolidDB.Res.MatchtoMC.name() + "group",
				new String[] { SolidDB.Var.internalphi.name() });
	}
}
