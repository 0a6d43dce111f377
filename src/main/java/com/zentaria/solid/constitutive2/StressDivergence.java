/*
 * Adds the internal virtual work of a solid feature to the model once for each frame in
 * model.frames(). Each frame is moved into the feature's coordinate system as a material frame
 * unless the tag equals VariableDB.ApiRes.aD. The base term is the negated contraction of the
 * stress variable Sl with the test of the strain variable el. Linear buckling adds a geometric
 * stiffness term, and planar 2D scales the result by thickness before it is registered on the
 * feature's selection. addVariables adds nothing.
 */
package com.zentaria.solid.constitutive2;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.FeatureContributor;
import com.zentaria.applapi.util.FrameSpec;
import com.zentaria.applapi.variables.Expr;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsExprUtil;
import com.zentaria.physics.util.SolidAnalysisOperationProvider;
import com.zentaria.solid.util.SolidDB;

public class StressDivergence
  implements FeatureContributor
{
  public void addEquations(Appl2Model model, ApplMode applMode, PhysicsFeature feature)
  {
    FrameSpec frames[] = model.frames();
    int count = frames.length;
    for(int j = 0; j < count; j++)
    {
      FrameSpec baseFrame = frames[j];
      FrameSpec frame = baseFrame;
      String coordSystemTag = com.zentaria.applapi.ApplModeUtil.coordSystemTag(applMode, feature, true);
      if(!coordSystemTag.equals(VariableDB.ApiRes.aD.name()))
	frame = baseFrame.inSystem(feature.getModel().coordSystem(coordSystemTag), FrameType.material);
      FrameSpec resolvedFrame = frame.resolved();
      Expr stress = com.zentaria.solid.util.SolidFormulationUtil.createDefaultMatrixVariable(model, feature, SolidDB.Var.Sl);
      Expr strain = com.zentaria.solid.util.SolidFormulationUtil.createDefaultMatrixVariable(model, feature, SolidDB.Var.el);
      Expr displacement = model.dependentVariable(PhysicalQuantityID.DISPLACEMENT, new String[0]);
      // Axisymmetric models form the strain test through testWith, passing the displacement
      // expression; all other models use the plain test function of the strain.
      Expr weak = stress.contract(applMode.isAxisymmetric() ? strain.testWith(new Expr[] {
	displacement
      }) : strain.test()).negate();
      if(model.hasAnalysis(new AnalysisID[] {
	SolidAnalysisOperationProvider.SolidAnalysisID.LinearBuckling
      }))
      {
        // Geometric stiffness term, scaled by the eigenvalue lambda
        Expr gradient = displacement.gradient(resolvedFrame);
        com.zentaria.solid.util.SolidFormulationUtil.addAxisymmetricTerms(model, applMode, feature, gradient);
        Expr metric = com.zentaria.solid.util.SolidFormulationUtil.createThreeByThreeTensorAlt(applMode, resolvedFrame);
        // Builds 0.5·Gᵀ·M·G from the displacement gradient G and the tensor M for the resolved
        // frame, then makes it specific to the feature with PhysicsExprUtil.forFeature.
        Expr geometricStrain = gradient.transpose().times(metric).times(gradient).multiply("0.5");
        Expr featureStrain = PhysicsExprUtil.forFeature(geometricStrain, feature);
        // The stress passes through the nojac operator before it is contracted with the test of
        // the geometric strain. The product is multiplied by lambda and added to the negated base
        // term.
        weak = weak.plus(stress.applyOperator("nojac").contract(featureStrain.test()).multiply("lambda"));
      }
      // The thickness factor multiplies the base term and any buckling term together.
      if(com.zentaria.solid.util.SolidFormulationUtil.isPlanarTwoDimensional(applMode))
	weak = weak.times(com.zentaria.solid.util.SolidFormulationUtil.getThicknessFactor(model, applMode, feature));
      model.addWeak(weak, feature.selection(), resolvedFrame);
    }

  }

  public void addVariables(Appl2Model model, ApplMode applMode, PhysicsFeature feature)
  {
  }

}
