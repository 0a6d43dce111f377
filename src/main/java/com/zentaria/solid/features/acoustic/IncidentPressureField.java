/*
 * Adds an incident pressure field Var.p_i to the enclosing radiation boundary. The constructor
 * scans the context's valid analysis types once and stores in transientOnly whether Transient is
 * among them. a(PhysicsFeature, e) and c() branch on that flag in the same way: they return a
 * PressureVariable for p_i when it is set and an IncidentPressureConstraint otherwise, so the two
 * must be kept in step. The equation method reads the feature ID two containers up to choose a
 * radiation equation, and it adds a p_i expression when the PlaneWave option is active.
 */
package com.zentaria.solid.features.acoustic;

import com.zentaria.applapi.ad;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.bh;
import com.zentaria.applapi.g;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.acoustic.IncidentPressureConstraint;
import com.zentaria.solid.acoustic.PressureVariable;
import com.zentaria.solid.equations.acoustics.AcousticFormulas;
import com.zentaria.solid.equations.acoustics.ModalRadiationBoundaryEquation;
import com.zentaria.solid.equations.acoustics.RadiationBoundaryEquation;
import com.zentaria.solid.util.AcoDB.Res;
import com.zentaria.solid.util.AcoDB.Var;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

public class IncidentPressureField extends com.zentaria.applapi.aa {

	// set when a transient study is among the valid analysis types
	boolean transientOnly = false;
	
	
	public IncidentPressureField(com.zentaria.applapi.e physContext) throws FlException{
		super(Res.IncidentPressureField.name(), Res.IncidentPressureField.descr(), 
				Res.IncidentPressureField.shortName(), physContext);

		// The loop does not stop at the first match, so a repeated Transient entry just sets the
		// flag again. An empty list leaves the flag false.
		for(AnalysisID id : physContext.getValidAnalysisTypes())
			if (id.equals(ComAnalysisID.Transient))
				transientOnly = true;
		
	}
	
	
    @Override
	public ad[] b(PhysicsFeature physicsFeature2, com.zentaria.applapi.e parentPhysicsContext) {
		return new ad[0];
	}

	@Override
	public com.zentaria.applapi.l[] a(PhysicsFeature physicsFeature2, com.zentaria.applapi.e parentPhysicsContext) {
		
		// Same branch as in c(). Each side returns a one-element array, so the variable and the
		// constraint are never returned together.
		if (transientOnly)
			return new com.zentaria.applapi.l[]{new PressureVariable(Var.p_i, false)};
		else
			return new com.zentaria.applapi.l[]{new IncidentPressureConstraint(this, Var.p_i, Res.IncidentPressureFieldType, false, true)};
	}

	@Override
	public int[] a(com.zentaria.applapi.e physContext, int edim) {
		// Passes edim through as the only entry; for example, edim 2 gives {2}.
		return new int[]{edim};
	}
	
	@Override
	public IApplFeature.Type getType() {
		return IApplFeature.Type.CONTRIBUTING;
	}

	@Override
	protected bf[] c() {
		
		if (transientOnly)
			return new bf[]{new PressureVariable(Var.p_i,false)};
		else
			return new bf[]{new IncidentPressureConstraint(this, Var.p_i, Res.IncidentPressureFieldType, false, true)};
	}


	@Override
	public LicenseType[] licenseRequirements() {
		return new LicenseType[0];
	}


	@Override
	public bh a(StudyFeature studyFeature, PhysicsFeature physicsFeature, com.zentaria.applapi.e parentPhysicsContext) {

		bh retVal = new bh();

		// the enclosing boundary feature decides which radiation equation applies
		String id =((PhysicsFeature)physicsFeature.getContainer().getContainer()).getApplfeatureID();
		if (id.equals(Res.PlaneWaveRadiation.name()))
			retVal.a(new RadiationBoundaryEquation(studyFeature, parentPhysicsContext, RadiationBoundaryEquation.TYPE.PLANE, true));
		else if (id.equals(Res.CylindricalWaveRadiation.name()))
			retVal.a(new RadiationBoundaryEquation(studyFeature, parentPhysicsContext, RadiationBoundaryEquation.TYPE.CYLINDRICAL, true));
		else if (id.equals(Res.SphericalWaveRadiation.name()))
			retVal.a(new RadiationBoundaryEquation(studyFeature, parentPhysicsContext, RadiationBoundaryEquation.TYPE.SPHERICAL, true));
		else if (id.equals(Res.Matched.name()))
			retVal.a(new ModalRadiationBoundaryEquation(studyFeature, parentPhysicsContext, physicsFeature, true));

		// This test is separate from the chain above. A plane-wave expression can therefore be
		// added alongside whichever radiation equation was chosen, or on its own.
		if (physicsFeature.isActive(Res.PlaneWave.name())){

			g expression = new g();
			// The pieces are chained in this order: p_i's symbol, "=", pamp's symbol, then the
			// plane-wave factor. Changing the order changes the resulting expression.
			expression.a(Var.p_i.symbol()).a("=").a(Var.pamp.symbol()).a(AcousticFormulas.planeWaveFactor());
			retVal.a(expression);
			
		}
		
		return retVal;
	}

}
