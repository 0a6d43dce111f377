/*
 * Declares a catalogue of acoustic entries in two enums: one for resources such as features,
 * sources, boundary conditions and model options, and one for variables with their symbols, sizes
 * and physical quantities. Each enum constant hands its constructor arguments to the database
 * object that AcoDB.getDataBase returns. The whole catalogue is therefore filled as a side effect
 * of enum class initialization, in declaration order. Every accessor on a constant passes the
 * constant itself back to a static AcoDB lookup, so the enums keep no fields of their own and that
 * database is the one shared state. Callers need no set-up call, because touching any constant
 * first initializes and registers every constant of its enum.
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

/**
 * Declares no fields and no lookup methods itself. The getDataBase, getDescr, getSymbol and other
 * calls made as AcoDB.xxx resolve to static methods it inherits through DataBase, so the nested
 * enums reach the registry through this class name.
 */
public class
AcoDB extends DataBase
{
  /**
   * Resource constants register a description string and, for most features, sources and
   * boundaries, a second short-name string. Option-like entries such as Rigid, PlaneWave or
   * UserDefined pass the description alone, so their args array holds one element. Java code
   * refers to the constant name, not to these strings. Several constants register identical
   * strings yet remain distinct enum keys, so code that must tell such entries apart has to
   * compare constants rather than descriptions or short names.
   */
  static public enum Res implements ResourceDataBase {

    /**
     * The arguments are positional: the description text first, with its underscores kept as
     * written, then the short name. The wide column spacing is layout only and does not affect the
     * values.
     */
    Acoustics("Acoustics",                                                              "aco"                                                           ),
    AcousticStructureBoundary("Acoustic-structure_boundary",                            "asb"                                                           ),
    Aeroacoustics("Aeroacoustics",                                                      "aeac"                                                          ),
    AeroacousticsModel("Aeroacoustics_model",                                           "aem"                                                           ),
    AeroacousticsFlowModel("Aeroacoustics_with_flow_model",                             "afm"                                                           ),
    /**
     * This is the single-argument form: only a description is registered and no short name is
     * passed, so args has length one.
     */
    AntisymmetricPressure("Antisymmetric_pressure"                                                                                                      ),
    Attenuation("Linear_elastic_with_attenuation"                                                                                                       ),
    AttenuationType("Attenuation_type"                                                                                                                  ),
    BackgroundPressureField("Background_pressure_field",                                "bpf"                                                           ),
    BackgroundPressureFieldType("Background_pressure_field_type"                                                                                        ),
    Biot("Biot_equivalents"                                                                                                                             ),
    /**
     * Lowercase or mixed-case constant names such as crho, dBperlambda, dBperm and neperperm are
     * used as they stand. Renaming a constant changes every Java reference to it but leaves the
     * registered description untouched.
     */
    crho("Density_and_speed_of_sound"                                                                                                                   ),
    CompressiblePotentialFlow("Compressible_potential_flow_model",                      "cpf"                                                           ),
    Constants("Constants"                                                                                                                               ),
    CylindricalWaveRadiation("Cylindrical_wave_radiation",                              "cwr"                                                           ),
    dBperlambda("Attenuation_coefficient_x#dB/\u03bb"                                                                                                   ),
    dBperm("Attenuation_coefficient_x#dB/m"                                                                                                             ),
    /**
     * DelanyBazley and Miki begin their description with '#', which is stored as part of the
     * registered text. Nothing in this file reads or interprets that character.
     */
    DelanyBazley("#Delany-Bazley"                                                                                                                       ),
    DipoleSource("Dipole_source",                                                       "ds"                                                            ),
    EmpiricalPorous("Macroscopic_empirical_porous_models"                                                                                               ),
    FlowAxiSource("Flow_line_source_on_axis",                                           "flsa"                                                          ),
    FlowCircularSource("Flow_circular_source",                                          "fcs"                                                           ),
    FlowEdgeSource("Flow_edge_source",                                                  "fes"                                                           ),
    FlowPointSource("Flow_point_source",                                                "fps"                                                           ),
    FluidModel("Fluid_model"                                                                                                                            ),
    FullIntegral("Full_integral"                                                                                                                        ),
    GaussianPulseAxiSource("Gaussian_pulse_line_source_on_axis",                        "gpsa"                                                          ),
    GaussianPulseCircularSource("Gaussian_pulse_circular_source",                       "gpcs"                                                          ),
    GaussianPulseEdgeSource("Gaussian_pulse_edge_source",                               "gpes"                                                          ),
    GaussianPulsePointSource("Gaussian_pulse_point_source",                             "gpps"                                                          ),
    Impedance("Impedance",                                                              "imp"                                                           ),
    IdealGas("Ideal_gas"                                                                                                                                ),
    IncidentPressureField("Incident_pressure_field",                                    "ipf"                                                           ),
    IncidentPressureFieldType("Incident_pressure_field_type"                                                                                            ),
    IncidentVelocityPotential("Incident_velocity_potential",                            "ivp"                                                           ),
    /**
     * This is one argument with no short name. The Unicode escape at its end becomes a single
     * character in the stored description, as with dBperlambda.
     */
    IntegralApproximation("Integral_approximation_for_r->inf#\u221e"                                                                                    ),
    IntensityAxiSource("Intensity_line_source_on_axis",                                 "ilsa"                                                          ),
    IntensityCircularSource("Intensity_circular_source",                                "ics"                                                           ),
    IntensityEdgeSource("Intensity_edge_source",                                        "ies"                                                           ),
    IntensityPointSource("Intensity_point_source",                                      "ips"                                                           ),
    InteriorImpedance("Interior_impedance",                                             "iimp"                                                          ),
    InteriorNormalAcceleration("Interior_normal_acceleration",                          "ina"                                                           ),
    InteriorPerforatedPlate("Interior_perforated_plate",                                "ipp"                                                           ),
    InteriorSoundHard("Interior_sound_hard_boundary_(wall)",                            "ishb"                                                          ),
    /**
     * This entry and IncidentVelocityPotential pass the same short name "ivp". That short name
     * alone therefore does not identify one of them, and only the constant tells them apart.
     */
    InteriorVelocityPotential("Interior_velocity_potential",                            "ivp"                                                           ),
    K1Option("One_mode"                                                                                                                                 ),
    K1K2Option("Two_modes"                                                                                                                              ),
    Limp("Limp[flexible_not_rigid]"                                                                                                                     ),
    LinearElastic("Linear_elastic"                                                                                                                      ),
    LinearElasticOption("Specify"                                                                                                                       ),
    MassFlow("Mass_flow",                                                               "mf"                                                            ),
    MassFlowAxiSource("Mass_flow_line_source_on_axis",                                  "mlsa"                                                          ),
    MassFlowCircularSource("Mass_flow_circular_source",                                 "mfcs"                                                          ),
    MassFlowEdgeSource("Mass_flow_edge_source",                                         "mfes"                                                          ),
    MassFlowPointSource("Mass_flow_point_source",                                       "mfps"                                                          ),
    Matched("Matched_boundary",                                                         "mb"                                                            ),
    MatchedOption("Match"                                                                                                                               ),
    Miki("#Miki"                                                                                                                                        ),
    MonopoleSource("Monopole_source",                                                   "ms"                                                            ),
    ModelInput("Model_input"                                                                                                                            ),
    neperperm("Attenuation_coefficient_x#Np/m"                                                                                                          ),
    NormalAcceleration("Normal_acceleration",                                           "nacc"                                                          ),
    NormalFlow("Normal_flow",                                                           "nf"                                                            ),
    NormalMassFlow("Normal_mass_flow",                                                  "nmf"                                                           ),
    NormalVelocity("Normal_velocity",                                                   "nvel"                                                          ),
    PairImpedance("Pair_impedance",                                                     "pimp"                                                          ),
    PairPerforatedPlate("Pair_perforated_plate",                                        "ppp"                                                           ),
    /**
     * This entry and VortexSheet register both the same description "Vortex_sheet" and the same
     * short name "vs", so their registered strings are identical.
     */
    PairVortexSheet("Vortex_sheet",                                                     "vs"                                                            ),
    PlaneWave("Plane_wave"                                                                                                                              ),
    PlaneWaveRadiation("Plane_wave_radiation",                                          "pwr"                                                           ),
    PorousApproximation("Porous_matrix_approximation"                                                                                                   ),
    PorousModel("Porous_model"                                                                                                                          ),
    PowerAxiSource("Power_line_source_on_axis",                                         "plsa"                                                          ),
    PowerCircularSource("Power_circular_source",                                        "pcs"                                                           ),
    PowerEdgeSource("Power_edge_source",                                                "pes"                                                           ),
    PowerPointSource("Power_point_source",                                              "pps"                                                           ),
    PressureAcoustics("Pressure_Acoustics",                                             "prac"                                                          ),
    PressureAcousticsModel("Pressure_acoustics_model",                                  "pam"                                                           ),
    Pressure("Pressure",                                                                "pr"                                                            ),
    ReferencePressure("Reference_pressure_for_the_sound_pressure_level"                                                                                 ),
    ReferencePressureAir("Use_reference_pressure_for_air"                                                                                               ),
    ReferencePressureWater("Use_reference_pressure_for_water"                                                                                           ),
    ReferencePressureUserDef("User_defined_reference_pressure"                                                                                          ),
    /**
     * ReferenceType passes exactly the same single description as ReferencePressure. Their
     * registered data matches string for string, and only the enum constant differs.
     */
    ReferenceType("Reference_pressure_for_the_sound_pressure_level"                                                                                     ),
    ReferenceValues("Reference_values"                                                                                                                  ),
    Rigid("Rigid"                                                                                                                                       ),
    SlipVelocity("Slip_velocity",                                                       "slip"                                                          ),
    SoundHard("Sound_hard_boundary_(wall)",                                             "shb"                                                           ),
    SoundPressureLevelSettings("Sound_pressure_level_settings"                                                                                          ),
    SoundSoft("Sound_soft_boundary",                                                    "ssb"                                                           ),
    SphericalWaveRadiation("Spherical_wave_radiation",                                  "swr"                                                           ),
    SymmetricPressure("Symmetric_pressure"                                                                                                              ),
    Symmetry("Symmetry",                                                                "sym"                                                           ),
    /**
     * This entry repeats both strings of Symmetry, the description and the short name "sym".
     * Lookups keyed on those strings cannot separate the two entries, while lookups keyed on the
     * constant still can.
     */
    SymmetryThermoacousticSolid("Symmetry",                                             "sym"                                                           ),
    Thermal("Thermally_conducting"                                                                                                                      ),
    TransientPressureAcousticsModel("Transient_pressure_acoustics_model",               "tpam"                                                          ),
    Type("Type"                                                                                                                                         ),
    TypicalWaveSpeed("Typical_wave_speed"                                                                                                               ),
    UserDefined("User_defined"                                                                                                                          ),
    VelocityPotential("Velocity_potential",                                             "pvel"                                                          ),
    Viscous("Viscous"                                                                                                                                   ),
    ViscousModel("Viscous_model"                                                                                                                        ),
    Viscothermal("Thermally_conducting_and_viscous"                                                                                                     ),
    VortexSheet("Vortex_sheet",                                                         "vs"                                                            ),
    Zk("Impedance_and_wave_number"                                                                                                                      ),
    /**
     * The lone semicolon ends the constant list. A new entry goes above it with a comma after the
     * previous one, and its constructor call registers it with no further code.
     */
    ;

    // Registers this entry and its attributes in the shared database.
    Res(Object... args) {
      // The constant under construction is passed as the key, and it is already a valid Res
      // reference inside its own constructor. The registry is reached through AcoDB rather than
      // through a static field of this enum, because an enum constructor may not read the enum's
      // own non-constant static fields. The varargs array is forwarded unchanged, so its length
      // and element types are exactly those written in the constant's declaration.
      AcoDB.getDataBase(this).add(this, args);
    }

    /**
     * This looks the description up by constant. Every Res constant runs its constructor when the
     * enum is first initialized, so any entry is already registered by the time this method can be
     * called on it.
     */
    public String descr() {return AcoDB.getDescr(this);}
    /**
     * The short name follows the same lookup path. Entries declared with one argument registered
     * no short name, so what this returns for them is decided by getShortName and not by any
     * argument here.
     */
    public String shortName() {return AcoDB.getShortName(this);}
  }

  /**
   * A description always comes first. After it come, only where present and always in this order,
   * a symbol string, a VariableSizes value, and a physical quantity given either as a
   * PhysicalQuantityID or as a BaseDimensions.fromUnits result. Entries leave out what they do not
   * need, so args ranges from one element, as for absp, to four, as for acc.
   */
  static public enum Var implements VariableDataBase {

    /**
     * AArea and AVolume share the description "Amplitude" and the symbol "A" and differ only in
     * quantity: area per time versus volume per time. SArea and SVolume further down are split the
     * same way.
     */
    AArea(                                    "Amplitude",                                    "A",                                                                                   PhysicalQuantityID.AREAPERTIME),
    AVolume(                                  "Amplitude",                                    "A",                                                                                   PhysicalQuantityID.VOLUMEPERTIME),
    /**
     * This form has a size and nothing else. VariableSizes.VECTOR follows the description
     * directly, with no symbol and no physical quantity argument.
     */
    a(                                        "Local_acceleration",                           VariableSizes.VECTOR),
    /**
     * Description-only entry, so its args array has a single element.
     */
    absp(                                     "Absolute_pressure"),
    /**
     * This is the full four-argument form: description, symbol, size and quantity. The doubled
     * backslashes are Java string escapes, so the stored symbol holds a single backslash before
     * "mathbf", in TeX-style markup.
     */
    acc(                                      "Acceleration",                                 "\\mathbf{a}_0",                                VariableSizes.VECTOR,                  PhysicalQuantityID.ACCELERATION),
    /**
     * alpha1, alpha2 and alpha3 share the symbol "\alpha" and the quantity RECIPROCALLENGTH and
     * differ only in their description. Each description matches the text of the Res entry
     * neperperm, dBperm or dBperlambda respectively.
     */
    alpha1(                                   "Attenuation_coefficient_x#Np/m",               "\\alpha",                                                                             PhysicalQuantityID.RECIPROCALLENGTH),
    alpha2(                                   "Attenuation_coefficient_x#dB/m",               "\\alpha",                                                                             PhysicalQuantityID.RECIPROCALLENGTH),
    alpha3(                                   "Attenuation_coefficient_x#dB/\u03bb",          "\\alpha",                                                                             PhysicalQuantityID.RECIPROCALLENGTH),
    a_inst(                                   "Instantaneous_local_acceleration",             VariableSizes.VECTOR),
    a_rms(                                    "Local_acceleration,#(RMS)",                    VariableSizes.VECTOR),
    c_mf(                                     "Mean_flow_speed_of_sound",                     "c_{\\textrm{mf}}",                                                                    PhysicalQuantityID.SOUNDSPEED),
    /**
     * C1 through C8 all register the same description. They are told apart by their symbols, C_1
     * to C_8, and all eight are DIMENSIONLESS.
     */
    C1(                                       "Delany-Bazley_constant",                       "C_1",                                                                                 PhysicalQuantityID.DIMENSIONLESS),
    C2(                                       "Delany-Bazley_constant",                       "C_2",                                                                                 PhysicalQuantityID.DIMENSIONLESS),
    C3(                                       "Delany-Bazley_constant",                       "C_3",                                                                                 PhysicalQuantityID.DIMENSIONLESS),
    C4(                                       "Delany-Bazley_constant",                       "C_4",                                                                                 PhysicalQuantityID.DIMENSIONLESS),
    C5(                                       "Delany-Bazley_constant",                       "C_5",                                                                                 PhysicalQuantityID.DIMENSIONLESS),
    C6(                                       "Delany-Bazley_constant",                       "C_6",                                                                                 PhysicalQuantityID.DIMENSIONLESS),
    C7(                                       "Delany-Bazley_constant",                       "C_7",                                                                                 PhysicalQuantityID.DIMENSIONLESS),
    C8(                                       "Delany-Bazley_constant",                       "C_8",                                                                                 PhysicalQuantityID.DIMENSIONLESS),
    c(                                        "Speed_of_sound",                               "c",                                                                                   PhysicalQuantityID.SOUNDSPEED),
    c_c(                                      "Complex_speed_of_sound",                       "c_{\\textrm{c}}",                                                                     PhysicalQuantityID.SOUNDSPEED),
    cref(                                     "Typical_wave_speed_for_perfectly_matched_layers","c_{\\textrm{ref}}",                                                                 PhysicalQuantityID.SOUNDSPEED),
    delta(                                    "Scaling_factor"),
    dir(                                      "Wave_direction",                               "\\mathbf{e}_k",                                VariableSizes.VECTOR),
    dsrc(                                     "Distance_from_source_center",                  "d_{\\textrm{src}}",                                                                   PhysicalQuantityID.LENGTH),
    diss_therm(                               "Thermal_power_dissipation_density",                                                                                                   PhysicalQuantityID.POWERDENSITY),
    diss_tot(                                 "Total_thermo-viscous_power_dissipation_density",                                                                                      PhysicalQuantityID.POWERDENSITY),
    diss_visc(                                "Viscous_power_dissipation_density",                                                                                                   PhysicalQuantityID.POWERDENSITY),
    endCorr(                                  "End_correction",                               "\\delta_h",                                                                           PhysicalQuantityID.LENGTH),
    /**
     * The description is followed by a size and a quantity with no symbol. The argument list skips
     * the symbol slot rather than passing an empty string.
     */
    f(                                        "External_force",                                                                               VariableSizes.VECTOR,                  PhysicalQuantityID.FORCEDENSITY),
    f0(                                       "Frequency_bandwidth",                          "f_0",                                                                                 PhysicalQuantityID.FREQUENCY),
    FarField(                                 "Far_Field_Variable",                                                                                                                  PhysicalQuantityID.PRESSURE),
    FarFielddB(                               "Far_Field_Variable_(dB)",                                                                                                             PhysicalQuantityID.LOGARITHMICRATIO),
    flowRes(                                  "Flow_resistance",                              "\\theta_{\\textrm{f}}",                                                               PhysicalQuantityID.DIMENSIONLESS),
    FAcoPerArea(                              "Acoustic_load_per_unit_area",                  "F",                                            VariableSizes.VECTOR,                  PhysicalQuantityID.FACELOAD),
    dh(                                       "Hole_diameter",                                "d_h",                                                                                 PhysicalQuantityID.LENGTH),
    I(                                        "Intensity",                                                                                    VariableSizes.VECTOR,                  PhysicalQuantityID.INTENSITY),
    ik(                                       "Phase-shifted_wave_number",                    "ik",                                                                                  PhysicalQuantityID.WAVENUMBER),
    ikz(                                      "Phase-shifted_out-of-plane_wave_number",       "ik_z",                                                                                PhysicalQuantityID.WAVENUMBER),
    I_rms(                                    "Intensity,#(RMS)",                                                                                                                    PhysicalQuantityID.INTENSITY),
    I_inst(                                   "Instantaneous_intensity",                      VariableSizes.VECTOR),
    iS(                                       "Phase-shifted_flow_out_from_source",                                                                                                  PhysicalQuantityID.VOLUMEPERTIME),
    k(                                        "Wave_number",                                                                                                                         PhysicalQuantityID.WAVENUMBER),
    kdir(                                     "Normalized_wave_direction",                    "\\mathbf{n}_{k}",                              VariableSizes.VECTOR,                  PhysicalQuantityID.DIMENSIONLESS),
    /**
     * k1 and k2 reuse the description of k above. Unlike k, they pass symbols, "k_1" and "k_2",
     * which is what separates their registered data.
     */
    k1(                                       "Wave_number",                                  "k_1",                                                                                 PhysicalQuantityID.WAVENUMBER),
    k2(                                       "Wave_number",                                  "k_2",                                                                                 PhysicalQuantityID.WAVENUMBER),
    kip(                                      "In-plane_wave_number",                         "k_{\\textrm{ip}}",                                                                    PhysicalQuantityID.WAVENUMBER),
    keq(                                      "Wave_number_for_equations",                    "k_{\\textrm{eq}}",                                                                    PhysicalQuantityID.WAVENUMBER),
    keq_sq(                                   "Squared_wave_number_for_equations",            "{k_{\\textrm{eq}}}^2",                                                                PhysicalQuantityID.WAVENUMBER),
    K_eq(                                     "Equivalent_bulk_modulus",                      "K",                                                                                   PhysicalQuantityID.PRESSURE),
    Lp(                                       "Sound_pressure_level",                         "L_p",                                                                                 PhysicalQuantityID.LOGARITHMICRATIO),
    Lp_s(                                     "Scattered_sound_pressure_level",               "L_{\\textrm{ps}}",                                                                    PhysicalQuantityID.LOGARITHMICRATIO),
    Lth(                                      "Thermal_characteristic_length",                "L_{\\textrm{th}}",                                                                    PhysicalQuantityID.LENGTH),
    Lv(                                       "Viscous_characteristic_length",                "L_{\\textrm{v}}",                                                                     PhysicalQuantityID.LENGTH),
    m(                                        "Circumferential_wave_number",                  "m",                                                                                   PhysicalQuantityID.DIMENSIONLESS),
    /**
     * mdotEdge and mdotPoint share the description and the symbol "m\prime" and differ only in
     * their unit list, which BaseDimensions.fromUnits turns into dimensions while the enum
     * initializes. For example, kg, m^-1, s^-1 gives mass per length per time here, while kg, s^-1
     * gives mass per time for mdotPoint, one reciprocal length fewer.
     */
    mdotEdge(                                 "Mass_flow_rate",                               "m\\prime",                                                                            BaseDimensions.fromUnits(new String[]{"kg", "m^-1", "s^-1"})),
    mdotPoint(                                "Mass_flow_rate",                               "m\\prime",                                                                            BaseDimensions.fromUnits(new String[]{"kg", "s^-1"})),
    mn(                                       "Inward_mass_flow",                             "m_n",                                                                                 PhysicalQuantityID.MASSFLUX),
    mu(                                       "Dynamic_viscosity",                            "\\mu",                                                                                PhysicalQuantityID.DYNAMICVISCOSITY),
    muB(                                      "Bulk_viscosity",                               "\\mu_{\\textrm{B}}",                                                                  PhysicalQuantityID.DYNAMICVISCOSITY),
    normal(                                   "Unit_normal",                                  "\\mathbf{n}",                                  VariableSizes.VECTOR),
    nk(                                       "Scalar_product_between_n_and_kdir"),
    normf(                                    "External_force_norm"),
    normV(                                    "Mean_flow_velocity_norm"),
    nacc(                                     "Inward_acceleration",                          "a_n",                                                                                 PhysicalQuantityID.ACCELERATION),
    ngradp(                                   "Normal_pressure_derivative",                                                                                                          PhysicalQuantityID.FORCEDENSITY),
    /**
     * The symbol string names three components in a single string, and the VECTOR size is given
     * without any physical quantity argument.
     */
    nuvector(                                 "Poisson's_ratio",                              "\\nu_{xy},\\ \\nu_{yz},\\ \\nu_{xz}",          VariableSizes.VECTOR),
    plateThick(                               "Plate_thickness",                              "t_{\\textrm{p}}",                                                                     PhysicalQuantityID.LENGTH),
    porArea(                                  "Area_porosity",                                "\\sigma",                                                                             PhysicalQuantityID.DIMENSIONLESS),
    P(                                        "Power",                                                                                                                               PhysicalQuantityID.POWER),
    PperLength(                               "Power_per_unit_length",                        "P",                                                                                   PhysicalQuantityID.POWERPERMETER),
    p(                                        "Pressure",                                                                                                                            PhysicalQuantityID.PRESSURE),
    /**
     * pamp and p0 both register the symbol "p_0". p0 also shares the description "Pressure" with
     * p, which registers no symbol.
     */
    pamp(                                     "Pressure_amplitude",                           "p_0",                                                                                 PhysicalQuantityID.PRESSURE),
    p_mf(                                     "Mean_flow_pressure",                                                                                                                  PhysicalQuantityID.PRESSURE),
    p0(                                       "Pressure",                                     "p_0",                                                                                 PhysicalQuantityID.PRESSURE),
    p_b(                                      "Background_pressure_field",                    "p_{\\textrm{b}}",                                                                     PhysicalQuantityID.PRESSURE),
    p_i(                                      "Incident_pressure_field",                      "p_{\\textrm{i}}",                                                                     PhysicalQuantityID.PRESSURE),
    p_s(                                      "Scattered_pressure_field",                     "p_{\\textrm{s}}",                                                                     PhysicalQuantityID.PRESSURE),
    p_t(                                      "Total_acoustic_pressure_field",                "p_{\\textrm{t}}",                                                                     PhysicalQuantityID.PRESSURE),
    phi0(                                     "Velocity_potential",                           "\\phi_0",                                                                             PhysicalQuantityID.VELOCITYPOTENTIAL),
    psi(                                      "Force_potential",                              "\\psi",                                                                               PhysicalQuantityID.FORCEPOTENTIAL),
    psiref(                                   "Reference_force_potential",                    "\\psi_{\\textrm{ref}}",                                                               PhysicalQuantityID.FORCEPOTENTIAL),
    pref_SPL(                                 "Reference_pressure",                           "p_{\\textrm{ref,SPL}}",                                                               PhysicalQuantityID.PRESSURE),
    Pr(                                       "Prandtl_number",                               "\\textrm{Pr}",                                                                        PhysicalQuantityID.DIMENSIONLESS),
    /**
     * The units are kg, m^-2 and s^-2 multiplied together, combined with a VECTOR size and the
     * symbol "\mathbf{q}". Q below passes only s^-2 and no size or symbol.
     */
    q(                                        "Dipole_source",                                "\\mathbf{q}",                                  VariableSizes.VECTOR,                  BaseDimensions.fromUnits(new String[]{"m^-2", "kg", "s^-2"})),
    Q(                                        "Monopole_source",                                                                                                                     BaseDimensions.fromUnits(new String[]{"s^-2"})),
    Qi(                                       "",                                             "Q_{\\textrm{i}}"),
    /**
     * This is a vector of LENGTH quantity, so each component of the source location carries length
     * units.
     */
    r0(                                       "Source_location",                              "r_0",                                          VariableSizes.VECTOR,                  PhysicalQuantityID.LENGTH),
    Rf(                                       "Flow_resistivity",                             "R_{\\textrm{f}}",                                                                     PhysicalQuantityID.PRESSURETIMEPERAREA),
    rho(                                      "Density",                                      "\\rho",                                                                               PhysicalQuantityID.DENSITY),
    rhoref(                                   "Reference_density",                            "\\rho_{\\textrm{ref}}",                                                               PhysicalQuantityID.DENSITY),
    rho_c(                                    "Complex_density",                              "\\rho_{\\textrm{c}}",                                                                 PhysicalQuantityID.DENSITY),
    rho_bnd(                                  "Fluid_density_at_the_boundary",                "\\rho_{\\textrm{bnd}}",                                                               PhysicalQuantityID.DENSITY),
    rho_rigid(                                "Rigid_equivalent_density",                     "\\rho_{\\textrm{rig}}",                                                               PhysicalQuantityID.DENSITY),
    rho_limp(                                 "Limp_equivalent_density",                      "\\rho_{\\textrm{limp}}",                                                              PhysicalQuantityID.DENSITY),
    srcaxis(                                  "Source_axis",                                  "r_{\\textrm{axis}}",                           VariableSizes.VECTOR),
    /**
     * SArea and SVolume share the description wording pattern and the symbol "S" and differ in
     * quantity, area per time versus volume per time, in parallel with AArea and AVolume.
     */
    SArea(                                    "Area_flow_rate_out_from_source",               "S",                                                                                   PhysicalQuantityID.AREAPERTIME),
    sv(                                       "Viscous_characteristic_length_parameter",      "s",                                                                                   PhysicalQuantityID.DIMENSIONLESS),
    SVolume(                                  "Volume_flow_rate_out_from_source",             "S",                                                                                   PhysicalQuantityID.VOLUMEPERTIME),
    tp(                                       "Pulse_peak_time",                              "t_{\\textrm{p}}",                                                                     PhysicalQuantityID.TIME),
    v(                                        "Local_velocity",                                                                               VariableSizes.VECTOR,                  PhysicalQuantityID.VELOCITY),
    vref(                                     "Reference_velocity",                           "v_{\\textrm{ref}}",                                                                   PhysicalQuantityID.VELOCITY),
    /**
     * Java identifiers are case-sensitive, so V here and v above are separate constants, as are Vn
     * and vn below. Each pair also registers different descriptions and attributes.
     */
    V(                                        "Mean_flow_velocity",                           "\\mathbf{V}",                                  VariableSizes.VECTOR,                  PhysicalQuantityID.VELOCITY),
    Vt(                                       "Tangential_mean_flow_velocity",                VariableSizes.VECTOR),
    Vn(                                       "Normal_mean_flow_velocity"),
    vn(                                       "Normal_velocity",                              "v_{\\textrm{n}}",                                                                     PhysicalQuantityID.VELOCITY),
    v_inst(                                   "Instantaneous_local_velocity",                 VariableSizes.VECTOR),
    v_rms(                                    "Local_velocity,#(RMS)"),
    w(                                        "Displacement",                                                                                                                        PhysicalQuantityID.LENGTH),
    z0(                                       "Source_location_z",                            "z_0",                                                                                 PhysicalQuantityID.LENGTH),
    /**
     * Z and Zi both use ACOUSTICIMPEDANCE. They differ in description and symbol, "Z" versus
     * "Z_i".
     */
    Z(                                        "Characteristic_acoustic_impedance",            "Z",                                                                                   PhysicalQuantityID.ACOUSTICIMPEDANCE),
    Zi(                                       "Impedance",                                    "Z_i",                                                                                 PhysicalQuantityID.ACOUSTICIMPEDANCE),
    ;

    // Registers this variable and its attributes in the shared database.
    Var(Object... args) {
      // This mirrors the Res constructor: the constant under construction is the key, and its
      // argument array, of any length from one to four, is forwarded unchanged to the same kind of
      // registry.
      AcoDB.getDataBase(this).add(this, args);
    }

    /**
     * Each accessor in this group passes this constant to a static AcoDB lookup and returns the
     * result directly. Every constant registers itself when the enum initializes, so the lookups
     * always run after registration.
     */
    public String descr() {return AcoDB.getDescr(this);}
    public String symbol() {return AcoDB.getSymbol(this);}
    /**
     * Only some constants pass a VariableSizes argument. For the others, the array returned here
     * is produced by getSize and not by any value written in this enum.
     */
    public int[] size() {return AcoDB.getSize(this);}
    /**
     * The constructors pass either a PhysicalQuantityID or a BaseDimensions result, or nothing.
     * This accessor returns whatever getID yields as an IPhysicalQuantity for the constant.
     */
    public IPhysicalQuantity id() {return AcoDB.getID(this);}
    /**
     * No constructor argument list in this enum passes a ParamSpec, so the value returned here
     * comes entirely from getSpec.
     */
    public ParamSpec spec() {return AcoDB.getSpec(this);}
    /**
     * matName, dimension and unit are likewise not among the declared constructor arguments. Their
     * results come from the corresponding AcoDB lookups for this constant.
     */
    public String matName() {return AcoDB.getMatName(this);}
    public int[] dimension() {return AcoDB.getDimension(this);}
    public String unit() {return AcoDB.getUnit(this);}
  }

  /**
   * The body is empty, so this step adds nothing. Every resource entry reaches the registry
   * through the Res constructor instead.
   */
  protected void initResourceDefaults() {
  }

  /**
   * The body is empty, so no model defaults are set here. The only registrations in this class are
   * the ones the two enum constructors make.
   */
  protected void initModelDefaults() {
  }

}
