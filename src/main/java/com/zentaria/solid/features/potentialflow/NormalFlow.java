/*
 * Boundary feature for the mean-flow velocity potential. Its only contribution is a Constraint on
 * that potential, and it is shown to the user as \Phi = 0. It takes no inputs, defines no physical
 * variables, needs no licenses, and is exclusive, like VelocityPotential.
 */
package com.zentaria.solid.features.potentialflow;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.FeatureBase;
import com.zentaria.applapi.InputProvider;
import com.zentaria.applapi.LatexBuilder;
import com.zentaria.applapi.VariableDefiner;
import com.zentaria.applapi.contrib.Constraint;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.util.license.LicenseType;

public class NormalFlow extends FeatureBase
{
    public NormalFlow(ApplContext ctx)
    {
        super(AcoDB.Res.NormalFlow, ctx);
    }

    public int[] getSDimIndices(ApplContext ctx, int apiMode)
    {
        // Boundaries only: one below getSDimMax(), for example 1 when getSDimMax() returns 2.
        return new int[] { ctx.getSDimMax() - 1 };
    }

    public EquationContributor[] getVariableDefs(PhysicsFeature feature, ApplContext ctx)
    {
        // The constraint names MEANFLOWVELOCITYPOTENTIAL with null in place of a value expression
        // and with no assignment flags.
        return new EquationContributor[] { new Constraint(PhysicalQuantityID.MEANFLOWVELOCITYPOTENTIAL, null, new Appl2Model.VarAssign[0]) };
    }

    public IApplFeature.Type getType() {
        return IApplFeature.Type.EXCLUSIVE;
    }

    public VariableDefiner[] getPhysicalVariables(PhysicsFeature feature, ApplContext ctx)
    {
        return new VariableDefiner[0];
    }

    public LicenseType[] licenseRequirements()
    {
        return new LicenseType[0];
    }

    protected InputProvider[] getInputProviders()
    {
        // An empty provider array, so this feature has no settings for the user to edit.
        return new InputProvider[0];
    }

    public EquationDisplay getEquationDisplay(StudyFeature studyFeature, PhysicsFeature physFeature, ApplContext ctx)
    {
        String name = "\\Phi";

        LatexBuilder rhs = new LatexBuilder();
        rhs.append(name).append(" = 0");

        return new EquationDisplay(rhs.build());
    }
}
