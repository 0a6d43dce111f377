/*
 * Builds the inertia term of a solid feature as a weak-form expression and adds it to the model
 * once for each frame from model.frames(). For each frame, the frame is moved into the feature's
 * coordinate system as a material frame unless the tag equals VariableDB.ApiRes.aD. An
 * acceleration is then chosen from the active analysis and multiplied by the variable looked up
 * through the stored VariableDataBase. That product is dotted with the displacement test function,
 * scaled by thickness in planar 2D and registered on the feature's selection. addVariables adds
 * nothing.
 */
package com.zentaria.solid.constitutive2;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.FeatureContributor;
import com.zentaria.applapi.util.FrameSpec;
import com.zentaria.applapi.variables.Expr;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class InertiaResidual
  implements FeatureContributor
{
  private VariableDataBase variableDB;

  public InertiaResidual(VariableDataBase variableDataBase)
  {
    variableDB = variableDataBase;
  }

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
      Expr displacement = model.dependentVariable(PhysicalQuantityID.DISPLACEMENT, new String[0]);
      Expr acceleration = null;
      // Eigenfrequency and frequency analyses use -(frequencyFactor^2)·u as the acceleration; for
      // example, a factor of 3 gives -9u.
      if(model.hasAnalysis(new AnalysisID[] {
    	ComAnalysisID.Eigenfrequency, ComAnalysisID.Frequency
      }))
      {
        Expr factorSquared = model.variable(VariableDB.ApiVar.frequencyFactor).pow("2");
        acceleration = displacement.times(factorSquared).negate();
      } else
      if(model.hasAnalysis(new AnalysisID[] {
    	ComAnalysisID.Transient
      }))
      {
        // This return, like the one in the final else, leaves the whole method and not just this
        // frame. A quasistatic transient run, or an analysis of any other kind, therefore adds no
        // inertia term for any frame.
        if(com.zentaria.solid.util.SolidFormulationUtil.isQuasistaticTransient(applMode))
	  return;
        // Differentiates u twice with respect to the variable that applMode.getSDim returns for
        // model.timeIndex(), then negates the result, as the frequency branch does.
        Expr velocity = displacement.diff(applMode.getSDim(model.timeIndex()));
        Expr secondDerivative = velocity.diff(applMode.getSDim(model.timeIndex()));
        acceleration = secondDerivative.negate();
      } else
      {
        return;
      }
      Expr density = model.variable(variableDB);
      Expr inertia = density.times(acceleration);
      Expr weak = inertia.dot(displacement.test());
      // Planar 2D models multiply the term by the thickness factor before it is added on the
      // feature's selection in the resolved frame.
      if(com.zentaria.solid.util.SolidFormulationUtil.isPlanarTwoDimensional(applMode))
	weak = weak.times(com.zentaria.solid.util.SolidFormulationUtil.getThicknessFactor(model, applMode, feature));
      model.addWeak(weak, feature.selection(), resolvedFrame);
    }

  }

  public void addVariables(Appl2Model model, ApplMode applMode, PhysicsFeature feature)
  {
  }

}
