package com.zentaria.solid.discretization.contact;

import com.zentaria.model.applapi.IDiscretizationInfo;

/**
 * The discretization of a contact traction field (the contact pressure Tn, the friction force Tt):
 * the parameter order_<field> holds its level, a shape order where 0 follows the interface's order.
 * Contact and friction both use it.
 */
public class TractionDiscretizationInfo implements IDiscretizationInfo {
    private final String field;
    private final int defaultLevel;

    /** The description (of the field's initial value) and the space dimensions do not enter the order. */
    public TractionDiscretizationInfo(String field, String description, int defaultLevel, int nsdims) {
        this.field = field;
        this.defaultLevel = defaultLevel;
    }

    @Override
    public String getParameterName() {
        return "order_" + this.field;
    }

    /** The level's shape order; a value that is not a level gives the default level. */
    @Override
    public int getShapeOrder(String value) {
        try {
            int level = Integer.parseInt(value.trim());
            return level >= 0 ? level : this.defaultLevel;
        } catch (NumberFormatException e) {
            return this.defaultLevel;
        }
    }

    @Override
    public String getDefaultValue() {
        return String.valueOf(this.defaultLevel);
    }

}
