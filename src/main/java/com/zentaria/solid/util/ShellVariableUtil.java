/*
 * Static helpers that build shell-related tensor expressions and answer yes-or-no questions about
 * a physics interface. Several helpers rewrite entries of the tensor they are given by clearing
 * and appending text, so the caller's tensor is changed in place. getFrameSDim and
 * buildSafeNormalExpr work with frames: the first prefers a coordinate system derived from the
 * physics, and the second builds a tangent, binormal and normal triad from a frame's basis. The
 * mode checks compare the app's mode ID with fixed strings.
 */
package com.zentaria.solid.util;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeApp;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.OutwardNormalAssignOrZero;
import com.zentaria.applapi.VariableScope;
import com.zentaria.applapi.util.CoordsysDimension;
import com.zentaria.applapi.util.FixedDimension;
import com.zentaria.applapi.util.SpaceDimension;
import com.zentaria.applapi.util.TensorUtil;
import com.zentaria.applapi.variables.FramedTensor;
import com.zentaria.applapi.variables.TensorExpr;
import com.zentaria.model.internal.Coordsys;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.PropFeature;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.SolidDomainDB;

import java.util.Iterator;

public class ShellVariableUtil
{
  /**
   * Copies entry (j,k) of source into each cell of a new rows×cols tensor named name. Source must
   * have at least that shape. Entries are appended as expressions, not evaluated.
   */
  public static TensorExpr copyVariableMatrix(String name, TensorExpr source, int rows, int cols, VariableScope scope, SpaceDimension dimension)
  {
    TensorExpr result = new TensorExpr(dimension, scope, name, new int[] { rows, cols });
    for (int j = 0; j < rows; j++)
      for (int k = 0; k < cols; k++)
        result.getEntry(new int[] { j, k }).clear().appendEntry(source.getEntry(new int[] { j, k }));
    return result;
  }

  /**
   * Turns a vector of length i into an i×2 matrix whose entry (k,m) is the k-th entry's text with
   * "xi1" or "xi2" appended directly. For example, vector [a, 0, b] gives rows [axi1, axi2], [0,
   * 0], [bxi1, bxi2]. A matrix or higher-rank input throws.
   */
  public static TensorExpr buildXiMatrix(String name, TensorExpr vector, VariableScope scope)
  {
    if ((vector.isMatrix()) || (vector.isHigherRank())) {
      throw new RuntimeException("Illegal shell operation.");
    }

    int i = vector.getShape()[0];
    int j = 2;
    FixedDimension dim3 = new FixedDimension(3);
    FixedDimension dim2 = new FixedDimension(2);

    // The dimensions are fixed at 3 by 2, while the shape takes its row count from the input
    // length i.
    TensorExpr result = new TensorExpr(new SpaceDimension[] { dim3, dim2 }, scope, name, new int[] { i, j });
    String[] coordinates = { "xi1", "xi2" };

    // Each nonzero component is combined with the local surface coordinate names
    for (int k = 0; k < i; k++)
    {
      String str = vector.getEntry(new int[] { k }).toString();
      for (int m = 0; m < j; m++)
        if ((str != null) && (str.length() > 0) && (!str.equals("0")))
          result.getEntry(new int[] { k, m }).clear().append(str).append(coordinates[m]);
        else
          result.getEntry(new int[] { k, m }).clear().append("0");
    }
    return result;
  }

  /**
   * Works like buildXiMatrix but has the single coordinate "xi1", so the result is an i×1 matrix.
   */
  public static TensorExpr buildXi1Vector(String name, TensorExpr vector, VariableScope scope)
  {
    if ((vector.isMatrix()) || (vector.isHigherRank())) {
      throw new RuntimeException("Illegal shell operation.");
    }

    int i = vector.getShape()[0];
    int j = 1;
    FixedDimension dim3 = new FixedDimension(3);
    FixedDimension dim1 = new FixedDimension(1);

    TensorExpr result = new TensorExpr(new SpaceDimension[] { dim3, dim1 }, scope, name, new int[] { i, j });
    String[] coordinates = { "xi1" };

    for (int k = 0; k < i; k++)
    {
      String str = vector.getEntry(new int[] { k }).toString();
      for (int m = 0; m < j; m++)
        if ((str != null) && (str.length() > 0) && (!str.equals("0")))
          result.getEntry(new int[] { k, m }).clear().append(str).append(coordinates[m]);
        else
          result.getEntry(new int[] { k, m }).clear().append("0");
    }
    return result;
  }

