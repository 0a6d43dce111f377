/*
 * Builds spring and damper forces for spring-foundation and thin-layer features. defineVariables
 * defines three feature-scoped 3-vectors, each named under "_" plus the feature tag. uspring0 is a
 * zero offset, uspring is the displacement minus uspring0, and vdamper is the velocity, using the
 * up-minus-down jump for thin layers. addWeakContributions refers to uspring and vdamper by those
 * same scoped names. It picks the first active stiffness and damping parameters and turns them
 * into forces with optional thickness, shell-area, loss and per-volume scaling. It then tests the
 * forces against the displacement, or against the jump for thin layers. Only thin layers add their
 * own displacement field, in addDependentVariables.
 */
package com.zentaria.solid.damping;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.SDimProvider;
import com.zentaria.applapi.ScopedNames;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.applapi.util.FixedSDim;
import com.zentaria.applapi.util.SDim;
import com.zentaria.applapi.util.VariableUtil;
import com.zentaria.applapi.variables.DependentVariable;
import com.zentaria.applapi.variables.MatrixVariable;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.VariableExpr;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.features.sme.SpringFoundationFeature;
import com.zentaria.solid.features.sme.ThinLayerFeature;
import com.zentaria.solid.util.ShellDB;
import com.zentaria.solid.util.ShellVariableUtil;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidFormulationUtil;

public class SpringDamperPhysics implements EquationContributor, VariableContributor {
   public void addDependentVariables(Appl2Model model, ApplModeContext context, PhysicsFeature feature) {
      // Only thin layers get a displacement dependent variable on their own selection. Other
      // features use the displacement defined elsewhere in the model.
      if (feature.getApplfeature() instanceof ThinLayerFeature) {
         IPhysicalQuantity quantity = PhysicalQuantityID.DISPLACEMENT;
         DependentVariable displacement = model.quantityVariable(quantity, new String[0]);
         VariableInfo info = VariableInfo.shape(model.shapeSpec(displacement.shapeKey()), feature).id(quantity).announce(true).useSlit(true).description(quantity.descr());
         model.addDependentVariable(displacement, feature.selection(), info);
      }

   }

