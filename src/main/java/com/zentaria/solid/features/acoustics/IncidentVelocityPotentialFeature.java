/*
 * Adds an incident plane wave of velocity potential as a weak source term on its selection.
 * defineVariables turns the user direction parameter dir into the unit vector kdir and projects a
 * onto it as nk. defineEquations then reads kdir together with phi0, rho, c_mf and V. The class is
 * its own equation contribution, variable contribution and variable provider, so those accessors
 * return this. Its direction defaults come from defineDirectionVars, and phi0 and dir are listed
 * as outputs.
 */
package com.zentaria.solid.features.acoustics;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ChildFeature;
import com.zentaria.applapi.EquationContribution;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.VariableContribution;
import com.zentaria.applapi.VariableProvider;
import com.zentaria.applapi.VariableSet;
import com.zentaria.applapi.util.VectorUtil;
import com.zentaria.applapi.variables.Expr;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.equations.acoustics.WaveVectorEquations;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.methods.StringArrays;

public class IncidentVelocityPotentialFeature extends ChildFeature implements EquationContribution, VariableProvider, VariableContribution
{
  public IncidentVelocityPotentialFeature(ApplContext model) {
    super(AcoDB.Res.IncidentVelocityPotential, model);
  }
  public EquationContribution[] getContributingFeatures( PhysicsFeature feat, ApplContext mod ) {
	    EquationContribution[] afSource = { this };
	    return afSource;
  }
  @Override
  public VariableContribution[] getFeatureContributions(PhysicsFeature feature, ApplContext model) {
    VariableContribution[] lFea = {this};
    return lFea;
  }
  @Override
  public int[] getSelectionIndices(ApplContext gui, int defaultIndex) {
    // The caller's default selection index is passed through unchanged.
    int[] aindFAll = {defaultIndex};
    return aindFAll;
  }
  @Override
  public IApplFeature.Type getType() {
    return IApplFeature.Type.CONTRIBUTING;
  }
  @Override
  public LicenseType[] licenseRequirements() {
      LicenseType[] ltaLic = { };
      return ltaLic;
  }
  protected VariableProvider[] getSubFeatures() {
      VariableProvider[] bfaF = { this };
      return bfaF;
  }
  @Override
  public void defineVariables(Appl2Model model, ApplContext gui, PhysicsFeature feature) {
	  // Dividing dir by its own norm gives a unit vector, for example dir = (3, 4, 0) gives kdir =
	  // (0.6, 0.8, 0).
	  Expr k_dir = model.defineParameter( AcoDB.Var.dir.name(), feature, model.variableOptions() );
	  // normalized wave direction
	  Expr k0_vec = model.defineVar( AcoDB.Var.kdir, k_dir.div( k_dir.norm() ), feature.selection(), new Appl2Model.VarAssign[0]);
	  Expr kv = model.var( VariableDB.ApiVar.a);
	  // nk is the scalar projection a·kdir on the feature selection.
	  model.defineVar( AcoDB.Var.nk, kv.dot( k0_vec), feature.selection(),new Appl2Model.VarAssign[0]);
  }
  @Override
  public void defineSolverVars(VariableSet vobj, ApplContext gui) {
  }
  @Override
  public void defineDirectionVars(VariableSet vobj, ApplContext gui) {
	// Each spatial coordinate name gets a prefix made of a minus sign, the mode identifier with
	// its dot, and the name of a. With coordinates x, y, z this gives three default entries for
	// dir.
	String[] vararr = StringArrays.prefixAll("-" + gui.getModelApplMode().identifierDot() + VariableDB.ApiVar.a.name(),
										 gui.getSDim(FrameType.spatial).getCoordNames());
	vobj.setDefaults(AcoDB.Var.dir.name(), vararr);
  }
  @Override
  public void defineSolutionVars(VariableSet vobj, ApplContext gui) {
  }
  @Override
  public void defineMeshVars(VariableSet vobj, ApplContext gui) {
  }
  
  @Override
  public void defineOutputVars(VariableSet vobj, ApplContext gui) {
	  vobj.add(AcoDB.Var.phi0);
	  vobj.add(AcoDB.Var.dir);
  }
  
