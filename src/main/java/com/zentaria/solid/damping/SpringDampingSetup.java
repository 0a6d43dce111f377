/*
 * Declares the spring and damping inputs of a feature whose selection level is fixed at
 * construction, branching on that level, on axisymmetry and on planar two-dimensional models. Each
 * stiffness and damping parameter is tied to a type choice and is shown only while that choice
 * names it. The option lists therefore set which parameters are reachable, and each default must
 * pick one of them. A non-axisymmetric point feature has a single DampTot matrix and no
 * ViscousType choice. That condition appears in defineParams and defineGroups and, negated, in
 * defineDependencies, and all three must stay in step.
 */
package com.zentaria.solid.damping;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.FeatureParamProvider;
import com.zentaria.applapi.ParamBuilder;
import com.zentaria.solid.features.sme.SpringFoundationFeature;
import com.zentaria.solid.util.ShellVariableUtil;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidFormulationUtil;

public class SpringDampingSetup implements FeatureParamProvider
{
  // Selection dimension of the feature: 0 points, 1 edges, 2 boundaries, 3 domains
  private final int dimLevel;
  
  /**
   * Values other than 1, 2 and 3 are handled like points by the final branches of defineOptions
   * and defineDefaults.
   */
  public SpringDampingSetup(int dim)
  {
    this.dimLevel = dim;
  }
  

  public void defineParams(ParamBuilder builder, ApplContext c)
  {
    builder.addChoice(SolidDB.Res.SpringType.name(), SolidDB.Res.SpringType.descr());
    for (SolidDB.Var var : SpringFoundationFeature.getStiffnessVars()) {
      // Every stiffness parameter is a symmetric matrix, shown in full in plate mode.
      builder.addParam(var).annotate().matrix().symmetric().showFull(ShellVariableUtil.isPlateMode(c));
    }
    builder.addParam(SolidDB.Var.eta_k).setShowFull(ShellVariableUtil.isPlateMode(c));
    
    // Points outside axisymmetry have nothing to choose between, so DampTot is entered directly;
    // every other case gets the ViscousType choice and its per-type matrices.
    if ((dimLevel == 0) && (!c.isAxisymmetric())) {
      builder.addParam(SolidDB.Var.DampTot).annotate().matrix().symmetric();
    } else {
      builder.addChoice(SolidDB.Res.ViscousType.name(), SolidDB.Res.ViscousType.descr());
      for (SolidDB.Var var : SpringFoundationFeature.getDampingVars()) {
        builder.addParam(var).annotate().matrix().symmetric().showFull(ShellVariableUtil.isPlateMode(c));
      }
    }
  }
  
  public void defineGroups(ParamBuilder builder, ApplContext c)
  {
    // The stack name is the SpringType name plus _stack, and the section on the next line refers
    // to it by the same concatenation.
    builder.addGroup(SolidDB.Res.SpringType.name() + "_stack", SolidFormulationUtil.varNames(SpringFoundationFeature.getStiffnessVars())).asStack();
    builder.addGroup(SolidDB.Res.Spring.descr(), new String[] { SolidDB.Res.SpringType.name(), SolidDB.Res.SpringType.name() + "_stack" })
      .asSection();
    // The loss-factor and viscous sections start as collapsed panels.
    builder.addGroup(SolidDB.Res.LossFactorDamping.descr(), new String[] { SolidDB.Var.eta_k.name()})
      .asSection()
      .annotate()
      .panel()
      .expanded(false);
    
    if ((dimLevel == 0) && (!c.isAxisymmetric())) {
      builder.addGroup(SolidDB.Res.ViscousDamping.descr(), new String[] { SolidDB.Var.DampTot.name() })
        .asSection()
        .annotate()
        .panel()
        .expanded(false);
    } else {
      builder.addGroup(SolidDB.Res.ViscousType.name() + "_stack", SolidFormulationUtil.varNames(SpringFoundationFeature.getDampingVars())).asStack();
      builder.addGroup(SolidDB.Res.ViscousDamping.descr(), new String[] { SolidDB.Res.ViscousType.name(), SolidDB.Res.ViscousType.name() + "_stack" })
        .asSection()
        .annotate()
        .panel()
        .expanded(false);
    }
  }
  
