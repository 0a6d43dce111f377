/*
 * Defines a thermoacoustic boundary condition that prescribes a normal stress. The feature is its
 * own model definition, sub-equation and constraint contributor, so each getter returns this.
 * addVariables creates the boundary variable sigman, and addConstraints adds a weak term coupling
 * sigman along the normal to the velocity test function. defineDisplay and declareFields expose
 * the same variable.
 */
package com.zentaria.solid.features.thermoacoustics;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnv;
import com.zentaria.applapi.DefinitionBuilder;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.EquationList;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.ModelDefinition;
import com.zentaria.applapi.ScopeResolver;
import com.zentaria.applapi.SubEquation;
import com.zentaria.applapi.util.FeatureUtil;
import com.zentaria.applapi.variables.DependentVariable;
import com.zentaria.applapi.variables.Variable;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.equations.thermoacoustic.EquationTerms;
import com.zentaria.solid.util.SolidFormulationUtil;
import com.zentaria.solid.util.ThermoDB;

public class NormalStressFeature extends ThermoacousticBC implements ModelContributor, ModelDefinition, SubEquation {
    public NormalStressFeature(ApplEnv applEnv) {
        super(ThermoDB.Res.NormalStress, applEnv);
    }

    protected ModelDefinition[] getModels() {
        return new ModelDefinition[]{this};
    }

    public SubEquation[] getSubEquations(PhysicsFeature physicsFeature, ApplEnv applEnv) {
        return new SubEquation[]{this};
    }

    public ModelContributor[] getConstraints(PhysicsFeature physicsFeature, ApplEnv applEnv) {
        return new ModelContributor[]{this};
    }

    public void addConstraints(Appl2Model converter, ApplEnv applEnv, PhysicsFeature physFeat) {
        // Uses the feature's selection as it is, without copying it or adding a filter.
        LocalSelection selection = physFeat.selection();
        DependentVariable velocity = converter.getField(PhysicalQuantityID.VELOCITY, new String[0]);
        // Builds a handle to sigman in the converter's scope, resolved from the feature's scope
        // and sized by the variable's declared size, so the weak term refers to the variable that
        // addVariables defines.
        Variable sigmanVar = new Variable(converter.getScope(), new ScopeResolver(converter).resolve(FeatureUtil.scopeOf(physFeat)), ThermoDB.Var.sigman.name(), ThermoDB.Var.sigman.size());
        VariableDB.ApiVar normal = VariableDB.ApiVar.NORMAL;
        Variable normalVar = converter.getApiVar(normal);
        VariableDB.ApiVar signVar = VariableDB.ApiVar.SIGN;

        // Adds sigman times the normal, dotted with the velocity test function and scaled by the
        // sign variable, as a weak contribution on the selection.
        converter.addWeak(sigmanVar
                        .expr()
                        .times(normalVar)
                        .dot(velocity.test())
                        .scale(converter.getApiVar(signVar)),
                selection, new boolean[]{true});
    }

    public void addLocals(Appl2Model applMode, ApplEnv applEnv, PhysicsFeature physFeat) {
    }

    public void addVariables(Appl2Model converter, ApplEnv applEnv, PhysicsFeature physFeat) {
        // Defines sigman as a named right-hand-side variable that is excluded from plots.
        SolidFormulationUtil.defineNamedVariable(ThermoDB.Var.sigman.name(), physFeat, FeatureUtil.scopeOf(physFeat), converter.defaultVarInfo().doPlot(false).rightHandSide(true), converter);
    }

    public void defineVariables(DefinitionBuilder builder, ApplEnv applEnv) {
    }

    public void defineConstraints(DefinitionBuilder builder, ApplEnv applEnv) {
    }

    public void defineDisplay(DefinitionBuilder builder, ApplEnv applEnv) {
        // Groups sigman for display under the normal stress resource description.
        builder.addDisplayGroup(ThermoDB.Res.NormalStress.descr(), new String[]{ThermoDB.Var.sigman.name()}).register();
    }

    public void declareFields(DefinitionBuilder builder, ApplEnv applEnv) {
        builder.declare(ThermoDB.Var.sigman);
    }

    public void defineOutputs(DefinitionBuilder builder, ApplEnv applEnv) {
    }

    @Override
    public OverrideGroup[] getOverrideGroups() {
        // MLOAD is overridden only by ABS and MABS groups, and it overrides only those same two
        // groups.
        return new OverrideGroup[]{OverrideGroup.MLOAD};
    }

    public IApplFeature.Type getType() {
        return IApplFeature.Type.CONTRIBUTING;
    }

    public EquationList buildEquations(StudyFeature studyFeat, PhysicsFeature physFeat, ApplEnv applEnv) {
        EquationList res = new EquationList();
        // Displays the viscous stress term applied to the normal, set equal to minus sigman times
        // the normal.
        EquationDisplay viscousStress = EquationTerms.viscousStressTerm(applEnv)
                .append(VariableDB.ApiVar.NORMAL.symbol());
        viscousStress.append(" = ")
                .appendVector(" - " + ThermoDB.Var.sigman.symbol() + VariableDB.ApiVar.NORMAL.symbol());
        res.add(viscousStress);
        return res;
    }
}
