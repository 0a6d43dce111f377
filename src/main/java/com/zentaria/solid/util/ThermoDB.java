/*
 * Registers thermoacoustic resource strings and variable metadata in a DataBase subclass. Each
 * enum constant's constructor passes its varargs to getDataBase(this).add during class
 * initialization, and each accessor reads the entry back using the constant as the key. Constants
 * are built in declaration order, so rho0 can read the symbols of p0 and T0 while it initializes.
 */
package com.zentaria.solid.util;

import com.zentaria.applapi.variables.Tensor;
import com.zentaria.model.applapi.DataBase;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.param.ParamSpec;

public class ThermoDB extends DataBase {

  // no constructor

  protected void onInit() {
  }

  /**
   * Both hook overrides are empty, so no thermoacoustic-specific setup or cleanup runs.
   */
  protected void onRelease() {
  }

  public static enum Res implements ResourceDataBase {
    AcousticThermoacousticBoundary(
        "Acoustic-thermoacoustic_boundary", "atb"),
    /**
     * Isothermal and IsothermalDefault register identical strings, so only the constant itself
     * distinguishes them.
     */
    Adiabatic("Adiabatic","adi"), Isothermal("Isothermal","iso"),
    IsothermalDefault("Isothermal", "iso"), NormalImpedance(
        "Normal_impedance", "ni"), NormalStress(
        "Normal_stress", "ns"), NoStress("No_stress",
        "nos"), PressureAdiabatic("Pressure_(adiabatic)",
        "pra"), Slip("Slip", "slip"), SoundHardWall(
        "Sound_hard_wall", "shw"), Stress("Stress",
        "str"), TemperatureVariation(
        "Temperature_variation", "temp"), Thermoacoustics(
        "Thermoacoustics", "thac"), ThermoacousticsModel(
        "Thermoacoustics_model", "tam"), ThermoContinuity(
        "Continuity", "cont"), VelocityThermoacoustic(
        "Velocity", "velt"),
    Wall("Wall", "wall");

    Res(Object... args) {
      getDataBase(this).add(this, args);
    }

    public String descr() {
      return getDescr(this);
    }

    public String shortName() {
      return getShortName(this);
    }
  }

  public  static enum Var implements VariableDataBase {
    beta0("Coefficient_of_thermal_expansion",PhysicalQuantityID.THERMALEXPANSIONCOEFFICIENT),
    kcond("Thermal_conductivity", "k", PhysicalQuantityID.THERMALCONDUCTIVITY,Tensor.SCALAR),
    nthermo("Thermoacoustic_normal",Tensor.VECTOR),
    p0("Equilibrium_pressure","p_0",PhysicalQuantityID.PRESSURE),
    pbnd("Pressure","p_{\\textrm{bnd}}",PhysicalQuantityID.PRESSURE),
    p_pa("Pressure_acoustics_pressure_field",PhysicalQuantityID.PRESSURE),
    /**
     * Argument order varies: sigma lists the Tensor kind before the quantity, while kcond puts it
     * after.
     */
    sigma("Stress", "\\sigma", Tensor.VECTOR , PhysicalQuantityID.STRESS),
    sigman("Inward_normal_stress", "\\sigma_n", Tensor.SCALAR,  PhysicalQuantityID.STRESS),
    T0("Equilibrium_temperature","T_0", PhysicalQuantityID.TEMPERATURE),
    T("Temperature_variation",PhysicalQuantityID.TEMPERATURE),
    /**
     * T and Tbnd share a description; Tbnd differs only by its symbol.
     */
    Tbnd("Temperature_variation","T_{\\textrm{bnd}}",PhysicalQuantityID.TEMPERATURE),
    u0("Velocity_constraint", "u", Tensor.VECTOR, PhysicalQuantityID.VELOCITY),
    Un("Normal_velocity",Tensor.SCALAR,PhysicalQuantityID.VELOCITY),
    Z0("Normal_impedance", "Z_0",PhysicalQuantityID.ACOUSTICIMPEDANCE),
    /**
     * p0 and T0 must stay declared above rho0, because moving them below would make these
     * references illegal forward references. With symbols "p_0" and "T_0", the result reads
     * \rho_{\textrm{0}}(p_0,T_0).
     */
    rho0("Equilibrium_density", "\\rho_{\\textrm{0}}("+p0.symbol()+","+T0.symbol()+")", PhysicalQuantityID.DENSITY);

    /**
     * Hands the argument array to the registry unchanged; the number and order of arguments differ
     * between constants.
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
