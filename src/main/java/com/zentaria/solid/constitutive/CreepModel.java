/*
 * Builds the creep strain tensor of a solid-mechanics feature as symbolic expressions and
 * registers it as the element strain variable ect. addCreepModel tests the feature's active
 * options in a fixed order and takes the first match: an interpolated external strain, a
 * volumetric form, one of several stress-driven rate laws, or a potential-based form. Most rate
 * laws build a scalar rate from an equivalent stress, optionally scale it by Arrhenius, time
 * power-law and externally given factors, and multiply it by the normalized deviatoric direction
 * ct_sdev. The private helpers define shared feature variables (ct_sdev, ct_pwl, ct_arr) that the
 * branches then read back by name, so each helper has to run before its variable is fetched.
 */
package com.zentaria.solid.constitutive;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ExpInterpolation;
import com.zentaria.applapi.ModelExpInterpolation;
import com.zentaria.applapi.util.ModelInputUtil;
import com.zentaria.applapi.util.Dimension;
import com.zentaria.applapi.util.MatrixUtil;
import com.zentaria.applapi.util.FixedDimension;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidFormulationUtil;
import com.zentaria.solid.util.SymmetricSmeTensor;

/**
 * Holds no fields; all state lives in the variables registered through the Appl2Model passed to
 * addCreepModel.
 */
