/*
 * Registers shell-related resource strings and variable metadata in a DataBase subclass through
 * two nested enums, Res and Var. Each enum constant's constructor passes its literal arguments to
 * getDataBase(this).add, so registration happens once per constant, in declaration order, while
 * the enum class initializes. Every accessor reads the stored entry back by passing the constant
 * itself to an inherited lookup such as getDescr or getSize, so the enums keep no fields of their
 * own. The lifecycle hooks do no work, and all state lives in the inherited registry.
 */
package com.zentaria.solid.util;

import com.zentaria.applapi.variables.Tensor;
import com.zentaria.model.applapi.DataBase;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.util.methods.BaseDimensions;

/**
 * Declares no constructor, so Java supplies a public no-argument one that only calls DataBase's
 * no-argument constructor.
 */
public class ShellDB extends DataBase
{



     // no constructor


  protected void onInit()
  {
  }

  /**
   * Both hook overrides are empty, so nothing shell-specific runs when they are called.
   */
  protected void onRelease()
  {
  }

  /**
   * Resource entries carry one or two strings, and the constructor chosen by the argument count
   * decides how many values the registry entry receives.
   */
  public enum Res implements ResourceDataBase
  {
    /**
     * The strings use underscores in place of spaces and are stored exactly as written; nothing
     * here converts them.
     */
    ar("Normal_field_displacement"),
    EdgeToFaceList("Face_defining_the_local_edge_system"),
    FromParent("From_parent"),
    LowestNumber("Use_face_with_lowest_number"),
    NoOffset("No_offset"),
    OffsetDefinition("Offset_definition"),
    PhysicalDistance("Physical_offset"),
    RelativeDistance("Relative_offset"),
    RotationType("By"),
    RotationGroup("Rotation"),
    Use3DFormulation("Use_3D_formulation"),
    UseMITCInterp("Use_MITC_interpolation"),
    UseSlitsOnAllEdges("Use_slits_on_all_internal_edges"),
    /**
     * The last three constants use the two-argument constructor, so their entries hold a second,
     * shorter string such as "esh". The rest hold a single value, and what shortName() returns for
     * them depends on the registry.
     */
    ExteriorShell("Exterior_shell", "esh"),
    InteriorShell("Interior_shell", "ish"),
    UncoupledShell("Uncoupled_shell", "ush");

    /**
     * Wraps the one string in a one-element array before registering it; the parameter's name does
     * not change the position the value takes.
     */
    Res(String shortName)
    {
      getDataBase(this).add(this, new Object[]{shortName});
    }

    /**
     * Stores both strings as a two-element array in argument order.
     */
    Res(String shortName, String descr)
    {
      getDataBase(this).add(this, new Object[]{shortName, descr});
    }

    /**
     * Looks up the registered entry for this constant instead of reading a field, so the result is
     * whatever the registry holds for it.
     */
    public String descr()
    {
      return getDescr(this);
    }

