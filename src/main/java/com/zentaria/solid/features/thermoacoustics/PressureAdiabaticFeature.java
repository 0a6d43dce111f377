/*
 * Defines a thermoacoustic boundary condition that sets the pressure to a boundary value pbnd. As
 * with the normal stress feature, the object is its own model, sub-equation and constraint
 * contributor. addConstraints ties the thermoacoustic pressure to pbnd and adds a weak term for
 * pbnd along the normal against the velocity test function. Both terms act on a filtered copy of
 * the feature's selection, while addVariables and declareFields supply pbnd.
 */
package com.zentaria.solid.features.thermoacoustics;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnv;
import com.zentaria.applapi.DefinitionBuilder;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.EquationList;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.ModelDefinition;
import com.zentaria.applapi.SubEquation;
import com.zentaria.applapi.util.ModelSelectionFilter;
import com.zentaria.applapi.variables.DependentVariable;
import com.zentaria.applapi.variables.Variable;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.equations.thermoacoustic.EquationTerms;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.solid.util.ThermoDB;
import com.zentaria.solid.util.ThermoPressure;

public class PressureAdiabaticFeature extends ThermoacousticBC implements ModelContributor, ModelDefinition, SubEquation {
    public PressureAdiabaticFeature(ApplEnv applEnv) {
        super(ThermoDB.Res.PressureAdiabatic, applEnv);
    }

    protected ModelDefinition[] getModels() {
        return new ModelDefinition[]{this};
    }

    @Override
    public SubEquation[] getSubEquations(PhysicsFeature physicsFeature, ApplEnv applEnv) {
        return new SubEquation[]{this};
    }

    @Override
    public ModelContributor[] getConstraints(PhysicsFeature physicsFeature, ApplEnv applEnv) {
        return new ModelContributor[]{this};
    }

    @Override
    public ThermoacousticBC.OverrideGroup[] getOverrideGroups() {
        // ABS is overridden by, and overrides, every group from ABS to TLOAD, which is all groups
        // except EXCLUSIVE and CONTRIBUTING.
        return new ThermoacousticBC.OverrideGroup[]{ThermoacousticBC.OverrideGroup.ABS};
    }

    @Override
    public IApplFeature.Type getType() {
        return IApplFeature.Type.EXCLUSIVE;
    }

    @Override
    public void addConstraints(Appl2Model converter, ApplEnv applEnv, PhysicsFeature physFeat) {
        Selection origSelection = (Selection) physFeat.selection();
        // Copies the selection before setting a filter, so the filter does not change the
        // feature's own selection.
        Selection selection = (Selection) origSelection.copy();
        // Filters the copy by the thermoacoustics model name, with the flag set to true, using the
        // model application mode; both terms below use this filtered copy.
        selection.setSelectionFilter(new ModelSelectionFilter(applEnv.getModelApplMode(), physFeat, new String[]{ThermoDB.Res.ThermoacousticsModel.name()}, true));
        DependentVariable pres = ThermoPressure.getThermoPressure(converter, applEnv);
        Variable pbndVar = converter.getVar(ThermoDB.Var.pbnd);

        // Constrains pressure minus pbnd to zero, labelled with the pressure's name and this
        // feature.
        converter.addConstraint(pres.expr().minus(pbndVar), selection, VariableInfo.constraint(pres.getName(), physFeat));

        DependentVariable velocityADVar = converter.getField(PhysicalQuantityID.VELOCITY, new String[0]);
        VariableDB.ApiVar normal = VariableDB.ApiVar.NORMAL;
        Variable normalVar = converter.getApiVar(normal);
        VariableDB.ApiVar signVar = VariableDB.ApiVar.SIGN;
        // Adds pbnd times the normal, dotted with the velocity test function and scaled by the
        // sign variable, on the same filtered selection.
        converter.addWeak(pbndVar
                        .expr()
                        .times(normalVar)
                        .dot(velocityADVar.test())
                        .scale(converter.getApiVar(signVar)),
                selection, new boolean[]{true});
    }

    @Override
    public void addLocals(Appl2Model applMode, ApplEnv applEnv, PhysicsFeature physFeat) {
    }

    @Override
    public void addVariables(Appl2Model converter, ApplEnv applEnv, PhysicsFeature physFeat) {
        // Registers pbnd with default variable info, unlike sigman in the normal stress feature,
        // which is hidden from plots.
        converter.addVariable(ThermoDB.Var.pbnd.name(), physFeat, converter.defaultVarInfo());
    }

    @Override
    public void defineVariables(DefinitionBuilder builder, ApplEnv applEnv) {
    }

    @Override
    public void defineConstraints(DefinitionBuilder builder, ApplEnv applEnv) {
    }

    @Override
    public void defineDisplay(DefinitionBuilder builder, ApplEnv applEnv) {
        // Displays pbnd under the acoustic pressure resource description.
        builder.addDisplayGroup(AcoDB.Res.Pressure.descr(), new String[]{ThermoDB.Var.pbnd.name()}).register();
    }

    @Override
    public void declareFields(DefinitionBuilder builder, ApplEnv applEnv) {
        builder.declare(ThermoDB.Var.pbnd);
    }

    @Override
    public void defineOutputs(DefinitionBuilder builder, ApplEnv applEnv) {
    }

    /**
     * Shows three equations in order: pressure equal to pbnd, the viscous stress on the normal
     * equal to minus pbnd times the normal, and the heat flux term from EquationTerms.
     */
    public EquationList buildEquations(StudyFeature studyFeat, PhysicsFeature physFeat, ApplEnv applEnv) {
        EquationList res = new EquationList();
        String pVar = EquationDisplay.fieldSymbol(applEnv, PhysicalQuantityID.PRESSURE, false);
        EquationDisplay eq = new EquationDisplay();
        eq.beginMath()
                .append(pVar)
                .append("=")
                .append(ThermoDB.Var.pbnd.symbol())
                .endMath();
        res.add(eq);

        EquationDisplay viscousStress = EquationTerms.viscousStressTerm(applEnv)
                .append(VariableDB.ApiVar.NORMAL.symbol());

        viscousStress.append(" = ")
                .appendVector(" - " + ThermoDB.Var.pbnd.symbol() + VariableDB.ApiVar.NORMAL.symbol());
        res.add(viscousStress);
        res.add(EquationTerms.heatFluxTerm(applEnv));
        return res;
    }
}
