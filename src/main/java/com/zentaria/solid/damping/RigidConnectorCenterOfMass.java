/*
 * Declares the mass parameters of one feature inside a connector and turns them into variables
 * scoped by the connector tag plus the feature tag, the same scope ResultantForceCalc reads them
 * from. Three-dimensional models get mi and all others get Iz, in both defineParams and
 * defineVariables. A choice between xc and aq controls whether the xm group is shown. An active xm
 * becomes a feature variable, and an inactive one is bound to the connector's xc.
 */
package com.zentaria.solid.damping;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.FeatureParamProvider;
import com.zentaria.applapi.ParamBuilder;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.applapi.util.FrameCoordLabelProvider;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.solid.util.SolidDB;

import java.util.ArrayList;

public class RigidConnectorCenterOfMass implements FeatureParamProvider, VariableContributor
{
  public void defineVariables(Appl2Model api, ApplContext c, PhysicsFeature fea) { PhysicsFeature rigPhysFea = (PhysicsFeature)fea.getContainer().getContainer();
    String str1 = "_" + rigPhysFea.tag();
    String str2 = str1 + "_" + fea.tag();
    
    VariableInfo vProp = api.newInfo()
      .group(SolidDB.Res.RigidConnectorGroup.name() + "/" + ((PhysicsFeature)fea.getContainer().getContainer()).tag());
    api.addFeatureVariable(SolidDB.Var.mt.name(), str2, fea, new VariableInfo[] { vProp });
    
    if (c.getSDimMax() == 3)
    {
      api.addFeatureVariable(SolidDB.Var.mi.name(), str2, fea, new VariableInfo[] { vProp });
    }
    else {
      api.addFeatureVariable(SolidDB.Var.Iz.name(), str2, fea, new VariableInfo[] { vProp });
    }
    
    String xm = SolidDB.Var.xm.descr();
    // The descriptions are set after mt and mi or Iz are added but before xm is registered. For
    // material coordinates X and Y, the list holds xm's description followed by _x#X and _x#Y.
    vProp.description(xm + "_TAG#(" + fea.tag() + ")");
    
    ArrayList<String> xms = new ArrayList();
    for (String ind : c.getSDim(FrameType.material).getCoordNames())
      xms.add(xm + "_x#" + ind);
    vProp.descriptions(xms.toArray(new String[xms.size()]));
    
    // Without a user-defined center of mass, fall back to the connector's center
    if (fea.isActive(SolidDB.Var.xm.name())) {
      api.addFeatureVariable(SolidDB.Var.xm.name(), str2, fea, new VariableInfo[] { vProp });
    } else {
      Expression xcRef = api.scopedVariable(SolidDB.Var.xc, str1, fea.selection());
      api.defineVariable(SolidDB.Var.xm, str2, xcRef, fea.selection(), new VariableInfo[] { vProp });
    }
  }
  
  public void defineParams(ParamBuilder builder, ApplContext c)
  {
    builder.addParam(SolidDB.Var.mt);
    if (c.getSDimMax() == 3) {
      builder.addParam(SolidDB.Var.mi);
    } else {
      builder.addParam(SolidDB.Var.Iz);
    }
    builder.addChoice(SolidDB.Res.CenterOfMassType.name(), SolidDB.Res.CenterOfMassType.descr());
    
    ParamSpec xmPs = builder.addParam(SolidDB.Var.xm);
    // The symbol comes from the first material coordinate name, so X gives X_m, while the
    // coordinate labels use the spatial frame.
    xmPs.setSymbol(c.getSDim(FrameType.material).getCoordNames()[0] + "_m");
    xmPs.setCoordLabelProvider(new FrameCoordLabelProvider(FrameType.spatial));
  }
  
  public void defineOptions(ParamBuilder builder, ApplContext c)
  {
    // Row 0 holds the option names and row 1 their descriptions, matched by column.
    builder.addOptions(SolidDB.Res.CenterOfMassType.name(), new String[][] { { SolidDB.Var.xc.name(), VariableDB.ApiRes.aq.name() }, { 
      SolidDB.Var.xc.descr(), VariableDB.ApiRes.aq.descr() } });
  }
  
  public void defineDefaults(ParamBuilder builder, ApplContext c)
  {
    builder.setDefault(SolidDB.Res.CenterOfMassType.name(), SolidDB.Var.xc.name());
  }
  
  public void defineGroups(ParamBuilder builder, ApplContext c)
  {
    builder.addGroup(SolidDB.Res.CenterOfMassGroup.name(), new String[] { SolidDB.Var.xm.name() });
  }
  
  public void defineDependencies(ParamBuilder builder, ApplContext c)
  {
    // The xm group is shown only while CenterOfMassType equals the aq name.
    builder.addDependency(SolidDB.Res.CenterOfMassGroup.name(), SolidDB.Res.CenterOfMassType.name(), new String[] { VariableDB.ApiRes.aq.name() }, false);
  }
}
