/*
 * Prescribes a three-component physical quantity on a feature selection, with a per-component
 * on/off flag. The parameters are a prescribed 3-vector, whose symbols are suffixed with spatial
 * coordinate names, and a boolean flag vector, edited side by side in one group. In frequency or
 * eigenfrequency analyses, the quantity is constrained to equal prescribed/i^order. In transient
 * analyses, an extra state variable is constrained to equal the quantity. A weak term then ties
 * the state's order-th time derivative to the prescribed value, with initial values for the state
 * and its rate. Before each contribution, unflagged components are zeroed in place by
 * hasNonzeroComponent.
 */
package com.zentaria.solid.damping;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.InitHelper;
import com.zentaria.applapi.PropertyBuilder;
import com.zentaria.applapi.PropertyContributor;
import com.zentaria.applapi.ScopedNames;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.applapi.util.ComponentDescriptionProvider;
import com.zentaria.applapi.util.SDim;
import com.zentaria.applapi.util.SelectionUtil;
import com.zentaria.applapi.util.VariableUtil;
import com.zentaria.applapi.variables.DependentVariable;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.VariableExpr;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.IApplSymbolProvider;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Init;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.ParamValue;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.model.param.VectorBooleanSpec;
import com.zentaria.nativeutil.properties.PropAnnotationInfo;
import com.zentaria.solid.util.SolidDB;

public class SpringDamperBase implements EquationContributor, PropertyContributor, VariableContributor {
   protected SolidDB.Var prescribedVar;
   protected SolidDB.Res prescribedFlags;
   protected SolidDB.Var stateVar;
   protected SolidDB.Var initialValueVar;
   protected SolidDB.Var initialRateVar;
   /**
    * Number of time differentiations applied to the state in transient analyses. It is also the
    * power of i that divides the prescribed value in frequency analyses.
    */
   protected int order;
   protected IPhysicalQuantity quantity;
   /**
    * Base name for the two property groups created in addArrayVariables.
    */
   protected final String groupName;
   private final IApplSymbolProvider symbolProvider;

   public SpringDamperBase(String groupName, SolidDB.Var prescribedVar, SolidDB.Res prescribedFlags, SolidDB.Var stateVar, SolidDB.Var initialValueVar, SolidDB.Var initialRateVar, int order, IPhysicalQuantity quantity, IApplSymbolProvider symbolProvider) {
      this.groupName = groupName;
      this.prescribedVar = prescribedVar;
      this.prescribedFlags = prescribedFlags;
      this.stateVar = stateVar;
      this.initialValueVar = initialValueVar;
      this.initialRateVar = initialRateVar;
      this.order = order;
      this.quantity = quantity;
      this.symbolProvider = symbolProvider;
   }

   /**
    * Fills the model's init with the resolved initial value and rate of each state component. The
    * init only takes effect once InitHelper.apply runs at the end.
    */
   public void defineVariables(Appl2Model model, ApplModeContext context, PhysicsFeature feature) {
      String[] stateNames = new VariableExpr(context.getSDim(FrameType.material), new ScopedNames(model).scoped(model.scopeOf(this.stateVar)), this.stateVar.name(), this.stateVar.size()).componentNames(new int[]{0});
      Init init = model.getInit();
      String meshTime = SDimType.getMeshTime(context.getModelApplMode().getGeom());
      VariableExpr initialValue = new VariableExpr(context.getSDim(FrameType.material), new ScopedNames(model).scoped(model.scopeOf(this.initialValueVar)), this.initialValueVar.name(), this.initialValueVar.size());
      // Both initial expressions are evaluated in the shape frame before they are resolved against
      // this feature.
      initialValue.withSDims(new SDim[]{context.getSDim(model.getShapeFrame())});
      VariableExpr initialRate = new VariableExpr(context.getSDim(FrameType.material), new ScopedNames(model).scoped(model.scopeOf(this.initialRateVar)), this.initialRateVar.name(), this.initialRateVar.size());
      initialRate.withSDims(new SDim[]{context.getSDim(model.getShapeFrame())});
      VariableExpr resolvedValue = VariableUtil.resolve(model, feature, initialValue);
      VariableExpr resolvedRate = VariableUtil.resolve(model, feature, initialRate);

      // the initial rate goes into the mesh-time derivative of each state component
      for(int i = 0; i < stateNames.length; ++i) {
         init.set(stateNames[i], resolvedValue.component(new int[]{i}).toString());
         init.set(stateNames[i] + meshTime, resolvedRate.component(new int[]{i}).toString());
      }

      InitHelper.apply(feature, init);
   }