  /**
   * Returns the first coordinate system whose derivedFrom tag equals the physics tag, in the
   * iteration order of coordSystem(). Returns null when none matches.
   */
  public static Coordsys findDerivedCoordsys(Physics physics)
  {
    for (Iterator iterator = physics.getModel().coordSystem().iterator(); iterator.hasNext(); ) { PropFeature feature = (PropFeature)iterator.next();
      if ((feature.getDerivedFrom() != null) && (feature.getDerivedFrom().tag().equals(physics.tag())))
      {
        return (Coordsys)feature;
      }
    }
    return null;
  }

  /**
   * When no derived coordinate system exists, this falls back to the app's material-frame
   * dimension.
   */
  public static SpaceDimension getFrameSDim(Physics physics)
  {
    Coordsys coordsys = findDerivedCoordsys(physics);
    if (coordsys == null)
      return ((ApplModeApp)physics.getApp()).getSDim(FrameType.material);
    return new CoordsysDimension(coordsys, FrameType.material);
  }

  public static FramedTensor wrapWithFrame(TensorExpr first, TensorExpr second, SpaceDimension frame)
  {
    TensorExpr combined = TensorUtil.combine(first, second);
    // A null frame selects the one-argument FramedTensor constructor, which takes no explicit
    // frame.
    if (frame == null)
      return new FramedTensor(combined);
    return new FramedTensor(combined, frame);
  }

  /**
   * Returns a 3×3 expression whose rows are tangent, binormal and normal. The frame must not be
   * null, because getBasis is called on it. Both candidate tangents are built as expressions, and
   * the if() chooses between them at evaluation time.
   */
  public static TensorExpr buildSafeNormalExpr(Appl2Model model, SpaceDimension frame)
  {
    SpaceDimension sDim = ((ApplModeApp)model.getPhysics().getApp()).getSDim(FrameType.material);
    TensorExpr basis = frame.getBasis();
    TensorExpr normal = new TensorExpr(sDim, new VariableScope(model), ShellDB.Var.nl.name(), new int[] { 3, 1 });
    // The threshold is 0.99 times the norm of the first basis vector. For example, a first vector
    // of norm 2 gives a limit of 1.98, tested against |n·e1|.
    TensorExpr factor = new TensorExpr("0.99");

    TensorExpr first = basis.getColumn(0).toVector();
    TensorExpr second = basis.getColumn(1).toVector();
    TensorExpr limit = factor.multiply(first.norm());

    // True while the first basis vector is not nearly parallel to the normal
    TensorExpr condition = TensorUtil.callFunction("abs", new TensorExpr[] { normal.dot(first) });
    // Appends "<=(limit)" to the abs() text, which turns it into a comparison expression.
    condition.getEntry(new int[] { 0 }).append("<=(" + limit.getEntry(new int[] { 0 }).getExpression() + ")");

    // Project each basis vector onto the plane orthogonal to the normal and normalize it
    TensorExpr firstTangent = first.subtract(normal.dot(first).multiply(normal));
    // If the first vector lies along the normal, this norm is zero. The condition then routes the
    // if() to the second tangent instead.
    firstTangent = firstTangent.divide(firstTangent.norm());
    TensorExpr secondTangent = second.subtract(normal.dot(second).multiply(normal));
    secondTangent = secondTangent.divide(secondTangent.norm());

    // if(condition, firstTangent, secondTangent) uses the projected first basis vector unless it
    // is nearly parallel to the normal.
    TensorExpr tangent = TensorUtil.callFunction("if", new TensorExpr[] { condition, firstTangent, secondTangent });

    // Crossing normal with tangent gives the third direction of the triad.
    TensorExpr binormal = normal.cross(tangent);
    return new TensorExpr(new FixedDimension(3), null, new String[][] { tangent.getExpressions(new int[0]), binormal.getExpressions(new int[0]), normal.getExpressions(new int[0]) });
  }

