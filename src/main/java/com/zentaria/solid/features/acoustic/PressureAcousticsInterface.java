/*
 * Wraps a single PressureAcousticsFeature as its sub-feature and works in the spatial frame. It
 * appends an AcousticBoundary to the model features inherited from the base class and requires the
 * ACOUSTICS license.
 */
package com.zentaria.solid.features.acoustic;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ModelFeature;
import com.zentaria.applapi.SubFeature;
import com.zentaria.applapi.util.FrameDefinition;
import com.zentaria.applapi.util.SingleFrameDefinition;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.common.PhysicsInterfaceBase;
import com.zentaria.solid.acoustic.AcousticBoundary;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.methods.ArrayUtil;

public class PressureAcousticsInterface extends PhysicsInterfaceBase
{
  public PressureAcousticsInterface(ApplContext ver)
  {
    super(ver, new SubFeature[] { new PressureAcousticsFeature(ver) });
  }
  
  public PressureAcousticsInterface(ResourceDataBase title, ApplContext ver)
  {
    // Both constructors build the same single sub-feature; this one also passes a title resource.
    super(title, ver, new SubFeature[] { new PressureAcousticsFeature(ver) });
  }
  
  public FrameType getFrameType(ApplContext ver)
  {
    return FrameType.spatial;
  }
  
  public FrameDefinition[] createFrames(PhysicsFeature phys)
  {
    FrameDefinition[] frames = new FrameDefinition[1];
    
    // The single frame is the spatial frame of the geometry belonging to the feature's physics.
    frames[0] = new SingleFrameDefinition(FrameType.spatial.getFrame(phys.getApplmode().getGeom()));
    
    return frames;
  }
  
  @Override
  public ModelFeature[] createFeatures(PhysicsFeature phys, ApplContext ver)
  {
    ModelFeature[] feats = super.createFeatures(phys, ver);
    ModelFeature[] extfeat = new ModelFeature[1];
    extfeat[0] = new AcousticBoundary();
    // The base-class features keep their order, and AcousticBoundary is appended last.
    return (ModelFeature[])ArrayUtil.concat(new ModelFeature[][] { feats, extfeat });
  }
  
  public LicenseType[] licenseRequirements()
  {
    LicenseType[] ltReq = { LicenseType.ACOUSTICS };
    return ltReq;
  }
}
