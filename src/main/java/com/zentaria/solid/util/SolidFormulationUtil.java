/*
 * Static helpers that build the symbolic parts of a solid-mechanics formulation: field variables
 * for out-of-plane displacement, pressure and contact quantities, tensor expressions, and derived
 * output variables. Boolean predicates read feature activation flags and mode property tags
 * (incompressibility, plane stress, planar 2D, piezo or strain terms, friction, quasistatic
 * behaviour), and the builders use them to decide which terms to add. Principal-value and
 * polar-decomposition outputs take two steps. A private method flattens a 3x3 tensor into scoped
 * expression strings and adds an element to the model's element list, and the public caller then
 * defines variables named from the same base name. No state is kept between calls; every result is
 * returned or written into the model, mode or arrays passed in.
 */
package com.zentaria.solid.util;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeImpl;
import com.zentaria.applapi.DepVarUtil;
import com.zentaria.applapi.ModelVarNaming;
import com.zentaria.applapi.VarNaming;
import com.zentaria.applapi.stdfeatures.StdShapeFunctions;
import com.zentaria.applapi.util.FeatureScope;
import com.zentaria.applapi.util.FixedSpaceDim;
import com.zentaria.applapi.util.FrameSpaceDim;
import com.zentaria.applapi.util.SelectionUtil;
import com.zentaria.applapi.util.SpaceDim;
import com.zentaria.applapi.util.TensorUtil;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.applapi.variables.MatrixExpr;
import com.zentaria.applapi.variables.MatrixExpression;
import com.zentaria.applapi.variables.SpecVariable;
import com.zentaria.applapi.variables.TensorExpr;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.IApplPostInfo;
import com.zentaria.model.applapi.IVariableData;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.ElemFeature;
import com.zentaria.model.internal.ElemList;
import com.zentaria.model.internal.Element;
import com.zentaria.model.internal.Field;
import com.zentaria.model.internal.Frame;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.GeomSequence;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.Pair;
import com.zentaria.model.internal.ParamValue;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.physics.util.PiezoDB;
import com.zentaria.physics.util.SolidDomainDB;
import com.zentaria.util.classes.IndexTupleRange;
import com.zentaria.util.methods.StringArrays;

import java.util.Arrays;
import java.util.Iterator;

@SuppressWarnings("all")
public class SolidFormulationUtil {
  
  /**
   * Expands a tensor indexed by contracted pair indices into a full 3x3x3x3 tensor by visiting all
   * 81 index tuples. Each pair (j[0],j[1]) and (j[2],j[3]) reduces to one index. Equal indices
   * keep their value (0, 1 or 2), {0,2} becomes 5, {1,2} becomes 4, and {0,1} becomes 3. For
   * example, j = (0,2,1,1) reads tensor component (5,1). Both orders of a pair read the same
   * entry, so the result has minor symmetries.
   */
  public static TensorExpr buildMappedTensor(SpaceDim sdim, Expression tensor) {
    IndexTupleRange idx = new IndexTupleRange(new int[] { 3, 3, 3, 3 });
    // The result has no naming profile or name, so its entries are only the assigned expressions,
    // not named variables.
    TensorExpr result = new MatrixExpr(sdim, null, null, new int[]{ 3, 3, 3, 3 });
    for (Iterator i = idx.iterator(); i.hasNext(); ) {
      int[] j = (int[])i.next();
      int[] k = new int[2];
      // Map each index pair to a single Voigt-style index
      for (int m = 0; m < 3; m += 2) {
        if (j[m] == j[m + 1]) {
          k[m / 2] = j[m];
          continue; 
        } 
        // A difference of exactly 2 can only be the pair {0,2}.
        if (j[m] == j[m + 1] + 2 || j[m] + 2 == j[m + 1]) {
          k[m / 2] = 5;
          continue; 
        } 
        // Once equal pairs and {0,2} are excluded, a pair containing 2 must be {1,2}, and the
        // remaining case is {0,1}.
        if (j[m] == 2 || j[m + 1] == 2) {
          k[m / 2] = 4;
          continue; 
        } 
        k[m / 2] = 3;
      } 
      result.component(j).entry().assign(tensor.component(k));
    } 
    return result;
  }
  
  /**
   * Does nothing unless the mode is planar 2D (two space dimensions, not axisymmetric) and plane
   * stress. In that case it writes out-of-plane displacement variables into the third column of
   * the given tensor. Entries (0,2) and (1,2) are written only when a piezo or solid strain flag
   * is active, and entry (2,2) is written in every plane-stress planar case.
   */
  public static void addAxisymmetricTerms(Appl2Model m, ApplModeImpl appl, PhysicsFeature f, Expression tensor) {
    if (!isPlanarTwoDimensional(appl) || !isPlaneStressModel(appl))
      return; 
    // This if has no braces and covers only the loop, so the (2,2) assignment below runs whether
    // or not the flag check passes.
    if (isPiezoOrSolidStrainActive(f))
      for (int i = 0; i < 2; i++) {
        TensorExpr u = createDisplacementVariable(m, appl, f, i);
        tensor.component(new int[] { i, 2 }).entry().assign(u.component(new int[] { 0 }));
      }  
    TensorExpr uphi = createDisplacementVariable(m, appl, f, 2);
    tensor.component(new int[] { 2, 2 }).entry().assign(uphi.component(new int[] { 0 }));
  }
  
  /**
   * Joins the i-th displacement dependent-variable name with the third material coordinate name.
   * If those names were u, v, w and the coordinate were Z, i = 2 would give "wZ". The cast assumes
   * the mode is an ApplModeImpl, and i must be a valid index into the displacement names.
   */
  public static String displacementComponentName(IApplMode m, int i) {
    ApplModeImpl appl = (ApplModeImpl)m;
    String displName = DepVarUtil.depVarNames(appl, PhysicalQuantityID.DISPLACEMENT)[i];
    String scName = appl.getSDim(FrameType.material).getCoordNames()[2];
    return String.valueOf(displName) + scName;
  }
  