  /**
   * A null physics counts as having no active elastic feature. The loop returns false at the first
   * active Elastic feature that isElasticFeatureSkipped does not reject.
   */
  public static boolean isNoActiveElastic(Physics physics)
  {
    if (physics == null)
      return true;
    for (Iterator iterator = physics.feature().iterator(); iterator.hasNext(); ) { PhysicsFeature feature = (PhysicsFeature)iterator.next();
      if ((feature.isActive()) && (feature.getApplfeatureID().equals(SolidDB.Res.Elastic.name())) && (!isElasticFeatureSkipped(feature)))
        return false;
    }
    return true;
  }

  public static boolean uses2DFormulation(Physics physics) {
    // A geometry with 3 space dimensions never uses the 2D formulation. Otherwise the 2D
    // formulation applies unless the Use3DFormulation property equals "1".
    if (physics.getGeom().getSdim() == 3)
      return false;
    return !((ApplModeApp)physics.getApp()).getModelApplProp(ShellDB.Res.Use3DFormulation.name()).get(ShellDB.Res.Use3DFormulation.name()).equals("1");
  }

  /**
   * A null feature or an empty selection counts as skipped. A feature that is not Elastic throws.
   * Otherwise the feature is skipped when it is not active for SolidDomainDB's a.
   */
  public static boolean isElasticFeatureSkipped(PhysicsFeature feature) {
    if (feature == null)
      return true;
    if (!feature.getApplfeatureID().equals(SolidDB.Res.Elastic.name()))
      throw new RuntimeException("Internal sme error.");
    if (feature.selection().isEmpty())
      return true;
    return !feature.isActive(SolidDomainDB.Var.a.name());
  }

  /**
   * Clears (2,0), (2,1), (0,2) and (1,2), leaving (2,2). The matrix must be at least 3×3.
   */
  public static void zeroTransverseShear(TensorExpr tensor)
  {
    if (!tensor.isMatrix())
      throw new RuntimeException("Internal shell error.");
    for (int i = 0; i < 2; i++) {
      tensor.getEntry(new int[] { 2, i }).clear().append("0");
      tensor.getEntry(new int[] { i, 2 }).clear().append("0");
    }
  }

  /**
   * Clears the upper-left 2×2 block and (2,2). Only the off-diagonal entries of the third row and
   * column keep their values.
   */
  public static void zeroMembraneBlock(com.zentaria.applapi.variables.Expression tensor)
  {
    if (!tensor.isMatrix())
      throw new RuntimeException("Internal shell error.");
    for (int i = 0; i < 2; i++)
      for (int j = 0; j < 2; j++)
        tensor.getEntry(new int[] { i, j }).clear().append("0");
    tensor.getEntry(new int[] { 2, 2 }).clear().append("0");
  }

  /**
   * Below 3 space dimensions, the work goes to TensorUtil.zeroOutOfPlane. In 3D, a vector loses
   * its third entry, a matrix loses its whole third row and column including (2,2), and any other
   * rank is left untouched.
   */
  public static void zeroShearForDimension(TensorExpr tensor, ApplModeApp app)
  {
    if (app.getNSDims() < 3) {
      TensorUtil.zeroOutOfPlane(tensor);
    }
    else if (tensor.isVector()) {
      tensor.getEntry(new int[] { 2 }).clear().append("0");
    } else {
      if (!tensor.isMatrix()) return;
      for (int i = 0; i < 3; i++) {
        tensor.getEntry(new int[] { i, 2 }).clear().append("0");
        tensor.getEntry(new int[] { 2, i }).clear().append("0");
      }
    }
  }

  public static TensorExpr createAnVariable(Physics physics) {
    ApplModeApp app = (ApplModeApp)physics.getApp();
    SpaceDimension sDim = app.getSDim(FrameType.material);
    // The variable takes its name from ShellDB's an and has the default shape, scoped to the app's
    // material dimension.
    return new TensorExpr(sDim, new VariableScope(app), ShellDB.Var.an.name(), TensorExpr.DEFAULT_SHAPE);
  }

  public static int getShellDimension() {
    // This value sets the entity dimension that getDisplacementSelection passes on.
    return 2;
  }

  public static Selection getDisplacementSelection(ApplModeApp app) {
    // The selection is built from the dimensionless displacement field name, with null as the
    // second argument and dimension 2.
    return OutwardNormalAssignOrZero.createSelection(app, null, new String[] { PhysicalQuantityID.DIMENSIONLESS_DISPLACEMENT.fieldName() }, getShellDimension());
  }

