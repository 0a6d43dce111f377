/*
 * Domain source that declares a vector input q and feeds it into the wave equation. The class is
 * its own bf and l, so a(PhysicsFeature, e) and c() both return this. d() declares q as a
 * three-component VectorSpec with its dimension. a(Appl2Model, ...) registers q with add and
 * rightHandSide on and doPlot off. The equation is an anonymous WaveEquationBase whose
 * appendLossTerm override passes q's symbol to RHSPDE.q.
 */
package com.zentaria.solid.features.acoustic.source;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.aa;
import com.zentaria.applapi.ad;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.bh;
import com.zentaria.applapi.g;
import com.zentaria.applapi.util.ar;
import com.zentaria.applapi.v;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.VectorSpec;
import com.zentaria.model.selections.ISelectionFilter;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.solid.equations.acoustics.WaveEquationBase;
import com.zentaria.solid.util.AcoDB.Res;
import com.zentaria.solid.util.AcoDB.Var;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

public class DipoleSource extends aa implements bf, com.zentaria.applapi.l {

	public DipoleSource(com.zentaria.applapi.e physContext) throws FlException {
		super(Res.DipoleSource.name(), Res.DipoleSource.descr(),Res.DipoleSource.shortName(), physContext);
	}

    @Override
	public ad[] b(PhysicsFeature physicsFeature2, com.zentaria.applapi.e parentPhysicsContext) {
		return new ad[0];
	}

	@Override
	public com.zentaria.applapi.l[] a(PhysicsFeature physicsFeature2, com.zentaria.applapi.e parentPhysicsContext) {
		return new com.zentaria.applapi.l[]{this};
	}

	@Override
	public int[] a(com.zentaria.applapi.e physContext, int edim) {
		// Uses the context's maximum space dimension and ignores edim; for example, it gives {3}
		// in a 3D model.
		return new int[]{physContext.getSDimMax()};
	}	
	
	 
	@Override
	public IApplFeature.Type getType() {
		return IApplFeature.Type.CONTRIBUTING;
	}

	@Override
	 public ISelectionFilter getSelectionFilter(Physics ph, PhysicsFeature feature) {

		 // Wraps the inherited filter together with the PhysicsDB.Res.aH resource name.
		 ar selectionFilter = new ar(ph, feature, super.getSelectionFilter(ph, feature), new String[]{PhysicsDB.Res.aH.name()});		
 		 return selectionFilter;
	    }


	@Override
	protected bf[] c() {
		return new bf[]{this};
	}
	
	@Override
	public void a(Appl2Model model, com.zentaria.applapi.e parentPhysicsContext,
			PhysicsFeature physicsFeature) {

		// Must name the same Var.q that d() declares, or the registration would refer to an
		// undeclared parameter.
		model.a(Var.q.name(), physicsFeature, model.f().add(true).doPlot(false).rightHandSide(true));
	}
	
	/**
	 * The a, b, c and e hooks on v are left empty; d is the only hook that declares anything.
	 */
	@Override
	public void a(v classParse, com.zentaria.applapi.e parentPhysicsContext) {

	}

	@Override
	public void b(v classParse, com.zentaria.applapi.e parentPhysicsContext) {
		
	}

	@Override
	public void c(v classParse, com.zentaria.applapi.e parentPhysicsContext) {
	}

	@Override
	public void d(v classParse, com.zentaria.applapi.e parentPhysicsContext) {
		// Always three components, whatever the model's space dimension.
		classParse.a(Var.q.name(), new VectorSpec(3, Var.q.descr(), Var.q.symbol())).setDimension(Var.q.dimension());
	}

	@Override
	public void e(v classParse, com.zentaria.applapi.e parentPhysicsContext) {
	}

	@Override
	public LicenseType[] licenseRequirements() {
		return new LicenseType[0];
	}

	@Override
	public bh a(StudyFeature studyFeature, PhysicsFeature physicsFeature,
			com.zentaria.applapi.e parentPhysicsContext) {

		// An anonymous subclass is used so that appendLossTerm is the only difference from the
		// base wave equation.
		return new WaveEquationBase(studyFeature,physicsFeature,parentPhysicsContext){
			
			@Override
			protected void appendLossTerm(g RHSPDE, com.zentaria.applapi.e parentPhysicsContext){
				RHSPDE.q(Var.q.symbol());
			}
		};
	}

}
