/*
 * Turns a chosen pair of isotropic elastic constants into the full set of derived constants and a
 * 6×6 elasticity matrix for a physics feature. The define* methods set up the property tree: one
 * SolidModel choice and five IsotropicOption pairs (E-nu, E-G, K-G, Lame, cp-cs), each requiring
 * two inputs. applyProperties reads the active pair as inputs. It then derives and registers the
 * rest of E, nu, K, G, the Lame parameters and the wave speeds cp and cs, using the density
 * variable. Finally it builds D from E and nu.
 */
package com.zentaria.solid.materialmakers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.DefinitionProvider;
import com.zentaria.applapi.PropertyDefinition;
import com.zentaria.applapi.PropertyProvider;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.util.ArrayDimension;
import com.zentaria.applapi.util.ArrayExpressions;
import com.zentaria.applapi.util.FixedDimension;
import com.zentaria.applapi.util.InputDefinition;
import com.zentaria.applapi.util.InputDefinitionUtil;
import com.zentaria.applapi.util.OptionInputDefinition;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.MatrixExpression;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB.Res;
import com.zentaria.solid.util.SolidDB.Var;
import com.zentaria.solid.util.SolidFormulationUtil;

public class IsotropicMaterialMaker implements VariableMaker, DefinitionProvider, PropertyProvider {

	@Override
	public void defineChoiceLists(final PropertyDefinition prop, final ApplContext op) {
		// Isotropic is the only choice for SolidModel, and it is also the default, so
		// IsotropicOption always has a parent value that shows it.
		prop.setChoices(Res.SolidModel.name(), new String[][] { { Res.Isotropic.name() }, { Res.Isotropic.descr() } });
		prop.setChoices(Res.IsotropicOption.name(), new String[][] { { Res.Enu.name(), Res.EG.name(), Res.KG.name(), Res.Lame.name(), Res.CpCs.name() },
				{ Res.Enu.descr(), Res.EG.descr(), Res.KG.descr(), Res.Lame.descr(), Res.CpCs.descr() } });
	}

	@Override
	public void defineDescriptions(final PropertyDefinition prop, final ApplContext op) {
		prop.setDescription(Res.SolidModel.name(), Res.SolidModel.descr());
		prop.setDescription(Res.IsotropicOption.name(), Res.IsotropicOption.descr());
	}

	@Override
	public void defineDefaults(final PropertyDefinition prop, final ApplContext op) {
		prop.setDefault(Res.SolidModel.name(), Res.Isotropic.name());
		prop.setDefault(Res.IsotropicOption.name(), Res.Enu.name());
	}

	@Override
	public void defineVariables(final PropertyDefinition def, final ApplContext op) {
		// Each option name is also a key in defineNodes and a test in applyProperties; renaming
		// one without the others breaks the branch selection.
		def.setInputs(Res.Enu.name(), new String[] { Var.E.name(), Var.nu.name() });
		def.setInputs(Res.EG.name(), new String[] { Var.E.name(), Var.G.name() });
		def.setInputs(Res.KG.name(), new String[] { Var.K.name(), Var.G.name() });
		def.setInputs(Res.Lame.name(), new String[] { Var.lambLame.name(), Var.muLame.name() });
		def.setInputs(Res.CpCs.name(), new String[] { Var.cp.name(), Var.cs.name() });
	}

	@Override
	public void defineNodes(final PropertyDefinition prop, final ApplContext op) {
		// The five pair options sit under IsotropicOption, which sits under SolidModel=Isotropic,
		// making a two-level tree.
		prop.addDependency(Res.IsotropicOption.name(), Res.SolidModel.name(), new String[] { Res.Isotropic.name() }, false);
		prop.addDependency(Res.Enu.name(), Res.IsotropicOption.name(), new String[] { Res.Enu.name() }, false);
		prop.addDependency(Res.EG.name(), Res.IsotropicOption.name(), new String[] { Res.EG.name() }, false);
		prop.addDependency(Res.KG.name(), Res.IsotropicOption.name(), new String[] { Res.KG.name() }, false);
		prop.addDependency(Res.Lame.name(), Res.IsotropicOption.name(), new String[] { Res.Lame.name() }, false);
		prop.addDependency(Res.CpCs.name(), Res.IsotropicOption.name(), new String[] { Res.CpCs.name() }, false);
	}

