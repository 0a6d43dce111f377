/*
 * Builds expression objects for acoustic terms from model variables: base wave-number terms, a
 * loss term from viscous and thermal contributions, analysis-dependent choices of sound speed,
 * density and pressure, and coefficient definitions on a feature's selection. Transient analyses
 * read c and rho directly, while other analyses read c_c and rho_c, which
 * defineTransientCoefficients or defineFrequencyCoefficients declare on the selection. getLossTerm
 * and defineFrequencyCoefficients gate viscous and thermal contributions the same way, through
 * combineShearBulk and thermalConductionTerm. getSelectionWithPML widens a feature's selection
 * with the selections of qualifying coordinate systems.
 */
package com.zentaria.solid.util;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.e;
import com.zentaria.applapi.util.ae;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.PropFeature;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.operations.CoordsysID;
import com.zentaria.physics.util.ModeAnalysisOperationProvider;
import com.zentaria.physics.util.PhysicsDB;

import java.util.ArrayList;
import java.util.Iterator;

public class AcousticsUtil {

	/**
	 * Passes the literal "1/2" to the result of getBaseTerm, so the same dimension and axisymmetry
	 * rules apply.
	 */
	public static com.zentaria.applapi.variables.k getHalfBaseTerm(Appl2Model app2Model, e app, PhysicsFeature pf) {
		return getBaseTerm(app2Model, app, pf).g("1/2");
	}

	public static com.zentaria.applapi.variables.k getBaseTerm(Appl2Model app2model, e app, PhysicsFeature pf) {
		int sdim = app.getSDimMax();
		boolean isAxi = app.isAxisymmetric();
		// Starts from ik with the literal "2". The extra terms below are added only when the
		// property found under VariableDB.ApiRes.i carries the PhysicsDB.Var.C parameter.
		com.zentaria.applapi.variables.k base = app2model.a(AcoDB.Var.ik).g("2").m();
		if (app.getProp(VariableDB.ApiRes.i.name()).hasParam(PhysicsDB.Var.C.name())) {
			// ikz joins for planar 2D (sdim 2, not axisymmetric) and for 1D axisymmetric models.
			// For example, sdim 2 with isAxi true skips ikz but takes the m term below.
			if ((sdim == 2 && !isAxi) || (sdim == 1 && isAxi))
				base = base.c(app2model.a(AcoDB.Var.ikz).g("2"));
			if (isAxi) {
				// Axisymmetric models add a term built from m, the name of the current space
				// dimension's radial axis and "2". This is independent of the ikz test above.
				base = base.d(app2model.a(AcoDB.Var.m).g(new com.zentaria.applapi.variables.k(app.getSDim(app2model.i()).getRadialAxis())).g("2"));
			}
		}
		return base;
	}

	public static com.zentaria.applapi.variables.k combineShearBulk(com.zentaria.applapi.variables.k mu, com.zentaria.applapi.variables.k muB) {
		com.zentaria.applapi.variables.k mu_aco;
		// Combines mu with the literal "4/3" and then with muB. Callers add the result into the
		// accumulated loss sum only when Viscous or Viscothermal is active.
		mu_aco = mu.e("4/3").c(muB);
		return mu_aco;
	}

	public static com.zentaria.applapi.variables.k thermalConductionTerm(com.zentaria.applapi.variables.k j, com.zentaria.applapi.variables.k v,
			com.zentaria.applapi.variables.k kCond) {
		// Builds the conduction contribution from v with "1", kCond and j. Callers use it only
		// when Thermal or Viscothermal is active.
		return v.d("1").e(kCond).g(j);
	}