  public void defineOptions(ParamBuilder builder, ApplContext c) {
    boolean isAxi = c.isAxisymmetric();
    boolean is2d = SolidFormulationUtil.isPlanarTwoDimensional(c);
    // On boundaries, isVol2d opens the per-volume options; on edges the same test is repeated as
    // isArea1d and opens the per-area options.
    boolean isVol2d = is2d || isAxi;
    
    // Domains offer all four spring forms with per-volume and total values, and two viscous forms.
    if (dimLevel == 3)
    {

      builder.addOptions(SolidDB.Res.SpringType.name(), new String[][] {{ SolidDB.Var.kPerVolume.name(), SolidDB.Var.kTot.name(), SolidDB.Var.FDefPerVolume.name(), SolidDB.Var.FDefTot.name() }, 
        
        { SolidDB.Var.kPerVolume.descr(), SolidDB.Var.kTot.descr(), SolidDB.Var.FDefPerVolume.descr(), SolidDB.Var.FDefTot.descr() } });
      
      builder.addOptions(SolidDB.Res.ViscousType.name(), new String[][] {{ SolidDB.Var.DampPerVolume.name(), SolidDB.Var.DampTot.name() }, 
        
        { SolidDB.Var.DampPerVolume.descr(), SolidDB.Var.DampTot.descr() } });



    }
    else if (dimLevel == 2)
    {






      // Options are appended in order, so each case decides its own list. A planar
      // non-axisymmetric model gets kPerArea, kPerVolume, kTot, FDefPerArea, FDefPerVolume and
      // FDefTot. An axisymmetric one gets kPerVolume, kTot, FDefPerVolume and FDefTot. Any other
      // model gets kPerArea, kTot, FDefPerArea and FDefTot.
      if (!isAxi) {
        builder.addOptions(SolidDB.Res.SpringType.name(), new String[][] {{ SolidDB.Var.kPerArea.name() }, 
          { SolidDB.Var.kPerArea.descr() } });
        builder.addOptions(SolidDB.Res.ViscousType.name(), new String[][] {{ SolidDB.Var.DampPerArea.name() }, 
          { SolidDB.Var.DampPerArea.descr() } });
      }
      
      if (isVol2d) {
        builder.addOptions(SolidDB.Res.SpringType.name(), new String[][] {{ SolidDB.Var.kPerVolume.name() }, 
          { SolidDB.Var.kPerVolume.descr() } });
        builder.addOptions(SolidDB.Res.ViscousType.name(), new String[][] {{ SolidDB.Var.DampPerVolume.name() }, 
          { SolidDB.Var.DampPerVolume.descr() } });
      }
      
      builder.addOptions(SolidDB.Res.SpringType.name(), new String[][] {{ SolidDB.Var.kTot.name() }, 
        { SolidDB.Var.kTot.descr() } });
      builder.addOptions(SolidDB.Res.ViscousType.name(), new String[][] {{ SolidDB.Var.DampTot.name() }, 
        { SolidDB.Var.DampTot.descr() } });
      
      if (!isAxi) {
        builder.addOptions(SolidDB.Res.SpringType.name(), new String[][] {{ SolidDB.Var.FDefPerArea.name() }, 
          { SolidDB.Var.FDefPerArea.descr() } });
      }
      if (isVol2d) {
        builder.addOptions(SolidDB.Res.SpringType.name(), new String[][] {{ SolidDB.Var.FDefPerVolume.name() }, 
          { SolidDB.Var.FDefPerVolume.descr() } });
      }
      
      builder.addOptions(SolidDB.Res.SpringType.name(), new String[][] {{ SolidDB.Var.FDefTot.name() }, 
        { SolidDB.Var.FDefTot.descr() } });



    }
    else if (dimLevel == 1)
    {


      boolean isArea1d = (SolidFormulationUtil.isPlanarTwoDimensional(c)) || (isAxi);



      // Edges follow the same pattern one level down. An axisymmetric model gets kPerArea, kTot,
      // FDefPerArea and FDefTot, plus the viscous options DampPerArea and DampTot, with no
      // per-line entries.
      if (!isAxi) {
        builder.addOptions(SolidDB.Res.SpringType.name(), new String[][] {{ SolidDB.Var.kPerLine.name() }, 
          { SolidDB.Var.kPerLine.descr() } });
        builder.addOptions(SolidDB.Res.ViscousType.name(), new String[][] {{ SolidDB.Var.DampPerLine.name() }, 
          { SolidDB.Var.DampPerLine.descr() } });
      }
      
      if (isArea1d) {
        builder.addOptions(SolidDB.Res.SpringType.name(), new String[][] {{ SolidDB.Var.kPerArea.name() }, 
          { SolidDB.Var.kPerArea.descr() } });
        builder.addOptions(SolidDB.Res.ViscousType.name(), new String[][] {{ SolidDB.Var.DampPerArea.name() }, 
          { SolidDB.Var.DampPerArea.descr() } });
      }
      
      builder.addOptions(SolidDB.Res.SpringType.name(), new String[][] {{ SolidDB.Var.kTot.name() }, 
        { SolidDB.Var.kTot.descr() } });
      builder.addOptions(SolidDB.Res.ViscousType.name(), new String[][] {{ SolidDB.Var.DampTot.name() }, 
        { SolidDB.Var.DampTot.descr() } });
      
      if (!isAxi) {
        builder.addOptions(SolidDB.Res.SpringType.name(), new String[][] {{ SolidDB.Var.FDefPerLine.name() }, 
          { SolidDB.Var.FDefPerLine.descr() } });
      }
      if (isArea1d) {
        builder.addOptions(SolidDB.Res.SpringType.name(), new String[][] {{ SolidDB.Var.FDefPerArea.name() }, 
          { SolidDB.Var.FDefPerArea.descr() } });
      }
      
      builder.addOptions(SolidDB.Res.SpringType.name(), new String[][] {{ SolidDB.Var.FDefTot.name() }, 
        { SolidDB.Var.FDefTot.descr() } });



    }
    else if (isAxi)
    {
      // Axisymmetric points offer per-line and total values for both choices.
      builder.addOptions(SolidDB.Res.SpringType.name(), new String[][] {{ SolidDB.Var.kPerLine.name(), SolidDB.Var.kTot.name(), SolidDB.Var.FDefPerLine.name(), SolidDB.Var.FDefTot.name() }, 
        
        { SolidDB.Var.kPerLine.descr(), SolidDB.Var.kTot.descr(), SolidDB.Var.FDefPerLine.descr(), SolidDB.Var.FDefTot.descr() } });
      
      builder.addOptions(SolidDB.Res.ViscousType.name(), new String[][] {{ SolidDB.Var.DampPerLine.name(), SolidDB.Var.DampTot.name() }, 
        
        { SolidDB.Var.DampPerLine.descr(), SolidDB.Var.DampTot.descr() } });








    }
    else
    {








      // No ViscousType options are added here, matching the absence of that choice in defineParams
      // for this case.
      builder.addOptions(SolidDB.Res.SpringType.name(), new String[][] {{ SolidDB.Var.kSpring.name(), SolidDB.Var.FDef.name() }, 
        { SolidDB.Var.kSpring.descr(), SolidDB.Var.FDef.descr() } });
    }
  }
  
