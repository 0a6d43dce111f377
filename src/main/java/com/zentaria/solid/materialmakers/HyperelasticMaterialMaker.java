/*
 * Declares the hyperelastic material options for a solid physics feature and turns the chosen
 * model into model variables. Five methods that take a component-info object and an application
 * each pass fixed tables to it: names and descriptions, the list of MaterialModel choices and
 * which of them carry a license type, pairings of names with MaterialModel or NearlyIncompressible
 * values, default values, and the parameter groups of each model. The three-argument a reads which
 * model is active on a PhysicsFeature, passes that model's parameters to the model with the
 * MaterialProperties group, and builds Eequ from two of them. The no-argument a returns
 * descriptors tying each coefficient variable to its model.
 */
package com.zentaria.solid.materialmakers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.as;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.util.ae;
import com.zentaria.applapi.v;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.model.param.VectorSpec;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.util.license.LicenseType;

/*
 * Hyperelastic material Appl
 */
public class HyperelasticMaterialMaker
implements as, bf, com.zentaria.applapi.l
{
	/**
	 * Passes the MaterialModel and OgdenParameters resources as name and description pairs, the
	 * variables Ws, Wsiso, Wsvol and kappa, and the Ogden vectors alphap and mup, each wrapped in
	 * a VectorSpec built from 0 and that variable's description and symbol.
	 */
	public void d(v paramComponentInfo, com.zentaria.applapi.e paramAbstractAppl)
	{
		paramComponentInfo.a(SolidDB.Res.MaterialModel.name(), SolidDB.Res.MaterialModel.descr());
		paramComponentInfo.a(SolidDB.Var.Ws);
		paramComponentInfo.a(SolidDB.Var.Wsiso);
		paramComponentInfo.a(SolidDB.Var.Wsvol);
		paramComponentInfo.a(SolidDB.Var.kappa);

		paramComponentInfo.a(SolidDB.Res.OgdenParameters.name(), SolidDB.Res.OgdenParameters.descr());

		paramComponentInfo.a(SolidDB.Var.alphap.name(), 
				new VectorSpec(0, SolidDB.Var.alphap.descr(), SolidDB.Var.alphap.symbol()));
		paramComponentInfo.a(SolidDB.Var.mup.name(), 
				new VectorSpec(0, SolidDB.Var.mup.descr(), SolidDB.Var.mup.symbol()));
	}

	public void e(v paramComponentInfo, com.zentaria.applapi.e paramAbstractAppl)
	{
		// Seven SolidDB models plus VariableDB.ApiRes.aq form the eight MaterialModel choices;
		// every one of these names appears again in a and c, so those lists must be kept in step
		// with this one.
		paramComponentInfo.a(SolidDB.Res.MaterialModel.name(), new ResourceDataBase[] { SolidDB.Res.NeoHookean, SolidDB.Res.SaintVenantKirchhoff, SolidDB.Res.MooneyRivlin, SolidDB.Res.MooneyRivlin5terms, SolidDB.Res.Murnaghan, SolidDB.Res.ArrudaBoyce, SolidDB.Res.Ogden, VariableDB.ApiRes.aq });

		// SaintVenantKirchhoff, MooneyRivlin5terms, ArrudaBoyce and Ogden are passed with
		// LicenseType.q; NeoHookean, MooneyRivlin, Murnaghan and aq are not.
		paramComponentInfo.a(SolidDB.Res.MaterialModel.name(), new String[] { SolidDB.Res.SaintVenantKirchhoff.name(), SolidDB.Res.MooneyRivlin5terms.name(), SolidDB.Res.ArrudaBoyce.name(), SolidDB.Res.Ogden.name() }, new LicenseType[] { LicenseType.q });
	}

	/**
	 * Pairs each MaterialModel choice with its own name as the MaterialModel value, then pairs
	 * kappa, lambda and the two user-defined entries with a NearlyIncompressible value, and kappa
	 * with an Incompressible value; the last argument is false in every call.
	 */
	public void a(v paramComponentInfo, com.zentaria.applapi.e paramAbstractAppl)
	{
		paramComponentInfo.a(SolidDB.Res.NeoHookean.name(), SolidDB.Res.MaterialModel.name(), new String[] { SolidDB.Res.NeoHookean.name() }, false);

		paramComponentInfo.a(SolidDB.Res.SaintVenantKirchhoff.name(), SolidDB.Res.MaterialModel.name(), new String[] { SolidDB.Res.SaintVenantKirchhoff.name() }, false);

		paramComponentInfo.a(SolidDB.Res.MooneyRivlin.name(), SolidDB.Res.MaterialModel.name(), new String[] { SolidDB.Res.MooneyRivlin.name() }, false);

		paramComponentInfo.a(SolidDB.Res.MooneyRivlin5terms.name(), SolidDB.Res.MaterialModel.name(), new String[] { SolidDB.Res.MooneyRivlin5terms.name() }, false);

		paramComponentInfo.a(SolidDB.Res.Murnaghan.name(), SolidDB.Res.MaterialModel.name(), new String[] { SolidDB.Res.Murnaghan.name() }, false);

		paramComponentInfo.a(SolidDB.Res.ArrudaBoyce.name(), SolidDB.Res.MaterialModel.name(), new String[] { SolidDB.Res.ArrudaBoyce.name() }, false);

		paramComponentInfo.a(SolidDB.Res.Ogden.name(), SolidDB.Res.MaterialModel.name(), new String[] { SolidDB.Res.Ogden.name() }, false);

		paramComponentInfo.a(VariableDB.ApiRes.aq.name(), SolidDB.Res.MaterialModel.name(), new String[] { VariableDB.ApiRes.aq.name() }, false);

		// kappa goes with NearlyIncompressible "1" and lambda with "0", the same split used below
		// for UserDefinedMixed against UserDefinedStandard.
		paramComponentInfo.a(SolidDB.Var.kappa.name(), SolidDB.Res.NearlyIncompressible.name(), new String[] { "1" }, false);

		// lambda is named through matName() here, unlike the name() used for every other entry in
		// this method.
		paramComponentInfo.a(SolidDB.Var.lambda.matName(), SolidDB.Res.NearlyIncompressible.name(), new String[] { "0" }, false);

		paramComponentInfo.a(SolidDB.Res.UserDefinedMixed.name(), SolidDB.Res.NearlyIncompressible.name(), new String[] { "1" }, false);

		paramComponentInfo.a(SolidDB.Res.UserDefinedStandard.name(), SolidDB.Res.NearlyIncompressible.name(), new String[] { "0" }, false);

		// kappa is paired a second time, so it appears under both NearlyIncompressible and
		// Incompressible.
		paramComponentInfo.a(SolidDB.Var.kappa.name(), SolidDB.Res.Incompressible.name(), new String[] { "0" }, false);
	}

	/**
	 * Sets NeoHookean as the MaterialModel value and "0" for NearlyIncompressible.
	 */
	public void b(v paramComponentInfo, com.zentaria.applapi.e paramAbstractAppl)
	{
		paramComponentInfo.c(SolidDB.Res.MaterialModel.name(), SolidDB.Res.NeoHookean.name());

		paramComponentInfo.c(SolidDB.Res.NearlyIncompressible.name(), "0");

		// These one-entry arrays mean the Ogden loop in the three-argument a runs once by default,
		// i = 0, with alphap "1" and mup "0".
		paramComponentInfo.b(SolidDB.Var.alphap.name(), new String[] { "1" });
		paramComponentInfo.b(SolidDB.Var.mup.name(), new String[] { "0" });
	}

	/**
	 * NeoHookean and SaintVenantKirchhoff carry NearlyIncompressible in their groups, ArrudaBoyce
	 * and Ogden carry Incompressible, the two Mooney-Rivlin variants carry kappa directly, and
	 * Murnaghan carries neither.
	 */
	public void c(v paramComponentInfo, com.zentaria.applapi.e paramAbstractAppl)
	{
		paramComponentInfo.a(SolidDB.Res.NeoHookean.name(), new String[] { SolidDB.Var.mu.name(), SolidDB.Res.NearlyIncompressible.name() });

		paramComponentInfo.a(SolidDB.Res.SaintVenantKirchhoff.name(), new String[] { SolidDB.Var.lambdaSVK.name(), SolidDB.Var.muSVK.name(), SolidDB.Res.NearlyIncompressible.name() });

		paramComponentInfo.a(SolidDB.Res.MooneyRivlin.name(), new String[] { SolidDB.Var.C10.name(), SolidDB.Var.C01.name(), SolidDB.Var.kappa.name() });

		// The five-term variant repeats C10, C01 and kappa and appends C20, C02 and C11.
		paramComponentInfo.a(SolidDB.Res.MooneyRivlin5terms.name(), new String[] { SolidDB.Var.C10.name(), SolidDB.Var.C01.name(), SolidDB.Var.kappa.name(), SolidDB.Var.C20.name(), SolidDB.Var.C02.name(), SolidDB.Var.C11.name() });

		paramComponentInfo.a(SolidDB.Res.ArrudaBoyce.name(), new String[] { SolidDB.Var.mu0.name(), SolidDB.Var.Nseg.name(), SolidDB.Res.Incompressible.name() });

		paramComponentInfo.a(SolidDB.Res.Murnaghan.name(), new String[] { SolidDB.Var.l.name(), SolidDB.Var.m.name(), SolidDB.Var.n.name(), SolidDB.Var.lambLame.name(), SolidDB.Var.muLame.name() });

		paramComponentInfo.a(SolidDB.Res.Ogden.name(), new String[] { SolidDB.Var.alphap.name(), SolidDB.Var.mup.name(), SolidDB.Res.Incompressible.name() });

		paramComponentInfo.a(VariableDB.ApiRes.aq.name(), new String[] { SolidDB.Res.NearlyIncompressible.name() });

		paramComponentInfo.a(SolidDB.Res.UserDefinedMixed.name(), new String[] { SolidDB.Var.Wsiso.name(), SolidDB.Var.Wsvol.name() });

		paramComponentInfo.a(SolidDB.Res.UserDefinedStandard.name(), new String[] { SolidDB.Var.Ws.name() });
	}

	/**
	 * Tests NeoHookean, SaintVenantKirchhoff, Murnaghan, the Mooney-Rivlin pair, ArrudaBoyce and
	 * Ogden in that order, so only the first active model is handled; with aq or nothing active,
	 * nothing is passed to the model. Each branch passes its parameters with the feature and
	 * group, takes two of them back as k expressions, combines them with a SolidFormulationUtil
	 * helper and passes the result as Eequ on the feature's selection.
	 */
	public void a(Appl2Model paramModel, com.zentaria.applapi.e paramAbstractAppl, PhysicsFeature paramPhysicsFeature)
	{
		// Every parameter and Eequ below is passed with this MaterialProperties group.
		VariableInfo localVariableInfo = paramModel.f().group(SolidDB.Res.MaterialProperties.name());

		if (paramPhysicsFeature.isActive(SolidDB.Res.NeoHookean.name())) {
			// This branch checks isIncompressibleFormulation, while ArrudaBoyce and Ogden check
			// isFullyIncompressible; here kappa replaces lambda and goes through
			// combineIsotropicTerms, otherwise lambda and mu go through combineDeviatoricTerms.
			if (com.zentaria.solid.util.SolidFormulationUtil.isIncompressibleFormulation(paramPhysicsFeature)) {
				// kappa is passed by its plain name, while the other parameters go through ae.a
				// with the feature.
				paramModel.a(SolidDB.Var.kappa.name(), paramPhysicsFeature, localVariableInfo);

				paramModel.a(ae.a(paramPhysicsFeature, SolidDB.Var.mu), paramPhysicsFeature, localVariableInfo);

				com.zentaria.applapi.variables.k localk1 = paramModel.a(SolidDB.Var.mu);

				com.zentaria.applapi.variables.k localk2 = paramModel.a(SolidDB.Var.kappa);

				// In each combine call the first argument is kappa, a lambda variant or the
				// constant "0.5", and the second is the mu-type term.
				paramModel.a(SolidDB.Var.Eequ, com.zentaria.solid.util.SolidFormulationUtil.combineIsotropicTerms(localk2, localk1), paramPhysicsFeature.selection(), localVariableInfo.doPlot(false));
			}
			else {
				paramModel.a(ae.a(paramPhysicsFeature, SolidDB.Var.lambda), paramPhysicsFeature, localVariableInfo);

				paramModel.a(ae.a(paramPhysicsFeature, SolidDB.Var.mu), paramPhysicsFeature, localVariableInfo);

				com.zentaria.applapi.variables.k localk1 = paramModel.a(SolidDB.Var.mu);

				com.zentaria.applapi.variables.k localk2 = paramModel.a(SolidDB.Var.lambda);

				paramModel.a(SolidDB.Var.Eequ, com.zentaria.solid.util.SolidFormulationUtil.combineDeviatoricTerms(localk2, localk1), paramPhysicsFeature.selection(), localVariableInfo.doPlot(false));
			}
		} else if (paramPhysicsFeature.isActive(SolidDB.Res.SaintVenantKirchhoff.name())) {
			// Same steps as the compressible NeoHookean branch, using lambdaSVK and muSVK.
			paramModel.a(ae.a(paramPhysicsFeature, SolidDB.Var.lambdaSVK), paramPhysicsFeature, localVariableInfo);

			paramModel.a(ae.a(paramPhysicsFeature, SolidDB.Var.muSVK), paramPhysicsFeature, localVariableInfo);

			com.zentaria.applapi.variables.k localk1 = paramModel.a(SolidDB.Var.muSVK);

			com.zentaria.applapi.variables.k localk2 = paramModel.a(SolidDB.Var.lambdaSVK);

			paramModel.a(SolidDB.Var.Eequ, com.zentaria.solid.util.SolidFormulationUtil.combineDeviatoricTerms(localk2, localk1), paramPhysicsFeature.selection(), localVariableInfo.doPlot(false));
		}
		else if (paramPhysicsFeature.isActive(SolidDB.Res.Murnaghan.name())) {
			// All five Murnaghan parameters are passed in, but only lambLame and muLame reach
			// Eequ; l, m and n do not enter it.
			paramModel.a(ae.a(paramPhysicsFeature, SolidDB.Var.lambLame), paramPhysicsFeature, localVariableInfo);

			paramModel.a(ae.a(paramPhysicsFeature, SolidDB.Var.muLame), paramPhysicsFeature, localVariableInfo);

			paramModel.a(ae.a(paramPhysicsFeature, SolidDB.Var.l), paramPhysicsFeature, localVariableInfo);

			paramModel.a(ae.a(paramPhysicsFeature, SolidDB.Var.m), paramPhysicsFeature, localVariableInfo);

			paramModel.a(ae.a(paramPhysicsFeature, SolidDB.Var.n), paramPhysicsFeature, localVariableInfo);

			com.zentaria.applapi.variables.k localk1 = paramModel.a(SolidDB.Var.muLame);

			com.zentaria.applapi.variables.k localk2 = paramModel.a(SolidDB.Var.lambLame);

			paramModel.a(SolidDB.Var.Eequ, com.zentaria.solid.util.SolidFormulationUtil.combineDeviatoricTerms(localk2, localk1), paramPhysicsFeature.selection(), localVariableInfo.doPlot(false));
		}
		else if ((paramPhysicsFeature.isActive(SolidDB.Res.MooneyRivlin.name())) || (paramPhysicsFeature.isActive(SolidDB.Res.MooneyRivlin5terms.name())))
		{
			// Both Mooney-Rivlin variants share this branch; kappa is passed for both, and C11,
			// C20 and C02 only for the five-term variant.
			paramModel.a(SolidDB.Var.kappa.name(), paramPhysicsFeature, localVariableInfo);

			paramModel.a(ae.a(paramPhysicsFeature, SolidDB.Var.C10), paramPhysicsFeature, localVariableInfo);

			paramModel.a(ae.a(paramPhysicsFeature, SolidDB.Var.C01), paramPhysicsFeature, localVariableInfo);

			if (paramPhysicsFeature.isActive(SolidDB.Res.MooneyRivlin5terms.name())) {
				paramModel.a(ae.a(paramPhysicsFeature, SolidDB.Var.C11), paramPhysicsFeature, localVariableInfo);

				paramModel.a(ae.a(paramPhysicsFeature, SolidDB.Var.C20), paramPhysicsFeature, localVariableInfo);

				paramModel.a(ae.a(paramPhysicsFeature, SolidDB.Var.C02), paramPhysicsFeature, localVariableInfo);
			}

			// The second Eequ input is built from C10 and C01 and the constant "2" through the
			// chained calls c and e; C11, C20 and C02 do not enter Eequ.
			com.zentaria.applapi.variables.k localk1 = paramModel.a(SolidDB.Var.C10).c(paramModel.a(SolidDB.Var.C01)).e("2");

			com.zentaria.applapi.variables.k localk2 = paramModel.a(SolidDB.Var.kappa);

			paramModel.a(SolidDB.Var.Eequ, com.zentaria.solid.util.SolidFormulationUtil.combineIsotropicTerms(localk2, localk1), paramPhysicsFeature.selection(), localVariableInfo.doPlot(false));
		}
		else if (paramPhysicsFeature.isActive(SolidDB.Res.ArrudaBoyce.name())) {
			paramModel.a(ae.a(paramPhysicsFeature, SolidDB.Var.mu0), paramPhysicsFeature, localVariableInfo);

			paramModel.a(ae.a(paramPhysicsFeature, SolidDB.Var.Nseg), paramPhysicsFeature, localVariableInfo);

			// Only mu0 feeds Eequ; Nseg is passed in but not used in it.
			com.zentaria.applapi.variables.k localk2 = paramModel.a(SolidDB.Var.mu0);

			// When fully incompressible, kappa is never passed and Eequ combines the constant
			// "0.5" with mu0 through combineLinearTerms.
			if (com.zentaria.solid.util.SolidFormulationUtil.isFullyIncompressible(paramPhysicsFeature)) {
				paramModel.a(SolidDB.Var.Eequ, com.zentaria.solid.util.SolidFormulationUtil.combineLinearTerms(new com.zentaria.applapi.variables.k("0.5"), localk2), paramPhysicsFeature.selection(), localVariableInfo.doPlot(false));
			}
			else {
				// The expression returned when kappa is passed is used directly, instead of being
				// fetched again as in the NeoHookean branch.
				com.zentaria.applapi.variables.k localk3 = paramModel.a(SolidDB.Var.kappa.name(), paramPhysicsFeature, localVariableInfo);
				paramModel.a(SolidDB.Var.Eequ, com.zentaria.solid.util.SolidFormulationUtil.combineIsotropicTerms(localk3, localk2), paramPhysicsFeature.selection(), localVariableInfo.doPlot(false));
			}
		}

		else if (paramPhysicsFeature.isActive(SolidDB.Res.Ogden.name())) {
			// The Ogden coefficients are read as string arrays from the feature's alphap and mup
			// values through their ParamSpecs, not passed to the model as parameters.
			ParamSpec localParamSpec = paramPhysicsFeature.getSpec(SolidDB.Var.alphap.name());

			String[] arrayOfString1 = paramPhysicsFeature.getParamValue(SolidDB.Var.alphap.name()).getStringArray(localParamSpec);

			localParamSpec = paramPhysicsFeature.getSpec(SolidDB.Var.mup.name());

			String[] arrayOfString2 = paramPhysicsFeature.getParamValue(SolidDB.Var.mup.name()).getStringArray(localParamSpec);

			// The accumulator starts at "0"; if the two arrays differ in length the loop is
			// skipped and it stays "0".
			com.zentaria.applapi.variables.k localk3 = new com.zentaria.applapi.variables.k("0");

			if (arrayOfString1.length == arrayOfString2.length) {
				for (int i = 0; i < arrayOfString2.length; i++) {
					// Each step joins mup[i] with alphap[i] through e and folds that into the
					// accumulator through c; with the defaults, alphap {"1"} and mup {"0"}, there
					// is one step with "0" and "1".
					com.zentaria.applapi.variables.k localk4 = new com.zentaria.applapi.variables.k(arrayOfString1[i]);
					localk3 = localk3.c(new com.zentaria.applapi.variables.k(arrayOfString2[i]).e(localk4));
				}

			}

			// The accumulator goes through f with "2" before either combine call, and the
			// incompressible split then follows the ArrudaBoyce branch.
			if (com.zentaria.solid.util.SolidFormulationUtil.isFullyIncompressible(paramPhysicsFeature)) {
				paramModel.a(SolidDB.Var.Eequ, com.zentaria.solid.util.SolidFormulationUtil.combineLinearTerms(new com.zentaria.applapi.variables.k("0.5"), localk3.f("2")), paramPhysicsFeature.selection(), localVariableInfo.doPlot(false));
			}
			else {
				com.zentaria.applapi.variables.k localk1 = paramModel.a(SolidDB.Var.kappa.name(), paramPhysicsFeature, localVariableInfo);
				paramModel.a(SolidDB.Var.Eequ, com.zentaria.solid.util.SolidFormulationUtil.combineIsotropicTerms(localk1, localk3.f("2")), paramPhysicsFeature.selection(), localVariableInfo.doPlot(false));
			}
		}
	}

	/**
	 * Builds sixteen b objects, each from a SolidDB variable, the model resource it is listed
	 * under and an empty String[0][0]; nine of them also get a string through c.
	 */
	public com.zentaria.applapi.util.k[] a()
	{
		com.zentaria.applapi.util.b localb1 = new com.zentaria.applapi.util.b(SolidDB.Var.lambda, SolidDB.Res.NeoHookean, new String[0][0]);
		// lambda shares the string "lamblame" with lambLame and lambdaSVK, and mu shares "mulame"
		// with muLame and muSVK.
		localb1.c("lamblame");
		com.zentaria.applapi.util.b localb2 = new com.zentaria.applapi.util.b(SolidDB.Var.mu, SolidDB.Res.NeoHookean, new String[0][0]);
		localb2.c("mulame");
		com.zentaria.applapi.util.b localb3 = new com.zentaria.applapi.util.b(SolidDB.Var.C10, SolidDB.Res.MooneyRivlin, new String[0][0]);

		com.zentaria.applapi.util.b localb4 = new com.zentaria.applapi.util.b(SolidDB.Var.C01, SolidDB.Res.MooneyRivlin, new String[0][0]);
		com.zentaria.applapi.util.b localb5 = new com.zentaria.applapi.util.b(SolidDB.Var.C11, SolidDB.Res.MooneyRivlin, new String[0][0]);
		com.zentaria.applapi.util.b localb6 = new com.zentaria.applapi.util.b(SolidDB.Var.C20, SolidDB.Res.MooneyRivlin, new String[0][0]);
		com.zentaria.applapi.util.b localb7 = new com.zentaria.applapi.util.b(SolidDB.Var.C02, SolidDB.Res.MooneyRivlin, new String[0][0]);
		com.zentaria.applapi.util.b localb8 = new com.zentaria.applapi.util.b(SolidDB.Var.l, SolidDB.Res.Murnaghan, new String[0][0]);
		localb8.c("murnaghan_l");
		com.zentaria.applapi.util.b localb9 = new com.zentaria.applapi.util.b(SolidDB.Var.m, SolidDB.Res.Murnaghan, new String[0][0]);
		localb9.c("murnaghan_m");
		com.zentaria.applapi.util.b localb10 = new com.zentaria.applapi.util.b(SolidDB.Var.n, SolidDB.Res.Murnaghan, new String[0][0]);
		localb10.c("murnaghan_n");

		com.zentaria.applapi.util.b localb11 = new com.zentaria.applapi.util.b(SolidDB.Var.lambLame, SolidDB.Res.Murnaghan, new String[0][0]);
		localb11.c("lamblame");
		com.zentaria.applapi.util.b localb12 = new com.zentaria.applapi.util.b(SolidDB.Var.muLame, SolidDB.Res.Murnaghan, new String[0][0]);
		localb12.c("mulame");
		com.zentaria.applapi.util.b localb13 = new com.zentaria.applapi.util.b(SolidDB.Var.lambdaSVK, SolidDB.Res.SaintVenantKirchhoff, new String[0][0]);
		localb13.c("lamblame");
		com.zentaria.applapi.util.b localb14 = new com.zentaria.applapi.util.b(SolidDB.Var.muSVK, SolidDB.Res.SaintVenantKirchhoff, new String[0][0]);
		localb14.c("mulame");
		com.zentaria.applapi.util.b localb15 = new com.zentaria.applapi.util.b(SolidDB.Var.mu0, SolidDB.Res.ArrudaBoyce, new String[0][0]);
		com.zentaria.applapi.util.b localb16 = new com.zentaria.applapi.util.b(SolidDB.Var.Nseg, SolidDB.Res.ArrudaBoyce, new String[0][0]);

		// The returned order differs from construction order: C10, C01, C20, C02, C11, then mu0
		// and Nseg, Murnaghan l, m and n, NeoHookean lambda and mu, lambLame and muLame, and
		// lambdaSVK and muSVK.
		return new com.zentaria.applapi.util.k[] { localb3, localb4, localb6, localb7, localb5, localb15, localb16, localb8, localb9, localb10, localb1, localb2, localb11, localb12, localb13, localb14 };
	}
}