	public static com.zentaria.applapi.variables.k getLossTerm(Appl2Model app2Model, e app, PhysicsFeature pf) {
		com.zentaria.applapi.variables.k mu = app2Model.a(AcoDB.Var.mu);
		com.zentaria.applapi.variables.k muB = app2Model.a(AcoDB.Var.muB);
		com.zentaria.applapi.variables.k kCond = app2Model.a(ThermoDB.Var.kcond);
		com.zentaria.applapi.variables.k v = app2Model.a(PhysicsDB.Var.v);
		com.zentaria.applapi.variables.k j = app2Model.a(PhysicsDB.Var.j);
		com.zentaria.applapi.variables.k c = getSoundSpeedVariable(app2Model, pf);
		com.zentaria.applapi.variables.k rho = getDensityVariable(app2Model, pf);
		com.zentaria.applapi.variables.k p = getPressureVariable(app2Model, app, pf);
		// have starts as the literal "0", so with none of Viscous, Thermal or Viscothermal active
		// the sum stays that constant. Viscothermal alone enables both branches.
		com.zentaria.applapi.variables.k have = new com.zentaria.applapi.variables.k("0");
		if (pf.isActive(AcoDB.Res.Viscous.name()) || pf.isActive(AcoDB.Res.Viscothermal.name())) {
			have = have.c(combineShearBulk(mu, muB));
		}
		if (pf.isActive(AcoDB.Res.Thermal.name()) || pf.isActive(AcoDB.Res.Viscothermal.name())) {
			have = have.c(thermalConductionTerm(j, v, kCond));
		}
		// need uses the analysis-dependent c and rho chosen above: c and rho in a transient run,
		// c_c and rho_c otherwise.
		com.zentaria.applapi.variables.k need = rho.e(c.g("2"));
		have = have.g(need).m();
		// p is combined with app2Model.j() in two steps before it joins the loss sum.
		p = p.d(app2Model.j()).g(app2Model.j());
		return have.e(p);
	}

	public static com.zentaria.applapi.variables.k getPressureVariable(Appl2Model app2Model, e app, PhysicsFeature pf) {
		com.zentaria.applapi.variables.k p;
		// p_t is used when the maximum space dimension equals the number of space dimensions.
		// Otherwise the PRESSURE quantity is looked up with no extra name parts.
		if (app.getSDimMax() == app.getNSDims()) {
			p = app2Model.a(AcoDB.Var.p_t);
		} else {
			p = app2Model.a(PhysicalQuantityID.PRESSURE, new String[0]);
		}
		return p;
	}

	public static com.zentaria.applapi.variables.k getSoundSpeedVariable(Appl2Model app2Model, PhysicsFeature pf) {
		com.zentaria.applapi.variables.k c;
		// Only a Transient analysis selects c. Frequency, eigenfrequency and mode studies all fall
		// to c_c. pf is not read.
		if (app2Model.a(new AnalysisID[] { (AnalysisID) ComAnalysisID.Transient })) {
			c = app2Model.a(AcoDB.Var.c);
		} else {
			c = app2Model.a(AcoDB.Var.c_c);
		}
		return c;
	}

	public static com.zentaria.applapi.variables.k getDensityVariable(Appl2Model app2Model, PhysicsFeature pf) {
		com.zentaria.applapi.variables.k rho;
		// Mirrors getSoundSpeedVariable: rho for Transient, rho_c for every other analysis. pf is
		// not read.
		if (app2Model.a(new AnalysisID[] { (AnalysisID) ComAnalysisID.Transient })) {
			rho = app2Model.a(AcoDB.Var.rho);
		} else {
			rho = app2Model.a(AcoDB.Var.rho_c);
		}
		return rho;
	}