  public static String[] getShellFeatureNames() {
    return new String[] { SolidDB.Res.Elastic.name(), ShellDB.Res.ExteriorShell.name(), ShellDB.Res.InteriorShell.name(), ShellDB.Res.UncoupledShell.name() };
  }

  /**
   * Returns a new array one longer than the input, with SHELL last, and leaves the input
   * unchanged. An empty input gives {SHELL}.
   */
  public static DomainType[] appendShellDomainType(DomainType[] types)
  {
    DomainType[] result = new DomainType[types.length + 1];
    for (int i = 0; i < types.length; i++)
      result[i] = types[i];
    result[types.length] = DomainType.SHELL;
    return result;
  }

  public static boolean isShellFamilyMode(ApplModeApp app) {
    // True only for an exact match with one of four mode IDs.
    if ((app.getApplModeID().getID().equals("Shell")) || (app.getApplModeID().getID().equals("Plate")) || (app.getApplModeID().getID().equals("AcousticShell")) || (app.getApplModeID().getID().equals("TransientAcousticShell")))
      return true;
    return false;
  }

  /**
   * Whether the interface's entities one level below the domains are material layers of a shell
   * family interface rather than boundaries of a solid.
   */
  public static boolean isSolidLayer(ApplModeApp app) {
    return isShellFamilyMode(app);
  }

  /**
   * Whether the interface's edges are its elements: a shell family interface in a 2D model.
   */
  public static boolean isLineElement(ApplModeApp app) {
    return isShellFamilyMode(app) && app.getNSDims() == 2;
  }

  /**
   * The condition under which a feature's inputs are shown: "1" everywhere but on the line
   * elements of a shell family interface in 2D ("0").
   */
  public static String displayCondition(ApplModeApp app) {
    return isLineElement(app) ? "0" : "1";
  }

  /**
   * Of the shell family, only the "Plate" ID matches here.
   */
  public static boolean isPlateMode(ApplModeApp app)
  {
    if (app.getApplModeID().getID().equals("Plate"))
      return true;
    return false;
  }

  /**
   * Returns a scalar, not a tensor. The scalar is the ratio of |dXdxi_1 × dXdxi_2| to |dXdxi_ref_1
   * × dXdxi_ref_2|. For example, current columns (2,0,0) and (0,1,0) over reference columns
   * (1,0,0) and (0,1,0) give 2/1 = 2.
   */
  public static TensorExpr buildMetricTensor(Appl2Model model) {
    TensorExpr referenceDerivatives = new TensorExpr(new SpaceDimension[] { new FixedDimension(3), new FixedDimension(2) }, new VariableScope(model), ShellDB.Var.dXdxi_ref.name(), new int[] { 3, 2 });

    TensorExpr derivatives = new TensorExpr(new SpaceDimension[] { new FixedDimension(3), new FixedDimension(2) }, new VariableScope(model), ShellDB.Var.dXdxi.name(), new int[] { 3, 2 });

    TensorExpr[][] referenceEntries = TensorUtil.toEntryMatrix(referenceDerivatives);
    TensorExpr[][] entries = TensorUtil.toEntryMatrix(derivatives);

    TensorExpr[] referenceFirstColumn = new TensorExpr[3];
    TensorExpr[] referenceSecondColumn = new TensorExpr[3];
    TensorExpr[] firstColumn = new TensorExpr[3];
    TensorExpr[] secondColumn = new TensorExpr[3];

    // Splits each 3×2 matrix into its two columns, which are rebuilt as 3-vectors so they can be
    // crossed.
    for (int i = 0; i < 3; i++) {
      referenceFirstColumn[i] = referenceEntries[i][0];
      referenceSecondColumn[i] = referenceEntries[i][1];
      firstColumn[i] = entries[i][0];
      secondColumn[i] = entries[i][1];
    }

    TensorExpr referenceFirst = TensorUtil.fromEntries(referenceFirstColumn);
    TensorExpr referenceSecond = TensorUtil.fromEntries(referenceSecondColumn);
    // Ratio of the cross product magnitudes of the current and the reference tangent vectors
    TensorExpr ratio = TensorUtil.fromEntries(firstColumn).cross(TensorUtil.fromEntries(secondColumn)).length().divide(referenceFirst.cross(referenceSecond).length());

    return ratio;
  }
}