public class CreepModel implements com.zentaria.applapi.VariableContributor {
 
  
  /**
   * Exactly one branch of the if-else chain sets ect, and the options are checked in the order
   * written, so if several are active the earliest wins. If none is active a RuntimeException is
   * thrown and nothing is added as ect. Feature variables get the suffix "_" plus the feature tag,
   * so each feature's variables carry that tag in their names.
   */
  public void addCreepModel(Appl2Model api, com.zentaria.applapi.PhysicsContext sdim,
      PhysicsFeature feature) {

    // Base info for intermediate variables: add(false) and doPlot(false) keep them out of the
    // added and plotted results, and each definition attaches its own description on top of it.
    VariableInfo hProps = api.newVariableInfo().add(false).doPlot(false);

    // define stress matrix
    SymmetricSmeTensor PK2 = new SymmetricSmeTensor(MatrixUtil.identity(3,new Dimension[]{new FixedDimension(3)}).timesNum("0"));
    
    // Assigned in every branch that does not throw, so it is always set when the final defineVar
    // wraps it into a three-dimensional strain.
    com.zentaria.applapi.variables.MatrixExpr ect;
    
    // External option: the creep strain comes from an interpolation function instead of a
    // closed-form law.
    if (feature.isActive(VariableDB.ApiRes.aq.name())) {
      // define creep strain externally
      ExpInterpolation interp = new ModelExpInterpolation(api);
      // Scope and the tag suffix let the interpolation resolve its names per feature, so two creep
      // features do not collide.
      interp.setScope(api.getScope());
      interp.setSuffix("_" + feature.getTag());
      // Builds a 3-by-3 matrix expression from the interpolated Fcr function, with {3} giving the
      // index layout of that function.
      ect = new com.zentaria.applapi.variables.MatrixExpr(new FixedDimension(3),interp,
          SolidDB.Var.Fcr.name(),new int[]{3});
    } 
    else if(feature.isActive(SolidDB.Res.CreepVolumetric.name())){
      // Volumetric option: the scalar Fcr is the total volumetric creep strain.
      com.zentaria.applapi.variables.Expr strain = api.featureVar(SolidDB.Var.Fcr, "_" + feature.getTag(), feature.selection());
      // Spreads Fcr equally over the three diagonal entries so the trace equals Fcr; e.g. Fcr =
      // 0.03 gives 0.01 on each diagonal entry and zero shear.
      com.zentaria.applapi.variables.Expr tr = MatrixUtil.identity(3,new Dimension[]{new FixedDimension(3)}).times(strain).divNum("3");
      ect = new com.zentaria.applapi.variables.MatrixExpr(tr );
    } 
    // Deviatoric 
    else if (feature.isActive(SolidDB.Res.CreepDeviatoric.name())) {
      // deviatoric creep model
      // ec = Fc_r*ct_sdev
      defineDeviatoricStress(sdim, api, feature, feature.selection());
      // Read back by name after defineDeviatoricStress has registered it for this tag.
      com.zentaria.applapi.variables.Expr ct_sdev = api.featureVar(
          SolidDB.Var.ct_sdev, "_" + feature.getTag(), feature.selection());
      com.zentaria.applapi.variables.Expr Fc_r = api.featureVar(
          SolidDB.Var.Fcr, "_" + feature.getTag(), feature.selection());

      // Scalar factor times the unit deviatoric direction, so the strain has no volumetric part.
      com.zentaria.applapi.variables.Expr sPK2_dev = Fc_r.times(ct_sdev); 
      ect = new SymmetricSmeTensor(sPK2_dev);   
      
    }
    // Norton
    else if (feature.isActive(SolidDB.Res.CreepNorton.name())) {
        
      // normal norton creep
      //ec = A*sigeq^n_nor/sigref^n_nor*ct_sdev...
      String lev;
      // The model short name in lev keeps A and sigRef separate per creep law, while the exponent
      // n_nor uses only the tag suffix.
      lev = "_" + SolidDB.Res.CreepNorton.shortName()+ "_" + feature.getTag();
      com.zentaria.applapi.variables.Expr A = api.featureVar(SolidDB.Var.A, lev, feature.selection());
      com.zentaria.applapi.variables.Expr sigref = api.featureVar(SolidDB.Var.sigRef, lev, feature.selection());
      com.zentaria.applapi.variables.Expr n_nor = api.featureVar(SolidDB.Var.n_nor, "_" + feature.getTag(), feature.selection());
      // Regularized equivalent stress, positive even at zero stress.
      com.zentaria.applapi.variables.Expr sigeq = referenceStress(api,sdim,feature);
      // Scalar Norton rate A*(sigeq/sigref)^n; e.g. A = 1e-6 1/s, sigeq = 200 MPa, sigref = 100
      // MPa, n = 3 gives 1e-6*2^3 = 8e-6 1/s.
      com.zentaria.applapi.variables.Expr norton = A.times(sigeq.div(sigref).pow(n_nor)); 
      // define as variable
      api.defineFeatureVar(SolidDB.Var.ct_nor, "_" + feature.getTag(), norton, feature.selection(),
          new VariableInfo[]{
            hProps.description(SolidDB.Var.ct_nor.descr())
          });
      
      // control by deviatoric stress
      defineDeviatoricStress(sdim, api, feature, feature.selection());
      // Fetching ct_nor by name instead of reusing the local expression makes the strain refer to
      // the registered variable.
      com.zentaria.applapi.variables.Expr ctnor = api.featureVar(SolidDB.Var.ct_nor, "_" + feature.getTag(), feature.selection());
      com.zentaria.applapi.variables.Expr ctsdev = api.featureVar(SolidDB.Var.ct_sdev, "_" + feature.getTag(), feature.selection());
      // rd starts as the scalar rate; each optional factor below multiplies into it in turn, so
      // the final factor is rate*arr*pwl*FcrP.
      com.zentaria.applapi.variables.Expr rd = new SymmetricSmeTensor(ctnor);
      
      // contribution from Arrhenius term
      if(feature.isActive(SolidDB.Var.Q.name())){
        // The Arrhenius factor is added only when Q is active, and must be defined before ct_arr
        // is fetched on the next line.
        defineArrheniusTerm(sdim, api, feature, feature.selection());
        com.zentaria.applapi.variables.Expr arr = api.featureVar(SolidDB.Var.ct_arr,"_" + feature.getTag(), feature.selection());
        rd = new SymmetricSmeTensor(rd.times(arr));
      }
      
      // contribution from Power law term
      if(feature.isActive(SolidDB.Res.PowerLaw.name())){
        // Registers ct_pwl from the time power-law inputs; the fetch below depends on this call
        // having run first.
        this.definePowerLawTerms(sdim, api, feature, feature.selection());
        com.zentaria.applapi.variables.Expr pwl = api.featureVar(SolidDB.Var.ct_pwl,"_" + feature.getTag(), feature.selection());
        rd = new SymmetricSmeTensor(rd.times(pwl));
      }
      
      // contribution from creep time externally specified
      if (feature.isActive(SolidDB.Var.FcrP.name())) {
        
        // FcrP is read from the feature's user input, registered under the tag suffix, then
        // fetched back by name.
        com.zentaria.applapi.variables.Expr Fcr_pwl = api.featureExpr(SolidDB.Var.FcrP.name(),feature);

        api.defineFeatureVar(SolidDB.Var.FcrP, "_" + feature.getTag(), Fcr_pwl,
            feature.selection(), new VariableInfo[] { 
              hProps.description(SolidDB.Var.FcrP.descr()) });
        com.zentaria.applapi.variables.Expr Fcr3 = api.featureVar(SolidDB.Var.FcrP, "_"
            + feature.getTag(), feature.selection());
        // Multiplies the externally given creep factor into the running rate.
        rd = new com.zentaria.applapi.variables.MatrixExpr(rd.times(Fcr3)); 
        
      }
    
      // Final creep strain: accumulated scalar rate times the normalized deviatoric stress.
      ect = new SymmetricSmeTensor(rd.times(ctsdev));   
      
    }
    // Garofalo
    else if (feature.isActive(SolidDB.Res.CreepGarofalo.name())) {
    
      // Garofalo creep
      //ec = A*sinh(sigeq/sigref)^n_gar * ct_sdev...
      String lev;
      // Same naming scheme as Norton: A and sigRef are scoped by the Garofalo short name, n_gar
      // only by the tag.
      lev = "_" + SolidDB.Res.CreepGarofalo.shortName()+ "_" + feature.getTag();
      com.zentaria.applapi.variables.Expr A = api.featureVar(SolidDB.Var.A, lev,feature.selection());
      com.zentaria.applapi.variables.Expr n = api.featureVar(SolidDB.Var.n_gar, 
          "_" + feature.getTag(), feature.selection());
      com.zentaria.applapi.variables.Expr sigref = api.featureVar(SolidDB.Var.sigRef, lev, feature.selection());
      com.zentaria.applapi.variables.Expr sigeq = referenceStress(api,sdim,feature);
      // Hyperbolic-sine law A*sinh(sigeq/sigref)^n; e.g. sigeq = sigref and n = 2 give sinh(1)^2 ≈
      // 1.1752^2 ≈ 1.381 times A. At low stress sinh(x) ≈ x, so it behaves like a power law there.
      com.zentaria.applapi.variables.Expr garofalo = A.times(sigeq.div(sigref).apply("sinh").pow(n)); 
      // define as variable
      api.defineFeatureVar(SolidDB.Var.ct_gar, "_" + feature.getTag(), garofalo, feature.selection(),
          new VariableInfo[]{hProps.description(SolidDB.Var.ct_gar.descr())});
      
      // control by deviatoric stress
      defineDeviatoricStress(sdim, api, feature, feature.selection());
      // Read back after the definition above, as in the Norton branch.
      com.zentaria.applapi.variables.Expr ctgar = api.featureVar(SolidDB.Var.ct_gar, "_" + feature.getTag(), feature.selection());
      com.zentaria.applapi.variables.Expr ctsdev = api.featureVar(SolidDB.Var.ct_sdev, "_" + feature.getTag(), feature.selection());
      // Starting scalar rate; the optional factors below scale it the same way as in the Norton
      // branch.
      com.zentaria.applapi.variables.Expr rd = new SymmetricSmeTensor(ctgar);
      
      // contribution from Arrhenius term
      if(feature.isActive(SolidDB.Var.Q.name())){
        // Needs Q to be set on the feature, which defineArrheniusTerm reads as a feature variable.
        defineArrheniusTerm(sdim, api, feature, feature.selection());
        com.zentaria.applapi.variables.Expr arr = api.featureVar(SolidDB.Var.ct_arr,"_" + feature.getTag(), feature.selection());
        rd = new SymmetricSmeTensor(rd.times(arr));
      }
      
      // contribution from Power law term
      if(feature.isActive(SolidDB.Res.PowerLaw.name())){
        // Power-law time factor, applied after the Arrhenius factor.
        this.definePowerLawTerms(sdim, api, feature, feature.selection());
        com.zentaria.applapi.variables.Expr pwl = api.featureVar(SolidDB.Var.ct_pwl,"_" + feature.getTag(), feature.selection());
        rd = new SymmetricSmeTensor(rd.times(pwl));
      }
      
      // Externally specified creep factor, handled as in the Norton branch.
      if (feature.isActive(SolidDB.Var.FcrP.name())) {
        
        com.zentaria.applapi.variables.Expr Fcr_pwl = api.featureExpr(SolidDB.Var.FcrP.name(),feature);

        api.defineFeatureVar(SolidDB.Var.FcrP, "_" + feature.getTag(), Fcr_pwl,
            feature.selection(), new VariableInfo[] { 
              hProps.description(SolidDB.Var.FcrP.descr()) });
        com.zentaria.applapi.variables.Expr Fcr3 = api.featureVar(SolidDB.Var.FcrP, "_"
            + feature.getTag(), feature.selection());
        rd = new com.zentaria.applapi.variables.MatrixExpr(rd.times(Fcr3)); 
        
      }
      
      // Strain is the fully scaled rate along the deviatoric direction.
      ect = new SymmetricSmeTensor(rd.times(ctsdev));     
      
    }
    
    // Double power law
    else if (feature.isActive(SolidDB.Res.CreepDoublePowerLaw.name())) {
        
      // normal double power creep
      //ec = (A1*(sigeq/sigref)^n1_dpl + A2*(sigeq/sigref)^n2_dpl)*ct_sdev
      String lev;
      // lev is used only for sigRef here; the two amplitudes and exponents are scoped by the tag
      // alone.
      lev = "_" + SolidDB.Res.CreepDoublePowerLaw.shortName()+ "_" + feature.getTag();
      com.zentaria.applapi.variables.Expr A1 = api.featureVar(SolidDB.Var.A_dpl1, "_" + feature.getTag(), feature.selection());
      com.zentaria.applapi.variables.Expr n1 = api.featureVar(SolidDB.Var.n_dpl1, "_" + feature.getTag(), feature.selection());
      com.zentaria.applapi.variables.Expr A2 = api.featureVar(SolidDB.Var.A_dpl2, "_" + feature.getTag(), feature.selection());
      com.zentaria.applapi.variables.Expr n2 = api.featureVar(SolidDB.Var.n_dpl2, "_" + feature.getTag(), feature.selection());
      com.zentaria.applapi.variables.Expr sigref = api.featureVar(SolidDB.Var.sigRef, lev, feature.selection());
      com.zentaria.applapi.variables.Expr sigeq = referenceStress(api,sdim,feature);
      // First power-law term A1*(sigeq/sigref)^n1.
      com.zentaria.applapi.variables.Expr nordpl1 = A1.times(sigeq.div(sigref).pow(n1)); 
      // Second term with its own amplitude and exponent; e.g. ratio 2, A1 = 1e-8, n1 = 1, A2 =
      // 1e-10, n2 = 4 give 2e-8 and 1.6e-9.
      com.zentaria.applapi.variables.Expr nordpl2 = A2.times(sigeq.div(sigref).pow(n2)); 
    
      // Each term is registered separately, so the two contributions are available as their own
      // variables.
      api.defineFeatureVar(SolidDB.Var.ct_dpl1, "_" + feature.getTag(), nordpl1, feature.selection(),
          new VariableInfo[]{
            hProps.description(SolidDB.Var.ct_dpl1.descr())
          });
      // Second term registered under its own variable name, ct_dpl2.
      api.defineFeatureVar(SolidDB.Var.ct_dpl2, "_" + feature.getTag(), nordpl2, feature.selection(),
          new VariableInfo[]{
            hProps.description(SolidDB.Var.ct_dpl2.descr())
          });
    
      // control by deviatoric stress
      defineDeviatoricStress(sdim, api, feature, feature.selection());
      // Both terms are read back by name after their definitions above.
      com.zentaria.applapi.variables.Expr ctdpl1 = api.featureVar(SolidDB.Var.ct_dpl1, "_" + feature.getTag(), feature.selection());
      com.zentaria.applapi.variables.Expr ctdpl2 = api.featureVar(SolidDB.Var.ct_dpl2, "_" + feature.getTag(), feature.selection());
      com.zentaria.applapi.variables.Expr ctsdev = api.featureVar(SolidDB.Var.ct_sdev, "_" + feature.getTag(), feature.selection());
      // Sum of the two terms; with the example values above the rate is 2e-8 + 1.6e-9 = 2.16e-8
      // before optional factors.
      com.zentaria.applapi.variables.Expr rd = new com.zentaria.applapi.variables.MatrixExpr(ctdpl1.plus(ctdpl2));
  
      // contribution from Arrhenius term
      if(feature.isActive(SolidDB.Var.Q.name())){
        // Same optional Arrhenius scaling as the single-law branches.
        defineArrheniusTerm(sdim, api, feature, feature.selection());
        com.zentaria.applapi.variables.Expr arr = api.featureVar(SolidDB.Var.ct_arr,"_" + feature.getTag(), feature.selection());
        rd = new SymmetricSmeTensor(rd.times(arr));
      }
    
      // contribution from Power law term
      if(feature.isActive(SolidDB.Res.PowerLaw.name())){
        // Same optional time power-law scaling.
        this.definePowerLawTerms(sdim, api, feature, feature.selection());
        com.zentaria.applapi.variables.Expr pwl = api.featureVar(SolidDB.Var.ct_pwl,"_" + feature.getTag(), feature.selection());
        rd = new SymmetricSmeTensor(rd.times(pwl));
      }
        
        // contribution from creep time externally specified
      if (feature.isActive(SolidDB.Var.FcrP.name())) {
        
        // Same optional external creep factor.
        com.zentaria.applapi.variables.Expr Fcr_pwl = api.featureExpr(SolidDB.Var.FcrP.name(),feature);

        api.defineFeatureVar(SolidDB.Var.FcrP, "_" + feature.getTag(), Fcr_pwl,
            feature.selection(), new VariableInfo[] { 
              hProps.description(SolidDB.Var.FcrP.descr()) });
        com.zentaria.applapi.variables.Expr Fcr3 = api.featureVar(SolidDB.Var.FcrP, "_"
            + feature.getTag(), feature.selection());
        rd = new SymmetricSmeTensor(rd.times(Fcr3)); 
        
      }
      
      // Summed rate times the deviatoric direction gives the strain.
      ect = new SymmetricSmeTensor(rd.times(ctsdev));   
      
    }

    // Anand model
    else if (feature.isActive(SolidDB.Res.CreepAnand.name())) {
  
        // Anand creep model
        // ec = A*exp(-Q_ana/(Ru*T))*sinh(xi_ana*sigeq/sa)^(1/m_ana)*ct_sdev
        // with sa_star = s0_ana*sinh(xi_ana*sigeq/sa)^(n_ana/m_ana)
        String lev;
        // Scopes A to the Anand law; the other Anand parameters use only the tag suffix.
        lev = "_" + SolidDB.Res.CreepAnand.shortName()+ "_" + feature.getTag();

        // Temperature is taken from the feature's temperature input, not from a fixed variable.
        com.zentaria.applapi.variables.Expr temp = api.featureExpr(ModelInputUtil.inputName(feature,PhysicalQuantityID.TEMPERATURE,new String[0]),feature);
        // Gas constant, used with temperature to form the exponent of the Arrhenius factor.
        com.zentaria.applapi.variables.Expr Ru = api.constant(PhysicalConstantID.UNIVERSAL_GAS_CONSTANT);
        com.zentaria.applapi.variables.Expr A = api.featureVar(SolidDB.Var.A, lev, feature.selection());
        com.zentaria.applapi.variables.Expr Qanand = api.featureVar(SolidDB.Var.Q_ana,"_" + feature.getTag(), feature.selection());
        com.zentaria.applapi.variables.Expr xi_ana = api.featureVar(SolidDB.Var.xi_ana,"_" + feature.getTag(), feature.selection());
        com.zentaria.applapi.variables.Expr m_ana = api.featureVar(SolidDB.Var.m_ana,"_" + feature.getTag(), feature.selection());
        com.zentaria.applapi.variables.Expr n_ana = api.featureVar(SolidDB.Var.n_ana,"_" + feature.getTag(), feature.selection());
        com.zentaria.applapi.variables.Expr s0_ana = api.featureVar(SolidDB.Var.s0_ana,"_" + feature.getTag(), feature.selection());
        // sa is referenced directly by its tagged name instead of through featureVar.
        com.zentaria.applapi.variables.Expr sa = new com.zentaria.applapi.variables.Expr(SolidDB.Var.sa.name() + "_" + feature.getTag());
        com.zentaria.applapi.variables.Expr sigeq = referenceStress(api,sdim,feature);
        // The power n_ana/m_ana applies to sinh(xi_ana*sigeq/sa) only.
        com.zentaria.applapi.variables.Expr sa_star = s0_ana.times(xi_ana.times(sigeq).div(sa).apply("sinh").pow(n_ana.div(m_ana)));
        api.defineFeatureVar(SolidDB.Var.sa_star, "_" + feature.getTag(), sa_star, feature.selection(),
            new VariableInfo[]{  hProps.description(SolidDB.Var.sa_star.descr()) });
        // express main equation
        com.zentaria.applapi.variables.Expr rd = A.times(Qanand.neg().div(Ru.times(temp)).apply("exp")).times(xi_ana.times(sigeq).div(sa).apply("sinh").pow(m_ana.powNum("-1")));
        // Registered as ct_ana, the scalar rate of this branch.
        api.defineFeatureVar(SolidDB.Var.ct_ana, "_" + feature.getTag(), rd, feature.selection(),
            new VariableInfo[]{  hProps.description(SolidDB.Var.ct_ana.descr()) });
        // control by deviatoric stress
        defineDeviatoricStress(sdim, api, feature, feature.selection());
        // The direction must be read after defineDeviatoricStress has run.
        com.zentaria.applapi.variables.Expr ctsdev = api.featureVar(SolidDB.Var.ct_sdev, "_" + feature.getTag(), feature.selection());

        com.zentaria.applapi.variables.Expr ctana = api.featureVar(SolidDB.Var.ct_ana, "_" + feature.getTag(), feature.selection());
      
        // No Arrhenius, power-law or external factor is applied in the Anand branch; the
        // temperature dependence is already in the rate.
        ect = new SymmetricSmeTensor(ctana.times(ctsdev));   
        
      }
    
    // Navarro / Herring
    else if (feature.isActive(SolidDB.Res.CreepNavarroHerring.name())) {
    
      // deviatoric creep model
      // ec = 7*D_nav*b^3/(kB*T*dg_nav^2)*(sigeq/sigref)*ct_sdev
      String lev;
      // lev scopes b and sigRef to this law; D_nav and dg_nav use only the tag suffix.
      lev = "_" + SolidDB.Res.CreepNavarroHerring.shortName()+ "_" + feature.getTag();
      com.zentaria.applapi.variables.Expr D_nav = api.featureVar(SolidDB.Var.D_nav,"_" + feature.getTag(), feature.selection());
      com.zentaria.applapi.variables.Expr b = api.featureVar(SolidDB.Var.b, lev, feature.selection());
      com.zentaria.applapi.variables.Expr dg_nav = api.featureVar(SolidDB.Var.dg_nav, "_" + feature.getTag(), feature.selection());
      com.zentaria.applapi.variables.Expr sigref = api.featureVar(SolidDB.Var.sigRef, lev, feature.selection());
      // Temperature from the feature's temperature input.
      com.zentaria.applapi.variables.Expr T = api.featureExpr(ModelInputUtil.inputName(feature,PhysicalQuantityID.TEMPERATURE,new String[0]),feature);
      com.zentaria.applapi.variables.Expr kB = api.constant(PhysicalConstantID.BOLTZMANN_CONSTANT);
      com.zentaria.applapi.variables.Expr sigeq = referenceStress(api,sdim,feature);
      // Rate 7*D*b^3/(kB*T*dg^2)*(sigeq/sigref), linear in stress and falling with the square of
      // grain size, so doubling dg_nav cuts the rate by four.
      com.zentaria.applapi.variables.Expr rd = D_nav.timesNum("7").times(b.powNum("3")).div(kB).div(T).div(dg_nav.powNum("2")).times(sigeq.div(sigref));
      
      // Registered as ct_nav and read back below.
      api.defineFeatureVar(SolidDB.Var.ct_nav, "_" + feature.getTag(), rd, feature.selection(),
          new VariableInfo[]{hProps.description(SolidDB.Var.ct_nav.descr())});
  
      // control by deviatoric stress
      defineDeviatoricStress(sdim, api, feature, feature.selection());
      com.zentaria.applapi.variables.Expr ctnav = api.featureVar(SolidDB.Var.ct_nav, "_" + feature.getTag(), feature.selection());
      com.zentaria.applapi.variables.Expr ctsdev = api.featureVar(SolidDB.Var.ct_sdev, "_" + feature.getTag(), feature.selection());
      // rd is reused for the scaled rate; this branch offers no Arrhenius option, only the
      // power-law and external factors.
      rd = new SymmetricSmeTensor(ctnav);
      
      // contribution from Power law term
      if(feature.isActive(SolidDB.Res.PowerLaw.name())){
        // Optional time power-law factor.
        this.definePowerLawTerms(sdim, api, feature, feature.selection());
        com.zentaria.applapi.variables.Expr pwl = api.featureVar(SolidDB.Var.ct_pwl,"_" + feature.getTag(), feature.selection());
        rd = new SymmetricSmeTensor(rd.times(pwl));
      }
      
      // contribution from creep time externally specified
      if (feature.isActive(SolidDB.Var.FcrP.name())) {
        
        // Optional external creep factor, handled like the other branches.
        com.zentaria.applapi.variables.Expr Fcr_pwl = api.featureExpr(SolidDB.Var.FcrP.name(),feature);

        api.defineFeatureVar(SolidDB.Var.FcrP, "_" + feature.getTag(), Fcr_pwl,
            feature.selection(), new VariableInfo[] { 
              hProps.description(SolidDB.Var.FcrP.descr()) });
        com.zentaria.applapi.variables.Expr Fcr3 = api.featureVar(SolidDB.Var.FcrP, "_"
            + feature.getTag(), feature.selection());
        rd = new SymmetricSmeTensor(rd.times(Fcr3)); 
        
      }
      
      // Scaled rate along the deviatoric direction.
      ect = new SymmetricSmeTensor(rd.times(ctsdev));     
      
    }
    // Coble model
    else if (feature.isActive(SolidDB.Res.CreepCoble.name())) {
    

        // deviatoric Coble model
      // ec = 50*D_cob*b^4/(kB*T*dg_cob^3)*(sigeq/sigref)*ct_sdev
      String lev;
      // lev scopes b and sigRef to the Coble law.
      lev = "_" + SolidDB.Res.CreepCoble.shortName()+ "_" + feature.getTag();
      com.zentaria.applapi.variables.Expr D_cob = api.featureVar(SolidDB.Var.D_cob,"_" + feature.getTag(), feature.selection());
      com.zentaria.applapi.variables.Expr b = api.featureVar(SolidDB.Var.b, lev, feature.selection());
      com.zentaria.applapi.variables.Expr dg_cob = api.featureVar(SolidDB.Var.dg_cob, "_" + feature.getTag(), feature.selection());
      com.zentaria.applapi.variables.Expr sigref = api.featureVar(SolidDB.Var.sigRef, lev, feature.selection());
      // Temperature from the feature's temperature input.
      com.zentaria.applapi.variables.Expr T = api.featureExpr(ModelInputUtil.inputName(feature,PhysicalQuantityID.TEMPERATURE,new String[0]),feature);
      com.zentaria.applapi.variables.Expr kB = api.constant(PhysicalConstantID.BOLTZMANN_CONSTANT);
      com.zentaria.applapi.variables.Expr sigeq = referenceStress(api,sdim,feature);
      // Rate 50*D*b^4/(kB*T*dg^3)*(sigeq/sigref); grain size enters cubed here, so doubling dg_cob
      // cuts the rate by eight.
      com.zentaria.applapi.variables.Expr rd = D_cob.timesNum("50").times(b.powNum("4")).div(kB).div(T).div(dg_cob.powNum("3")).times(sigeq.div(sigref));
      
      // Registered as ct_cob and read back below.
      api.defineFeatureVar(SolidDB.Var.ct_cob, "_" + feature.getTag(), rd, feature.selection(),
          new VariableInfo[]{hProps.description(SolidDB.Var.ct_cob.descr())});
  
      // control by deviatoric stress
      defineDeviatoricStress(sdim, api, feature, feature.selection());
      com.zentaria.applapi.variables.Expr ctcob = api.featureVar(SolidDB.Var.ct_cob, "_" + feature.getTag(), feature.selection());
      com.zentaria.applapi.variables.Expr ctsdev = api.featureVar(SolidDB.Var.ct_sdev, "_" + feature.getTag(), feature.selection());
      // Starting scalar for the optional factors; like Navarro–Herring there is no Arrhenius
      // option.
      rd = new SymmetricSmeTensor(ctcob);
      
      // contribution from Power law term
      if(feature.isActive(SolidDB.Res.PowerLaw.name())){
        // Optional time power-law factor.
        this.definePowerLawTerms(sdim, api, feature, feature.selection());
        com.zentaria.applapi.variables.Expr pwl = api.featureVar(SolidDB.Var.ct_pwl,"_" + feature.getTag(), feature.selection());
        rd = new SymmetricSmeTensor(rd.times(pwl));
      }
      
      // contribution from creep time externally specified
      if (feature.isActive(SolidDB.Var.FcrP.name())) {
        
        // Optional external creep factor.
        com.zentaria.applapi.variables.Expr Fcr_pwl = api.featureExpr(SolidDB.Var.FcrP.name(),feature);

        api.defineFeatureVar(SolidDB.Var.FcrP, "_" + feature.getTag(), Fcr_pwl,
            feature.selection(), new VariableInfo[] { 
              hProps.description(SolidDB.Var.FcrP.descr()) });
        com.zentaria.applapi.variables.Expr Fcr3 = api.featureVar(SolidDB.Var.FcrP, "_"
            + feature.getTag(), feature.selection());
        rd = new SymmetricSmeTensor(rd.times(Fcr3)); 
        
      }
      
      // Scaled rate along the deviatoric direction gives the strain.
      ect = new com.zentaria.applapi.variables.MatrixExpr(rd.times(ctsdev));  
      
    }
    // Weertman
    else if (feature.isActive(SolidDB.Res.CreepWeertman.name())) {


        // deviatoric Weertman model


      // ec = Dc_wee*b/(kB*T)*(sigeq/sigref)^n_wee*ct_sdev
      // with Dc_wee = D0_wee*exp(-Q/(Ru*T))
      String lev;
      // lev scopes b and sigRef to the Weertman law.
      lev = "_" + SolidDB.Res.CreepWeertman.shortName()+ "_" + feature.getTag();
      // Temperature from the feature's temperature input, used both in the diffusion exponent and
      // the kB*T denominator.
      com.zentaria.applapi.variables.Expr T = api.featureExpr(ModelInputUtil.inputName(feature,PhysicalQuantityID.TEMPERATURE,new String[0]),feature);
      com.zentaria.applapi.variables.Expr Ru = api.constant(PhysicalConstantID.UNIVERSAL_GAS_CONSTANT);
      com.zentaria.applapi.variables.Expr b = api.featureVar(SolidDB.Var.b, lev, feature.selection());
      com.zentaria.applapi.variables.Expr n_wee = api.featureVar(SolidDB.Var.n_wee,"_" + feature.getTag(), feature.selection());
      // Q = Ru*Tm_wee*(Kcs_wee + Val_wee)
      com.zentaria.applapi.variables.Expr Qwee = api.featureVar(SolidDB.Var.Kcs_wee,"_" + feature.getTag(), feature.selection());
      com.zentaria.applapi.variables.Expr D0w = api.featureVar(SolidDB.Var.D0_wee,"_" + feature.getTag(), feature.selection());
      com.zentaria.applapi.variables.Expr Vg  = api.featureVar(SolidDB.Var.Val_wee,"_" + feature.getTag(), feature.selection());
      com.zentaria.applapi.variables.Expr Tm  = api.featureVar(SolidDB.Var.Tm_wee,"_" + feature.getTag(), feature.selection());
      // Defines Q = Ru*Tm*(Kcs + Val) and uses the returned expression directly; e.g. Kcs + Val =
      // 20 and Tm = 1000 K give Q = Ru*20000.
      com.zentaria.applapi.variables.Expr Q1 = api.defineFeatureVar(SolidDB.Var.Q,"_" + feature.getTag(), Ru.times(Tm).times(Qwee.plus(Vg)), feature.selection(),
        new VariableInfo[]{hProps.description(SolidDB.Var.Q.descr())});
      // Dc = D0*exp(-Q/(Ru*T)); with the numbers above at T = 1000 K this is D0*exp(-20) ≈
      // D0*2.06e-9.
      com.zentaria.applapi.variables.Expr Dc = api.defineFeatureVar(SolidDB.Var.Dc_wee,"_" + feature.getTag(), D0w.times(Q1.neg().div(Ru).div(T).apply("exp")), feature.selection(),
        new VariableInfo[]{hProps.description(SolidDB.Var.Dc_wee.descr())});
      com.zentaria.applapi.variables.Expr sigref = api.featureVar(SolidDB.Var.sigRef, lev, feature.selection());
      com.zentaria.applapi.variables.Expr kB = api.constant(PhysicalConstantID.BOLTZMANN_CONSTANT);
      com.zentaria.applapi.variables.Expr sigeq = referenceStress(api,sdim,feature);
      // Rate Dc*b/(kB*T)*(sigeq/sigref)^n_wee.
      com.zentaria.applapi.variables.Expr rd = Dc.times(b).div(kB).div(T).times(sigeq.div(sigref).pow(n_wee));
      
      // Registered as ct_wee and read back below.
      api.defineFeatureVar(SolidDB.Var.ct_wee, "_" + feature.getTag(), rd, feature.selection(),
          new VariableInfo[]{hProps.description(SolidDB.Var.ct_wee.descr())});
  
      // control by deviatoric stress
      defineDeviatoricStress(sdim, api, feature, feature.selection());
      com.zentaria.applapi.variables.Expr ctwee = api.featureVar(SolidDB.Var.ct_wee, "_" + feature.getTag(), feature.selection());
      com.zentaria.applapi.variables.Expr ctsdev = api.featureVar(SolidDB.Var.ct_sdev, "_" + feature.getTag(), feature.selection());
      // Uses rde for the running rate; since Q is computed in this branch, no separate Arrhenius
      // option is applied.
      com.zentaria.applapi.variables.Expr rde = new SymmetricSmeTensor(ctwee);
      
      // contribution from Power law term
      if(feature.isActive(SolidDB.Res.PowerLaw.name())){
        // Optional time power-law factor.
        this.definePowerLawTerms(sdim, api, feature, feature.selection());
        com.zentaria.applapi.variables.Expr pwl = api.featureVar(SolidDB.Var.ct_pwl,"_" + feature.getTag(), feature.selection());
        rde = new SymmetricSmeTensor(rde.times(pwl));
      }
      
      // contribution from creep time externally specified
      if (feature.isActive(SolidDB.Var.FcrP.name())) {
        
        // Optional external creep factor.
        com.zentaria.applapi.variables.Expr Fcr_pwl = api.featureExpr(SolidDB.Var.FcrP.name(),feature);

        api.defineFeatureVar(SolidDB.Var.FcrP, "_" + feature.getTag(), Fcr_pwl,
            feature.selection(), new VariableInfo[] { 
              hProps.description(SolidDB.Var.FcrP.descr()) });
        com.zentaria.applapi.variables.Expr Fcr3 = api.featureVar(SolidDB.Var.FcrP, "_"
            + feature.getTag(), feature.selection());
        rde = new SymmetricSmeTensor(rde.times(Fcr3)); 
        
      }
      
      // Scaled rate along the deviatoric direction.
      ect = new SymmetricSmeTensor(rde.times(ctsdev));   
      
    }
    // Potential
    else if (feature.isActive(SolidDB.Res.CreepPotential.name())) {
    
      // potential based creep, derived from the creep potential Qcr and the stress

      SymmetricSmeTensor sig= SolidFormulationUtil.createScalarVariable(api, feature, sdim.getSDim(FrameType.spatial),SolidDB.Var.s);
      // convert to material frame
      sig.setDimensions(new com.zentaria.applapi.util.SpaceDimension[] {sdim.getSDim(FrameType.material), sdim.getSDim(FrameType.material)});
      
      // Tensor expression of the stress variable s in the material frame, used as the variable to
      // differentiate by.
      com.zentaria.applapi.variables.Expr pdse = MatrixUtil.tensorExpr(api, feature,sig);
      
      // Creep potential as a scalar expression of stress.
      com.zentaria.applapi.variables.Expr Qcr = api.featureVar(SolidDB.Var.Qcr,"_" + feature.getTag(), feature.selection());
  
      // Scaling factor applied to the potential gradient.
      com.zentaria.applapi.variables.Expr eta_cr = api.featureVar(SolidDB.Var.eta_cr,"_" + feature.getTag(), feature.selection());
      
      // Creep strain is eta_cr times the derivative of Qcr with respect to the stress tensor, so
      // its direction follows the potential rather than ct_sdev.
      ect = new SymmetricSmeTensor(eta_cr.times(Qcr.derivative(pdse)));
      
    }
    else {
      
      // Reached when none of the recognized options is active; no ect is defined in that case.
      throw new RuntimeException("Unknown_creep_model");
  
    }

    // set end result
    // add as element strain
    api.defineVar(SolidDB.Var.ect, SolidFormulationUtil.wrapWithThreeDims(api, ect), feature.selection(),
        api.newVariableInfo().add(true).group(SolidDB.Res.StrainGroup.name()));
    
  }

