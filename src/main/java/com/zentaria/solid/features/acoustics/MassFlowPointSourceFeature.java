/*
 * Point mass-flow source for planar 2D, 2D axisymmetric and 3D models. Equation contributions and
 * sub-features each build a MassFlowSource. Its first flag is true only in planar 2D (space
 * dimension 2, not axisymmetric), and its second flag is always false. getSubFeatures gets no
 * context argument, so the constructor's context is stored for it. No variable contributions or
 * license types are declared.
 */
package com.zentaria.solid.features.acoustics;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.EquationContribution;
import com.zentaria.applapi.VariableContribution;
import com.zentaria.applapi.VariableProvider;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.acoustics.MassFlowSource;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

public class MassFlowPointSourceFeature extends ApplFeature
{
  /**
   * This is read by getSubFeatures to make the same planar-2D decision as getContributingFeatures.
   */
  private ApplContext env;

  public MassFlowPointSourceFeature(ApplContext model) throws FlException {
    super(AcoDB.Res.MassFlowPointSource, model);
    env = model;
  }


  @Override
  public EquationContribution[] getContributingFeatures( PhysicsFeature feat, ApplContext mod ) {

      EquationContribution[] afSource;

      // This test must match the one in getSubFeatures, otherwise equations and variables would
      // come from different MassFlowSource variants.
      if ((mod.getSDimMax()==2) && !(mod.isAxisymmetric())) {
    	  MassFlowSource mpsF = new MassFlowSource(true,false);
          afSource = new EquationContribution[] { mpsF };

      } else {
          MassFlowSource mpsF = new MassFlowSource(false,false);
          afSource = new EquationContribution[] { mpsF };
      }

      return afSource;
  }
  @Override
  public VariableContribution[] getFeatureContributions(PhysicsFeature feature, ApplContext model) {
    // Variable contributions are empty here. The MassFlowSource variable provider is exposed only
    // through getSubFeatures.
    VariableContribution[] lFea = {  };
    return lFea;
  }

  @Override
  public int[] getSelectionIndices(ApplContext gui, int defaultIndex) {
      // The zero-filled array fixes the selection index at 0.
      int[] aSelInd = new int[1];
      return aSelInd;
  }

  @Override
  public SDimType[] getSupportedDims() {
    SDimType[] aSDim = { SDimType.TWOD, SDimType.AXI2D, SDimType.THREED };
    return aSDim;
  }

  @Override
  public DomainType[] getDomainTypes(int entityDim, ApplContext gui) {
      // In axisymmetric models the source is limited to the AXIS domain type. Otherwise the
      // superclass decides.
      if( gui.isAxisymmetric() ) {
          DomainType[] adomTyp = { DomainType.AXIS };
        return adomTyp;
      }
    return super.getDomainTypes(entityDim, gui);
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
    @Override
    protected VariableProvider[] getSubFeatures() {

    	// This uses the stored context, not one passed at call time, so it reflects the context
    	// given to the constructor.
    	if ( (env.getSDimMax() == 2) && !(env.isAxisymmetric()) ) {
    		VariableProvider[] bfaF = { new MassFlowSource(true,false) };
    		return bfaF;

    	} else {
    		VariableProvider[] bfaF = { new MassFlowSource(false,false) };
    		return bfaF;
    	}
    }

}