	/**
	 * Declares c_c and rho_c on the feature's selection as plain c and rho, so transient runs
	 * expose the same names as frequency runs. k, Z and ik are then built from those handles.
	 * Every definition uses VarAssign a and f.
	 */
	public static void defineTransientCoefficients(Appl2Model app2Model, PhysicsFeature PF, com.zentaria.applapi.variables.k ome, com.zentaria.applapi.variables.k iu) {
		LocalSelection layer = PF.selection();
		com.zentaria.applapi.variables.k rho = app2Model.a(AcoDB.Var.rho);
		com.zentaria.applapi.variables.k c = app2Model.a(AcoDB.Var.c);
		// c_c and rho_c must be declared first because k, Z and ik are built from the returned
		// handles.
		com.zentaria.applapi.variables.k c_c = app2Model.a(AcoDB.Var.c_c, c, layer,
				new Appl2Model.VarAssign[] { Appl2Model.VarAssign.a, Appl2Model.VarAssign.f });
		com.zentaria.applapi.variables.k rho_c = app2Model.a(AcoDB.Var.rho_c, rho, layer,
				new Appl2Model.VarAssign[] { Appl2Model.VarAssign.a, Appl2Model.VarAssign.f });
		app2Model.a(AcoDB.Var.k, ome.g(c_c), layer,
				new Appl2Model.VarAssign[] { Appl2Model.VarAssign.a, Appl2Model.VarAssign.f });
		app2Model.a(AcoDB.Var.Z, rho_c.e(c_c), layer,
				new Appl2Model.VarAssign[] { Appl2Model.VarAssign.a, Appl2Model.VarAssign.f });
		app2Model.a(AcoDB.Var.ik, iu.g(c_c), layer,
				new Appl2Model.VarAssign[] { Appl2Model.VarAssign.a, Appl2Model.VarAssign.f });
	}

	public static void defineFrequencyCoefficients(Appl2Model app2Model, PhysicsFeature PF, com.zentaria.applapi.variables.k ome, com.zentaria.applapi.variables.k iu) {
		// Uses the same loss gating as getLossTerm, except each parameter is fetched scoped to PF
		// with VarAssign f.
		com.zentaria.applapi.variables.k have = new com.zentaria.applapi.variables.k("0");
		if (PF.isActive(AcoDB.Res.Viscous.name()) || PF.isActive(AcoDB.Res.Viscothermal.name())) {
			have = have.c(combineShearBulk(app2Model.a(AcoDB.Var.mu, PF, new Appl2Model.VarAssign[] { Appl2Model.VarAssign.f }),
					app2Model.a(AcoDB.Var.muB, PF, new Appl2Model.VarAssign[] { Appl2Model.VarAssign.f })));
		}
		if (PF.isActive(AcoDB.Res.Thermal.name()) || PF.isActive(AcoDB.Res.Viscothermal.name())) {
			com.zentaria.applapi.variables.k kCond = app2Model.a(ThermoDB.Var.kcond, PF, new Appl2Model.VarAssign[] { Appl2Model.VarAssign.f });
			have = have.c(thermalConductionTerm(app2Model.b(PhysicsDB.Var.j, PF, new Appl2Model.VarAssign[] { Appl2Model.VarAssign.f }),
					app2Model.b(PhysicsDB.Var.v, PF, new Appl2Model.VarAssign[] { Appl2Model.VarAssign.f }), kCond));
		}
		// Sound speed and density come from feature-qualified names built by ae.a, not from the
		// analysis-dependent lookup used elsewhere.
		com.zentaria.applapi.variables.k speedOfSound = app2Model.a(ae.a(PF, AcoDB.Var.c), PF, app2Model.f());
		com.zentaria.applapi.variables.k rho = app2Model.a(ae.a(PF, AcoDB.Var.rho), PF, app2Model.f());
		com.zentaria.applapi.variables.k need = rho.e(speedOfSound.g("2"));
		// c_c is built from speedOfSound, iu, the loss sum, need, "1" and "1/2". With no loss
		// feature active, the loss sum in this expression is the "0" constant.
		com.zentaria.applapi.variables.k c_c = speedOfSound.e(iu.e(have).g(need).c("1").g("1/2"));
		app2Model.a(AcoDB.Var.c_c, c_c, PF.selection(), new Appl2Model.VarAssign[] { Appl2Model.VarAssign.a, Appl2Model.VarAssign.f });
		// need is rebuilt from the same rho and speedOfSound, and rho_c is then defined from need
		// and c_c.
		need = rho.e(speedOfSound.g("2"));
		com.zentaria.applapi.variables.k rho_c = app2Model.a(AcoDB.Var.rho_c, need.g(c_c.g("2")), PF.selection(), new Appl2Model.VarAssign[] { Appl2Model.VarAssign.a, Appl2Model.VarAssign.f });
		// Here k combines iu, c_c and the literal "i", whereas the transient path builds k from
		// ome. ik uses iu and c_c in both paths.
		app2Model.a(AcoDB.Var.k, iu.g(c_c.e("i")), PF.selection(), new Appl2Model.VarAssign[] { Appl2Model.VarAssign.a, Appl2Model.VarAssign.f });
		app2Model.a(AcoDB.Var.Z, rho_c.e(c_c), PF.selection(), new Appl2Model.VarAssign[] { Appl2Model.VarAssign.a, Appl2Model.VarAssign.f });
		app2Model.a(AcoDB.Var.ik, iu.g(c_c), PF.selection(), new Appl2Model.VarAssign[] { Appl2Model.VarAssign.a, Appl2Model.VarAssign.f });
	}

