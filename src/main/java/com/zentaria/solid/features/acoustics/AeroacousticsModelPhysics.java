/*
 * Wraps a single AeroacousticsModelFeature, built from the same context, in a model-group feature,
 * and requires no license types.
 */
package com.zentaria.solid.features.acoustics;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplFeature;
import com.zentaria.physics.common.ModelGroupFeature;
import com.zentaria.util.license.LicenseType;

public class AeroacousticsModelPhysics extends ModelGroupFeature
{
  public AeroacousticsModelPhysics(ApplContext model) {
    super(model, new ApplFeature[]{ new AeroacousticsModelFeature( model ) });
  }
  @Override
  public LicenseType[] licenseRequirements() {
      LicenseType[] ltaLic = {  };
      return ltaLic;
  }
}
