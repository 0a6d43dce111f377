/*
 * Declares the variables and resources for contact and friction between a source and a destination
 * surface. Each enum constant registers its argument list with the database from getDataBase when
 * the enum is initialized. Accessors on a constant only call the matching static getter of
 * ContactDB with that constant, so all data is read back from that registry. Many descriptions end
 * in contact_pair_j, and several such entries have an _init counterpart with a shorter description
 * and the same symbol, as with Tn and Tn_init.
 */
package com.zentaria.solid.util;

import com.zentaria.applapi.variables.VariableSizes;
import com.zentaria.model.applapi.DataBase;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.util.methods.BaseDimensions;

public class ContactDB extends DataBase {
    /**
     * Argument lists range from a description with a quantity up to description, symbol, size and
     * quantity; the varargs constructor forwards whichever form is written.
     */
    public static enum Var implements VariableDataBase {

        gap("Gap_distance_including_offsets,_contact_pair_j", PhysicalQuantityID.LENGTH),
        hmin_dst("Minimum_mesh_size_on_destination", PhysicalQuantityID.LENGTH),
        Tnp("Penalized_contact_pressure,_contact_pair_j", PhysicalQuantityID.FACELOAD),
        /**
         * wcn passes a size but no physical quantity, unlike its neighbours.
         */
        wcn("Contact_help_variable,_contact_pair_j", VariableSizes.SCALAR),
        Tn("Contact_pressure,_contact_pair_j", "T_n", PhysicalQuantityID.FACELOAD),
        Tn_init("Contact_pressure", "T_n", PhysicalQuantityID.FACELOAD),
        pn("Contact_normal_penalty_factor", "p_n", PhysicalQuantityID.FORCEDENSITY),

        /**
         * Symbols are LaTeX strings; the doubled backslashes in source become single ones at run
         * time, so this symbol reads d_{\textrm{offset,d}}.
         */
        offset("Contact_surface_offset_from_geometric_destination_surface", "d_{\\textrm{offset,d}}", PhysicalQuantityID.LENGTH),
        source_offset("Contact_surface_offset_from_geometric_source_surface", "d_{\\textrm{offset,s}}", PhysicalQuantityID.LENGTH),
        pt("Contact_tangential_penalty_factor", "p_t", PhysicalQuantityID.FORCEDENSITY),
        mustat("Static_frictional_coefficient", "\\mu_{\\textrm{stat}}", PhysicalQuantityID.DIMENSIONLESS),
        cohe("Cohesion_sliding_resistance", "T_{\\textrm{cohe}}", PhysicalQuantityID.FACELOAD),
        Ttmax("Maximum_tangential_traction", "T_{t\\textrm{,max}}", PhysicalQuantityID.FACELOAD),
        mudyn("Dynamic_frictional_coefficient", "\\mu_{\\textrm{dyn}}", PhysicalQuantityID.DIMENSIONLESS),
        /**
         * Instead of a PhysicalQuantityID, this entry passes the result of parsing unit exponents,
         * here metres to the minus one and seconds to the first power, so its dimension is built
         * rather than named.
         */
        dcfric("Friction_decay_coefficient", "\\alpha_{\\textrm{dcf}}", BaseDimensions.parseDimensions(new String[]{"m^-1", "s^1"})),

