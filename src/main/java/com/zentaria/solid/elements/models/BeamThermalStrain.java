package com.zentaria.solid.elements.models;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.FeatureParamProvider;
import com.zentaria.applapi.ParamBuilder;
import com.zentaria.solid.util.SolidDB;

/**
 * The thermal expansion of a beam: the axial thermal strain of a truss, plus the temperature
 * gradients across the section (TGy, TGz) that bend it by alpha times the gradient (the
 * thermal terms BeamMomentEquations shows).
 */
public class BeamThermalStrain extends TrussThermalStrain implements FeatureParamProvider {
  public void defineParams(ParamBuilder builder, ApplContext c) {
    builder.addParam(SolidDB.Var.TGy);
    builder.addParam(SolidDB.Var.TGz);
  }

  public void defineDefaults(ParamBuilder builder, ApplContext c) {
    // Zero gradients give no thermal bending.
    builder.setDefault(SolidDB.Var.TGy.name(), "0");
    builder.setDefault(SolidDB.Var.TGz.name(), "0");
  }
}
