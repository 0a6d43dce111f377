/*
 * Builds the symbol shown for one indexed component of a physics feature's quantity. With no
 * quantity, or when the feature's setting differs from the aD resource name, the symbol is the
 * database symbol with the subscript "0" followed by that index's name. Otherwise the symbol comes
 * from QuantitySymbols, with "0" as the suffix.
 */
package com.zentaria.solid.util;

import com.zentaria.applapi.ApplModeApp;
import com.zentaria.applapi.FeatureSettings;
import com.zentaria.applapi.QuantitySymbols;
import com.zentaria.solid.util.IndexedSymbolProvider;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ApplSymbol;

public class PhysicalQuantitySymbols extends IndexedSymbolProvider
{
  private final VariableDataBase variableDataBase;
  private final IPhysicalQuantity quantity;

  public PhysicalQuantitySymbols(VariableDataBase variableDataBase, IPhysicalQuantity quantity)
  {
    super(variableDataBase, false);
    this.variableDataBase = variableDataBase;
    this.quantity = quantity;
  }

  /**
   * The container must be a PhysicsFeature, or the cast throws ClassCastException. The index must
   * fit the array of index names or symbols that the chosen branch uses.
   */
  public ApplSymbol getSymbol(ParameterContainer container, int index)
  {
    PhysicsFeature feature = (PhysicsFeature)container;
    ApplModeApp app = (ApplModeApp)feature.getApplmode().getApp();
    if (this.quantity == null) {
      return new ApplSymbol(variableDataBase.symbol() + "_{0" + getIndexNames(container, app)[index] + "}");
    }
    // The second argument of getSetting is true. Only an exact string match with the aD name
    // switches to the QuantitySymbols path.
    boolean useQuantitySymbols = FeatureSettings.getSetting(feature, true).equals(VariableDB.ApiRes.aD.name());
    if (useQuantitySymbols) {
      String[] symbols = QuantitySymbols.getSymbols(app, quantity, "0");
      return new ApplSymbol(symbols[index]);
    }
    String[] indexNames = getIndexNames(container, app);

    String symbol = variableDataBase.symbol() + "_{0" + indexNames[index] + "}";
    return new ApplSymbol(symbol);
  }
}