    public String shortName()
    {
      return getShortName(this);
    }
}

/**
 * Argument lists vary in length and type: each starts with a description string, optionally
 * followed by a symbol, a Tensor kind or an explicit int[] shape, and then a physical quantity or
 * dimensions.
 */
public enum Var implements VariableDataBase {
    an("Undeformed_normal_field", Tensor.VECTOR, PhysicalQuantityID.DIMENSIONLESS),
    /**
     * Where no PhysicalQuantityID is used, unit strings such as "m^-1" are converted by
     * BaseDimensions.fromUnits while the enum initializes.
     */
    ANxi("dan(i)/dxi(j)", new int[] {3,2},BaseDimensions.fromUnits(new String[]{"m^-1"})),
    ARxi("dar(i)/dxi(j)", new int[] {3,2}, BaseDimensions.fromUnits(new String[]{"m^-1"})),
    ASF("Area_scaling_for_offset", Tensor.SCALAR, PhysicalQuantityID.DIMENSIONLESS),
    cc("Mixed_chi_tensor", new int [] {2,2}, BaseDimensions.fromUnits(new String[]{"m^-1"})),
    CC("Mixed_chiR_tensor", new int[] {2, 2},BaseDimensions.fromUnits(new String[]{"m^-1"})),
    /**
     * Symbols are LaTeX markup. Each backslash is doubled in the Java literal, so the stored text
     * reads \chi.
     */
    chi("Element_covariant_bending_tensor", "\\chi", new int[]{2,2}, BaseDimensions.fromUnits(new String[]{"m^-1"})),
    chiR("MITC_reinerpolated_chi", new int[]{2, 2}, BaseDimensions.fromUnits(new String[]{"m^-1"})),
    Chii("Initial_bending_strain", "\\chi_{\\textrm{i}}", new int[]{2,2}, BaseDimensions.fromUnits(new String[]{"m^-1"})),
    dsdX("Global_to_projected_material_system", Tensor.MATRIX,  PhysicalQuantityID.DIMENSIONLESS),
    /**
     * dXdxi and dXdxi_ref register the same description string, so only their constant names tell
     * them apart.
     */
    dXdxi("dX(i)/dxi(j)", new int[] {3,2}, PhysicalQuantityID.DIMENSIONLESS),
    dXdxi_ref("dX(i)/dxi(j)", new int[] {3,2}, PhysicalQuantityID.DIMENSIONLESS),
    e("Strain_tensor_(global)",Tensor.MATRIX, PhysicalQuantityID.DIMENSIONLESS),
    el("Strain_tensor_(local)", Tensor.MATRIX, PhysicalQuantityID.DIMENSIONLESS),
    eb("Bending_part_of_strain_tensor_(global)", Tensor.MATRIX, BaseDimensions.fromUnits(new String[]{"m^-1"})),
    ebl("Bending_part_of_strain_tensor_(local)", Tensor.MATRIX, BaseDimensions.fromUnits(new String[]{"m^-1"})),
    eebl("Bending_part_of_elastic_strain_tensor_(local)", Tensor.MATRIX, BaseDimensions.fromUnits(new String[]{"m^-1"})),
    em("Membrane_part_of_strain_tensor_(global)", Tensor.MATRIX, PhysicalQuantityID.DIMENSIONLESS),
    eml("Membrane_part_of_strain_tensor_(local)", Tensor.MATRIX, PhysicalQuantityID.DIMENSIONLESS),
    eeml("Membrane_part_of_elastic_strain_tensor_(local)", Tensor.MATRIX, PhysicalQuantityID.DIMENSIONLESS),
    es("Shear_part_of_strain_tensor_(global)", Tensor.MATRIX, PhysicalQuantityID.DIMENSIONLESS),
    esl("Shear_part_of_strain_tensor_(local)", Tensor.MATRIX, PhysicalQuantityID.DIMENSIONLESS),
    eesl("Shear_part_of_elastic_strain_tensor_(local)", Tensor.MATRIX, PhysicalQuantityID.DIMENSIONLESS),
    FoldlineAngle("Fold_line_limit_angle", "\\alpha", PhysicalQuantityID.PLANEANGLE),
    gamma("Element_covariant_membrane_tensor", "\\gamma", new int[]{2,2}, PhysicalQuantityID.DIMENSIONLESS),
    gammaR("MITC_reinterpolated_gamma", new int[]{2,2},  PhysicalQuantityID.DIMENSIONLESS),
    Gammai("Initial_membrane_strain", "\\gamma_{\\textrm{i}}", new int[]{2,2},  PhysicalQuantityID.DIMENSIONLESS),
    gCov("Element_covariant_metric", new int [] {2, 2},  PhysicalQuantityID.DIMENSIONLESS),
    gCon("Element_contravariant_metric", new int [] {2, 2}, PhysicalQuantityID.DIMENSIONLESS),
    gg("Mixed_gamma_tensor", new int[] {2, 2}, PhysicalQuantityID.DIMENSIONLESS),
    GG("Mixed_gammaR_tensor", new int[] {2, 2}, PhysicalQuantityID.DIMENSIONLESS),
    kappa("Element_covariant_kappa_tensor", new int[] {2,2},BaseDimensions.fromUnits(new String[]{"m^-2"})),
    kappaR("MITC_reinterpolated_kappa", new int [] {2,2},BaseDimensions.fromUnits(new String[]{"m^-2"})),
    /**
     * linear passes only a description; its size, quantity and symbol come from whatever the
     * registry applies when they are absent.
     */
    linear("Linear_strain"),
    M("Local_bending_moment", Tensor.MATRIX,PhysicalQuantityID.FORCE),
    Mi("Initial_local_moment", "\\mathbf{M}_{\\textrm{i}}", new int[]{2,2}, PhysicalQuantityID.FORCE),
    /**
     * MInv gives a Tensor kind but no physical quantity or dimensions.
     */
    MInv("Inverse_tangent_projection_matrix",Tensor.MATRIX),
    N("Local_in_plane_force", Tensor.MATRIX, PhysicalQuantityID.EDGELOAD),
    Ni("Initial_local_in_plane_force", "\\mathbf{N}_{\\textrm{i}}", new int[]{2,2},PhysicalQuantityID.EDGELOAD),
    nl("Local_normal_direction", "\\mathbf{n}", Tensor.VECTOR, PhysicalQuantityID.DIMENSIONLESS),
    N_0("Prescribed_normal_vector", "\\mathbf{N}_0", Tensor.VECTOR, PhysicalQuantityID.DIMENSIONLESS_DISPLACEMENT),
    NN_0("Prescribed_normal_vector_expression", Tensor.VECTOR, PhysicalQuantityID.DIMENSIONLESS_DISPLACEMENT),
    omega("Covariant_omega_vector", new int[] {2,1}, BaseDimensions.fromUnits(new String[]{"m^-1"})),
    omegaR("MITC_reinterpolated_omega", new int[] {2,1}, BaseDimensions.fromUnits(new String[]{"m^-1"})),
    oo("Contravariant_omega", new int[] {2, 1},BaseDimensions.fromUnits(new String[]{"m^-1"})),
    OO("Contravariant_omegaR", new int[] {2,1}, BaseDimensions.fromUnits(new String[]{"m^-1"})),
    Q("Local_out_of_plane_shear_force",Tensor.VECTOR,  PhysicalQuantityID.EDGELOAD),
    Qi("Initial_local_out_of_plane_shear_force", "\\mathbf{Q}_{\\textrm{i}}", new int[] {2,1},PhysicalQuantityID.EDGELOAD),
    Sb("Bending_part_of_second_Piola-Kirchhoff_stress_(global)", Tensor.MATRIX, PhysicalQuantityID.STRESS),
    Sbl("Bending_part_of_second_Piola-Kirchhoff_stress_(local)", "\\sigma_{\\textrm{b}}", Tensor.MATRIX,  PhysicalQuantityID.STRESS),
    Sm("Membrane_part_of_second_Piola-Kirchhoff_stress_(global)", Tensor.MATRIX, PhysicalQuantityID.STRESS),
    Sml("Membrane_part_of_second_Piola-Kirchhoff_stress_(local)", "\\sigma_{\\textrm{m}}", Tensor.MATRIX,  PhysicalQuantityID.STRESS),
    Ss("Shear_part_of_second_Piola-Kirchhoff_stress_(global)", Tensor.MATRIX,  PhysicalQuantityID.STRESS),
    Ssl("Shear_part_of_second_Piola-Kirchhoff_stress_(local)", "\\sigma_{\\textrm{s}}", Tensor.MATRIX,  PhysicalQuantityID.STRESS),
    /**
     * Some descriptions begin with '#', here and for tMat and tWeak; the text is stored unchanged.
     */
    slitConstr("#Shell_rotation_slit_constraint", Tensor.SCALAR, PhysicalQuantityID.DIMENSIONLESS),
    TDelta("Temperature_difference_in_thickness_direction", "\\Delta T", PhysicalQuantityID.TEMPERATURE),
    thT("Angular_velocity",Tensor.VECTOR, PhysicalQuantityID.ANGULARFREQUENCY),
    THETA_0("Prescribed_rotation", "\\theta", new int [] {2, 1},  PhysicalQuantityID.PLANEANGLE),
    tl1("Local_tangent_direction_1", "\\mathbf{t}_{\\textrm{1}}", Tensor.VECTOR, PhysicalQuantityID.DIMENSIONLESS),
    tl2("Local_tangent_direction_2", "\\mathbf{t}_{\\textrm{2}}", Tensor.VECTOR, PhysicalQuantityID.DIMENSIONLESS),
    TT_0("Prescribed_rotation_expression", Tensor.VECTOR,  PhysicalQuantityID.PLANEANGLE),
    tMat("#Moment_load_tangent_matrix", Tensor.MATRIX, PhysicalQuantityID.DIMENSIONLESS),
    tWeak("#Moment_load_tangent_contribution", Tensor.VECTOR, PhysicalQuantityID.ENERGY),
    Uxi("du(i)/dxi(j)", new int[] {3, 2}, PhysicalQuantityID.DIMENSIONLESS),
    UU_0("Prescribed_displacement_expression", Tensor.VECTOR, PhysicalQuantityID.DISPLACEMENT),
    vL("Element_to_projected_local_system", new int[] {3,2}, PhysicalQuantityID.DIMENSIONLESS),
    WsM("Membrane_strain_energy_function", "W_{\\textrm{sm}}", PhysicalQuantityID.ENERGYDENSITY),
    WsB("Bending_strain_energy_function", "W_{\\textrm{sb}}", PhysicalQuantityID.ENERGYDENSITY),
    WsS("Shear_strain_energy_function", "W_{\\textrm{ss}}", PhysicalQuantityID.ENERGYDENSITY),
    z_offset("Shell_offset", "z_{\\textrm{offset}}", PhysicalQuantityID.LENGTH),
    z_offset_rel("Relative_shell_offset", "z_{\\textrm{rel_offset}}",PhysicalQuantityID.DIMENSIONLESS),
    /**
     * The comma and "[-1,1]" are part of the stored description string.
     */
    z("Height_of_evaluation_in_shell,[-1,1]",Tensor.SCALAR,PhysicalQuantityID.DIMENSIONLESS),
    zeta("Element_covariant_transverse_shear", "\\zeta", new int[] {2, 1}, PhysicalQuantityID.DIMENSIONLESS),
    zetaR("MITC_reinterpolated_zeta", new int[] {2, 1}, PhysicalQuantityID.DIMENSIONLESS),
    Zetai("Initial_transverse_shear_strain", "\\zeta_{\\textrm{i}}", new int[] {2, 1}, PhysicalQuantityID.DIMENSIONLESS),
    zz("Contravariant_zeta", new int[] {2,1}, PhysicalQuantityID.DIMENSIONLESS),
    ZZ("Contravariant_zetaR", new int[] {2,1}, PhysicalQuantityID.DIMENSIONLESS),
    arAmp("Normal_displacement_amplitude", Tensor.VECTOR, PhysicalQuantityID.DIMENSIONLESS),
    arPh("Normal_displacement_phase",Tensor.VECTOR, PhysicalQuantityID.PLANEANGLE),
    ar_t("Normal_change_velocity",Tensor.VECTOR, BaseDimensions.fromUnits(new String[]{"s^-1"})),
    arAmp_t("Normal_change_velocity_amplitude",Tensor.VECTOR, BaseDimensions.fromUnits(new String[]{"s^-1"})),
    arPh_t("Normal_change_velocity_phase",Tensor.VECTOR,PhysicalQuantityID.PLANEANGLE),
    ar_tt("Normal_change_acceleration",Tensor.VECTOR, BaseDimensions.fromUnits(new String[]{"s^-2"})),
    arAmp_tt("Normal_change_acceleration_amplitude", Tensor.VECTOR, BaseDimensions.fromUnits(new String[]{"s^-2"})),
    arPh_tt("Normal_change_acceleration_phase", Tensor.VECTOR, PhysicalQuantityID.PLANEANGLE);

    /**
     * Forwards the argument array untouched, so reading each position and type is left to add.
     * Count and types are not checked here.
     */
    Var(Object... args)
    {
      getDataBase(this).add(this, args);
    }

    /**
     * Each accessor delegates to the inherited lookup with this constant as the key, and none
     * caches its result.
     */
    public String descr()
    {
      return getDescr(this);
    }

    public String symbol()
    {
      return getSymbol(this);
    }

    public int[] size()
    {
      return getSize(this);
    }

    public IPhysicalQuantity id()
    {
      return getID(this);
    }

    public ParamSpec spec()
    {
      return getSpec(this);
    }

    public String matName()
    {
      return getMatName(this);
    }

    public int[] dimension()
    {
      return getDimension(this);
    }

    public String unit()
    {
      return getUnit(this);
    }
  }
}
