/*
 * Defines the named variables and resources of beam cross-sections as two enums. Each constant
 * hands its constructor arguments to the database returned by getDataBase as the constant is
 * created. Every accessor on a constant then looks its own data up again through the matching
 * static getter of BeamDB, so the constants hold no fields of their own. Entries exist only once
 * the nested enum is initialized, which Java does on first use of that enum, not when BeamDB
 * itself loads.
 */
package com.zentaria.solid.util;

import com.zentaria.applapi.variables.VariableSizes;
import com.zentaria.model.applapi.DataBase;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.param.ParamSpec;

/**
 * Both init hooks are empty overrides, so registration here comes only from the enum constructors.
 */
public class BeamDB extends DataBase {
    /**
     * Section dimensions for circle, pipe, box, rectangle, H, T and U profiles; symbols such as
     * h_y repeat across shapes, so the constant name, not the symbol, tells entries apart.
     */
    public static enum Var implements VariableDataBase {
        do_circ("Diameter", "d_o", VariableSizes.SCALAR, PhysicalQuantityID.LENGTH),
        do_pipe("Outer_diameter", "d_o", VariableSizes.SCALAR, PhysicalQuantityID.LENGTH),
        di_pipe("Inner_diameter", "d_i", VariableSizes.SCALAR, PhysicalQuantityID.LENGTH),
        hy_box("Width_in_local_y-direction", "h_y", VariableSizes.SCALAR, PhysicalQuantityID.LENGTH),
        hz_box("Width_in_local_z-direction", "h_z", VariableSizes.SCALAR, PhysicalQuantityID.LENGTH),
        hy_H("Section_height", "h_y", VariableSizes.SCALAR, PhysicalQuantityID.LENGTH),
        hz_H("Flange_width", "h_z", VariableSizes.SCALAR, PhysicalQuantityID.LENGTH),
        hy_rect("Width_in_local_y-direction", "h_y", VariableSizes.SCALAR, PhysicalQuantityID.LENGTH),
        hz_rect("Width_in_local_z-direction", "h_z", VariableSizes.SCALAR, PhysicalQuantityID.LENGTH),
        hy_T("Section_height", "h_y", VariableSizes.SCALAR, PhysicalQuantityID.LENGTH),
        hz_T("Flange_width", "h_z", VariableSizes.SCALAR, PhysicalQuantityID.LENGTH),
        hy_U("Section_height", "h_y", VariableSizes.SCALAR, PhysicalQuantityID.LENGTH),
        hz_U("Flange_width", "h_z", VariableSizes.SCALAR, PhysicalQuantityID.LENGTH),
        ty_box("Wall_thickness_in_local_y-direction", "t_y", VariableSizes.SCALAR, PhysicalQuantityID.LENGTH),
        tz_box("Wall_thickness_in_local_z-direction", "t_z", VariableSizes.SCALAR, PhysicalQuantityID.LENGTH),
        ty_H("Flange_thickness", "t_y", VariableSizes.SCALAR, PhysicalQuantityID.LENGTH),
        tz_H("Web_thickness", "t_z", VariableSizes.SCALAR, PhysicalQuantityID.LENGTH),
        ty_T("Flange_thickness", "t_y", VariableSizes.SCALAR, PhysicalQuantityID.LENGTH),
        tz_T("Web_thickness", "t_z", VariableSizes.SCALAR, PhysicalQuantityID.LENGTH),
        ty_U("Flange_thickness", "t_y", VariableSizes.SCALAR, PhysicalQuantityID.LENGTH),
        tz_U("Web_thickness", "t_z", VariableSizes.SCALAR, PhysicalQuantityID.LENGTH),
        /**
         * These two carry only a description, size and quantity, with no symbol string; the
         * varargs constructor accepts either shape unchanged.
         */
        yCG("Distance_from_leftmost_point_of_T-profile_beam_to_section_center", VariableSizes.SCALAR, PhysicalQuantityID.LENGTH),
        zCG("Distance_from_lower_edge_of_U-profile_beam_to_section_center", VariableSizes.SCALAR, PhysicalQuantityID.LENGTH);

        // Registers this variable's properties with the owning database.
        Var(Object... args) {
            BeamDB.getDataBase(this).add(this, args);
        }

        /**
         * Each override below passes this constant to a static getter of BeamDB, so results depend
         * on what add stored for it.
         */
        @Override
        public String descr() {
            return BeamDB.getDescr(this);
        }

        @Override
        public String symbol() {
            return BeamDB.getSymbol(this);
        }

        @Override
        public int[] size() {
            return BeamDB.getSize(this);
        }

        @Override
        public IPhysicalQuantity id() {
            return BeamDB.getID(this);
        }

        @Override
        public ParamSpec spec() {
            return BeamDB.getSpec(this);
        }

        @Override
        public String matName() {
            return BeamDB.getMatName(this);
        }

        @Override
        public int[] dimension() {
            return BeamDB.getDimension(this);
        }

        @Override
        public String unit() {
            return BeamDB.getUnit(this);
        }
    }

    /**
     * Resource entries hold one display string each, such as Box or T-profile.
     */
    public static enum Res implements ResourceDataBase {
        BoxSection("Box"),
        CircularSection("Circular"),
        CommonSections("Common_sections"),
        CrossSectionDefinition("Cross_section_definition"),
        CrossSectionSketch("Cross_section_sketch"),
        H_Profile("H-profile"),
        PipeSection("Pipe"),
        RectangularSection("Rectangle[cross-section]"),
        SectionType("Section_type"),
        T_Profile("T-profile"),
        U_Profile("U-profile"),
        UserDefined("User_defined");

        /**
         * Wraps the single name in an Object array so add receives the same argument form as the
         * Var constructor builds from its varargs.
         */
        Res(String name) {
            BeamDB.getDataBase(this).add(this, new Object[]{name});
        }

        @Override
        public String descr() {
            return BeamDB.getDescr(this);
        }

        @Override
        public String shortName() {
            return BeamDB.getShortName(this);
        }
    }

    /**
     * Left empty because resource constants register themselves in their constructor.
     */
    @Override
    protected void initResources() {
    }

    @Override
    protected void initVariables() {
    }
}