  /**
   * Creates the out-of-plane displacement field in the material frame under the mode's short
   * scope. Its shape uses the first dimension listed by the feature selection.
   */
  public static FieldVariable createDisplacementVariable(Appl2Model m, ApplModeImpl appl, PhysicsFeature f, int i) {
    String name = displacementComponentName(appl, i);
    FieldVariable v = new FieldVariable(appl.getFrame(FrameType.material), name);
    v.setScope(appl.getModelApplMode().shortScopeDot());
    v.setShape(new StdShapeFunctions.OutOfPlaneShape(f.selection().dimension()[0]), new int[0]);
    return v;
  }
  
  /**
   * Always returns the pressure field variable, but registers it as a dependent variable only when
   * defineSolved is true. After registration the field is looked up by scope plus name, so the
   * lookup must come after addDependentVar. The field is solved for only when either
   * incompressibility predicate holds.
   */
  public static FieldVariable createPressureVariable(ApplModeImpl appl, PhysicsFeature f, Appl2Model m, boolean defineSolved) {
    // The pressure order is one below the displacement shape order, clamped to at least 1 on the
    // next lines. Shape order 3 gives 2, and shape orders 1 and 2 both give 1.
    int order = m.getShapeOrder() - 1;
    String scope = m.getScopePrefix();
    FieldVariable pressure = new FieldVariable(appl.getFrame(FrameType.material), SolidDB.Var.pw.name());
    pressure.setScope(scope);
    if (defineSolved) {
      VariableInfo vi = m.dependentVarInfo((order < 1) ? 1 : order).description(SolidDB.Var.pw.descr()).id(SolidDB.Var.pw.id()).announce(false).doPlot(false);
      m.addDependentVar(pressure, f.selection(), vi);
      Field pressField = DepVarUtil.getField(appl, DepVarUtil.findDepVar(appl, String.valueOf(scope) + SolidDB.Var.pw.name()));
      if (isIncompressibleFormulation(f) || isFullyIncompressible(f)) {
        pressField.setSolveFor(true);
      } else {
        pressField.setSolveFor(false);
      } 
    } 
    return pressure;
  }
  
  /**
   * The size comes from the first vararg if one is given, otherwise from the number of coordinate
   * names in sdim. Any further varargs are ignored.
   */
  public static SymmetricSmeTensor createScalarVariable(Appl2Model m, PhysicsFeature f, SpaceDim sdim, VariableDataBase var, int... vars) {
    ModelVarNaming ph = new ModelVarNaming(m);
    if (vars.length > 0)
      return new SymmetricSmeTensor(sdim, ph, var.name(), vars[0]); 
    return new SymmetricSmeTensor(sdim, ph, var.name(), sdim.getCoordNames().length);
  }
  
  /**
   * Follows the same size rule as createScalarVariable, but returns a MatrixExpr with a one-entry
   * dimension array.
   */
  public static MatrixExpr createMatrixVariable(Appl2Model m, PhysicsFeature f, SpaceDim sdim, VariableDataBase var, int... vars) {
    ModelVarNaming ph = new ModelVarNaming(m);
    if (vars.length > 0)
      return new MatrixExpr(sdim, ph, var.name(), new int[] { vars[0] }); 
    return new MatrixExpr(sdim, ph, var.name(), new int[] { sdim.getCoordNames().length });
  }
  
  /**
   * Uses a fixed three-dimensional space, so the size comes from that space's coordinate count
   * rather than from the model geometry.
   */
  public static MatrixExpr createIdentityMatrixVariable(Appl2Model m, PhysicsFeature f, VariableDataBase var) {
    return createMatrixVariable(m, f, new FixedSpaceDim(3), var, new int[0]);
  }
  
  public static MatrixExpr createDefaultMatrixVariable(Appl2Model m, PhysicsFeature f, VariableDataBase var) {
    return createIdentityMatrixVariable(m, f, var);
  }
  
  public static MatrixExpr wrapWithThreeDims(Appl2Model m, Expression variable) {
    return new MatrixExpr(variable, new FixedSpaceDim(3));
  }
  
  public static MatrixExpr wrapTensor(Appl2Model m, Expression variable) {
    return new MatrixExpr(variable);
  }
  
  public static MatrixExpr wrapWithThreeDimsCopy(Appl2Model m, TensorExpr variable) {
    return new MatrixExpr(variable, new FixedSpaceDim(3));
  }
  
  /**
   * Returns the thickness variable d only for planar 2D modes whose property tags include d.
   * Otherwise it returns the constant "1", which leaves a product unchanged when callers multiply
   * by it.
   */
  public static TensorExpr getThicknessFactor(Appl2Model m, ApplModeImpl appl, PhysicsFeature f) {
    TensorExpr d;
    if (isPlanarTwoDimensional(appl) && StringArrays.contains(appl.getModelApplMode().prop().tags(), SolidDB.Var.d.name())) {
      d = m.variable(SolidDB.Var.d);
    } else {
      d = new TensorExpr("1");
    } 
    return d;
  }
  
  /**
   * Two-point 3x3 tensor whose first index lives in the spatial space and whose second lives in
   * the material space, named from the variable through the model naming profile.
   */
  public static TensorExpr createSpatialMaterialTensor(ApplModeImpl appl, Appl2Model m, PhysicsFeature f, VariableDataBase var) {
    ModelVarNaming ph = new ModelVarNaming(m);
    return new TensorExpr(new SpaceDim[] { appl.getSDim(FrameType.spatial), appl.getSDim(FrameType.material) }, ph, var.name(), new int[] { 3, 3 });
  }
  
  public static TensorExpr createThreeByThreeTensor(ApplModeImpl appl, SpaceDim... sdim) {
    return TensorUtil.identity(3, sdim);
  }
  
