/*
 * Adds the mixed pressure formulation for nearly incompressible solids and describes its
 * NearlyIncompressible property. When SolidFormulationUtil.isIncompressibleFormulation reports
 * true, each frame gets two weak terms. One is a stress term built from qq, from the gap between
 * the pressure pp and the auxiliary pressure field, and from the derivative of pp with respect to
 * eel. The other is a pressure equation that weights that gap with the auxiliary field's test
 * function. Otherwise, when the model property AddMixedFormPressure is "1", only a small
 * regularizing term on the auxiliary pressure is added. addDependentVariables creates that
 * pressure field under the same two conditions.
 */
package com.zentaria.solid.constitutive2;

import com.zentaria.applapi.Appl2Context;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplNaming;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.PropertyContributor;
import com.zentaria.applapi.PropertySet;
import com.zentaria.applapi.util.ApplFrame;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.TensorExpression;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidFormulationUtil;

public class NearlyIncompressibleFormulation implements EquationContributor, PropertyContributor {

	
	@Override
	public void addWeakContributions(Appl2Model app, Appl2Context context, PhysicsFeature feature) {
		for (ApplFrame frame : app.frames()) {
			// Get frame for stress and convert material frame to spatial frame
			ApplFrame ampframe = frame;
			String framename = ApplNaming.coordSystemName(context, feature, true);
			if (!framename.equals(VariableDB.ApiRes.aD.name())) {
				ampframe = frame.inCoordSystem(feature.getModel().coordSystem(framename), FrameType.material);
			}
			ampframe = ampframe.toSpatial();

			if (SolidFormulationUtil.isIncompressibleFormulation(feature)) {
				
				// pp is read as a model variable, while ppGradSymmterm below is the pressure field
				// from createPressureVariable; the mixed terms act on their difference.
				Expression pp = app.variable(SolidDB.Var.pp);
				
				
				Expression ppGradSymmterm = SolidFormulationUtil.createPressureVariable(context, feature, app, false);
				
				Expression qq = app.variable(SolidDB.Var.qq);
				Expression el = SolidFormulationUtil.createDefaultMatrixVariable(app, feature, SolidDB.Var.el);
				FieldVariable Vxyz = app.quantity(PhysicalQuantityID.DISPLACEMENT, new String[0]);
				
				
				// mixedpressure is d(pp)/d(eel), the derivative of the pressure variable with
				// respect to the elastic strain tensor.
				TensorExpression mixedpressure = buildPressure(context, app, feature, pp);
				Expression thickness = SolidFormulationUtil.getThicknessFactor(app, context, feature);

				
				// Smixcomp = qq * (pp - ppGradSymmterm) * d(pp)/d(eel), padded to three
				// dimensions; it is zero whenever the field pressure equals pp.
				TensorExpression Smixcompfsi = SolidFormulationUtil.wrapWithThreeDims(app, 
						qq.
						multiply(pp.subtract(ppGradSymmterm)).
						multiply(mixedpressure));
				
				// Smixcomp is defined on the feature selection with plotting off and noEval set.
				app.defineVariable(SolidDB.Var.Smixcomp, Smixcompfsi, 
						feature.selection(), 
						app.variableInfo().doPlot(false).noEval(true));
				
				
				Expression stressTerm;
				// In axisymmetric models the strain test is taken only with respect to the
				// displacement Vxyz; otherwise the full test of el is used.
				if (context.isAxisymmetric()) {
					stressTerm = thickness.multiply(Smixcompfsi).contract(el.testFor(new Expression[] {Vxyz})).negate();
				} else {
					stressTerm = thickness.multiply(Smixcompfsi).contract(el.test()).negate();
				}
				
				// Stress is defined in spatial frame
				app.addWeak(
						stressTerm, feature.selection(), ampframe);

				
				// Pressure equation
				Expression sigmaqq = thickness.multiply(qq).multiply( ppGradSymmterm.subtract(pp)).multiply(ppGradSymmterm.test()).negate();
				app.addWeak(
						sigmaqq, feature.selection(), ampframe);
				
			} else if (context.getModelApplProp(SolidDB.Res.AddMixedFormPressure.name()).
					getString(SolidDB.Res.AddMixedFormPressure.name()).equals("1")) {
				// The field already exists here because addDependentVariables tests the same
				// property.
				Expression ppGradSymmterm = SolidFormulationUtil.createPressureVariable(context, feature, app, false);
				Expression K = app.variable(SolidDB.Var.K);
				// The term is thickness * 1e-8 * p * test(p) / K; with K = 1e9 and unit thickness
				// the coefficient is 1e-17, small next to the other equations.
				Expression sigmapp = SolidFormulationUtil.getThicknessFactor(app, context, feature).times("1e-8").multiply(ppGradSymmterm).multiply(ppGradSymmterm.test()).dividedBy(K);
				
				app.addWeak(sigmapp, feature.selection(), ampframe);				
			}
		}
	}
	
	
	@Override
	public void addDependentVariables(Appl2Model app, Appl2Context context, PhysicsFeature feature) {
		// This is the same pair of conditions as in addWeakContributions, so the pressure field
		// exists whenever one of the weak terms refers to it.
		if (SolidFormulationUtil.isIncompressibleFormulation(feature) || 
				context.getModelApplProp(SolidDB.Res.AddMixedFormPressure.name()).getString(SolidDB.Res.AddMixedFormPressure.name()).equals("1")) {
			SolidFormulationUtil.createPressureVariable(context, feature, app, true);
		}
	}

	
	/** 
	 * Build the pressure for symmetric stress tensor gradient for the incompressible mixed formulation.
	 */
	protected TensorExpression buildPressure(Appl2Context context, Appl2Model app, PhysicsFeature feature, Expression pp) {
		TensorExpression el = SolidFormulationUtil.createDefaultMatrixVariable(app, feature, SolidDB.Var.eel);
		// Takes d(pp)/d(eel) with respect to the default eel matrix variable and wraps the result
		// as a tensor.
		return SolidFormulationUtil.wrapTensor(app, pp.derivative(el));
	}

	
	@Override
	public void declareProperties(PropertySet app, Appl2Context context) {
	}

	
	@Override
	public void setPropertyDefaults(PropertySet app, Appl2Context context) {
	}

	
	@Override
	public void updateProperties(PropertySet app, Appl2Context context) {
	}

	
	@Override
	public void describeProperties(PropertySet app, Appl2Context context) {
		app.setDescription(SolidDB.Res.NearlyIncompressible.name(), SolidDB.Res.NearlyIncompressible.descr());
	}

	
	@Override
	public void setPropertyValues(PropertySet app, Appl2Context context) {
		// Stored values "0" and "1" pair by position with the off and on labels.
		app.setAllowedValues(SolidDB.Res.NearlyIncompressible.name(), new String[][] { {"0", "1" }, 
			{VariableDB.ApiRes.off.descr(), VariableDB.ApiRes.on.descr() }});
	}


}
