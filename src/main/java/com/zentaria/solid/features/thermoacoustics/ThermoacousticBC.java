/*
 * Provides the shared base for thermoacoustic boundary features. They act on exterior and interior
 * entities one dimension below the maximum space dimension, need the acoustics license, and are
 * filtered to the thermoacoustics model. The OverrideGroup enum turns each subclass's groups and
 * field names into override name strings. getOverwrites and getOverwrittenBy loop over every group
 * and every field name, so they see the pressure field name as renamed by the constructor.
 */
package com.zentaria.solid.features.thermoacoustics;

import com.zentaria.applapi.ApplEnv;
import com.zentaria.applapi.BoundaryFeatureBase;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.e;
import com.zentaria.applapi.util.ModelSelectionFilter;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.selections.ISelectionFilter;
import com.zentaria.solid.util.ThermoDB;
import com.zentaria.util.license.LicenseType;

import java.util.ArrayList;

public abstract class ThermoacousticBC extends BoundaryFeatureBase {
    /**
     * Passed to the selection filter for every subclass; the three-argument constructor sets it
     * after the two-argument one has run.
     */
    protected boolean enabled = true;

    public ThermoacousticBC(ResourceDataBase res, e applEnv) {
        super(res, applEnv);

        // The pressure field is stored under its thermoacoustic name
        for (int i = 0; i < this.fieldNames.length; ++i) {
            if (this.fieldNames[i].equals(PhysicalQuantityID.PRESSURE.fieldName())) {
                this.fieldNames[i] = this.fieldNames[i] + "_thermo";
            }
        }
    }

    public ThermoacousticBC(ResourceDataBase res, e applEnv, boolean enabled) {
        this(res, applEnv);
        this.enabled = enabled;
    }

    public abstract OverrideGroup[] getOverrideGroups();

    public String[] getOverwrites(IApplMode applMode, int dim) {
        OverrideGroup[] overrideGroups = this.getOverrideGroups();
        // Appends the names for every group and field name pair and keeps duplicates; for example,
        // two groups and two field names give four batches.
        ArrayList<String> list = new ArrayList();

        for (int i = 0; i < overrideGroups.length; ++i) {
            for (int j = 0; j < this.fieldNames.length; ++j) {
                list.addAll(overrideGroups[i].overridesNames(this.fieldNames[j]));
            }
        }

        return list.toArray(new String[0]);
    }

    public String[] getOverwrittenBy(IApplMode applMode, int dim) {
        OverrideGroup[] overrideGroups = this.getOverrideGroups();
        ArrayList<String> list = new ArrayList();

        for (int i = 0; i < overrideGroups.length; ++i) {
            for (int j = 0; j < this.fieldNames.length; ++j) {
                list.addAll(overrideGroups[i].overriddenByNames(this.fieldNames[j]));
            }
        }

        return list.toArray(new String[0]);
    }

    public LicenseType[] licenseRequirements() {
        return new LicenseType[]{LicenseType.ACOUSTICS};
    }

    protected int[] getDimensions(ApplEnv applEnv, int domainDim) {
        // Only one dimension below the maximum space dimension, for example 2 when that maximum is
        // 3; domainDim is ignored.
        return new int[]{applEnv.getSDimMax() - 1};
    }

    @Override
    public DomainType[] getDomainTypes(int physicsDim, ApplEnv applEnv) {
        return new DomainType[]{DomainType.EXTERIOR, DomainType.INTERIOR};
    }

    @Override
    public ISelectionFilter getSelectionFilter(Physics physics, PhysicsFeature physicsFeature) {
        // Passes the enabled flag, the feature's dimension and the maximum space dimension to the
        // filter, along with the thermoacoustics model name.
        return new ModelSelectionFilter(physics, physicsFeature, new String[]{ThermoDB.Res.ThermoacousticsModel.name()}, this.enabled, physicsFeature.getEdim(), physics.getApp().getSDimMax());
    }

    /**
     * Each group lists the groups that override it and the groups it overrides. The built names
     * pair up: group A overriding B gives A_B_<field> on A's side, and B's overriddenByNames gives
     * the same A_B_<field>.
     */
    public static enum OverrideGroup {
        ABS(
                new String[]{"ABS", "MABS", "MCONSTR", "MLOAD", "TABS", "TCONSTR", "TLOAD"},
                new String[]{"ABS", "MABS", "MCONSTR", "MLOAD", "TABS", "TCONSTR", "TLOAD"}
        ),
        MABS(
                new String[]{"ABS", "MABS", "MCONSTR", "MLOAD"},
                new String[]{"ABS", "MABS", "MCONSTR", "MLOAD"}
        ),
        TABS(
                new String[]{"ABS", "TABS", "TCONSTR", "TLOAD"},
                new String[]{"ABS", "TABS", "TCONSTR", "TLOAD"}
        ),
        MCONSTR(
                new String[]{"ABS", "MABS", "MCONSTR"},
                new String[]{"ABS", "MABS", "MCONSTR"}
        ),
        MLOAD(
                new String[]{"ABS", "MABS"},
                new String[]{"ABS", "MABS"}
        ),
        TCONSTR(
                new String[]{"ABS", "TABS", "TCONSTR"},
                new String[]{"ABS", "TABS", "TCONSTR"}
        ),
        TLOAD(
                new String[]{"ABS", "TABS"},
                new String[]{"ABS", "TABS"}
        ),
        EXCLUSIVE(
                new String[]{"EXCLUSIVE"},
                new String[]{"EXCLUSIVE", "CONTRIBUTING"}
        ),
        CONTRIBUTING(
                new String[]{"EXCLUSIVE"},
                new String[0]
        );

        /**
         * Groups that can override this one; each becomes the first part of an overridden-by name.
         */
        private String[] overriddenBy;
        /**
         * Groups this one overrides; each becomes the second part of an override name.
         */
        private String[] overrides;

        private OverrideGroup(String[] overriddenBy, String[] overrides) {
            this.overriddenBy = overriddenBy;
            this.overrides = overrides;
        }

        public ArrayList<String> overriddenByNames(String ending) {
            ArrayList list = new ArrayList(this.overriddenBy.length);
            // EXCLUSIVE returns just the field name; every other group, including CONTRIBUTING,
            // puts each overriding group before its own name. For MLOAD and field f this gives
            // ABS_MLOAD_f and MABS_MLOAD_f.
            if (!EXCLUSIVE.equals(this)) {
                String[] names = this.overriddenBy;
                int count = names.length;

                for (int k = 0; k < count; ++k) {
                    String name = names[k];
                    list.add(name + "_" + this.name() + "_" + ending);
                }
            } else {
                list.add(ending);
            }

            return list;
        }

        public ArrayList<String> overridesNames(String ending) {
            ArrayList list = new ArrayList();
            // EXCLUSIVE and CONTRIBUTING both yield the bare ending, so EXCLUSIVE's overrides
            // array is never read here. Other groups give
            // "<group>_<over>_<ending>". For example, TLOAD with "f" gives TLOAD_ABS_f and
            // TLOAD_TABS_f.
            if (!EXCLUSIVE.equals(this) && !CONTRIBUTING.equals(this)) {
                String[] props = this.overrides;
                int count = props.length;

                for (int k = 0; k < count; ++k) {
                    String prop = props[k];
                    list.add(this.name() + "_" + prop + "_" + ending);
                }
            } else {
                list.add(ending);
            }

            return list;
        }
    }
}