  // define equivalent stress sigeq
  private com.zentaria.applapi.variables.Expr referenceStress(Appl2Model api, com.zentaria.applapi.PhysicsContext sdim, PhysicsFeature feature) {
    // Small regularization stress; squared, it keeps the square root positive when the stress
    // invariant is zero.
    com.zentaria.applapi.variables.Expr eps = new com.zentaria.applapi.variables.Expr("1e-5[MPa]");
    // sqrt(3*II2s + eps^2); e.g. 3*II2s = 1e4 MPa^2 gives about 100 MPa, and II2s = 0 gives 1e-5
    // MPa instead of zero.
    return api.variable(SolidDB.Var.II2s).timesNum("3").plus(eps.powNum("2")).apply("sqrt");
   }

  // define deviatoric stress, depends on dimension
  private void defineDeviatoricStress(com.zentaria.applapi.PhysicsContext sdim,
      Appl2Model api, PhysicsFeature feature, Selection selection) {
    // Deviatoric stress variable sdev, created in the spatial frame and switched to material
    // dimensions on the next line.
    SymmetricSmeTensor sig= SolidFormulationUtil.createScalarVariable(api, feature, sdim.getSDim(FrameType.spatial),SolidDB.Var.sdev);
    // convert to material frame
    sig.setDimensions(new com.zentaria.applapi.util.SpaceDimension[] {sdim.getSDim(FrameType.material), sdim.getSDim(FrameType.material)});
    // Tensor expression of the deviatoric stress, the numerator of the direction.
    com.zentaria.applapi.variables.Expr pdse = MatrixUtil.tensorExpr(api, feature,sig);
    // II2s is the same invariant that referenceStress uses.
    com.zentaria.applapi.variables.Expr deveq = api.variable(SolidDB.Var.II2s);
    // Same regularization as in referenceStress, so zero deviatoric stress gives 0 divided by 1e-5
    // MPa rather than 0/0.
    com.zentaria.applapi.variables.Expr eps = new com.zentaria.applapi.variables.Expr("1e-5[MPa]");
    // Registers ct_sdev = sdev/sqrt(2*II2s + eps^2), the deviatoric direction every deviatoric
    // branch multiplies its rate by.
    api.defineFeatureVar(SolidDB.Var.ct_sdev, "_" + feature.getTag(), pdse.div(deveq.timesNum("2").plus(eps.powNum("2")).apply("sqrt")), feature.selection(),
          new VariableInfo[]{api.newVariableInfo().doPlot(false).description(SolidDB.Var.ct_sdev.descr())});
    }

