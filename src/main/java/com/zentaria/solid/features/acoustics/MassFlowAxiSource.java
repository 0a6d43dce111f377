/*
 * Narrows the inherited mass flow edge source to dimension index 1, to axis domains and to the
 * AXI2D space dimension type; everything else comes from MassFlowEdgeSourceFeature.
 */
package com.zentaria.solid.features.acoustics;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.DomainType;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.solid.util.AcoDB;

public class MassFlowAxiSource extends MassFlowEdgeSourceFeature
{
    public MassFlowAxiSource(ApplContext ctx)
    {
        super(AcoDB.Res.MassFlowAxiSource, ctx, false);
    }

    @Override
    public int[] getSDimIndices(ApplContext ctx, int apiMode)
    {
        // A fixed index of 1, not one derived from getSDimMax() as the sibling features do, so the
        // feature is offered only on that entity level.
        return new int[] { 1 };
    }

    @Override
    public DomainType[] getDomainTypes(int apiMode, ApplContext ctx)
    {
        return new DomainType[] { DomainType.AXIS };
    }

    @Override
    public SDimType[] getSdimTypes()
    {
        return new SDimType[] { SDimType.AXI2D };
    }
}