	public static com.zentaria.applapi.variables.k selectWaveTerm(com.zentaria.applapi.variables.k transientStuff, com.zentaria.applapi.variables.k a, com.zentaria.applapi.variables.k b,
			com.zentaria.applapi.variables.k c, Appl2Model app2Model) {
		com.zentaria.applapi.variables.k have = null;
		// Tests run in order: Transient returns transientStuff, Frequency combines a, b and c, and
		// Eigenfrequency or the mode analysis returns a alone. Any other analysis leaves the
		// result null, so callers must handle null.
		if (app2Model.a(new AnalysisID[] { (AnalysisID) ComAnalysisID.Transient })) {
			have = transientStuff;
		} else if (app2Model.a(new AnalysisID[] { (AnalysisID) ComAnalysisID.Frequency })) {
			have = a.c(b).e(c);
		} else if (app2Model.a(new AnalysisID[] { (AnalysisID) ComAnalysisID.Eigenfrequency }) || app2Model.a(
				new AnalysisID[] { (AnalysisID) ModeAnalysisOperationProvider.ModeAnalysisID.a })) {
			have = a;
		}
		return have;
	}

	//Adds the selections of active PML, infinite element and scaling coordinate systems
		public static Selection getSelectionWithPML(PhysicsFeature pf, Appl2Model app2Model) {
			StudyFeature sf = app2Model.o();
			e app = (e)pf.getApplmode().getApp();
			Selection selection = com.zentaria.applapi.util.m.c(com.zentaria.applapi.util.m.b(pf.selection(), app.getSDimMax()));
			// Without a study feature, only the feature's own selection, adjusted to the maximum
			// space dimension, is returned and coordinate systems are ignored.
			if (sf == null) {
				return selection;
			}
			for (Iterator iterator = pf.getModel().coordSystem().iterator(); iterator.hasNext();) {
				PropFeature cs = (PropFeature) iterator.next();
				if (!cs.isActive()) {
					continue;
				}
				// A fresh list is created for each coordinate system and passed to both the PML
				// and the IE license checks.
				ArrayList licenses = new ArrayList<>();
				boolean needPML = app.allowsPMLsForLicenses(licenses) && com.zentaria.util.license.a.a(licenses);
				boolean needIE = app.allowsIEsForLicenses(licenses) && com.zentaria.util.license.a.a(licenses);
				// A PML also needs the com.zentaria.applapi.d.a test with Frequency and Eigenvalue
				// to pass. Infinite elements need only the IE check, and Scaling needs both the
				// PML and IE checks.
				if ((cs.getOperationID().equals(CoordsysID.PML.name()) && needPML && com.zentaria.applapi.d.a(app, sf, pf,
						new AnalysisID[] { (AnalysisID)ComAnalysisID.Frequency, (AnalysisID)ComAnalysisID.Eigenvalue }))
						|| (cs.getOperationID().equals(CoordsysID.InfiniteElement.name()) && needIE)
						|| (cs.getOperationID().equals(CoordsysID.Scaling.name()) && needPML && needIE)) {
					Selection geomSel = com.zentaria.applapi.util.m.a(cs.selection(), app.getSDimMax());
					// Selections accumulate across every active coordinate system that qualifies.
					selection = geomSel.union(selection);
				}
			}
			return selection;
		}

}