  /**
   * Each default is one of the options added for the same case. On boundaries, kPerVolume is
   * chosen only when isVol2d adds it; otherwise kPerArea is chosen, which is added because the
   * model is then not axisymmetric.
   */
  public void defineDefaults(ParamBuilder builder, ApplContext c) {
    boolean is2d = SolidFormulationUtil.isPlanarTwoDimensional(c);
    boolean isVol2d = (is2d) || (c.isAxisymmetric());
    
    if (dimLevel == 3)
    {
      builder.setDefault(SolidDB.Res.SpringType.name(), SolidDB.Var.kPerVolume.name());
      builder.setDefault(SolidDB.Res.ViscousType.name(), SolidDB.Var.DampPerVolume.name());
    }
    else if (dimLevel == 2)
    {
      builder.setDefault(SolidDB.Res.SpringType.name(), isVol2d ? SolidDB.Var.kPerVolume.name() : SolidDB.Var.kPerArea.name());
      builder.setDefault(SolidDB.Res.ViscousType.name(), isVol2d ? SolidDB.Var.DampPerVolume.name() : SolidDB.Var.DampPerArea.name());


    }
    else if (dimLevel == 1)
    {
      // On edges, a planar or axisymmetric model defaults to per-area values and any other model
      // to per-line ones.
      builder.setDefault(SolidDB.Res.SpringType.name(), isVol2d ? SolidDB.Var.kPerArea.name() : SolidDB.Var.kPerLine.name());
      builder.setDefault(SolidDB.Res.ViscousType.name(), isVol2d ? SolidDB.Var.DampPerArea.name() : SolidDB.Var.DampPerLine.name());
    }
    else
    {
      boolean isAxi = c.isAxisymmetric();
      builder.setDefault(SolidDB.Res.SpringType.name(), isAxi ? SolidDB.Var.kPerLine.name() : SolidDB.Var.kSpring.name());
      // ViscousType gets a default only when the model is axisymmetric, since non-axisymmetric
      // points have no such choice.
      if (isAxi) builder.setDefault(SolidDB.Res.ViscousType.name(), SolidDB.Var.DampPerLine.name());
    }
  }
  
  public void defineDependencies(ParamBuilder builder, ApplContext c) {
    // Each stiffness parameter is visible only while SpringType equals its own name, so the option
    // names and the parameter names must match.
    for (String var : SolidFormulationUtil.varNames(SpringFoundationFeature.getStiffnessVars())) {
      builder.addDependency(var, SolidDB.Res.SpringType.name(), new String[] { var }, false);
    }
    
    // Mirrors the point test in defineParams: damping dependencies exist only where the
    // ViscousType choice was declared.
    if ((dimLevel != 0) || (c.isAxisymmetric())) {
      for (String var : SolidFormulationUtil.varNames(SpringFoundationFeature.getDampingVars())) {
        builder.addDependency(var, SolidDB.Res.ViscousType.name(), new String[] { var }, false);
      }
    }
  }
}
