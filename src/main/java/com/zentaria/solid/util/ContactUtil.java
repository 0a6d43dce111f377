package com.zentaria.solid.util;

import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.util.Coordinates;
import com.zentaria.applapi.util.ap;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.TensorExpr;

/**
 * Contact helpers that SolidFormulationUtil has no counterpart for (the others are there:
 * getThicknessFactor, createContact*Variable, suffixedVarNames, hasDynamicFriction,
 * getGeometryDiagonal).
 */
public class ContactUtil {

    /**
     * One row per coordinate of the first frame: the tangential derivatives of that coordinate with
     * respect to each coordinate, so the rows form the projection onto the tangent plane.
     */
    public static Expression[] components(ApplEnvironment env, Coordinates[] frames) {
        String[] coords = ((ap) frames[0]).getCoordNames();
        Expression[] rows = new Expression[coords.length];
        for (int i = 0; i < coords.length; i++) {
            String[][] row = new String[1][coords.length];
            for (int j = 0; j < coords.length; j++) {
                row[0][j] = "dtang(" + coords[i] + "," + coords[j] + ")";
            }
            rows[i] = new TensorExpr((ap) frames[0], null, row);
        }
        return rows;
    }
}
