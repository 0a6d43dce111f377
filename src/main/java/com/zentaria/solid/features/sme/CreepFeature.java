/*
 * Defines a contributing creep sub-feature that brings its own material maker and constitutive
 * model and, when the Anand creep option is active, adds a state variable with its evolution
 * equation to the model. setupCreepInit declares that state as a field variable and sets its
 * initial value. addCreepVariables adds the weak-form equation for the same variable once per
 * coordinate basis. Both methods build the variable name as sa, an underscore and the feature tag,
 * so the name must stay the same in the two places. Creation runs a PhysicsFeatureHook once, and
 * the same kind of hook is also added after the inherited hooks.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.CoordSystemUtil;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.FeatureContributor;
import com.zentaria.applapi.PhysicsModule;
import com.zentaria.applapi.PropertyDefiner;
import com.zentaria.applapi.SubFeature;
import com.zentaria.applapi.hooks.Hook;
import com.zentaria.applapi.hooks.PhysicsFeatureHook;
import com.zentaria.applapi.properties.CommonProperties;
import com.zentaria.applapi.util.CoordinateBasis;
import com.zentaria.applapi.util.SelectionUtil;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Init;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.equations.creep.CreepEquations;
import com.zentaria.solid.materialmakers.CreepMaterialMaker;
import com.zentaria.solid.constitutive.CreepModel;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.util.license.LicenseChecker;
import com.zentaria.util.license.LicenseType;

import java.util.Arrays;
import java.util.Vector;

public class CreepFeature extends SubFeature implements FeatureContributor {
   public CreepFeature(ApplMode mode) {
      super(SolidDB.Res.Creep, mode);
   }

   /**
    * The single allowed dimension is the mode's largest space dimension.
    */
   public int[] getSpaceDimensions(ApplMode mode, int level) {
      return new int[]{mode.getSDimMax()};
   }

   /**
    * The feature serves as its own and only contributor.
    */
   public FeatureContributor[] getFeatureContributors(PhysicsFeature feature, ApplMode mode) {
      return new FeatureContributor[]{this};
   }

   public IApplFeature.Type getType() {
      return IApplFeature.Type.CONTRIBUTING;
   }

   public PhysicsModule[] getPhysicsModules(PhysicsFeature feature, ApplMode mode) {
      return new PhysicsModule[]{new CreepMaterialMaker(), new CreepModel()};
   }

   /**
    * When the structural mechanics license is present, the nonlinear materials license is required
    * instead; otherwise structural mechanics itself is requested, so exactly one type is returned.
    */
   public LicenseType[] licenseRequirements() {
      return LicenseChecker.hasLicense(LicenseType.STRUCTURAL_MECHANICS) ? new LicenseType[]{LicenseType.NONLINEAR_STRUCTURAL_MATERIALS} : new LicenseType[]{LicenseType.STRUCTURAL_MECHANICS};
   }

   protected PropertyDefiner[] getDefaultComponents() {
      return new PropertyDefiner[]{new CreepMaterialMaker(), new CommonProperties()};
   }

   @Override
   protected Hook[] getHooks(ApplMode mode, PhysicsFeature feature) {
      // The inherited hooks are copied into a growable list so that one PhysicsFeatureHook for
      // this feature can be appended at the end.
      Vector hooks = new Vector(Arrays.asList(super.getHooks(mode, feature)));
      hooks.add(new PhysicsFeatureHook(feature));
      return (Hook[])hooks.toArray(new Hook[0]);
   }

   @Override
   public void postCreateInit(PhysicsFeature feature) {
      // The parent initialisation runs first, and only then is the hook run once for the new
      // feature.
      super.postCreateInit(feature);
      (new PhysicsFeatureHook(feature)).doHook();
   }

   public EquationDisplay createEquations(StudyFeature study, PhysicsFeature feature, ApplMode mode) {
      return new CreepEquations(feature, mode);
   }

   public boolean useModelInputs() {
      return true;
   }

   public void addCreepVariables(Appl2Model model, ApplMode mode, PhysicsFeature feature) {
      // Nothing is added unless the Anand creep option is active on the feature.
      if(feature.isActive(SolidDB.Res.CreepAnand.name())) {
         CoordinateBasis[] bases = model.getBases();
         int count = bases.length;

         for(int i = 0; i < count; ++i) {
            CoordinateBasis basis = bases[i];
            CoordinateBasis localBasis = basis;
            // The tag does not depend on the basis but is fetched on each pass. When it differs
            // from the aD resource name, the basis is re-expressed in the material frame of the
            // coordinate system with that tag.
            String systemTag = CoordSystemUtil.getCoordSystemTag(mode, feature, true);
            if(!systemTag.equals(VariableDB.ApiRes.aD.name())) {
               localBasis = basis.inCoordSystem(feature.getModel().coordSystem(systemTag), FrameType.material);
            }

            // The resolved form of the basis is the one the weak contribution is added with.
            CoordinateBasis resolvedBasis = localBasis.resolved();
            // sa is referenced by name rather than looked up, because it is the field declared in
            // setupCreepInit. The other four inputs are per-feature variables looked up with the
            // tag suffix on the feature's selection.
            Expression sa = new Expression(SolidDB.Var.sa.name() + "_" + feature.getTag());
            Expression saStar = model.getVariable(SolidDB.Var.sa_star, "_" + feature.getTag(), feature.selection());
            Expression ct = model.getVariable(SolidDB.Var.ct_ana, "_" + feature.getTag(), feature.selection());
            Expression h0 = model.getVariable(SolidDB.Var.h0_ana, "_" + feature.getTag(), feature.selection());
            Expression exponent = model.getVariable(SolidDB.Var.a_ana, "_" + feature.getTag(), feature.selection());
            // With x = (sa_star - sa)/sa_star, rate = h0*|x|^a * x, so the sign of rate follows
            // x. Example: sa = 50, sa_star = 100, h0 = 2, a = 2 gives x = 0.5 and rate = 2 * 0.25 *
            // 0.5 = 0.25. sa_star must be nonzero.
            Expression rate = h0.times(saStar.minus(sa).divide(saStar).apply("abs").pow(exponent)).times(saStar.minus(sa).divide(saStar));
            // The rate is multiplied by ct before it enters the equation.
            Expression scaledRate = new Expression(rate.times(ct));
            // The term is sa divided by the model's time expression, minus the scaled rate,
            // multiplied by the test function of sa and then negated. It is added on the feature's
            // selection.
            Expression weak = sa.divide(model.getTimeExpression()).minus(scaledRate).times(sa.testFunction()).negate();
            model.addWeakContribution(weak, feature.selection(), resolvedBasis);
         }
      }

   }

   public void setupCreepInit(Appl2Model model, ApplMode mode, PhysicsFeature feature) {
      if(feature.isActive(SolidDB.Res.CreepAnand.name())) {
         String shape = model.getShapeFunction();
         // The field lives in the material frame and is named sa_<tag>, matching the name used in
         // addCreepVariables.
         FieldVariable stateVariable = new FieldVariable(mode.getFrame(FrameType.material), SolidDB.Var.sa.name() + "_" + feature.getTag());
         stateVariable.setShape(shape);
         // The order is one below the model order, but never below 1. Model order 3 gives 2, while
         // model order 1 gives 0, which is then raised to 1.
         int order = model.getOrder() - 1;
         if(order < 1) {
            order = 1;
         }

         // The state variable is not announced or plotted, and no public time derivatives are made
         // for it.
         VariableInfo info = model.variableInfo(order).description(SolidDB.Var.sa.descr()).announce(false).doPlot(false).id(SolidDB.Var.sa.id()).addPublicTimeDerivatives(false);
         model.addFieldVariable(stateVariable, feature.selection(), info);
         Init init = model.getInit();
         // The initial value is taken from the feature's sa_init parameter string, and the
         // feature's selection is copied to the init's selection.
         init.set(stateVariable.getName(), feature.getString(SolidDB.Var.sa_init.name()));
         SelectionUtil.copySelection(feature.selection(), init.getSelection());
      }

   }
}
