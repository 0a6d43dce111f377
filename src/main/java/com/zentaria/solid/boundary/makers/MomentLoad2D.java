package com.zentaria.solid.boundary.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.util.VariableUtil;
import com.zentaria.applapi.variables.VariableExpr;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.damping.MomentLoad;
import com.zentaria.solid.util.SolidDB;

/**
 * The 2D applied moment: a body in the plane turns about z only, so the z component of Mt goes to
 * the rotation's residual entry (3) of the connector two containers up.
 */
public class MomentLoad2D extends MomentLoad {
   @Override
   public void defineVariables(Appl2Model model, ApplModeContext context, PhysicsFeature feature) {
      PhysicsFeature connector = (PhysicsFeature) feature.getContainer().getContainer();
      if (connector.selection().isEmpty()) {
         return;
      }
      String[] momentNames = model.featureVariable(SolidDB.Var.Mt.name(), feature).withSDim(context.getSDim(FrameType.material), 0).componentNames(new int[0]);
      VariableExpr moment = new VariableExpr(momentNames[2]);
      // Evaluated on the side chain of the connector's first entity, as the forces are.
      int[] entities = getEntityChain(connector.selection());
      for (int k = entities.length - 1; k > 0; k--) {
         moment = VariableUtil.function("side", new VariableExpr[]{new VariableExpr(String.valueOf(entities[k])), moment});
      }
      VariableInfo info = model.defaultInfo().doPlot(false).unit("N*m").add(true).rightHandSide(true);
      model.addToVariable((VariableDataBase) createResidualVariables(model, context, feature).get(3), "_" + connector.tag(), moment, model.getTargetSelection(), new VariableInfo[]{info});
   }
}
