package com.zentaria.solid.features.sme;

import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.OverwritingFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.ResourceDataBase;

import java.util.ArrayList;

public abstract class StructuralBCFeature extends OverwritingFeature {
  
  protected StructuralBCFeature(String tag, String uiLabel, String shortLabel, com.zentaria.applapi.ApplMode env) {
    super(tag, uiLabel, shortLabel, env);
  }
  
  protected StructuralBCFeature(ResourceDataBase res, com.zentaria.applapi.ApplMode env) {
    super(res, env);
  }


  /**
   * Each group holds the groups it is overridden by and the groups it overrides.
  */
  
  public static enum OverrideGroup {
      /**
       * If group A overrides group B, A must list B in overrides and B must list A in
       * overriddenBy. Then getOverrideNames on A and getOverriddenByNames on B build the same
       * string. For example, CONSTR over ABS with suffix x gives CONSTR_ABS_x from both sides.
       */
      ABS(new String[]{"ABS", "CONSTR", "LOAD"}, new String[]{"ABS", "CONSTR", "LOAD"}), 
      CONSTR(new String[]{"ABS", "CONSTR"}, new String[]{"ABS", "CONSTR"}), 
      LOAD(new String[]{"ABS"}, new String[]{"ABS"}), 
      EXCLUSIVE(new String[]{"EXCLUSIVE"}, new String[]{"EXCLUSIVE", "CONTRIBUTING"}),
      /**
       * The overrides array is never read for EXCLUSIVE or CONTRIBUTING, because getOverrideNames
       * returns the suffix itself for both.
       */
      CONTRIBUTING(new String[]{"EXCLUSIVE"}, new String[0]);
      
      private OverrideGroup( java.lang.String[] overriddenBy,  java.lang.String[] overrides) {
        this.overriddenBy = overriddenBy;
        this.overrides = overrides;
      }
    
    private java.lang.String[] overriddenBy;
    private java.lang.String[] overrides;
    /**
     * Builds the property names by which this group is overridden, one for each overriding group,
     * for the given suffix. For EXCLUSIVE the suffix itself is returned.
     */
    public ArrayList<java.lang.String> getOverriddenByNames(java.lang.String fname) {
      ArrayList<java.lang.String> list = new ArrayList<java.lang.String>(overriddenBy.length);
      // EXCLUSIVE ignores its overriddenBy array and yields just the suffix. The other four groups
      // build one name per overriding group; for example, LOAD with x gives ABS_LOAD_x.
      if (!EXCLUSIVE.equals(this)) {
        for (java.lang.String s : overriddenBy) {
          list.add(s + "_" + name() + "_" + fname);
        }
        return list;
      }
      list.add(fname);
      return list;
    }
    /**
     * Builds the property names of the groups that this group overrides, for the given suffix.
     * EXCLUSIVE and CONTRIBUTING return the suffix itself.
     */
    public ArrayList<java.lang.String> getOverrideNames(java.lang.String fname) {
      ArrayList<java.lang.String> list = new ArrayList<java.lang.String>();
      if (EXCLUSIVE.equals(this) || CONTRIBUTING.equals(this)) {
        list.add(fname);
        return list;
      }
      for (java.lang.String s : overrides) {
        list.add(name() + "_" + s + "_" + fname);
      }
      return list;
    }
  }

  /**
   * Implementations return the groups whose names getOverwrites and getOverwrittenBy merge. An
   * empty array yields no names.
   */
  public abstract OverrideGroup[] getOverrideGroups();

  public String[] getOverwrites(IApplMode am, int sdim) {
    OverrideGroup[] overrideGroups = this.getOverrideGroups();
    java.util.ArrayList<java.lang.String> fieldNames = new ArrayList<java.lang.String>();
    
    // Names come out group by group, then suffix by suffix. Duplicates from different groups are
    // kept, since addAll does not filter them.
    for (int i = 0; i < overrideGroups.length; i++) {
      for (int j = 0; j < overwriteNames.length; j++) {
        fieldNames.addAll(overrideGroups[i].getOverrideNames(overwriteNames[j]));
      }
    }
    return fieldNames.toArray(new java.lang.String[0]);
  }
  
  public String[] getOverwrittenBy(IApplMode am, int sdim) {
    OverrideGroup[] overrideGroups = this.getOverrideGroups();
    // collect the names for every suffix of each override group
    java.util.ArrayList<java.lang.String> fieldNames = new ArrayList<java.lang.String>();
    
    for (int i = 0; i < overrideGroups.length; i++) {
      for (int j = 0; j < overwriteNames.length; j++) {
        fieldNames.addAll(overrideGroups[i].getOverriddenByNames(overwriteNames[j]));
      }
    }
    return fieldNames.toArray(new java.lang.String[0]);
  }
  
}
