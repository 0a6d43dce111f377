/*
 * Sets up a spring pre-deformation as a physics feature that is also its own feature maker and
 * physics maker: getFeatureList and getPhysicsFeatures return this, and there are no boundary
 * makers. The declare, define and init callbacks do nothing. annotatePreDeformation and
 * declareSpringPreDeformation register uspring0 and group it under the SpringPreDeformation label,
 * and addSpringVariables defines a copy named after the parent feature. createEquations builds an
 * ElasticEquation from this feature and the physics feature two containers up.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.BoundaryConditionMaker;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.FeatureDeclaration;
import com.zentaria.applapi.FeatureMaker;
import com.zentaria.applapi.NameScope;
import com.zentaria.applapi.PhysicsMaker;
import com.zentaria.applapi.util.FixedDimension;
import com.zentaria.applapi.variables.VariableExpression;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.equations.creep.ElasticEquation;
import com.zentaria.solid.util.SolidDB.Res;
import com.zentaria.solid.util.SolidDB.Var;
import com.zentaria.util.license.LicenseType;

public class PreDeformationFeature extends StructuralBCFeature implements FeatureMaker, PhysicsMaker {

	public PreDeformationFeature(ApplContext ape) {
		super(Res.PreDeformation, ape);
	}

	public void onDeclareVariables(FeatureDeclaration vt, ApplEnvironment ae) {
	}

	public void onDefineVariables(FeatureDeclaration vt, ApplEnvironment ae) {
	}

	public void onInitVariables(FeatureDeclaration vt, ApplEnvironment ae) {
	}
	
    protected int[] getDomainIndexes(ApplEnvironment ae, int i) {
        // Passes the requested index straight back, so the feature applies at whichever dimension
        // it is asked about.
        return new int[]{i};
    }

	public IApplFeature.Type getType() {
		return IApplFeature.Type.EXCLUSIVE;
	}

	public BoundaryConditionMaker[] getBoundaryFeatures(PhysicsFeature fi, ApplEnvironment ae) {
		return new BoundaryConditionMaker[] {};
	}

	public PhysicsMaker[] getPhysicsFeatures(PhysicsFeature fi, ApplEnvironment ae) {
		return new PhysicsMaker[] {this};
	}

	public LicenseType[] licenseRequirements() {
		return new LicenseType[] {LicenseType.STRUCTURAL_MECHANICS, LicenseType.SOLID_ALTERNATIVE, LicenseType.SOLID_FALLBACK};
	}

	protected FeatureMaker[] getFeatureList() {
		return new FeatureMaker[] {this};
	}

	public void annotatePreDeformation(FeatureDeclaration var, ApplEnvironment ae) {
		var.addVariable(Var.uspring0).annotate().defaults().done();
	}

	public void declareSpringPreDeformation(FeatureDeclaration var, ApplEnvironment ae) {
		var.addGroup(Res.SpringPreDeformation.descr(), new String[] {Var.uspring0.name()}).close();
	}
	
    public void addSpringVariables(Appl2Model model, ApplEnvironment ape, PhysicsFeature fi) {
		// Nothing is defined unless the container of this feature's container is a PhysicsFeature.
		if (!(fi.getContainer().getContainer() instanceof PhysicsFeature))
			return;
		PhysicsFeature parent = (PhysicsFeature)fi.getContainer().getContainer();
		// The suffix is an underscore plus the parent's tag; for example, a parent tagged spr1
		// gives _spr1, so each parent's copy of uspring0 gets a distinct name in the model
		// namespace.
		String tag = "_" + parent.tag();
		VariableExpression var0 = model.getFeatureVariable(Var.uspring0.name(), fi);
		// The new variable has a fixed dimension of 3, whatever the model's space dimension.
		VariableExpression var = new VariableExpression(new FixedDimension(3), new NameScope(model.getNamespace()).withSuffix(tag), Var.uspring0.name(), Var.uspring0.size());
		// The variable info is created with add(true) and plotting turned off.
		final VariableInfo vi = model.newVariableInfo().add(true).doPlot(false);
		// Defines the suffixed variable as equal to this feature's own uspring0 over the feature's
		// selection.
		model.getDefinitions().define(var, var0, fi.selection(), model.createAssignment(Var.uspring0.spec(), vi));
    }
        
	@Override
	public OverrideGroup[] getOverrideGroups() {
		return new OverrideGroup[] {OverrideGroup.EXCLUSIVE};
	}

	public com.zentaria.applapi.EquationSet createEquations(StudyFeature sf, PhysicsFeature fi, ApplEnvironment ae) {
		// Takes the object two container levels up as the parent and casts it to PhysicsFeature.
		PhysicsFeature parent = (PhysicsFeature) fi.getContainer().getContainer();
		return new ElasticEquation(sf, parent, fi, ae);
	}

}