  @Override
  public void defineEquations(Appl2Model model, ApplContext gui, PhysicsFeature feature) {
	 Expr phit = model.dependentVar(PhysicalQuantityID.VELOCITYPOTENTIAL, new String[0]);
	 Expr Ma = model.var(AcoDB.Var.c_mf);
	 Expr U = model.var( AcoDB.Var.V );

	 // Flow
	 Expr km = model.var(VariableDB.ApiVar.a);
	 // A = 1/(c_mf + V·a). The same expression is built in PlaneWaveRadiationFeature.
	 Expr A = (new Expr("1")).div( Ma.plus( U.dot( km ) ) );

	 // Density
	 Expr rho = model.var( AcoDB.Var.rho );

	 // Incident potential
	 Expr phii = model.parameter( AcoDB.Var.phi0.name(),feature);
	 Expr k0 = model.var( AcoDB.Var.kdir );

	 // x variable
	 Expr x = VectorUtil.vector(model.coordinates(FrameType.spatial), false );

	 // eqg is assigned in exactly one branch below before it is added.
	 Expr eqg;
	// The transient branch takes the time derivative of phi0 and has no exp phase factor. All
	// other analyses use the harmonic form below.
	if( model.isAnalysis(new AnalysisID[] { ComAnalysisID.Transient } )) {
		 // The transient B uses kdir instead of a: B = 1/(c_mf + V·kdir).
		 Expr B = (new Expr("1")).div( Ma.plus( U.dot( k0 ) ) );
		 eqg = rho.times( B.times( km.dot( k0) ).minus( km.dot( U.div(Ma.pow("2"))).times( B.times(k0.dot(U) )) ).minus( A ).plus( km.dot( U.div(Ma.pow("2"))).times( A.times(km.dot(U))) )
				 ).times( phii.diff( model.timeVar() ) ).times( phit.test() );
	}
	 else {
		 // Harmonic form: B = A·h, kn = h/(c_mf + V·kdir), and B2 = kn·kdir sets the phase exp(-i
		 // B2·x) applied to phi0.
		 Expr h = model.var(VariableDB.ApiVar.h);
		 Expr B = A.times( h);
		 Expr kn = h.div( Ma.plus( U.dot( k0 ) ) );
		 // incident wave vector
		 Expr B2 = kn.times(k0);
		 // C collects the flow-correction terms. It is negated and then added to each harmonic
		 // branch below.
		 Expr C = rho.times( kn.times("i").times( km.dot( k0) ).minus( km.dot( U.div(Ma.pow("2"))).times( kn.times("i").times(k0.dot(U) )) ).plus( km.dot( U.div(Ma.pow("2"))).times( B.times("i").times(km.dot(U))) )).times(
				 phii ).times( (B2.dot(x).times( "-i" )).apply("exp") ).times( phit.test() ).neg();

		 // This covers 1D axisymmetric and planar 2D, where the out-of-plane wave number ikz
		 // enters. The test matches the one in PlaneWaveRadiationFeature.
		 if (( (gui.getSDimMax() == 1) && (gui.isAxisymmetric()) ) || ((gui.getSDimMax() == 2) && !(gui.isAxisymmetric())  ) ) {

		 	Expr kzvar= model.var(AcoDB.Var.ikz);

		 	// Index 2 is the third component of V, so V must have three components in these
		 	// dimensions.
		 	Expr zcoord = VectorUtil.components( U )[2];

		 	// Since (-ikz)² = ikz², the root is sqrt(B² - ikz²). For example, B = 5 and ikz = 4
		 	// give 3.
		 	eqg = rho.times( B.pow("2").minus( kzvar.neg().pow("2") ).apply("sqrt") ).times( "i" ).plus(  km.dot( U ).times( rho.div( Ma.pow("2") ) ).times( kzvar.times( zcoord )  ) ).times( phii ).times( (B2.dot(x).times( "-i" )).apply("exp") ).times( phit.test() ).plus( C );
		 	} else {
		 	// 3D and 2D axisymmetric models use B directly, with no out-of-plane term.
		 	eqg = rho.times( B ).times("i").times( phii ).times( (B2.dot(x).times(	"-i" )).apply("exp") ).times( phit.test() ).plus( C );
		 }
	 }

	 // Whichever branch ran, a single weak term is added on the feature selection.
	 model.addWeak( eqg, feature.selection(), new boolean[] { true } );
  }
  @Override
  public void defineConstraints(Appl2Model model, ApplContext gui, PhysicsFeature feature) {
  }
    
	@Override
	public EquationDisplay createEquations( StudyFeature feat, PhysicsFeature pf, ApplContext mod ) {
		// This passes true to WaveVectorEquations, where PlaneWaveRadiationFeature passes false.
		return new WaveVectorEquations( feat, pf, mod, true );
	}
}