  public static TensorExpr createThreeByThreeTensorAlt(ApplModeImpl appl, SpaceDim... sdim) {
    return TensorUtil.identity(3, sdim);
  }
  
  /**
   * True if either Mooney-Rivlin variant is active, if the Incompressible parameter is active with
   * value 0, or if NearlyIncompressible is active with value 1. hasParam is checked before
   * getParamValue, so features without the parameter fall through to false.
   */
  public static boolean isIncompressibleFormulation(PhysicsFeature f) {
    if (f.isActive(SolidDB.Res.MooneyRivlin.name()) || f.isActive(SolidDB.Res.MooneyRivlin5terms.name()))
      return true; 
    if (f.hasParam(SolidDB.Res.Incompressible.name()) && f.isActive(SolidDB.Res.Incompressible.name()) && f.getParamValue(SolidDB.Res.Incompressible.name()).getInt() == 0)
      return true; 
    if (f.hasParam(SolidDB.Res.NearlyIncompressible.name()) && f.isActive(SolidDB.Res.NearlyIncompressible.name()) && f.getParamValue(SolidDB.Res.NearlyIncompressible.name()).getInt() == 1)
      return true; 
    return false;
  }
  
  /**
   * Tests the same Incompressible parameter as isIncompressibleFormulation but requires the value
   * 1. For one feature, that parameter can satisfy only one of the two checks.
   */
  public static boolean isFullyIncompressible(PhysicsFeature f) {
    if (f.hasParam(SolidDB.Res.Incompressible.name()) && f.isActive(SolidDB.Res.Incompressible.name()) && f.getParamValue(SolidDB.Res.Incompressible.name()).getInt() == 1)
      return true; 
    return false;
  }
  
  /**
   * The tag check comes first, so the property is read only when the mode defines the 2D type.
   * Without the tag the result is false.
   */
  public static boolean isPlaneStressModel(ApplModeImpl appl) {
    if (StringArrays.contains(appl.getModelApplMode().prop().tags(), SolidDB.Res.Type2D.name()))
      return appl.getModelApplProp(SolidDB.Res.Type2D.name()).getParamValue(SolidDB.Res.Type2D.name()).get().equals(SolidDB.Res.PlaneStress.name()); 
    return false;
  }
  
  /**
   * Requires two space dimensions, a maximum space dimension of 2 and a non-axisymmetric dimension
   * type, so 2D axisymmetric modes return false.
   */
  public static boolean isPlanarTwoDimensional(ApplModeImpl appl) {
    if (appl.getNSDims() == 2 && appl.getSDimMax() == 2 && !appl.getSDimType().isAxi())
      return true; 
    return false;
  }
  
  /**
   * True if any of six activation names is active: the variable names and material names of one
   * solid and two piezo variables.
   */
  public static boolean isPiezoOrSolidStrainActive(PhysicsFeature f) {
    if (f.isActive(SolidDB.Var.D.name()) || f.isActive(PiezoDB.Var.a.name()) || f.isActive(PiezoDB.Var.D.name()) || f.isActive(SolidDB.Var.D.matName()) || f.isActive(PiezoDB.Var.a.matName()) || f.isActive(PiezoDB.Var.D.matName()))
      return true; 
    return false;
  }
  
  /**
   * Adds a principal-value element for the stress tensor under base name sp. It then defines the
   * three principal stresses as the components of a 3x1 vector named sp, each with its own
   * description. Finally it defines three principal direction vectors named sp1, sp2 and sp3, all
   * grouped under the stress group.
   */
  public static void defineStressOutputs(Appl2Model m, PhysicsFeature f, ApplModeImpl appl, MatrixExpr tensor) {
    String name = SolidDB.Res.sp.name();
    createPrincipalElement(m.getModel(), f, appl, name, tensor);
    TensorExpr var = createVectorVariable(m, f, name, new String[0]);
    VariableInfo vi = VariableInfo.xmesh(f).id(PhysicalQuantityID.STRESS).group(String.valueOf(SolidDB.Res.StressGroup.name()) + "/" + SolidDB.Var.spVal.descr());
    TensorExpr[] vn = TensorUtil.components(var);
    m.variables().define(vn[0], vn[0], f.selection(), vi.description(SolidDB.Var.sp1.descr()));
    m.variables().define(vn[1], vn[1], f.selection(), vi.description(SolidDB.Var.sp2.descr()));
    m.variables().define(vn[2], vn[2], f.selection(), vi.description(SolidDB.Var.sp3.descr()));
    for (int i = 0; i < 3; i++) {
      String desc;
      // The name gets the suffix i+1, so i = 0 gives the vector "sp1".
      TensorExpr vector = createIndexedVectorVariable(m, f, name, i, new String[0]);
      if (i == 0) {
        desc = SolidDB.Var.spVec1.descr();
      } else if (i == 1) {
        desc = SolidDB.Var.spVec2.descr();
      } else {
        desc = SolidDB.Var.spVec3.descr();
      } 
      VariableInfo vi2 = VariableInfo.xmesh(f).description(desc).group(String.valueOf(SolidDB.Res.StressGroup.name()) + "/" + SolidDB.Res.PrincipalStressDirections.descr());
      m.variables().define(vector, vector, f.selection(), vi2);
    } 
  }
  
