/*
 * Adds rigid-body loading on a domain selection, with no equation components of its own. In three
 * dimensions it supplies a 3D resultant force calculator and a rigid connector mass; otherwise it
 * supplies the planar resultant force calculator and rigid connector inertia. Settings use the
 * material frame, and selection is limited to the feature's entity dimension.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.EquationComponent;
import com.zentaria.applapi.FrameUtil;
import com.zentaria.applapi.LoadMaker;
import com.zentaria.applapi.PropertyContributor;
import com.zentaria.applapi.util.FrameSetting;
import com.zentaria.applapi.util.PropertyItem;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.selections.GeometrySelectionFilter;
import com.zentaria.model.selections.ISelectionFilter;
import com.zentaria.solid.damping.ResultantForceCalc;
import com.zentaria.solid.elements.models.ResultantForceCalc3D;
import com.zentaria.solid.damping.RigidConnectorInertia;
import com.zentaria.solid.damping.RigidConnectorMass;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.util.license.LicenseType;

import java.util.Vector;

public class RigidBodyDomainFeature extends StructuralBCFeature {
   /**
    * Space dimension captured at construction. getContributions branches on this stored value,
    * while getLoadMakers rereads the context on each call.
    */
   private int sdim;

   protected RigidBodyDomainFeature(ApplContext context) {
      super(SolidDB.Res.RigidBodyDomain, context);
      this.sdim = context.getSDimMax();
   }

   @Override
   public StructuralBCFeature.OverrideGroup[] getOverrideGroups() {
      return new StructuralBCFeature.OverrideGroup[]{StructuralBCFeature.OverrideGroup.LOAD};
   }

   public int[] getIndices(ApplContext context, int entityDim) {
      return new int[]{context.getSDimMax()};
   }

   public EquationComponent[] getEquationComponents(PhysicsFeature feature, ApplContext context) {
      return new EquationComponent[0];
   }

   public IApplFeature.Type getType() {
      return IApplFeature.Type.CONTRIBUTING;
   }

   public LoadMaker[] getLoadMakers(PhysicsFeature feature, ApplContext context) {
      return context.getSDimMax() == 3?new LoadMaker[]{new ResultantForceCalc3D(), new RigidConnectorMass()}:new LoadMaker[]{new ResultantForceCalc(), new RigidConnectorInertia()};
   }

   protected PropertyContributor[] getContributions() {
      Vector contributions = new Vector();
      // Each property item of a fresh RigidConnectorInertia is added before the dimension-specific
      // contributor. In 2D the inertia settings therefore appear both as individual items and
      // again as a whole contributor.
      PropertyItem[] items = (new RigidConnectorInertia()).getItems();
      int count = items.length;

      for(int i = 0; i < count; ++i) {
         PropertyItem item = items[i];
         contributions.add(item);
      }

      if(this.sdim == 3) {
         contributions.add(new RigidConnectorMass());
      } else {
         contributions.add(new RigidConnectorInertia());
      }

      return (PropertyContributor[])contributions.toArray(new PropertyContributor[0]);
   }

   public LicenseType[] licenseRequirements() {
      return new LicenseType[]{LicenseType.w, LicenseType.o};
   }

   public ISelectionFilter getSelectionFilter(Physics physics, PhysicsFeature feature) {
      // Only entities of the feature's own entity dimension can be selected.
      return new GeometrySelectionFilter(physics.getGeom(), new int[]{feature.getEdim()});
   }

   @Override
   public FrameSetting[] getFrames(PhysicsFeature feature) {
      return new FrameSetting[]{FrameUtil.createFrame(feature, FrameType.material)};
   }
}
