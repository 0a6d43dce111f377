/*
 * Roller boundary condition that reuses the symmetry feature's behaviour under the Roller
 * resource's name, description and short name. It adds only its own symbol icon and an empty
 * license requirement list.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.ApplEnv;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.util.license.LicenseType;

public class RollerFeature extends SymmetrySolidFeature {
    public RollerFeature(ApplEnv applEnv) {
        super(SolidDB.Res.Roller.name(), SolidDB.Res.Roller.descr(), SolidDB.Res.Roller.shortName(), applEnv);
    }

    @Override
    public String[] getSymbolIcon(PhysicsFeature feature) {
        return new String[]{"bcsymb_sme_roller.png"};
    }

    @Override
    public LicenseType[] licenseRequirements() {
        return new LicenseType[0];
    }
}