  /**
   * Mirrors defineStressOutputs for strain with base name ep. Values are dimensionless, and both
   * descriptions and groups come from the strain entries.
   */
  public static void defineStrainOutputs(Appl2Model m, PhysicsFeature f, ApplModeImpl appl, MatrixExpr tensor) {
    String name = SolidDB.Res.ep.name();
    createPrincipalElement(m.getModel(), f, appl, name, tensor);
    TensorExpr var = createVectorVariable(m, f, name, new String[0]);
    VariableInfo vi = VariableInfo.xmesh(f).id(PhysicalQuantityID.DIMENSIONLESS).group(String.valueOf(SolidDB.Res.StrainGroup.name()) + "/" + SolidDB.Var.epVal.descr());
    TensorExpr[] vn = TensorUtil.components(var);
    m.variables().define(vn[0], vn[0], f.selection(), vi.description(SolidDB.Var.ep1.descr()));
    m.variables().define(vn[1], vn[1], f.selection(), vi.description(SolidDB.Var.ep2.descr()));
    m.variables().define(vn[2], vn[2], f.selection(), vi.description(SolidDB.Var.ep3.descr()));
    for (int i = 0; i < 3; i++) {
      String desc;
      TensorExpr vector = createIndexedVectorVariable(m, f, name, i, new String[0]);
      if (i == 0) {
        desc = SolidDB.Var.epVec1.descr();
      } else if (i == 1) {
        desc = SolidDB.Var.epVec2.descr();
      } else {
        desc = SolidDB.Var.epVec3.descr();
      } 
      VariableInfo vi2 = VariableInfo.xmesh(f).description(desc).group(String.valueOf(SolidDB.Res.StrainGroup.name()) + "/" + SolidDB.Res.PrincipalStrainDirections.descr());
      m.variables().define(vector, vector, f.selection(), vi2);
    } 
  }
  
  /**
   * Feeds the given tensor to a principal-value element under the fixed base name "UpSq" and
   * defines only the three hidden stretch values. No direction vectors are defined, and the info
   * comes from the model default rather than from the feature's mesh info.
   */
  public static void defineStchelpOutputs(Appl2Model m, PhysicsFeature f, ApplModeImpl appl, MatrixExpression tensor) {
    String name = "UpSq";
    createPrincipalElement(m.getModel(), f, appl, name, tensor);
    TensorExpr var = createVectorVariable(m, f, name, new String[0]);
    VariableInfo vi = m.defaultInfo().id(PhysicalQuantityID.DIMENSIONLESS).group(String.valueOf(SolidDB.Res.StrainGroup.name()) + "/" + SolidDB.Var.stchpVal.descr());
    TensorExpr[] vn = TensorUtil.components(var);
    // Each eigenvalue of Cel is a squared stretch, so the stretch is its square root. These
    // variables are hidden.
    m.addVariable(SolidDB.Var.stchelp1, vn[0].pow("0.5"), f.selection(), vi.description(SolidDB.Var.stchelp1.descr()).setHide(true));
    m.addVariable(SolidDB.Var.stchelp2, vn[1].pow("0.5"), f.selection(), vi.description(SolidDB.Var.stchelp2.descr()).setHide(true));
    m.addVariable(SolidDB.Var.stchelp3, vn[2].pow("0.5"), f.selection(), vi.description(SolidDB.Var.stchelp3.descr()).setHide(true));
  }
  
  /**
   * Builds a 3x1 vector in a fixed 3D space named by the model profile. Only the first tag is
   * applied.
   */
  public static TensorExpr createVectorVariable(Appl2Model m, PhysicsFeature f, String name, String... tags) {
    VarNaming profile = new ModelVarNaming(m);
    if (tags.length > 0)
      profile.tag(tags[0]); 
    return new TensorExpr(new FixedSpaceDim(3), profile, name, new int[] { 3, 1 });
  }
  
  /**
   * Unlike createVectorVariable, this uses the model's primary space and appends i+1 to the name.
   */
  public static TensorExpr createIndexedVectorVariable(Appl2Model m, PhysicsFeature f, String name, int i, String... tag) {
    VarNaming profile = new ModelVarNaming(m);
    if (tag.length > 0)
      profile.tag(tag[0]); 
    return new TensorExpr(m.getSpaces().primary(), profile, String.valueOf(name) + (i + 1), new int[] { 3, 1 });
  }
  
  /**
   * The six strings are the upper triangle of a symmetric 3x3 tensor in the order 00, 01, 11, 02,
   * 12, 22. Each string is expanded to complete names in the mode scope, passed through
   * checkRemoveRoot, and wrapped in real(). They are then stored on a new "elpric" element with a
   * unique "pric" tag, a base name of the mesh scope plus the given name, the frame's coordinate
   * names, and a copy of the feature selection.
   */
  private static void createPrincipalElement(Model m, PhysicsFeature f, ApplModeImpl appl, String name, MatrixExpression tensor) {
    String[] stressExpr = { tensor.component(new int[] { 0, 0 }).toString(), tensor.component(new int[] { 0, 1 }).toString(), tensor.component(new int[] { 1, 1 }).toString(), tensor.component(new int[] { 0, 2 }).toString(), tensor.component(new int[] { 1, 2 }).toString(), tensor.component(new int[] { 2, 2 }).toString() };
    IVariableData varData = m.physics().getVarData();
    String scope = appl.getModelApplMode().scopeDot();
    for (int i = 0; i < stressExpr.length; i++) {
      stressExpr[i] = varData.replaceWithCompleteNames(stressExpr[i], scope);
      stressExpr[i] = varData.checkRemoveRoot(stressExpr[i]);
      stressExpr[i] = "real(" + stressExpr[i] + ")";
    } 
    ElemList spl = m.elem();
    Element eS = spl.create(spl.uniquetag("pric"), "elpric");
    eS.setDerivedFrom(f);
    eS.set("basename", String.valueOf(appl.getModelApplMode().xmeshScopeDot()) + name);
    eS.set("sdim", appl.getSDim(f.getFrameType()).getCoordNames());
    ElemFeature sTf = eS.geomdim().create("f");
    SelectionUtil.copy(f.selection(), sTf.selection());
    // The six component strings are stored as the single row of a 2D array.
    sTf.set("tensor", new String[][] { stressExpr });
  }
  
  /**
   * Scalar variable on the boundary frame, named from Tn with the pair tag as suffix, in the
   * mode's scope.
   */
  public static FieldVariable createContactNormalVariable(ApplModeImpl appl, Pair p) {
    String varname = contactNormalName(appl, p);
    FieldVariable variable = new FieldVariable(appl.getFrameUtil().boundaryFrame(appl), varname);
    variable.setScope(appl.getModelApplMode().scopeDot());
    return variable;
  }
  
