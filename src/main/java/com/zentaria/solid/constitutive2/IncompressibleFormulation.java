/*
 * Adds a fully incompressible option to a solid feature: an Incompressible property that stores
 * "0" or "1", shows off or on, and defaults to "0". When
 * SolidFormulationUtil.isFullyIncompressible reports the feature as fully incompressible,
 * addDependentVariables creates a pressure field. For each frame, addWeakContributions then adds
 * the constraint Jel = 1, weighted by that pressure's test function, and defines the stress Sl as
 * minus the pressure times the inverse of Cel.
 */
package com.zentaria.solid.constitutive2;

import com.zentaria.applapi.Appl2Context;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplNaming;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.PropertyContributor;
import com.zentaria.applapi.PropertySet;
import com.zentaria.applapi.util.ApplFrame;
import com.zentaria.applapi.util.ConstFrame;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.TensorExpression;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidFormulationUtil;

public class IncompressibleFormulation implements EquationContributor, PropertyContributor{

	
	@Override
	public void declareProperties(PropertySet app, Appl2Context context) {
	}

	
	@Override
	public void setPropertyDefaults(PropertySet app, Appl2Context context) {
		// The option is off by default.
		app.setDefault(SolidDB.Res.Incompressible.name(), "0");
	}

	
	@Override
	public void updateProperties(PropertySet app, Appl2Context context) {
	}

	
	@Override
	public void describeProperties(PropertySet app, Appl2Context context) {
		app.setDescription(SolidDB.Res.Incompressible.name(), (SolidDB.Res.Incompressible.descr()));
	}

	
	@Override
	public void setPropertyValues(PropertySet app, Appl2Context context) {
		// The first row holds the stored values and the second the labels shown for them, matched
		// by position: "0" is off and "1" is on.
		app.setAllowedValues(SolidDB.Res.Incompressible.name(), new String[][] {{"0", "1" },
				{VariableDB.ApiRes.off.descr(), VariableDB.ApiRes.on.descr() }});
	}


	@Override
	public void addDependentVariables(Appl2Model app, Appl2Context context, PhysicsFeature feature) {
		if (SolidFormulationUtil.isFullyIncompressible(feature)) {
			// The last argument is true here, when the field is added, and false in
			// addWeakContributions, when the pressure expression is fetched for the equations.
			SolidFormulationUtil.createPressureVariable(context, feature, app, true);
		}
	}

	
	@Override
	public void addWeakContributions(Appl2Model app, Appl2Context context, PhysicsFeature feature) {
		for (ApplFrame frame : app.frames()) {
			// Get frame for stress and convert material frame to spatial frame
			ApplFrame ampframe = frame;
			// The coordinate system name is the same on every pass; it is used to move each frame
			// into that system when the name differs from the aD resource name.
			String framename = ApplNaming.coordSystemName(context, feature, true);
			if (!framename.equals(VariableDB.ApiRes.aD.name())) {
				ampframe = frame.inCoordSystem(feature.getModel().coordSystem(framename), FrameType.material);
			}
			ampframe = ampframe.toSpatial();

			if (SolidFormulationUtil.isFullyIncompressible(feature)) {
				
				
				Expression Jel = app.variable(SolidDB.Var.Jel);
				
				Expression thickness = SolidFormulationUtil.getThicknessFactor(app, context, feature);
				
				// The pressure serves as a Lagrange multiplier: its test function weights the
				// constraint, and the pressure itself enters the stress below.
				Expression pp = SolidFormulationUtil.createPressureVariable(context, feature, app, false);	
				
				//--------- incompressibility constraint Jel = 1 ---- 
				Expression sigmapp = 
					thickness.
					multiply( Jel.minus("1") ).
					multiply(pp.test());
				
				app.addWeak(sigmapp, feature.selection(), ampframe);

		
				Expression Cel = (Expression) SolidFormulationUtil.createMatrixVariable(app, feature, new ConstFrame(3), SolidDB.Var.Cel, 3);
				// The stress contribution is -pp * inverse(Cel), the pressure term for the 3x3 Cel
				// matrix.
				TensorExpression eel = SolidFormulationUtil.wrapTensor(app, pp.multiply( Cel.inverse()).negate());

				// Sl is added to any existing definition, marked noEval and placed in the stress
				// group.
				VariableInfo varInfo = app.variableInfo().add(true).noEval(true).group(SolidDB.Res.StressGroup.name());
				app.defineVariable(
						SolidDB.Var.Sl, eel, feature.selection(), 
						varInfo);

			}
		}
	}
	
}
