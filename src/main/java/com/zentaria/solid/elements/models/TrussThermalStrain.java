package com.zentaria.solid.elements.models;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.applapi.util.InputRefs;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;

/**
 * Defines the axial thermal strain of a truss, alphaIso(T - Tref), from the isotropic expansion
 * coefficient and the temperature input, as damping/ShellThermalStrain does for shells. It is added
 * to the axial (first) component of the thermal strain eth.
 */
public class TrussThermalStrain implements VariableContributor {
  public void defineVariables(Appl2Model api, ApplContext c, PhysicsFeature fea) {
    Expression alpha = api.materialVariable(InputRefs.materialProperty(fea, SolidDB.Var.alphaIso), fea, api.newInfo().group(SolidDB.Res.MaterialProperties.name()));
    Expression T = api.inputVariable(InputRefs.inputQuantity(fea, PhysicalQuantityID.TEMPERATURE, new String[0]), fea);
    Expression Tref = api.featureVariable(SolidDB.Var.Tref.name(), fea, api.newInfo().group(SolidDB.Res.TemperatureGroup.name()));
    Expression dT = api.addVariable(SolidDB.Var.T, T, fea.selection(), api.newInfo().group(SolidDB.Res.TemperatureGroup.name()));
    // Only the axial entry is nonzero: a line element expands along its tangent.
    Expression eth = com.zentaria.applapi.util.TensorUtil.createTensor(3, new com.zentaria.applapi.util.FrameDim[] {new com.zentaria.applapi.util.FixedDim(3)}).timesValue("0");
    eth.element(new int[] {0, 0}).reference().assign(alpha.times(dT.minus(Tref)).simplify());
    api.addVariable(SolidDB.Var.eth, eth, fea.selection(), api.newInfo().add(true).doPlot(false));
  }
}
