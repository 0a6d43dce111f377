/*
 * Abstract base for acoustic boundary features. Every subclass is limited to boundary domains, is
 * marked exclusive and needs no license. Each one also gets a single incident pressure field
 * domain setup and a dimension index one below the maximum space dimension.
 */
package com.zentaria.solid.features.acoustic;

import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.DomainSetup;
import com.zentaria.applapi.DomainType;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.util.license.LicenseType;

public abstract class AcousticFeatureBase extends ApplFeature {

    public AcousticFeatureBase(ResourceDataBase res, ApplEnvironment env) {
        super(res, env);
    };

    public int[] getDimIndex(ApplEnvironment env, int index) {
        // Returns one index: a maximum space dimension of 3 gives {2}.
        return new int[]{env.getSDimMax() - 1};
    }

    @Override
    public DomainType[] getDomainTypes(int dim, ApplEnvironment env) {
        return new DomainType[]{DomainType.BOUNDARY};
    }

    public IApplFeature.Type getType() {
        return IApplFeature.Type.EXCLUSIVE;
    }

    public LicenseType[] licenseRequirements() {
        return new LicenseType[0];
    }

    @Override
    public DomainSetup[] createDomainSetups(ApplEnvironment env) {
        return new DomainSetup[]{new IncidentPressureField(env)};
    }
}