   public void addFlagVariable(PropertyBuilder builder, ApplModeContext context) {
      // Registers a dependency of the prescribed-value parameter on the flag parameter, with "1"
      // as the enabling value.
      builder.addDependency(this.prescribedVar.name(), this.prescribedFlags.name(), new String[]{"1"}, true);
   }

   public void setupProperties(PropertyBuilder builder, ApplModeContext context) {
   }

   public void addArrayVariables(PropertyBuilder builder, ApplModeContext context) {
      // The array group pairs each flag with its vector component. It must be added first because
      // the collapsed outer group refers to it by name.
      builder.addGroup(this.groupName + "_array", new String[]{this.prescribedFlags.name(), this.prescribedVar.name()}).setVectorComps(PropAnnotationInfo.EditFieldInfo.VectorComps.PAIRED);
      builder.addGroup(this.groupName, new String[]{this.groupName + "_array"}).collapse();
   }

   public void defineParameters(PropertyBuilder builder, ApplModeContext context) {
      ParamSpec spec = builder.addParam(this.prescribedVar);
      String[] coordNames = context.getSDim(FrameType.spatial).getCoordNames();
      // Needs at least three spatial coordinate names. Example: a symbol s with coordinates x, y,
      // z gives s_x, s_y, s_z.
      spec.setSymbol(new String[]{this.prescribedVar.symbol() + "_" + coordNames[0], this.prescribedVar.symbol() + "_" + coordNames[1], this.prescribedVar.symbol() + "_" + coordNames[2]});
      spec.setSymbolProvider(this.symbolProvider);
      spec.annotate().editField().perComponent().addExtraBinding(PropAnnotationInfo.EditFieldInfo.ExtraBindingType.RESOURCE, VariableDB.ApiRes.ay.name());
      // The flag vector has exactly three entries, which matches the fixed 0 to 2 loops in
      // hasNonzeroComponent.
      ParamSpec flagSpec = builder.addNamedParam(this.prescribedFlags.name(), new VectorBooleanSpec(3, this.prescribedFlags.descr()));
      flagSpec.setDescriptionProvider(new ComponentDescriptionProvider(context, this.prescribedFlags.descr()));
      flagSpec.annotate().editField().addExtraBinding(PropAnnotationInfo.EditFieldInfo.ExtraBindingType.RESOURCE, VariableDB.ApiRes.ay.name());
   }

   public void finishParameters(PropertyBuilder builder, ApplModeContext context) {
   }

   /**
    * The state variable exists only in transient analyses. It is added only when at least one
    * component survives the zeroing. Example: flags (0,0,0) zero all three components, so no
    * dependent variable is created.
    */
   public void addDependentVariables(Appl2Model model, ApplModeContext context, PhysicsFeature feature) {
      if (model.hasAnalysis(new AnalysisID[]{ComAnalysisID.Transient})) {
         VariableInfo info = model.stateInfo(model.getStateVariableType()).description(this.stateVar.descr());
         String name = this.stateVar.name();
         ScopedNames names = new ScopedNames(model);
         VariableExpr state = new VariableExpr(model.getSDim(FrameType.material), names, name, VariableExpr.DEFAULT_SIZE);
         if (this.hasNonzeroComponent(state, feature)) {
            DependentVariable variable = new DependentVariable(state, context.getFrame(FrameType.material).tag());
            // The state is scoped to this feature, so several features each get their own state.
            variable.setScope(feature.scopeDot());
            variable.setName(name);
            model.addDependentVariable(variable, feature.getSelection(), info);
         }

      }
   }

   /**
    * Constraints are added first for any analysis type. The weak term (d^order state/dt^order −
    * prescribed)·test(state) is added only in transient analyses, with unflagged components
    * zeroed.
    */
   public void addWeakContributions(Appl2Model model, ApplModeContext context, PhysicsFeature feature) {
      this.addConstraintEquations(model, context, feature);
      if (model.hasAnalysis(new AnalysisID[]{ComAnalysisID.Transient})) {
         VariableExpr state = new VariableExpr(model.getSDim(FrameType.material), new ScopedNames(model).scoped(model.scopeOf(this.stateVar)), this.stateVar.name(), this.stateVar.size());
         state.withSDims(new SDim[]{model.getSDim(model.getShapeFrame())});
         VariableExpr residual = this.buildSpringTerm(model, context, feature);
         this.hasNonzeroComponent(residual, feature);
         VariableExpr weak = residual.dot(state.test());
         VariableInfo info = model.weakInfo(model.getWeakType(), FrameType.material);
         LocalSelection selection = feature.selection();
         // The weak form is built for the entity dimension of the feature's selection.
         model.addWeak((VariableExpr)weak.toWeak(context.getSDim(FrameType.material), SelectionUtil.entityDim(selection)), (Selection)selection, info);
      }

   }

