/*
 * Holds the solid-mechanics lookup tables for a DataBase subclass. Res lists GUI resource entries,
 * each a description and sometimes a short name. Var lists variable entries whose arguments mix a
 * description, a LaTeX-style symbol, a size and a physical quantity or unit. Each enum constant
 * hands its arguments to SolidDB.getDataBase(this).add when its enum class is initialized, so
 * every constant of that enum is registered before any accessor can be called on one of them. The
 * accessors keep no state of their own; each passes its constant to a static SolidDB getter. Only
 * Var.spec adds logic, flagging four entries to show in full.
 */
package com.zentaria.solid.util;

import com.zentaria.applapi.variables.VariableSize;
import com.zentaria.model.applapi.DataBase;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.util.methods.BaseDimensions;

/**
 * Declares no fields, and its two lifecycle methods have empty bodies. All the content is in the
 * nested enums, which register themselves through the static getDataBase call rather than through
 * an instance of this class.
 */
public class SolidDB extends DataBase {
  /**
   * Empty body, so a call here does nothing. The tables are filled by enum class initialization,
   * which happens on first use of Res or Var and not through this method.
   */
  protected void setUp() {
  } 
  /**
   * Also empty. Nothing registered by the enum constructors is removed or reset when this runs.
   */
  protected void tearDown() {}
  /** Resources for GUI fields */
  public enum Res implements ResourceDataBase {
      /**
       * Two-string entries call the second constructor. The first literal, here
       * Prescribed_acceleration, is the description, and the second, acc, is the short name. Both
       * are passed to add exactly as written, underscores included.
       */
      Acceleration (		"Prescribed_acceleration", "acc"),
      AddedMass (			"Added_mass", "adm"),
      /**
       * Single-string entries call the first constructor, so the array handed to add has one
       * element and holds no short name. What shortName() then yields for such a constant is up to
       * the database lookup, not this enum.
       */
      AddEllipticCap(     "Include_elliptic_cap"),
      /**
       * The argument is on the following line, but Java reads the constant and its argument as one
       * declaration. It is still a one-string, description-only entry.
       */
      AddMixedFormPressure(
          "Add_mixed_form_pressure_everywhere"),
      AngularAcceleration(	"Prescribed_angular_acceleration",  "aacc"),
      Anisotropic(		"Anisotropic"),
      AnisotropicLossFactor("Anisotropic_loss_factor"),
      AnisotropicLossFactorVo(
          "Anisotropic_loss_factor_Voigt_notation"),
      /**
       * This description text is a note, not a label. It goes through the same one-string
       * constructor and is registered like any other description, so nothing in this enum marks it
       * as special.
       */
      AnisotropicLossOrder(
          "No descr used; This is a dummy resource for controlling anisotropic damping."),
      AnisotropicOption(	"Material_data_ordering"),
      /**
       * Same pattern as AnisotropicLossOrder: a description-only registration whose text is a
       * note. OrthotropicOptionEventHandler further down registers the identical string.
       */
      AnisotropicOptionEventHandler(
          "No descr used; Event handler tag"),
      AnisotropicStd(     "Standard_(XX_YY_ZZ_XY_YZ_XZ)"),
      AnisotropicVo(   	"Voigt_(XX_YY_ZZ_YZ_XZ_XY)"),
      AnisotropicVoGrp(	"Anisotropic_Voigt_notation"),
      /**
       * Antisymmetry registers short name as. Like every short name in this enum, it is only the
       * second element of the array and is not checked for uniqueness here.
       */
      Antisymmetry (		"Antisymmetry", "as"),
      ArrudaBoyce(        "Arruda-Boyce"),
      AssociatedFlowRule( "Associated_flow_rule"),
      /**
       * AxialSymmetrySolid is an ordinary two-string entry. The enum constant name and the
       * registered description differ, so code that needs the text must call descr() rather than
       * name().
       */
      AxialSymmetrySolid(	"Axial_symmetry", "axi"),
      BeamBasicSection(   "Basic_section_properties"),
      BeamStressEvaluation("Stress_evaluation_properties"),
      BeamSectionOrientation( "Section_orientation", "so"),
      BeamStressEvalMethod( "Bending_stress_evaluation_points"),
      BeamStressPoints(	"From_specified_points"),
      BeamStressPointsEval(
          "Evaluation_points_in_local_system"),
      BeamStressSection( 	"From_section_heights"),
      BodyLoad (			"Body_load", "bl"),
      BoundaryLoad (		"Boundary_load", "bndl"),
      Branch(             "Branch"),
      BreslerPister(      "Bresler_Pister_criterion"),
      /**
       * CamClayModel registers short name ccmm. CamClayOption just below registers only the
       * generic description Specify, which IsotropicOption also uses.
       */
      CamClayModel(       "Camclay_material_model", "ccmm"),
      CamClayOption(      "Specify"),
      CenterOfMass(		"Center_of_mass", "Cem"),
      /**
       * CenterOfRotationType and CenterOfRotationGroup register the same description, and so do
       * CenterOfMassType and CenterOfMassGroup. A description is therefore not a unique key, and
       * the constant itself must be used to tell these apart.
       */
      CenterOfRotationType("Center_of_rotation"),
      CenterOfRotationGroup("Center_of_rotation"),
      CenterOfMassType("Center_of_mass"),
      CenterOfMassGroup(	"Center_of_mass"),
      /**
       * Description-only entry. The constant name and its description text differ in wording, so
       * neither can be derived from the other.
       */
      CpCs(				"Pressure_wave_and_shear_wave_speeds"),
      ComponentOrderStandard(
          "Standard_(XX_YY_ZZ_XY_YZ_XZ)"),
      ComponentOrderVoigt("Voigt_(XX_YY_ZZ_YZ_XZ_XY)"),
      Concrete(			"Concrete", "cm"),
      ConcreteModel(      "Concrete_model"),
      ConcreteCriterion(  "Concrete_criterion"),
      /**
       * The description ends in characters that are part of the literal. They are stored as given,
       * and this enum does nothing to replace them.
       */
      Connector_X(        "Connector_X#"),
      Creep(              "Creep", "cmm"),
      CreepMaterialModel( "Material_model"),
      /**
       * The creep model entries from here to CreepWeertman each carry a three-letter short name.
       * CreepPotential, CreepDeviatoric and CreepVolumetric are description-only.
       */
      CreepAnand(			"Anand", "ana"),
      CreepCoble(			"Coble", "cob"),
      CreepGarofalo(      "Garofalo", "gar"),
      CreepDoublePowerLaw("Double_power_law", "dpl"),
      CreepNavarroHerring("Navarro_Herring", "nav"),
      CreepNorton(        "Norton", "nor"),
      CreepPotential(     "Potential"),
      CreepWeertman(      "Weertman", "wee"),
      CreepDeviatoric(    "Deviatoric_creep"),
      CreepVolumetric(    "Volumetric_creep"),
      CrossSectionBeam(   "Cross_section_data", "csd"),
      ConstrainedRotation("Constrain_X_rotation"),
      ConstrainedRotationGroup(
          "Constrained_rotation"),
      ControlsSpatialFrame(
          "Displacements_control_spatial_frame"),
      CompressiveMeridianFlowRule(
          "Drucker_Prager_matched_at_compressive_meridian"),
      /**
       * Damping has short name dmp. DampingSettings and DampingType are description-only, and
       * ViscousType further down repeats the description Damping_type.
       */
      Damping(			"Damping", "dmp"),
      DampingSettings(    "Damping_settings"),
      DampingType(      	"Damping_type"),
      /**
       * Direction and DirectionRot register the same description. The two constants stay distinct
       * because each is its own enum value passed to add.
       */
      Direction(			"Prescribed_in_direction"),
      DirectionOP(        "Prescribed_in_out_of_plane_direction"),
      DirectionRot(       "Prescribed_in_direction"),
      Displacement(		"Prescribed_displacement", "disp"),
      /**
       * The slash is part of the description literal, and the whole text is one argument. The
       * short name pdr follows as the second literal.
       */
      DispRot(			"Prescribed_displacement/Rotation", "pdr"),
      DruckerPrager(      "Drucker_Prager_criterion"),
      DruckerOption(      "Drucker_Prager_parameters"),
      EdgeLoad(			"Edge_load", "el"),
      EG(			 		"Young's_modulus_and_shear_modulus"),
      /**
       * Elastic registers short name emm. ElastoplasticModel further down registers the same short
       * name, so emm does not identify a single constant.
       */
      Elastic(            "Elastic_material_model", "emm"),
      EllipticCap(        "Elliptic_cap"),
      Enu(        		"Young's_modulus_and_Poisson's_ratio"),
      /**
       * This lowercase ep is a Res constant. Var declares a separate ep, and the two are different
       * enum values with different registrations despite the shared name.
       */
      ep(					"Principal_strain_base_name"),
      /**
       * FaceLoad registers short name fl, and ForceLoad does the same a few entries below. Mapping
       * fl back to a constant would therefore find two candidates.
       */
      FaceLoad(			"Face_load", "fl"),
      Fixed(				"Fixed_constraint", "fix"),
      FluidFlowWithDeformation(		"Fluid_flow_with_deformation", "fpd"),
      FluidSolidInterface("Fluid-solid_interface_boundary", "fsib"),
      FlowPotential(      "Flow_potential"),
      /**
       * FollowerLoad and FollowerPressure both register Pressure as their description. A Var
       * constant named FollowerPressure also exists, but it belongs to the other enum and
       * registers separately.
       */
      FollowerLoad(		"Pressure"),
      FollowerPressure(		"Pressure"),
      Force(				"Force"),
      ForceArea(			"Load_defined_as_force_per_unit_area"),
      ForceAreaFace(		"Face_load_defined_as_force_per_unit_area"),
      ForceLength(		"Load_defined_as_force_per_unit_length"),
      ForceVolume(		"Load_defined_as_force_per_unit_volume"),
      ForceVolumeEdge(	"Edge_load_defined_as_force_per_unit_volume"),
      /**
       * ForceLoad repeats short name fl from FaceLoad. The two differ only by constant and
       * description.
       */
      ForceLoad(			"Force_load", "fl"),
      Free( 				"Free", "free"),
      FreeGroup(			"Free"),
      GeneralizedHoekBrown("Generalized_Hoek_Brown"),
      GeneralizedMaxwellModel(
          "Generalized_Maxwell_model"),
      GeneralNotation(    "General_notation"),
      GeoMechanicsModel(  "Geomechanics_material_model", "gmmm"),
      HardeningModel(     "Hardening_model", "hdmdl"),
      HoekBrown(          "Hoek_Brown"),
      HyperelasticModel(  "Hyperelastic_material_model", "hmm"),
      HyperThermalStress(	"Thermal_stress_hyperelastic", "hts"),
      IgnoreRotationalInertia(
          "Ignore_rotational_inertia"),
      IncludeInertia(		"Include_inertial_terms"),
      IncludePrimaryCreep("Include_primary_creep"),
      IncludeTemperatureDependency(
          "Include_temperature_dependency"),
      Incompressible(		"Incompressible_material"),
      /**
       * InitialStrain, InitialStress and InitialStressandStrain all register short name iss. The
       * three differ only in their descriptions.
       */
      InitialStrain(		"Initial_strain", "iss"),
      InitialStress(		"Initial_stress", "iss"),
      InitialStressandStrain(		"Initial_stress_and_strain", "iss"),
      Isotropic(			"Isotropic"),
      IsotropicHardening( "Isotropic_hardening"),
      IsotropicLossFactor("Isotropic_loss_factor"),
      IsotropicOption(	"Specify"),
      Kinematic(          "Kinematic"),
      /**
       * Two-letter constant registered with a single description. As a one-string entry, it has no
       * short name in its array.
       */
      KG(					"Bulk_modulus_and_shear_modulus"),
      LadeDuncan(         "Lade_Duncan_criterion"),
      LadeDuncanOption(   "Lade_Duncan_parameters"),
      Lame(				"Lame_constants"),
      LargeStrainPlasticity("Large_strain_plasticity", "lspl"),
      LinearElasticModel(	"Linear_elastic_material_model", "lemm"),
      LinElasticModel(    "Linear_elastic_model"),
      LoadType(			"Load_type"),
      LoadTypeForce(		"Load_type"),
      LoadTypeMoment(		"Load_type"),
      LocalEdgeSystem(	"Local_edge_system"),
      LongTermElasticProperties("Long_term_elastic_properties"),
      LossFactorDamping(	"Loss_factor_damping"),
      MassType(           "Mass_type"),
      MatchtoMC(          "Match_to_Mohr_Coulomb_criterion"),
      /**
       * MaterialModel repeats the description Material_model from CreepMaterialModel. Once again
       * the description alone does not single out a constant.
       */
      MaterialModel (      "Material_model"),
      MatsuokaNakai(      "Matsuoka_Nakai_criterion"),
      MatsuokaNakaiOption("Matsuoka_Nakai_parameters"),
      MisesFlowRule(      "von_Mises_criterion"),
      MohrCoulomb(        "Mohr_Coulomb_criterion"),
      MohrCoulombFlowRule("Flow_potential"),
      Moment(				"Moment"),
      MomentArea(			"Edge_load_defined_as_moment_per_unit_area"),
      MomentAreaBody(		"Body_load_defined_as_moment_per_unit_area"),
      MomentLength(		"Edge_load_defined_as_moment_per_unit_length"),
      MomentVolume(		"Body_load_defined_as_moment_per_unit_volume"),
      MooneyRivlin(       "Mooney-Rivlin"),
      MooneyRivlin5terms( "Mooney-Rivlin_5_terms"),
      Murnaghan(       	"Murnaghan"),
      NearlyIncompressible("Nearly_incompressible_material"),
      NeoHookean(         "Neo-Hookean"),
      NoDamping(			"No_damping"),
      Notation(			"Notation"),
      NoRotation(			"No_rotation", "norot"),
      /**
       * Normal registers short name nor, the same as CreepNorton. Short-name lookups cannot rely
       * on uniqueness within this enum.
       */
      Normal(				"Prescribed_normal_vector", "nor"),
      NormalAxis(			"Axis_to_use_as_symmetry_plane_normal"),
      NormalAxisAnti(		"Axis_to_use_as_anti-symmetry_plane_normal"),
      NormalGroup(        "Normal_vector"),
      Ogden(              "Ogden"),
      OgdenParameters(    "Ogden_material_parameters"),
      OrientationMethod(	"Orientation_method"),
      OriginalHoekBrown(  "Original_Hoek_Brown"),
      Orthotropic(        "Orthotropic"),
      OrthotropicLossFactor(
          "Orthotropic_loss_factor"),
      OrthotropicOption(	"Material_data_ordering"),
      OrthotropicOptionEventHandler(
      "No descr used; Event handler tag"),
      OrthotropicStd(     "Standard_(XX_YY_ZZ_XY_YZ_XZ)"),
      OrthotropicVo(    "Voigt_(XX_YY_ZZ_YZ_XZ_XY)"),
      OrthotropicVoGrp(	"Orthotropic_Voigt_notation"),
      Ottosen(            "Ottosen_criterion"),
      PerfectlyPlastic(   "Perfectly_plastic"),
      PeriodicIn(			"Periodic_in"),
      PeriodicInDirection("Periodic_in_direction"),
      /**
       * Phase is one of the few entries whose description starts with a lowercase letter. The text
       * is passed on exactly as written.
       */
      Phase(				"phase", "ph"),
      Pinned(				"Pinned", "pin"),
      PlaneStress(		"Plane_stress"),
      PlaneStrain(		"Plane_strain"),
      Plasticity(			"Plasticity", "plsty"),
      /**
       * ElastoplasticModel sits out of alphabetical order and shares short name emm with Elastic.
       * Declaration order still matters, because constants are constructed and registered in the
       * order they appear.
       */
      ElastoplasticModel("Elastoplastic_material_model", "emm"),
      PlasticStrainTensor("Plastic_strain_tensor"),
      PlasticityModel(    "Plasticity_model"),
      PMLsolid(			"Perfectly_matched_layers", "pml"),
      Point(					"Point"),
      /**
       * point_beam also exists in Var with a different description. Each enum keeps its own
       * constant, so Res.point_beam and Var.point_beam never collide as Java values.
       */
      point_beam(             "Reference_point"),
      PointLoad(				"Point_load", "pl"),
      PointOfApplicationType("Location"),
      PointOfApplicationGroup("Location"),
      PointMass(				"Point_mass", "pm"),
      PointMassDamping(		"Point_mass_damping", "pmd"),
      PowerLaw(			"Power_law"),
      PreDeformation (	"Pre_deformation", "prd"),
      PrescribedRotationGroup(
          "Prescribed_rotation"),
      /**
       * The commas, hyphen and underscores all sit inside one string literal, so the description
       * is a single argument. The short name is psa, and PreStressedEigenfrequency below follows
       * the same shape with pse.
       */
      PreStressedAnalysis("Pre-stressed_analysis,_frequency_domain", "psa"),
      PreStressedEigenfrequency(	
          "Pre-stressed_analysis,_eigenfrequency", "pse"),
      PrimaryCreepModel( 	"Primary_creep"),
      PrimaryCreepModelType("Primary_creep_model_type"),
      PrincipalStrainDirections(
          "Principal_strain_directions"),
      PrincipalStressDirections(
          "Principal_stress_directions"),
      /**
       * Quasistatic is a description-only entry. The space before the parenthesis has no effect on
       * the constant.
       */
      Quasistatic (		"Quasi-static"),
      RayleighDamping(	"Rayleigh_damping"),
      RigidBodyDomain( 	"Rigid_domain", "rd"),
      RigidBodyForce (   	"Applied_force", "rf"),
      RigidBodyMassInertia( "Mass_and_moment_of_inertia", "rmm"),
      RigidBodyMoment (  	"Applied_moment", "rm"),
      RigidConnector (	"Rigid_connector", "rig"),
      Rocks(              "Rocks", "rock"),
      RockModel(          "Rock_model"),
      RockCriterion(      "Rock_criterion"),
      Roller(				"Roller", "roll"),
      Rotation(			"Prescribed_rotation", "rot"),
      RotationAround(		"Rotation_around_direction_x"),
      RotationType(		"By"),
      SaintVenantKirchhoff(
          "Saint-Venant_Kirchhoff"),
      SecondaryCreep(		"Secondary_creep"),
      SelectMeridian(     "Select_tensile_or_compressive_meridian"),
      ShellCoord(			"Local_surface_system", "lss"),
      ShellCoordNDir(		"Reverse_normal_direction"),
      ShellCoordTProj(	"First_tangent_direction"),
      ShellCoordTol(		"Tangent_projection_tolerance"),
      ShellSurfaceSystem(	"Local_surface_system"),
      Slits(				"Slit", "slit"),
      SoilModel(          "Soil_plasticity", "soil"),
      SolidModel(			"Solid_model"),
      SolidModelEventHandler(
          "Solid_model_event_handler"),
      /**
       * Lowercase two-letter constant registered with a single description. stchp below follows
       * the same one-string pattern.
       */
      sp(					"Principal_stress_base_name"),
      Spring(				"Spring"),
      SpringFoundation(	"Spring_foundation", "spf"),
      SpringPreDeformation("Spring_Pre-deformation"),
      SpringType(			"Spring_type"),
      StandardNotation(	"Standard_notation"),
      StraightEdgeConstraint(		
          "Straight_edge_constraint", "sec"),
      StrainInvariants( 	"Strain_invariants"),
      StressInvariants( 	"Stress_invariants"),
      stchp(					"Principal_stretch_base_name"),
      StructuralMechanics( "Structural_mechanics", "sme"),
      StructuralTransientBehavior("Structural_transient_behavior"),
      /**
       * SymmetrySolid and SymmetryThermalSolid register both the same description and the same
       * short name sym. Only the enum constant distinguishes them.
       */
      SymmetrySolid(		"Symmetry", "sym"),
      SymmetryThermalSolid(	"Symmetry", "sym"),
      System(				"Local_System"),
      TensileMeridianFlowRule(
          "Drucker_Prager_matched_at_tensile_meridian"),
      ThermalBending(		"Thermal_bending", "tb"),
      ThermalEffects (	"Thermal_effects", "tef"),
      ThermalExpansion (      "Thermal_expansion", "te"),
      ThermalExpansionHyper (      "Thermal_expansion", "teh"),
      ThermalLinearElastic (     	"Thermal_linear_elastic", "tle"),
      ThermalHyperelastic (      	"Thermal_hyperelastic", "th"),
      ThermalViscoelastic (		"Thermal_viscoelastic", "tv"),
      ThinElasticLayer(   "Thin_elastic_layer", "tel"),
      TotalForce(     	"Total_force"),
      /**
       * The constant name starts with a letter even though the description starts with a digit.
       * Java identifiers cannot start with a digit, while the string literal can.
       */
      Type2D(             "2D_approximation"),
      UserDefinedPotential(
          "User_defined"),
      UserDefinedStandard(
          "User_defined_material_displacement_formulation"),
      UserDefinedMixed(   "User_defined_material_mixed_formulation"),
      UserDefinedMatched (
          "User_defined_smooth_Mohr_Coulomb_criteria"),
      UseCompressiveMeridian(
          "Use_compressive_meridian"),
      UseTensileMeridian ("Use_tensile_meridian"),
      /**
       * vector_beam also appears in Var with a different description. As with point_beam, the two
       * are separate constants of separate enums.
       */
      vector_beam("Orientation_vector"),
      Velocity(			"Prescribed_velocity", "vel"),
      AngularVelocity(	"Prescribed_angular_velocity",  "avel"),
      ViscoelasticModel ( "Viscoelastic_material_model", "vmm"),
      ViscoelasticStrainTensorComp(
          "Viscoelastic_strain_tensor_x"),
      ViscousDamping(		"Viscous_damping"),
      ViscousType(		"Damping_type"),
      WillamWarnke(		"Willam_Warnke_criterion"),
      WLFshift(		"WLF_shift_function"),
      /**
       * UseTangentData and UseHardeningFunctionData are two-string entries placed after the
       * alphabetical run. They are still registered in declaration order.
       */
      UseTangentData( "Use_tangent_data", "utd"),
      UseHardeningFunctionData("Use_hardening_function_data", "usehd"),
      YieldCriterion(     "Yield_criterion"),
      YieldFunction(        "Yield_function_x"),
      YieldSurface(		"Yield_surface"),
      YieldStressParameters("Yield_stress_parameters"),
    