	@Override
	public InputDefinition[] getDefinitions() {
		// E and nu are built from physical-quantity ids, while the other six are option inputs
		// bound to the option that asks for them. Only four of those six get an explicit property
		// name.
		final InputDefinition E = new InputDefinition(PhysicalQuantityID.YOUNGSMODULUS);
		final InputDefinition nu = new InputDefinition(PhysicalQuantityID.POISSONSRATIO);
		final OptionInputDefinition lambLame = new OptionInputDefinition(Var.lambLame, Res.Lame);
		lambLame.setPropertyName("lamblame");
		final OptionInputDefinition muLame = new OptionInputDefinition(Var.muLame, Res.Lame);
		muLame.setPropertyName("mulame");
		final OptionInputDefinition bulk = new OptionInputDefinition(Var.K, Res.KG);
		bulk.setPropertyName("bulkmodulus");
		final OptionInputDefinition shear = new OptionInputDefinition(Var.G, Res.KG);
		shear.setPropertyName("shearmodulus");
		final OptionInputDefinition cp = new OptionInputDefinition(Var.cp, Res.CpCs);
		final OptionInputDefinition cs = new OptionInputDefinition(Var.cs, Res.CpCs);
		return new InputDefinition[] { E, nu, bulk, shear, lambLame, muLame, cp, cs };
	}

