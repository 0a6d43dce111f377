package com.zentaria.solid.discretization.contact;

import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.CommonDiscretizationInfo;
import com.zentaria.applapi.VariableSetup;
import com.zentaria.model.applapi.IDiscretizationInfo;
import com.zentaria.solid.util.ContactDB;

import java.util.Arrays;

/**
 * The discretization settings of one contact traction field: its level parameter, with the info's
 * default and the levels as allowed values, and its initial value <field>_init.
 */
public class TractionDiscretization extends ContactDiscretization {
    private final IDiscretizationInfo info;

    public TractionDiscretization(IDiscretizationInfo info) {
        this.info = info;
    }

    @Override
    public void declareDiscretization(VariableSetup vs, ApplEnvironment env) {
        String name = this.info.getParameterName();
        vs.setDefault(name, this.info.getDefaultValue());
        CommonDiscretizationInfo.Levels[] levels = CommonDiscretizationInfo.Levels.values();
        vs.addAllowedValues(name, new String[][] {
                Arrays.stream(levels).map(l -> String.valueOf(l.key())).toArray(String[]::new),
                Arrays.stream(levels).map(Enum::name).toArray(String[]::new)});
        // order_Tn goes with Tn_init, order_Tt with Tt_init.
        vs.addContactVariable(ContactDB.Var.valueOf(name.substring("order_".length()) + "_init"));
    }
}
