/*
 * Supplies the base output feature's first physical model followed by an InitialConditions model
 * built around this feature, in that order.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.PhysicalModel;
import com.zentaria.applapi.base.OutputFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.hyperelastic.InitialConditions;
import com.zentaria.util.exceptions.FlException;

import java.util.Vector;

public class AdditionalOutputFeature extends OutputFeature {
  
  public AdditionalOutputFeature(ApplEnvironment g) throws FlException {
    super(g);
  }

  @Override
  public PhysicalModel[] getPhysicalModels(PhysicsFeature feature, ApplEnvironment env) {
    Vector<PhysicalModel> models = new Vector<PhysicalModel>();
    // Only element 0 of the base array is kept, so the base must return at least one model or the
    // indexing throws.
    models.add(super.getPhysicalModels(feature, env)[0]);
    models.add(new InitialConditions(this));
    return (PhysicalModel[])models.toArray(new PhysicalModel[0]);
  }
  
  
}