    // Group names:
      AccAndVelGroup(		"Acceleration_and_velocity"),
      /**
       * Group entries sit after the Group names comment. Some descriptions carry a bracketed
       * suffix, as in Displacement[Variable_group], and others do not. The suffix is part of the
       * registered string, so any comparison with descr() output must include it.
       */
      ContactGroup(		"Contact"),
      DisplacementGroup(	"Displacement[Variable_group]"),
      EnergyGroup(		"Energy[Variable_group]"),
      GeometryGroup(		"Geometry[Variable_group]"),
      /**
       * HeatGroup uses a different bracketed suffix from the other group entries. The text is
       * registered verbatim, like the rest.
       */
      HeatGroup(			"Heat[EMVariableGroup]"),
      LoadGroup(			"Load"),
      MaterialProperties(	"Material_properties"),
      PhysicalPropertiesGroup("Physical_properties"),
      ReactionGroup(		"Reactions[Variable_group]"),
      RigidConnectorGroup("Rigid_connectors"),
      SectionForceGroup (	"Section_forces"),
      StrainGroup(     	"Strain[Variable_group]"),
      StressGroup(		"Stress[Variable_group]"),
      TemperatureGroup(   "Temperature"),
      /**
       * The semicolon ends the constant list, which Java requires before constructors and methods.
       * Constants are constructed in textual order during class initialization, so add receives
       * Acceleration first and ViscoelasticStrainGroup last.
       */
      ViscoelasticStrainGroup("Viscoelastic_strain");
    // register each constant in the database
    private Res(String descr) {
      // Runs once per constant while Res is being initialized. getDataBase is given the constant
      // under construction. The description is wrapped in a one-element array so that both
      // constructors pass add the same parameter shape. If getDataBase or add throws here, Res
      // fails to initialize: the JVM reports ExceptionInInitializerError on first use and
      // NoClassDefFoundError on later uses.
      SolidDB.getDataBase(this).add(this, new Object[] { descr });
    }
    private Res(String descr, String shortName) {
      // Same registration with a two-element array, description first and short name second. Both
      // are Strings, so only their position in the array distinguishes them.
      SolidDB.getDataBase(this).add(this, new Object[] { descr, shortName });
    }
    /**
     * Stores no text in the constant. Each call passes this constant to SolidDB.getDescr, so the
     * answer comes from the database populated by the constructors, for example the entry
     * registered as Added_mass for AddedMass.
     */
    public String descr() {
      return SolidDB.getDescr(this);
    }
    /**
     * Also pure delegation, to SolidDB.getShortName. Constants built through the one-argument
     * constructor registered no short name. Several short names are shared, such as iss and sym,
     * so this value cannot be turned back into a single constant.
     */
    public String shortName() {
      return SolidDB.getShortName(this);
    }
  }
  /** Variable definitions */
  public enum Var implements VariableDataBase {
    /**
     * The most common argument pattern is description, symbol, size, physical quantity. For a,
     * that is Acceleration, a, VECTOR and ACCELERATION.
     */
    a			("Acceleration", "a", VariableSize.VECTOR, PhysicalQuantityID.ACCELERATION),
    /**
     * a_ana registers the same symbol a as constant a. Symbols are display text and repeat freely
     * in this table; E, k and \lambda each occur several times.
     */
    a_ana   	("Hardening_sensitivity", "a", VariableSize.SCALAR, PhysicalQuantityID.DIMENSIONLESS),
    /**
     * In Java source, each doubled backslash is one character, so the stored symbol is \alpha with
     * a single backslash. alpha registers MATRIX size, while alphaIso below reuses the same
     * description and symbol with SCALAR size.
     */
    alpha			("Coefficient_of_thermal_expansion", "\\alpha", VariableSize.MATRIX, PhysicalQuantityID.THERMALEXPANSIONCOEFFICIENT),
    /**
     * Where no PhysicalQuantityID is used, the last argument is built by BaseDimensions.fromUnits
     * from unit strings, here a single inverse-second term. The call runs during Var class
     * initialization, so an exception from it would abort initialization of the whole enum.
     */
    alpha_dM  ("Mass_damping_parameter", "\\alpha_{\\textrm{d}M}", VariableSize.SCALAR, BaseDimensions.fromUnits(new String[]{"s^-1"})),
    alphaIso    ("Coefficient_of_thermal_expansion", "\\alpha", VariableSize.SCALAR, PhysicalQuantityID.THERMALEXPANSIONCOEFFICIENT),
    /**
     * A three-argument form with no size: description, symbol and physical quantity. The
     * constructor forwards only what is written, so any default size would come from the database.
     */
    alphaDrucker("Drucker_Prager_alpha_coefficient", "\\alpha", PhysicalQuantityID.DIMENSIONLESS),
    aOttosen		("Ottosen_a_parameter", "a", PhysicalQuantityID.DIMENSIONLESS),
    alphap 		("Alpha_parameter", "\\alpha_{\\textrm{p}}", PhysicalQuantityID.DIMENSIONLESS),
    area			("Area", "A", VariableSize.SCALAR, PhysicalQuantityID.AREA),
    Ath			("Angular_acceleration", "\\theta", VariableSize.VECTOR, PhysicalQuantityID.ANGULARACCELERATION),
    A 			("Creep_rate_coefficient", "A", VariableSize.SCALAR, BaseDimensions.fromUnits(new String[]{"s^-1"})),
    A_dpl1		("Creep_rate_coefficient,_first_coefficient", "A_{1}", VariableSize.SCALAR, BaseDimensions.fromUnits(new String[]{"s^-1"})),
    A_dpl2		("Creep_rate_coefficient,_second_coefficient", "A_{2}", VariableSize.SCALAR, BaseDimensions.fromUnits(new String[]{"s^-1"})),		
    b 			("Burger_parameter", "b", VariableSize.SCALAR, PhysicalQuantityID.LENGTH),
    beta_dK   ("Stiffness_damping_parameter", "\\beta_{\\textrm{d}K}", VariableSize.SCALAR, PhysicalQuantityID.TIME),
    bOttosen 	("Ottosen_b_parameter", "b", PhysicalQuantityID.DIMENSIONLESS),
    /**
     * This entry skips the symbol, so its array has three elements against four for a. The same
     * index holds different kinds of value from one entry to the next.
     */
    C     		("Cauchy-Green_tensor", VariableSize.MATRIX, PhysicalQuantityID.DIMENSIONLESS),
    Cl    		("Cauchy-Green_tensor_local_system", VariableSize.MATRIX, PhysicalQuantityID.DIMENSIONLESS),
    Cel   		("Elastic_part_of_Cauchy-Green_tensor", VariableSize.MATRIX, PhysicalQuantityID.DIMENSIONLESS),
    /**
     * A description-only entry. The array for CI has length one and carries no symbol, size or
     * quantity.
     */
    CI			("Distortional_elastic_part_of_the_Cauchy-Green_tensor"),
    /**
     * C01, C10, C11, C02 and C20 all register the description Model_parameters. They differ only
     * in constant and symbol.
     */
    C01   		("Model_parameters", "C_{01}", PhysicalQuantityID.YOUNGSMODULUS),
    C10   		("Model_parameters", "C_{10}", PhysicalQuantityID.YOUNGSMODULUS),
    C11   		("Model_parameters", "C_{11}", PhysicalQuantityID.YOUNGSMODULUS),
    C02   		("Model_parameters", "C_{02}", PhysicalQuantityID.YOUNGSMODULUS),
    C20   		("Model_parameters", "C_{20}", PhysicalQuantityID.YOUNGSMODULUS),
    C1wlf   	("WLF_constant_x#1", "C_{1\\textrm{WLF}}", PhysicalQuantityID.DIMENSIONLESS),
    C2wlf   	("WLF_constant_x#2", "C_{2\\textrm{WLF}}", PhysicalQuantityID.TEMPERATURE),
    cohesion	("Cohesion", "c", PhysicalQuantityID.YOUNGSMODULUS),
    cp			("Pressure_wave_speed", "c_{\\textrm{p}}", VariableSize.SCALAR, PhysicalQuantityID.SOUNDSPEED),
    cs			("Shear_wave_speed", "c_{\\textrm{s}}", VariableSize.SCALAR, PhysicalQuantityID.SOUNDSPEED),
    ct_ana		("Anand_creep_term", VariableSize.SCALAR, PhysicalQuantityID.DIMENSIONLESS),
    ct_arr		("Arrhenius_creep_term", VariableSize.SCALAR, PhysicalQuantityID.DIMENSIONLESS),
    /**
     * The creep-term entries from here mix PhysicalQuantityID.DIMENSIONLESS with fromUnits
     * inverse-second dimensions. Each choice is fixed per constant at registration.
     */
    ct_cob		("Coble_creep_term", VariableSize.SCALAR, BaseDimensions.fromUnits(new String[]{"s^-1"})),
    ct_dpl1		("Double_power_law_first_creep_term", VariableSize.SCALAR, BaseDimensions.fromUnits(new String[]{"s^-1"})),
    ct_dpl2		("Double_power_law_second_creep_term", VariableSize.SCALAR, BaseDimensions.fromUnits(new String[]{"s^-1"})),
    ct_gar		("Garofalo_creep_term", VariableSize.SCALAR, BaseDimensions.fromUnits(new String[]{"s^-1"})),
    ct_nav		("Navarro_creep_term", VariableSize.SCALAR, BaseDimensions.fromUnits(new String[]{"s^-1"})),
    ct_nor		("Norton_creep_term", VariableSize.SCALAR, BaseDimensions.fromUnits(new String[]{"s^-1"})),
    ct_pwl		("Power_law_creep_term", VariableSize.SCALAR, PhysicalQuantityID.DIMENSIONLESS),
    ct_sdev		("Normalized_deviatoric_stress_tensor", VariableSize.MATRIX, PhysicalQuantityID.STRESS),
    ct_wee		("Weertman_creep_term", VariableSize.SCALAR, BaseDimensions.fromUnits(new String[]{"s^-1"})),
    curlU 		("Curl_of_displacement", VariableSize.VECTOR, PhysicalQuantityID.DIMENSIONLESS),
    d			("Thickness", "d", PhysicalQuantityID.LENGTH),
    DampPerArea (	"Viscous_force_per_unit_area", "\\mathbf{d}_{\\textrm{A}}", VariableSize.VECTOR, PhysicalQuantityID.DAMPINGCONSTANTPERAREA),
    DampPerLine(	"Viscous_force_per_unit_length", "\\mathbf{d}_{\\textrm{L}}", VariableSize.VECTOR, PhysicalQuantityID.DAMPINGCONSTANTPERLENGTH),
    DampPerVolume ("Viscous_force_per_unit_volume", "\\mathbf{d}_{\\textrm{V}}", VariableSize.VECTOR, PhysicalQuantityID.DAMPINGCONSTANTPERVOLUME),
    DampTot(			"Total_viscous_force", "\\mathbf{d}_{\\textrm{tot}}", VariableSize.VECTOR, PhysicalQuantityID.DAMPINGCONSTANT),
    /**
     * A two-argument form: description and physical quantity, with neither symbol nor size.
     */
    disp			("Total_displacement", PhysicalQuantityID.LENGTH),
    disp_rms		("Displacement_RMS", PhysicalQuantityID.LENGTH),
    dg_nav		("Grain_diameter", "d", VariableSize.SCALAR, PhysicalQuantityID.LENGTH),
    dg_cob		("Grain_diameter", "d", VariableSize.SCALAR, PhysicalQuantityID.LENGTH),
    /**
     * The size can also be a literal int array instead of a VariableSize value. Here it is {6,6},
     * and DVo, eta_D, eta_DVo and Phasor_D use the same shape.
     */
    D     		("Elasticity_matrix", "\\mathbf{D}", new int[]{6,6}, PhysicalQuantityID.YOUNGSMODULUS),
    /**
     * A handful of entries give the unit as a bracketed String instead of a PhysicalQuantityID or
     * a BaseDimensions result. For D0_wee it is m^2/s in brackets, passed as a plain string.
     */
    D0_wee		("Diffusivity_constant", "D_{0}", VariableSize.SCALAR, "[m^2/s]"),
    Dc_wee		("Diffusivity", "D", VariableSize.SCALAR, PhysicalQuantityID.DIFFUSION),
    Dfactor     ("Disturbance_factor", "D", PhysicalQuantityID.DIMENSIONLESS),
    D_cob			("Ionic_diffusion_along_grain_boundaries", "D_{gb}", VariableSize.SCALAR, PhysicalQuantityID.DIFFUSION),
    D_nav			("Volume_diffusivity", "D_{v}", VariableSize.SCALAR, PhysicalQuantityID.DIFFUSION),
    DVo     	("Elasticity_matrix_Voigt_notation", "\\mathbf{D}", new int[]{6,6}, PhysicalQuantityID.YOUNGSMODULUS),
    e     			("Strain_tensor", "\\epsilon", VariableSize.MATRIX, PhysicalQuantityID.DIMENSIONLESS),
    ec			("Creep_strain_tensor,_local_coordinate_system", "\\epsilon_{\\textrm{c}}", VariableSize.MATRIX, PhysicalQuantityID.DIMENSIONLESS),
    ect			("Creep_strain_rate_tensor,_local_coordinate_system", VariableSize.MATRIX, BaseDimensions.fromUnits(new String[]{"s^-1"})),
    ecvol 		("Volumetric_creep_strain", "\\epsilon_{\\textrm{cvol}}", VariableSize.SCALAR, PhysicalQuantityID.DIMENSIONLESS),
    evoid			("Void_ratio", "e", PhysicalQuantityID.DIMENSIONLESS),
    evoid0		("Initial_void_ratio", "e_0", PhysicalQuantityID.DIMENSIONLESS),
    ed			("Deviatoric_strain_tensor", "\\epsilon_{\\textrm{d}}", VariableSize.MATRIX, PhysicalQuantityID.DIMENSIONLESS),
    el			("Strain_matrix_local_coordinate_system", VariableSize.MATRIX, PhysicalQuantityID.DIMENSIONLESS),
    eel			("Elastic_strain_matrix_local_coordinate_system", "\\epsilon_{\\textrm{e}}", VariableSize.MATRIX, PhysicalQuantityID.DIMENSIONLESS),
    eelvol		("Volumetric_elastic_strain", VariableSize.SCALAR, PhysicalQuantityID.DIMENSIONLESS),
    een			("Elastic_axial_strain", "\\epsilon_n", VariableSize.SCALAR, PhysicalQuantityID.DIMENSIONLESS),
    eiel			("Inelastic_strain_matrix_local_coordinate_system", "\\epsilon_{\\textrm{inel}}", VariableSize.MATRIX, PhysicalQuantityID.DIMENSIONLESS),
    en			("Axial_strain_at_center_line", "\\epsilon_n", VariableSize.SCALAR, PhysicalQuantityID.DIMENSIONLESS),
    eni			("Initial_axial_strain", "\\epsilon_{\\textrm{ni}}", VariableSize.SCALAR, PhysicalQuantityID.DIMENSIONLESS),
    eth			("Thermal_strain_matrix_local_coordinate_system", "\\epsilon_{\\textrm{th}}", VariableSize.MATRIX, PhysicalQuantityID.DIMENSIONLESS),
    /**
     * This ep belongs to Var and is unrelated as a Java value to Res.ep. It registers a MATRIX
     * size and a dimensionless quantity.
     */
    ep			("Plastic_strain_tensor_x", "\\epsilon_{\\textrm{p}}", VariableSize.MATRIX, PhysicalQuantityID.DIMENSIONLESS),
    epGp			("Plastic_strain_tensor_Gauss_point_evaluation_x", "\\epsilon_{\\textrm{pGp}}", VariableSize.MATRIX, PhysicalQuantityID.DIMENSIONLESS),
    /**
     * The principal-strain entries here are description-only. epVal and epValx repeat that
     * one-element form.
     */
    ep1			("First_principal_strain"),
    ep2			("Second_principal_strain"),
    ep3			("Third_principal_strain"),
    epVal			("Principal_strains"),
    epValx		("Principal_strains_x"),
    epVec1		("Principal_strain_direction_1"),
    epVec2		("Principal_strain_direction_2"),
    epVec3		("Principal_strain_direction_3"),
    epvol 		("Volumetric_plastic_strain", VariableSize.SCALAR, PhysicalQuantityID.DIMENSIONLESS),
    eil			("Initial_strain_material_local_coordinate_system", "\\epsilon_{0}", VariableSize.MATRIX, PhysicalQuantityID.DIMENSIONLESS),
    e1			("In-plane_strain_vector", VariableSize.VECTOR),
    e3			("Out-of-plane_strain_vector", VariableSize.VECTOR),
    epe			("Effective_plastic_strain", "\\epsilon_{\\textrm{pe}}"),
    epeGp			("Effective_plastic_strain_Gauss_point_evaluation", "\\epsilon_{\\textrm{peGp}}"),
    eta_cr		("Rate_multiplier", "\\eta", VariableSize.SCALAR, BaseDimensions.fromUnits(new String[]{"s^-1"})),
    eta_s			("Isotropic_structural_loss_factor", "\\eta_{\\textrm{s}}", VariableSize.SCALAR, PhysicalQuantityID.LOSSFACTOR),
    eta_Evector	("Loss_factor_for_orthotropic_Young's_modulus", "\\eta_{\\textrm{E}}", VariableSize.VECTOR, PhysicalQuantityID.LOSSFACTOR),
    eta_Gvector	("Loss_factor_for_orthotropic_shear_modulus", "\\eta_{\\textrm{G}}", VariableSize.VECTOR, PhysicalQuantityID.LOSSFACTOR),
    eta_GvectorVo	("Loss_factor_for_orthotropic_shear_modulus_Voigt_notation", "\\eta_{\\textrm{GVo}}", VariableSize.VECTOR, PhysicalQuantityID.LOSSFACTOR),
    eta_D			("Loss_factor_for_elasticity_matrix_D", "\\eta_{\\textrm{D}}", new int[]{6,6}, PhysicalQuantityID.LOSSFACTOR),
    eta_DVo		("Loss_factor_for_elasticity_matrix_D_Voigt_notation", "\\eta_{\\textrm{DVo}}", new int[]{6,6}, PhysicalQuantityID.LOSSFACTOR),
    eta_k			("Loss_factor_for_spring", "\\eta_{\\textrm{k}}", VariableSize.VECTOR, PhysicalQuantityID.LOSSFACTOR),
    /**
     * Young's modulus registers no size argument. Evector a few entries below registers the same
     * description with VECTOR size and is one of the four constants spec() treats specially.
     */
    E    			("Young's_modulus", "E", PhysicalQuantityID.YOUNGSMODULUS),
    Eequ	    	("Equivalent_Young's_modulus", "Eequ", PhysicalQuantityID.YOUNGSMODULUS),
    Ek				("Kinematic_tangent_modulus", "E_{\\textrm{Tkin}}", PhysicalQuantityID.YOUNGSMODULUS),
    Et				("Isotropic_tangent_modulus",  "E_{\\textrm{Tiso}}", PhysicalQuantityID.YOUNGSMODULUS),
    Evector		("Young's_modulus", "\\mathbf{E}", VariableSize.VECTOR, PhysicalQuantityID.YOUNGSMODULUS),
    evol 			("Volumetric_strain", PhysicalQuantityID.DIMENSIONLESS),
    ematrix		("Strain_matrix", VariableSize.MATRIX),
    ey			("Distance_to_shear_center_in_local_y-direction", "e_y", VariableSize.SCALAR, PhysicalQuantityID.LENGTH),
    ez		    	("Distance_to_shear_center_in_local_z-direction", "e_z", VariableSize.SCALAR, PhysicalQuantityID.LENGTH),
    /**
     * F passes a description, symbol and size but no physical quantity. It is one of several
     * entries whose array ends at the size.
     */
    F		    	("Force_load", "\\mathbf{F}", VariableSize.VECTOR),
    FbperVol		("Body_load", "\\mathbf{F}_{\\textrm{V}}", VariableSize.VECTOR, PhysicalQuantityID.FORCEDENSITY),
    FbperArea		("Load", "\\mathbf{F}", VariableSize.VECTOR, PhysicalQuantityID.FACELOAD),
    /**
     * Fcr passes a BaseDimensions value directly after the symbol with no size, another argument
     * layout that the database receives unchanged.
     */
    Fcr			("Creep_rate", "F_{\\textrm{cr}}", BaseDimensions.fromUnits(new String[]{"s^-1"})),
    FcrP			("Primary_creep_function", "f_{\\textrm{pc}}(t)", VariableSize.SCALAR),
    FcrTensor		("Creep_rate_tensor", "F_{\\textrm{cr}}", VariableSize.MATRIX, BaseDimensions.fromUnits(new String[]{"s^-1"})),
    Fii			("Inelastic_deformation_gradient_inverse", VariableSize.MATRIX, PhysicalQuantityID.DIMENSIONLESS),
    Ff		    	("Face_load", "\\mathbf{F}_{\\textrm{A}}", VariableSize.VECTOR, PhysicalQuantityID.FACELOAD),
    FDef 			("Force_as_function_of_extension", "\\mathbf{F}_{\\textrm{P}}", VariableSize.VECTOR, PhysicalQuantityID.FORCE),
    FDefPerArea	("Force_per_area_as_function_of_extension", "\\mathbf{F}_{\\textrm{A}}", VariableSize.VECTOR, PhysicalQuantityID.FACELOAD),
    FDefPerLine 	("Force_per_length_as_function_of_extension", "\\mathbf{F}_{\\textrm{L}}", VariableSize.VECTOR, PhysicalQuantityID.EDGELOAD),
    FDefPerVolume ("Force_per_volume_as_function_of_extension", "\\mathbf{F}_{\\textrm{V}}", VariableSize.VECTOR, PhysicalQuantityID.FORCEDENSITY),
    FDefTot		("Total_force_as_function_of_extension", "\\mathbf{F}_{\\textrm{tot}}", VariableSize.VECTOR, PhysicalQuantityID.FORCE),
    FeperLength	("Edge_load", "\\mathbf{F}_{\\textrm{L}}", VariableSize.VECTOR, PhysicalQuantityID.EDGELOAD),
    FeperArea 	("Edge_load", "\\mathbf{F}_{\\textrm{A}}", VariableSize.VECTOR, PhysicalQuantityID.FACELOAD),
    FeperVol    	("Edge_load", "\\mathbf{F}", VariableSize.VECTOR, PhysicalQuantityID.FORCEDENSITY),
    FperLength	("Load", "\\mathbf{F}_{\\textrm{L}}", VariableSize.VECTOR, PhysicalQuantityID.EDGELOAD),
    FperArea 		("Load", "\\mathbf{F}_{\\textrm{A}}", VariableSize.VECTOR, PhysicalQuantityID.FACELOAD),
    FperVol    	("Body_load", "\\mathbf{F}_{\\textrm{V}}", VariableSize.VECTOR, PhysicalQuantityID.FORCEDENSITY),
    /**
     * The constant name and its argument list span two source lines but form one declaration. Res
     * also declares a FollowerPressure; the two are separate constants registering separate data.
     */
    FollowerPressure	
    ("Pressure", "p", VariableSize.SCALAR, PhysicalQuantityID.PRESSURE),
    Fp			("Point_load", "\\mathbf{F}_{\\textrm{p}}", VariableSize.VECTOR, PhysicalQuantityID.FORCE),
    /**
     * FPh and FPhScalar share description and symbol and differ only in size, VECTOR versus
     * SCALAR.
     */
    FPh			("Load_phase", "\\phi", VariableSize.VECTOR, PhysicalQuantityID.PLANEANGLE),
    FPhScalar	("Load_phase", "\\phi", VariableSize.SCALAR, PhysicalQuantityID.PLANEANGLE),
    Ft			("Applied_force", "\\mathbf{F}", VariableSize.VECTOR, PhysicalQuantityID.FORCE),
    Ftot			("Total_force", "\\mathbf{F}_{\\textrm{tot}}", VariableSize.VECTOR, PhysicalQuantityID.FORCE),
    Fyield		("Yield_function", "F_{yield}", VariableSize.SCALAR),
    G  			("Shear_modulus", PhysicalQuantityID.PRESSURE),
    Gv  			("Long-term_shear_modulus", "G", PhysicalQuantityID.PRESSURE),
    G0 			("Instantaneous_shear_modulus", "G_{0}", PhysicalQuantityID.PRESSURE),
    Gi 			("Shear_modulus", "G", PhysicalQuantityID.PRESSURE),
    Gloss 		("Dynamic_loss_modulus", PhysicalQuantityID.PRESSURE),
    GSI			("Geological_strength_index", "GSI", PhysicalQuantityID.DIMENSIONLESS),
    Gstor 		("Dynamic_storage_modulus", PhysicalQuantityID.PRESSURE),
    Gvector		("Shear_modulus", "\\mathbf{G}", VariableSize.VECTOR, PhysicalQuantityID.PRESSURE),
    GvectorVo		("Shear_modulus_Voigt_notation", "\\mathbf{G}", VariableSize.VECTOR, PhysicalQuantityID.PRESSURE),
    H		   	("H_matrix", "\\boldsymbol{H}", VariableSize.MATRIX),
    h0_ana 		("Hardening_constant", "h_{\\textrm{0}}", VariableSize.SCALAR, PhysicalQuantityID.DIMENSIONLESS),
    hy			("Section_height_in_local_y-direction", "h_y", VariableSize.SCALAR, PhysicalQuantityID.LENGTH),
    hz			("Section_height_in_local_z-direction", "h_z", VariableSize.SCALAR, PhysicalQuantityID.LENGTH),
    I				("Mechanical_energy_flux", PhysicalQuantityID.POWERDENSITY),
    Icomplex		("Complex_mechanical_energy_flux", PhysicalQuantityID.POWERDENSITY),
    I1			("First_principal_invariant", "I_1"),
    I2			("Second_principal_invariant"),
    I3			("Third_principal_invariant"),
    I1e			("First_principal_invariant_of_strain", "I_1^\\epsilon"),
    I2e			("Second_principal_invariant_of_strain", "I_2^\\epsilon"),
    I3e			("Third_principal_invariant_of_strain", "I_3^\\epsilon"),
    I1Cel			("First_invariant_of_elastic_right_Cauchy-Green_tensor", "I_1"),
    I2Cel			("Second_invariant_of_elastic_right_Cauchy-Green_tensor"),
    I3Cel			("Third_invariant_of_Elastic_Right_Cauchy-Green_tensor"),
    I1eel			("First_invariant_of_elastic_Green-Lagrange_strain_tensor", "I_1^\\epsilon"),
    I2eel			("Second_invariant_of_elastic_Green-Lagrange_strain_tensor", "I_2^\\epsilon"),
    I3eel			("Third_invariant_of_elastic_Green-Lagrange_strain_tensor", "I_3^\\epsilon"),
    I1s			("First_principal_invariant_of_stress"),
    I2s			("Second_principal_invariant_of_stress"),
    I3s			("Third_principal_invariant_of_stress"),
    I1sEff		("First_principal_invariant_of_effective_stress"),
    I2sEff		("Second_principal_invariant_of_effective_stress"),
    I3sEff		("Third_principal_invariant_of_effective_stress"),
    II1			("First_modified_invariant", "\\overline{I}_1"),
    II2			("Second_modified_invariant", "\\overline{I}_2"),
    II1e			("First_modified_invariant_of_strain"),
    II2e			("Second_modified_invariant_of_strain"),
    II3e			("Third_modified_invariant_of_strain"),
    I1CIel			("First_invariant_of_isochoric_elastic_right_Cauchy-Green_tensor", "\\overline{I}_1"),
    I2CIel			("Second_invariant_of_isochoric_elastic_right_Cauchy-Green_tensor", "\\overline{I}_2"),
    I1eIel			("First_invariant_of_isochoric_elastic_Green-Lagrange_strain_tensor"),
    I2eIel			("Second_invariant_of_isochoric_elastic_Green-Lagrange_strain_tensor"),
    I3eIel			("Third_invariant_of_isochoric_elastic_Green-Lagrange_strain_tensor"),
    II2s			("Second_invariant_of_stress_deviator"),
    II3s			("Third_invariant_of_stress_deviator"),
    II2sEff		("Second_invariant_of_effective_stress_deviator"),
    II3sEff		("Third_invariant_of_effective_stress_deviator"),
    /**
     * fromUnits here gets a single m^4 string. Iz two entries down passes two strings, kg and m^2,
     * in one array.
     */
    Iyy			("Moment_of_inertia_about_local_y-axis", "I_{yy}", VariableSize.SCALAR, BaseDimensions.fromUnits(new String[]{"m^4"})),
    Izz			("Moment_of_inertia_about_local_z-axis", "I_{zz}", VariableSize.SCALAR, BaseDimensions.fromUnits(new String[]{"m^4"})),
    Iz  			("Moment_of_inertia", "I_{z}", VariableSize.SCALAR, BaseDimensions.fromUnits(new String[]{"kg", "m^2"})),
    internalphi	("Angle_of_internal_friction", "\\phi", PhysicalQuantityID.PLANEANGLE),
    J_beam		("Torsional_constant", "J", VariableSize.SCALAR, BaseDimensions.fromUnits(new String[]{"m^4"})),
    Jel			("Elastic_volume_ratio", "J_{\\textrm{el}}"),
    Ji			("Inelastic_volume_ratio"),
    k1Ottosen 	("Size_factor", "k_{1}", PhysicalQuantityID.DIMENSIONLESS),
    k2Ottosen 	("Shape_factor", "k_{2}", PhysicalQuantityID.DIMENSIONLESS),
    K	  			("Bulk_modulus", PhysicalQuantityID.PRESSURE),
    kappa  		("Initial_bulk_modulus", "\\kappa", PhysicalQuantityID.PRESSURE),
    kappaSwelling ("Swelling_index", "\\kappa", PhysicalQuantityID.DIMENSIONLESS),
    Kcs_wee		("Crystalline_structure_parameter", "K_{cs}", VariableSize.SCALAR),
    kPML			("Wave_number_matched_by_the_PML", VariableSize.SCALAR, PhysicalQuantityID.WAVENUMBER),
    kLade        ("Lade_Duncan_k_coefficient", "k", PhysicalQuantityID.DIMENSIONLESS),
    kDrucker     ("Drucker_prager_k_coefficient", "k", PhysicalQuantityID.YOUNGSMODULUS),
    kPerArea		("Spring_constant_per_unit_area", "\\mathbf{k}_{\\textrm{A}}", VariableSize.VECTOR, PhysicalQuantityID.SPRINGCONSTANTPERAREA),
    kPerLine		("Spring_constant_per_unit_length", "\\mathbf{k}_{\\textrm{L}}", VariableSize.VECTOR, PhysicalQuantityID.SPRINGCONSTANTPERLENGTH),
    kPerVolume 	("Spring_constant_per_unit_volume", "\\mathbf{k}_{\\textrm{V}}", VariableSize.VECTOR, PhysicalQuantityID.SPRINGCONSTANTPERVOLUME),
    kSpring   	("Spring_constant", "\\mathbf{k}_{\\textrm{P}}", VariableSize.VECTOR, PhysicalQuantityID.SPRINGCONSTANT),
    kTot   		("Total_spring_constant", "\\mathbf{k}_{\\textrm{tot}}", VariableSize.VECTOR, PhysicalQuantityID.SPRINGCONSTANT),
    /**
     * l, m and n all register the same description with PRESSURE as quantity. These are
     * single-letter constants distinguished only by name.
     */
    l    			("Murnaghan_third-order_elastic_moduli", PhysicalQuantityID.PRESSURE),
    lambda 		("Lame_constant_lambda", "\\lambda", PhysicalQuantityID.PRESSURE),
    lambdaPML		("Wave_length_matched_by_the_PML", "{\\lambda}_{\\textrm{PML}}", PhysicalQuantityID.LENGTH),
    lambdaSVK 	("Lame_constant_lambda", "\\lambda", PhysicalQuantityID.PRESSURE),
    lambLame		("Lame_constant_lambda", "\\lambda", PhysicalQuantityID.PRESSURE),
    lambdaComp ("Compression_index", "\\lambda", PhysicalQuantityID.DIMENSIONLESS),
    m    			("Murnaghan_third-order_elastic_moduli", PhysicalQuantityID.PRESSURE),
    m_ana			("Stress_sensitivity", "m", VariableSize.SCALAR, PhysicalQuantityID.DIMENSIONLESS),
    m_pwl			("Power_law_exponent", "m", VariableSize.SCALAR, PhysicalQuantityID.DIMENSIONLESS),
    M				("CamClay_M_parameter", VariableSize.SCALAR, PhysicalQuantityID.DIMENSIONLESS),
    mt				("Mass", "m", PhysicalQuantityID.MASS),
    Ml			("Moment_load", VariableSize.VECTOR),
    MbperVol		("Moment_body_load", "\\mathbf{M}_{\\textrm{V}}", VariableSize.VECTOR, PhysicalQuantityID.TORQUEPERVOL),
    MeperArea		("Moment_edge_load", "\\mathbf{M}_{\\textrm{A}}", VariableSize.VECTOR, PhysicalQuantityID.TORQUEPERAREA),
    MeperLength	("Moment_edge_load", "\\mathbf{M}_{\\textrm{L}}", VariableSize.VECTOR, PhysicalQuantityID.TORQUEPERLENGTH),
    MeperLengthB	("Moment_edge_load", "M_{\\textrm{l}z}", VariableSize.SCALAR, PhysicalQuantityID.TORQUEPERLENGTH),
    Mf			("Moment_face_load", "\\mathbf{M}_{\\textrm{A}}", VariableSize.VECTOR, PhysicalQuantityID.TORQUEPERAREA),
    mHB			("Hoek_Brown_m_parameter", "m", PhysicalQuantityID.DIMENSIONLESS),
    mi			("Moment_of_inertia", "I", VariableSize.MATRIX, BaseDimensions.fromUnits(new String[]{"kg", "m^2"})),
    miHB			("Intact_rock_parameter", "m_{\\textrm{i}}", PhysicalQuantityID.DIMENSIONLESS),
    mises			("von_Mises_stress", "\\sigma_{\\textrm{mises}}", VariableSize.SCALAR, PhysicalQuantityID.STRESS),
    misesGp		("von_Mises_stress_Gauss_point_evaluation", "\\sigma_{\\textrm{misesGp}}", VariableSize.SCALAR, PhysicalQuantityID.STRESS),
    /**
     * misesSq and misesSqKin are description-only, though their descriptions end in a power.
     */
    misesSq		("von_Mises_stress^2"),
    misesSqKin	("Kinematic_von_Mises_stress^2"),
    mmi2D 		("Mass_moment_of_inertia", "J", VariableSize.SCALAR, BaseDimensions.fromUnits(new String[]{"kg", "m^2"})),
    mmi3D			("Mass_moment_of_inertia", "J", VariableSize.VECTOR, BaseDimensions.fromUnits(new String[]{"kg", "m^2"})),
    mu   			("Lame_constant_mu", "\\mu", PhysicalQuantityID.PRESSURE),
    muSVK 		("Lame_constant_mu", "\\mu", PhysicalQuantityID.PRESSURE),
    mu0	    	("Macroscopic_shear_modulus", "\\mu_{0}", VariableSize.SCALAR, PhysicalQuantityID.PRESSURE),
    muLame		("Lame_constant_mu", "\\mu", PhysicalQuantityID.PRESSURE),
    muMatsuoka 	("Matsuoka_Nakai_mu_parameter", "\\mu", PhysicalQuantityID.DIMENSIONLESS),
    mup 			("Shear_modulus", "\\mu_{\\textrm{p}}", PhysicalQuantityID.YOUNGSMODULUS),
    Mp			("Point_load", "\\mathbf{M}_{\\textrm{p}}", VariableSize.VECTOR, PhysicalQuantityID.TORQUE),
    mPerArea		("Mass_per_unit_area", "\\rho_{\\textrm{A}}", VariableSize.VECTOR, PhysicalQuantityID.MASSPERAREA),
    mPerLine		("Mass_per_unit_length", "\\rho_{\\textrm{L}}", VariableSize.VECTOR, PhysicalQuantityID.MASSPERLENGTH),
    mPerVolume 	("Mass_per_unit_volume", "\\rho_{\\textrm{V}}", VariableSize.VECTOR, PhysicalQuantityID.DENSITY),
    mTot   		("Total_mass", "\\mathbf{m}", VariableSize.VECTOR, PhysicalQuantityID.MASS),
    MPh			("Moment_load_phase", "M_{\\textrm{Ph}}", VariableSize.VECTOR, PhysicalQuantityID.PLANEANGLE),
    MpB			("Point_load", "M_{\\textrm{l}z}", VariableSize.SCALAR, PhysicalQuantityID.TORQUE),
    Mt			("Applied_moment", "\\mathbf{M}", VariableSize.VECTOR, PhysicalQuantityID.TORQUE),
    Mtz			("Applied_moment", "M_z", VariableSize.SCALAR, PhysicalQuantityID.TORQUE),
    Mxi 		("Initial_torsional_moment", "M_{\\textrm{i}x}", VariableSize.SCALAR, PhysicalQuantityID.TORQUE),
    Mxl			("Torsional_moment_local_x_direction", "M_{\\textrm{l}x}", VariableSize.SCALAR, PhysicalQuantityID.TORQUE),
    /**
     * Mxl_t gives its unit as a bracketed string after a SCALAR size. Myl_t and Mzl_t repeat the
     * pattern.
     */
    Mxl_t("Time_derivative_of_torsional_moment_local_x_direction", "M_{\\textrm{lt}x}", VariableSize.SCALAR, "[N*m/s]"),
    Myi 		("Initial_bending_moment", "M_{\\textrm{i}y}", VariableSize.SCALAR, PhysicalQuantityID.TORQUE),
    Myl			("Bending_moment_local_y_direction", "M_{\\textrm{l}y}", VariableSize.SCALAR, PhysicalQuantityID.TORQUE),
    Myl_t("Time_derivative_of_bending_moment_local_y_direction", "M_{\\textrm{lt}y}", VariableSize.SCALAR, "[N*m/s]"),
    Mzi 		("Initial_bending_moment", "M_{\\textrm{i}z}", VariableSize.SCALAR, PhysicalQuantityID.TORQUE),
    Mzl			("Bending_moment_local_z_direction", "M_{\\textrm{l}z}", VariableSize.SCALAR, PhysicalQuantityID.TORQUE),
    Mzl_t("Time_derivative_of_bending_moment_local_z_direction", "M_{\\textrm{lt}z}", VariableSize.SCALAR, "[N*m/s]"),
    n    			("Murnaghan_third-order_elastic_moduli", PhysicalQuantityID.PRESSURE),
    n_ana			("Deformation_resistance_sensitivity", "n", VariableSize.SCALAR, PhysicalQuantityID.DIMENSIONLESS),
    n_dpl1 		("Stress_exponent", "n_{1}", VariableSize.SCALAR, PhysicalQuantityID.DIMENSIONLESS),
    n_dpl2 		("Stress_exponent", "n_{2}", VariableSize.SCALAR, PhysicalQuantityID.DIMENSIONLESS),
    n_gar	 		("Garofalo_n_parameter", "n", VariableSize.SCALAR, PhysicalQuantityID.DIMENSIONLESS),
    n_nor 			("Stress_exponent", "n", VariableSize.SCALAR, PhysicalQuantityID.DIMENSIONLESS),
    n_wee	 		("Stress_exponent", "n", VariableSize.SCALAR, PhysicalQuantityID.DIMENSIONLESS),
    N				("Local_in_plane_force"),
    Nvoid("Void_ratio_at_reference_pressure", "N", VariableSize.SCALAR, PhysicalQuantityID.DIMENSIONLESS),
    nI				("Outward_mechanical_energy_flux"),
    nIcomplex		("Outward_complex_mechanical_energy_flux"),
    Nxi			("Initial_axial_force", "N_{\\textrm{i}}", VariableSize.SCALAR, PhysicalQuantityID.FORCE),
    Nxl			("Local_axial_force", "N", VariableSize.SCALAR, PhysicalQuantityID.FORCE),
    nle   			("Local_edge_normal_direction", VariableSize.VECTOR, PhysicalQuantityID.DIMENSIONLESS),
    normdisp	("Total_normal_displacement", VariableSize.SCALAR, PhysicalQuantityID.DIMENSIONLESS),
    /**
     * N_t passes description, symbol and a bracketed unit string with no size. The other
     * bracketed-unit entries all include a SCALAR size.
     */
    N_t("Time_derivative_of_axial_force", "N_t", "[N/s]"),
    nu				("Poisson's_ratio", "\\nu", PhysicalQuantityID.POISSONSRATIO),
    /**
     * nuvector is one of the four constants that spec() flags with setShowFull(true). The scalar
     * nu above is not.
     */
    nuvector		("Poisson's_ratio", "\\nu", VariableSize.VECTOR, PhysicalQuantityID.POISSONSRATIO),
    Nseg 			("Number_of_segments", "N", VariableSize.SCALAR, PhysicalQuantityID.DIMENSIONLESS),
    Omega			("Axis_of_rotation", "\\Omega", VariableSize.VECTOR, PhysicalQuantityID.DIMENSIONLESS),
    Pc			("Consolidation_pressure", "Pc", PhysicalQuantityID.PRESSURE),
    Pc0			("Initial_consolidation_pressure", "Pc_{0}", PhysicalQuantityID.PRESSURE),
    P				("First_Piola-Kirchhoff_stress", PhysicalQuantityID.STRESS),
    pw				("Pressure", "p_{\\textrm{w}}", PhysicalQuantityID.PRESSURE),
    p				("Pressure", PhysicalQuantityID.PRESSURE),
    pa			("Elliptic_cap_parameter", "P_{a}", VariableSize.SCALAR, PhysicalQuantityID.PRESSURE),
    pb			("Elliptic_cap_parameter", "P_{b}", VariableSize.SCALAR, PhysicalQuantityID.PRESSURE),
    pf			("Fluid_pressure", "P_{\\textrm{fluid}}", VariableSize.SCALAR, PhysicalQuantityID.PRESSURE),
    prefVCL 	("Reference_pressure_for_the_parameter_N", "p_{\\textrm{refN}}", VariableSize.SCALAR, PhysicalQuantityID.PRESSURE),
    Pn			("First_Piola-Kirchhoff_axial_stress", "P_{\\textrm{n}}", VariableSize.SCALAR, PhysicalQuantityID.STRESS),
    pointmass		("Point_mass", "m", VariableSize.SCALAR, PhysicalQuantityID.MASS),
    pp			("Pressure_with_reference_to_material_area", PhysicalQuantityID.PRESSURE),
    phi0			("Angle_of_rotation", "\\phi", PhysicalQuantityID.PLANEANGLE),
    Phasor_D		("Phasor_for_elasticity_matrix_D", new int[]{6,6}, PhysicalQuantityID.DIMENSIONLESS),
    Phasor_Evector("Phasor_for_orthotropic_Young's_modulus", VariableSize.VECTOR, PhysicalQuantityID.DIMENSIONLESS),
    Phasor_Gvector("Phasor_for_orthotropic_shear_modulus", VariableSize.VECTOR, PhysicalQuantityID.DIMENSIONLESS),
    Phasor_s		("Isotropic_structural_phasor", VariableSize.SCALAR, PhysicalQuantityID.DIMENSIONLESS),
    q				("Viscoelastic_strain_tensor", VariableSize.MATRIX),
    qq     		("Mixed_form_scale_factor", VariableSize.SCALAR),
    Q				("Creep_activation_energy", "Q", VariableSize.SCALAR, PhysicalQuantityID.ENERGYPERAMOUNT),
    Q_ana			("Creep_activation_energy", "Q", VariableSize.SCALAR, PhysicalQuantityID.ENERGYPERAMOUNT),
    /**
     * Qcr ends with a bracketed unit string rather than a PhysicalQuantityID.
     */
    Qcr 			("Creep_potential", "Q_{\\textrm{cr}}", VariableSize.SCALAR, "[Pa]"),
    Qdamp 		("Heat_generation_due_to_damping"),
    Qplast			("Plastic_potential", "Q", VariableSize.SCALAR),
    R  			("R_vector", "\\boldsymbol{R}", VariableSize.VECTOR, PhysicalQuantityID.LENGTH),
    RF				("Reaction_force", VariableSize.VECTOR, PhysicalQuantityID.FORCE),
    RFtot			("Total_reaction_force", VariableSize.VECTOR, PhysicalQuantityID.FORCE),
    refpnt			("Reference_point_for_moment_computation", "\\boldsymbol{x}_{\\textrm{ref}}", VariableSize.VECTOR, PhysicalQuantityID.LENGTH),
    rgy			("Radius_of_gyration_in_local_y-direction", "r_{\\textrm{g}y}", PhysicalQuantityID.LENGTH),
    rgz			("Radius_of_gyration_in_local_z-direction", "r_{\\textrm{g}z}", PhysicalQuantityID.LENGTH),
    RM			("Reaction_moment", VariableSize.VECTOR, PhysicalQuantityID.TORQUE),
    rho   			("Density", "\\rho", VariableSize.SCALAR, PhysicalQuantityID.DENSITY),
    rot			("Rotation_matrix", VariableSize.MATRIX),
    Rot 			("Rotation_of_deformation_tensor", "R", VariableSize.MATRIX),
    s1			("Normal_stress_at_first_evaluation_point", "\\sigma_1", VariableSize.SCALAR, PhysicalQuantityID.STRESS),
    s2			("Normal_stress_at_second_evaluation_point", "\\sigma_2", VariableSize.SCALAR, PhysicalQuantityID.STRESS),
    s3			("Normal_stress_at_third_evaluation_point", "\\sigma_3", VariableSize.SCALAR, PhysicalQuantityID.STRESS),
    s4			("Normal_stress_at_fourth_evaluation_point", "\\sigma_4", VariableSize.SCALAR, PhysicalQuantityID.STRESS),
    s0_ana   	("Deformation_resistance_saturation_coefficient", "s_{\\textrm{0}}", VariableSize.SCALAR, PhysicalQuantityID.STRESS),
    sa			("Deformation_resistance", "s_{\\textrm{a}}", VariableSize.SCALAR, PhysicalQuantityID.STRESS),
    sa_init		("Deformation_resistance_initial_value", "s_{\\textrm{init}}", VariableSize.SCALAR, PhysicalQuantityID.DIMENSIONLESS),
    sa_star 		("Hardening_saturation_parameter", "s^*_{\\textrm{a}}", VariableSize.SCALAR, PhysicalQuantityID.STRESS),
    sa_hat 		("Coefficient_for_deformation_resistance_saturation", "s_{\\textrm{a'}}", VariableSize.SCALAR, PhysicalQuantityID.STRESS),
    sb1			("Bending_stress_at_first_evaluation_point", "\\sigma_{\\textrm{b}1}", VariableSize.SCALAR, PhysicalQuantityID.STRESS),
    sb2			("Bending_stress_at_second_evaluation_point", "\\sigma_{\\textrm{b}2}", VariableSize.SCALAR, PhysicalQuantityID.STRESS),
    sb3			("Bending_stress_at_third_evaluation_point", "\\sigma_{\\textrm{b}3}", VariableSize.SCALAR, PhysicalQuantityID.STRESS),
    sb4			("Bending_stress_at_fourth_evaluation_point", "\\sigma_{\\textrm{b}4}", VariableSize.SCALAR, PhysicalQuantityID.STRESS),
    sbk			("", "\\sigma_{\\textrm{b}k}", VariableSize.SCALAR, PhysicalQuantityID.STRESS),
    Sil			("Initial_stress_material_local_coordinate_system", "\\boldsymbol{S}_0", VariableSize.MATRIX, PhysicalQuantityID.STRESS),
    S				("Second_Piola-Kirchhoff_stress", "{\\boldsymbol{S}}", VariableSize.MATRIX, PhysicalQuantityID.STRESS),
    Sdev			("Deviatoric_second_Piola-Kirchhoff_stress", VariableSize.MATRIX, PhysicalQuantityID.STRESS),
    Sl			("Second_Piola-Kirchhoff_stress_local_coordinate_system", VariableSize.MATRIX, PhysicalQuantityID.STRESS),
    Smixcomp	("Second_Piola-Kirchhoff_stress_mixed_form_compensation_term", VariableSize.MATRIX),
    s				("Stress_tensor", "\\boldsymbol{s}", VariableSize.MATRIX, PhysicalQuantityID.STRESS),
    sdev			("Deviatoric_stress_tensor", VariableSize.MATRIX, PhysicalQuantityID.STRESS),
    sGp			("Stress_tensor_Gauss_point_evaluation_x", "\\boldsymbol{sGp}", VariableSize.MATRIX, PhysicalQuantityID.STRESS),
    S1			("In-plane_second_Piola-Kirchhoff_stress_vector", VariableSize.VECTOR),
    S3			("Out-of-plane_second_Piola-Kirchhoff_stress_vector", VariableSize.VECTOR),
    sEff			("Effective_stress", VariableSize.SCALAR, PhysicalQuantityID.STRESS),
    sHB			("Hoek_Brown_s_parameter", "s", PhysicalQuantityID.DIMENSIONLESS),
    shellSurfCoord ("Surface_coordinate_system", VariableSize.MATRIX, PhysicalQuantityID.DIMENSIONLESS),
    shiftWLF		("WLF_shift_factor"),
    stress		("Stress_tensor", "\\sigma", VariableSize.MATRIX, PhysicalQuantityID.STRESS),
    sigmaShift    ("Back_stress", "\\sigma_{\\textrm{shift}}", VariableSize.MATRIX, PhysicalQuantityID.STRESS),
    smax			("Max_normal_stress", "\\sigma_{\\textrm{max}}", VariableSize.SCALAR, PhysicalQuantityID.STRESS),
    Sn			("Second_Piola-Kirchhoff_axial_stress", "S_{\\textrm{n}}", VariableSize.SCALAR, PhysicalQuantityID.STRESS),
    sn			("Axial_stress_at_center_line", "\\sigma_{\\textrm{n}}", VariableSize.SCALAR, PhysicalQuantityID.STRESS),
    sni			("Initial_axial_stress", "\\sigma_{\\textrm{ni}}", VariableSize.SCALAR, PhysicalQuantityID.STRESS),
    sigmagf   	("Effective_stress", "\\phi (\\sigma)", PhysicalQuantityID.YOUNGSMODULUS),
    sigmags		("Initial_yield_stress", "\\sigma_{\\textrm{ys0}}", PhysicalQuantityID.YOUNGSMODULUS),
    sigmagh		("Hardening_function", "\\sigma_{\\textrm{h}}(\\epsilon_{\\textrm{pe}})", PhysicalQuantityID.YOUNGSMODULUS),
    sigmaut		("Uniaxial_tensile_strength", "\\sigma_{\\textrm{t}}",	PhysicalQuantityID.YOUNGSMODULUS),
    sigmauc		("Uniaxial_compressive_strength", "\\sigma_{\\textrm{c}}", PhysicalQuantityID.YOUNGSMODULUS),
    sigmabc		("Biaxial_compressive_strength", "\\sigma_{\\textrm{b}}", PhysicalQuantityID.YOUNGSMODULUS),
    sigmays		("Yield_stress_in_uniaxial_tension", "\\sigma_{\\textrm{ys}}", PhysicalQuantityID.YOUNGSMODULUS),
    sigRef 		("Reference_creep_stress", "\\sigma_{\\textrm{ref}}", VariableSize.SCALAR, PhysicalQuantityID.STRESS),
    spVal			("Principal_stresses"),
    spValx		("Principal_stresses_x"),
    sp1			("First_principal_stress"),
    sp1Gp			("First_principal_stress_Gauss_point_evaluation"),
    sp2			("Second_principal_stress"),
    sp2Gp			("Second_principal_stress_Gauss_point_evaluation"),
    sp3			("Third_principal_stress"),
    sp3Gp			("Third_principal_stress_Gauss_point_evaluation"),
    spVec1		("Principal_stress_direction_1"),
    spVec2		("Principal_stress_direction_2"),
    spVec3		("Principal_stress_direction_3"),
    Sq			("Viscoelastic_stress_tensor", VariableSize.MATRIX, PhysicalQuantityID.STRESS),
    stchelp1		("First_principal_stretch", "\\lambda_{\\textrm{1}}"),
    stchelp2		("Second_principal_stretch", "\\lambda_{\\textrm{2}}"),
    stchelp3		("Third_principal_stretch", "\\lambda_{\\textrm{3}}"),
    stchpVal		("Principal_stretches"),
    surfScale 	("Surface_scale", PhysicalQuantityID.DIMENSIONLESS),
    sY			("Current_yield_stress"),
    T				("Temperature", PhysicalQuantityID.TEMPERATURE),
    Tm_wee 		("Melting_temperature", "T_{\\textrm{m}}", VariableSize.SCALAR, PhysicalQuantityID.TEMPERATURE),
    Ta			("Surface_traction_(force/area)", VariableSize.VECTOR),
    tO 			("Time_offset", "t_{\\textrm{0}}", VariableSize.SCALAR, PhysicalQuantityID.TIME),
    tau			("Relaxation_time", "\\tau", PhysicalQuantityID.TIME),
    tauys			("Yield_stress_in_pure_shear", "\\tau_{\\textrm{ys}}", PhysicalQuantityID.YOUNGSMODULUS),
    /**
     * fromUnits gets two unit strings here, K and m^-1. TGz below passes the same pair.
     */
    TGy			("Temperature_gradient_in_local_y-direction", "T_{\\textrm{g}y}", VariableSize.SCALAR, BaseDimensions.fromUnits(new String[]{"K", "m^-1"})),
    TGz			("Temperature_gradient_in_local_z-direction", "T_{\\textrm{g}z}", VariableSize.SCALAR, BaseDimensions.fromUnits(new String[]{"K", "m^-1"})),
    th				("Rotation", "\\theta",	VariableSize.VECTOR, PhysicalQuantityID.PLANEANGLE),
    th0			("Angular_velocity_integration_variable", VariableSize.VECTOR, PhysicalQuantityID.PLANEANGLE),
    theta			("", "\\theta"),
    /**
     * THETA_03 uses a literal {3,1} size. THETA_0B registers the same description and symbol as a
     * SCALAR.
     */
    THETA_03		("Prescribed_rotation", "\\theta",	new int[]{3, 1}, PhysicalQuantityID.PLANEANGLE),
    THETA_0B		("Prescribed_rotation", "\\theta", VariableSize.SCALAR, PhysicalQuantityID.PLANEANGLE),
    thetaL		("Lode_angle", PhysicalQuantityID.PLANEANGLE),
    thetaLeps	("Epsilon", "\\epsilon"),
    thetaLEff		("Effective_stress_Lode_angle", PhysicalQuantityID.PLANEANGLE),
    thInit 		("Initial_value_of_rotation", VariableSize.VECTOR, PhysicalQuantityID.PLANEANGLE),
    wInit			("Initial_value_of_angular_velocity", VariableSize.VECTOR, PhysicalQuantityID.ANGULARFREQUENCY),
    thxsi 		("Initial_torsional_angle_derivative", "\\theta_{\\textrm{si}x}", VariableSize.SCALAR, PhysicalQuantityID.PLANEANGLEPERLENGTH),
    thysi 		("Initial_curvature", "\\theta_{\\textrm{si}y}", VariableSize.SCALAR, PhysicalQuantityID.PLANEANGLEPERLENGTH),
    thzsi 		("Initial_curvature", "\\theta_{\\textrm{si}z}", VariableSize.SCALAR, PhysicalQuantityID.PLANEANGLEPERLENGTH),
    tle				("Local_edge_tangent_direction", VariableSize.VECTOR, PhysicalQuantityID.DIMENSIONLESS),
    totrot        ("Total_rotation", PhysicalQuantityID.PLANEANGLE),
    Tref  	 	("Strain_reference_temperature", "T_{\\textrm{ref}}", PhysicalQuantityID.STRAINREFERENCETEMPERATURE),
    tref_pwl	("Time_reference", "t_{\\textrm{ref}}", PhysicalQuantityID.TIME),
    tresca		("Tresca_stress", "\\sigma_{\\textrm{tresca}}", VariableSize.SCALAR, PhysicalQuantityID.STRESS),
    trescaGp	("Tresca_stress_Gauss_point_evaluation", "\\sigma_{\\textrm{trescaGp}}", VariableSize.SCALAR, PhysicalQuantityID.STRESS),
    tsy   		("Average_shear_stress_from_shear_force,_y_direction",
        "\\tau_{\\textrm{s}y\\textrm{,ave}}", 		PhysicalQuantityID.STRESS),
    tsymax		("Max_shear_stress_from_shear_force,_y_direction", 
        "\\tau_{\\textrm{s}y\\textrm{,max}}", 		PhysicalQuantityID.STRESS),
    tsz			("Average_shear_stress_from_shear_force,_z_direction",
        "\\tau_{\\textrm{s}z\\textrm{,ave}}", 		PhysicalQuantityID.STRESS),
    tszmax		("Max_shear_stress_from_shear_force,_z_direction", 
        "\\tau_{\\textrm{s}z\\textrm{,max}}", 		PhysicalQuantityID.STRESS),
    ttmax			("Max_torsional_shear_stress", "\\tau_{\\textrm{t,max}}", VariableSize.SCALAR, PhysicalQuantityID.STRESS),
    Twlf			("WLF_reference_temperature", "T_{\\textrm{WLF}}", PhysicalQuantityID.TEMPERATURE),
    txymax		("Max_shear_stress_y_direction", "\\tau_{xy\\textrm{,max}}", PhysicalQuantityID.STRESS),
    txzmax		("Max_shear_stress_z_direction", "\\tau_{xz\\textrm{,max}}", PhysicalQuantityID.STRESS),
    Tyl			("Shear_force_local_y_direction", "T_y", PhysicalQuantityID.FORCE),
    Tzl			("Shear_force_local_z_direction", "T_z", PhysicalQuantityID.FORCE),
    u				("Displacement", "\\boldsymbol{u}", VariableSize.VECTOR, PhysicalQuantityID.DISPLACEMENT),
    u1			("Straight_edge_displacement_1", VariableSize.VECTOR, PhysicalQuantityID.DISPLACEMENT),
    u2			("Straight_edge_displacement_2", VariableSize.VECTOR, PhysicalQuantityID.DISPLACEMENT),
    u0 			("Velocity_integration_variable", VariableSize.VECTOR, PhysicalQuantityID.LENGTH),
    u0t			("Velocity_integration_variable_time_derivative", VariableSize.VECTOR, PhysicalQuantityID.LENGTH),
    U0			("Displacement_constraint", "u", VariableSize.VECTOR, PhysicalQuantityID.LENGTH),
    Us			("Surface_displacement", VariableSize.VECTOR, PhysicalQuantityID.DISPLACEMENT),
    muy			("Max_shear_stress_factor_in_local_y-direction", "\\mu_y", VariableSize.SCALAR, PhysicalQuantityID.DIMENSIONLESS),
    muz			("Max_shear_stress_factor_in_local_z-direction", "\\mu_z", VariableSize.SCALAR, PhysicalQuantityID.DIMENSIONLESS),
    uspring		("Local_spring_extension", VariableSize.VECTOR, PhysicalQuantityID.DISPLACEMENT),
    uspring0		("Local_spring_pre-deformation", "\\boldsymbol{u}_{\\textrm{0}}", VariableSize.VECTOR, PhysicalQuantityID.DISPLACEMENT),
    uInit      ("Initial_value_of_displacement", 	  PhysicalQuantityID.DISPLACEMENT,  VariableSize.VECTOR),
    utInit     ("Initial_value_of_velocity",		  PhysicalQuantityID.VELOCITY,        VariableSize.VECTOR),
    Ustch 		("Right_stretch_tensor", "U", VariableSize.MATRIX),
    v				("Velocity", "v", VariableSize.VECTOR, PhysicalQuantityID.VELOCITY),
    vdamper		("Local_damper_extension_velocity", VariableSize.VECTOR, PhysicalQuantityID.VELOCITY),
    Val_wee		("Material_valence", "V", VariableSize.SCALAR),
    Vstch 		("Left_stretch_tensor", "V", VariableSize.MATRIX),
    Vth			("Angular_velocity", "\\theta", VariableSize.VECTOR, PhysicalQuantityID.ANGULARFREQUENCY),
    vWall 		("Wall_velocity", VariableSize.VECTOR, PhysicalQuantityID.VELOCITY),
    vol 			("Volume[geometry]"),
    w0				("Displacement_integration_variable", PhysicalQuantityID.LENGTH),
    Ws			("Strain_energy_density", "W_{\\textrm{s}}", PhysicalQuantityID.ENERGYDENSITY),
    Wsiso			("Isochoric_strain_energy_density", "W_{\\textrm{siso}}", PhysicalQuantityID.ENERGYDENSITY),
    Wsvol			("Volumetric_strain_energy_density", "W_{\\textrm{svol}}", PhysicalQuantityID.ENERGYDENSITY),
    Wt			("Torsional_section_modulus", "w_{\\textrm{t}}", VariableSize.SCALAR, PhysicalQuantityID.VOLUME),
    wz			("Out-of-plane_derivative", PhysicalQuantityID.DIMENSIONLESS),
    x1			("Straight_edge_position_1", VariableSize.VECTOR, PhysicalQuantityID.LENGTH),
    x2			("Straight_edge_position_2", VariableSize.VECTOR, PhysicalQuantityID.LENGTH),
    xc			("Center_of_rotation", "x_c", VariableSize.VECTOR, PhysicalQuantityID.LENGTH),
    xi_ana		("Multiplier_of_stress", "\\xi", VariableSize.SCALAR, PhysicalQuantityID.DIMENSIONLESS),
    xm			("Center_of_mass", "x_m", VariableSize.VECTOR, PhysicalQuantityID.LENGTH),
    xpa			("Location", "x_p", VariableSize.VECTOR, PhysicalQuantityID.LENGTH),
    /**
     * yBeam and zBeam use a literal {4,1} size, unlike the VariableSize values used by most
     * entries.
     */
    yBeam			("y", "y_l", new int[]{4,1},PhysicalQuantityID.LENGTH),
    yieldFunction ("Yield_function", "F"),
    yieldStress	("Yield_stress", "\\sigma_{\\textrm{ys}}"),
    zBeam			("z", "z_l", new int[]{4,1}, PhysicalQuantityID.LENGTH),
    uAmp			("Displacement_amplitude", VariableSize.VECTOR, PhysicalQuantityID.DISPLACEMENT),
    thAmp			("Rotation_amplitude", VariableSize.VECTOR, PhysicalQuantityID.PLANEANGLE),
    uPh			("Displacement_phase", VariableSize.VECTOR, PhysicalQuantityID.PLANEANGLE),
    thPh			("Rotation_phase", VariableSize.VECTOR, PhysicalQuantityID.PLANEANGLE),
    u_t			("Velocity", VariableSize.VECTOR, PhysicalQuantityID.VELOCITY),
    th_t			("Angular_velocity", VariableSize.VECTOR, PhysicalQuantityID.ANGULARFREQUENCY),
    uAmp_t		("Velocity_amplitude", VariableSize.VECTOR, PhysicalQuantityID.VELOCITY),
    thAmp_t		("Angular_velocity_amplitude", VariableSize.VECTOR, PhysicalQuantityID.ANGULARFREQUENCY),
    uPh_t			("Velocity_phase", VariableSize.VECTOR, PhysicalQuantityID.PLANEANGLE),
    thPh_t		("Angular_velocity_phase", VariableSize.VECTOR, PhysicalQuantityID.PLANEANGLE),
    u_tt			("Acceleration", "\\boldsymbol{u}_{\\textrm{tt}}", VariableSize.VECTOR, PhysicalQuantityID.ACCELERATION),
    th_tt			("Angular_acceleration", VariableSize.VECTOR, PhysicalQuantityID.ANGULARACCELERATION),
    uAmp_tt		("Acceleration_amplitude", VariableSize.VECTOR, PhysicalQuantityID.ACCELERATION),
    thAmp_tt		("Angular_acceleration_amplitude", VariableSize.VECTOR, PhysicalQuantityID.ANGULARACCELERATION),
    uPh_tt		("Acceleration_phase", VariableSize.VECTOR, PhysicalQuantityID.PLANEANGLE),
    thPh_tt		("Angular_acceleration_phase", VariableSize.VECTOR, PhysicalQuantityID.PLANEANGLE),
    