  // define power law term
  private void definePowerLawTerms(com.zentaria.applapi.PhysicsContext sdim,
      Appl2Model api, PhysicsFeature feature,Selection selection) {
    
    // Variables defined here are not plotted; unlike the main template, add(false) is not set on
    // this info.
    VariableInfo hProps = api.newVariableInfo().doPlot(false);
    
    //  expression for powerlaw term
    com.zentaria.applapi.variables.Expr hRefTime = new com.zentaria.applapi.variables.Expr("1e-10[s]");
    
    // define the power law parameters as variables
    com.zentaria.applapi.variables.Expr hPLexp = api.featureExpr(SolidDB.Var.m_pwl.name(),feature);
    // Reference time of the power law, read from the feature input.
    com.zentaria.applapi.variables.Expr pwlRtime = api.featureExpr(SolidDB.Var.tref_pwl.name(),feature);
    // Start time of the power law, read from the feature input.
    com.zentaria.applapi.variables.Expr pwlINIt = api.featureExpr(SolidDB.Var.tO.name(),feature);
    // The three inputs are registered as feature variables and then read back by name, so ct_pwl
    // depends on the registered names.
    api.defineFeatureVar(SolidDB.Var.m_pwl, "_" + feature.getTag(), hPLexp, feature.selection(),
        new VariableInfo[]{
          hProps.description(SolidDB.Var.m_pwl.descr())
        });
    // Registers the reference time as tref_pwl for this tag.
    api.defineFeatureVar(SolidDB.Var.tref_pwl, "_" + feature.getTag(), pwlRtime, feature.selection(),
        new VariableInfo[]{
          hProps.description(SolidDB.Var.tref_pwl.descr())
        });
    // Registers the start time as tO for this tag.
    api.defineFeatureVar(SolidDB.Var.tO, "_" + feature.getTag(), pwlINIt, feature.selection(),
        new VariableInfo[]{
          hProps.description(SolidDB.Var.tO.descr())
        });
    // Symbolic time t of the solver.
    com.zentaria.applapi.variables.Expr hvolTIME = new com.zentaria.applapi.variables.Expr(null, "t");
    // Reads the exponent back by name, so the power term refers to the registered variable.
    com.zentaria.applapi.variables.Expr pwl = api.featureVar(SolidDB.Var.m_pwl, "_" + feature.getTag(), feature.selection());
    com.zentaria.applapi.variables.Expr rtpwl = api.featureVar(SolidDB.Var.tref_pwl, "_" + feature.getTag(), feature.selection());
    com.zentaria.applapi.variables.Expr pwlINI = api.featureVar(SolidDB.Var.tO, "_" + feature.getTag(), feature.selection());

    // Factor m*((t + 1e-10 s - t0)/tref)^(m-1); e.g. m = 0.5, t0 = 0, tref = 1 s, t = 4 s gives
    // 0.5*4^(-0.5) = 0.25. The tiny offset keeps the base nonzero at t = t0, so m < 1 gives a
    // large finite value instead of dividing by zero.
    com.zentaria.applapi.variables.Expr powerlawexp = pwl.times(
            hvolTIME.plus(hRefTime).minus(pwlINI).div(rtpwl).pow(pwl.minusNum("1"))
        );
      // Registers the factor as ct_pwl, which the creep branches fetch right after calling this
      // method.
      api.defineFeatureVar(
        SolidDB.Var.ct_pwl,
        "_" + feature.getTag(),
        powerlawexp,
        feature.selection(),
        new VariableInfo[]{
          hProps.description(SolidDB.Var.ct_pwl.descr())
          });  
      
    }

