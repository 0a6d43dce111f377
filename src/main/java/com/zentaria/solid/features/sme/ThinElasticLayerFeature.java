/*
 * Models a thin elastic layer across a pair of boundaries. For each feature it defines spring
 * offset, spring extension and damper velocity variables, naming them with the feature tag. It
 * then adds weak terms for the spring force, and for the damper force in transient, frequency and
 * eigenfrequency studies. Stiffness and damping come from the first active variable in lists owned
 * by SpringFoundationFeature. Their names choose between a stiffness and a prescribed force, and
 * between per-area values and totals. Boundary setup pairs the pair maker with a spring-damping
 * maker one dimension below the mode's.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.ApplUtil;
import com.zentaria.applapi.EquationBuilder;
import com.zentaria.applapi.FeatureMaker;
import com.zentaria.applapi.LoadMaker;
import com.zentaria.applapi.PairFeature;
import com.zentaria.applapi.VarScope;
import com.zentaria.applapi.util.Shape;
import com.zentaria.applapi.util.Shapes;
import com.zentaria.applapi.util.SpaceDim;
import com.zentaria.applapi.variables.MatrixExpr;
import com.zentaria.applapi.variables.VarExpr;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.equations.creep.ElasticEquation;
import com.zentaria.solid.damping.SpringDampingSetup;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidFormulationUtil;
import com.zentaria.util.license.LicenseType;

public class ThinElasticLayerFeature extends PairFeature {
   /**
    * The mode given at construction. getBoundaryFeatures reads its space dimension count.
    */
   private final ApplMode model;
   private final boolean useExtraStiffness = false;

   public ThinElasticLayerFeature(ApplMode mode) {
      super(VariableDB.ApiRes.bb.name() + SolidDB.Res.ThinElasticLayer.name(), SolidDB.Res.ThinElasticLayer.descr(), VariableDB.ApiRes.bb.shortName() + SolidDB.Res.ThinElasticLayer.shortName(), mode);
      this.model = mode;
   }

   @Override
   public SpaceDim[] getCoordinateFrames(PhysicsFeature feature) {
      return new SpaceDim[]{ApplUtil.featureDim(feature, FrameType.spatial)};
   }

   public LoadMaker[] getSelectionLoads(PhysicsFeature feature, ApplMode mode) {
      return new LoadMaker[0];
   }

   public FeatureMaker[] getBoundaryFeatures() {
      // SpringDampingSetup receives getNSDims() - 1. A 3D mode gives 2, the dimension of the layer
      // boundaries.
      return new FeatureMaker[]{new PairFeature.PairMaker(this), new SpringDampingSetup(this.model.getNSDims() - 1)};
   }

   public void defineSpringDamperVariables(Appl2Model applModel, ApplMode mode, PhysicsFeature feature) {
      // With an empty selection nothing is defined, and no weak terms are added.
      if (!feature.selection().isEmpty()) {
         // The integration order passed to weakInfo is five times the model order: order 2 gives
         // 10.
         int order = applModel.getOrder() * 5;
         // Every variable below gets this suffix, so two layer features with tags tel1 and tel2
         // produce separate _tel1 and _tel2 variables.
         String suffix = "_" + feature.tag();
         VarExpr displacement = applModel.getQuantity(PhysicalQuantityID.DISPLACEMENT, new String[0]).getExpression().withDims(new SpaceDim[]{mode.getSDim(FrameType.spatial)});
         VariableInfo plotInfo = applModel.newVariableInfo().doPlot(false);
         // The offset uspring0 lives in the feature's first coordinate frame, which is spatial
         // here. It is defined as a zero vector on the whole selection.
         VarExpr springOffsetVar = (new VarExpr(new Shape(3), new VarScope(applModel.getScope()).suffixed(suffix), SolidDB.Var.uspring0.name(), SolidDB.Var.uspring0.size())).withDims(new SpaceDim[]{((ApplFeature)feature.getApplfeature()).getCoordinateFrames(feature)[0]});
         VarExpr zeroVector = new VarExpr(((ApplFeature)feature.getApplfeature()).getCoordinateFrames(feature)[0], null, new String[]{"0", "0", "0"});
         applModel.variables().define(springOffsetVar, zeroVector, feature.selection(), applModel.withSpec(SolidDB.Var.uspring0.spec(), plotInfo));
         VarExpr springVar = new VarExpr(new Shape(3), new VarScope(applModel.getScope()).suffixed(suffix), SolidDB.Var.uspring.name(), SolidDB.Var.uspring.size());
         VarExpr damperVar = new VarExpr(new Shape(3), new VarScope(applModel.getScope()).suffixed(suffix), SolidDB.Var.vdamper.name(), SolidDB.Var.vdamper.size());
         Object spare = null;
         VarExpr damping = null;
         int spareIndex = 0;
         int spareCount = 0;
         boolean dampingTotal = false;
         // The first active stiffness variable decides the form. A name starting with FDef is
         // applied as a force, and a name ending in Tot is divided by a volume further on.
         String stiffnessName = SolidFormulationUtil.firstActiveVarName(feature, SpringFoundationFeature.getStiffnessVars());
         VarExpr stiffness = applModel.featureVariable(stiffnessName, feature);
         // a stiffness named "FDef..." already gives the force; a "...Tot" value is a total over the area
         boolean forceDefined = stiffnessName.startsWith("FDef");
         boolean stiffnessTotal = stiffnessName.endsWith("Tot");
         // Damping is fetched only for these three analyses. In any other study damping stays
         // null, and the damper term below is guarded by the same analysis set.
         if (applModel.isAnalysis(new AnalysisID[]{ComAnalysisID.Transient, ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency})) {
            String dampingName = SolidFormulationUtil.firstActiveVarName(feature, SpringFoundationFeature.getDampingVars());
            damping = applModel.featureVariable(dampingName, feature);
            dampingTotal = dampingName.endsWith("Tot");
         }

         // With passCount at 1, only pass 0 runs. That pass uses the source selection with
         // srcToDst true.
         int passCount = 1;

         for(int pass = 0; pass < passCount; ++pass) {
            Selection selection;
            boolean srcToDst;
            if (pass == 0) {
               srcToDst = true;
               selection = this.getSourceSelection(feature);
            } else {
               srcToDst = false;
               selection = this.getDestinationSelection(feature);
            }

            VariableInfo weakInfo = applModel.weakInfo(order, FrameType.material).src2dst(srcToDst);
            // Relative displacement is the displacement carried across by the pair operator minus
            // the local displacement.
            VarExpr relativeDisp = displacement.applyOperator(this.getPairOperator(feature, srcToDst)).minus(displacement);
            // Spring extension is the relative displacement less the offset: a relative value of
            // (0.2, 0, 0) with offset (0.05, 0, 0) gives (0.15, 0, 0).
            VarExpr springExpr = springOffsetVar.negate().plus(relativeDisp);
            applModel.variables().define(springVar, springExpr, selection, applModel.withSpec(SolidDB.Var.uspring.spec(), plotInfo));
            VarExpr velocity;
            // In eigenfrequency and frequency studies the velocity is the relative displacement
            // multiplied by the API variable i. Other studies use diff on the frame's space
            // dimension instead.
            if (applModel.isAnalysis(new AnalysisID[]{ComAnalysisID.Eigenfrequency, ComAnalysisID.Frequency})) {
               velocity = relativeDisp.times(applModel.apiVariable(VariableDB.ApiVar.i));
            } else {
               velocity = relativeDisp.diff(mode.getSDim(applModel.getFrame()));
            }

            // Adding to a zero vector in the feature's frame gives the damper expression that
            // frame. It is defined on the full feature selection, not the pass selection.
            VarExpr damperExpr = (new VarExpr(((ApplFeature)feature.getApplfeature()).getCoordinateFrames(feature)[0], null, new String[]{"0", "0", "0"})).plus(velocity);
            applModel.variables().define(damperVar, damperExpr, feature.selection(), applModel.withSpec(SolidDB.Var.vdamper.spec(), plotInfo));
            VarExpr volume = null;
            VarExpr springForce;
            // When the name does not mark a prescribed force, a diagonal matrix is built from the
            // stiffness components. Stiffness (k1, k2, k3) then yields the force (k1*u1, k2*u2,
            // k3*u3).
            if (!forceDefined) {
               // diagonal stiffness matrix from the stiffness components
               VarExpr stiffnessMatrix = new MatrixExpr(Shapes.square(3, new SpaceDim[]{applModel.getFrameDim()}));

               for(int i = 0; i < 3; ++i) {
                  stiffnessMatrix.element(new int[]{i, i}).entry().set(stiffness.element(new int[]{i}));
               }

               springForce = stiffnessMatrix.times(springExpr);
            } else {
               springForce = stiffness;
            }

            if (applModel.isAnalysis(new AnalysisID[]{ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency})) {
               // In frequency and eigenfrequency studies the force is multiplied by 1 + eta_k*i,
               // built from the feature's eta_k variable.
               springForce = applModel.featureVariable(SolidDB.Var.eta_k.name(), feature).multiply("i").add("1").combine("*", springForce);
            }

            // Totals are divided by component 2 of the created volume variable. The volume is kept
            // so the damping branch can reuse it.
            if (stiffnessTotal) {
               volume = SolidFormulationUtil.createVolumeVariable(applModel, mode, feature, FrameType.material);
               springForce = springForce.divide(volume.component("2"));
            }

            // The negated force dotted with the test function of the spring extension, restricted
            // to the material frame and the feature's entity dimension, gives the weak term on the
            // pass selection.
            applModel.addWeak((VarExpr)springForce.negate().dot(springExpr.test()).restrict(mode.getSDim(FrameType.material), feature.getEdim()), selection, weakInfo);
            if (applModel.isAnalysis(new AnalysisID[]{ComAnalysisID.Transient, ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency})) {
               VarExpr dampingMatrix = new MatrixExpr(Shapes.square(3, new SpaceDim[]{applModel.getFrameDim()}));

               for(int i = 0; i < 3; ++i) {
                  dampingMatrix.element(new int[]{i, i}).entry().set(damping.element(new int[]{i}));
               }

               VarExpr damperForce = dampingMatrix.times(damperExpr);
               if (dampingTotal) {
                  // The volume is created here only when the stiffness was not a total and no
                  // volume exists yet.
                  if (volume == null) {
                     volume = SolidFormulationUtil.createVolumeVariable(applModel, mode, feature, FrameType.material);
                  }

                  damperForce = damperForce.divide(volume.component("2"));
               }

               // The damper term uses the same test function as the spring term, but over the
               // feature's whole selection.
               applModel.addWeak((VarExpr)damperForce.negate().dot(springExpr.test()).restrict(mode.getSDim(FrameType.material), feature.getEdim()), (Selection)feature.selection(), weakInfo);
            }
         }

      }
   }

   public LicenseType[] licenseRequirements() {
      return new LicenseType[]{LicenseType.w, LicenseType.o, LicenseType.f};
   }

   public String[] getSymbolIcon(PhysicsFeature feature) {
      // Icons come from SpringFoundationFeature, based on the feature's settings.
      return SpringFoundationFeature.getIconFiles(feature);
   }

   public boolean includeCoordinateSystemSetting() {
      return true;
   }

   public com.zentaria.applapi.EquationSet createEquationBuilder(StudyFeature studyFeature, PhysicsFeature feature, ApplMode mode) {
      return new ElasticEquation(studyFeature, feature, mode);
   }
}