    // ---- Variables and symbols that are Beam specific
    angle_beam 				("Rotation_of_vector_around_beam_axis", "\\phi", VariableSize.SCALAR, PhysicalQuantityID.PLANEANGLE),
    /**
     * BEAM_SYSTEM registers description and MATRIX size only, with no symbol or quantity.
     */
    BEAM_SYSTEM 			("Local_beam_system", VariableSize.MATRIX),
    eebxl			("Local_x_bending_part_of_elastic_strain_tensor", VariableSize.SCALAR, BaseDimensions.fromUnits(new String[]{"m^-1"})),
    eebyl			("Local_y_bending_part_of_elastic_strain_tensor", VariableSize.SCALAR, BaseDimensions.fromUnits(new String[]{"m^-1"})),
    eebzl			("Local_z_bending_part_of_elastic_strain_tensor", VariableSize.SCALAR, BaseDimensions.fromUnits(new String[]{"m^-1"})),
    ny 					("Local_y_direction", VariableSize.VECTOR, PhysicalQuantityID.DIMENSIONLESS),
    /**
     * Var.point_beam and Var.vector_beam share names with Res constants but register different
     * descriptions plus a symbol, size and quantity.
     */
    point_beam 				("Reference_point_defining_local_y-direction", "P", VariableSize.VECTOR, PhysicalQuantityID.LENGTH),
    vector_beam 			("Orientation_vector_defining_local_y-direction", "V", VariableSize.VECTOR, PhysicalQuantityID.DIMENSIONLESS),
    /**
     * constr2D and constr3D register the same description and AREA quantity. They differ only in
     * size, SCALAR versus VECTOR.
     */
    constr2D 	(	"Straight_edge_constraint", VariableSize.SCALAR, PhysicalQuantityID.AREA),
    /**
     * The semicolon closes the constant list. All constants above are constructed in this order
     * during Var initialization, before any method of Var runs on them.
     */
    constr3D 	(	"Straight_edge_constraint", VariableSize.VECTOR, PhysicalQuantityID.AREA);
    
