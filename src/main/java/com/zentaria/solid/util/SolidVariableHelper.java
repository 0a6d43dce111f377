/*
 * Builds and recognizes expression variables named after SolidDB.Var.q. createBaseVariable makes
 * the prefixed tensor, and buildConstrainedVariable fills fixed entries according to space
 * dimension and axisymmetry. isVariableName tests whether a string has the q name pattern built
 * from the material coordinate names.
 */
package com.zentaria.solid.util;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.ModelVariablePrefix;
import com.zentaria.applapi.VariablePrefix;
import com.zentaria.applapi.variables.Tensor;
import com.zentaria.applapi.variables.TensorVariable;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class SolidVariableHelper {
    
	public static int getGiLength(PhysicsFeature feature) {
		return feature.getParamValue(SolidDB.Var.Gi.name()).length();
	}
	
	/**
	 * The planar branch zeroes entries (0,2) and (1,2), and the 2D axisymmetric branch zeroes
	 * (0,1) and (1,2). When neither applies, only (2,2) is filled.
	 */
	public static TensorVariable buildConstrainedVariable(Appl2Model basis,ApplMode applMode,
	                                              PhysicsFeature feature, int tu)
	  {
	    TensorVariable var = createBaseVariable(basis, applMode, feature, tu);
	    if (SolidFormulationUtil.isPlanarTwoDimensional(applMode))
	    {
	      var.get(new int[]{
	        0, 2
	      }).expression().append("0");
	      var.get(new int[]{
	        1, 2
	      }).expression().append("0");
	    }
	    else if ((applMode.getNSDims() == 2) && (applMode.isAxisymmetric()))
	    {
	      var.get(new int[]{
	        0, 1
	      }).expression().append("0");
	      var.get(new int[]{
	        1, 2
	      }).expression().append("0");
	    }
	    Tensor matUngar = SolidUtil.getMaterialTensor(applMode, applMode.getSDim(FrameType.material));
	    // (2,2) receives "0" before the product is formed, so varUngar sees zero there. The later
	    // term follows that "0", giving "0-(a+b)/(c)" for trace a+b and material entry c.
	    var.get(new int[]{
	      2, 2
	    }).expression().append("0");
	    Tensor varUngar = matUngar.multiply(var).reduce().simplify();
	    // The strain is deviatoric: appends minus the product's trace (the rest of the diagonal; the
	    // product is 2x2 in 2D) divided by the material tensor's (2,2) entry. The parentheses keep a
	    // compound divisor whole.
	    var.get(new int[]{
	      2, 2
	    }).expression().append("-(").append(varUngar.trace()).append(")/(").append(matUngar.get(new int[]{
	      2, 2
	    })).append(")");
	    return var;
	  }
	
	public static TensorVariable createBaseVariable(Appl2Model basis, ApplMode applMode, 
	                                PhysicsFeature feature, int tu) {
		VariablePrefix prefix = new ModelVariablePrefix(basis);
		prefix.setScope(basis.getScope());
		prefix.setSuffix(String.valueOf(tu));
		// tu becomes the prefix suffix as text, for example 1 becomes "1". The variable has shape
		// {3} over the basis frame's space dimensions.
		TensorVariable var = new TensorVariable(applMode.getSDim(basis.getFrame()), prefix, SolidDB.Var.q.name(), new int[] {
		    3
		  });
		return var;
	}
	
	public static boolean isVariableName(ApplMode applMode, String prefix) {
		// Coordinate names X, Y and Z give "[XYZ]", so after q the string needs two such
		// characters and then digits. matches() requires the whole string to fit the pattern.
		String sdimQualifier = "[";
		for (String sdimName : applMode.getSDim(FrameType.material).getCoordNames()) {
			sdimQualifier = sdimQualifier + sdimName;
		}
		sdimQualifier = sdimQualifier + "]";
		// identifier, q, two character classes of material coordinate names and an index
	    return prefix.matches(applMode.getModelApplMode().identifierDot() + SolidDB.Var.q.name() +
	    		sdimQualifier + sdimQualifier + "[0-9]+");
	  }
}
