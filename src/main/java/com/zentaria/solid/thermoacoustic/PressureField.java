/*
 * Defines the pressure field for a physics, with a variable name carrying the thermo suffix and a
 * description taken from the field.
 */
package com.zentaria.solid.thermoacoustic;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.e;
import com.zentaria.applapi.variables.h;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.solid.util.ThermoPressure;
import com.zentaria.util.exceptions.FlException;

public class PressureField
  extends com.zentaria.applapi.c.c
{
  public PressureField(e physics)
    throws FlException
  {
    super(PhysicalQuantityID.PRESSURE, physics);
  }
  
  protected void a(Appl2Model model, h variable)
  {
    variable.b(model.r());
    // The suffix from ThermoPressure.thermoSuffix() is appended to the name read through
    // variable.g().
    variable.j(variable.g() + ThermoPressure.thermoSuffix());
  }
  
  protected VariableInfo a(Appl2Model model, e physics, String name)
  {
    // Indices above 1 are lowered by one, so 2 becomes 1, while 0 and 1 pass unchanged.
    int index = model.a(name);
    if (index > 1) {
      index--;
    }
    String descr = this.c.getField().getFieldDescr();
    return model.a(index).description(descr).id(this.b).announce(true).announce("relative");
  }
}
