/*
 * Base for flow sources. b() and c() each return a new FlowPointContribution(true,
 * circularSymmetry), a(PhysicsFeature, e) returns no l entries, and the equation is an
 * AcousticPressureEquation. Subclasses pass their own resource and symmetry flag through the
 * three-argument constructor. The one-argument constructor uses Res.FlowEdgeSource and leaves the
 * flag false. Defaults that subclasses may override are entity dimension 1, THREED only and
 * license type f.
 */
package com.zentaria.solid.features.acoustic.source;

import com.zentaria.applapi.aa;
import com.zentaria.applapi.ad;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.bh;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.acoustic.FlowPointContribution;
import com.zentaria.solid.equations.acoustics.AcousticPressureEquation;
import com.zentaria.solid.util.AcoDB.Res;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

public class FlowSourceBase  extends aa{ 

	/**
	 * Set only by the three-argument constructor and read by b() and c(); it stays false for the
	 * one-argument constructor.
	 */
	private boolean circularSymmetry = false; 
	
	public FlowSourceBase(com.zentaria.applapi.e physContext) throws FlException {
		super(Res.FlowEdgeSource, physContext);
	}

	public FlowSourceBase(ResourceDataBase res, com.zentaria.applapi.e physContext, boolean circularSymmetry) {
		super(res, physContext);
		this.circularSymmetry = circularSymmetry;
	}

    @Override
	public ad[] b(PhysicsFeature physicsFeature2,
			com.zentaria.applapi.e parentPhysicsContext) {
		// Built with the same arguments as c(), so both paths get matching contribution settings.
		return new ad[]{new FlowPointContribution(true, circularSymmetry)};
	}

	@Override
	public com.zentaria.applapi.l[] a(PhysicsFeature physicsFeature2,
			com.zentaria.applapi.e parentPhysicsContext) {
		return new com.zentaria.applapi.l[0];
	}

	@Override
	public int[] a(com.zentaria.applapi.e physContext, int edim) {
		return new int[]{1};
	}
	
	@Override
    public SDimType[] d() {
        return new SDimType[]{SDimType.THREED};
    }
	
	@Override
	public IApplFeature.Type getType() {
		return IApplFeature.Type.CONTRIBUTING;
	}

	@Override
	protected bf[] c() {
		return new bf[]{new FlowPointContribution(true,circularSymmetry)};
	}


	@Override
	public LicenseType[] licenseRequirements() {
		return new LicenseType[] {LicenseType.f};
	}

	@Override
	public bh a(StudyFeature studyFeature,
			PhysicsFeature physicsFeature, com.zentaria.applapi.e parentPhysicsContext) {

		// The closing true is passed whatever the symmetry flag or model dimension.
		return new AcousticPressureEquation(studyFeature, physicsFeature, parentPhysicsContext, true);
	}
}
