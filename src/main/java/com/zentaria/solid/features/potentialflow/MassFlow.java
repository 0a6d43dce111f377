/*
 * Adds a normal mass flux on boundaries for the mean-flow velocity potential. The term is vn times
 * rho_bnd times the potential's test function, applied on the feature selection. The class is its
 * own equation contributor and input provider and is of the contributing type. vn and rho_bnd
 * default to the model's vref and rhoref, so with no user edits the flux is vref·rhoref. The
 * displayed equation sets the normal flux of rho times the gradient of \Phi equal to vn times
 * rho_bnd.
 */
package com.zentaria.solid.features.potentialflow;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.FeatureBase;
import com.zentaria.applapi.InputProvider;
import com.zentaria.applapi.InputsBuilder;
import com.zentaria.applapi.LatexBuilder;
import com.zentaria.applapi.VariableDefiner;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.util.license.LicenseType;

public class MassFlow extends FeatureBase implements EquationContributor, InputProvider
{
    public MassFlow(ApplContext ctx)
    {
        super(AcoDB.Res.MassFlow, ctx);
    }

    public int[] getSDimIndices(ApplContext ctx, int apiMode)
    {
        // Boundaries only: one below getSDimMax().
        return new int[] { ctx.getSDimMax() - 1 };
    }

    public EquationContributor[] getVariableDefs(PhysicsFeature feature, ApplContext ctx)
    {
        // Returning this object makes the framework call addEquations and addDependentVariables
        // here.
        return new EquationContributor[] { this };
    }

    public IApplFeature.Type getType() {
        return IApplFeature.Type.CONTRIBUTING;
    }

    public VariableDefiner[] getPhysicalVariables(PhysicsFeature feature, ApplContext ctx)
    {
        // Defines no variables of its own; it only reads inputs and adds a term.
        return new VariableDefiner[0];
    }

    public LicenseType[] licenseRequirements()
    {
        return new LicenseType[0];
    }

    protected InputProvider[] getInputProviders()
    {
        return new InputProvider[] { this };
    }

    public void addEquations(Appl2Model model, ApplContext ctx, PhysicsFeature feature)
    {

        Expression Phi = model.getDependentVariable(PhysicalQuantityID.MEANFLOWVELOCITYPOTENTIAL, new String[0]);

        // Inputs are read with getFeatureInput, so each feature instance uses its own vn and
        // rho_bnd.
        Expression vn = model.getFeatureInput(AcoDB.Var.vn.name(), feature);
        Expression rho_bnd = model.getFeatureInput(AcoDB.Var.rho_bnd.name(), feature);

        // A single product with no gradient: the flux enters only through the potential's test
        // function, added to whatever the domain equations contribute.
        model.addEquation(vn.times(rho_bnd).times(Phi.test()), feature.selection(), new boolean[] { true });
    }

    public void addDependentVariables(Appl2Model model, ApplContext ctx, PhysicsFeature feature)
    {
    }

    public void initInputs(InputsBuilder model, ApplContext ctx)
    {
    }

    public void setDefaults(InputsBuilder model, ApplContext ctx)
    {
       // The defaults are expression strings that name model variables. With an identifier of
       // "<id>", vn defaults to "<id>." followed by the name of vref, and rho_bnd to the same
       // prefix followed by the name of rhoref.
       String depPrefix = ctx.getModelApplMode().identifierDot();
       model.setDefault(AcoDB.Var.vn.name(), depPrefix + AcoDB.Var.vref.name());
       model.setDefault(AcoDB.Var.rho_bnd.name(), depPrefix + AcoDB.Var.rhoref.name());
    }

    public void addGroups(InputsBuilder model, ApplContext ctx)
    {
    }

    public void addInputs(InputsBuilder model, ApplContext ctx)
    {
        model.addInput(AcoDB.Var.vn);
        model.addInput(AcoDB.Var.rho_bnd);
    }

    public void finishInputs(InputsBuilder model, ApplContext ctx)
    {
    }

    public EquationDisplay getEquationDisplay(StudyFeature studyFeature, PhysicsFeature physFeature, ApplContext ctx)
    {
        String name = "\\Phi";

        LatexBuilder rhs = new LatexBuilder();
        // The flux is shown with the rho symbol in front of the gradient of \Phi, and the
        // right-hand side joins the vn and rho_bnd symbols into one product.
        rhs.normalFlux(new LatexBuilder(AcoDB.Var.rho.symbol()).gradientOf(name).toString(), AcoDB.Var.vn.symbol() + AcoDB.Var.rho_bnd.symbol());

        return new EquationDisplay(rhs);
    }
}
