/*
 * Keeps the first column of the branch table numbered 1 to n as rows are added or removed, then
 * has the owning feature refresh its parameters.
 */
package com.zentaria.solid.damping;

import com.zentaria.applapi.events.ParamEvent;
import com.zentaria.applapi.events.ParamEventHandler;
import com.zentaria.model.internal.ParamValue;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;

public class BranchStateHandler extends ParamEventHandler {
   public BranchStateHandler(String name) {
      super(name, SolidDB.Res.Branch.name(), "BranchEventHandler");
   }

   protected void onChange(ParamEvent event) {
      ParamValue newValue = event.getNewValue();
      ParamValue oldValue = event.getOldValue();
      PhysicsFeature feature = event.getFeature();
      // number an added row, or renumber all rows after a removal
      if (newValue.length() > oldValue.length()) {
         // Only the last row is numbered, so an added row is taken to be appended at the end.
         // Example: the table grows from 3 rows to 4, and the last row's first cell becomes "4".
         newValue.getValue()[newValue.length() - 1][0] = String.valueOf(oldValue.length() + 1);
      } else if (newValue.length() < oldValue.length()) {
         // A removed row could have been anywhere, so every remaining row is renumbered. When the
         // lengths are equal, as for an edited cell, the numbering is left as it is.
         for(int i = 0; i < newValue.length(); ++i) {
            newValue.getValue()[i][0] = String.valueOf(i + 1);
         }
      }

      // Runs in every case, including edits that leave the row count unchanged.
      feature.updateParams();
   }
}
