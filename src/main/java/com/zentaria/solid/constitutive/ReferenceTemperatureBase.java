package com.zentaria.solid.constitutive;

import com.zentaria.applapi.DimensionContext;
import com.zentaria.applapi.ParameterInitializer;
import com.zentaria.applapi.ParameterSet;
import com.zentaria.applapi.VariableDefiner;
import com.zentaria.solid.util.SolidDB.Var;

/**
 * Subclasses inherit a shared reference-temperature default and its removal; they only have to
 * define their own variables.
 */
public abstract class ReferenceTemperatureBase implements ParameterInitializer, VariableDefiner
{
    @Override
    public void prepare(ParameterSet model, DimensionContext context)
    {
        // Nothing to do here.
    }

    /**
     * The default is 293.15 K (20 degrees Celsius). The subclasses read it as Tref, so changing it
     * here shifts every thermal load that derives from this class.
     */
    @Override
    public void setReferenceTemperature(ParameterSet model, DimensionContext context)
    {
        // Default value of the reference temperature.
        model.setDefault(Var.Tref.name(), "293.15[K]");
    }

    @Override
    public void finish(ParameterSet model, DimensionContext context)
    {
        // Nothing to do here.
    }

    /**
     * This removes the parameter that setReferenceTemperature defaulted, so the two calls should
     * stay paired.
     */
    @Override
    public void clearReferenceTemperature(ParameterSet model, DimensionContext context)
    {
        // Remove the reference temperature parameter.
        model.remove(Var.Tref);
    }

    @Override
    public void reset(ParameterSet model, DimensionContext context)
    {
        // Nothing to do here.
    }
}
