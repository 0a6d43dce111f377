/*
 * Adds penalty-based normal contact between the sides of each contact pair of a solid mechanics
 * interface. The constructor sets up a traction discretization for the normal contact pressure Tn.
 * defineContactPairs adds a Tn field with an initial value on each pair's destination, and
 * defineContactVariables defines the offsets, penalty factor, gaps, penalized pressure Tnp and
 * residual wcn. defineContactWeakForm reads these variables back by name, so they have to be
 * defined before the weak form is built. Both of those steps throw unless displacements control
 * the spatial frame. The nested settings class supplies the penalty default, the panels and the
 * list of contact pairs the user can select.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.CommonDiscretizationInfo;
import com.zentaria.applapi.ContactProcessor;
import com.zentaria.applapi.ContributionEntry;
import com.zentaria.applapi.PhysicsFeatureBase;
import com.zentaria.applapi.SubFeature;
import com.zentaria.applapi.VariableSetup;
import com.zentaria.applapi.util.Coordinate;
import com.zentaria.applapi.util.ExprUtil;
import com.zentaria.applapi.util.SelectionUtil;
import com.zentaria.applapi.variables.ModelVariable;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.VariableExpr;
import com.zentaria.applapi.VariableNames;
import com.zentaria.model.applapi.IDiscretizationInfo;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Init;
import com.zentaria.model.internal.Pair;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.util.MultiphysicsException;
import com.zentaria.solid.discretization.contact.TractionDiscretization;
import com.zentaria.solid.discretization.contact.TractionDiscretizationInfo;
import com.zentaria.solid.util.ContactDB;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidFormulationUtil;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.methods.ArrayUtil;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class ContactFeature extends PhysicsFeatureBase implements ContributionEntry {
  /**
   * Created once in the constructor and shared: getContactSettings wraps it in a
   * TractionDiscretization, and defineContactPairs reads the shape order from it.
   */
  private IDiscretizationInfo discretization;
  
  public ContactFeature(ApplMode applmode) {
    super(ContactDB.Res.Contact, applmode);
    // The Tn field starts at the linear discretization level and is sized by the interface's
    // number of space dimensions.
    this.discretization = new TractionDiscretizationInfo(ContactDB.Var.Tn.name(), ContactDB.Var.Tn_init.descr(), CommonDiscretizationInfo.Levels.LINEAR.value(), applmode.getNSDims());
  }
  
  public ContributionEntry[] getContactFeatures(PhysicsFeature physicsFeature, ApplMode applmode) {
    return new ContributionEntry[] { this };
  }
  
  public LicenseType[] licenseRequirements() {
    return new LicenseType[] { LicenseType.STRUCTURAL_MECHANICS, LicenseType.MEMS };
  }
  
  public ContactProcessor[] getContactProcessors(ApplMode applmode) {
    return new ContactProcessor[] { new FrictionContact(applmode) };
  }
  
  public SubFeature[] getContactSettings() {
    return new SubFeature[] { new ContactSettings(), new TractionDiscretization(this.discretization) };
  }
  
  public void defineContactVariables(Appl2Model appl2Model, ApplMode applmode, PhysicsFeature contributor) {
    // Fails early, before any variable is defined, if displacements do not control the spatial
    // frame.
    checkSpatialFrame(applmode);
    VariableInfo hiddenInfo = appl2Model.variableInfo().doPlot(false);
    VariableInfo groupInfo = appl2Model.variableInfo().group(SolidDB.Res.ContactGroup.name());
    VariableExpr zero = new VariableExpr("0");
    VariableExpr offsetInput = new VariableExpr(contributor.getString(ContactDB.Var.offset.name()));
    // Offsets and the penalty factor are defined once per feature, suffixed with the feature tag,
    // on the whole contributor selection and hidden from plots.
    VariableExpr offset = appl2Model.defineContactVariable(ContactDB.Var.offset, "_" + contributor.tag(), offsetInput, contributor.selection(), new VariableInfo[] { hiddenInfo });
    VariableExpr sourceOffsetInput = new VariableExpr(contributor.getString(ContactDB.Var.source_offset.name()));
    VariableExpr sourceOffset = appl2Model.defineContactVariable(ContactDB.Var.source_offset, "_" + contributor.tag(), sourceOffsetInput, contributor.selection(), new VariableInfo[] { hiddenInfo });
    VariableExpr penaltyInput = new VariableExpr(contributor.getString(ContactDB.Var.pn.name()));
    VariableExpr penaltyFactor = appl2Model.defineContactVariable(ContactDB.Var.pn, "_" + contributor.tag(), penaltyInput, contributor.selection(), new VariableInfo[] { hiddenInfo });
    
    // Collects every pair's destination selection; it stays null when there are no pairs, and the
    // null case decides how hmin_dst is defined below.
    Selection contactSelection = null;
    Pair[] pairs = getPairs(contributor);
    try {
      for (int i = 0; i < pairs.length; i++) {
        // The selection and pair getters depend on the current pair index, so it is set first; the
        // finally block resets it to -1, so an exception does not leave a stale pair behind.
        setCurrentPair(i);
        Selection destination = getDestinationSelection(contributor);
        Selection source = getSourceSelection(contributor);
        Pair pair = getCurrentPair(contributor);
        
        ModelVariable contactPressure = SolidFormulationUtil.createContactNormalVariable(applmode, pair);
        
        VariableExpr sourceGap = new VariableExpr(pair.gapName(false));
        String sourceOperator = pair.opName(false);
        // The source-side gap is the raw gap minus the source offset, and also minus the
        // destination offset mapped through the source operator when that input is not 0; for
        // example, a raw gap of 0.3 with offsets of 0.1 and 0.05 gives 0.15.
        VariableExpr sourceGapExpr = sourceGap.minus(sourceOffset);
        if (!offsetInput.equals(zero)) {
          sourceGapExpr = sourceGapExpr.minus(offset.apply(sourceOperator));
        }
        appl2Model.defineContactVariable(ContactDB.Var.gap, "_" + pair.tag(), sourceGapExpr, source, new VariableInfo[] { groupInfo.description(ContactDB.Var.gap.descr() + "#" + pair.tag()) });
        
        VariableExpr destinationGap = new VariableExpr(pair.gapName(true));
        String destinationOperator = pair.opName(true);
        // This mirrors the source-side gap on the destination side. It is defined under the same
        // gap name, but on the destination selection, and it is the gap used in the penalty
        // expression.
        VariableExpr destinationGapExpr = destinationGap.minus(offset);
        if (!sourceOffsetInput.equals(zero)) {
          destinationGapExpr = destinationGapExpr.minus(sourceOffset.apply(destinationOperator));
        }
        VariableExpr gap = appl2Model.defineContactVariable(ContactDB.Var.gap, "_" + pair.tag(), destinationGapExpr, destination, new VariableInfo[] { groupInfo.description(ContactDB.Var.gap.descr() + "#" + pair.tag()) });
        
        // penalized pressure: linear when penetrating, exponential decay when open
        VariableExpr penaltyExpr = ExprUtil.call("if", new VariableExpr[] { gap.binary("<=", new VariableExpr("0")), contactPressure.minus(penaltyFactor.times(gap)), contactPressure.times(penaltyFactor.times(gap).negate().div(ExprUtil.call("max", new VariableExpr[] { contactPressure, new VariableExpr("1e-10") })).apply("exp")) });
        // With Tn = 0, pn = 100 and gap = -0.01, the closed branch gives 0 - 100·(-0.01) = 1. When
        // the gap is open, the max with 1e-10 keeps the exponent finite if Tn is zero, and the max
        // with this lower bound keeps Tnp non-negative.
        VariableExpr lowerBound = new VariableExpr("0");
        VariableExpr penaltyPressureExpr = ExprUtil.call("max", new VariableExpr[] { penaltyExpr, lowerBound });
        // Tnp is wrapped in nojac and Tn is subtracted, so wcn is the residual that the weak form
        // uses to pull the Tn field toward the penalized pressure.
        VariableExpr pressureResidual = appl2Model.defineContactVariable(ContactDB.Var.Tnp, "_" + pair.tag(), penaltyPressureExpr, destination, new VariableInfo[] { hiddenInfo.description(ContactDB.Var.Tnp.descr() + "#" + pair.tag()) }).apply("nojac").minus(contactPressure);
        appl2Model.defineContactVariable(ContactDB.Var.wcn, "_" + pair.tag(), pressureResidual, destination, new VariableInfo[] { hiddenInfo.description(ContactDB.Var.wcn.descr() + "#" + pair.tag()) });
        
        // The union is called on the new destination with the running selection as its argument,
        // so the first pass works while contactSelection is still null.
        contactSelection = destination.union(contactSelection);
      } 
    } finally {
      setCurrentPair(-1);
    } 

    // hmin_dst is the mesh size h evaluated through the min_dst operator named after the feature
    // tag, and the default penalty factor divides by it; without any pairs it is set to 0 on the
    // contributor selection, so the name still exists.
    if (contactSelection != null) {
      VariableExpr meshSize = new VariableExpr("h");
      String operatorName = "min_dst_" + contributor.tag();
      meshSize = meshSize.apply(applmode.getModelApplMode().identifierDot() + operatorName);
      appl2Model.defineVariable(ContactDB.Var.hmin_dst, meshSize, contactSelection, appl2Model.variableInfo().doPlot(false));
    } else {
      appl2Model.defineVariable(ContactDB.Var.hmin_dst, new VariableExpr("0"), contributor.selection(), appl2Model.variableInfo().doPlot(false));
    } 
  }
  
  @Override
  public void defineContactPairs(Appl2Model appl2Model, ApplMode applmode, PhysicsFeature contributor) {
    // The base class sets up the pairs first; then each pair gets its own Tn field and initial
    // value.
    super.defineContactPairs(appl2Model, applmode, contributor);

    IPhysicalQuantity quantity = ContactDB.Var.Tn.id();
    // The shape order follows the discretization parameter value stored on the feature, not the
    // constructor's default level.
    int shapeOrder = this.discretization.getShapeOrder(contributor.getParamValue(this.discretization.getParameterName()).get());
    Pair[] pairs;
    for (int count = (pairs = getPairs(contributor)).length, k = 0; k < count; k++) {
      Pair pair = pairs[k];
      ModelVariable contactPressure = SolidFormulationUtil.createContactNormalVariable(applmode, pair);
      VariableInfo info = appl2Model.fieldInfo(shapeOrder).description(ContactDB.Var.Tn.descr() + "#" + pair.tag()).id(quantity).announce(false).group(SolidDB.Res.ContactGroup.name());
      appl2Model.addField(contactPressure, pair.destination(), info);
      // Each pair gets a new Init that sets Tn to the user's Tn_init expression, and the pair's
      // destination entities are added to its selection.
      Init init = appl2Model.createInit();
      init.set(contactPressure.getName(), contributor.getString(ContactDB.Var.Tn_init.name()));
      SelectionUtil.addEntities(pair.destination(), init.getSelection());
    } 
  }
  
  public void defineContactWeakForm(Appl2Model appl2Model, ApplMode applmode, PhysicsFeature contributor) {
    checkSpatialFrame(applmode);
    Selection contactSelection = null;
    try {
      for (int i = 0; i < getPairs(contributor).length; i++) {
        setCurrentPair(i);
        Selection destination = getDestinationSelection(contributor);
        Pair pair = getCurrentPair(contributor);
        ModelVariable contactPressure = SolidFormulationUtil.createContactNormalVariable(applmode, pair);
        VariableExpr penaltyPressure = appl2Model.getContactVariable(ContactDB.Var.Tnp, "_" + pair.tag(), destination);
        VariableExpr penaltyFactor = appl2Model.getContactVariable(ContactDB.Var.pn, "_" + contributor.tag(), destination);
        VariableExpr gap = appl2Model.getContactVariable(ContactDB.Var.gap, "_" + pair.tag(), destination);
        VariableExpr pressureResidual = appl2Model.getContactVariable(ContactDB.Var.wcn, "_" + pair.tag(), destination);
        // The thickness factor weights both weak terms of each pair.
        VariableExpr weight = SolidFormulationUtil.getThicknessFactor(appl2Model, applmode, contributor);
        // contact force only acts while the pair is in contact
        VariableExpr contactTerm = weight.times(ExprUtil.call("if", new VariableExpr[] { contactPressure.binary(">", new VariableExpr("0")).binary("||", contactPressure.binary(">=", penaltyFactor.times(gap))), penaltyPressure.times(gap.test()), new VariableExpr("0") }));
        // The force term applies only when Tn > 0 or Tn >= pn·gap: with Tn = 0 and gap = -0.01 the
        // condition 0 >= -1 holds, and with Tn = 0 and a positive gap it fails, so the term is 0.
        VariableInfo info = appl2Model.weakInfo().useConditional(false);
        appl2Model.addWeak((VariableExpr) contactTerm.integrand(appl2Model.getSDim(), contributor.getEdim()), destination, info);
        // This pressure equation is tested with Tn and, unlike the force term, is not wrapped in
        // an integrand call.
        appl2Model.addWeak((VariableExpr) weight.times(pressureResidual).times(contactPressure.test()), destination, info);
        contactSelection = destination.union(contactSelection);
      }
    } finally {
      setCurrentPair(-1);
    }
    // The destinations are added to the min_dst operator's selection, so the hmin_dst defined from
    // that operator can be evaluated on every contact surface.
    if (contactSelection != null) {
      String operatorName = "min_dst_" + contributor.tag();
      SelectionUtil.addEntities(contactSelection, VariableNames.findOperator(applmode, appl2Model.getNamedVariable(operatorName, new String[] { operatorName })).getSelection());
    }
  }
  
  @Override
  public Coordinate[] getEquationDims(PhysicsFeature physicsfeature) {
    return super.getEquationDims(physicsfeature);
  }
  
  private void checkSpatialFrame(ApplMode applmode) {
    // The setting is read as a string, and only the value "0" triggers the error, which names the
    // physics interface and its tag.
    if (applmode.getModelApplProp(SolidDB.Res.ControlsSpatialFrame.name()).getString(SolidDB.Res.ControlsSpatialFrame.name()).equals("0")) {
      FlException exception = new MultiphysicsException("Displacements_control_spatial_frame_(advanced_setting)_must_be_checked_in_contact_problems");
      exception.addParameterPair("Physics_interface", applmode.getModelApplMode().name() + " (" + applmode.getModelApplMode().tag() + ")");
      throw exception;
    } 
  }
  
  /**
   * Non-static, so addContactPairNames can ask the enclosing feature for its allowed entity
   * dimensions.
   */
  protected class ContactSettings extends PhysicsFeatureBase.BaseSettings {
    
    protected ContactSettings() {
      super();
    }
    
    @Override
    public void setPenaltyExpressions(VariableSetup vs, ApplMode applmode) {
      super.setPenaltyExpressions(vs, applmode);
      String suffix = VariableNames.getSuffix(applmode, SolidDB.Var.Eequ);
      String modulus = applmode.getModelApplMode().identifierDot() + SolidDB.Var.Eequ.name() + suffix;
      // The default penalty is min(1e-3·5^segiter, 1)·Eequ/hmin_dst: segiter 0 gives 1e-3, 4 gives
      // 0.625, and from 5 on the factor is capped at 1, so the full stiffness-over-mesh-size value
      // applies.
      vs.setDefault(ContactDB.Var.pn.name(), "min(1e-3*5^segiter, 1)*" + modulus + "/" + applmode.getModelApplMode().identifierDot() + ContactDB.Var.hmin_dst.name());
    }
    
    @Override
    public void addContactDefinitions(VariableSetup vs, ApplMode applmode) {
      super.addContactDefinitions(vs, applmode);
      vs.addPanel(ContactDB.Res.NormalContact.descr(), new String[] { ContactDB.Var.pn.name(), ContactDB.Var.offset.name(), ContactDB.Var.source_offset.name() }).asSection();
      vs.addPanel(VariableDB.ApiRes.InitialValues.descr(), new String[] { ContactDB.Var.Tn_init.name() }).asSection();
    }
    
    @Override
    public void addContactVariableNames(VariableSetup vs, ApplMode applmode) {
      super.addContactVariableNames(vs, applmode);
      vs.addContactVariable(ContactDB.Var.pn);
      vs.addContactVariable(ContactDB.Var.offset);
      vs.addContactVariable(ContactDB.Var.source_offset);
      vs.addContactVariable(ContactDB.Var.Tn_init);
    }
    
    public void addContactPairNames(VariableSetup vs, ApplMode applmode) {
      // A LinkedHashMap keeps the model's pair order, mapping each pair tag to "#" plus its
      // display string.
      LinkedHashMap pairNames = new LinkedHashMap();
      String geometry = applmode.getModelApplMode().geom();
      String pairType;
      for (Iterator iterator = applmode.getModel().pair().iterator(); iterator.hasNext();) {
        Pair pair = (Pair) iterator.next();
        pairType = pair.type();
        // A pair is listed only if its source has a geometry equal to the interface's geometry,
        // its source dimensions overlap the entity dimensions allowed for this feature, and its
        // type is "Contact".
        if (pair.source().geom() != null && pair.source().geom().equals(geometry) && ArrayUtil.intersection(pair.source().dimension(), ContactFeature.this.getAllowedEDims(applmode, applmode.getSDimMax())).length > 0 && pairType.equals("Contact")) {
          pairNames.put(pair.tag(), "#" + pair.getDisplayString());
        } 
      } 
      // Tags and display strings are passed as two parallel arrays, in the same order, as the
      // allowed values of aO.
      vs.addAllowedValues(VariableDB.ApiRes.aO.name(), new String[][] { (String[])pairNames.keySet().toArray(new String[0]), (String[])pairNames.values().toArray(new String[0]) });
    }
  }
}
