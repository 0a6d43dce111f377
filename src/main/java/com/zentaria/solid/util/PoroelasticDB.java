/*
 * Lists the material variables and model resources for poroelastic modelling, from Biot
 * coefficients and fluid properties to boundary conditions. They are enum constants that register
 * their arguments with the database from getDataBase when each enum is initialized. Every accessor
 * returns data by passing the constant to the static getter of PoroelasticDB with the same name.
 * Unlike BeamDB and ContactDB, the resource enum takes a String varargs list, so one constructor
 * covers entries with and without a short tag.
 */
package com.zentaria.solid.util;

import com.zentaria.applapi.variables.VariableSizes;
import com.zentaria.model.applapi.DataBase;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.param.ParamSpec;

public class PoroelasticDB extends DataBase {
    /**
     * Entries range from a description alone, as for M, muf_c and the slow and fast pressure wave
     * speeds, to description, symbol, size and quantity for cs_poro.
     */
    public static enum Var implements VariableDataBase{
        /**
         * Symbols such as \alpha_{\textrm{B}} are LaTeX, written with doubled backslashes in Java
         * source.
         */
        alphaB("Biot-Willis_coefficient", "\\alpha_{\\textrm{B}}", PhysicalQuantityID.DIMENSIONLESS),
        epsilon_p("Porosity", "\\epsilon_{\\textrm{p}}", PhysicalQuantityID.POROSITY),
        fc("Reference_frequency", "f_{\\textrm{c}}", PhysicalQuantityID.FREQUENCY),
        Fc("Correction_factor", PhysicalQuantityID.DIMENSIONLESS),
        kappa_p("Permeability", "\\kappa_{\\textrm{p}}", PhysicalQuantityID.HYDRAULICPERMEABILITY),
        Kf("Fluid_bulk_modulus", PhysicalQuantityID.PRESSURE),
        M("Biot's_modulus"),
        muf("Dynamic_viscosity", "\\mu_{\\textrm{f}}", PhysicalQuantityID.DYNAMICVISCOSITY),
        muf_c("Complex_viscosity"),
        rhoav("Average_density", "\\rho_{\\textrm{av}}", PhysicalQuantityID.DENSITY),
        rhod("Drained_density_of_porous_material", "\\rho_{\\textrm{d}}", PhysicalQuantityID.DENSITY),
        rhof("Density", "\\rho_{\\textrm{f}}", PhysicalQuantityID.DENSITY),
        rhosep("Surface_density", "\\rho_{\\textrm{sep}}", PhysicalQuantityID.MASSPERAREA),
        tau("Tortuosity_factor", "\\tau",PhysicalQuantityID.DIMENSIONLESS),
        cs_poro("Shear_wave_speed","c_{\\textrm{s}}",VariableSizes.SCALAR, PhysicalQuantityID.SOUNDSPEED),
        cp_slow("Slow_pressure_wave_speed"),
        cp_fast("Fast_pressure_wave_speed"),
        chif("Compressibility", PhysicalQuantityID.COMPRESSIBILITY, "\\chi_{\\textrm{f}}")
        ;

        // Registers this variable's properties with the owning database.
        Var(Object... args) {
            // Forwards args exactly as written, count and order included, so each entry's own
            // argument list is what add sees.
            getDataBase(this).add(this, args);
        }

        /**
         * Each override below reads back through PoroelasticDB with this constant.
         */
        @Override
        public String descr() {
            return PoroelasticDB.getDescr(this);
        }

        @Override
        public String symbol() {
            return PoroelasticDB.getSymbol(this);
        }

        @Override
        public int[] size() {
            return PoroelasticDB.getSize(this);
        }

        @Override
        public IPhysicalQuantity id() {
            return PoroelasticDB.getID(this);
        }

        @Override
        public ParamSpec spec() {
            return PoroelasticDB.getSpec(this);
        }

        @Override
        public String matName() {
            return PoroelasticDB.getMatName(this);
        }

        @Override
        public int[] dimension() {
            return PoroelasticDB.getDimension(this);
        }

        @Override
        public String unit() {
            return PoroelasticDB.getUnit(this);
        }
    }

    /**
     * Most resources carry a short tag after the name; names alone appear for material, matrix and
     * frequency-range entries.
     */
    public static enum Res implements ResourceDataBase {
        AcousticPoroelasticBoundary("Acoustic-poroelastic_boundary", "apb"),
        Anisotropic("Drained_matrix,_anisotropic"),
        BiotsLowFrequencyRange("Biot's_low_frequency_range"),
        BiotsHighFrequencyRange("Biot's_high_frequency_range"),
        FluidMaterial("Fluid_material"),
        FluidProperties("Fluid_properties"),
        Isotropic("Drained_matrix,_isotropic"),
        murho("Density_and_dynamic_visosity"),
        Orthotropic("Drained_matrix,_orthotropic"),
        PMLPoro("Perfectly_matched_layers", "pml"),
        PoroContinuity("Continuity", "cont"),
        PoroelasticElasticBoundary("Poroelastic_elastic_boundary", "peb"),
        /**
         * PoroelasticModel and PoroelasticWavesMaterial share the display name
         * Poroelastic_material and differ only by their tags, pem and pelm.
         */
        PoroelasticModel("Poroelastic_material", "pem"), 
        PoroSeptumBoundaryLoad("Porous,_septum_boundary_load", "psbl"),

        PoroelasticWavesMaterial("Poroelastic_material", "pelm"),
        PoroFixed("Porous,_fixed_constraint", "pfix"),
        PoroFree("Porous,_free", "pfree"),
        PoroPressure("Porous,_pressure", "ppr"),
        PoroPrescribedVelocity("Porous,_prescribed_velocity", "pvel"),
        PoroPrescribedAcceleration("Porous,_prescribed_acceleration", "pacc"),
        PoroPrescribedDisplacement("Porous,_prescribed_displacement", "pdisp"),
        PoroRoller("Porous,_roller", "proll"),
        SolidMaterial("Porous_elastic_material"),
        SolidModel("Porous_model"),
        ViscosityModel("Viscosity_model");

        /**
         * String varargs let one constructor take one or two strings, so ("Fluid_material") and
         * ("Continuity", "cont") both reach add as a String array.
         */
        Res(String... args) {
            PoroelasticDB.getDataBase(this).add(this, args);
        }

        @Override
        public String descr() {
            return PoroelasticDB.getDescr(this);
        }

        @Override
        public String shortName() {
            return PoroelasticDB.getShortName(this);
        }
    }

    /**
     * Both hooks stay empty; initVariables is public here while initResources stays protected.
     */
    @Override
    protected void initResources() {
    }

    @Override
    public void initVariables() {
    }
}