  /**
   * Defines ct_arr = exp(-Q/(Ru*T)) for the tag; Q must already exist as a feature variable, since
   * it is only read here.
   */
  private void defineArrheniusTerm(com.zentaria.applapi.PhysicsContext sdim, Appl2Model api, PhysicsFeature feature, Selection selection) {
    VariableInfo hProps = api.newVariableInfo().doPlot(false);
    // Temperature from the feature's temperature input, matching the branches that use T directly.
    com.zentaria.applapi.variables.Expr T = api.featureExpr(ModelInputUtil.inputName(feature,PhysicalQuantityID.TEMPERATURE,new String[0]),feature);
    com.zentaria.applapi.variables.Expr Ru = api.constant(PhysicalConstantID.UNIVERSAL_GAS_CONSTANT);
    // Q is fetched, not defined, here.
    com.zentaria.applapi.variables.Expr Q1 = api.featureVar(SolidDB.Var.Q,"_" + feature.getTag(), feature.selection());
    // E.g. Q = 1e5 J/mol and T = 400 K give exp(-30.07) ≈ 8.7e-14; the value rises toward 1 as T
    // grows.
    api.defineFeatureVar(
        SolidDB.Var.ct_arr,
        "_" + feature.getTag(),
        Q1.neg().div(Ru.times(T)).apply("exp"),
        feature.selection(),
        new VariableInfo[]{
          hProps.description(SolidDB.Var.ct_arr.descr())
          });  
  }

}
