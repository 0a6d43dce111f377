/*
 * Registers three dimensionless scalar variables for straight-edge positions in a DataBase
 * subclass. Each constant registers its arguments as the enum initializes, and every accessor
 * reads them back with the constant as the key.
 */
package com.zentaria.solid.util;

import com.zentaria.applapi.variables.Tensor;
import com.zentaria.model.applapi.DataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.param.ParamSpec;

public class TrussDB extends DataBase {

  // no constructor


  protected void onInit() {
  }

  /**
   * Both lifecycle hooks are empty.
   */
  protected void onRelease()
  {
  }

  public static enum Var implements VariableDataBase {
      s("Straight_edge_position", Tensor.SCALAR, PhysicalQuantityID.DIMENSIONLESS),
      s0("Straight_edge_start_position", Tensor.SCALAR, PhysicalQuantityID.DIMENSIONLESS),
      s1("Straight_edge_end_position", Tensor.SCALAR, PhysicalQuantityID.DIMENSIONLESS);

      /**
       * Passes the description, Tensor kind and quantity to the registry unchanged, in that order.
       */
      Var(Object... args) {
          getDataBase(this).add(this, args);
      }

      public String descr() {
          return getDescr(this);
      }

      public String symbol() {
          return getSymbol(this);
      }

      public int[] size() {
          return getSize(this);
      }

      public IPhysicalQuantity id() {
          return getID(this);
      }

      public ParamSpec spec() {
          return getSpec(this);
      }

      public String matName() {
          return getMatName(this);
      }

      public int[] dimension() {
          return getDimension(this);
      }

      public String unit() {
          return getUnit(this);
      }
  }
}
