/*
 * Normal mass-flow boundary condition on exterior boundaries. It declares the parameter mn and
 * adds mn times the velocity-potential test function as a weak contribution on the feature's
 * selection. The feature is its own only equation contributor and child feature and has no
 * dependent features or licenses. Its displayed equation sets the wave-equation term against -mn.
 */
package com.zentaria.solid.features.acoustics;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.DefaultsContributor;
import com.zentaria.applapi.DefaultsWeb;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.LatexBuilder;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.equations.acoustics.AcousticFormulas;
import com.zentaria.solid.util.AcoDB.Res;
import com.zentaria.solid.util.AcoDB.Var;
import com.zentaria.util.license.LicenseType;

public class NormalMassFlowFeature extends ApplFeatureBase 
		implements EquationContributor, DefaultsContributor {

	public NormalMassFlowFeature(ApplContext flContext) {
		super(Res.NormalMassFlow, flContext);
	}

	public int[] getBoundaryDimensions(ApplContext flContext, int selectionLevel) {
		// Boundaries are one dimension below the geometry: 3D gives 2 (faces), 2D gives 1 (edges).
		return new int[] { flContext.getSDimMax() - 1 };
	}

	public EquationContributor[] getContributions(PhysicsFeature spfeature, ApplContext flContext) {
		return new EquationContributor[] { this };
	}

	public IApplFeature.Type getType() {
		return IApplFeature.Type.CONTRIBUTING;
	}

	@Override
	public DomainType[] getDomainTypes(int sDimMax, ApplContext flContext) {
		return new DomainType[] { DomainType.EXTERIOR };
	}

	public VariableContributor[] getDependentFeatures(PhysicsFeature spfeature, ApplContext flContext) {
		return new VariableContributor[]{};
	}

	public LicenseType[] licenseRequirements() {
		return new LicenseType[0];
	}

	protected DefaultsContributor[] getChildFeatures() {
		return new DefaultsContributor[] { this };
	}

	public void defineEquations(Appl2Model applweb, ApplContext flContext, PhysicsFeature spFeature) {

		// mn is read by name from the parameter added in declareParameters, so both places must
		// use Var.mn.
		Expression acc = applweb.featureVariable(Var.mn.name(), spFeature);
		
		// Only the test function of the velocity potential is taken, so the weak term weights the
		// given mass flow against each test function on the boundary.
		Expression v = applweb.dependentVariable(PhysicalQuantityID.VELOCITYPOTENTIAL, 
				new String[0]).test();
		
		// buildEquation shows this same relation, so the weak term and the display stay consistent
		// only if they are changed together.
		applweb.addWeak(acc.times(v), spFeature.selection(), true);
		
	}

	public void defineExtra(Appl2Model applweb, ApplContext flContext, PhysicsFeature spFeature) {
	}
	
	public void declareVariables(DefaultsWeb fl2DefaultsWeb, ApplContext flContext) { }

	public void declareComponentNames(DefaultsWeb fl2DefaultsWeb, ApplContext flContext) { }

	public void declareLayout(DefaultsWeb fl2DefaultsWeb, ApplContext flContext) { }

	public void declareParameters(DefaultsWeb fl2DefaultsWeb, ApplContext flContext) {
		fl2DefaultsWeb.addVariable(Var.mn);
	}

	public void declareExtra(DefaultsWeb fl2DefaultsWeb, ApplContext flContext) {
	}
	
	public EquationDisplay buildEquation(StudyFeature studyFeature, PhysicsFeature spFeature, ApplContext flContext) {

		LatexBuilder term = new LatexBuilder();
		
		com.zentaria.applapi.g test = AcousticFormulas.waveEquationTerm(null, studyFeature, flContext);
				
		// addTerm places the wave-equation term beside the negated mn symbol, giving the displayed
		// form of the boundary condition.
		term.addTerm(test.toString(),
				new LatexBuilder(Var.mn.symbol()).negate().toString());
		
		return new EquationDisplay(term);
	}


}
