/*
 * Boundary feature that defines the user parameter vn on its selection and lists it as an output.
 * It adds no equation contributions of its own. The class is its own variable contribution and
 * variable provider. createEquations only builds a LaTeX display, equating the wave-equation term
 * with rho(vn + (1/i) V·∇vn).
 */
package com.zentaria.solid.features.acoustics;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.EquationContribution;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.LatexBuilder;
import com.zentaria.applapi.VariableContribution;
import com.zentaria.applapi.VariableProvider;
import com.zentaria.applapi.VariableSet;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.equations.acoustics.AcousticFormulas;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.util.license.LicenseType;

public class NormalVelocityFeature extends ApplFeature implements VariableProvider, VariableContribution
{
  public NormalVelocityFeature(ApplContext model) {
    super(AcoDB.Res.NormalVelocity, model);
  }
  
    /**
     * This constructor lets a caller supply another resource entry while keeping the same
     * behaviour.
     */
    public NormalVelocityFeature(ResourceDataBase rdb, ApplContext model) {
      super(rdb, model);
    }

    
  @Override
  public int[] getSelectionIndices( ApplContext gui, int defaultIndex ) {
    // The selection index is one below the highest space dimension, for example 2 in 3D and 1 in
    // 2D.
    int[] aExtInd = { gui.getSDimMax()-1 };
    return aExtInd;
  }
  @Override
  public EquationContribution[] getContributingFeatures( PhysicsFeature feat, ApplContext mod ) {
	    // The equation contribution list is empty, so this class itself adds no weak terms.
	    EquationContribution[] afSource = { };
	    return afSource;
  }
  @Override
  public DomainType[] getDomainTypes(int entityDim, ApplContext gui) {
	  DomainType[] adomTyp = { DomainType.ALL };
	  return adomTyp;
  }
  
  @Override
  public IApplFeature.Type getType() {
    return IApplFeature.Type.CONTRIBUTING;
  }
  @Override
  public VariableContribution[] getFeatureContributions(PhysicsFeature feature, ApplContext model) {
    VariableContribution[] lFea = {this};
    return lFea;
  }
  @Override
  public LicenseType[] licenseRequirements() {
      LicenseType[] ltaLic = { };
    
      return ltaLic;
  }
  protected VariableProvider[] getSubFeatures() {
      VariableProvider[] bfaF = {this};
      return bfaF;
  }
  
  
  @Override
  public void defineVariables(Appl2Model model, ApplContext gui, PhysicsFeature feature) {
	  // vn is registered as a feature parameter. Unlike dir in IncidentVelocityPotentialFeature,
	  // its options have add(true) applied.
	  model.defineParameter( AcoDB.Var.vn.name(), feature, model.variableOptions().add(true) );
  }

  @Override
  public void defineSolutionVars(VariableSet vobj, ApplContext gui) {
  }

  @Override
  public void defineDirectionVars(VariableSet vobj, ApplContext gui) {
  }

  @Override
  public void defineMeshVars(VariableSet vobj, ApplContext gui) {
  }

  @Override
  public void defineOutputVars(VariableSet vobj, ApplContext gui) {
	  vobj.add(AcoDB.Var.vn);
  }

  @Override
  public void defineSolverVars(VariableSet vobj, ApplContext gui) {
  }

	@Override
	public EquationDisplay createEquations( StudyFeature feat, PhysicsFeature pf, ApplContext mod ) {
		LatexBuilder g_eq2 = new LatexBuilder();
		// Builds the right-hand side rho(vn + (1/i) V·∇vn) from the variable symbols. The gradient
		// of vn is rendered separately and dotted with V.
		g_eq2.append(AcoDB.Var.rho.symbol()).append("\\left( ").append(AcoDB.Var.vn.symbol()).append(" + ").frac("1",VariableDB.ApiVar.i.symbol()).dot(AcoDB.Var.V.symbol(),(new LatexBuilder().grad(AcoDB.Var.vn.symbol())).toString()).append("\\right)");
		
		LatexBuilder egn = new LatexBuilder();
		// waveEquationTerm receives null as its first argument, and its text forms the left side
		// of the displayed equation.
		egn.equation(AcousticFormulas.waveEquationTerm( null, feat, mod ).toString(),g_eq2.build().toString());
		
		return new EquationDisplay( egn );
	}
}