        /**
         * Vector-sized entries, such as mapped coordinates, slip and friction force, pass
         * VariableSizes.VECTOR explicitly; Ft below is the only MATRIX entry.
         */
        cm_old("Previous_mapped_source_coordinates,_contact_pair_j", "\\mathbf{x}_{\\textrm{m,old}}", VariableSizes.VECTOR, PhysicalQuantityID.LENGTH),
        cm_old_init("Previous_mapped_source_coordinates", "\\mathbf{x}_{\\textrm{m,old}}", VariableSizes.VECTOR, PhysicalQuantityID.LENGTH),
        cm("Mapped_source_coordinates,_contact_pair_j", "\\mathbf{x}_{\\textrm{m}}", VariableSizes.VECTOR, PhysicalQuantityID.LENGTH),
        Tt("Friction_force,_contact_pair_j", VariableSizes.VECTOR, PhysicalQuantityID.FACELOAD),
        Tt_init("Friction_force", "\\mathbf{T}_t", VariableSizes.VECTOR, PhysicalQuantityID.FACELOAD),
        contact("Contact_variable,_contact_pair_j", PhysicalQuantityID.DIMENSIONLESS),
        contact_old("Contact_variable_previous_step,_contact_pair_j", PhysicalQuantityID.DIMENSIONLESS),
        Ttcrit("Critical_friction_force,_contact_pair_j", PhysicalQuantityID.FACELOAD),
        Tttrial("Trial_friction_force,_contact_pair_j", VariableSizes.VECTOR, PhysicalQuantityID.FACELOAD),
        Tttrialnorm("Trial_friction_force_norm,_contact_pair_j", VariableSizes.SCALAR, PhysicalQuantityID.FACELOAD),
        Ttp("Penalized_friction_force,_contact_pair_j", VariableSizes.VECTOR, PhysicalQuantityID.FACELOAD),
        slipd("Slip_vector_spatial_frame,_contact_pair_j", VariableSizes.VECTOR, PhysicalQuantityID.LENGTH),
        Ft("Deformation_gradient_projected_on_the_tangent_plane", VariableSizes.MATRIX, PhysicalQuantityID.DIMENSIONLESS),
        slip("Slip_vector_material_frame,_contact_pair_j", VariableSizes.VECTOR, PhysicalQuantityID.LENGTH),
        vslip("Slip_velocity_vector_spatial_frame,_contact_pair_j", VariableSizes.VECTOR, PhysicalQuantityID.VELOCITY),
        wct("Contact_help_variable,_contact_pair_j", VariableSizes.VECTOR, PhysicalQuantityID.FACELOAD),

        friction("Enabling_friction_variable,_contact_pair_j", PhysicalQuantityID.DIMENSIONLESS),

        tolcontact("Contact_tolerance", "\\Delta_{\\textrm{contact}}", PhysicalQuantityID.LENGTH),

        mu_fric("Frictional_coefficient,_contact_pair_j", PhysicalQuantityID.DIMENSIONLESS),
        /**
         * told gives a description and symbol but no size or quantity.
         */
        told("Time_previous_step", "t_{\\textrm{old}}"),
        vslipnorm("Slip_velocity_norm_spatial_frame,_contact_pair_j", VariableSizes.SCALAR, PhysicalQuantityID.VELOCITY);

        // Registers this variable's properties with the owning database.
        Var(Object... args) {
            // The unqualified getDataBase resolves to the static method inherited by ContactDB,
            // since this enum is nested in it.
            getDataBase(this).add(this, args);
        }

        /**
         * Each override hands this constant to the ContactDB getter of the same name.
         */
        @Override
        public String descr() {
            return ContactDB.getDescr(this);
        }

        @Override
        public String symbol() {
            return ContactDB.getSymbol(this);
        }

        @Override
        public int[] size() {
            return ContactDB.getSize(this);
        }

        @Override
        public IPhysicalQuantity id() {
            return ContactDB.getID(this);
        }

        @Override
        public ParamSpec spec() {
            return ContactDB.getSpec(this);
        }

        @Override
        public String matName() {
            return ContactDB.getMatName(this);
        }

        @Override
        public int[] dimension() {
            return ContactDB.getDimension(this);
        }

        @Override
        public String unit() {
            return ContactDB.getUnit(this);
        }
    }

    /**
     * Resources give a display name and, for Contact and Friction, also a short tag.
     */
    public static enum Res implements ResourceDataBase {
        Advanced("Advanced"),
        Contact("Contact", "cnt"),
        ContactPreviousStep("Previous_contact_state"),
        DynamicFriction("Exponential_dynamic_Coulomb_friction"),
        Friction("Friction", "fric"),
        FrictionModel("Friction_model"),
        InContact("In_contact"),
        
        NormalContact("Normal_contact"),
        NotInContact("Not_in_contact"),
        order_Tn("Contact_pressure"),
        order_Tt("Friction_force"),
        StaticFriction("Static_Coulomb_friction"),
        TolType("Contact_tolerance");
        
        Res(String name) {
            getDataBase(this).add(this, new Object[]{name});
        }

        /**
         * Passes name and tag as a two-element Object array, name first; the one-argument
         * constructor above passes a one-element array.
         */
        Res(String name, String tag) {
            getDataBase(this).add(this, new Object[]{name, tag});
        }

        @Override
        public String descr() {
            return ContactDB.getDescr(this);
        }

        @Override
        public String shortName() {
            return ContactDB.getShortName(this);
        }
    }

    /**
     * Empty, as both enums register entries from their own constructors.
     */
    @Override
    protected void initResources() {
    }

    @Override
    protected void initVariables() {
    }
}
