/*
 * Builds a structural load on entities of one fixed dimension, and the object serves as its own
 * feature contributor, parameter declarer and load contributor. The declaration methods set up a
 * LoadType property whose allowed values come from the subclass's variable-to-result map, plus
 * total force, plus follower pressure when followerPressure is set. Each map variable's parameter
 * activation is tied to the matching LoadType value. buildLoadExpression turns whichever load
 * parameter is active into a spatial-frame vector expression. addDisplacementTerms adds that
 * vector as weak terms against the displacement test function, and defineLoadVariables stores it
 * as a force-density variable chosen by entity dimension.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.EquationDefinition;
import com.zentaria.applapi.FeatureContributor;
import com.zentaria.applapi.FeatureDimensions;
import com.zentaria.applapi.FeatureMaker;
import com.zentaria.applapi.LoadContributor;
import com.zentaria.applapi.ParameterDeclarer;
import com.zentaria.applapi.ParameterHelper;
import com.zentaria.applapi.PropertyDefinition;
import com.zentaria.applapi.VariableResolver;
import com.zentaria.applapi.hooks.FeatureHook;
import com.zentaria.applapi.hooks.FeatureInitHook;
import com.zentaria.applapi.util.CoordinateSystemUtil;
import com.zentaria.applapi.util.FeatureParamActivator;
import com.zentaria.applapi.util.FeatureUtil;
import com.zentaria.applapi.util.FrameContext;
import com.zentaria.applapi.util.ParameterRef;
import com.zentaria.applapi.util.SpaceDimension;
import com.zentaria.applapi.variables.DependentVariable;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ParamActivator;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidFormulationUtil;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.license.ScalingLicense;
import com.zentaria.util.license.ScalingSysLicenses;
import com.zentaria.util.methods.ArrayUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public abstract class AbstractLoadFeature extends StructuralBCFeature implements FeatureContributor, ParameterDeclarer, LoadContributor {
   /**
    * Entity dimension fixed at construction; getDimensions reports only this value, and
    * createLoadParams passes it on to the follower pressure property.
    */
   private int dimension;
   /**
    * False by default; when a subclass sets it, the FollowerPressure variable, its activation and
    * its LoadType value are added to the declarations.
    */
   protected boolean followerPressure = false;

   public AbstractLoadFeature(ApplEnvironment env, int dimension, SolidDB.Res name) {
      super(name.name(), name.descr(), name.shortName(), env);
      this.dimension = dimension;
   }

   /**
    * The three contributor methods return this object itself, so the declaration, load and
    * weak-term methods below all run on the same instance.
    */
   public FeatureContributor[] getContributors(PhysicsFeature feat, ApplEnvironment env) {
      return new FeatureContributor[]{this};
   }

   public final LoadContributor[] getContributorLoads(PhysicsFeature feat, ApplEnvironment env) {
      return new LoadContributor[]{this};
   }

   protected FeatureMaker[] getBoundaryContributions() {
      return new ParameterDeclarer[]{this};
   }

   /**
    * Ignores geomDim and always returns the single constructor dimension.
    */
   public final int[] getDimensions(ApplEnvironment env, int geomDim) {
      return new int[]{this.dimension};
   }

   public final IApplFeature.Type getType() {
      return IApplFeature.Type.CONTRIBUTING;
   }

   public PropertyDefinition[] createLoadParams(ApplEnvironment env) {
      return new PropertyDefinition[]{new PointFollowerPressureFeature(env, this.dimension, SolidDB.Res.LoadType)};
   }

   @Override
   public StructuralBCFeature.OverrideGroup[] getOverrideGroups() {
      return new StructuralBCFeature.OverrideGroup[]{StructuralBCFeature.OverrideGroup.LOAD};
   }

   /**
    * For each map variable, looks up its parameter by the variable name plus the parameter suffix
    * and constrains every FeatureParamActivator on it to LoadType equal to that variable's result
    * name. With the default empty map, only the Ftot activation and the optional follower pressure
    * activation are added.
    */
   public void addParameterConstraints(ParameterHelper paramHelper, ApplEnvironment env) {
      HashMap<SolidDB.Var, SolidDB.Res> varMap = this.getVariableResMap(env);
      Iterator result = varMap.keySet().iterator();

      while(result.hasNext()) {
         SolidDB.Var child = (SolidDB.Var)result.next();
         ParamActivator[] parent = paramHelper.getParam(child.name() + VariableDB.ApiRes.ParamSuffix).getActivatedBy();

         for(int i = 0; i < parent.length; ++i) {
            ParamActivator pa = parent[i];
            // Each such activator of the variable also requires the matching load type
            if (pa instanceof FeatureParamActivator) {
               ParamActivator arr = new ParamActivator(SolidDB.Res.LoadType.name(), new String[]{((SolidDB.Res)varMap.get(child)).name()}, "");
               pa.addConstraints(new ParamActivator[]{arr});
            }
         }
      }

      // Ftot is active only while LoadType is TotalForce; buildLoadExpression checks this activity
      // first.
      paramHelper.addActivation(SolidDB.Var.Ftot.name(), SolidDB.Res.LoadType.name(), new String[]{SolidDB.Res.TotalForce.name()}, false);
      if (this.followerPressure) {
         paramHelper.addActivation(SolidDB.Var.FollowerPressure.name(), SolidDB.Res.LoadType.name(), new String[]{SolidDB.Res.FollowerPressure.name()}, false);
      }

   }

   public void initVariables(ParameterHelper varHelper, ApplEnvironment env) {
   }

   public void setupDependencies(ParameterHelper varHelper, ApplEnvironment env) {
   }

   public void declareVariables(ParameterHelper varHelper, ApplEnvironment env) {
      varHelper.declareProperty(SolidDB.Res.LoadType.name(), SolidDB.Res.LoadType.descr());
      varHelper.declareVariable(SolidDB.Var.Ftot);
      if (this.followerPressure) {
         varHelper.declareVariable(SolidDB.Var.FollowerPressure);
      }

   }

   /**
    * Fills the LoadType choices: map results in HashMap iteration order, then TotalForce, then
    * FollowerPressure if enabled. Example: a map of 2 entries with followerPressure true gives 4
    * slots, with the results in slots 0–1, TotalForce in slot 2 and FollowerPressure in slot 3.
    */
   public void declareLoadResults(ParameterHelper varHelper, ApplEnvironment env) {
      HashMap<SolidDB.Var, SolidDB.Res> varMap = this.getVariableResMap(env);
      SolidDB.Res[] loadEnums = new SolidDB.Res[varMap.size() + (this.followerPressure ? 2 : 1)];
      int idx = 0;

      for(Iterator loadEnum = varMap.values().iterator(); loadEnum.hasNext(); ++idx) {
         loadEnums[idx] = (SolidDB.Res)loadEnum.next();
      }

      // After the loop, idx equals the map size, which is the first slot after the map results.
      loadEnums[idx] = SolidDB.Res.TotalForce;
      if (this.followerPressure) {
         ++idx;
         loadEnums[idx] = SolidDB.Res.FollowerPressure;
      }

      varHelper.setAllowedValues(SolidDB.Res.LoadType.name(), loadEnums);
   }

   public final LicenseType[] licenseRequirements() {
      return new LicenseType[0];
   }

   /**
    * Does nothing for an empty selection. It switches the displacement variable to the spatial
    * frame only while it builds the test function, so the load is dotted with spatial test
    * functions. It then adds that weak term once for each test dimension returned for the material
    * frame.
    */
   public void addDisplacementTerms(Appl2Model base, ApplEnvironment env, PhysicsFeature feat) {
      if (!feat.selection().isEmpty()) {
         Expression load = this.buildLoadExpression(base, env, feat);
         DependentVariable defaultDependentVar = base.getDependentVariable(PhysicalQuantityID.DISPLACEMENT, new String[0]);
         SpaceDimension[] oldNames = defaultDependentVar.getSDims();

         try {
            defaultDependentVar.setSDims(new SpaceDimension[]{env.getSDim(FrameType.spatial)});
            // Under linear perturbation the load is wrapped in linper so that it enters only the
            // perturbation equation.
            if (FeatureUtil.isLinearPerturbation(feat)) {
               load = load.applyFunction("linper");
            }

            Expression convLoad = load.dot(defaultDependentVar.testFunction());
            SpaceDimension[] testDims = FeatureDimensions.getTestDimensions(feat, base.getFrameInfo(), new SpaceDimension[]{env.getSDim(FrameType.material)}, feat.getEdim());
            int count = testDims.length;

            for(int i = 0; i < count; ++i) {
               SpaceDimension dim = testDims[i];
               base.addWeak(convLoad, feat.selection(), dim);
            }
         } finally {
            // Restores the original space dimensions even when building the weak terms throws, so
            // the shared displacement variable is left unchanged for other features.
            defaultDependentVar.setSDims(oldNames);
         }
      }
   }

   /**
    * Stores the load as a right-hand-side variable in the load group; in axisymmetric models it is
    * first multiplied by 2*pi*r, using the material radial coordinate. The variable is chosen by
    * entity dimension: 3 gives FperVol, 2 gives FperArea, 1 gives FperLength, and any other value
    * gives Fp.
    */
   public void defineLoadVariables(Appl2Model base, ApplEnvironment env, PhysicsFeature feat) {
      VariableInfo varInfo = base.newVariableInfo().rightHandSide(true).add(true).group(SolidDB.Res.LoadGroup.name());
      Expression load = this.buildLoadExpression(base, env, feat);
      if (env.isAxisymmetric()) {
         Expression loadExpr = new Expression(env.getSDim(FrameType.material).getRadialAxis());
         load = load.times("2*pi").multiply(loadExpr);
      }

      if (feat.getEdim() == 3) {
         base.defineVariable(SolidDB.Var.FperVol, load, feat.selection(), varInfo);
      } else if (feat.getEdim() == 2) {
         base.defineVariable(SolidDB.Var.FperArea, load, feat.selection(), varInfo);
      } else if (feat.getEdim() == 1) {
         base.defineVariable(SolidDB.Var.FperLength, load, feat.selection(), varInfo);
      } else {
         base.defineVariable(SolidDB.Var.Fp, load, feat.selection(), varInfo);
      }

   }

   /**
    * Adds a FeatureInitHook after the superclass hooks, so initialization also runs through the
    * hook mechanism.
    */
   @Override
   protected FeatureHook[] getHooks(ApplEnvironment env, PhysicsFeature feat) {
      Vector hooks = new Vector();
      ArrayUtil.addAll(hooks, super.getHooks(env, feat));
      hooks.add(new FeatureInitHook(feat));
      return (FeatureHook[])hooks.toArray(new FeatureHook[0]);
   }

   @Override
   public void postCreateInit(PhysicsFeature feat) {
      super.postCreateInit(feat);
      (new FeatureInitHook(feat)).doHook();
   }

   /**
    * Chooses the load source in priority order: total force, then follower pressure, then the
    * first active map variable. Returns null when none of them is active.
    */
   public Expression buildLoadExpression(Appl2Model base, ApplEnvironment env, PhysicsFeature feat) {
      SpaceDimension rootDim = env.getSDim(FrameType.spatial);
      if (feat.isActive(SolidDB.Var.Ftot.name())) {
         Expression totLoad = base.getParameter(SolidDB.Var.Ftot.name(), feat);
         // A total force given in a local coordinate system is rotated into the spatial frame
         // before it is spread out.
         if (CoordinateSystemUtil.hasCoordinateSystem(base, feat)) {
            totLoad = CoordinateSystemUtil.getTransformation(rootDim).transform(totLoad);
         }

         // Dividing by this material-frame volume variable turns the total force into a density
         // over the selection.
         Expression loadWeight = SolidFormulationUtil.createVolumeVariable(base, env, feat, FrameType.material);
         // Only in frequency analysis: each child Phase feature with a non-empty selection
         // multiplies the load by exp(j*phase), and other children are skipped. Two phases p1 and
         // p2 therefore give a factor exp(j*(p1+p2)).
         if (feat.feature().size() > 0 && base.hasAnalysis(new AnalysisID[]{ComAnalysisID.Frequency})) {
            Iterator phaseIter = feat.feature().iterator();

            label84:
            while(true) {
               PhysicsFeature phFeat;
               do {
                  do {
                     if (!phaseIter.hasNext()) {
                        break label84;
                     }

                     phFeat = (PhysicsFeature)phaseIter.next();
                  } while(!phFeat.getApplfeatureID().equals(SolidDB.Res.Phase.name()));
               } while(phFeat.selection().isEmpty());

               totLoad = base.getParameter(SolidDB.Var.FPh.name(), phFeat).component("phase").times("j").applyFunction("exp").expandTo(rootDim).multiply(totLoad);
            }
         }

         totLoad = totLoad.divide(loadWeight);
         return totLoad;
      } else if (feat.isActive(SolidDB.Var.FollowerPressure.name())) {
         Expression pPeak = base.getParameter(SolidDB.Var.FollowerPressure.name(), feat);
         // Spatial and material volume factors are looked up by the "dvol" name plus each frame's
         // variable suffix.
         Expression dvol = new Expression("dvol" + env.getFrameUtil().getSpatialFrame(env).varNameSuffix());
         FrameContext rt = new FrameContext(env.getFrameUtil().getSpatialFrame(env));
         Expression o = new Expression(rt, (new VariableResolver(base)).resolve(base.getVariable(VariableDB.ApiVar.Normal)), VariableDB.ApiVar.Normal.name(), VariableDB.ApiVar.Normal.size());
         Expression refDvol = new Expression("dvol" + env.getFrameUtil().getMaterialFrame(env).varNameSuffix());
         // For 2D models that are not axisymmetric, the spatial volume factor also carries the
         // thickness factor.
         if (env.getSDimMax() == 2 && !rootDim.getType().isAxi()) {
            dvol = dvol.multiply(SolidFormulationUtil.getThicknessFactor(base, env, feat));
         }

         // Pressure scaled by the ratio of the two volume factors, acting along the negated vector
         Expression loadExp = pPeak.multiply(dvol).divide(refDvol).multiply(o.negate());
         // The corrections below apply only under geometric nonlinearity, where the deformed
         // geometry differs from the reference.
         if (base.isGeometricNonlinear()) {
            // Under plane stress the load is scaled by component "1" of the displacement variable
            // built with argument 2.
            if (env.getProp(SolidDB.Res.Type2D.name()) != null && env.getModelApplProp(SolidDB.Res.Type2D.name()).getParamValue(SolidDB.Res.Type2D.name()).get().equals(SolidDB.Res.PlaneStress.name())) {
               loadExp = loadExp.multiply(((Expression)SolidFormulationUtil.createDisplacementVariable(base, env, feat, 2)).component("1"));
            }

            // In axisymmetric models the load is scaled by the spatial radius over the material
            // radius.
            if (env.isAxisymmetric()) {
               Expression materialRadius = new Expression(env.getSDim(FrameType.material).getRadialAxis());
               Expression newLoadExpr = new Expression(env.getSDim(FrameType.spatial).getRadialAxis());
               loadExp = loadExp.multiply(newLoadExpr).divide(materialRadius);
            }
         }

         // Sets the spatial frame dimension explicitly, so the expression matches the spatial test
         // function used in addDisplacementTerms.
         loadExp.setDims(new SpaceDimension[]{rootDim});
         // Same phase factoring as the total force branch, but it reads the FPhScalar parameter
         // instead of FPh.
         if (feat.feature().size() > 0 && base.hasAnalysis(new AnalysisID[]{ComAnalysisID.Frequency})) {
            Iterator phaseIter = feat.feature().iterator();

            label88:
            while(true) {
               PhysicsFeature phf;
               do {
                  do {
                     if (!phaseIter.hasNext()) {
                        break label88;
                     }

                     phf = (PhysicsFeature)phaseIter.next();
                  } while(!phf.getApplfeatureID().equals(SolidDB.Res.Phase.name()));
               } while(phf.selection().isEmpty());

               loadExp = base.getParameter(SolidDB.Var.FPhScalar.name(), phf).component("phase").times("j").applyFunction("exp").expandTo(rootDim).multiply(loadExp);
            }
         }

         return loadExp;
      } else {
         // Walks the map keys and uses the first variable whose parameter exists on the feature
         // and is active. Because HashMap order is unspecified, which load wins when several are
         // active depends on that order.
         Iterator varIter = this.getVariableResMap(env).keySet().iterator();

         while(true) {
            SolidDB.Var loadVar;
            ParameterRef rt;
            do {
               do {
                  if (!varIter.hasNext()) {
                     return null;
                  }

                  loadVar = (SolidDB.Var)varIter.next();
                  rt = FeatureUtil.findParameter((ParameterContainer)feat, (VariableDataBase)loadVar);
               } while(rt == null);
            } while(!feat.isActive(rt.getName()));

            Expression loadExpression = base.getParameterByRef(rt, feat);
            Expression rootLoadExpression;
            if (CoordinateSystemUtil.hasCoordinateSystem(base, feat)) {
               rootLoadExpression = CoordinateSystemUtil.getTransformation(rootDim).transform(loadExpression);
            } else {
               rootLoadExpression = loadExpression;
            }

            // The neutral factor "1" is replaced by the thickness factor only for variables that
            // the subclass marks in usesFrameTransform.
            Expression frameTransform = new Expression("1");
            if (this.usesFrameTransform(loadVar, env)) {
               frameTransform = SolidFormulationUtil.getThicknessFactor(base, env, feat);
            }

            if (feat.feature().size() > 0 && base.hasAnalysis(new AnalysisID[]{ComAnalysisID.Frequency})) {
               Iterator phaseIter = feat.feature().iterator();

               label108:
               while(true) {
                  PhysicsFeature phf2;
                  do {
                     do {
                        if (!phaseIter.hasNext()) {
                           break label108;
                        }

                        phf2 = (PhysicsFeature)phaseIter.next();
                     } while(!phf2.getApplfeatureID().equals(SolidDB.Res.Phase.name()));
                  } while(phf2.selection().isEmpty());

                  rootLoadExpression = base.getParameter(SolidDB.Var.FPh.name(), phf2).component("phase").times("j").applyFunction("exp").expandTo(rootDim).multiply(rootLoadExpression);
               }
            }

            return rootLoadExpression.multiply(frameTransform);
         }
      }
   }

   /**
    * The default empty map leaves only total force and follower pressure as load types; subclasses
    * override it to add their own load variables.
    */
   protected HashMap<SolidDB.Var, SolidDB.Res> getVariableResMap(ApplEnvironment env) {
      return new HashMap();
   }

   protected boolean usesFrameTransform(SolidDB.Var v, ApplEnvironment env) {
      return false;
   }

   public void setupModel(Appl2Model base, ApplEnvironment env, PhysicsFeature feat) {
   }

   public LicenseType[] getLicenseTypes(IApplMode model) {
      return new LicenseType[]{LicenseType.STRUCTURAL_MECHANICS, LicenseType.MEMS, LicenseType.ACOUSTICS};
   }

   /**
    * Plain equations are the non-extended variant of the subclass's createSolver.
    */
   public EquationDefinition createEquations(StudyFeature std, PhysicsFeature feat, ApplEnvironment env) {
      return this.createSolver(std, feat, env, false);
   }

   public abstract EquationDefinition createSolver(StudyFeature std, PhysicsFeature feat, ApplEnvironment env, boolean extended);

   /**
    * Replaces any existing entries with the single primary license and reports success.
    */
   public boolean addPrimaryLicense(PhysicsFeature feat, List<ScalingLicense> licenses) {
      licenses.clear();
      licenses.add(ScalingSysLicenses.PRIMARY);
      return true;
   }

   /**
    * Replaces any existing entries with the single secondary license and reports success.
    */
   public boolean addSecondaryLicense(PhysicsFeature feat, List<ScalingLicense> licenses) {
      licenses.clear();
      licenses.add(ScalingSysLicenses.SECONDARY);
      return true;
   }
}