  public static String contactNormalName(ApplModeImpl appl, Pair p) {
    return suffixedVarNames(ContactDB.Var.Tn, p.tag(), appl, appl.getFrameUtil().boundaryFrame(appl))[0];
  }
  
  /**
   * Vector variable on the tangent frame with one name per tangent coordinate. Its field name is
   * "Tt_" plus the pair tag, the same string contactTangentName returns.
   */
  public static FieldVariable createContactTangentVariable(ApplModeImpl appl, Pair p) {
    String[] varNames = suffixedVarNames(ContactDB.Var.Tt, p.tag(), appl, appl.getFrameUtil().tangentFrame(appl));
    FieldVariable variable = new FieldVariable(new FrameSpaceDim(appl.getFrameUtil().tangentFrame(appl)), appl.getFrameUtil().tangentFrame(appl), varNames);
    variable.setScope(appl.getModelApplMode().scopeDot());
    variable.setFieldName(contactTangentName(p));
    return variable;
  }
  
  public static String contactTangentName(Pair p) {
    return String.valueOf(ContactDB.Var.Tt.name()) + "_" + p.tag();
  }
  
  /**
   * The suffix is the pair tag plus "_old". The destination shape is set on components 0, 1 and 2
   * one at a time, and the dimension comes from the first entry of the pair's destination
   * dimensions.
   */
  public static FieldVariable createOldContactPressureVariable(Appl2Model m, ApplModeImpl appl, Pair p) {
    String[] varNames = suffixedVarNames(ContactDB.Var.cm, String.valueOf(p.tag()) + "_old", appl, appl.getFrameUtil().boundaryFrame(appl));
    FieldVariable variable = new FieldVariable(new FrameSpaceDim(appl.getFrameUtil().boundaryFrame(appl)), appl.getFrameUtil().boundaryFrame(appl), varNames);
    variable.setScope(appl.getModelApplMode().scopeDot());
    variable.setShape(new StdShapeFunctions.DestinationShape(p.destination().dimension()[0]), new int[] { 0 });
    variable.setShape(new StdShapeFunctions.DestinationShape(p.destination().dimension()[0]), new int[] { 1 });
    variable.setShape(new StdShapeFunctions.DestinationShape(p.destination().dimension()[0]), new int[] { 2 });
    variable.setFieldName(contactPressureOldName(p));
    return variable;
  }
  
  public static String contactPressureOldName(Pair p) {
    return String.valueOf(ContactDB.Var.cm.name()) + "_" + p.tag() + "_old";
  }
  
  public static FieldVariable createContactDestinationVariable(Appl2Model m, ApplModeImpl appl, Pair p) {
    String varname = contactGapName(appl, p);
    FieldVariable variable = new FieldVariable(appl.getFrameUtil().boundaryFrame(appl), varname);
    variable.setScope(appl.getModelApplMode().scopeDot());
    variable.setShape(new StdShapeFunctions.DestinationShape(p.destination().dimension()[0]), new int[0]);
    return variable;
  }
  
  /**
   * Uses the same "_old" suffix as the old contact pressure, applied to the contact variable.
   */
  public static String contactGapName(ApplModeImpl appl, Pair p) {
    return suffixedVarNames(ContactDB.Var.contact, String.valueOf(p.tag()) + "_old", appl, appl
        .getFrameUtil().boundaryFrame(appl))[0];
  }
  
  /**
   * Scalars give one name, the variable name plus "_" plus the suffix. Vectors give three names,
   * each the variable name plus a coordinate name from the frame, then "_" and the suffix, before
   * setZeroOutOfPlane of the dimension type processes them. For coordinates a, b, c and suffix
   * "p1", vector Tt gives "Tta_p1", "Ttb_p1" and "Ttc_p1". Any other size throws a
   * RuntimeException.
   */
  public static String[] suffixedVarNames(ContactDB.Var var, String suffix, ApplModeImpl appl, Frame f) {
    int[] size = var.size();
    if (Arrays.equals(TensorExpr.SCALAR, size))
      return new String[] { String.valueOf(var.name()) + "_" + suffix }; 
    if (Arrays.equals(TensorExpr.VECTOR, size)) {
      String[] coord = (new FrameSpaceDim(f)).getCoordNames();
      String[] names = { String.valueOf(var.name()) + coord[0] + "_" + suffix, 
          String.valueOf(var.name()) + coord[1] + "_" + suffix, 
          String.valueOf(var.name()) + coord[2] + "_" + suffix };
      return appl.getSDimType().setZeroOutOfPlane(names);
    } 
    throw new RuntimeException("Internal error in getSuffixVarName. The variable is not a scalar or a vector.");
  }
  
  /**
   * True only when DynamicFriction is active and the dcfric string, parsed as a TensorExpr, does
   * not equal the expression "0".
   */
  public static boolean hasDynamicFriction(PhysicsFeature feature) {
    boolean hasFriction = false;
    Object value = null;
    TensorExpr k0 = new TensorExpr("0");
    if (feature.isActive(ContactDB.Res.DynamicFriction.name()) && !(new TensorExpr(feature
        .getString(ContactDB.Var.dcfric.name()))).equals(k0))
      hasFriction = true; 
    return hasFriction;
  }
  
