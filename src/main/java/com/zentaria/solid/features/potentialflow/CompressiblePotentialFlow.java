/*
 * Solves for two fields over a domain, the mean-flow velocity potential and the density, which
 * getVariableDefs declares through FieldDeclaration. addEquations adds two weak equations on the
 * feature selection: a Bernoulli-type balance tested with the density and a mass balance tested
 * with the potential. defineVariables derives V, its norm, p_mf, c_mf, f and normf from those
 * fields and two per-feature inputs, v (default "1.4") and psi. One object serves as equation
 * contributor, variable definer and input provider, so the framework calls all these methods on
 * the same instance.
 */
package com.zentaria.solid.features.potentialflow;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.InputProvider;
import com.zentaria.applapi.InputsBuilder;
import com.zentaria.applapi.VariableDefiner;
import com.zentaria.applapi.contrib.FieldDeclaration;
import com.zentaria.applapi.domain.DomainFeatureBase;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.solid.equations.acoustics.BernoulliEquations;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

 public class CompressiblePotentialFlow extends DomainFeatureBase
   implements EquationContributor, InputProvider, VariableDefiner
 {
   public CompressiblePotentialFlow(ApplContext ctx)
     throws FlException
   {
     super(AcoDB.Res.CompressiblePotentialFlow, ctx);
   }

   public int[] getSDimIndices(ApplContext ctx, int apiMode) {
     // getSDimMax() itself, the full domain dimension, whereas the boundary features use one less.
     return new int[] { ctx.getSDimMax() };
   }

   public EquationContributor[] getVariableDefs(PhysicsFeature feature, ApplContext ctx) {
     // The two declarations come before this object, so the other methods only look the fields up
     // by PhysicalQuantityID and addDependentVariables has nothing to add.
     return new EquationContributor[] { new FieldDeclaration(PhysicalQuantityID.MEANFLOWVELOCITYPOTENTIAL, ctx), new FieldDeclaration(PhysicalQuantityID.DENSITY, ctx), this };
   }

   public VariableDefiner[] getPhysicalVariables(PhysicsFeature feature, ApplContext ctx)
   {
     return new VariableDefiner[] { this };
   }

   protected InputProvider[] getDomainInputProviders()
   {
     return new InputProvider[] { this };
   }

   public LicenseType[] licenseRequirements()
   {
     return new LicenseType[0];
   }

   /**
    * The mass equation adds minus the time derivative of rho times the potential's test, plus rho
    * times the potential's gradient dotted with the test gradient.
    */
   public void addEquations(Appl2Model model, ApplContext ctx, PhysicsFeature feature)
   {
     FieldVariable v_potential = model.getDependentVariable(PhysicalQuantityID.MEANFLOWVELOCITYPOTENTIAL, new String[0]);
     FieldVariable rho = model.getDependentVariable(PhysicalQuantityID.DENSITY, new String[0]);

     // v and psi are read as feature variables in the input scope, so each feature instance uses
     // the values given through addInputs.
     Expression U_mf = model.getFeatureVariable(PhysicsDB.Var.v.name(), feature, model.getInputScope());

     Expression psi = model.getFeatureVariable(AcoDB.Var.psi.name(), feature, model.getInputScope());

     Expression time = model.getApiVariable(VariableDB.ApiVar.w);
     Expression rhoref = model.getVariable(AcoDB.Var.rhoref);
     Expression vref = model.getVariable(AcoDB.Var.vref);
     // At rho equal to rhoref the density term U/(U−1)·rho^(U−1)·time/rhoref^U becomes
     // U·time/((U−1)·rhoref), the same as the reference term, 3.5·time/rhoref for U = 1.4. An
     // input of exactly 1 makes both U−1 divisors zero.
     Expression psiref = model.getVariable(AcoDB.Var.psiref);



     // Bernoulli equation, tested with the density
     model.addEquation(
             v_potential.timeDerivative(model.getSpatialCoordinates()).times(rho.test()).negate().minus(
                     rho.test().times(
                             v_potential.grad(model.getSpatialCoordinates()).dot(v_potential.grad(model.getSpatialCoordinates())).divide("2").plus(
                                     U_mf.divideBy(U_mf.minus("1")).times(rho.power(U_mf.minus("1"))).times(time).divideBy(rhoref.power(U_mf))
                             ).plus(psi)
                     )
             ).plus(
                     vref.pow("2").divide("2").plus(
                             U_mf.times(time).divideBy(U_mf.minus("1").times(rhoref))
                     ).plus(psiref).times(rho.test())
             ),
       feature.selection(), new boolean[] { true });

     // Mass conservation, tested with the velocity potential
     model.addEquation(
             rho.timeDerivative(model.getSpatialCoordinates()).times(v_potential.test()).negate().plus(
                     rho.times(v_potential.grad(ctx.getSDim(model.getFrameType()))).dot(v_potential.grad(ctx.getSDim(model.getFrameType())).test())
             ),
             feature.selection(), new boolean[] { true });
   }

   public void addDependentVariables(Appl2Model model, ApplContext ctx, PhysicsFeature feature)
   {
   }

   public void defineVariables(Appl2Model model, ApplContext ctx, PhysicsFeature feature)
   {
     FieldVariable v_potential = model.getDependentVariable(PhysicalQuantityID.MEANFLOWVELOCITYPOTENTIAL, new String[0]);
     FieldVariable rho = model.getDependentVariable(PhysicalQuantityID.DENSITY, new String[0]);
     Expression psi = model.getVariable(AcoDB.Var.psi);

     Expression time = model.getApiVariable(VariableDB.ApiVar.w);
     Expression rhoref = model.getVariable(AcoDB.Var.rhoref);

     Expression v_mf = model.getFeatureVariable(PhysicsDB.Var.v.name(), feature, model.getInputScope());
     // The psi used in f below is the per-feature input, read the same way as in addEquations.
     psi = model.getFeatureVariable(AcoDB.Var.psi.name(), feature, model.getInputScope());

     // V is the potential's gradient on the spatial coordinates; the returned expression is reused
     // for normV.
     Expression U_mf_ds = model.defineVariable(AcoDB.Var.V,v_potential.grad(model.getSpatialCoordinates()),
               feature.selection(), new Appl2Model.VarAssign[0]);

     model.defineVariable(AcoDB.Var.normV, U_mf_ds.norm(), feature.selection(), new Appl2Model.VarAssign[0]);

     // p_mf is time·(rho/rhoref)^v, so at rho equal to rhoref it equals time for any v.
     Expression p_mf = model.defineVariable(AcoDB.Var.p_mf, time.times(rho.divideBy(rhoref).power(v_mf)),
       feature.selection(), new Appl2Model.VarAssign[0]);

     // c_mf is sqrt(v·p_mf/rho) and is flagged POSITIVE. With v = 1.4 and rho equal to rhoref it
     // is sqrt(1.4·time/rhoref).
     model.defineVariable(AcoDB.Var.c_mf,v_mf.times(p_mf).divideBy(rho).apply("sqrt"),
       feature.selection(), new Appl2Model.VarAssign[] { Appl2Model.VarAssign.POSITIVE });

     // f is rho times the gradient of psi, with the gradient taken in the frame's space dimension.
     Expression f_mf_ds = model.defineVariable(AcoDB.Var.f,
       rho.times(psi.grad(ctx.getSDim(model.getFrameType()))),
       feature.selection(), new Appl2Model.VarAssign[0]);

     model.defineVariable(AcoDB.Var.normf,f_mf_ds.norm(), feature.selection(), new Appl2Model.VarAssign[0]);
   }

   public void initInputs(InputsBuilder model, ApplContext ctx)
   {
   }

   public void setDefaults(InputsBuilder model, ApplContext ctx)
   {
       // The default is given as the expression string "1.4", not as a number.
       model.setDefault(PhysicsDB.Var.v.name(), "1.4");
   }

   public void addGroups(InputsBuilder model, ApplContext ctx)
   {
   }

   public void addInputs(InputsBuilder model, ApplContext ctx)
   {
       model.addInput(PhysicsDB.Var.v);
       model.addInput(AcoDB.Var.psi);
   }

   public void finishInputs(InputsBuilder model, ApplContext ctx)
   {
   }

   public boolean useModelInputs()
   {
     return false;
   }

   /**
    * The display comes from BernoulliEquations with its flag set to true.
    */
   public EquationDisplay getEquationDisplay(StudyFeature studyFeature, PhysicsFeature physFeature, ApplContext ctx)
   {
     return new BernoulliEquations(ctx, studyFeature, true);
   }


 }
