/*
 * Prescribes the temperature on selected boundaries of the thermoacoustic interface. Like the
 * impedance condition, the object returns itself as its constraint, auxiliary feature and settings
 * part, adding a new ab part alongside. The Appl2Model method a declares Tbnd under the physics.
 * The Appl2Model method b reads Tbnd back and applies tVar.m().c(tBndExpr) on the feature
 * selection, with a constraint VariableInfo built from the temperature variable. buildEquation
 * renders T = Tbnd, and the condition is EXCLUSIVE in the TCONSTR override group.
 */
package com.zentaria.solid.features.thermoacoustics;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ad;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.bh;
import com.zentaria.applapi.e;
import com.zentaria.applapi.stdfeatures.ab;
import com.zentaria.applapi.v;
import com.zentaria.applapi.variables.h;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.ThermoDB;

/**
 * 
 * TemperatureVariationBC - Temperature Variation Boundary Condition
 * 
 */
public class TemperatureVariationBC extends ThermoacousticBC implements ad,
		bf, com.zentaria.applapi.l {

	/** Create and register a new instance of this physics feature. */
	public TemperatureVariationBC(e moduleInstance) {
		// Passes false as the third base-class argument, as WallBC's one-argument constructor also
		// does.
		super(com.zentaria.solid.util.ThermoDB.Res.TemperatureVariation,
				moduleInstance, false);
	}

	@Override
	public com.zentaria.applapi.l[] getConstraints(
			PhysicsFeature physics, e moduleInstance) {
		return new com.zentaria.applapi.l[] { this };
	}

	@Override
	public ad[] getFeatures(PhysicsFeature physics,
			e moduleInstance) {
		return new ad[] { this };
	}

	@Override
	protected bf[] getFeatureParts() {
		// A new ab instance is created on each call; WallBC uses the same ab part.
		return new bf[] { this, new ab() };
	}

	@Override
	public void b(Appl2Model appl2model, e moduleInstance,
			PhysicsFeature physics) {

		h tVar = appl2model
				.a(PhysicalQuantityID.TEMPERATURE, new String[] {});

		// Tbnd is read back under the name that a declares, so both methods must keep using
		// ThermoDB.Var.Tbnd.
		com.zentaria.applapi.variables.k tBndExpr = appl2model.a(ThermoDB.Var.Tbnd);

		// Applied over the whole feature selection, whereas WallBC copies and filters its
		// selection before constraining.
		appl2model.b(tVar.m().c(tBndExpr), physics.selection(),
				VariableInfo.constraint(tVar.d(), physics));

	}

	@Override
	public void c(Appl2Model appl2model, e moduleInstance,
			PhysicsFeature physics) {
		// Nothing is added in this step for a fixed temperature.
		return;
	}

	
	public void a(Appl2Model appl2model, e moduleInstance,
			PhysicsFeature physics) {

		// Declares Tbnd under the physics so that b can reference it by name.
		appl2model.a(ThermoDB.Var.Tbnd.name(), physics, appl2model.f());
	}

	
	public void a(v initializer, e moduleInstance) {

	}

	
	public void b(v initializer, e moduleInstance) {

	}

	
	public void c(v initializer, e moduleInstance) {

		initializer.a(ThermoDB.Res.TemperatureVariation.descr(),
				new String[] { ThermoDB.Var.Tbnd.name() }).d();

	}

	
	public void d(v initializer, e model) {

		// Adds the Tbnd variable itself; c above only registers its name under the
		// TemperatureVariation description.
		initializer.a(ThermoDB.Var.Tbnd);
	}

	
	public void e(v initializer, e moduleInstance) {
	}

	@Override
	public OverrideGroup[] getOverrideGroups() {
		return new OverrideGroup[] { OverrideGroup.TCONSTR };
	}

	@Override
	public IApplFeature.Type getType() {
		return IApplFeature.Type.EXCLUSIVE;
	}

	@Override
	public bh buildEquation(StudyFeature study,
			PhysicsFeature physics, e moduleInstance) {

		String tSym = com.zentaria.applapi.g.a(moduleInstance,
				PhysicalQuantityID.TEMPERATURE, false);

		String tBndExpr = ThermoDB.Var.Tbnd.symbol();

		com.zentaria.applapi.g eqs = new com.zentaria.applapi.g();

		eqs.d().a(tSym).a(" = ").a(tBndExpr).e();

		bh eqInfo = new bh(eqs);
		return eqInfo;

	}

}