  /**
   * Builds one principal post-processing entry: target names for the three principal values,
   * prefixed with the mode identifier, and the component expressions of the three direction
   * vectors. The stress and strain branches differ only in the variable names.
   */
  public static IApplPostInfo.Principal[] getPrincipalPostInfo(IApplMode mode, boolean isStress) {
    ApplModeImpl appl = (ApplModeImpl)mode;
    String targetTag = appl.getModelApplMode().identifierDot();
    if (isStress) {
      String[] vars = { SolidDB.Var.sp1.name(), SolidDB.Var.sp2.name(), SolidDB.Var.sp3.name() };
      String[] targetNames = StringArrays.prefixAll(appl.getModelApplMode().identifierDot(), vars);
      ModelVarNaming ph = new ModelVarNaming(appl);
      ph.prefix(targetTag);
      String[] exp1 = (new TensorExpr(appl.getSDim(appl.getSelectedFrameType()), ph, SolidDB.Var.sp1.name(), TensorExpr.VECTOR)).expressions(new int[0]);
      String[] exp2 = (new TensorExpr(appl.getSDim(appl.getSelectedFrameType()), ph, SolidDB.Var.sp2.name(), TensorExpr.VECTOR)).expressions(new int[0]);
      String[] exp3 = (new TensorExpr(appl.getSDim(appl.getSelectedFrameType()), ph, SolidDB.Var.sp3.name(), TensorExpr.VECTOR)).expressions(new int[0]);
      String[][] tensor = null;
      // In axisymmetric modes each row lists components 0, 2, 1, swapping the second and third
      // entries. Other modes use the component order unchanged.
      if (mode.isAxisymmetric()) {
        tensor = new String[][] { { exp1[0], exp1[2], exp1[1] }, { exp2[0], exp2[2], exp2[1] }, { exp3[0], exp3[2], exp3[1] } };
      } else {
        tensor = new String[][] { exp1, exp2, exp3 };
      } 
      return new IApplPostInfo.Principal[] { new IApplPostInfo.Principal(targetNames, tensor) };
    } 
    String[] vars2 = { SolidDB.Var.ep1.name(), SolidDB.Var.ep2.name(), SolidDB.Var.ep3.name() };
    String[] targetNames2 = StringArrays.prefixAll(appl.getModelApplMode().identifierDot(), vars2);
    ModelVarNaming ph2 = new ModelVarNaming(appl);
    ph2.prefix(targetTag);
    String[] exp12 = (new TensorExpr(appl.getSDim(appl.getSelectedFrameType()), ph2, SolidDB.Var.ep1.name(), TensorExpr.VECTOR)).expressions(new int[0]);
    String[] exp22 = (new TensorExpr(appl.getSDim(appl.getSelectedFrameType()), ph2, SolidDB.Var.ep2.name(), TensorExpr.VECTOR)).expressions(new int[0]);
    String[] exp32 = (new TensorExpr(appl.getSDim(appl.getSelectedFrameType()), ph2, SolidDB.Var.ep3.name(), TensorExpr.VECTOR)).expressions(new int[0]);
    String[][] tensor2 = null;
    if (mode.isAxisymmetric()) {
      tensor2 = new String[][] { { exp12[0], exp12[2], exp12[1] }, { exp22[0], exp22[2], exp22[1] }, { exp32[0], exp32[2], exp32[1] } };
    } else {
      tensor2 = new String[][] { exp12, exp22, exp32 };
    } 
    return new IApplPostInfo.Principal[] { new IApplPostInfo.Principal(targetNames2, tensor2) };
  }
  
  /**
   * Fills rows j, j+1 and j+2 of coord. Column 0 holds a physical refpnt component, column 1 the
   * matching value entered in the property, and column 2 the description plus "_x#" plus a spatial
   * coordinate name. For j = 3, rows 3 to 5 take components 0 to 2. coord needs at least j+3 rows
   * of at least three entries.
   */
  public static void setReferencePointCoords(ApplModeImpl appl, String[][] coord, int j) {
    SolidDB.Var variable = SolidDB.Var.refpnt;
    int[] size = variable.spec().getDims(1);
    ParamValue value = appl.getModelApplProp(variable.name()).getParamValue(variable.name());
    TensorExpr[] geom = TensorUtil.components((new TensorExpr(new FixedSpaceDim(3), null, value
          .getMatrix(size))));
    TensorExpr[] phys = TensorUtil.components((new TensorExpr(appl.getSDim(FrameType.spatial), new ModelVarNaming(appl), SolidDB.Var.refpnt
          .name(), TensorExpr.VECTOR)));
    String[] names = appl.getFrame(FrameType.spatial).coord();
    for (int i = j; i < j + 3; i++) {
      coord[i][0] = phys[i - j].toString().trim();
      coord[i][1] = geom[i - j].toString().trim();
      coord[i][2] = String.valueOf(SolidDB.Var.refpnt.descr()) + "_x#" + names[i - j];
    } 
  }
  
  /**
   * Reads the bounding box as consecutive pairs per axis and returns the length of the box
   * diagonal times the geometry scale factor. Box [0,3,0,4] gives sqrt(9+16) = 5 before scaling.
   */
  public static double getGeometryDiagonal(ApplModeImpl appl) {
    GeomSequence gs = appl.getModelApplMode().getGeom();
    double[] bb = gs.getBoundingBox();
    double p2 = Double.MAX_VALUE;
    double size = 0.0D;
    for (int i = 0; i < bb.length; i += 2) {
      // Only an infinite bound has a magnitude above Double.MAX_VALUE, and then the method returns
      // 0 instead of an infinite diagonal.
      if (Math.abs(bb[i]) > p2 || Math.abs(bb[i + 1]) > p2)
        return 0.0D; 
      double sz = bb[i + 1] - bb[i];
      size += sz * sz;
    } 
    return Math.sqrt(size) * gs.geomScaleFactor();
  }
  
  /**
   * Same pattern as isPlaneStressModel. The tag is checked before the property is read, and false
   * is returned when it is absent.
   */
  public static boolean isQuasistaticTransient(com.zentaria.applapi.PhysicsApp appl) {
    if (StringArrays.contains(appl.getModelApplMode().prop().tags(), SolidDB.Res.StructuralTransientBehavior.name()))
      return appl.getModelApplProp(SolidDB.Res.StructuralTransientBehavior.name()).getParamValue(SolidDB.Res.StructuralTransientBehavior.name()).get().equals(SolidDB.Res.Quasistatic.name()); 
    return false;
  }
  
