/*
 * Supplies the valid values of a choice parameter as either nothing or a single damping resource,
 * depending on the value of a named parameter on the feature two containers above. Both getters
 * rebuild the same insertion-ordered map on every call, so names and descriptions line up by
 * index. The two-argument constructor checks the SolidModel parameter.
 */
package com.zentaria.solid.damping2;

import com.zentaria.model.applapi.IValidValueProvider;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class DampingValueProvider implements IValidValueProvider {

    /**
     * Name of the parameter read on the grandparent feature; it defaults to SolidModel.
     */
    private String paramName;
    private String[] allowedValues;
    /**
     * Sole option offered when the check passes; its name becomes the value and its descr the
     * description.
     */
    private ResourceDataBase resource;

    public DampingValueProvider(String[] values, ResourceDataBase damping) {
        this(SolidDB.Res.SolidModel.name(), values, damping);
    }

    public DampingValueProvider(String parameterName, String[] values, ResourceDataBase damping) {
        paramName = parameterName;
        allowedValues = values;
        resource = damping;
    }

    @Override
    public String[] getValidValueDescrs(ParameterContainer pc) {
        // LinkedHashMap keeps insertion order, so this array pairs index by index with
        // getValidValues.
        Collection<String> descrs = buildValueMap(pc).values();
        return descrs.toArray(new String[descrs.size()]);
    }

    @Override
    public String[] getValidValues(ParameterContainer pc) {
        Collection<String> keys = buildValueMap(pc).keySet();
        return keys.toArray(new String[keys.size()]);
    }

    /**
     * The map stays empty if pc is not a PhysicsFeature, its grandparent is not one, the parameter
     * is absent, or its value is not in allowedValues. For example, with allowedValues
     * {"Orthotropic"} and a SolidModel value of "Orthotropic", the result is the single entry
     * resource.name() → resource.descr().
     */
    private HashMap<String, String> buildValueMap(ParameterContainer pc) {
        HashMap<String, String> map = new LinkedHashMap<String, String>();
        if (pc instanceof PhysicsFeature) {
            PhysicsFeature pf = (PhysicsFeature)pc;
            if (pf.getContainer().getContainer() instanceof PhysicsFeature) {
                PhysicsFeature pfSolidModel = (PhysicsFeature)
                                                             ((PhysicsFeature)pc).getContainer()
                                                                                 .getContainer();
                if (pfSolidModel.hasParam(paramName)) {
                    String smType = pfSolidModel.getString(paramName);
                    for (String value : allowedValues) {
                        if (smType.equals(value)) {
                            map.put(resource.name(), resource.descr());
                            // Returning on the first match means duplicate entries in
                            // allowedValues add nothing.
                            return map;
                        }
                    }
                }
            }
        }
        return map;
    }

    @Override
    public IValidValueProvider clone() {
        try {
            // Object.clone copies field by field, so the clone shares the allowedValues array and
            // the resource; if the class is not Cloneable, null is returned.
            return (IValidValueProvider)super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
