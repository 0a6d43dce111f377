/*
 * Declares the creep material settings of a solid feature and the model variables built from them.
 * defineProperties registers two choice properties, two boolean properties and the parameter
 * variables. defineGroups, defineConditions, defineDefaults and defineChoices then arrange these
 * by name into groups, stacks and sections, tie their visibility to the selected values, and fill
 * initial selections and choice lists. createVariables reads which creep model is active on a
 * feature and defines that model's parameters on the feature's selection, plus Q when it is
 * active. The group names, condition targets and choice values are the same resource strings, so a
 * name changed in one method has to change in the others.
 */
package com.zentaria.solid.materialmakers;

import static com.zentaria.solid.util.SolidDB.Res.*;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.FeatureVariableMaker;
import com.zentaria.applapi.MakerContext;
import com.zentaria.applapi.PropertyBuilder;
import com.zentaria.applapi.PropertyMaker;
import com.zentaria.applapi.ScopeFactory;
import com.zentaria.applapi.VariableScope;
import com.zentaria.applapi.variables.QuantityVariable;
import com.zentaria.applapi.variables.VariableDB.ApiRes;
import com.zentaria.applapi.variables.VariableDefinition;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.BooleanSpec;
import com.zentaria.nativeutil.properties.PropAnnotationInfo;
import com.zentaria.solid.util.SolidDB.Var;
import com.zentaria.solid.util.SolidFormulationUtil;

/**
 * Serves as both the property maker for the feature's settings and the variable maker that turns
 * the chosen model into defined variables.
 */