  /**
   * Evaluates the feature parameter as an expression and defines a variable named from the
   * parameter spec under the feature's scope prefix. The variable is defined on the feature
   * selection with info merged from the spec, and the new tensor variable is returned.
   */
  public static TensorExpr defineNamedVariable(String name, PhysicsFeature f, String group, VariableInfo info, Appl2Model m) {
    TensorExpr expr = m.paramExpr(name, f);
    ParamSpec ps = f.getApplfeature().getSpec(name);
    TensorExpr var = new TensorExpr(m.getSpaces(), (new ModelVarNaming(m))
        .prefix(FeatureScope.scopeOf(f)), (new SpecVariable(name, ps)).name(), (new SpecVariable(name, ps)).size());
    VariableInfo vi = m.infoFor((new SpecVariable(name, ps)).spec(), info);
    m.variables().define((new ModelVarNaming(m)).prefix(FeatureScope.scopeOf(f)).variable((new SpecVariable(name, ps)).name()), var, expr, f
        .selection(), vi);
    return var;
  }
  
  /**
   * Creates a variable with the same spaces and dimensions as expr, renamed to the old variable's
   * name under the feature's mode tag. It is defined as expr on sel with info derived from the old
   * spec.
   */
  public static TensorExpr defineBaseVariable(VariableDataBase old, Expression expr, Selection sel, VariableInfo info, Appl2Model m, PhysicsFeature f) {
    VariableInfo varInfo = m.infoFor(old.spec(), info);
    VarNaming profile = (new ModelVarNaming(m)).tag(com.zentaria.applapi.util.FeatureTags.modeTag(f));
    TensorExpr newvar = expr.newLike(expr.spaces(), expr.dims());
    newvar.rename(old.name(), profile);
    m.variables().define(profile.variable(old.name()), newvar, expr, sel, varInfo);
    return newvar;
  }
  
  /**
   * Computes 9ab/(3a+b). For a = 2 and b = 3 this gives 54/9 = 6.
   */
  public static TensorExpr combineIsotropicTerms(com.zentaria.applapi.variables.k a, com.zentaria.applapi.variables.k b) {
    return b.times(a).times("9").divide(a.times("3").plus(b));
  }
  
  /**
   * Computes b(3a+2b)/(a+b). For a = b = 1 this gives 5/2 = 2.5.
   */
  public static TensorExpr combineDeviatoricTerms(com.zentaria.applapi.variables.k a, com.zentaria.applapi.variables.k b) {
    return b.times(a.times("3").plus(b.times("2"))).divide(a.plus(b));
  }
  
  /**
   * Computes 2b(a+1). For a = 0.5 and b = 2 this gives 6.
   */
  public static TensorExpr combineLinearTerms(com.zentaria.applapi.variables.k a, com.zentaria.applapi.variables.k b) {
    return b.times("2").times(a.plus("1"));
  }
  
  /**
   * The integrand is 1, multiplied by 2*pi times the radial coordinate for the AXI1D and AXI2D
   * types. Other dimension types keep 1. The vol variable is defined in group "_" plus the feature
   * tag, on the feature selection, with the model's integration order and frame ft.
   */
  public static TensorExpr createVolumeVariable(Appl2Model m, ApplModeImpl appl, PhysicsFeature f, FrameType ft) {
    String group = "_" + f.tag();
    TensorExpr term = new TensorExpr("1");
    switch (appl.getSDimType()) {
      case AXI1D:
      case AXI2D:
        term = term.times("2*pi*" + appl.getSDim(ft).getRadialAxis());
        break;
    } 
    return m.defineVariable(SolidDB.Var.vol, group, term, f.selection(), m.getIntegrationOrder(), 
        appl.getFrame(ft), new Appl2Model.VarAssign[] { Appl2Model.VarAssign.f });
  }
  
  public static String[] varNames(SolidDB.Var[] variables) {
    String[] names = new String[variables.length];
    for (int i = 0; i < names.length; i++)
      names[i] = variables[i].name(); 
    return names;
  }
  
  /**
   * Returns the first active name in array order, or null when none is active or the array is
   * empty.
   */
  public static String firstActiveVarName(PhysicsFeature f, SolidDB.Var[] vars) {
    String varName = null;
    for (String name : varNames(vars)) {
      if (f.isActive(name)) {
        varName = name;
        break;
      } 
    } 
    return varName;
  }
  
  public static String[] modelResNames() {
    String[] names = { SolidDB.Res.LinearElasticModel.name(), SolidDB.Res.HyperelasticModel.name(), SolidDB.Res.ViscoelasticModel.name(), SolidDB.Res.ElastoplasticModel.name(), SolidDB.Res.CamClayModel.name() };
    return names;
  }
  
