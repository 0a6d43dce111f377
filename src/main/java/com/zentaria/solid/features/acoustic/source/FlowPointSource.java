/*
 * Defines a point flow source for the acoustic pressure equation, usable in planar 2D,
 * axisymmetric 2D and 3D geometry. Several methods make the same choice: the model counts as
 * planar 2D when its largest space dimension is 2 and it is not axisymmetric. getContributions and
 * getVariableContributions both return a FlowPointContribution whose first flag carries that
 * planar test. createEquation passes the same test to AcousticPressureEquation. The feature
 * declares no variables of its own.
 */
package com.zentaria.solid.features.acoustic.source;

import com.zentaria.applapi.AbstractApplFeature;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.FeatureContribution;
import com.zentaria.applapi.FeatureEquation;
import com.zentaria.applapi.VariableContribution;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.acoustic.FlowPointContribution;
import com.zentaria.solid.equations.acoustics.AcousticPressureEquation;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

public class FlowPointSource extends AbstractApplFeature {
    /**
     * Kept from construction because getVariableContributions and createEquation get no context
     * argument, or do not use the one they are given.
     */
    private com.zentaria.applapi.ApplContext context;
    public FlowPointSource(com.zentaria.applapi.ApplContext context) throws FlException {
        super(AcoDB.Res.FlowPointSource.name(), AcoDB.Res.FlowPointSource.descr(), AcoDB.Res.FlowPointSource.shortName(), context);
        this.context = context;
    }

    @Override
    public FeatureContribution[] getContributions(PhysicsFeature physicsFeature, com.zentaria.applapi.ApplContext context) {
        // Worked cases: a planar 2D model (getSDimMax 2, not axisymmetric) gets true; an
        // axisymmetric 2D model or a 3D model (getSDimMax 3) gets false.
        if ((context.getSDimMax() == 2) && (!context.isAxisymmetric()))
            return new FeatureContribution[] { new FlowPointContribution(true, false) };
        return new FeatureContribution[] { new FlowPointContribution(false, false) };
    }

    @Override
    public com.zentaria.applapi.VariableDeclarer[] getVariableDeclarers(PhysicsFeature physicsFeature, com.zentaria.applapi.ApplContext context) {
        return new com.zentaria.applapi.VariableDeclarer[0];
    }

    @Override
    public int[] getEntityDims(com.zentaria.applapi.ApplContext context, int sdim) {
        // A one-element int array holds 0, so the feature applies to entities of dimension 0,
        // which are points.
        return new int[1];
    }

    @Override
    public SDimType[] getSDimTypes() {
        return new SDimType[] { SDimType.TWOD, SDimType.AXI2D, SDimType.THREED };
    }

    @Override
    public DomainType[] getDomainTypes(int sdim, com.zentaria.applapi.ApplContext context) {
	    // Axisymmetric models are limited to the axisymmetric domain type; every other model keeps
	    // the superclass's choice.
	    if(context.isAxisymmetric()){
		    return new DomainType[] {DomainType.AXISYMMETRIC};	
	    }
        return super.getDomainTypes(sdim, context);
    }
	@Override
	public IApplFeature.Type getType() {
		return IApplFeature.Type.CONTRIBUTING;
	}

    /**
     * Makes the same planar-2D choice as getContributions, but reads the stored context because
     * this method takes no context argument.
     */
    protected VariableContribution[] getVariableContributions() {
        if ((context.getSDimMax() == 2) && (!context.isAxisymmetric()))
            return new VariableContribution[] { new FlowPointContribution(true, false) };
        return new VariableContribution[] { new FlowPointContribution(false, false) };
    }

    @Override
    public LicenseType[] licenseRequirements() {
        return new LicenseType[] { LicenseType.ACOUSTICS_MODULE_INCLUDED };
    }

    /**
     * The planar test reads the context stored at construction, while c is only handed on to the
     * equation.
     */
    public FeatureEquation createEquation(StudyFeature studyFeature, PhysicsFeature physicsFeature, com.zentaria.applapi.ApplContext c) {
        if ((this.context.getSDimMax() == 2) && (!this.context.isAxisymmetric()))
            return new AcousticPressureEquation(studyFeature, physicsFeature, c, true);
        return new AcousticPressureEquation(studyFeature, physicsFeature, c, false);
    }
}
