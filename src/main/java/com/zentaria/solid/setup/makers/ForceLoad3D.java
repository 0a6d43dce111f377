package com.zentaria.solid.setup.makers;

import com.zentaria.solid.damping.ForceLoadBase;

/**
 * The 3D rigid-connector equation maker: the same equations as the 2D one, over all three
 * translations and the rotation slots of the connector's layout.
 */
public class ForceLoad3D extends ForceLoadBase {
   public ForceLoad3D(boolean a_rotation) {
      super(a_rotation);
   }
}
