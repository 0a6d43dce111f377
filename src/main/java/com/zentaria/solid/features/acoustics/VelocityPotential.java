/*
 * Fixes the velocity potential on a boundary to the user input phi0 through a Constraint, shown to
 * the user as \phi equal to the symbol of phi0. getVariableDefs and getPhysicalVariables each
 * return a fresh Constraint on phi0 with no assignment flags. The class is its own input provider,
 * listed ahead of StandardInputs, and it exposes phi0 in one expanded group named after the
 * feature's resource description. The feature is exclusive, needs no licenses and reports that it
 * produces none.
 */
package com.zentaria.solid.features.acoustics;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.FeatureBase;
import com.zentaria.applapi.InputProvider;
import com.zentaria.applapi.InputsBuilder;
import com.zentaria.applapi.LatexBuilder;
import com.zentaria.applapi.VariableDefiner;
import com.zentaria.applapi.contrib.Constraint;
import com.zentaria.applapi.stdfeatures.StandardInputs;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.util.license.LicenseProduct;
import com.zentaria.util.license.LicenseType;

import java.util.List;

public class VelocityPotential extends FeatureBase implements InputProvider
{
    public VelocityPotential(ApplContext ctx)
    {
        super(AcoDB.Res.VelocityPotential, ctx);
    }

    public int[] getSDimIndices(ApplContext ctx, int apiMode)
    {
        // One below the model's largest dimension, for example 2 when getSDimMax() returns 3, so
        // the feature applies to boundaries.
        return new int[] { ctx.getSDimMax() - 1 };
    }

    public EquationContributor[] getVariableDefs(PhysicsFeature feature, ApplContext ctx)
    {
        return new EquationContributor[] { new Constraint(AcoDB.Var.phi0, new Appl2Model.VarAssign[0]) };
    }

    public IApplFeature.Type getType() {
        // Exclusive, unlike MassFlow, which is contributing.
        return IApplFeature.Type.EXCLUSIVE;
    }

    public VariableDefiner[] getPhysicalVariables(PhysicsFeature feature, ApplContext ctx)
    {
        return new VariableDefiner[] { new Constraint(AcoDB.Var.phi0, new Appl2Model.VarAssign[0]) };
    }

    public LicenseType[] licenseRequirements()
    {
        return new LicenseType[0];
    }

    protected InputProvider[] getInputProviders()
    {
        // This object supplies phi0 and StandardInputs supplies the common inputs; this object's
        // methods run first because it is listed first.
        return new InputProvider[] { this, new StandardInputs() };
    }

    public void initInputs(InputsBuilder model, ApplContext ctx)
    {
    }

    public void setDefaults(InputsBuilder model, ApplContext ctx)
    {
    }

    public void addGroups(InputsBuilder model, ApplContext ctx)
    {
        // The group holds only phi0, and expand() opens it when shown.
        model.addGroup(AcoDB.Res.VelocityPotential.descr(), new String[] { AcoDB.Var.phi0.name() }).expand();
    }

    public void addInputs(InputsBuilder model, ApplContext ctx)
    {
        model.addInput(AcoDB.Var.phi0);
    }

    public void finishInputs(InputsBuilder model, ApplContext ctx)
    {
    }

    public EquationDisplay getEquationDisplay(StudyFeature studyFeature, PhysicsFeature physFeature, ApplContext ctx)
    {
        String idphi = "\\phi";

        LatexBuilder rhs = new LatexBuilder();
        rhs.append(idphi).append(" = ").append(AcoDB.Var.phi0.symbol());

        return new EquationDisplay(rhs.build());
    }

    public boolean getProducedLicenses(PhysicsFeature feature, List<LicenseProduct> producedLicTypes)
    {
        // Any entries the caller already put in the list are removed before true is returned, so
        // the list comes back empty.
        producedLicTypes.clear();
        return true;
    }
}
