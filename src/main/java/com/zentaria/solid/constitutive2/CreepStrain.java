/*
 * Adds a creep strain tensor as an extra unknown to a solid feature, but only when at least one
 * child feature is active, has a non-empty selection and carries the Creep application-feature ID.
 * All three entry points check that condition through isCreepActive and work on the selection from
 * creepSelection: the feature selection joined with those children's selections.
 * addDependentVariables registers the six upper-triangle components of ec as fields.
 * defineVariables defines ect as a zero tensor and eiel as the ec tensor. addWeakContributions
 * adds an equation tying the time derivative of ec to ect.
 */
package com.zentaria.solid.constitutive2;

import com.zentaria.applapi.Appl2Context;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplNaming;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.ModelNameScope;
import com.zentaria.applapi.NameScope;
import com.zentaria.applapi.VariableDefiner;
import com.zentaria.applapi.util.ApplFrame;
import com.zentaria.applapi.util.ConstFrame;
import com.zentaria.applapi.util.SelectionUtil;
import com.zentaria.applapi.util.TensorUtil;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.TensorExpression;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidFormulationUtil;

public class CreepStrain implements EquationContributor, VariableDefiner {

	@Override
	public void addWeakContributions(Appl2Model app, Appl2Context context, PhysicsFeature feature) {
		// Without a qualifying creep child nothing is added here, and the other two methods return
		// at the same check, so the field, its variables and its equation are added together or
		// not at all.
		if (!isCreepActive(feature)) {
			return;
		}

		// Adds one weak contribution for each frame the model reports.
		for (ApplFrame frame : app.frames()) {
			// Get frame for creep strain and convert material frame to spatial frame
			ApplFrame ampframe = frame;
			String framename = ApplNaming.coordSystemName(context, feature, true);
			// The frame is re-expressed in the feature's coordinate system only when its name
			// differs from the aD resource name; in both cases it is then made spatial.
			if (!framename.equals(VariableDB.ApiRes.aD.name())) {
				ampframe = frame.inCoordSystem(feature.getModel().coordSystem(framename), FrameType.material);
			}
			ampframe = ampframe.toSpatial();
			
			Selection unionSelection = creepSelection(feature);
			// Strain tensor
			TensorExpression summand = SolidFormulationUtil.createDefaultMatrixVariable(app, feature, SolidDB.Var.ect);
			// Creep strain variable
			TensorExpression ec = creepStrainVariable(app);

			// Forms -(d(ec)/dt - ect) : test(ec), with the time derivative taken in the model's
			// default frame, so the equation holds the creep strain rate equal to ect, which
			// defineVariables sets to a zero tensor.
			Expression weak = ec.timeDerivative(app.defaultFrame()).subtract(summand).contract(ec.test()).negate();
			
			// Planar 2D models scale the term by the thickness factor so that it integrates per
			// unit area of the modelled plane.
			if (SolidFormulationUtil.isPlanarTwoDimensional(context))
				weak = weak.multiply(SolidFormulationUtil.getThicknessFactor(app, context, feature));

			app.addWeak(
					weak, unionSelection, ampframe);
		}
	}
	
	
	@Override
	public void addDependentVariables(Appl2Model app, Appl2Context context, PhysicsFeature feature) {
		if (!isCreepActive(feature)) {
			return;
		}
		
		Selection unionSelection = creepSelection(feature);
		
		// Name scope without module name
		NameScope base = new ModelNameScope(app);
		// The empty module name and empty base name give the cc components names without a module
		// prefix, and those names go into each field's description.
		String empty = "";
		base.setModuleName(empty);
		ApplFrame constframe = new ConstFrame(3);
		// Tensor whose component names are used in the descriptions
		Expression cc = new TensorExpression(constframe, base, empty, new int[] {3});

		
		TensorExpression ec = SolidFormulationUtil.createDefaultMatrixVariable(app, feature, SolidDB.Var.ec);
		
		// ic is passed to fieldInfo clamped to at least 1: order 1 gives 0, clamped to 1, and
		// order 3 gives 2.
		int ic = app.order()-1;
		String modName = app.moduleName();
		for (int i = 0; i < 3; i++) {
			// Starting j at i visits only the upper triangle, (0,0),(0,1),(0,2),(1,1),(1,2),(2,2),
			// so the symmetric tensor gets six fields.
			for (int j = i; j < 3; j++) {
				String compName = ec.component(new int[] {i, j}).name();

				// Each component becomes a field in the material frame, named after the matching
				// ec component and put in this model's module.
				FieldVariable var = new FieldVariable(context.getFrame(FrameType.material), compName);
				var.setModuleName(modName);

				// Fields share the ec id, are plotted but not announced, publish no time
				// derivatives and sit in the strain group under the ec description.
				app.addField(var, unionSelection,
						app.fieldInfo(ic<1?1:ic).
						
						description(SolidDB.Var.ec.descr() + "_x" +"#" +cc.component(new int[] {i, j}).name()).
						
						announce(false).
						doPlot(true).
						id(SolidDB.Var.ec.id()).
						addPublicTimeDerivatives(false).
						group(SolidDB.Res.StrainGroup.name()+"/"+SolidDB.Var.ec.descr())
				);
				
			}
		}
	}
	
	
	
	
	
