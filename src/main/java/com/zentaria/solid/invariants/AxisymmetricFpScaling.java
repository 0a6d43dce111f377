/*
 * Turns the Fp parameter of an axisymmetric feature into a per-length value stored under
 * FperLength. Components 0 and 2 are divided by the circumference at the radial coordinate, and
 * component 1 is copied unchanged.
 */
package com.zentaria.solid.invariants;

import com.zentaria.applapi.conversion.ConversionContext;
import com.zentaria.applapi.conversion.ParameterConverter;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;

public class AxisymmetricFpScaling extends ParameterConverter {

	public AxisymmetricFpScaling(PhysicsFeature feature) {
		// Registers the converter for the Fp parameter name of the feature, under the parameter
		// set label "FpParameterSet".
		super(feature, SolidDB.Var.Fp.name(), "FpParameterSet");
	}
	
	// Divides the radial and axial components by the circumference 2*pi*r
	@Override
	protected void convert(ConversionContext data) {
		PhysicsFeature feature = data.getFeature();
		String[] fp = feature.getStringArray(data.getParameterName());
		String radAxis = data.getComponent().getSDim(FrameType.material).getRadialAxis();
		// Wraps the entry in parentheses before dividing, so with fp[0] = "a+b" and radial axis r
		// the result is "(a+b)/(2*pi*r)" rather than a+b/(...).
		fp[0] = "(" + fp[0] + ")/(2*pi*" + radAxis+")";
		fp[2] = "(" + fp[2] + ")/(2*pi*" + radAxis+")";
		// The modified array is written to FperLength, while Fp keeps its user-entered text.
		feature.set(SolidDB.Var.FperLength.name(), fp);
	}
}
