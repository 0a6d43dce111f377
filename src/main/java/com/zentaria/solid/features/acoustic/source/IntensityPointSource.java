/*
 * Intensity source that picks its IntensitySourceTerm and PointSourceEquation by model type. Plain
 * 2D, meaning maximum space dimension 2 and not axisymmetric, gives the true variant; any other
 * model gives false. The term's second argument is always false. b() tests the context it is
 * given, while c() and the equation method test the context saved at construction, so the choices
 * match only if those contexts agree. It supports TWOD, AXI2D and THREED at entity dimension 0.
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
import com.zentaria.solid.acoustic.IntensitySourceTerm;
import com.zentaria.solid.equations.acoustics.PointSourceEquation;
import com.zentaria.solid.util.AcoDB.Res;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

public class IntensityPointSource extends aa {

	/**
	 * Context captured at construction. c() has no context argument of its own, and the equation
	 * method uses this field rather than its parameter.
	 */
	private com.zentaria.applapi.e physContext;
	
	public IntensityPointSource(com.zentaria.applapi.e physContext) throws FlException{
		super(Res.IntensityPointSource.name(), Res.IntensityPointSource.descr(), Res.IntensityPointSource.shortName(), physContext);

		this.physContext = physContext;
	}

    @Override
	public ad[] b(PhysicsFeature physicsFeature2,
			com.zentaria.applapi.e parentPhysicsContext) {
		
		 // For example, a planar 2D model takes the first branch, while 2D axisymmetric and 3D
		 // models take the second.
		 if (parentPhysicsContext.getSDimMax() == 2 && !parentPhysicsContext.isAxisymmetric())
			 return new ad[]{new IntensitySourceTerm(true, false)};
		 else
			 return new ad[]{new IntensitySourceTerm(false, false)};
	}

	@Override
	public com.zentaria.applapi.l[] a(PhysicsFeature physicsFeature2,
			com.zentaria.applapi.e parentPhysicsContext) {
		return new com.zentaria.applapi.l[0];
	}

	@Override
	public int[] a(com.zentaria.applapi.e physContext, int edim) {
		// A single 0 entry, so only dimension-0 entities qualify.
		return new int[1];
	}
	
	@Override
    public SDimType[] d() {
        return new SDimType[]{SDimType.TWOD, SDimType.AXI2D, SDimType.THREED};
    }
	
	@Override
	public DomainType[] a(int edim,
			com.zentaria.applapi.e parentPhysicsContext) {
		
		// Axisymmetric models are restricted to DomainType.h; all others fall back to the
		// inherited domain types.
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
			return new bf[]{new IntensitySourceTerm(true, false)};
		else
			return new bf[]{new IntensitySourceTerm(false, false)};
	}

	@Override
	public LicenseType[] licenseRequirements() {
		return new LicenseType[] {LicenseType.f};
	}

	@Override
	public bh a(StudyFeature studyFeature,
			PhysicsFeature physicsFeature,
			com.zentaria.applapi.e parentPhysicsContext) {
		
		// Uses the same plain-2D test as c(), so the equation flag matches the source term
		// variant.
		if (physContext.getSDimMax() == 2 && !physContext.isAxisymmetric())
		return new PointSourceEquation(studyFeature, physicsFeature, parentPhysicsContext, true);
		else
		    return new PointSourceEquation(studyFeature, physicsFeature, parentPhysicsContext, false);
	}

}
