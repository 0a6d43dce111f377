/*
 * Adds a prescribed moment to a rigid connector's residual variables. The moment parameter Mt is
 * registered as the only property. Each of its three components is wrapped in two nested side()
 * calls on entities from the parent feature's entity chain. The result is added as a
 * right-hand-side contribution in N*m to residual entries 4 to 6. Nothing is defined when the
 * parent selection is empty, and the other property hooks add nothing.
 */
package com.zentaria.solid.damping;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.PropertyBuilder;
import com.zentaria.applapi.PropertyContributor;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.applapi.util.VariableUtil;
import com.zentaria.applapi.variables.VariableExpr;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;

import java.util.Vector;

public class MomentLoad extends RigidConnector implements PropertyContributor, VariableContributor {
   public MomentLoad() {
      super(false);
   }

   public void defineVariables(Appl2Model model, ApplModeContext context, PhysicsFeature feature) {
      // The selection comes from the feature two container levels up, not from this feature
      // itself. An empty selection skips all definitions.
      Selection selection = ((PhysicsFeature)feature.getContainer().getContainer()).selection();
      if (!selection.isEmpty()) {
         // The loop below indexes these names with i - 4, so Mt must yield three component names.
         String[] momentNames = model.featureVariable(SolidDB.Var.Mt.name(), feature).withSDim(context.getSDim(FrameType.material), 0).componentNames(new int[0]);
         Vector residuals = this.createResidualVariables(model, context, feature);
         // Only entries 1 and 2 of the chain are used, so the chain needs at least three entities.
         int[] entities = getEntityChain(selection);

         // the moment components go into residual entries 4 to 6
         for(int i = 4; i < 7; ++i) {
            VariableExpr moment = new VariableExpr(momentNames[i - 4]);
            // Example for i = 4: the first moment component m becomes side(entities[2], m), and
            // then side(entities[1], side(entities[2], m)).
            VariableExpr inner = VariableUtil.function("side", new VariableExpr[]{new VariableExpr(String.valueOf(entities[2])), moment});
            VariableExpr outer = VariableUtil.function("side", new VariableExpr[]{new VariableExpr(String.valueOf(entities[1])), inner});
            VariableInfo info = model.defaultInfo().doPlot(false).unit("N*m").add(true).rightHandSide(true);
            // The contribution is named "_" plus the parent feature's tag, so each parent adds its
            // own term. The info marks it as right-hand side, additive and not plotted.
            model.addToVariable((VariableDataBase)residuals.get(i), "_" + ((PhysicsFeature)feature.getContainer().getContainer()).tag(), outer, model.getTargetSelection(), new VariableInfo[]{info});
         }

         return;
      }
   }

   @Override
   public void defineParameters(PropertyBuilder builder, ApplModeContext context) {
      builder.addParam(SolidDB.Var.Mt);
   }

   @Override
   public void finishParameters(PropertyBuilder builder, ApplModeContext context) {
   }

   @Override
   public void setupProperties(PropertyBuilder builder, ApplModeContext context) {
   }

   @Override
   public void addArrayVariables(PropertyBuilder builder, ApplModeContext context) {
   }

   @Override
   public void addFlagVariable(PropertyBuilder builder, ApplModeContext context) {
   }
}
