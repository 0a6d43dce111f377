/*
 * Builds a rigid connector boundary condition for a solid mechanics interface. It supplies the
 * connector symbol and where to draw it, and the makers that set up the connector together with a
 * force load, picking the 3D or base load class by the number of space dimensions. It also
 * provides selection and distributed loads through one shared helper, and child features for rigid
 * body force, moment, mass and domain. A post-load hook updates models saved with version 152 or
 * earlier. The highest dimension index is computed once from the mode and handed to the boundary
 * constraint maker.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.ApplUtil;
import com.zentaria.applapi.EquationBuilder;
import com.zentaria.applapi.FeatureMaker;
import com.zentaria.applapi.LoadMaker;
import com.zentaria.applapi.ShlagMaker;
import com.zentaria.applapi.constraints.ConstraintMaker;
import com.zentaria.applapi.loads.FeatureLoad;
import com.zentaria.applapi.loads.PhysicsFeatureLoad;
import com.zentaria.applapi.stdfeatures.AttachedFeature;
import com.zentaria.applapi.stdfeatures.ConnectorFeature;
import com.zentaria.applapi.util.SpaceDim;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.PropFeature;
import com.zentaria.model.internal.Study;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.SolidDomainDB;
import com.zentaria.solid.equations.creep.FeatureEquations;
import com.zentaria.solid.setup.makers.ForceLoad3D;
import com.zentaria.solid.damping.ForceLoadBase;
import com.zentaria.solid.damping.RigidConnector;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.util.license.LicenseType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

public class RigidConnectorFeature extends StructuralBCFeature implements ConnectorFeature {
   /**
    * Zero-based index of the largest space dimension: a mode with getSDimMax() of 3 stores 2. Only
    * getBoundaryFeatures reads it, passing it to the ConstraintMaker.
    */
   private final int maxDimIndex;

   public RigidConnectorFeature(ApplMode mode) {
      super(SolidDB.Res.RigidConnector, mode);
      this.maxDimIndex = mode.getSDimMax() - 1;
   }

   public String[] getSymbolIcon(PhysicsFeature feature) {
      return new String[]{"bcsymb_sme_rigidconnector.png"};
   }

   public IApplFeature.SymbolType getSymbolType(PhysicsFeature feature) {
      return IApplFeature.SymbolType.CONNECTOR;
   }

   public double[] getConnectorSymbolPosition(PhysicsFeature feature) {
      String centerType = feature.getString(SolidDB.Res.CenterOfRotationType.name());
      // When the center-of-rotation type equals the name of the x resource, an empty array is
      // returned, so no fixed point is reported for the symbol.
      if (VariableDB.ApiRes.x.name().equals(centerType)) {
         return new double[0];
      } else {
         String[] center = feature.getStringArray(SolidDB.Var.xc.name());
         double[] position = new double[3];

         // Exactly three components are parsed. If any entry is not a plain number, for example a
         // parameter name or expression, the whole result is null rather than a partial position.
         for(int i = 0; i < 3; ++i) {
            try {
               position[i] = Double.parseDouble(center[i]);
            } catch (NumberFormatException e) {
               return null;
            }
         }

         return position;
      }
   }

   public void postLoadMigrate(PhysicsFeature feature, int version, int minorVersion) {
      // Only the major version is compared. A model saved at 152 or lower is migrated, and later
      // ones are left untouched.
      if (version <= 152) {
         // older models: switch on geometric nonlinearity unless some physics always induces it
         Model model = feature.getApplmode().getModel();
         boolean alwaysNonlinear = false;

         // Every physics interface is scanned. If even one reports ALWAYS, both update loops below
         // are skipped.
         for(Iterator physicsIterator = model.physics().iterator(); physicsIterator.hasNext(); ) {
            Physics physics = (Physics)physicsIterator.next();
            if (physics.getApp().inducesGeometricNonlinearity().equals(IApplMode.GeometricNonlinType.ALWAYS)) {
               alwaysNonlinear = true;
            }
         }

         if (!alwaysNonlinear) {
            Iterator studyIterator = model.study().iterator();

            while(studyIterator.hasNext()) {
               // Each study step that exposes the geometricNonlinearity property is switched on,
               // across all studies of the model.
               for(Iterator featureIterator = ((Study)studyIterator.next()).feature().iterator(); featureIterator.hasNext(); ) {
                  PropFeature studyFeature = (PropFeature)featureIterator.next();
                  if (studyFeature.hasProperty("geometricNonlinearity")) {
                     studyFeature.set("geometricNonlinearity", true);
                  }
               }
            }

            Iterator physicsIterator = model.physics().iterator();

            while(physicsIterator.hasNext()) {
               for(Iterator featureIterator = ((Physics)physicsIterator.next()).feature().iterator(); featureIterator.hasNext(); ) {
                  PhysicsFeature physicsFeature = (PhysicsFeature)featureIterator.next();
                  // Inactive features, and features without parameter b, are skipped, so they keep
                  // their stored values.
                  if (!physicsFeature.isActive() || !physicsFeature.hasParam(SolidDomainDB.Res.b.name())) {
                     continue;
                  }

                  physicsFeature.set(SolidDomainDB.Res.b.name(), "1");
               }
            }
         }
      }
   }

   public int[] mapIndex(ApplMode mode, int index) {
      // Converts a one-based index to zero-based: index 3 maps to {2}.
      return new int[]{index - 1};
   }

   public IApplFeature.Type getType() {
      return IApplFeature.Type.EXCLUSIVE;
   }

   @Override
   public StructuralBCFeature.OverrideGroup[] getOverrideGroups() {
      return new StructuralBCFeature.OverrideGroup[]{StructuralBCFeature.OverrideGroup.CONSTR};
   }

   public EquationBuilder createEquationBuilder(StudyFeature studyFeature, PhysicsFeature feature, ApplMode mode) {
      return new FeatureEquations(studyFeature, feature, mode);
   }

   /**
    * The connector maker is created with false, unlike the one in getInitFeatures. With 3 space
    * dimensions ForceLoad3D is added, and otherwise ForceLoadBase is added.
    */
   public ShlagMaker[] createFeatureMakers(PhysicsFeature feature, ApplMode mode) {
      ArrayList makers = new ArrayList();
      makers.add(new RigidConnector(false));
      if (mode.getNSDims() == 3) {
         makers.add(new ForceLoad3D(false));
      } else {
         makers.add(new ForceLoadBase(false));
      }

      return (ShlagMaker[])makers.toArray(new ShlagMaker[makers.size()]);
   }

   /**
    * Shared by getSelectionLoads (distributed false) and getDistributedLoads (distributed true).
    * The dimension test matches createFeatureMakers, so both paths use the same load class.
    */
   private LoadMaker[] createConstraintLoads(ApplMode mode, boolean distributed) {
      return mode.getNSDims() == 3 ? new LoadMaker[]{new ForceLoad3D(distributed)} : new LoadMaker[]{new ForceLoadBase(distributed)};
   }

   public LoadMaker[] getSelectionLoads(PhysicsFeature feature, ApplMode mode) {
      return this.createConstraintLoads(mode, false);
   }

   protected FeatureMaker[] getBoundaryFeatures() {
      return new FeatureMaker[]{new RigidConnector(false), new ConstraintMaker(this.maxDimIndex)};
   }

   public ApplFeature[] createFeatures(com.zentaria.applapi.ApplEnv mode) {
      // The anonymous attached child requires licenses f, w and o, one more than the w and o
      // needed by the connector itself.
      return new ApplFeature[]{new RigidBodyForceFeature(mode), new RigidBodyMomentFeature(mode), new RigidBodyMassFeature(mode), new RigidBodyDomainFeature(mode), new AttachedFeature<RigidConnectorFeature>(mode, this) {
         public LicenseType[] licenseRequirements() {
            return new LicenseType[]{LicenseType.f, LicenseType.w, LicenseType.o};
         }
      }};
   }

   public FeatureMaker[] getInitFeatures() {
      // Initialization is the only place the connector maker is built with true.
      return new FeatureMaker[]{new RigidConnector(true)};
   }

   public LoadMaker[] getDistributedLoads(PhysicsFeature feature, ApplMode mode) {
      return this.createConstraintLoads(mode, true);
   }

   public LicenseType[] licenseRequirements() {
      return new LicenseType[]{LicenseType.w, LicenseType.o};
   }

   @Override
   public SpaceDim[] getCoordinateFrames(PhysicsFeature feature) {
      // One frame is reported, the material frame of the feature's dimension.
      return new SpaceDim[]{ApplUtil.featureDim(feature, FrameType.material)};
   }

   @Override
   protected FeatureLoad[] getPhysicsFeatureLoads(ApplMode mode, PhysicsFeature feature) {
      // The inherited loads are copied into a new Vector before the feature's own
      // PhysicsFeatureLoad is appended last. The array returned by the superclass is not changed.
      Vector loads = new Vector(Arrays.asList(super.getPhysicsFeatureLoads(mode, feature)));
      loads.add(new PhysicsFeatureLoad(feature));
      return (FeatureLoad[])loads.toArray(new FeatureLoad[0]);
   }
}