   // time derivative of the given order of the state variable minus the prescribed value
   protected VariableExpr buildSpringTerm(Appl2Model model, ApplModeContext context, PhysicsFeature feature) {
      VariableExpr prescribed = model.featureVariable(this.prescribedVar.name(), feature);
      VariableExpr state = new VariableExpr(model.getSDim(FrameType.material), new ScopedNames(model).scoped(model.scopeOf(this.stateVar)), this.stateVar.name(), this.stateVar.size());
      state.withSDims(new SDim[]{model.getSDim(model.getShapeFrame())});

      // Example: order 0 leaves the state itself, and order 2 gives its second time derivative.
      for(int i = 0; i < this.order; ++i) {
         state = state.diff(model.getSDim(FrameType.material));
      }

      state = state.minus(prescribed);
      return state;
   }

   /**
    * Adds nothing when buildEquationTerm returns null, that is, when there is neither a
    * frequency-type nor a transient analysis.
    */
   protected void addConstraintEquations(Appl2Model model, ApplModeContext context, PhysicsFeature feature) {
      VariableExpr equation = this.buildEquationTerm(model, context, feature);
      if (equation != null) {
         this.hasNonzeroComponent(equation, feature);
         VariableInfo info = VariableInfo.constraint(model.quantityVariable(this.quantity, new String[0]).constraintSpec(), feature);
         if (model.hasAnalysis(new AnalysisID[]{ComAnalysisID.Transient})) {
            VariableExpr base = this.buildBaseTerm(model, context, feature);
            this.hasNonzeroComponent(base, feature);
            // In transient analyses the test function is taken from the quantity itself, so the
            // constraint acts on the quantity's equations.
            model.addConstraint(equation, base.test(), feature.selection(), info);
         } else if (model.hasAnalysis(new AnalysisID[]{ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency})) {
            // In frequency-type analyses the equation is tested against its own test function.
            model.addConstraint(equation, equation.test(), feature.selection(), info);
         }

      }
   }

   /**
    * Frequency and eigenfrequency are checked first, so they take precedence if a transient
    * analysis is also present. Example: with order 1, the equation is prescribed/i − quantity. In
    * transient analyses the equation is state − quantity.
    */
   protected VariableExpr buildEquationTerm(Appl2Model model, ApplModeContext context, PhysicsFeature feature) {
      VariableExpr base = this.buildBaseTerm(model, context, feature);
      VariableExpr equation = null;
      if (model.hasAnalysis(new AnalysisID[]{ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency})) {
         equation = model.featureVariable(this.prescribedVar.name(), feature).divide(model.apiVariable(VariableDB.ApiVar.i).pow(String.valueOf(this.order))).minus(base);
      } else if (model.hasAnalysis(new AnalysisID[]{ComAnalysisID.Transient})) {
         VariableExpr state = new VariableExpr(model.getSDim(FrameType.material), new ScopedNames(model).scoped(model.scopeOf(this.stateVar)), this.stateVar.name(), this.stateVar.size());
         state.withSDims(new SDim[]{model.getSDim(model.getShapeFrame())});
         equation = state.minus(base);
      }

      return equation;
   }

   protected VariableExpr buildBaseTerm(Appl2Model model, ApplModeContext context, PhysicsFeature feature) {
      VariableExpr base = (VariableExpr)model.quantityVariable(this.quantity, new String[0]);
      // Works on a copy, so the frame change and resolution below apply to the copy and not to the
      // object returned by quantityVariable.
      base = base.copy();
      base = base.withSDims(new SDim[]{context.getSDim(model.getShapeFrame())});
      base = VariableUtil.resolve(model, feature, base);
      return base;
   }

   /**
    * Changes expr in place: each component whose flag is 0 is overwritten with "0". Returns true
    * if any of the three components is still nonzero after simplification. expr must have at least
    * three components. Example: flags (1,0,1) zero component 1 only, and the result is true unless
    * components 0 and 2 simplify to zero.
    */
   protected boolean hasNonzeroComponent(VariableExpr expr, PhysicsFeature feature) {
      // components that are not prescribed are set to zero
      for(int i = 0; i < 3; ++i) {
         ParamValue flags = feature.getParamValue(this.prescribedFlags.name());
         int flag = flags.getInt(i);
         if (flag == 0) {
            VariableExpr component = expr.component(new int[]{i});
            component.entry().assign("0");
         }
      }

      // Simplifying first lets isZero recognise components that reduce to zero, not only those
      // assigned "0" directly.
      VariableUtil.simplify(expr);

      for(int i = 0; i < 3; ++i) {
         VariableExpr component = expr.component(new int[]{i});
         if (!component.isZero()) {
            return true;
         }
      }

      return false;
   }
}
