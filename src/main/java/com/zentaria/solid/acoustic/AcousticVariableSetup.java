/*
 * Defines the acoustic variables for each feature: delta, the discretization variable Lv, and the
 * k, Z, c_c, rho_c and ik values of the active resistance model. Only one model branch runs. The
 * order of checks is IdealGas, then the viscous or thermal kinds, EmpiricalPorous, Biot,
 * Attenuation and Zk, with a plain c and rho branch as the fallback. Each branch stores its
 * results under the Var names, so later terms can read them; AcousticBoundary, for instance, reads
 * rho_c and delta. After the branch, keq_sq and keq are set for every geometry, while kip is set
 * only when the maximum space dimension is not 3.
 */
package com.zentaria.solid.acoustic;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.Appl2Model.VarAssign;
import com.zentaria.applapi.e;
import com.zentaria.applapi.util.ae;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.solid.util.AcoDB.Var;
import com.zentaria.solid.util.AcousticsUtil;
import com.zentaria.solid.util.PoroelasticDB;
import com.zentaria.solid.util.ThermoDB;

/*
* Defines the acoustic material variables (wave number, impedance,
* complex speed of sound and density) for a feature.
*/
public class AcousticVariableSetup implements com.zentaria.applapi.l {

	@Override
	public void a(Appl2Model model, e geom, PhysicsFeature feat) {

		// Most of the definitions below share this vinfo, which is taken from model.f() with
		// doPlot(false).
		VariableInfo vinfo = model.f().doPlot(false);
		// common expressions
		k I = model.a(com.zentaria.applapi.variables.VariableDB.ApiVar.g);
		k k = model.a(com.zentaria.applapi.variables.VariableDB.ApiVar.h);
		k ik = model.a(com.zentaria.applapi.variables.VariableDB.ApiVar.i);

		// delta
		if(model.a(ComAnalysisID.Frequency)){
			// In frequency analyses, delta is an expression built from the second common
			// expression. Any other analysis gets the constant 1.
			model.a(Var.delta, k.g("2").y(), VarAssign.a, VarAssign.f);
		}else{
			model.a(Var.delta,new k("1"),VarAssign.a, VarAssign.f);
		}	

		// Discretization
		model.a(Var.Lv,new k("0"),feat.selection(),VariableInfo.xmesh(feat));

		// IdealGas and the viscous, thermal and viscothermal variants hand their coefficients to
		// the AcousticsUtil helpers, passing along the common k and ik expressions.
		if(feat.isActive(AcoDB.Res.IdealGas.name())){
			AcousticsUtil.defineTransientCoefficients(model, feat, k, ik);
		}else if(feat.isActive(AcoDB.Res.Viscous.name()) || feat.isActive(AcoDB.Res.Thermal.name()) || feat.isActive(AcoDB.Res.Viscothermal.name())){
			AcousticsUtil.defineFrequencyCoefficients(model, feat, k, ik);
		}else if(feat.isActive(AcoDB.Res.EmpiricalPorous.name())){
			// If we have a porous material, get the porous materials parameter model
			LocalSelection sel = feat.selection();
			// The Constants parameter picks the coefficient set. The DelanyBazley and Miki names
			// select fixed literal values for C1 to C8, and any other value reads C1 to C8 from
			// the feature's own parameters.
			String constant_mode = feat.getParamValue(AcoDB.Res.Constants.name()).get();
			k C1,C2,C3,C4,C5,C6,C7,C8;
			if(constant_mode.equals(AcoDB.Res.DelanyBazley.name())){
				C1 = model.a(Var.C1, new k("0.0978"), sel, vinfo);
				C2 = model.a(Var.C2, new k("0.7"), sel, vinfo);
				C3 = model.a(Var.C3, new k("0.189"), sel, vinfo);
				C4 = model.a(Var.C4, new k("0.595"), sel, vinfo);
				C5 = model.a(Var.C5, new k("0.0571"), sel, vinfo);
				C6 = model.a(Var.C6, new k("0.754"), sel, vinfo);
				C7 = model.a(Var.C7, new k("0.087"), sel, vinfo);
				C8 = model.a(Var.C8, new k("0.732"), sel, vinfo);
			}else if(constant_mode.equals(AcoDB.Res.Miki.name())) {
				C1 = model.a(Var.C1, new k("0.122"), sel, vinfo);
				C2 = model.a(Var.C2, new k("0.618"), sel, vinfo);
				C3 = model.a(Var.C3, new k("0.180"), sel, vinfo);
				C4 = model.a(Var.C4, new k("0.618"), sel, vinfo);
				C5 = model.a(Var.C5, new k("0.079"), sel, vinfo);
				C6 = model.a(Var.C6, new k("0.632"), sel, vinfo);
				C7 = model.a(Var.C7, new k("0.120"), sel, vinfo);
				C8 = model.a(Var.C8, new k("0.632"), sel, vinfo);
			}else {
				C1 = model.a(Var.C1.name(), feat, vinfo);
				C2 = model.a(Var.C2.name(), feat, vinfo);
				C3 = model.a(Var.C3.name(), feat, vinfo);
				C4 = model.a(Var.C4.name(), feat, vinfo);
				C5 = model.a(Var.C5.name(), feat, vinfo);
				C6 = model.a(Var.C6.name(), feat, vinfo);
				C7 = model.a(Var.C7.name(), feat, vinfo);
				C8 = model.a(Var.C8.name(), feat, vinfo);
			}
			
			k Rf = model.a(Var.Rf.name(), feat, model.f()); // Flow resistivity
			k c0 = model.a(ae.a(feat, Var.c), feat, model.f());
			k rho0 = model.a(ae.a(feat, Var.rho), feat, model.f());

			k k_m = ik.g(c0.e("i")).e(C1.e(rho0.e(I).g(Rf).h(C2.m())).d(C3.e("i").e(rho0.e(I).g(Rf).h(C4.m()))).c("1"));
			model.a(Var.k, k_m, feat.selection(),VarAssign.a, VarAssign.f);
			k Z_m = rho0.e(c0).e(C5.e(rho0.e(I).g(Rf).h(C6.m())).d(C7.e("i").e(rho0.e(I).g(Rf).h(C8.m()))).c("1"));
			model.a(Var.Z, Z_m, feat.selection(),VarAssign.a, VarAssign.f);

			// In this model c_c and rho_c are derived from the stored k_m and Z_m, so rho_c
			// follows the impedance instead of being read as a material value.
			k c_c = model.a(Var.c_c, k.g(k_m), feat.selection(), new VarAssign[] { VarAssign.a, VarAssign.f });
			model.a(Var.rho_c, Z_m.g(c_c), feat.selection(), new VarAssign[] { VarAssign.a, VarAssign.f });

			// ik_m repeats the C1 to C4 term of k_m, but it starts from ik and c0 and has no "i"
			// factor on c0.
			k ik_m = ik.g(c0).e(C1.e(rho0.e(I).g(Rf).h(C2.m())).d(C3.e("i").e(rho0.e(I).g(Rf).h(C4.m()))).c("1"));
			model.a(Var.ik, ik_m, feat.selection(),VarAssign.a, VarAssign.f);

		}else if(feat.isActive(AcoDB.Res.Biot.name())){
			LocalSelection sel = feat.selection();
			k p  = model.a(ae.a(feat, PhysicalQuantityID.PRESSURE), feat);
			k rhof  = model.a(ae.a(feat, PoroelasticDB.Var.rhof), feat, vinfo);
			k c0 = model.a(ae.a(feat, Var.c), feat, model.f());
			k v  = model.a(ae.a(feat, PhysicsDB.Var.v), feat, vinfo);
			k kcond  = model.a(ae.a(feat, ThermoDB.Var.kcond), feat, vinfo);
			k j  = model.a(ae.a(feat, PhysicsDB.Var.j), feat, vinfo);
			k H  = model.a(ae.a(feat, PhysicsDB.Var.H), feat, vinfo);

			//solid properties
			k rhod = model.a(PoroelasticDB.Var.rhod, new k("0"), sel, vinfo);
			if(feat.isActive(AcoDB.Res.Limp.name())) {
				rhod = model.a(ae.a(feat, PoroelasticDB.Var.rhod), feat, vinfo);
			}

			//pores
			k epsilon = model.a(ae.a(feat, PoroelasticDB.Var.epsilon_p), feat, vinfo);
			k Rf = model.a(Var.Rf.name(), feat, vinfo);
			//tortuosity and viscous and thermal characteristic lengths
			k tau = model.a(PoroelasticDB.Var.tau.name(), feat, vinfo);
			k sv = model.a(Var.sv.name(), feat, vinfo);
			k Lth = model.a(Var.Lth.name(), feat, vinfo);

			k one = new k("1");
			//heat conduction and viscosity terms
			k Pr = H.e(j).g(kcond);
			k Pr_c = model.a(Var.Pr, Pr, sel, vinfo);			
			// This is a second definition of Lv on the same selection that received the constant 0
			// above. Here it is built from sv, H, tau, Rf and epsilon.
			k Lv = one.g(sv).e(H.e(tau).e("8").g(Rf.e(epsilon)).h("sqrt"));			
			k Lv_c = model.a(Var.Lv, Lv, sel, vinfo);

			//Dynamic viscosity and thermal conductivity corrections equivalent densities
			k rho_rigid = rhof.e(tau).g(epsilon).e(one.c(Rf.e(epsilon).g(ik.e(rhof).e(tau)).e(one.c(ik.e("4").e(tau.g("2")).e(H).e(rhof).g(Rf.g("2").e(epsilon.g("2")).e(Lv_c.g("2")))).h("sqrt"))));
			k rho_rigid_c = model.a(Var.rho_rigid, rho_rigid, sel, vinfo);

			k rho_av = rhod.c(epsilon.e(rhof));
			k rho_av_c = model.a(PoroelasticDB.Var.rhoav, rho_av, sel, vinfo);

			//dynamic compressibility
			k K_bar = one.g(epsilon).e(v).e(p).g(v.d(v.d("1").e(one.c(H.e("8").g(Lth.g("2").e(Pr_c).e(ik).e(rhof)).e(one.c(ik.e(rhof).e(Pr_c).e(Lth.g("2")).g(H.e("16"))).h("sqrt"))).g("-1"))));
			k K_bar_c = model.a(Var.K_eq, K_bar, sel, vinfo);

			//wavenumber and effective pressure/velocity correction
			k k_m_c = null, rho_eq_c = null;
			// With Limp, rho_limp combines rho_rigid_c, rho_av_c and rhof. Without it, the
			// rigid-frame density rho_rigid_c is used as is.
			if(feat.isActive(AcoDB.Res.Limp.name())) {
				k rho_eq = rho_rigid_c.e(rho_av_c).d(rhof.g("2")).g(rho_av_c.c(rho_rigid_c).d(rhof.e("2")));
				rho_eq_c = model.a(Var.rho_limp, rho_eq, sel, vinfo);
			}else{
				rho_eq_c = rho_rigid_c;
			}
			// k and ik are both built from the same rho_eq_c and K_bar_c term, which keeps the
			// stored wave terms consistent with each other.
			k_m_c = model.a(Var.k, k.e(rho_eq_c.g(K_bar_c).h("sqrt")), feat.selection(), VarAssign.a, VarAssign.f);

			k ik_c = model.a(Var.ik, ik.e(rho_eq_c.g(K_bar_c).h("sqrt")), feat.selection(), new VarAssign[] { VarAssign.a, VarAssign.f });


			// c_c comes from ik and the stored ik_c. rho_c then comes from rhof, c0 and c_c, and Z
			// is built last from c_c and rho_c.
			k c_c = model.a(Var.c_c, ik.g(ik_c), feat.selection(), new VarAssign[] { VarAssign.a, VarAssign.f });

			k rho_c = rhof.e(c0.g(c_c).g("2"));
			rho_c = model.a(Var.rho_c, rho_c, feat.selection(), new VarAssign[] { VarAssign.a, VarAssign.f });

			k Z_c = c_c.e(rho_c);
			model.a(Var.Z, Z_c, feat.selection(), new VarAssign[] { VarAssign.a, VarAssign.f });

		}else if(feat.isActive(AcoDB.Res.Attenuation.name())){
			k c0 = model.a(ae.a(feat, Var.c), feat, model.f());
			k rho0 = model.a(ae.a(feat, Var.rho), feat, model.f());

			k k_c = k.g(c0);
			k ik_c = ik.g(c0);
			k c_c,rho_c;

			// The attenuation options are checked in the order alpha3, alpha2, alpha1. Only the
			// alpha3 form puts k_c and the 20*2*pi divisor into its loss term, and it is also the
			// only one that keeps rho_c equal to rho0.
			if(feat.isActive(AcoDB.Var.alpha3.name())){
				k alpha3 = model.a(AcoDB.Var.alpha3.name(), feat, model.f());
				k new_alpha = ik_c.c(k_c.e(alpha3).e("log(10)").f("20*2*pi"));
				model.a(Var.ik, new_alpha, feat.selection(), VarAssign.a, VarAssign.f);

				k new_k = k_c.d(k_c.e(alpha3).e("i*log(10)").f("20*2*pi"));
				k k_m = model.a(Var.k, new_k, feat.selection(), VarAssign.a, VarAssign.f);
				c_c = model.a(Var.c_c, k.g(k_m), feat.selection(), new VarAssign[] { VarAssign.a, VarAssign.f });
				rho_c = model.a(Var.rho_c, rho0, feat.selection(), VarAssign.a, VarAssign.f);
			}else{
				k k_m1;
				if(feat.isActive(AcoDB.Var.alpha2.name())){
					k alpha2 = model.a(AcoDB.Var.alpha2.name(), feat, model.f());
					k new_k = k_c.d(alpha2.e("i*log(10)").f("20"));
					k_m1 = model.a(Var.k, new_k, feat.selection(), VarAssign.a, VarAssign.f);
					k new_alpha = ik_c.c(alpha2.e("log(10)").f("20"));
					model.a(Var.ik, new_alpha, feat.selection(), VarAssign.a, VarAssign.f);
				}else{
					// alpha1 is used as given. It gets no log(10) and 20 conversion, unlike
					// alpha2.
					k alpha1 = model.a(AcoDB.Var.alpha1.name(), feat, model.f().doPlot(false));
					k new_k = k_c.d(alpha1.e("i"));
					k_m1 = model.a(Var.k, new_k, feat.selection(), VarAssign.a, VarAssign.f);
					model.a(Var.ik, ik_c.c(alpha1), feat.selection(), VarAssign.a, VarAssign.f);
				}
				c_c = model.a(Var.c_c, k.g(k_m1), feat.selection(), new VarAssign[] { VarAssign.a, VarAssign.f });
				// Outside the alpha3 case, rho_c is adjusted from rho0 using c0 and c_c, so the Z
				// built below reflects that adjustment.
				k rho_c1 = rho0.e(c0.g("2")).g(c_c.g("2"));
				rho_c = model.a(Var.rho_c, rho_c1, feat.selection(), new VarAssign[] { VarAssign.a, VarAssign.f });
			}
			// Every attenuation option ends here: Z is formed from whichever rho_c and c_c that
			// option stored.
			k c_amp = rho_c.e(c_c);
			model.a(Var.Z, c_amp, feat.selection(), new VarAssign[] { VarAssign.a, VarAssign.f });
		}else if(feat.isActive(AcoDB.Res.Zk.name())){
			// Zk reverses the usual direction. It reads Z and k from the feature, derives c_c,
			// rho_c and ik from them, and then also writes c and rho, which the other branches
			// read as inputs.
			k Zk = model.a(ae.a(feat, Var.Z), feat, model.f().doPlot(false));
			k km = model.a(Var.k.name(), feat, model.f().doPlot(false));
			k c_c = model.a(Var.c_c, k.g(km), feat.selection(), new VarAssign[] { VarAssign.a, VarAssign.f });
			k rho_c = model.a(Var.rho_c, km.e(Zk).g(k), feat.selection(), new VarAssign[] { VarAssign.a, VarAssign.f });
			k ik_km = model.a(Var.ik, km.e("i"), feat.selection(), new VarAssign[] { VarAssign.a, VarAssign.f });

			model.a(Var.c, c_c, feat.selection(), VarAssign.a);
			model.a(Var.rho, rho_c, feat.selection(), VarAssign.a);
		}else{

			// In the fallback branch, c_c and rho_c take c0 and rho0 unchanged, and k, Z and ik
			// are derived from them.
			k c0 = model.a(ae.a(feat, Var.c), feat, model.f().doPlot(false));
			k rho0 = model.a(ae.a(feat, Var.rho), feat, model.f().doPlot(false));

			k c_c = model.a(Var.c_c, c0, feat.selection(), VarAssign.a);
			k rho_c = model.a(Var.rho_c, rho0, feat.selection(), VarAssign.a);

			k k_c = k.g(c_c);
			model.a(Var.k, k_c, feat.selection(), new VarAssign[] { VarAssign.a, VarAssign.f });

			k Zk_c = rho_c.e(c_c);
			model.a(Var.Z, Zk_c, feat.selection(), new VarAssign[] { VarAssign.a, VarAssign.f });

			k ik_c = ik.g(c_c);
			model.a(Var.ik, ik_c, feat.selection(), new VarAssign[] { VarAssign.a, VarAssign.f });
		}

		// kip reuses the half base term from AcousticsUtil, but only when the maximum space
		// dimension is not 3.
		if(geom.getSDimMax()!=3){
			model.a(Var.kip, AcousticsUtil.getHalfBaseTerm(model,geom, feat), feat.selection(),VarAssign.a, VarAssign.f);
		}

		// keq_sq and keq come from the base term and the half base term for every geometry. They
		// run after the branch above, so they can rely on whichever variables that branch stored.
		model.a(Var.keq_sq, AcousticsUtil.getBaseTerm(model,geom, feat), feat.selection(),VarAssign.a, VarAssign.f);
		model.a(Var.keq, AcousticsUtil.getHalfBaseTerm(model,geom, feat), feat.selection(),VarAssign.a, VarAssign.f);

	}

}
