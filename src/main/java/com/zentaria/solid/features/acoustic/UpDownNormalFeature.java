/*
 * Builds up(...), down(...) and plain expressions for a variable name. Each one is prefixed with
 * the inherited scopePrefix when that prefix starts with "root.", and with "root." otherwise.
 */
package com.zentaria.solid.features.acoustic;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.OutwardNormalAssignOrZero;
import com.zentaria.model.internal.Selection;

public class UpDownNormalFeature
  extends OutwardNormalAssignOrZero
{
  public UpDownNormalFeature(ApplContext ver, Selection sel)
  {
    super(ver, sel);
  }
  
  protected String toUpExpression(String name)
  {
    // use the configured prefix only when it is rooted
    String geomPrefix = "root.";
    // For example, scopePrefix "root.comp1." and name "nx" give "up(root.comp1.nx)", while
    // "comp1." or null gives "up(root.nx)". The prefix is used as written, so it must carry its
    // own trailing separator.
    if ((scopePrefix != null) && (scopePrefix.startsWith("root."))) {
      geomPrefix = scopePrefix;
    }
    return "up(" + geomPrefix + name + ")";
  }
  
  protected String toDownExpression(String name)
  {
    String geomPrefix = "root.";
    // Same prefix rule as toUpExpression, wrapped in down instead.
    if ((scopePrefix != null) && (scopePrefix.startsWith("root."))) {
      geomPrefix = scopePrefix;
    }
    return "down(" + geomPrefix + name + ")";
  }
  
  protected String toRootExpression(String name)
  {
    String geomPrefix = "root.";
    if ((scopePrefix != null) && (scopePrefix.startsWith("root."))) {
      geomPrefix = scopePrefix;
    }
    // Same prefix rule, with no operator wrapped around the name.
    return geomPrefix + name;
  }
}
