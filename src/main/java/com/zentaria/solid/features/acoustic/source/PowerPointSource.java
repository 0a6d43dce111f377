/*
 * Power source that picks its PowerEdgeContribution and CutoffEquation by model type. Plain 2D,
 * meaning maximum space dimension 2 and not axisymmetric, gives the true variant; any other model
 * gives false. The contribution's second argument is always false. b() tests the context passed
 * in, while c() and the equation method test the context stored by the constructor, so the two
 * choices match only when those contexts agree. It supports TWOD, AXI2D and THREED at entity
 * dimension 0.
 */
package com.zentaria.solid.features.acoustic.source;

import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.aa;
import com.zentaria.applapi.ad;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.bh;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.acoustic.PowerEdgeContribution;
import com.zentaria.solid.equations.acoustics.CutoffEquation;
import com.zentaria.solid.util.AcoDB.Res;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

public class PowerPointSource extends aa {

	/**
	 * Context captured at construction. c() has no context argument, and the equation method reads
	 * this field instead of its parameter.
	 */
	private com.zentaria.applapi.e physContext;
	
	public PowerPointSource(com.zentaria.applapi.e physContext) throws FlException{
		super(Res.PowerPointSource.name(), Res.PowerPointSource.descr(), Res.PowerPointSource.shortName(), physContext);

		this.physContext = physContext;
	}

    @Override
	public ad[] b(PhysicsFeature physicsFeature2,
			com.zentaria.applapi.e parentPhysicsContext) {
		
		 // For example, a planar 2D model gives PowerEdgeContribution(true, false), while
		 // axisymmetric or 3D models give (false, false).
		 if (parentPhysicsContext.getSDimMax() == 2 && !parentPhysicsContext.isAxisymmetric())
			 return new ad[]{new PowerEdgeContribution(true, false)};
		 else
			 return new ad[]{new PowerEdgeContribution(false, false)};
	}

	@Override
	public com.zentaria.applapi.l[] a(PhysicsFeature physicsFeature2,
			com.zentaria.applapi.e parentPhysicsContext) {
		return new com.zentaria.applapi.l[0];
	}

	@Override
	public int[] a(com.zentaria.applapi.e physContext, int edim) {
		return new int[1];
	}
	
	@Override
    public SDimType[] d() {
        return new SDimType[]{SDimType.TWOD, SDimType.AXI2D, SDimType.THREED};
    }
	
	@Override
	public DomainType[] a(int edim,
			com.zentaria.applapi.e parentPhysicsContext) {
		
		// Axisymmetric models are restricted to DomainType.h; all others keep the inherited domain
		// types.
		if (parentPhysicsContext.isAxisymmetric())
			return new DomainType[]{DomainType.h};
		else
			return super.a(edim, parentPhysicsContext);
	}
	
	@Override
	public IApplFeature.Type getType() {
		return IApplFeature.Type.CONTRIBUTING;
	}

	@Override
	protected bf[] c() {
		if (physContext.getSDimMax() == 2 && !physContext.isAxisymmetric())
			return new bf[]{new PowerEdgeContribution(true, false)};
		else
			return new bf[]{new PowerEdgeContribution(false, false)};
	}


	@Override
	public LicenseType[] licenseRequirements() {
		return new LicenseType[] {LicenseType.f};
	}
	
	@Override
	public bh a(StudyFeature studyFeature,
			PhysicsFeature physicsFeature,
			com.zentaria.applapi.e parentPhysicsContext) {

		// Uses the same plain-2D test as c(), so the CutoffEquation flag matches the contribution
		// variant.
		if (physContext.getSDimMax() == 2 && !physContext.isAxisymmetric())
			return new CutoffEquation(studyFeature, physicsFeature, parentPhysicsContext, true);
		else
			return new CutoffEquation(studyFeature, physicsFeature, parentPhysicsContext, false);
	}

}
