package com.zentaria.solid.damping;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.LoadMaker;
import com.zentaria.applapi.PhysicalModel;
import com.zentaria.applapi.ShlagMaker;
import com.zentaria.model.internal.physics.PhysicsFeature;

/**
 * The 2D rigid-connector equation maker: the connector's rigid-body degrees of freedom are the
 * in-plane translations (slots 0 and 1) and the rotation about z (slot 3) of the connector's
 * variable layout; its loads and inertia add to the residual variables of the same slots.
 */
public class ForceLoadBase extends RigidConnector implements ShlagMaker, LoadMaker, PhysicalModel {
   public ForceLoadBase(boolean a_rotation) {
      super(a_rotation);
   }

   public void defineWeakTerms(Appl2Model a_model, ApplContext a_api, PhysicsFeature a_feat) {
      if (isSubNode(a_feat)) {
         return;
      }
      addResidualEquations(a_model, a_api, a_feat);
   }

   public void defineConstraints(Appl2Model a_model, ApplContext a_api, PhysicsFeature a_feat) {
      if (isSubNode(a_feat)) {
         return;
      }
      addDisplacementConstraint(a_model, a_api, a_feat);
      addRigidConstraints(a_model, a_api, a_feat);
   }

   public void defineVariables(Appl2Model a_model, ApplContext a_api, PhysicsFeature a_feat) {
      if (isSubNode(a_feat)) {
         return;
      }
      addRigidVariables(a_model, a_api, a_feat);
      defineRigidVariable(a_model, a_api, a_feat);
      addRigidDisplacement(a_model, a_api, a_feat);
      buildCenterVariable(a_model, a_api, a_feat);
      setPrescribedValues(a_model, a_api, a_feat);
      addReactionVariables(a_model, a_api, a_feat);
   }

   /**
    * The equations are the connector's own: a load or mass node under a connector, which reuses
    * the helpers, makes none.
    */
   private static boolean isSubNode(PhysicsFeature a_feat) {
      return a_feat.getContainer().getContainer() instanceof PhysicsFeature;
   }
}