  /**
   * Adds a polar-decomposition element that splits the b tensor into the rotation Rot (spatial by
   * material) and the stretch Ustch (material by material). No base name is passed, so no singular
   * values are requested.
   */
  public static void defineRotationStrainOutputs(Appl2Model m, PhysicsFeature f, ApplModeImpl appl) {
    TensorExpr detB = createSpatialMaterialTensor(appl, m, f, SolidDomainDB.Var.b);
    TensorExpr rot = createSpatialMaterialTensor(appl, m, f, SolidDB.Var.Rot);
    TensorExpr ustch = new TensorExpr(new SpaceDim[] { appl.getSDim(FrameType.material) }, new ModelVarNaming(m), SolidDB.Var.Ustch
        .name(), new int[] { 3, 3 });
    addSvdPolarElement(m.getModel(), f, appl, detB, ustch, rot, null, null, null);
    VariableInfo vi = VariableInfo.xmesh(f).group(String.valueOf(SolidDB.Res.StrainGroup.name()) + "/" + SolidDB.Var.Ustch.descr()).id(PhysicalQuantityID.DIMENSIONLESS);
    VariableInfo vi2 = VariableInfo.xmesh(f).group(String.valueOf(SolidDB.Res.StrainGroup.name()) + "/" + SolidDB.Var.Rot.descr()).id(PhysicalQuantityID.DIMENSIONLESS);
    TensorExpr[][] us = TensorUtil.entries(ustch);
    TensorExpr[][] rs = TensorUtil.entries(rot);
    String[] names = appl.getSDim(FrameType.material).getCoordNames();
    String[] snames = appl.getSDim(FrameType.spatial).getCoordNames();
    for (int i = 0; i < 3; i++) {
      for (int j = 0; j < 3; j++) {
        m.variables().define(rs[i][j], rs[i][j], f.selection(), vi2.description(String.valueOf(SolidDB.Var.Rot
                .descr()) + "#" + snames[i] + names[j]));
        // All nine rotation entries are defined, but only the six stretch entries with j >= i, so
        // each symmetric pair is defined once.
        if (j >= i)
          m.variables().define(us[i][j], us[i][j], f.selection(), vi.description(String.valueOf(SolidDB.Var.Ustch
                  .descr()) + "#" + names[i] + names[j])); 
      } 
    } 
  }
  
  /**
   * Each output is written to the element only when its argument is non-null. The singular-value
   * names are set only when baseName is non-null.
   */
  private static void addSvdPolarElement(Model m, PhysicsFeature f, ApplModeImpl appl, TensorExpr input, TensorExpr stretch, TensorExpr rot, TensorExpr leftSIngular, TensorExpr rightSingular, String baseName) {
    String[] tensor = new String[9];
    String[] rotation = new String[9];
    String[] right = new String[9];
    String[] left = new String[9];
    String[] singular = new String[9];
    // Flatten the 3x3 matrices column by column
    for (int i = 0; i < 3; i++) {
      for (int j = 0; j < 3; j++) {
        tensor[i * 3 + j] = input.component(new int[] { j, i }).toString();
        if (rot != null)
          rotation[i * 3 + j] = rot.component(new int[] { j, i }).toString(); 
        if (stretch != null)
          right[i * 3 + j] = stretch.component(new int[] { j, i }).toString(); 
        if (leftSIngular != null)
          left[i * 3 + j] = leftSIngular.component(new int[] { j, i }).toString(); 
        if (rightSingular != null)
          singular[i * 3 + j] = rightSingular.component(new int[] { j, i }).toString(); 
      } 
    } 
    IVariableData varData = m.physics().getVarData();
    String scope = appl.getModelApplMode().scopeDot();
    // Only the input, rotation and stretch strings are expanded to complete scoped names. The left
    // and right singular arrays keep their raw strings.
    for (int k = 0; k < tensor.length; k++) {
      tensor[k] = varData.replaceWithCompleteNames(tensor[k], scope);
      tensor[k] = varData.checkRemoveRoot(tensor[k]);
      rotation[k] = varData.replaceWithCompleteNames(rotation[k], scope);
      rotation[k] = varData.checkRemoveRoot(rotation[k]);
      right[k] = varData.replaceWithCompleteNames(right[k], scope);
      right[k] = varData.checkRemoveRoot(right[k]);
    } 
    String prefix = appl.getModelApplMode().xmeshScopeDot();
    String[] mat = { String.valueOf(prefix) + baseName + "1", 
        String.valueOf(prefix) + baseName + "2", 
        String.valueOf(prefix) + baseName + "3" };
    ElemList spl = m.elem();
    Element e = spl.create(spl.uniquetag("svdpolar"), "elsvdpolar");
    e.set("matdim", "3");
    if (baseName != null)
      e.set("singularvalues", mat); 
    if (leftSIngular != null)
      e.set("leftsingular", left); 
    if (rightSingular != null)
      e.set("rightsingular", singular); 
    if (rot != null)
      e.set("rotation", rotation); 
    if (stretch != null)
      e.set("stretch", right); 
    e.setDerivedFrom(f);
    ElemFeature ef = e.geomdim().create("f");
    SelectionUtil.copy(f.selection(), ef.selection());
    ef.set("input", new String[][] { tensor });
  }
  
  /**
   * Eigen-decomposes the strain through a principal-value element named "PricEp". It returns
   * Q·D·Qᵀ, where the columns of Q are the eigenvectors and D is diagonal with 1/(2·sqrt(λ)+1) for
   * each eigenvalue λ. An eigenvalue of 4 gives 1/(2·2+1) = 0.2.
   */
  public static TensorExpr createPrincipalEpTerm(Appl2Model m, PhysicsFeature f, ApplModeImpl appl, MatrixExpr strain) {
    String name = "PricEp";
    createPrincipalElement(m.getModel(), f, appl, name, strain);
    TensorExpr[] ev = TensorUtil.components(createVectorVariable(m, f, name, new String[0]));
    // An identity scaled by 0 gives a 3x3 zero tensor whose diagonal entries can then be assigned.
    TensorExpr mod = TensorUtil.identity(3, new SpaceDim[] { new FixedSpaceDim(3) }).times("0");
    for (int i = 0; i < 3; i++) {
      TensorExpr term = (new TensorExpr("1")).divide(ev[i].apply("sqrt").times("2").plus("1"));
      mod.component(new int[] { i, i }).entry().assign(term.component(new int[] { 0 }));
    } 
    TensorExpr dyad = TensorUtil.identity(3, new SpaceDim[] { new FixedSpaceDim(3) }).times("0");
    // Entry (i,j) takes component i of eigenvector j, so each eigenvector fills one column.
    for (int j = 0; j < 3; j++) {
      TensorExpr ve = createIndexedVectorVariable(m, f, name, j, new String[0]);
      for (int i = 0; i < 3; i++)
        dyad.component(new int[] { i, j }).entry().assign(ve.component(new int[] { i })); 
    } 
    return dyad.times(mod).times(dyad.transpose());
  }
}
