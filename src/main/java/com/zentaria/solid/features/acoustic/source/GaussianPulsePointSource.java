/*
 * Defines a Gaussian pulse point source for planar 2D, axisymmetric 2D and 3D models. Several
 * methods share one test: the model is treated as planar 2D when its largest space dimension is 2
 * and it is not axisymmetric. getContributions and getVariableContributions turn that test into
 * the first flag of a GaussianPulseContribution, with the second flag always false. createEquation
 * passes the same test to PulseSourceEquation. The context from construction is stored because two
 * of these methods do not use a context argument.
 */
package com.zentaria.solid.features.acoustic.source;

import com.zentaria.applapi.AbstractApplFeature;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.FeatureContribution;
import com.zentaria.applapi.FeatureEquation;
import com.zentaria.applapi.VariableContribution;
import com.zentaria.applapi.VariableDeclarer;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.acoustic.GaussianPulseContribution;
import com.zentaria.solid.equations.acoustics.PulseSourceEquation;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.util.license.LicenseType;

public class GaussianPulsePointSource extends AbstractApplFeature {
    /**
     * Read by getVariableContributions and createEquation in place of any context passed to them.
     */
    private com.zentaria.applapi.ApplContext context;

    public GaussianPulsePointSource(com.zentaria.applapi.ApplContext context) {
        super(AcoDB.Res.GaussianPulsePointSource, context);
        this.context = context;
    }

    /**
     * new int[1] holds {0}, so only points can be selected.
     */
    public int[] getEntityDims(com.zentaria.applapi.ApplContext context, int sdim) { return new int[1]; }

    public SDimType[] getSDimTypes() {
        return new SDimType[] { SDimType.TWOD, SDimType.AXI2D, SDimType.THREED };
    }

    @Override
    public DomainType[] getDomainTypes(int sdim, com.zentaria.applapi.ApplContext c) {
        // Axisymmetric models get only the axisymmetric domain type; every other model uses the
        // superclass default.
        if(c.isAxisymmetric()){
            return new DomainType[] {DomainType.AXISYMMETRIC};
        }
        return super.getDomainTypes(sdim, c);
    }
    public FeatureContribution[] getContributions(PhysicsFeature physicsFeature, com.zentaria.applapi.ApplContext context) {
        // Example: getSDimMax 2 and not axisymmetric gives true; getSDimMax 2 and axisymmetric
        // gives false; getSDimMax 3 gives false.
        if ((context.getSDimMax() == 2) && (!context.isAxisymmetric()))
            return new FeatureContribution[] { new GaussianPulseContribution(true, false) };
        return new FeatureContribution[] { new GaussianPulseContribution(false, false) };
    }
    @Override
    public IApplFeature.Type getType() {
        return IApplFeature.Type.CONTRIBUTING;
    }

    public VariableDeclarer[] getVariableDeclarers(PhysicsFeature physicsFeature, com.zentaria.applapi.ApplContext context) {
        return new VariableDeclarer[0]; }

    @Override
	public LicenseType[] licenseRequirements() {
		return new LicenseType[] { LicenseType.ACOUSTICS_MODULE_INCLUDED };
	}

    /**
     * Repeats the planar-2D choice of getContributions using the stored context.
     */
    protected VariableContribution[] getVariableContributions() {
	    if ((context.getSDimMax() == 2) && (!context.isAxisymmetric()))
		    return new VariableContribution[] { new GaussianPulseContribution(true, false) };
	    return new VariableContribution[] { new GaussianPulseContribution(false, false) };
    }

    /**
     * The choice reads this.context, not c, so it follows the context given at construction.
     */
    public FeatureEquation createEquation(StudyFeature studyFeature, PhysicsFeature physicsFeature, com.zentaria.applapi.ApplContext c) {
        if ((this.context.getSDimMax() == 2) && (!this.context.isAxisymmetric()))
            return new PulseSourceEquation(studyFeature, physicsFeature, c, true);
        return new PulseSourceEquation(studyFeature, physicsFeature, c, false);
	}
}
