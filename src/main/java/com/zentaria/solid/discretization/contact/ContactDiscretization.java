package com.zentaria.solid.discretization.contact;

import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.Discretization;
import com.zentaria.applapi.SubFeature;
import com.zentaria.applapi.VariableSetup;
import com.zentaria.solid.util.ContactDB;

/**
 * The discretization of the contact state a friction feature keeps from the previous step: cm_old
 * and contact_old always use the default shape order, so only their initial values are settings
 * (the previous mapped coordinates, and whether the pair starts in contact).
 */
public class ContactDiscretization extends SubFeature implements Discretization {

    public ContactDiscretization() {
    }

    @Override
    public void declareDiscretization(VariableSetup vs, ApplEnvironment env) {
        vs.addContactVariable(ContactDB.Var.cm_old_init);
        vs.addAllowedValues(ContactDB.Res.ContactPreviousStep.name(), new String[][] {
                {ContactDB.Res.NotInContact.name(), ContactDB.Res.InContact.name()},
                {ContactDB.Res.NotInContact.descr(), ContactDB.Res.InContact.descr()}});
    }
}
