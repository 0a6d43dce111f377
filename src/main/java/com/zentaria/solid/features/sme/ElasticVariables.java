package com.zentaria.solid.features.sme;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.EquationComponent;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.variables.TensorExpr;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidFormulationUtil;
import com.zentaria.util.methods.StringArrays;

/**
 * The variables every elastic material model defines on its domains besides its fields: the
 * out-of-plane thickness d of a planar 2D interface, read from the interface's d property. The
 * weak terms there are weighted by it (SolidFormulationUtil.getThicknessFactor).
 */
public class ElasticVariables implements VariableMaker, EquationComponent {
  @Override
  public void applyProperties(Appl2Model model, ApplContext context, PhysicsFeature feature) {
    // Other interfaces have no thickness property; their weak terms are weighted by 1.
    if (SolidFormulationUtil.isPlanarTwoDimensional(context)
        && StringArrays.contains(context.getModelApplMode().prop().tags(), SolidDB.Var.d.name())) {
      String thickness = context.getModelApplProp(SolidDB.Var.d.name()).getParamValue(SolidDB.Var.d.name()).get();
      model.defineVariable(SolidDB.Var.d, new TensorExpr(thickness), feature.selection(),
          model.variableInfo().group(SolidDB.Res.MaterialProperties.name()));
    }
  }
}
