/*
 * Defines the strain energy Ws and its volumetric part Wsvol for whichever hyperelastic material
 * model is active on the feature. The elastic invariants and volume ratios are read once as model
 * variables. An if-else chain then picks the first active model and builds both expressions from
 * its parameters, choosing the incompressible or compressible form where the model has both. Both
 * results are defined on the feature selection in the energy group. If no listed model is active,
 * a RuntimeException is thrown.
 */
package com.zentaria.solid.hyperelastic;

import com.zentaria.applapi.Appl2Context;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.VariableDefiner;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidFormulationUtil;

public class HyperelasticStrainEnergy implements VariableDefiner{

	/**
	 * performs the operation 
	 * 
	 * @param appl2model
	 *            Appl2Model to which functionality is to be added
	 * @param appl2context
	 *            current session context
	 */
	public void defineVariables(Appl2Model appl2model, Appl2Context appl2context, PhysicsFeature physicsfeature) {

		// Every invariant is fetched up front even though each branch uses only some of them.
		Expression appl2_I1Cel	= appl2model.variable(SolidDB.Var.I1Cel);
		Expression appl2_Jel 	= appl2model.variable(SolidDB.Var.Jel);
		Expression appl2_Ji 		= appl2model.variable(SolidDB.Var.Ji);

		Expression appl2_I1CIel	= appl2model.variable(SolidDB.Var.I1CIel);
		Expression appl2_I2CIel	= appl2model.variable(SolidDB.Var.I2CIel);

		Expression appl2_I1eel		= appl2model.variable(SolidDB.Var.I1eel);
		Expression appl2_I2eel		= appl2model.variable(SolidDB.Var.I2eel);
		Expression appl2_I3eel		= appl2model.variable(SolidDB.Var.I3eel);

		Expression appl2_I1eIel	= appl2model.variable(SolidDB.Var.I1eIel);
		Expression appl2_I2eIel	= appl2model.variable(SolidDB.Var.I2eIel);



		Expression energy = null;
		Expression energyAlias = null;
		Expression volumetricEnergy = null;

		// Models are tested in a fixed order and the first active one wins, so any later active
		// model is ignored.
		if (physicsfeature.isActive(SolidDB.Res.NeoHookean.name())) {

			//---- Neo-Hookean material model ----
			if (SolidFormulationUtil.isIncompressibleFormulation(physicsfeature)) {

				//---- incompressible formulation 
				Expression appl2_kappa = appl2model.variable(SolidDB.Var.kappa);
				Expression appl2_mu 	  = appl2model.variable(SolidDB.Var.mu);

				// Isochoric part Ji * mu/2 * (I1CIel - 3), which is zero when I1CIel = 3.
				Expression isochoricEnergy = appl2_Ji.multiply(appl2_mu.times("0.5").multiply(appl2_I1CIel.minus("3") ));
				// Volumetric penalty Ji * kappa/2 * (Jel - 1)^2; at Jel = 1.1 it is Ji * kappa *
				// 0.005.
				volumetricEnergy = appl2_Ji.multiply(appl2_kappa.multiply (appl2_Jel.minus("1").pow("2") ).times("0.5"));
				energy = isochoricEnergy.plus(volumetricEnergy); // Strain energy expression
				
				//---- end of: incompressible formulation ----
			} else {

				//---- compressible formulation ----
				Expression appl2_lambda 	= appl2model.variable(SolidDB.Var.lambda);
				Expression appl2_mu 		= appl2model.variable(SolidDB.Var.mu);

				// Ji * (mu/2 (I1Cel - 3) - mu ln Jel + lambda/2 (ln Jel)^2); at I1Cel = 3 and Jel
				// = 1 every term is zero.
				energy = appl2_Ji.multiply(appl2_mu.times("0.5").multiply(appl2_I1Cel.minus("3")) // determining part
						.subtract( appl2_mu.multiply(appl2_Jel.apply("log")) )
						.plus( appl2_lambda.times("0.5").multiply( appl2_Jel.apply("log").pow("2")) ) // volumetric penalty part
						);

				energyAlias = energy;
				// The compressible form has no split, so Wsvol is set to the whole energy.
				volumetricEnergy = energy;

			}// end of: compressible formulation
			//---- end of: Neo-Hookean material model ----

		} else if (physicsfeature.isActive(SolidDB.Res.SaintVenantKirchhoff.name())) {

			// ---- Saint Venant Kirchoff material model ---------------

			// first Lame parameter
			Expression appl2_lambdaSVK = appl2model.variable(SolidDB.Var.lambdaSVK);
			// second Lame parameter is the shear modulus
			Expression appl2_muSVK = appl2model.variable(SolidDB.Var.muSVK);

			if (SolidFormulationUtil.isIncompressibleFormulation(physicsfeature)) {
				//---- incompressible formulation ----
				// --- bulk modulus
				Expression lambda_prime = appl2_lambdaSVK.plus(appl2_muSVK.times("2/3"));

				// lambda/2 * I1^2 + mu * (I1^2 - 2 I2), using the isochoric strain invariants
				// I1eIel and I2eIel.
				Expression strainPart = appl2_lambdaSVK.multiply(appl2_I1eIel.pow("2")).times("0.5").plus(appl2_muSVK.multiply(appl2_I1eIel.pow("2").subtract(appl2_I2eIel.times("2"))));
				// determining part Strain energy expression
				Expression isochoricEnergy = appl2_Ji.multiply(strainPart);
				// The penalty uses lambda + 2/3 mu; for example lambda = 1 and mu = 1.5 give 2.
				volumetricEnergy = appl2_Ji.multiply(lambda_prime.multiply(appl2_Jel.minus("1").pow("2")).times("0.5"));
				energy = isochoricEnergy.plus(volumetricEnergy);

				//---- end of: incompressible formulation ----
			} else {
				//---- compressible formulation ----
				Expression strainPart = appl2_lambdaSVK.multiply(appl2_I1eel.pow("2")).times("0.5").plus( appl2_muSVK.multiply(appl2_I1eel.pow("2").subtract( appl2_I2eel.times("2") ) ) );
				energy = appl2_Ji.multiply(strainPart);

				energyAlias = energy;
				// As in the compressible Neo-Hookean case, Wsvol is the whole energy.
				volumetricEnergy = energy;
				//---- end of: compressible formulation ----
			}

			//---- end of: Saint Venant Kirchoff material model -------

		}else if (physicsfeature.isActive(SolidDB.Res.Murnaghan.name())) {
			// ---- Murnaghan material model ---------------

			// first Lame parameter
			Expression lambLame = appl2model.variable(SolidDB.Var.lambLame);
			// second Lame parameter is the shear modulus
			Expression muLame = appl2model.variable(SolidDB.Var.muLame);

			// Murnaghan coefficients
			Expression l = appl2model.variable(SolidDB.Var.l);
			Expression m = appl2model.variable(SolidDB.Var.m);
			Expression n = appl2model.variable(SolidDB.Var.n);

			// Strain energy expression	
			energy = appl2_Ji.multiply(
					// determining part
					lambLame.plus(muLame.times("2")).times("0.5")
					.multiply(appl2_I1eel.pow("2"))
					.subtract(muLame.times("2").multiply(appl2_I2eel))
					.plus(l.plus(m.times("2")).multiply(appl2_I1eel.pow("3")).divide("3"))
					.subtract(m.multiply(appl2_I1eel).multiply(appl2_I2eel).times("2"))
					.plus(n.multiply(appl2_I3eel)));

			// Energy is Ji * ((lambda + 2 mu)/2 I1^2 - 2 mu I2 + (l + 2m)/3 I1^3 - 2 m I1 I2 + n
			// I3), built from eel invariants; with no split, Wsvol is the whole energy.
			energyAlias = energy;
			volumetricEnergy = energy;

			//---- end of: Murnaghan material model ----             

		}else if (physicsfeature.isActive(SolidDB.Res.MooneyRivlin.name()) || 
				physicsfeature.isActive(SolidDB.Res.MooneyRivlin5terms.name())	){
			//---- Mooney-Rivlin material model ----
			Expression appl2_kappa = appl2model.variable(SolidDB.Var.kappa);

			Expression appl2_C10 = appl2model.variable(SolidDB.Var.C10);
			Expression appl2_C01 = appl2model.variable(SolidDB.Var.C01);

			// Stays zero for the two-term model, so only C10 and C01 contribute there.
			Expression higherOrderTerms = new Expression("0");

			if (physicsfeature.isActive(SolidDB.Res.MooneyRivlin5terms.name())) {

				// terms for 5-terms Mooney-Rivlin model
				Expression appl2_C11 = appl2model.variable(SolidDB.Var.C11);
				Expression appl2_C20 = appl2model.variable(SolidDB.Var.C20);
				Expression appl2_C02 = appl2model.variable(SolidDB.Var.C02);

				// C20 (I1 - 3)^2 + C02 (I2 - 3)^2 + C11 (I1 - 3)(I2 - 3), built from the isochoric
				// invariants.
				higherOrderTerms =	appl2_C20.multiply(appl2_I1CIel.minus("3").pow("2")).plus(
						appl2_C02.multiply(appl2_I2CIel.minus("3").pow("2"))).plus(
						appl2_C11.multiply(appl2_I1CIel.minus("3")).multiply(appl2_I2CIel.minus("3"))
						);
			}

			//---- incompressible formulation ----
			Expression isochoricEnergy = appl2_Ji.multiply( appl2_C10.multiply(appl2_I1CIel.minus("3")).plus(appl2_C01.multiply(appl2_I2CIel.minus("3"))).plus(higherOrderTerms) ); // Strain energy expression

			// Mooney-Rivlin always uses the split form with a kappa penalty, whatever the
			// formulation setting.
			volumetricEnergy = appl2_Ji.multiply(appl2_kappa.multiply (appl2_Jel.minus("1").pow("2") ).times("0.5") );

			energy = isochoricEnergy.plus(volumetricEnergy);
			//---- end of: incompressible formulation ----


		}else if ( physicsfeature.isActive(SolidDB.Res.ArrudaBoyce.name()) ) {// uses 5th order expansion of inverse langevine function

			Expression const_1 = new Expression("1/2");
			Expression const_2 = new Expression("1/20");
			Expression const_3 = new Expression("11/1050");
			Expression const_4 = new Expression("19/7000");
			Expression const_5 = new Expression("519/673750");

			//---- read material parameters ----
			Expression mu0  	= appl2model.variable(SolidDB.Var.mu0);
			Expression Nseg 	= appl2model.variable(SolidDB.Var.Nseg);

			Expression var_ABinv = null;

			// The fully incompressible case uses I1Cel and has no volumetric energy; the other
			// case uses I1CIel and adds Ji * kappa/4 * (Jel^2 - 1 - 2 ln Jel), which is zero at
			// Jel = 1.
			if (SolidFormulationUtil.isFullyIncompressible(physicsfeature)) {

				var_ABinv = appl2_I1Cel;
				volumetricEnergy = new Expression("0");

			}else {

				var_ABinv = appl2_I1CIel;

				//---- incompressible formulation ----
				volumetricEnergy = appl2_Ji.multiply( appl2model.variable(SolidDB.Var.kappa).multiply( appl2_Jel.pow("2").minus("1").subtract( appl2_Jel.apply("log").times("2") ) ).times("0.25") );  
				//---- end of: incompressible formulation ----
			}		

			// Each bracket subtracts 3^k from the k-th power of the invariant (3, 9, 27, 81, 243),
			// so at the value 3 every term vanishes and only Wsvol remains; higher powers are
			// divided by growing powers of Nseg.
			energy = mu0.multiply (  (const_1.multiply ( var_ABinv.minus("3") ) ).plus(const_2.multiply ( ( var_ABinv.pow("2") ).minus("9") ).dividedBy(Nseg)).plus
					(const_3.multiply ( ( var_ABinv.pow("3") ).minus("27") ).dividedBy( Nseg.pow("2") )).plus (const_4.multiply ( ( var_ABinv.pow("4") ).minus("81") ).dividedBy(Nseg.pow("3"))).plus
			( const_5.multiply ( ( var_ABinv.pow("5") ).minus("243") ).dividedBy(Nseg.pow("4"))) ).plus( volumetricEnergy );

		} else if(physicsfeature.isActive(SolidDB.Res.Ogden.name())) {

			ParamSpec spec_alpha=physicsfeature.getSpec(SolidDB.Var.alphap.name());
			// The Ogden exponents and moduli are read as string arrays and turned into expressions
			// one element at a time.
			String [] alpha = physicsfeature.getParamValue(SolidDB.Var.alphap.name()).getStringArray(spec_alpha);

			spec_alpha=physicsfeature.getSpec(SolidDB.Var.mup.name());
			String [] mup = physicsfeature.getParamValue(SolidDB.Var.mup.name()).getStringArray(spec_alpha);

			Expression var_stchelp1 = appl2model.variable(SolidDB.Var.stchelp1);
			Expression var_stchelp2 = appl2model.variable(SolidDB.Var.stchelp2);
			Expression var_stchelp3 = appl2model.variable(SolidDB.Var.stchelp3);

			if (SolidFormulationUtil.isFullyIncompressible(physicsfeature)) {

				//---- fully incompressible formulation ----
				volumetricEnergy = new Expression("0");
				//---- end of ---- fully incompressible formulation ----

			}else {

				// Unless the formulation is fully incompressible, each stretch helper is divided
				// by Jel^(1/3) before the powers are taken.
				var_stchelp1=var_stchelp1.dividedBy(appl2_Jel.pow("1/3"));
				var_stchelp2=var_stchelp2.dividedBy(appl2_Jel.pow("1/3"));
				var_stchelp3=var_stchelp3.dividedBy(appl2_Jel.pow("1/3"));

				//---- incompressible formulation ----
				volumetricEnergy = appl2_Ji.multiply( appl2model.variable(SolidDB.Var.kappa).multiply( appl2_Jel.pow("2").minus("1").subtract( appl2_Jel.apply("log").times("2") ) ).times("0.25") );  
				//---- end of: incompressible formulation ----

			}

			Expression sum_alpha = new Expression("0");

			// If the two arrays differ in length, no terms are added, sum_alpha stays zero and
			// energy equals Wsvol.
			if(alpha.length==mup.length){

				for(int i=0;i<mup.length;i++){
					Expression alpha_k=new Expression(alpha[i]);
					// Term k is mu_k/alpha_k * (s1^alpha_k + s2^alpha_k + s3^alpha_k - 3); with
					// all three stretches equal to 1 it is zero for any alpha_k.
					sum_alpha=sum_alpha.plus( (new Expression(mup[i]).dividedBy(alpha_k)).multiply ( var_stchelp1.raise(alpha_k).plus(var_stchelp2.raise(alpha_k)).plus(var_stchelp3.raise(alpha_k)).minus("3")) );
				}

			} 

			energy = sum_alpha.plus(volumetricEnergy); // Strain energy expression 


		} else if(physicsfeature.isActive(VariableDB.ApiRes.aq.name())) {

			// For this model the energies come from user-entered expression strings: Wsiso and
			// Wsvol in the incompressible case, Ws otherwise, each scaled by Ji.
			if (SolidFormulationUtil.isIncompressibleFormulation(physicsfeature)) {

				//---- incompressible formulation ----

				Expression isochoricEnergy = appl2_Ji.multiply( new Expression ( physicsfeature.getParamValue(SolidDB.Var.Wsiso.name()).getString() ) );

				volumetricEnergy = appl2_Ji.multiply( new Expression ( physicsfeature.getParamValue(SolidDB.Var.Wsvol.name()).getString() ) );

				energy = isochoricEnergy.plus(volumetricEnergy);

				//---- end of: incompressible formulation ----
			} else {

				//---- compressible formulation ----
				energy = appl2_Ji.multiply( new Expression ( physicsfeature.getParamValue(SolidDB.Var.Ws.name()).getString() ) );

				// The compressible user-defined form gives a zero volumetric part.
				volumetricEnergy = new Expression ("0");

				//---- end of: compressible formulation ----

			}

		} else {

			// Reached only when none of the models tested above is active on the feature.
			throw new RuntimeException("Impossible_hyperelastic_material_model_encountered.");
		} 

		// Ws: strain energy, Wsvol: volumetric strain energy
		VariableInfo varInfo = appl2model.variableInfo().group(SolidDB.Res.EnergyGroup.name());

		// Ws and Wsvol share one VariableInfo and are defined on the feature's own selection.
		appl2model.defineVariable(SolidDB.Var.Ws,energy,physicsfeature.selection(),varInfo );
		appl2model.defineVariable(SolidDB.Var.Wsvol,volumetricEnergy,physicsfeature.selection(),varInfo );

		return;
	}

}