    /**
     * Varargs gathers each constant's arguments into one Object array, and that array reference is
     * passed straight to add. Its length and element order are exactly as declared, from one
     * element for CI to four for a. Registration runs once per constant. A throw from getDataBase
     * or add stops Var from initializing.
     */
    private Var(Object... args) {
      SolidDB.getDataBase(this).add(this, args);
    }
    
    @Override
    public String descr() {
      return SolidDB.getDescr(this);
    }
    
    /**
     * Forwards to SolidDB.getSymbol. For entries registered without a symbol, such as C, disp or
     * CI, the result is decided by the database.
     */
    @Override
    public String symbol() {
      return SolidDB.getSymbol(this);
    }
    
    /**
     * Forwards to SolidDB.getSize. Registrations express size either as a VariableSize value or as
     * a literal array such as {6,6} for D or {4,1} for yBeam, and some omit it entirely.
     */
    @Override
    public int[] size() {
      return SolidDB.getSize(this);
    }

    public IPhysicalQuantity id() {
      return SolidDB.getID(this);
    }
    
    /**
     * Fetches the ParamSpec from SolidDB.getSpec and, for four material-property vector entries
     * only, applies setShowFull(true) before returning it.
     */
    @Override
    public ParamSpec spec() {
      // Enum equals is identity, so each test matches exactly one constant. Only Evector,
      // nuvector, Gvector and GvectorVo take the first branch. Similar vectors such as eta_Evector
      // or kSpring do not.
      if (this.equals(Evector) || this.equals(nuvector) || this.equals(Gvector) || this.equals(GvectorVo)) {
        // The caller receives whatever setShowFull returns. For these four constants, spec()
        // yields the result of the chained call rather than the bare getSpec value.
        return SolidDB.getSpec(this).setShowFull(true);
      } else {
        // Every other constant gets getSpec's result with no further change.
        return SolidDB.getSpec(this);
      }
    }
    
    /**
     * Forwards to SolidDB.getMatName. Nothing in the constructor arguments is named as a material
     * name, so the value depends entirely on the database.
     */
    public String matName() {
      return SolidDB.getMatName(this);
    }

    /**
     * Forwards to SolidDB.getDimension and returns its int array. This is a separate lookup from
     * size(), even though both return int[].
     */
    public int[] dimension() {
      return SolidDB.getDimension(this);
    }

    /**
     * Forwards to SolidDB.getUnit. Units were registered in several forms, including
     * PhysicalQuantityID, fromUnits results and bracketed strings, and this method returns
     * whatever String the database produces from them.
     */
    public String unit() {
      return SolidDB.getUnit(this);
    }
  }
}