public class CreepMaterialMaker
implements FeatureVariableMaker,
PropertyMaker {
    /**
     * Registers each property that the later define methods refer to by name. Choices get their
     * values in defineChoices, and variables get their places in defineGroups.
     */
    public void defineProperties(PropertyBuilder defineBuilder, MakerContext tagProvider) {
	defineBuilder.addChoiceProperty(CreepMaterialModel.name(), CreepMaterialModel.descr());
	defineBuilder.addChoiceProperty(PrimaryCreepModelType.name(), PrimaryCreepModelType.descr());
	// Only this boolean, Q and FcrP get singleCard. IncludePrimaryCreep is registered without it.
	defineBuilder.addSpecProperty(IncludeTemperatureDependency.name(), new BooleanSpec(IncludeTemperatureDependency.descr())).singleCard();
	defineBuilder.addSpecProperty(IncludePrimaryCreep.name(), new BooleanSpec(IncludePrimaryCreep.descr()));

	// The tensor input is edited as a symmetric matrix. It is the only member of the aq group, and
	// createVariables wraps it to three dimensions when aq is selected.
	defineBuilder.addVariable(Var.FcrTensor).annotate().editField().setMatrix(true).setSymmetry(PropAnnotationInfo.EditFieldInfo.MatrixSymmetry.SYMMETRIC);
	defineBuilder.addVariable(Var.Fcr);

	defineBuilder.addVariable(Var.A);
	defineBuilder.addVariable(Var.b);
	defineBuilder.addVariable(Var.sigRef);
	// Q sits in the secondary creep section and applies only when IncludeTemperatureDependency is
	// "1" (see defineConditions).
	defineBuilder.addVariable(Var.Q).singleCard();

	// The parameters with a model suffix each belong to one model group in defineGroups. A, b and
	// sigRef are shared by several groups.
	defineBuilder.addVariable(Var.a_ana);
	defineBuilder.addVariable(Var.m_ana);
	defineBuilder.addVariable(Var.h0_ana);
	defineBuilder.addVariable(Var.s0_ana);
	defineBuilder.addVariable(Var.n_ana);
	defineBuilder.addVariable(Var.xi_ana);
	defineBuilder.addVariable(Var.sa_init);
	defineBuilder.addVariable(Var.Q_ana);
	defineBuilder.addVariable(Var.n_nor);
	defineBuilder.addVariable(Var.m_pwl);
	defineBuilder.addVariable(Var.tref_pwl);
	defineBuilder.addVariable(Var.tO);
	defineBuilder.addVariable(Var.A_dpl1);
	defineBuilder.addVariable(Var.A_dpl2);
	defineBuilder.addVariable(Var.n_dpl1);
	defineBuilder.addVariable(Var.n_dpl2);
	defineBuilder.addVariable(Var.n_gar);
	defineBuilder.addVariable(Var.D_nav);
	defineBuilder.addVariable(Var.dg_nav);
	defineBuilder.addVariable(Var.D_cob);
	defineBuilder.addVariable(Var.dg_cob);
	defineBuilder.addVariable(Var.n_wee);
	defineBuilder.addVariable(Var.D0_wee);
	defineBuilder.addVariable(Var.Kcs_wee);
	defineBuilder.addVariable(Var.Tm_wee);
	defineBuilder.addVariable(Var.Val_wee);

	// Qcr and eta_cr form the CreepPotential group. FcrP is registered as a variable and is also
	// used as a primary creep choice value in defineChoices and defineConditions.
	defineBuilder.addVariable(Var.Qcr);
	defineBuilder.addVariable(Var.eta_cr);
	defineBuilder.addVariable(Var.FcrP).singleCard();
    }

    /**
     * Builds one parameter group per creep model, collects those groups into a stack, and wraps
     * the stack with its controlling choice in sections. Membership here decides what a model
     * shows, while defineConditions decides when it shows.
     */
    public void defineGroups(PropertyBuilder mapBuilder, MakerContext tagProvider) {
	// Every material-law group from Norton through Weertman adds the temperature material
	// variable. defineDefaults marks that variable as a model input. The Potential, Volumetric,
	// Deviatoric and aq groups leave it out.
	mapBuilder.addGroup(CreepNorton.name(), new String[]{Var.A.name(), Var.sigRef.name(), Var.n_nor.name(), new QuantityVariable(PhysicalQuantityID.TEMPERATURE).matName()});
	mapBuilder.addGroup(CreepGarofalo.name(), new String[]{Var.A.name(), Var.sigRef.name(), Var.n_gar.name(), new QuantityVariable(PhysicalQuantityID.TEMPERATURE).matName()});
	mapBuilder.addGroup(CreepDoublePowerLaw.name(), new String[]{Var.A_dpl1.name(), Var.n_dpl1.name(), Var.A_dpl2.name(), Var.n_dpl2.name(), Var.sigRef.name(), new QuantityVariable(PhysicalQuantityID.TEMPERATURE).matName()});
	mapBuilder.addGroup(CreepAnand.name(), new String[]{Var.A.name(), Var.Q_ana.name(), Var.xi_ana.name(), Var.m_ana.name(), Var.s0_ana.name(), Var.h0_ana.name(), Var.a_ana.name(), Var.n_ana.name(), new QuantityVariable(PhysicalQuantityID.TEMPERATURE).matName()});
	mapBuilder.addGroup(CreepNavarroHerring.name(), new String[]{Var.D_nav.name(), Var.b.name(), Var.dg_nav.name(), Var.sigRef.name(), new QuantityVariable(PhysicalQuantityID.TEMPERATURE).matName()});
	mapBuilder.addGroup(CreepCoble.name(), new String[]{Var.D_cob.name(), Var.b.name(), Var.dg_cob.name(), Var.sigRef.name(), new QuantityVariable(PhysicalQuantityID.TEMPERATURE).matName()});
	mapBuilder.addGroup(CreepWeertman.name(), new String[]{Var.D0_wee.name(), Var.Tm_wee.name(), Var.Kcs_wee.name(), Var.Val_wee.name(), Var.b.name(), Var.n_wee.name(), Var.sigRef.name(), new QuantityVariable(PhysicalQuantityID.TEMPERATURE).matName()});
	mapBuilder.addGroup(CreepPotential.name(), new String[]{Var.eta_cr.name(), Var.Qcr.name()});
	// The Volumetric and Deviatoric groups hold the same single Fcr input. They differ only in
	// which choice value shows them.
	mapBuilder.addGroup(CreepVolumetric.name(), new String[]{Var.Fcr.name()});
	mapBuilder.addGroup(CreepDeviatoric.name(), new String[]{Var.Fcr.name()});
	mapBuilder.addGroup(ApiRes.aq.name(), new String[]{Var.FcrTensor.name()});
	// The stack is named by the choice property plus "_stack". Its eleven members match, one for
	// one, the eleven choices set in defineChoices. Each member is shown only for its own choice.
	mapBuilder.addGroup(CreepMaterialModel.name() + "_stack", new String[]{CreepNorton.name(), CreepGarofalo.name(), CreepDoublePowerLaw.name(), CreepAnand.name(), CreepNavarroHerring.name(), CreepCoble.name(), CreepWeertman.name(), CreepPotential.name(), CreepVolumetric.name(), CreepDeviatoric.name(), ApiRes.aq.name()}).asStack();
	// The section is keyed by a description string, not a name. The conditions on
	// PrimaryCreepModel.descr() and ApiRes.D.descr() use description keys in the same way, so
	// those strings must match exactly between the two methods.
	mapBuilder.addGroup(SecondaryCreep.descr(), new String[]{CreepMaterialModel.name(), CreepMaterialModel.name() + "_stack", IncludeTemperatureDependency.name(), Var.Q.name()}).asSection();

	mapBuilder.addGroup(PowerLaw.name(), new String[]{Var.m_pwl.name(), Var.tref_pwl.name(), Var.tO.name()});
	// The primary stack holds the PowerLaw group and the FcrP variable directly. Each is shown for
	// the matching PrimaryCreepModelType value.
	mapBuilder.addGroup(PrimaryCreepModelType.name() + "_stack", new String[]{PowerLaw.name(), Var.FcrP.name()}).asStack();
	mapBuilder.addGroup(PrimaryCreepModel.descr(), new String[]{IncludePrimaryCreep.name(), PrimaryCreepModelType.name(), PrimaryCreepModelType.name() + "_stack"}).asSection();
	// This section contains only sa_init and is shown only for the Anand model.
	mapBuilder.addGroup(ApiRes.D.descr(), new String[]{Var.sa_init.name()}).asSection();
    }

    /**
     * Each call names a target, a controlling property, and the controlling values it is listed
     * against. Targets here are groups, sections or single properties. The last flag is false in
     * every call.
     */
    public void defineConditions(PropertyBuilder conditionBuilder, MakerContext tagProvider) {
	// The boolean spec is compared as the string "1". Because IncludeTemperatureDependency itself
	// applies only to Norton, Garofalo and DoublePowerLaw, Q depends on both conditions in turn.
	conditionBuilder.addCondition(Var.Q.name(), IncludeTemperatureDependency.name(), new String[]{"1"}, false);
	conditionBuilder.addCondition(IncludeTemperatureDependency.name(), CreepMaterialModel.name(), new String[]{CreepNorton.name(), CreepGarofalo.name(), CreepDoublePowerLaw.name()}, false);
	// The primary creep section is listed for six models. Anand, Potential, Volumetric, Deviatoric
	// and aq are not listed.
	conditionBuilder.addCondition(PrimaryCreepModel.descr(), CreepMaterialModel.name(), new String[]{CreepNorton.name(), CreepGarofalo.name(), CreepDoublePowerLaw.name(), CreepNavarroHerring.name(), CreepCoble.name(), CreepWeertman.name()}, false);
	// Both the type choice and its stack depend on the same boolean, so turning primary creep off
	// hides the choice together with its inputs.
	conditionBuilder.addCondition(PrimaryCreepModelType.name(), IncludePrimaryCreep.name(), new String[]{"1"}, false);
	conditionBuilder.addCondition(PrimaryCreepModelType.name() + "_stack", IncludePrimaryCreep.name(), new String[]{"1"}, false);
	// Each stack member is matched against its own name, which is also its choice value in
	// defineChoices.
	conditionBuilder.addCondition(CreepNorton.name(), CreepMaterialModel.name(), new String[]{CreepNorton.name()}, false);
	conditionBuilder.addCondition(CreepGarofalo.name(), CreepMaterialModel.name(), new String[]{CreepGarofalo.name()}, false);
	conditionBuilder.addCondition(CreepDoublePowerLaw.name(), CreepMaterialModel.name(), new String[]{CreepDoublePowerLaw.name()}, false);
	conditionBuilder.addCondition(CreepAnand.name(), CreepMaterialModel.name(), new String[]{CreepAnand.name()}, false);
	conditionBuilder.addCondition(CreepNavarroHerring.name(), CreepMaterialModel.name(), new String[]{CreepNavarroHerring.name()}, false);
	conditionBuilder.addCondition(CreepCoble.name(), CreepMaterialModel.name(), new String[]{CreepCoble.name()}, false);
	conditionBuilder.addCondition(CreepWeertman.name(), CreepMaterialModel.name(), new String[]{CreepWeertman.name()}, false);
	conditionBuilder.addCondition(CreepPotential.name(), CreepMaterialModel.name(), new String[]{CreepPotential.name()}, false);
	conditionBuilder.addCondition(CreepVolumetric.name(), CreepMaterialModel.name(), new String[]{CreepVolumetric.name()}, false);
	conditionBuilder.addCondition(CreepDeviatoric.name(), CreepMaterialModel.name(), new String[]{CreepDeviatoric.name()}, false);
	conditionBuilder.addCondition(ApiRes.aq.name(), CreepMaterialModel.name(), new String[]{ApiRes.aq.name()}, false);
	conditionBuilder.addCondition(PowerLaw.name(), PrimaryCreepModelType.name(), new String[]{PowerLaw.name()}, false);
	// The FcrP variable is listed against its own name, which is the second value in the choice
	// table's first row.
	conditionBuilder.addCondition(Var.FcrP.name(), PrimaryCreepModelType.name(), new String[]{Var.FcrP.name()}, false);
	// Keyed by ApiRes.D.descr(), the same string that names the section in defineGroups. Listed
	// only for Anand.
	conditionBuilder.addCondition(ApiRes.D.descr(), CreepMaterialModel.name(), new String[]{CreepAnand.name()}, false);
    }

    /**
     * Sets initial values for new features. The creep model starts on aq, so the tensor input is
     * what shows first, and the primary type starts on PowerLaw.
     */
    public void defineDefaults(PropertyBuilder modelInitBuilder, MakerContext tagProvider) {
	modelInitBuilder.setDefaultSelection(CreepMaterialModel.name(), new String[]{ApiRes.aq.name()});
	modelInitBuilder.setDefaultSelection(PrimaryCreepModelType.name(), new String[]{PowerLaw.name()});
	// Defaults are expression strings with the unit in brackets, for example one megapascal for
	// sigRef and one second for tref_pwl.
	modelInitBuilder.setDefaultValue(Var.sigRef.name(), "1[MPa]");
	modelInitBuilder.setDefaultValue(Var.tref_pwl.name(), "1[s]");
	// The temperature variable added to most model groups is marked here as a model input.
	modelInitBuilder.getProperty(new QuantityVariable(PhysicalQuantityID.TEMPERATURE).matName()).annotate().markModelInput();
    }

    /**
     * Supplies the values for both choice properties. The creep model list uses resource entries
     * in the same order as the stack members.
     */
    public void defineChoices(PropertyBuilder meshInitBuilder, MakerContext tagProvider) {
	meshInitBuilder.setChoices(CreepMaterialModel.name(), new ResourceDataBase[]{CreepNorton, CreepGarofalo, CreepDoublePowerLaw, CreepAnand, CreepNavarroHerring, CreepCoble, CreepWeertman, CreepPotential, CreepVolumetric, CreepDeviatoric, ApiRes.aq});
	// The table's first row holds the values and the second row holds their labels. The FcrP value
	// is labelled with ApiRes.aq.descr().
	meshInitBuilder.setChoiceTable(PrimaryCreepModelType.name(), new String[][]{{PowerLaw.name(), Var.FcrP.name()}, {PowerLaw.descr(), ApiRes.aq.descr()}});
    }

    /**
     * The model checks run in a fixed order, and only the first active one defines variables. A
     * feature with none of the eleven active throws. The Q check afterwards runs independently of
     * which branch was taken.
     */
    public void createVariables(Appl2Model appl2Model, MakerContext tagProvider, PhysicsFeature physFeature) {
	// The same info builder is passed to each defineVariable call, each time with that variable's
	// description set.
	VariableInfo publicAndPlotInfo = appl2Model.newVariableInfo().doPlot(false);
	VariableInfo publicAndPlotWithDescInfo = appl2Model.newVariableInfo().doPlot(false).description(Var.Fcr.descr());
	// Only the aq branch goes through the createVariable helper. It defines Fcr from the wrapped
	// tensor and labels it with the FcrTensor description.
	if (physFeature.isActive(ApiRes.aq.name())) {
	    VariableDefinition var = appl2Model.featureVariable(Var.FcrTensor.name(), physFeature);
	    this.createVariable(appl2Model, Var.Fcr, "_" + physFeature.getTag(), SolidFormulationUtil.wrapWithThreeDims(appl2Model, var), physFeature.selection(), publicAndPlotInfo.description(Var.FcrTensor.descr()));
	} else if (physFeature.isActive(CreepVolumetric.name())) {
	    // The Volumetric and Deviatoric branches are identical. Each defines Fcr with the postfix
	    // "_" plus the tag.
	    VariableDefinition var = appl2Model.featureVariable(Var.Fcr.name(), physFeature);
	    appl2Model.defineVariable(Var.Fcr, "_" + physFeature.getTag(), var, physFeature.selection(), new VariableInfo[]{publicAndPlotWithDescInfo});
	} else if (physFeature.isActive(CreepDeviatoric.name())) {
	    VariableDefinition var = appl2Model.featureVariable(Var.Fcr.name(), physFeature);
	    appl2Model.defineVariable(Var.Fcr, "_" + physFeature.getTag(), var, physFeature.selection(), new VariableInfo[]{publicAndPlotWithDescInfo});
	} else if (physFeature.isActive(CreepNorton.name())) {
	    // Shared parameters (A, sigRef, b) get the model short name before the tag, while
	    // model-only parameters get just the tag. With tag "cr1", A is defined under postfix
	    // "_<shortName>_cr1" and n_nor under "_cr1".
	    String postfix = "_" + CreepNorton.shortName() + "_" + physFeature.getTag();
	    VariableDefinition var_A = appl2Model.featureVariable(Var.A.name(), physFeature);
	    VariableDefinition var_sigRef = appl2Model.featureVariable(Var.sigRef.name(), physFeature);
	    VariableDefinition var_n = appl2Model.featureVariable(Var.n_nor.name(), physFeature);
	    appl2Model.defineVariable(Var.A, postfix, var_A, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.A.descr())});
	    appl2Model.defineVariable(Var.sigRef, postfix, var_sigRef, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.sigRef.descr())});
	    appl2Model.defineVariable(Var.n_nor, "_" + physFeature.getTag(), var_n, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.n_nor.descr())});
	} else if (physFeature.isActive(CreepGarofalo.name())) {
	    // Follows the same pattern as Norton: A and sigRef carry the model postfix, and n_gar uses
	    // the tag alone.
	    String postfix = "_" + CreepGarofalo.shortName() + "_" + physFeature.getTag();
	    VariableDefinition var_A = appl2Model.featureVariable(Var.A.name(), physFeature);
	    VariableDefinition var_n = appl2Model.featureVariable(Var.n_gar.name(), physFeature);
	    VariableDefinition var_sigRef = appl2Model.featureVariable(Var.sigRef.name(), physFeature);
	    appl2Model.defineVariable(Var.A, postfix, var_A, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.A.descr())});
	    appl2Model.defineVariable(Var.n_gar, "_" + physFeature.getTag(), var_n, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.n_gar.descr())});
	    appl2Model.defineVariable(Var.sigRef, postfix, var_sigRef, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.sigRef.descr())});
	} else if (physFeature.isActive(CreepDoublePowerLaw.name())) {
	    // Here only sigRef takes the model postfix. The four A and n parameters already carry the
	    // model suffix in their names and use the tag alone.
	    String postfix = "_" + CreepDoublePowerLaw.shortName() + "_" + physFeature.getTag();
	    VariableDefinition varA1 = appl2Model.featureVariable(Var.A_dpl1.name(), physFeature);
	    VariableDefinition varA2 = appl2Model.featureVariable(Var.A_dpl2.name(), physFeature);
	    VariableDefinition varN1 = appl2Model.featureVariable(Var.n_dpl1.name(), physFeature);
	    VariableDefinition varN2 = appl2Model.featureVariable(Var.n_dpl2.name(), physFeature);
	    VariableDefinition varSigRef = appl2Model.featureVariable(Var.sigRef.name(), physFeature);
	    appl2Model.defineVariable(Var.A_dpl1, "_" + physFeature.getTag(), varA1, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.A_dpl1.descr())});
	    appl2Model.defineVariable(Var.A_dpl2, "_" + physFeature.getTag(), varA2, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.A_dpl2.descr())});
	    appl2Model.defineVariable(Var.n_dpl1, "_" + physFeature.getTag(), varN1, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.n_dpl1.descr())});
	    appl2Model.defineVariable(Var.n_dpl2, "_" + physFeature.getTag(), varN2, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.n_dpl2.descr())});
	    appl2Model.defineVariable(Var.sigRef, postfix, varSigRef, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.sigRef.descr())});
	} else if (physFeature.isActive(CreepAnand.name())) {
	    // A is shared with Norton and Garofalo, so it takes the Anand postfix. The remaining seven
	    // parameters use the tag only.
	    String postfix = "_" + CreepAnand.shortName() + "_" + physFeature.getTag();
	    VariableDefinition var_A = appl2Model.featureVariable(Var.A.name(), physFeature);
	    VariableDefinition var_Q = appl2Model.featureVariable(Var.Q_ana.name(), physFeature);
	    VariableDefinition var_xi = appl2Model.featureVariable(Var.xi_ana.name(), physFeature);
	    VariableDefinition var_m = appl2Model.featureVariable(Var.m_ana.name(), physFeature);
	    VariableDefinition var_h0 = appl2Model.featureVariable(Var.h0_ana.name(), physFeature);
	    VariableDefinition var_a = appl2Model.featureVariable(Var.a_ana.name(), physFeature);
	    VariableDefinition var_n = appl2Model.featureVariable(Var.n_ana.name(), physFeature);
	    VariableDefinition var_s0 = appl2Model.featureVariable(Var.s0_ana.name(), physFeature);
	    appl2Model.defineVariable(Var.A, postfix, var_A, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.A.descr())});
	    appl2Model.defineVariable(Var.Q_ana, "_" + physFeature.getTag(), var_Q, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.Q_ana.descr())});
	    appl2Model.defineVariable(Var.xi_ana, "_" + physFeature.getTag(), var_xi, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.xi_ana.descr())});
	    appl2Model.defineVariable(Var.m_ana, "_" + physFeature.getTag(), var_m, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.m_ana.descr())});
	    appl2Model.defineVariable(Var.h0_ana, "_" + physFeature.getTag(), var_h0, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.h0_ana.descr())});
	    appl2Model.defineVariable(Var.a_ana, "_" + physFeature.getTag(), var_a, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.a_ana.descr())});
	    appl2Model.defineVariable(Var.n_ana, "_" + physFeature.getTag(), var_n, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.n_ana.descr())});
	    appl2Model.defineVariable(Var.s0_ana, "_" + physFeature.getTag(), var_s0, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.s0_ana.descr())});
	} else if (physFeature.isActive(CreepNavarroHerring.name())) {
	    // The b and sigRef variables are shared with Coble and Weertman, so they take the model
	    // postfix. D_nav and dg_nav use the tag only.
	    String postfix = "_" + CreepNavarroHerring.shortName() + "_" + physFeature.getTag();
	    VariableDefinition var_D = appl2Model.featureVariable(Var.D_nav.name(), physFeature);
	    VariableDefinition var_b = appl2Model.featureVariable(Var.b.name(), physFeature);
	    VariableDefinition var_dg = appl2Model.featureVariable(Var.dg_nav.name(), physFeature);
	    VariableDefinition var_sigRef = appl2Model.featureVariable(Var.sigRef.name(), physFeature);
	    appl2Model.defineVariable(Var.D_nav, "_" + physFeature.getTag(), var_D, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.D_nav.descr())});
	    appl2Model.defineVariable(Var.b, postfix, var_b, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.b.descr())});
	    appl2Model.defineVariable(Var.dg_nav, "_" + physFeature.getTag(), var_dg, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.dg_nav.descr())});
	    appl2Model.defineVariable(Var.sigRef, postfix, var_sigRef, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.sigRef.descr())});
	} else if (physFeature.isActive(CreepCoble.name())) {
	    // This branch mirrors NavarroHerring, with the Coble inputs and short name.
	    String postfix = "_" + CreepCoble.shortName() + "_" + physFeature.getTag();
	    VariableDefinition var_D = appl2Model.featureVariable(Var.D_cob.name(), physFeature);
	    VariableDefinition var_b = appl2Model.featureVariable(Var.b.name(), physFeature);
	    VariableDefinition var_dg = appl2Model.featureVariable(Var.dg_cob.name(), physFeature);
	    VariableDefinition var_sigRef = appl2Model.featureVariable(Var.sigRef.name(), physFeature);
	    appl2Model.defineVariable(Var.D_cob, "_" + physFeature.getTag(), var_D, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.D_cob.descr())});
	    appl2Model.defineVariable(Var.b, postfix, var_b, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.b.descr())});
	    appl2Model.defineVariable(Var.dg_cob, "_" + physFeature.getTag(), var_dg, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.dg_cob.descr())});
	    appl2Model.defineVariable(Var.sigRef, postfix, var_sigRef, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.sigRef.descr())});
	} else if (physFeature.isActive(CreepWeertman.name())) {
	    // b and sigRef take the model postfix. The five Weertman-specific parameters use the tag
	    // only.
	    String postfix = "_" + CreepWeertman.shortName() + "_" + physFeature.getTag();
	    VariableDefinition var_D0 = appl2Model.featureVariable(Var.D0_wee.name(), physFeature);
	    VariableDefinition var_b = appl2Model.featureVariable(Var.b.name(), physFeature);
	    VariableDefinition var_Kcs = appl2Model.featureVariable(Var.Kcs_wee.name(), physFeature);
	    VariableDefinition var_Val = appl2Model.featureVariable(Var.Val_wee.name(), physFeature);
	    VariableDefinition var_n = appl2Model.featureVariable(Var.n_wee.name(), physFeature);
	    VariableDefinition var_Tm = appl2Model.featureVariable(Var.Tm_wee.name(), physFeature);
	    VariableDefinition var_sigRef = appl2Model.featureVariable(Var.sigRef.name(), physFeature);
	    appl2Model.defineVariable(Var.D0_wee, "_" + physFeature.getTag(), var_D0, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.D0_wee.descr())});
	    appl2Model.defineVariable(Var.Tm_wee, "_" + physFeature.getTag(), var_Tm, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.Tm_wee.descr())});
	    appl2Model.defineVariable(Var.Kcs_wee, "_" + physFeature.getTag(), var_Kcs, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.Kcs_wee.descr())});
	    appl2Model.defineVariable(Var.Val_wee, "_" + physFeature.getTag(), var_Val, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.Val_wee.descr())});
	    appl2Model.defineVariable(Var.b, postfix, var_b, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.b.descr())});
	    appl2Model.defineVariable(Var.n_wee, "_" + physFeature.getTag(), var_n, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.n_wee.descr())});
	    appl2Model.defineVariable(Var.sigRef, postfix, var_sigRef, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.sigRef.descr())});
	} else if (physFeature.isActive(CreepPotential.name())) {
	    // Potential has no shared parameters, so both of its variables use the tag postfix only.
	    VariableDefinition varQcr = appl2Model.featureVariable(Var.Qcr.name(), physFeature);
	    VariableDefinition varEtacr = appl2Model.featureVariable(Var.eta_cr.name(), physFeature);
	    appl2Model.defineVariable(Var.eta_cr, "_" + physFeature.getTag(), varEtacr, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.eta_cr.descr())});
	    appl2Model.defineVariable(Var.Qcr, "_" + physFeature.getTag(), varQcr, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.Qcr.descr())});
	} else {
	    // Reached when no known model is active. A choice added to defineChoices without a
	    // matching branch here ends in this exception.
	    throw new RuntimeException("Unknown_creep_model.");
	}
	// Q is defined whenever it is active, whichever model branch ran above.
	if (physFeature.isActive(Var.Q.name())) {
	    VariableDefinition varQ = appl2Model.featureVariable(Var.Q.name(), physFeature);
	    appl2Model.defineVariable(Var.Q, "_" + physFeature.getTag(), varQ, physFeature.selection(), new VariableInfo[]{publicAndPlotInfo.description(Var.Q.descr())});
	}
    }

    // Copies the definition into a scope named from the postfix and registers the copy.
    private VariableDefinition createVariable(Appl2Model appl2Model, VariableDataBase db, String postfix, VariableDefinition var, Selection sel, VariableInfo info) {
	// Resolves the spec of db together with the given info. The result is what gets registered
	// below.
	VariableInfo localInfo = appl2Model.resolveInfo(db.spec(), info);
	// The scope name is the trimmed postfix followed by the model's suffix for db. For postfix
	// "_cr1", the name starts with "_cr1".
	VariableScope m = new ScopeFactory(appl2Model).create(postfix.trim() + appl2Model.suffixFor(db));
	// The new definition keeps the source's type and dimension. The source var itself is passed
	// separately to register.
	VariableDefinition result = var.derive(var.getType(), var.getDimension());
	result.setScope(db.name(), m);
	// Registration uses the name qualified by the new scope and covers the given selection.
	appl2Model.variables().register(m.qualify(db.name()), result, var, sel, localInfo);
	return result;
    }
}
