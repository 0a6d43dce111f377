/*
 * Sound-soft boundary condition that constrains the acoustic pressure p, built from the velocity
 * potential, to zero on boundaries one dimension below the geometry. It is exclusive, contributes
 * itself as its only equation contributor and child, and lists AcousticPressure as its dependent
 * feature. declareParameters adds a boolean parameter, which declareLayout places in a collapsed
 * advanced section. buildEquation renders the condition in LaTeX.
 */
package com.zentaria.solid.features.acoustics;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.DefaultsContributor;
import com.zentaria.applapi.DefaultsWeb;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.LatexBuilder;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.applapi.variables.VariableDB.ApiRes;
import com.zentaria.applapi.variables.VariableDB.ApiVar;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.BooleanSpec;
import com.zentaria.nativeutil.properties.IAnnotation;
import com.zentaria.solid.acoustics.AcousticPressure;
import com.zentaria.solid.util.AcoDB.Res;
import com.zentaria.solid.util.AcoDB.Var;
import com.zentaria.util.license.LicenseType;

public class SoundSoftFeature extends ApplFeatureBase
implements EquationContributor, DefaultsContributor {

	public SoundSoftFeature(ApplContext flContext) {
		super(Res.SoundSoft,flContext);
	}
	
	public int[] getBoundaryDimensions(ApplContext flContext, int selectionLevel) {
		// One dimension below the geometry: faces in 3D, edges in 2D.
		return new int[] { flContext.getSDimMax() - 1 };
	}

	public EquationContributor[] getContributions(PhysicsFeature spfeature, ApplContext flContext) {
		return new EquationContributor[] { this };
	}

	public IApplFeature.Type getType() {
		return IApplFeature.Type.EXCLUSIVE;
	}

	public VariableContributor[] getDependentFeatures(PhysicsFeature spfeature, ApplContext flContext) {
		return new VariableContributor[] { new AcousticPressure() };
	}

	public LicenseType[] licenseRequirements() {
		return new LicenseType[0];
	}

	protected DefaultsContributor[] getChildFeatures() {
		return new DefaultsContributor[] { this };
	}

	public void defineEquations(Appl2Model applweb, ApplContext flContext, PhysicsFeature spFeature) {

		// p is read by name, so it must already be defined for this selection when the constraint
		// is built; AcousticPressure is the dependent feature listed beside it.
		Expression pvar = applweb.variable(Var.p);

		FieldVariable Phivar = applweb.dependentVariable(PhysicalQuantityID.VELOCITYPOTENTIAL, new String[0]);

		// The constraint expression is p itself paired with Phi's test function, which holds p at
		// zero on the selection; VariableInfo names the constraint after Phi for this feature.
		applweb.addConstraint(pvar, Phivar.test(), spFeature.selection(),
				VariableInfo.constraint(
						Phivar.getName(),
						spFeature));

	}

	public void defineExtra(Appl2Model applweb, ApplContext flContext, PhysicsFeature spFeature) {
	}
	
	public void declareVariables(DefaultsWeb fl2DefaultsWeb, ApplContext flContext) { }
	
	public void declareComponentNames(DefaultsWeb fl2DefaultsWeb, ApplContext flContext) { }

	public void declareLayout(DefaultsWeb fl2DefaultsWeb, ApplContext context) {
		// The section holds only the boolean parameter from declareParameters and starts
		// collapsed.
		fl2DefaultsWeb.addSection( ApiRes.ba.descr(),
				new String[] {ApiRes.ak.name()}).collapse();

		// The section is looked up again by the same description string, so both calls must use
		// the same key.
		fl2DefaultsWeb.getSection( ApiRes.ba.descr()).annotate().advancedLevel()
		.set(IAnnotation.AdvancedType.ADVANCED);
	}

	public void declareParameters(DefaultsWeb fl2DefaultsWeb, ApplContext context) {
		fl2DefaultsWeb.addParameter( ApiRes.ak.name(), 
				new BooleanSpec(ApiRes.ak.descr()));		
	}

	public void declareExtra(DefaultsWeb fl2DefaultsWeb, ApplContext flContext) { }
	
	public EquationDisplay buildEquation(StudyFeature studyFeature, PhysicsFeature spFeature, ApplContext flContext) {
		
		// p = 0, with the pressure written in terms of the velocity potential
		
		String Phistring = "\\phi";
		
		LatexBuilder Phi = new LatexBuilder().symbol(Phistring);
		
		LatexBuilder term = new LatexBuilder();
		
		// The first line states the condition. The second expands p through rho, ApiVar.i, the
		// potential symbol and the mean-flow gradient term built by dotGradient.
		term.begin().append(Var.p.symbol())
		.append(" = 0").newLine().separator()
		.append(Var.p.symbol())
		.append(" = - ").append(Var.rho.symbol())
		.append("\\left(").append(ApiVar.i.symbol()).append(Phistring).append(" + ")
		.dotGradient(Var.V.symbol(), Phi.toString()).append("\\right)");
		
		return new EquationDisplay(term);
	}
	
}