   public void addWeakContributions(Appl2Model model, ApplModeContext context, PhysicsFeature feature) {
      VariableExpr displacement = model.quantityVariable(PhysicalQuantityID.DISPLACEMENT, new String[0]).copy().withSDims(new SDim[]{context.getSDim(FrameType.spatial)});
      Object pendingTerm = null;
      VariableExpr volume = null;
      String scope = "_" + feature.tag();
      // The scope "_" plus the feature tag must match the one used in defineVariables, or this
      // reference would not find uspring.
      VariableExpr springDisplacement = new VariableExpr(new FixedSDim(3), new ScopedNames(model.getScopeModel()).scoped(scope), SolidDB.Var.uspring.name(), SolidDB.Var.uspring.size()).withSDims(new SDim[]{((SDimProvider)feature.getApplfeature()).getSDims(feature)[0]});
      int componentIndex = 0;
      int componentOffset = 0;
      boolean shellMode = ShellVariableUtil.isShellFamilyMode(context);
      // The chosen name decides the force form. A "FDef" prefix means the value is already a
      // force, and a "Tot" suffix means a total that is divided by the feature volume below.
      String stiffnessName = SolidFormulationUtil.firstActiveVarName(feature, SpringFoundationFeature.getStiffnessVars());
      VariableExpr stiffness = model.featureVariable(stiffnessName, feature);
      boolean isForce = stiffnessName.startsWith("FDef");
      boolean isTotal = stiffnessName.endsWith("Tot");
      VariableExpr force;
      if (!isForce) {
         // diagonal stiffness matrix built from the stiffness components
         VariableExpr stiffnessMatrix = new MatrixVariable(VariableUtil.tensorSDim(3, new SDim[]{model.getBaseSDim()}));

         for(int i = 0; i < 3; ++i) {
            stiffnessMatrix.component(new int[]{i, i}).entry().assignExpr(stiffness.component(new int[]{i}));
         }

         force = stiffnessMatrix.negate();
         force = force.times(springDisplacement);
      } else {
         // A prescribed force is used as given, negated and not multiplied by uspring.
         force = stiffness.negate();
      }

      if (isAreaOrVolumeTerm(stiffnessName, context, feature.getEdim())) {
         force = force.times(SolidFormulationUtil.getThicknessFactor(model, context, feature));
      }

      // In shell modes, only names starting with "FDefPerArea" or "kPerArea" are scaled by the
      // shell variable ASF.
      if (shellMode && (stiffnessName.startsWith("FDefPerArea") || stiffnessName.startsWith("kPerArea"))) {
         force = force.times(model.shellVariable(ShellDB.Var.ASF));
      }

      if (model.hasAnalysis(new AnalysisID[]{ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency})) {
         VariableExpr lossFactor = model.featureVariable(SolidDB.Var.eta_k.name(), feature);
         // Multiplies the force by (1 + i·eta). Example: eta = 0.02 gives a factor of 1 + 0.02i.
         force = lossFactor.timesExpr("i").plusExpr("1").apply("*", force);
      }

      if (isTotal) {
         // The volume is kept in a local variable so the damping term can reuse it rather than
         // create it again.
         volume = SolidFormulationUtil.createVolumeVariable(model, context, feature, FrameType.material);
         force = force.divide(volume);
      }

      VariableInfo info = model.weakInfo(model.getWeakType(), FrameType.material);
      VariableExpr weak;
      if (feature.getApplfeature() instanceof ThinLayerFeature) {
         // For thin layers the force is tested against the up-minus-down displacement jump, so it
         // acts with opposite signs on the two sides.
         weak = force.dot(displacement.withSuffix("up").minus(displacement.withSuffix("down")).test());
      } else {
         weak = force.dot(displacement.test());
      }

      model.addWeak((VariableExpr)weak.toWeak(context.getSDim(FrameType.material), feature.getEdim()), (Selection)feature.selection(), info);
      // Damping is added only for transient, frequency and eigenfrequency analyses, so any other
      // study gets only the spring term.
      if (model.hasAnalysis(new AnalysisID[]{ComAnalysisID.Transient, ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency})) {
         Object pendingDampingTerm = null;
         VariableExpr damperVelocity = new VariableExpr(new FixedSDim(3), new ScopedNames(model.getScopeModel()).scoped(scope), SolidDB.Var.vdamper.name(), SolidDB.Var.vdamper.size()).withSDims(new SDim[]{((SDimProvider)feature.getApplfeature()).getSDims(feature)[0]});
         int dampingIndex = 0;
         // Unlike the stiffness, damping always goes through a diagonal matrix times vdamper.
         // There is no direct-force variant.
         String dampingName = SolidFormulationUtil.firstActiveVarName(feature, SpringFoundationFeature.getDampingVars());
         VariableExpr damping = model.featureVariable(dampingName, feature);
         boolean dampingTotal = dampingName.endsWith("Tot");
         VariableExpr dampingMatrix = new MatrixVariable(VariableUtil.tensorSDim(3, new SDim[]{model.getBaseSDim()}));

         for(int i = 0; i < 3; ++i) {
            dampingMatrix.component(new int[]{i, i}).entry().assignExpr(damping.component(new int[]{i}));
         }

         VariableExpr dampingForce = dampingMatrix.negate();
         dampingForce = dampingForce.times(damperVelocity);
         if (isAreaOrVolumeTerm(dampingName, context, feature.getEdim())) {
            dampingForce = dampingForce.times(SolidFormulationUtil.getThicknessFactor(model, context, feature));
         }

         if (dampingTotal) {
            // The volume already created for a "Tot" stiffness is reused. It is created here only
            // if the stiffness did not need it.
            if (volume == null) {
               volume = SolidFormulationUtil.createVolumeVariable(model, context, feature, FrameType.material);
            }

            dampingForce = dampingForce.divide(volume);
         }

         // In shell modes, only damping names starting with "DampPerArea" are scaled by ASF.
         if (shellMode && dampingName.startsWith("DampPerArea")) {
            dampingForce = dampingForce.times(model.shellVariable(ShellDB.Var.ASF));
         }

         VariableExpr dampingWeak;
         if (feature.getApplfeature() instanceof ThinLayerFeature) {
            dampingWeak = dampingForce.dot(displacement.withSuffix("up").minus(displacement.withSuffix("down")).test());
         } else {
            dampingWeak = dampingForce.dot(displacement.test());
         }

         model.addWeak((VariableExpr)dampingWeak.toWeak(context.getSDim(FrameType.material), feature.getEdim()), (Selection)feature.selection(), info);
         return;
      }

   }

