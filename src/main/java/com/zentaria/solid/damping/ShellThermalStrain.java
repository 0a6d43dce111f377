/*
 * Builds two thermal strain tensors for a shell feature from the material expansion tensor alpha.
 * One is driven by the temperature T relative to Tref, the other by TDelta divided by d. The frame
 * dimension is set from the model's application mode before either tensor is framed and is cleared
 * to null when done. TDelta is the only parameter this provider declares, and its default is 0.
 */
package com.zentaria.solid.damping;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.FeatureParamProvider;
import com.zentaria.applapi.ParamBuilder;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.applapi.util.FixedDim;
import com.zentaria.applapi.util.FrameDim;
import com.zentaria.applapi.util.InputRefs;
import com.zentaria.applapi.util.TensorUtil;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.FramedExpression;
import com.zentaria.applapi.variables.ModelInput;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.ShellDB;
import com.zentaria.solid.util.ShellVariableUtil;
import com.zentaria.solid.util.SolidDB;

public class ShellThermalStrain implements FeatureParamProvider, VariableContributor
{
  public void defineVariables(Appl2Model api, ApplContext c, PhysicsFeature fea)
  {
    Expression alpha = api.materialVariable(InputRefs.materialProperty(fea, SolidDB.Var.alpha), fea, api.newInfo().group(SolidDB.Res.MaterialProperties.name()));
    
    Expression T = api.inputVariable(InputRefs.inputQuantity(fea, PhysicalQuantityID.TEMPERATURE, new String[0]), fea);
    

    FrameDim mDim = ShellVariableUtil.getFrameSDim(c.getModelApplMode());
    api.setFrameDim(mDim);
    

    // rhsFlag stays true for the registration of T only when the temperature input's material-name
    // string equals the ApiRes.l name; any other value switches it to false first.
    VariableInfo rhsFlag = api.newInfo().rightHandSide(true).group(SolidDB.Res.TemperatureGroup.name());
    Expression TDelta = api.featureVariable(ShellDB.Var.TDelta.name(), fea, rhsFlag);
    Expression Tref = api.featureVariable(SolidDB.Var.Tref.name(), fea, rhsFlag);
    if (!fea.getString(new ModelInput(PhysicalQuantityID.TEMPERATURE).matName()).equals(VariableDB.ApiRes.l.name()))
    {
      rhsFlag.rightHandSide(false);
    }
    


    Expression dT = api.addVariable(SolidDB.Var.T, T, fea.selection(), rhsFlag);
    Expression d = api.variable(SolidDB.Var.d);
    

    VariableInfo vf = api.newInfo().add(true).doPlot(false);
    

    // Membrane thermal strain from the in-plane expansion coefficients
    Expression eeml = TensorUtil.createTensor(3, new FrameDim[] { new FixedDim(3) }).timesValue("0");
    for (int row = 0; row < 2; row++) {
      for (int col = 0; col < 2; col++) {
        eeml.element(new int[] { row, col }).reference().assign(alpha.element(new int[] { row, col }));
      }
    }
    // For dT = 320 and Tref = 293.15, every copied entry becomes 26.85 times alpha's entry.
    eeml = eeml.times(dT.minus(Tref)).simplify();
    FramedExpression eemlExpr = new FramedExpression(eeml, mDim);
    api.addVariable(ShellDB.Var.eeml, eemlExpr, fea.selection(), vf);
    

    // Bending thermal strain from the temperature difference across the thickness
    Expression eebl = TensorUtil.createTensor(3, new FrameDim[] { new FixedDim(3) }).timesValue("0");
    for (int row = 0; row < 2; row++) {
      for (int col = 0; col < 2; col++) {
        eebl.element(new int[] { row, col }).reference().assign(alpha.element(new int[] { row, col }));
      }
    }
    // With TDelta = 10 and d = 0.002 the factor is 5000; with the default TDelta of 0, this tensor
    // is zero.
    eebl = eebl.times(TDelta.divide(d)).simplify();
    FramedExpression eeblExpr = new FramedExpression(eebl, mDim);
    api.addVariable(ShellDB.Var.eebl, eeblExpr, fea.selection(), vf);
    
    // Clears the frame dimension so the setting does not carry past this method.
    api.setFrameDim((FrameDim)null);
  }
  


  public void defineParams(ParamBuilder builder, ApplContext c)
  {
    builder.addParam(ShellDB.Var.TDelta);
  }
  
  public void defineDefaults(ParamBuilder builder, ApplContext c)
  {
    builder.setDefault(ShellDB.Var.TDelta.name(), "0");
  }
  
  public void defineDependencies(ParamBuilder builder, ApplContext c) {}
  
  public void defineGroups(ParamBuilder builder, ApplContext c) {}
  
  public void defineOptions(ParamBuilder builder, ApplContext c) {}
}
