/*
 * Adds a WLF shift option and a thermal expansion option to a solid material feature and, when WLF
 * is active, builds the shiftWLF expression. The methods taking a component-info object pass
 * default values, two parameter groups, names and descriptions, a two-row table for each option
 * and the pairing of each group with its option. The three-argument a reads the temperature from
 * the feature and Twlf, C1wlf and C2wlf through the MaterialProperties group, then assigns the
 * result on the feature's selection.
 */
package com.zentaria.solid.materialmakers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.util.ae;
import com.zentaria.applapi.v;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;

/*
 * Material Appl
 */
public class ThermalShiftMaterialMaker
  implements bf, com.zentaria.applapi.l
{
  public void b(v paramComponentInfo, com.zentaria.applapi.e paramAbstractAppl)
  {
    // Tref and Twlf share the same default; values are strings, with units in brackets and none on
    // C1wlf.
    paramComponentInfo.c(SolidDB.Var.Tref.name(), "293.15[K]");
    paramComponentInfo.c(SolidDB.Var.Twlf.name(), "293.15[K]");
    paramComponentInfo.c(SolidDB.Var.C1wlf.name(), "17.44");
    paramComponentInfo.c(SolidDB.Var.C2wlf.name(), "51.6[K]");
  }

  public void c(v paramComponentInfo, com.zentaria.applapi.e paramAbstractAppl)
  {
    // The literal "WLF" key must match the one used in a and in the isActive check; the thermal
    // expansion group is keyed by the ThermalExpansion name plus "_group".
    paramComponentInfo.a("WLF", new String[] { SolidDB.Var.Twlf.name(), SolidDB.Var.C1wlf.name(), SolidDB.Var.C2wlf.name() });

    paramComponentInfo.a(SolidDB.Res.ThermalExpansion.name() + "_group", new String[] { SolidDB.Var.Tref.name(), SolidDB.Var.alpha.name() });
  }

  public void d(v paramComponentInfo, com.zentaria.applapi.e paramAbstractAppl)
  {
    paramComponentInfo.a(SolidDB.Var.Tref);

    paramComponentInfo.a(SolidDB.Res.ThermalExpansion.name(), SolidDB.Res.ThermalExpansion.descr());
    paramComponentInfo.a(SolidDB.Res.WLFshift.name(), SolidDB.Res.WLFshift.descr());

    paramComponentInfo.a(SolidDB.Var.Twlf);
    paramComponentInfo.a(SolidDB.Var.C1wlf);
    paramComponentInfo.a(SolidDB.Var.C2wlf);
  }

  public void e(v paramComponentInfo, com.zentaria.applapi.e paramAbstractAppl)
  {
    // Both options get the same table: "0" and "1" in the first row, empty strings in the second.
    paramComponentInfo.b(SolidDB.Res.ThermalExpansion.name(), new String[][] { { "0", "1" }, { "", "" } });
    paramComponentInfo.b(SolidDB.Res.WLFshift.name(), new String[][] { { "0", "1" }, { "", "" } });
  }

  public void a(v paramComponentInfo, com.zentaria.applapi.e paramAbstractAppl)
  {
    // Each group is paired with value "1" of its option, with true as the last argument where
    // HyperelasticMaterialMaker passes false.
    paramComponentInfo.a("WLF", SolidDB.Res.WLFshift.name(), new String[] { "1" }, true);

    paramComponentInfo.a(SolidDB.Res.ThermalExpansion.name() + "_group", SolidDB.Res.ThermalExpansion.name(), new String[] { "1" }, true);
  }

  public void a(Appl2Model paramModel, com.zentaria.applapi.e paramAbstractAppl, PhysicsFeature paramPhysicsFeature)
  {
    // Nothing is passed to the model unless the WLF group is active.
    if (paramPhysicsFeature.isActive("WLF"))
    {
      VariableInfo localVariableInfo = paramModel.f().group(SolidDB.Res.MaterialProperties.name());

      // Temperature is looked up by PhysicalQuantityID.TEMPERATURE through ae.a with no extra
      // strings, not by a fixed variable name.
      com.zentaria.applapi.variables.k localk1 = paramModel.a(ae.a(paramPhysicsFeature, PhysicalQuantityID.TEMPERATURE, new String[0]), paramPhysicsFeature);

      com.zentaria.applapi.variables.k localk2 = paramModel.a(SolidDB.Var.C1wlf.name(), paramPhysicsFeature, localVariableInfo);

      com.zentaria.applapi.variables.k localk3 = paramModel.a(SolidDB.Var.C2wlf.name(), paramPhysicsFeature, localVariableInfo);

      com.zentaria.applapi.variables.k localk4 = paramModel.a(SolidDB.Var.Twlf.name(), paramPhysicsFeature, localVariableInfo);

      // Starts from the constant "10" and, through h, applies a term built from C1wlf, C2wlf and
      // localk1.d(localk4), which is formed twice from temperature and Twlf.
      com.zentaria.applapi.variables.k localk5 = new com.zentaria.applapi.variables.k("10").h(localk2.m().e(localk1.d(localk4)).g(localk3.c(localk1.d(localk4))));

      // The result of doPlot(false) is not used here; the assignment passes VarAssign.f instead of
      // the group.
      localVariableInfo.doPlot(false);
      paramModel.a(SolidDB.Var.shiftWLF, localk5, paramPhysicsFeature.selection(), new Appl2Model.VarAssign[] { Appl2Model.VarAssign.f });
    }
  }
}
