/*
 * Vortex-sheet coupling between an up and a down side of the velocity potential. defineExtra adds
 * a field variable w on the feature's selection. defineEquations then uses w by name with the
 * pressure jump and with a velocity-potential jump scaled by density and mean flow, adding both as
 * weak terms to every weak target. The feature has no dependent or child features and no license
 * requirements, and AcousticCouplingEquations displays its equations.
 */
package com.zentaria.solid.features.acoustics;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.DefaultsContributor;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.ModelScope;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.applapi.util.WeakTarget;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.applapi.variables.VariableDB.ApiVar;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.boundary.QuantityBoundaryFeature;
import com.zentaria.solid.equations.acoustics.AcousticCouplingEquations;
import com.zentaria.solid.util.AcoDB.Res;
import com.zentaria.solid.util.AcoDB.Var;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.license.LicenseViolation;

import java.util.List;

public class VortexSheetFeature extends QuantityBoundaryFeature {

	public VortexSheetFeature(ApplContext flContext) {
		super(Res.VortexSheet, flContext, new IPhysicalQuantity[] {PhysicalQuantityID.VELOCITYPOTENTIAL});
	}

	@Override
	public VariableContributor[] getDependentFeatures(PhysicsFeature pFeature, ApplContext context) {
		return new VariableContributor[] {};
	}

	public LicenseType[] licenseRequirements() {
		return new LicenseType[] {};
	}

	public void defineEquations(Appl2Model applweb, ApplContext flContext, PhysicsFeature eqVector) {

		// umvar has two roles below: its test function weights the pressure jump, and its value
		// scales the potential terms.
		Expression umvar = new Expression(Var.w.name());
		Expression rhovar = applweb.variable(Var.rho);
		Expression u0var = applweb.variable(Var.V);
		
		// Despite its name, pvar holds the velocity-potential field; the pressure is p below.
		FieldVariable pvar = applweb.dependentVariable(PhysicalQuantityID.VELOCITYPOTENTIAL, new String[0]);
	
		Expression fvar = applweb.variable(ApiVar.i);

		Expression p = applweb.variable(Var.p);

		// Pressure jump across the sheet
		Expression rn = p.onSide("down").minus(p.onSide("up")).times(umvar.test());

		// rn is built once before the loop and added for each weak target alongside that target's
		// vn.
		for(WeakTarget whereToPut:applweb.getWeakTargets()) {
			// vn = fvar·w·(rho_down·test(Phi_down) − rho_up·test(Phi_up)) −
			// w·(rho_down·V_down·test(Phi_down) − rho_up·V_up·test(Phi_up)), where the dotted
			// terms take Phi for the current target.
			Expression vn = fvar.times(umvar).
					times(rhovar.onSide("down").
							times(pvar.onSide("down").test()).
							minus(rhovar.onSide("up").
									times(pvar.onSide("up").test())
									)).
									minus(umvar.times(rhovar.onSide("down").times(
											u0var.onSide("down").dot(pvar.forTarget(whereToPut).onSide("down").test())).
											minus(		rhovar.onSide("up").times(
													u0var.onSide("up").dot(pvar.forTarget(whereToPut).onSide("up").test()))
													)));

			applweb.addWeak(	vn, eqVector.selection(), whereToPut );

			applweb.addWeak(	rn, eqVector.selection() , whereToPut );
		}

	}

	@Override
	public void defineExtra(Appl2Model applweb, ApplContext flContext, PhysicsFeature spFeature) {

		super.defineExtra(applweb, flContext, spFeature);
		
		ModelScope webview = new ModelScope(applweb);

		Expression kv = new Expression(webview, Var.w.name());

		// The field is tagged with the frame for the model's current frame type and takes the
		// model's shape.
		FieldVariable hv = new FieldVariable(kv, flContext.getFrame(applweb.getFrameType()).tag());

		// The name must equal Var.w, since defineEquations reads the field w by that name.
		hv.setName(Var.w.name());
		hv.setShape(applweb.getShape());

		VariableInfo info = applweb.variableInfo( applweb.qualifiedName(
				Var.w.name())).description(Var.w.descr())
				.id(Var.w.id()
						);

		// Registered on the feature selection with a description and id taken from Var.w.
		applweb.addFieldVariable(hv, spFeature.getSelection(), info);

	}

	@Override
	protected Expression getQuantityVariable(Appl2Model applweb, ApplContext flContext, PhysicsFeature eqVector, IPhysicalQuantity theQuantity) {
		// Returns null, so this hook supplies no variable for the velocity potential.
		return null;
	}

	@Override
	protected DefaultsContributor[] getChildFeatures() {
		return new DefaultsContributor[] {};
	}

	@Override
	public EquationDisplay buildEquation(StudyFeature studyFeature, PhysicsFeature sphysics, ApplContext flContext) {
		return new AcousticCouplingEquations(studyFeature,flContext );
	}

	public boolean checkLicense(PhysicsFeature pFeature, List<LicenseViolation> list) {
		list.clear();
		return true;
	}

}
