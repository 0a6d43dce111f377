/*
 * Replaces the inherited defineKmSettings with a single group named "kmgroup", placed under the j
 * resource, with no members.
 */
package com.zentaria.solid.features.acoustic;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.VariableSet;
import com.zentaria.applapi.variables.VariableDB;

public class KmGroupFeature extends ModeFrequencySettings
{
  public KmGroupFeature(ApplContext version)
  {
    super(version);
  }
  
  @Override
  protected void defineKmSettings(com.zentaria.applapi.PropertyDatabase vars)
  {
    // The empty member array means the group starts with no variables in it.
    vars.addGroup("kmgroup", VariableDB.ApiRes.j.name(), new String[0], false);
  }
}
