/*
 * Base for intensity sources. b() and c() each return a new IntensitySourceTerm(true,
 * circularSymmetry), a(PhysicsFeature, e) returns no l entries, and the equation is always a
 * PointSourceEquation with true. Subclasses pass their resource and symmetry flag through the
 * three-argument constructor. The one-argument constructor uses Res.IntensityEdgeSource with the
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
import com.zentaria.solid.acoustic.IntensitySourceTerm;
import com.zentaria.solid.equations.acoustics.PointSourceEquation;
import com.zentaria.solid.util.AcoDB.Res;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

public class IntensitySourceBase extends aa {

	/**
	 * Set only by the three-argument constructor and read by b() and c().
	 */
	private boolean circularSymmetry = false; 
	
	public IntensitySourceBase(com.zentaria.applapi.e physContext) throws FlException {
		super(Res.IntensityEdgeSource, physContext);

	}

	public IntensitySourceBase(ResourceDataBase res, com.zentaria.applapi.e physContext, boolean circularSymmetry) {
		super(res, physContext);
		this.circularSymmetry = circularSymmetry;
	}

    @Override
    public ad[] b(PhysicsFeature feature, com.zentaria.applapi.e physContext) {
		// The first argument is fixed at true here, unlike IntensityPointSource, which picks it by
		// model type.
		return new ad[]{new IntensitySourceTerm(true, circularSymmetry)};
	}

	@Override
	public com.zentaria.applapi.l[] a(PhysicsFeature feature, com.zentaria.applapi.e physContext) {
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
		return new bf[]{new IntensitySourceTerm(true,circularSymmetry)};
	}


	@Override
	public LicenseType[] licenseRequirements() {
		return new LicenseType[] {LicenseType.f};
	}

	@Override
	public bh a(StudyFeature studyFeature,
			PhysicsFeature physicsFeature, com.zentaria.applapi.e parentPhysicsContext) {

		// The closing true is passed whatever the model dimension or symmetry.
		return new PointSourceEquation(studyFeature, physicsFeature, parentPhysicsContext, true);
	}

}
