/*
 * Radiation boundary condition that adds a plane-wave weak term in the velocity potential on
 * entities one below the highest space dimension. It creates an IncidentVelocityPotentialFeature
 * as its child. The child uses the same c_mf, V, a and rho variables and the same dimension test,
 * so both terms are built on one footing. Transient analyses use the time derivative of phi, and
 * all other analyses use the harmonic form with h and i. It contributes no variables and has no
 * variable-provider sub-features.
 */
package com.zentaria.solid.features.acoustics;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.EquationContribution;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.VariableContribution;
import com.zentaria.applapi.VariableProvider;
import com.zentaria.applapi.util.VectorUtil;
import com.zentaria.applapi.variables.Expr;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.equations.acoustics.WaveVectorEquations;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.util.license.LicenseType;

public class PlaneWaveRadiationFeature extends ApplFeature implements EquationContribution
{
  public PlaneWaveRadiationFeature(ApplContext model) {
    super(AcoDB.Res.PlaneWaveRadiation, model);
  }
  @Override
  public int[] getSelectionIndices( ApplContext gui, int defaultIndex ) {
    int[] aExtInd = { gui.getSDimMax()-1 };
    return aExtInd;
  }
  @Override
  public EquationContribution[] getContributingFeatures( PhysicsFeature feat, ApplContext mod ) {
	    EquationContribution[] afSource = { this };
	    return afSource;
  }
  @Override
  public DomainType[] getDomainTypes(int entityDim, ApplContext gui) {
	  DomainType[] adomTyp = { DomainType.ALL };
	  return adomTyp;
  }

  
  @Override
  public IApplFeature.Type getType() {
    // This feature reports EXCLUSIVE, while its child and the other boundary features in this
    // package report CONTRIBUTING.
    return IApplFeature.Type.EXCLUSIVE;
  }
  @Override
  public VariableContribution[] getFeatureContributions(PhysicsFeature feature, ApplContext model) {
    VariableContribution[] lFea = {  };
    return lFea;
  }
  @Override
  public LicenseType[] licenseRequirements() {
      LicenseType[] ltaLic = { };
      return ltaLic;
  }
  protected VariableProvider[] getSubFeatures() {
      VariableProvider[] bfaF = {  };
      return bfaF;
  }
  public ApplFeature[] createSubFeatures(ApplContext gui) {
    // Each call creates a new incident-potential child from the given context.
    ApplFeature[] aaFea = {
        new IncidentVelocityPotentialFeature(gui)
    };
    return aaFea;
  }
  
  
  @Override
  public void defineEquations(Appl2Model model, ApplContext gui, PhysicsFeature feature) {
	 Expr phit = model.dependentVar(PhysicalQuantityID.VELOCITYPOTENTIAL, new String[0]);

	 Expr Ma = model.var(AcoDB.Var.c_mf);
	 Expr U = model.var( AcoDB.Var.V );

	 Expr km = model.var(VariableDB.ApiVar.a);

	 // A = 1/(c_mf + V·a), the same expression its child builds.
	 Expr A = (new Expr("1")).div(  Ma.plus( U.dot( km ) ) );

	 // Density
	 Expr rho = model.var( AcoDB.Var.rho );

     Expr eq_plane_age;

	 if(model.isAnalysis( new AnalysisID[] { ComAnalysisID.Transient } )){
		 // pt is the time derivative of phi, used in place of the harmonic factors of the
		 // else branch.
		 Expr pt = phit.diff(model.timeVar());
		 // Transient term: (rho A pt + (a·V)(rho/c_mf²)(pt - A(a·V)pt)) times test(phi).
		 eq_plane_age = rho.times( A ).times( pt ).plus( km.dot(U).times( rho.div( Ma.pow("2"))).times( pt.minus(  A.times(km.dot(U)).times(pt)) )  ).times(phit.test());
	}
	 else{
		 Expr iu = model.var( VariableDB.ApiVar.i );
		 Expr h = model.var(VariableDB.ApiVar.h);

		  Expr B = A.times( h);
		  // eq22 is the flow correction (a·V)(rho/c_mf²)(i - iB(a·V)) phi test(phi). Both harmonic
		  // branches add it.
		  Expr eq22 = km.dot(U).times( rho.div( Ma.pow("2"))).times( iu.minus( B.times("i").times(km.dot(U)) ) ).times(phit).times(phit.test());

		  // 2D or axisymmetric 1D: include the out-of-plane wave number
		  if ( ( (gui.getSDimMax() == 1) && (gui.isAxisymmetric()) ) || ((gui.getSDimMax() == 2) && !(gui.isAxisymmetric()) ) ) {
			  // Index 2 takes the third component of V, so V must have three components in 1D
			  // axisymmetric and planar 2D models.
			  Expr zcoord = VectorUtil.components( U )[2];
			  Expr kzvar = model.var(AcoDB.Var.ikz);
				// The negation drops out when squared, so the root is sqrt(B² - ikz²). For
				// example, B = 5 and ikz = 4 give 3.
				eq_plane_age = rho.times( B.pow("2").minus( kzvar.neg().pow("2") ).apply("sqrt") ).times( "i" ).times(phit).plus(  km.dot( U ).times( rho.div( Ma.pow("2") ) ).times( kzvar.times( zcoord ) ).times(phit)  ).times(phit.test()).plus(eq22);
		  } else {
			  // 3D and 2D axisymmetric models use rho·B·i·phi with no out-of-plane term.
			  eq_plane_age = rho.times( B ).times("i").times(phit).times(phit.test()).plus(eq22);
		  }
	 }

	// Only one weak term is added, on the feature selection, whichever analysis branch built it.
	model.addWeak(eq_plane_age, feature.selection(), new boolean[] { true });
  }

  @Override
  public void defineConstraints(Appl2Model model, ApplContext gui, PhysicsFeature feature) {
  }
	@Override
	public EquationDisplay createEquations( StudyFeature feat, PhysicsFeature pf, ApplContext mod ) {
		// This passes false to WaveVectorEquations, where the incident child passes true.
		return new WaveVectorEquations( feat, pf, mod, false );
	}
}
