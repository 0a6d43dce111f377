/*
 * Imposes an antisymmetry constraint on displacement over boundaries one dimension below the
 * maximum space dimension. getBoundaryFeatures hands back the feature itself, so
 * onBoundaryAssembly is where the constraint is built and added, while onConstraintAssembly adds
 * nothing. Depending on FeatureUtil.useTangents, the constraint is either a matrix of tangent rows
 * times displacement or a·aᵀ·u − u. createEquations only builds the displayed formula, and
 * getFrames ties the feature to the material frame.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.BoundaryConditionMaker;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.EquationExpression;
import com.zentaria.applapi.FeatureMaker;
import com.zentaria.applapi.PhysicsMaker;
import com.zentaria.applapi.stdfeatures.ConstraintContribution;
import com.zentaria.applapi.util.FeatureUtil;
import com.zentaria.applapi.util.FrameInfo;
import com.zentaria.applapi.util.FrameReference;
import com.zentaria.applapi.util.TransformUtil;
import com.zentaria.applapi.variables.DependentVariable;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.VariableExpression;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.equations.creep.SolidEquationFormatter;
import com.zentaria.solid.util.SolidDB.Res;
import com.zentaria.util.license.LicenseType;

public class AntisymmetryFeature extends StructuralBCFeature implements BoundaryConditionMaker {

	public AntisymmetryFeature(ApplEnvironment ape) {
		super(Res.Antisymmetry.name(), Res.Antisymmetry.descr(), Res.Antisymmetry.shortName(), ape);
	}

	public BoundaryConditionMaker[] getBoundaryFeatures(PhysicsFeature fi, ApplEnvironment ae) {
		return new BoundaryConditionMaker[] {this};
	}

	public PhysicsMaker[] getPhysicsFeatures(PhysicsFeature fi, ApplEnvironment ae) {
		return new PhysicsMaker[] {};
	}

	public int[] getDomainIndexes(ApplEnvironment ae, int frameDim) {
		// Returns one index, getSDimMax() - 1; with a maximum space dimension of 3 this yields
		// {2}.
		return new int[] {ae.getSDimMax() - 1};
	}

	public com.zentaria.model.applapi.IApplFeature.Type getType() {
		return IApplFeature.Type.EXCLUSIVE;
	}

	@Override
	public OverrideGroup[] getOverrideGroups() {
		return new OverrideGroup[] {
				OverrideGroup.CONSTR
		};
	}

	protected FeatureMaker[] getFeatureList() {
		return new FeatureMaker[] { new ConstraintContribution()
		};
	}

	public LicenseType[] licenseRequirements() {
		return new LicenseType[] {
				LicenseType.STRUCTURAL_MECHANICS,
				LicenseType.SOLID_ALTERNATIVE,
				LicenseType.SOLID_FALLBACK
		};
	}
	
	public void onBoundaryAssembly(Appl2Model model, ApplEnvironment ape, PhysicsFeature fi) {
		// With an empty selection the method returns before any variable lookup, so no constraint
		// is added.
		if (fi.selection().isEmpty())
			return;
		
		DependentVariable displ = model.getDependentVariable(PhysicalQuantityID.DISPLACEMENT, new String[0]);
		VariableExpression a = model.getApiVariable(VariableDB.ApiVar.a);
		VariableExpression constraint = null;
		TransformUtil.transform(ape.getSDim(FrameType.material));
		// In the tangent branch a 3x3 zero matrix is filled row by row with tangent vectors, so
		// each row of m·u is a tangential component of u. Rows that stay zero give zero entries in
		// the product.
		if (FeatureUtil.useTangents(fi)) {
			VariableExpression m = new VariableExpression(ape.getSDim(model.getFrame()), null, new String[][] {
				{"0", "0", "0"}, {"0", "0", "0"}, {"0", "0", "0"}});
			// With three space dimensions the two tangent vectors e and f fill rows 0 and 1;
			// otherwise the single vector d fills row 0.
			if (ape.getNSDims() == 3) {
				VariableExpression e = new VariableExpression(ape.getSDim(model.getFrame()), null, VariableDB.ApiVar.e.name(), VariableDB.ApiVar.e.size());
				VariableExpression f = new VariableExpression(ape.getSDim(model.getFrame()), null, VariableDB.ApiVar.f.name(), VariableDB.ApiVar.f.size());
				m.setRow(0, e.transpose());
				m.setRow(1, f.transpose());
			}
			else {
				VariableExpression e = new VariableExpression(ape.getSDim(model.getFrame()), null, VariableDB.ApiVar.d.name(), VariableDB.ApiVar.d.size());
				m.setRow(0, e.transpose());
			}
			constraint = m.times(displ.toExpression());
		}
		else
			constraint = a.times(a.transpose()).times(displ).minus(displ);
		// The constraint is registered under the displacement variable's name, over this feature's
		// selection.
		model.addConstraint(constraint, fi.selection(),
				VariableInfo.constraint(displ.getName(), fi));
	}

	public void onConstraintAssembly(Appl2Model model, ApplEnvironment ape, PhysicsFeature fi) {
	}

	public String[] getSymbolIcon(PhysicsFeature fi) {
		return new String[] {
				"bcsymb_sme_antisymmetry.png"
		};
	}

	public EquationDisplay createEquations(StudyFeature sf, PhysicsFeature fi, ApplEnvironment ae) {
		// Used only for display: the displacement quantity expression, built with the flag set to
		// true, is passed to transposeDotEquation and plays no part in onBoundaryAssembly.
		EquationExpression ut = EquationExpression.ofQuantity(ae, PhysicalQuantityID.DISPLACEMENT, true, new String[0]);
		return SolidEquationFormatter.transposeDotEquation(ut);
	}

	@Override
	public FrameInfo[] getFrames(PhysicsFeature fi) {
		// Always resolves the material frame from the geometry of the feature's application mode.
		return  new FrameInfo[] { new FrameReference(FrameType.material.getFrame(fi.getApplmode().getGeom()))};
	}

}
