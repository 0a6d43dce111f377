/*
 * Sets up the domain model for the velocity-potential formulation. It declares the velocity
 * potential as a dependent quantity and attaches the velocity-potential equation. It adds a
 * normal-velocity boundary only when the application mode ID is "Aeroacoustics" or
 * "AeroacousticsFlow". getContributingFeatures builds the equation list and
 * getFeatureContributions builds the variable list, and both apply the same mode test so their
 * boundary entries match. Acoustic pressure and intensity outputs appear only in the variable
 * list. No license types are required.
 */
package com.zentaria.solid.features.acoustics;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.AuxiliaryFeature;
import com.zentaria.applapi.EquationContribution;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.VariableContribution;
import com.zentaria.applapi.VariableProvider;
import com.zentaria.applapi.base.ModelFeature;
import com.zentaria.applapi.quantity.QuantityVariable;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.acoustics.AcousticPressure;
import com.zentaria.solid.acoustics.IntensityOutputs;
import com.zentaria.solid.acoustics.NormalVelocityBoundary;
import com.zentaria.solid.acoustics.VelocityPotentialEquation;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.util.license.LicenseEntry;
import com.zentaria.util.license.LicenseType;

import java.util.List;
import java.util.Vector;

public class AeroacousticsModelFeature extends ModelFeature
{
  public AeroacousticsModelFeature(ApplContext model) {
    super(AcoDB.Res.AeroacousticsModel, model);
  }
  @Override
  public int[] getSelectionIndices(ApplContext gui, int defaultIndex) {
    // The one selection index is the highest space dimension reported by the context, for example
    // 3 in a 3D model and 2 in a 2D model.
    int[] aindFAll = { gui.getSDimMax() };
    return aindFAll;
  }
  @Override
  public EquationContribution[] getContributingFeatures( PhysicsFeature feat, ApplContext mod ) {

	    // Entries are added in a fixed order: the quantity variable, then the equation, then the
	    // optional boundary. The array handed back keeps that order.
	    Vector newconfeat= new Vector();

	  	newconfeat.add( new QuantityVariable(
                PhysicalQuantityID.VELOCITYPOTENTIAL, mod ) );

      VelocityPotentialEquation vpef = new VelocityPotentialEquation();
      newconfeat.add( vpef );

      // Normal velocity boundary only for the aeroacoustics interfaces
      if( mod.getModelApplMode().getApplmodeID()
              .equals("Aeroacoustics") || mod.getModelApplMode().getApplmodeID().equals("AeroacousticsFlow") ) {

          NormalVelocityBoundary navf = new NormalVelocityBoundary();
          newconfeat.add( navf );
      }

	    // The zero-length typed argument makes toArray return an EquationContribution[], so the
	    // cast matches the runtime type.
	    EquationContribution[] afSource = (EquationContribution[])newconfeat.toArray(new EquationContribution[0]);

	    return afSource;

  }
  @Override
  public VariableContribution[] getFeatureContributions(PhysicsFeature feature, ApplContext model) {

      Vector newcon = new Vector();

      VelocityPotentialEquation vpef = new VelocityPotentialEquation();
      newcon.add( vpef );

      // Normal velocity boundary only for the aeroacoustics interfaces
      if( model.getModelApplMode().getApplmodeID()
              .equals("Aeroacoustics") || model.getModelApplMode().getApplmodeID().equals("AeroacousticsFlow") ) {

          NormalVelocityBoundary navf = new NormalVelocityBoundary();
          newcon.add( navf );
      }


      // Pressure and intensity outputs are added in every mode, after the mode-dependent boundary.
      AcousticPressure apf = new AcousticPressure();
      newcon.add( apf );

      IntensityOutputs iof = new IntensityOutputs();
      newcon.add( iof );

      VariableContribution[] lFea = (VariableContribution[])newcon.toArray(new VariableContribution[0]);

      return lFea;
  }
  /**
   * This builds the display class from the equations package, not the VelocityPotentialEquation
   * imported from the acoustics package.
   */
  public EquationDisplay createEquations(StudyFeature grom, PhysicsFeature mod, ApplContext gui) {
      return new com.zentaria.solid.equations.acoustics.VelocityPotentialEquation( gui, grom, mod, true );
  }
  
  
  @Override
  protected VariableProvider[] getModelSubFeatures() {
      // Sub-features and auxiliary features each hold a new VelocityPotentialEquation only,
      // whatever the application mode.
      VariableProvider[] bfaF = { new VelocityPotentialEquation() };
      return bfaF;
  }
  @Override
  public AuxiliaryFeature[] getAuxiliaryFeatures() {
    AuxiliaryFeature[] asaFea = {
    		new VelocityPotentialEquation()
    };
    return asaFea;
  }
  @Override
  public LicenseType[] licenseRequirements() {
      LicenseType[] ltaLic = {  };
      return ltaLic;
  }
  @Override
  public boolean resetLicenseList(PhysicsFeature feature, List<LicenseEntry> lmf) {
    // Empties the caller's list in place and always reports true.
    lmf.clear();
    return true;
  }
  
}