	@Override
	public void defineVariables(Appl2Model app, Appl2Context context, PhysicsFeature feature) {
		if (!isCreepActive(feature)) {
			return;
		}

		Selection unionSelection = creepSelection(feature);

		ApplFrame ec = new ConstFrame(3);
		// Constant zero tensor
		Expression cc = TensorUtil.create(3, new ApplFrame[] {ec}).times("0");

		
		// ect is the zero 3x3 tensor built above, and it is the right-hand side of the rate
		// equation in addWeakContributions.
		TensorExpression ect= SolidFormulationUtil.wrapTensor(app, cc);
		app.defineVariable(
				SolidDB.Var.ect, ect, unionSelection,
				app.variableInfo().add(true));
		
		
		TensorExpression ec2 = creepStrainVariable(app);

		// eiel is defined on the feature's own selection, not on the union selection used for the
		// field and ect.
		app.defineVariable(
				SolidDB.Var.eiel, SolidFormulationUtil.wrapWithThreeDims(app, ec2), feature.selection(),
				app.variableInfo().doPlot(false).add(true));	
	}

	
	
	

	/**
	 * Builds ec with the model's module name and an empty suffix over a constant 3-dimensional
	 * frame; addWeakContributions and defineVariables both take the tensor from here.
	 */
	private TensorExpression creepStrainVariable(Appl2Model app) {
		NameScope base = new ModelNameScope(app);
		base.setModuleName(app.moduleName());
		base.setSuffix("");
		ApplFrame ec = new ConstFrame(3);
		TensorExpression ec2 = new TensorExpression(
				ec, base, SolidDB.Var.ec.name(), new int[] {3});

		return ec2;
	}

	
	/**
	 * Returns true as soon as any child matches; children with empty selections are skipped first.
	 */
	private boolean isCreepActive(PhysicsFeature feature) {
		boolean isActive = false;
		for (PhysicsFeature subFeature : feature.feature()) {
			if (subFeature.selection().isEmpty())
				continue;
			if (subFeature.isActive() &&
					subFeature.getApplfeatureID().equals(SolidDB.Res.Creep.name())) {
				isActive = true;
			}
		}
		return isActive;
	}

	/**
	 * Starts from a copy of the feature selection and joins in the selection of each active,
	 * non-empty Creep child.
	 */
	private Selection creepSelection(PhysicsFeature feature) {
		Selection unionSelection = SelectionUtil.copy(feature.selection());
		for (PhysicsFeature hyperelastic : feature.feature()) {
			if (hyperelastic.selection().isEmpty())
				continue;
			if (hyperelastic.isActive() &&
					hyperelastic.getApplfeatureID().equals(SolidDB.Res.Creep.name())) {
				if (hyperelastic.selection().isEmpty())
					continue;
				unionSelection = unionSelection.union(hyperelastic.selection());
			}
		}
		return unionSelection;
	}

}
