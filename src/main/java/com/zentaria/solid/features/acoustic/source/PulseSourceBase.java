/*
 * Configures a Gaussian pulse source feature. It stores one circular-symmetry flag and passes it,
 * together with true, to every GaussianPulseContribution it creates, so the contributions returned
 * by b and by c agree. The feature declares itself contributing, lists only THREED as its space
 * dimension type, requires the acoustics module licence, and supplies a PulseSourceEquation for
 * display.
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
import com.zentaria.solid.acoustic.GaussianPulseContribution;
import com.zentaria.solid.equations.acoustics.PulseSourceEquation;
import com.zentaria.util.license.LicenseType;

/**
 * Gaussian pulse source on an edge, the base of the axis and circular sources: the obfuscated
 * twin of GaussianPulseEdgeSource, after FlowSourceBase and IntensitySourceBase. Only 3D by
 * default; the subclasses override a(e,int) and d().
 */
public class PulseSourceBase extends aa {
	/**
	 * The initial false is always overwritten, because the only constructor assigns the argument.
	 */
	private boolean circularSymmetry = false;

	public PulseSourceBase(ResourceDataBase res, com.zentaria.applapi.e physContext, boolean circularSymmetry) {
		super(res, physContext);
		this.circularSymmetry = circularSymmetry;
	}

	@Override
	public ad[] b(PhysicsFeature feature, com.zentaria.applapi.e physContext) {
		// Each call builds a new instance with the same arguments that c() uses, so both lists
		// describe the same contribution.
		return new ad[] {new GaussianPulseContribution(true, circularSymmetry)};
	}

	@Override
	public com.zentaria.applapi.l[] a(PhysicsFeature feature, com.zentaria.applapi.e physContext) {
		// This is an empty array rather than null, so callers can loop over it without a check.
		return new com.zentaria.applapi.l[0];
	}

	@Override
	public int[] a(com.zentaria.applapi.e physContext, int edim) {
		// This returns {1} for any edim.
		return new int[] {1};
	}

	@Override
	public SDimType[] d() {
		return new SDimType[] {SDimType.THREED};
	}

	@Override
	public IApplFeature.Type getType() {
		return IApplFeature.Type.CONTRIBUTING;
	}

	@Override
	protected bf[] c() {
		return new bf[] {new GaussianPulseContribution(true, circularSymmetry)};
	}

	@Override
	public LicenseType[] licenseRequirements() {
		return new LicenseType[] {LicenseType.ACOUSTICS_MODULE_INCLUDED};
	}

	@Override
	public bh a(StudyFeature studyFeature, PhysicsFeature physicsFeature, com.zentaria.applapi.e parentPhysicsContext) {
		// The final true is passed unchanged to the equation display.
		return new PulseSourceEquation(studyFeature, physicsFeature, parentPhysicsContext, true);
	}
}