	@Override
	public void applyProperties(final Appl2Model model, final ApplContext context, final PhysicsFeature feat) {
		// If not active, then do nothing
		if (!feat.isActive(Res.IsotropicOption.name())) {
			// With no option active, nothing is registered, including D and Eequ.
			return;
		}

		// Create main variable group
		final VariableInfo vi_grp_ = model.variableInfo().group(Res.MaterialProperties.name());

		// Cache density
		final Expression expr_rho = model.getVariable(Var.rho);

		Expression expr_e, expr_nu, expr_K, expr_G, expr_lambdaLame, expr_muLame, expr_cp, expr_cs; // expr_e and expr_nu feed the elasticity matrix

		// The options are tested in the order EG, KG, Lame, CpCs. Any other state, including Enu,
		// falls through to the final branch, which reads E and nu.
		if (feat.isActive(Res.EG.name())) {
			// Extract input definitions
			final InputDefinition E_inDef = InputDefinitionUtil.getDefinition(feat, Var.E);
			final InputDefinition G_inDef = InputDefinitionUtil.getDefinition(feat, Var.G);
			expr_e = model.addInput(E_inDef, feat, vi_grp_);
			expr_G = model.addInput(G_inDef, feat, vi_grp_);

			// nu = E / (2*G) - 1
			final Expression expr_poissonr_ = expr_e.divide(expr_G).divideByConstant("2").subtractConstant("1");
			// Example: E=200, G=80 gives nu = 200/80/2 − 1 = 0.25. The registered nu returned here
			// feeds every later formula in this branch.
			expr_nu = model.addVariable(Var.nu, expr_poissonr_, feat.selection(), vi_grp_);

			// K = E / (3*(1-2*nu))
			expr_K = expr_e.divide(new Expression("3").subtract(new Expression("6").multiply(expr_nu)));
			// Example: E=200, nu=0.25 gives K = 200/(3 − 1.5) ≈ 133.33.
			expr_K = model.addVariable(Var.K, expr_K, feat.selection(), vi_grp_);

			// lambda = E*nu/((1+nu)(1-2*nu)) = 2*G*nu/(1-2*nu)
			expr_lambdaLame = expr_e.multiply(expr_nu).divide(expr_nu.addConstant("1").multiply(new Expression("1").subtract(new Expression("2").multiply(expr_nu))));
			// mu is rebuilt from E and nu instead of reusing the G input. With E=200 and nu=0.25
			// it gives 80, the same as G.
			expr_muLame = expr_e.divide(new Expression("2").multiply(expr_nu.addConstant("1")));

			// lambda and mu are registered but their return values are not kept, so cp and cs
			// below are built from the unregistered formulas.
			model.addVariable(Var.lambLame, expr_lambdaLame, feat.selection(), vi_grp_);
			model.addVariable(Var.muLame, expr_muLame, feat.selection(), vi_grp_);

			// cp = sqrt((lambda+2*mu) / rho)
			expr_cp = expr_lambdaLame.add(new Expression("2").multiply(expr_muLame)).divide(expr_rho).applyFunction("sqrt");
			// Example with rho=1: lambda=80 and mu=80 give cp = sqrt(240) ≈ 15.49 and cs =
			// sqrt(80) ≈ 8.94.
			expr_cp = model.addVariable(Var.cp, expr_cp, feat.selection(), vi_grp_);

			// cs = sqrt(mu / rho)
			expr_cs = expr_muLame.divide(expr_rho).applyFunction("sqrt");
			expr_cs = model.addVariable(Var.cs, expr_cs, feat.selection(), vi_grp_);
		} else if (feat.isActive(Res.KG.name())) {
			// Extract input definitions
			final InputDefinition K_inDef = InputDefinitionUtil.getDefinition(feat, Var.K);
			final InputDefinition G_inDef = InputDefinitionUtil.getDefinition(feat, Var.G);
			// In this branch G is both the shear input and, at the next step, the Lame mu.
			expr_K = model.addInput(K_inDef, feat, vi_grp_);
			expr_G = model.addInput(G_inDef, feat, vi_grp_);

			// E = (9*K*G) / (K * 3 + G)
			expr_e = SolidFormulationUtil.combineIsotropicTerms(expr_K, expr_G);
			// E comes from SolidFormulationUtil.combineIsotropicTerms applied to K and G; that
			// helper's body decides the exact formula.
			expr_e = model.addVariable(Var.E, expr_e, feat.selection(), vi_grp_);

			// Nu = (K * 3 - 2*G) / (2*(3*K + G))
			expr_nu = expr_G.multiplyByConstant("3").divide(expr_K.multiplyByConstant("3").add(expr_G)).negate().addConstant("1").multiplyByConstant("0.5");
			// The chain is 0.5·(1 − 3G/(3K+G)). Example: K≈133.33, G=80 gives 0.5·(1 − 240/480) =
			// 0.25.
			expr_nu = model.addVariable(Var.nu, expr_nu, feat.selection(), vi_grp_);

			// lambda = K - (2 * mu / 3) Where "mu" is the shear modulus. G==mu
			expr_muLame = expr_G;
			// Example: K≈133.33, mu=80 gives lambda ≈ 133.33 − 53.33 = 80.
			expr_lambdaLame = expr_K.subtract(new Expression("2/3").multiply(expr_muLame));
			model.addVariable(Var.lambLame, expr_lambdaLame, feat.selection(), vi_grp_);
			model.addVariable(Var.muLame, expr_muLame, feat.selection(), vi_grp_);

			// cp = sqrt((lambda+2*mu) / rho) = sqrt((K+4*mu/3) / rho)
			expr_cp = expr_K.add(new Expression("4/3").multiply(expr_muLame)).divide(expr_rho).applyFunction("sqrt");
			expr_cp = model.addVariable(Var.cp, expr_cp, feat.selection(), vi_grp_);

			// cs = sqrt(mu / rho)
			expr_cs = expr_muLame.divide(expr_rho).applyFunction("sqrt");
			expr_cs = model.addVariable(Var.cs, expr_cs, feat.selection(), vi_grp_);

		} else if (feat.isActive(Res.Lame.name())) {
			// Extract input definitions
			final InputDefinition Lame_lamb_inDef = InputDefinitionUtil.getDefinition(feat, Var.lambLame);
			final InputDefinition Lame_mu_inDef = InputDefinitionUtil.getDefinition(feat, Var.muLame);
			// Lame mode reads lambda and mu directly. All other constants are derived from them,
			// and G is registered as a copy of mu.
			expr_lambdaLame = model.addInput(Lame_lamb_inDef, feat, vi_grp_);
			expr_muLame = model.addInput(Lame_mu_inDef, feat, vi_grp_);

			// E = mu * (3 * lambda + 2 * mu) / (lambda + mu)
			expr_e = SolidFormulationUtil.combineDeviatoricTerms(expr_lambdaLame, expr_muLame);
			// E comes from SolidFormulationUtil.combineDeviatoricTerms applied to lambda and mu.
			expr_e = model.addVariable(Var.E, expr_e, feat.selection(), vi_grp_);

			// Nu = lambda / (2 * (lambda + mu))
			expr_nu = expr_lambdaLame.divide(expr_lambdaLame.add(expr_muLame).multiplyByConstant("2"));
			// Example: lambda=80, mu=80 gives nu = 80/(2·160) = 0.25.
			expr_nu = model.addVariable(Var.nu, expr_nu, feat.selection(), vi_grp_);

			// K = lambda + (2 * mu / 3)
			expr_K = expr_lambdaLame.add(new Expression("2/3").multiply(expr_muLame));
			expr_K = model.addVariable(Var.K, expr_K, feat.selection(), vi_grp_);

			// G = mu
			expr_G = expr_muLame;
			// G is registered under its own name even though it equals mu, so code that reads
			// Var.G finds it in every branch.
			expr_G = model.addVariable(Var.G, expr_G, feat.selection(), vi_grp_);

			// cp = sqrt((lambda+2*mu) / rho)
			expr_cp = expr_lambdaLame.add(new Expression("2").multiply(expr_muLame)).divide(expr_rho).applyFunction("sqrt");
			expr_cp = model.addVariable(Var.cp, expr_cp, feat.selection(), vi_grp_);

			// cs = sqrt(mu / rho)
			expr_cs = expr_muLame.divide(expr_rho).applyFunction("sqrt");
			expr_cs = model.addVariable(Var.cs, expr_cs, feat.selection(), vi_grp_);
		} else if (feat.isActive(Res.CpCs.name())) {
			// Extract input definitions
			final InputDefinition cp_inDef = InputDefinitionUtil.getDefinition(feat, Var.cp);
			final InputDefinition cs_inDef = InputDefinitionUtil.getDefinition(feat, Var.cs);
			// In wave-speed mode, density is what turns cp and cs into stiffnesses, so rho must be
			// defined before this runs.
			expr_cp = model.addInput(cp_inDef, feat, vi_grp_);
			expr_cs = model.addInput(cs_inDef, feat, vi_grp_);

			// K = rho * cp^2 - 4/3 * rho * cs^2
			expr_K = expr_rho.multiply(expr_cp.power("2").subtract(new Expression("4/3").multiply(expr_cs.power("2"))));
			// The raw formula for K, not the value returned from registration, feeds E and nu
			// below. Example: rho=1, cp²=240, cs²=80 gives K = 240 − 106.67 ≈ 133.33.
			model.addVariable(Var.K, expr_K, feat.selection(), vi_grp_);

			// G = rho * cs^2
			expr_G = expr_rho.multiply(expr_cs.power("2"));
			// Example: rho=1, cs²=80 gives G = 80.
			model.addVariable(Var.G, expr_G, feat.selection(), vi_grp_);

			// E = 9*K*G / (K * 3 + G)
			expr_e = expr_K.multiply(expr_G).multiplyByConstant("9").divide(expr_K.multiplyByConstant("3").add(expr_G));

			// Nu = (K * 3 - 2*G) / (2*(3*K + G))
			expr_nu = expr_G.multiplyByConstant("3").divide(expr_K.multiplyByConstant("3").add(expr_G)).negate().addConstant("1").multiplyByConstant("0.5");
			// E and nu are registered only after both formulas are built, and the values returned
			// here are the ones the matrix code below uses.
			expr_e = model.addVariable(Var.E, expr_e, feat.selection(), vi_grp_);
			expr_nu = model.addVariable(Var.nu, expr_nu, feat.selection(), vi_grp_);

			// Lame lambda = rho * cp^2 - 2*rho * cs^2
			model.addVariable(Var.lambLame, expr_rho.multiply(expr_cp.power("2").subtract(new Expression("2").multiply(expr_cs.power("2")))), feat.selection(), vi_grp_);

			// Lame mu = rho * cs^2
			model.addVariable(Var.muLame, expr_rho.multiply(expr_cs.power("2")), feat.selection(), vi_grp_);
		} else {
			// Assume Young's modulus and Poisson's ratio given as inputs.

			final InputDefinition E_inDef = InputDefinitionUtil.getDefinition(feat, Var.E);
			final InputDefinition nu_inDef = InputDefinitionUtil.getDefinition(feat, Var.nu);

			// This branch also covers the Enu option, since Enu has no explicit test above.
			expr_e = model.addInput(E_inDef, feat, vi_grp_);
			expr_nu = model.addInput(nu_inDef, feat, vi_grp_);

			// K = E / (3*(1-2*nu))
			expr_K = expr_e.divide(new Expression("3").subtract(new Expression("6").multiply(expr_nu)));
			// Example: E=200, nu=0.25 gives K = 200/(3 − 1.5) ≈ 133.33.
			expr_K = model.addVariable(Var.K, expr_K, feat.selection(), vi_grp_);

			// G = E / (2*(1+nu))
			expr_G = expr_e.divide(new Expression("2").multiply(expr_nu.addConstant("1")));
			expr_G = model.addVariable(Var.G, expr_G, feat.selection(), vi_grp_);

			// lambda = E*nu/((1+nu)(1-2*nu)) = 2*G*nu/(1-2*nu)
			expr_lambdaLame = expr_e.multiply(expr_nu).divide(expr_nu.addConstant("1").multiply(new Expression("1").subtract(new Expression("2").multiply(expr_nu))));
			expr_muLame = expr_e.divide(new Expression("2").multiply(expr_nu.addConstant("1")));
			model.addVariable(Var.lambLame, expr_lambdaLame, feat.selection(), vi_grp_);
			model.addVariable(Var.muLame, expr_muLame, feat.selection(), vi_grp_);

			// cp = sqrt((lambda+2*mu) / rho)
			expr_cp = expr_lambdaLame.add(new Expression("2").multiply(expr_muLame)).divide(expr_rho).applyFunction("sqrt");
			expr_cp = model.addVariable(Var.cp, expr_cp, feat.selection(), vi_grp_);

			// cs = sqrt(mu / rho)
			expr_cs = expr_muLame.divide(expr_rho).applyFunction("sqrt");
			expr_cs = model.addVariable(Var.cs, expr_cs, feat.selection(), vi_grp_);
		}

		// Create elasticity matrix
		// D = E/((1+nu)(1-2*nu)) * C, where C holds 1-nu on the normal diagonal,
		// nu below it and (1-2*nu)/2 on the shear diagonal

		final Expression expr_xi_Stiffness = new MatrixExpression(ArrayExpressions.create(6, new ArrayDimension[] { new FixedDimension(6) }).fill("0"));

		// Entries come from nu alone. The common factor E/((1+nu)(1-2*nu)) is applied afterwards
		// in expr_scale.
		final Expression expr_dia_Stiffness = expr_nu.negate().addConstant("1");
		// The off-diagonal normal entries are written only at (1,0), (2,0) and (2,1); every other
		// unlisted entry keeps the fill value 0.
		final Expression expr_ndia_Stiffness = expr_nu;
		// Example: nu=0.25 gives a normal diagonal of 0.75, an off-diagonal of 0.25 and a shear
		// diagonal of (1 − 0.5)/2 = 0.25.
		final Expression expr_shear_Stifness = expr_nu.multiplyByConstant("-2").addConstant("1").divideByConstant("2");

		// Each entry already holds "0", so appending "+" and the term makes the entry 0 + term.
		expr_xi_Stiffness.element(0, 0).appendOperator("+").append(expr_dia_Stiffness.element());
		expr_xi_Stiffness.element(1, 1).appendOperator("+").append(expr_dia_Stiffness.element());
		expr_xi_Stiffness.element(2, 2).appendOperator("+").append(expr_dia_Stiffness.element());
		expr_xi_Stiffness.element(1, 0).appendOperator("+").append(expr_ndia_Stiffness.element());
		expr_xi_Stiffness.element(2, 0).appendOperator("+").append(expr_ndia_Stiffness.element());
		expr_xi_Stiffness.element(2, 1).appendOperator("+").append(expr_ndia_Stiffness.element());

		// Indices 3 to 5 are the shear rows, where only the diagonal is set.
		expr_xi_Stiffness.element(3, 3).appendOperator("+").append(expr_shear_Stifness.element());
		expr_xi_Stiffness.element(4, 4).appendOperator("+").append(expr_shear_Stifness.element());
		expr_xi_Stiffness.element(5, 5).appendOperator("+").append(expr_shear_Stifness.element());

		// Example: E=200, nu=0.25 gives a scale of 200/(1.25·0.5) = 320, so D(0,0)=240, D(1,0)=80
		// and D(3,3)=80.
		final Expression expr_scale = expr_e.divide(expr_nu.addConstant("1").multiply(expr_nu.multiplyByConstant("-2").addConstant("1")));
		// The scalar multiplies every matrix entry, so the zero entries stay 0.
		final Expression expr_D = new Expression(expr_xi_Stiffness.multiply(expr_scale));
		// Registered with plotting turned off, and given expr_e rather than expr_scale.
		model.addVariable(Var.Eequ, expr_e, feat.selection(), vi_grp_.doPlot(false));
		// D is registered on the feature selection in the plotted group, after Eequ.
		model.addVariable(Var.D, expr_D, feat.selection(), vi_grp_);
	}

}