   public void defineVariables(Appl2Model model, ApplModeContext context, PhysicsFeature feature) {
      // An empty selection defines none of the three variables.
      if (!feature.selection().isEmpty()) {
         VariableExpr displacement = model.quantityVariable(PhysicalQuantityID.DISPLACEMENT, new String[0]).copy().withSDims(new SDim[]{context.getSDim(FrameType.spatial)});
         if (feature.getApplfeature() instanceof ThinLayerFeature) {
            displacement = displacement.withSuffix("up").minus(displacement.withSuffix("down"));
         }

         VariableExpr velocity;
         // In frequency-type analyses the velocity is i times the displacement. In all other
         // analyses it is the time derivative in the material frame.
         if (model.hasAnalysis(new AnalysisID[]{ComAnalysisID.Eigenfrequency, ComAnalysisID.Frequency})) {
            velocity = displacement.times(model.apiVariable(VariableDB.ApiVar.i));
         } else {
            velocity = displacement.diff(context.getSDim(FrameType.material));
         }

         VariableInfo info = model.defaultInfo().doPlot(false);
         String scope = "_" + feature.tag();
         VariableExpr springOffset = new VariableExpr(new FixedSDim(3), new ScopedNames(model.getScopeModel()).scoped(scope), SolidDB.Var.uspring0.name(), SolidDB.Var.uspring0.size()).withSDims(new SDim[]{((SDimProvider)feature.getApplfeature()).getSDims(feature)[0]});
         // A constant zero 3-vector in the feature's own dimension. It is the definition of
         // uspring0, and negated it is also added to the velocity, so vdamper evaluates to the
         // velocity.
         VariableExpr zero = new VariableExpr(((SDimProvider)feature.getApplfeature()).getSDims(feature)[0], null, new String[]{"0", "0", "0"});
         VariableExpr damperVelocity = zero.negate().plus(velocity);
         model.variables().define(springOffset, zero, feature.selection(), model.variableSpec(SolidDB.Var.uspring0.spec(), info));
         // Because uspring0 is defined as zero just above, uspring evaluates to the displacement,
         // or to the jump for thin layers.
         VariableExpr springDisplacement = springOffset.negate().plus(displacement);
         VariableExpr springVariable = new VariableExpr(new FixedSDim(3), new ScopedNames(model.getScopeModel()).scoped(scope), SolidDB.Var.uspring.name(), SolidDB.Var.uspring.size()).withSDims(new SDim[]{((SDimProvider)feature.getApplfeature()).getSDims(feature)[0]});
         VariableExpr damperVariable = new VariableExpr(new FixedSDim(3), new ScopedNames(model.getScopeModel()).scoped(scope), SolidDB.Var.vdamper.name(), SolidDB.Var.vdamper.size()).withSDims(new SDim[]{((SDimProvider)feature.getApplfeature()).getSDims(feature)[0]});
         model.variables().define(springVariable, springDisplacement, feature.selection(), model.variableSpec(SolidDB.Var.uspring.spec(), info));
         model.variables().define(damperVariable, damperVelocity, feature.selection(), model.variableSpec(SolidDB.Var.vdamper.spec(), info));
      }
   }

   /**
    * Returns true only in two cases: edim 2 in a planar two-dimensional context with a name ending
    * in "Volume", or edim 1 in such a context with a name ending in "Area". Example: edim 2 in a
    * non-planar context returns false for "kPerVolume", and any edim other than 1 or 2 returns
    * false.
    */
   public static boolean isAreaOrVolumeTerm(String name, com.zentaria.applapi.ApplMode context, int edim) {
      if (edim == 2) {
         if (SolidFormulationUtil.isPlanarTwoDimensional(context)) {
            if (name.endsWith("Volume")) {
               return true;
            }
         } else if (name.endsWith("Volume")) {
            return false;
         }
      } else if (edim == 1) {
         if (SolidFormulationUtil.isPlanarTwoDimensional(context)) {
            if (name.endsWith("Area")) {
               return true;
            }
         } else if (name.endsWith("Area")) {
            return false;
         }
      }

      return false;
   }
}
