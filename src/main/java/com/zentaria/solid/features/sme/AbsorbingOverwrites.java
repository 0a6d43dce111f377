/*
 * Builds the list of names that an absorbing feature overwrites, by mapping each name held by the
 * base class through the ABS override group.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.FeatureOverwrites;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.IApplMode;

import java.util.ArrayList;

public class AbsorbingOverwrites extends FeatureOverwrites {
   public AbsorbingOverwrites(IApplMode mode) {
      super(VariableDB.ApiRes.aQ, mode);
   }

   public String[] getOverwrites(IApplMode mode, int level) {
      ArrayList names = new ArrayList();

      for(int i = 0; i < super.overwriteNames.length; ++i) {
         // Each base name may map to several names; all are appended in array order, and
         // duplicates are kept.
         names.addAll(StructuralBCFeature.OverrideGroup.ABS.getOverrideNames(super.overwriteNames[i]));
      }

      return (String[])names.toArray(new String[0]);
   }
}
