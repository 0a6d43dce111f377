package com.zentaria.solid.features.sme;

import com.zentaria.applapi.ApplContext;

/**
 * Thin elastic layer on interior boundaries: a spring foundation between the two sides (up and
 * down) of the boundary. SpringDamperPhysics gives it a slit displacement and acts on the jump
 * between the sides.
 */
public class ThinLayerFeature extends SpringFoundationFeature {
   public ThinLayerFeature(ApplContext context) {
      super(context, context.getNSDims() - 1);
   }
}
