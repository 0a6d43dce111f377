/*
 * Implements the normal impedance boundary condition, in which one object acts as its own settings
 * part, auxiliary feature and constraint by returning this from getFeatureParts, getFeatures and
 * getConstraints. The Appl2Model method a defines Z0 as a named variable and Un from the ApiVar.a
 * and velocity pair on the feature selection. The Appl2Model method b then reads Z0 and Un back by
 * name and adds a constraint built from them on the same selection, so it depends on the names a
 * defines. buildEquation shows the matching relation, and getType makes this the only CONTRIBUTING
 * condition among the boundary conditions in this package.
 */
package com.zentaria.solid.features.thermoacoustics;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ad;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.bh;
import com.zentaria.applapi.e;
import com.zentaria.applapi.p;
import com.zentaria.applapi.util.ae;
import com.zentaria.applapi.v;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.h;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.equations.thermoacoustic.EquationTerms;
import com.zentaria.solid.util.SolidFormulationUtil;
import com.zentaria.solid.util.ThermoDB;

/**
 * 
 * NormalImpedanceBC - Normal Impedance Boundary Condition
 * 
 */
public class NormalImpedanceBC extends ThermoacousticBC implements ad,
		bf, com.zentaria.applapi.l {

	public NormalImpedanceBC(e moduleInstance) {
		super(ThermoDB.Res.NormalImpedance, moduleInstance);
	}

	@Override
	protected bf[] getFeatureParts() {
		// Returning this makes the condition its own settings part; the v-based methods further
		// down supply Z0 through the initializer.
		return new bf[] { this };
	}

	/**
	 * Returns this feature as its own constraint part.
	 */
	
	public com.zentaria.applapi.l[] getConstraints(
			PhysicsFeature physics, e moduleInstance) {
		return new com.zentaria.applapi.l[] { this };
	}

	/**
	 * Returns this feature as its own auxiliary feature, which defines the
	 * impedance and the parameter Un.
	 */
	
	public ad[] getFeatures(PhysicsFeature physics,
			e moduleInstance) {
		return new ad[] { this };

	}

	/**
	 * Adds the impedance relation on the boundary selection.
	 */
	
	public void b(Appl2Model appl2model, e moduleInstance,
			PhysicsFeature physics) {

		// The constraint is applied on the feature's own selection, the same selection on which a
		// defines Un.
		LocalSelection bdSelection = physics.selection();

		h uVar = appl2model
				.a(PhysicalQuantityID.VELOCITY, new String[] {});

		com.zentaria.applapi.variables.k kExpr = appl2model.a(VariableDB.ApiVar.a);

		// Z0 is looked up by the ThermoDB name and size, matching the name a passes to
		// defineNamedVariable, so renaming either side breaks the link between them.
		com.zentaria.applapi.variables.k z0Expr = new com.zentaria.applapi.variables.k(appl2model.j(),
				new p(appl2model).d(ae
						.d(physics)), ThermoDB.Var.Z0.name(),
				ThermoDB.Var.Z0.size());

		com.zentaria.applapi.variables.k unExpr = appl2model.a(ThermoDB.Var.Un);

		// The constraint combines Z0, Un and the kExpr.l(uVar.b()) term with ApiVar.i, which
		// ModeFrequencyFeature defines only inside its mode-analysis branch from 2*pi and the
		// frequency expression, so this relation needs that feature to have run in a mode
		// analysis.
		com.zentaria.applapi.variables.k constrExpr = z0Expr.m().e(unExpr)
				.e(kExpr.l(uVar.b()))
				.g(appl2model.a(VariableDB.ApiVar.i));

		appl2model.a(constrExpr, bdSelection, new boolean[] { true });
	}

	/**
	 * Does not require any action.
	 *  
	 */
	
	public void c(Appl2Model appl2model, e moduleInstance,
			PhysicsFeature physics) {
	}

	/**
	 * Generates Un, this parameter is needed when applying the boundary
	 * condition.
	 * 
	 * @param appl2model
	 * @param moduleInstance
	 * @param physics
	 */
	
	public void a(Appl2Model appl2model, e moduleInstance,
			PhysicsFeature physics) {

		// Z0 is defined with the VariableInfo from appl2model.f() set to doPlot(false) and
		// rightHandSide(true), under the same name that b reads back.
		SolidFormulationUtil.defineNamedVariable(ThermoDB.Var.Z0.name(),
				physics, ae.d(physics), appl2model.f()
						.doPlot(false).rightHandSide(true), appl2model);

		h uVar = appl2model
				.a(PhysicalQuantityID.VELOCITY, new String[] {});

		com.zentaria.applapi.variables.k kExpr = appl2model.a(VariableDB.ApiVar.a);

		// Built from the same kExpr and velocity variable that b combines, giving Un the form
		// kExpr.l(uVar).
		com.zentaria.applapi.variables.k exp_Un = kExpr.l(uVar);
		// Un is defined on the feature selection, the same selection b constrains.
		appl2model.a(ThermoDB.Var.Un,
				exp_Un, physics
						.selection(),
				appl2model.f());
	}

	
	public void a(v initializer, e moduleInstance) {
	}

	
	public void b(v initializer, e moduleInstance) {
	}

	
	public void c(v initializer, e moduleInstance) {
		// Registers the Z0 name under the NormalImpedance description; d below adds the Z0
		// variable itself.
		initializer.a(
				ThermoDB.Res.NormalImpedance.descr(),
				new String[] { ThermoDB.Var.Z0.name() }).d();
	}

	
	public void d(v initializer, e model) {
		initializer.a(ThermoDB.Var.Z0);
	}

	
	public void e(v initializer, e moduleInstance) {
	}

	@Override
	public OverrideGroup[] getOverrideGroups() {
		return new OverrideGroup[] { OverrideGroup.MLOAD };
	}

	@Override
	public IApplFeature.Type getType() {
		// CONTRIBUTING rather than EXCLUSIVE, unlike AdiabaticBC, NoStressBC,
		// TemperatureVariationBC and WallBC.
		return IApplFeature.Type.CONTRIBUTING;
	}

	@Override
	public bh buildEquation(StudyFeature study,
			PhysicsFeature physics, e moduleInstance) {

		bh eqInfo = new bh();

		com.zentaria.applapi.g leftTerm = EquationTerms.viscousStressTerm(moduleInstance).a(
				VariableDB.ApiVar.a.symbol());

		String uExpr = com.zentaria.applapi.g.a(moduleInstance,
				com.zentaria.model.internal.physics.PhysicalQuantityID.VELOCITY,
				true, new String[0]);

		com.zentaria.applapi.g rightTerm = new com.zentaria.applapi.g();
		// Renders Z0, then a parenthesized group formed from the ApiVar.a symbol and the velocity
		// expression, then the ApiVar.a symbol again, as the right side of the viscous-stress
		// relation.
		rightTerm = rightTerm.d(ThermoDB.Var.Z0.symbol())
				.a("\\left(").f(VariableDB.ApiVar.a.symbol(), uExpr)
				.a("\\right)").a(VariableDB.ApiVar.a.symbol());

		leftTerm.a(" = ").g(rightTerm);

		eqInfo.a(leftTerm);

		return eqInfo;
	}

}
