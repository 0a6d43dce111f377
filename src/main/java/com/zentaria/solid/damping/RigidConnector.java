package com.zentaria.solid.damping;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.CouplingOps;
import com.zentaria.applapi.ModelDefinition;
import com.zentaria.applapi.ModelNameScope;
import com.zentaria.applapi.NameScope;
import com.zentaria.applapi.ParamDefinition;
import com.zentaria.applapi.ParamSet;
import com.zentaria.applapi.util.FrameCoordLabelProvider;
import com.zentaria.applapi.util.ResourceDescriptionProvider;
import com.zentaria.applapi.util.SpaceDimension;
import com.zentaria.applapi.util.VariableUtil;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.applapi.variables.VarExpression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.VariableExpression;
import com.zentaria.model.applapi.IVariableData;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Cpl;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.GeomSequence;
import com.zentaria.model.internal.Init;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.model.param.ScalarSpec;
import com.zentaria.model.param.VectorBooleanSpec;
import com.zentaria.nativeutil.properties.PropAnnotationInfo;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.solid.util.PhysicalQuantitySymbols;
import com.zentaria.solid.util.SolidDB;

import java.util.Vector;

/**
 * The rotation flag picks between two parameter layouts. With it set, only displacement and
 * rotation angle are offered. Without it, direction, rotation type, prescribed rotation and center
 * of rotation are offered as well.
 */
public class RigidConnector implements ParamDefinition, ModelDefinition {

   /**
    * Fixed at construction. Every define method branches on it, so parameters, options, defaults
    * and groups must stay consistent for each value.
    */
   protected boolean rotation;

   public RigidConnector(boolean a_rotation) {
      rotation = a_rotation;
   }

   public void defineParameters(ParamSet a_model, ApplContext a_api) {

      // Variables
      ParamSpec displVarSpec = a_model.addParam(SolidDB.Var.U0);
      displVarSpec.setSymbol(new String[]{"U_0", "V_0", "W_0"});
      displVarSpec.setSymbolProvider(new PhysicalQuantitySymbols(SolidDB.Var.U0, PhysicalQuantityID.DISPLACEMENT));

      if (!rotation) {
         // Extra binding for the displacement vector field
         displVarSpec.annotate().editField().vectorField().setExtraBinding(
               PropAnnotationInfo.EditFieldInfo.ExtraBindingType.RESOURCE, VariableDB.ApiRes.VectorBinding.name());

         // Direction
         String[] dirDescr = new String[3];
         for (int i = 0; i < 3; i++) {
            dirDescr[i] = SolidDB.Res.Direction.descr();
         }
         a_model.addSpec(SolidDB.Res.Direction.name(), new VectorBooleanSpec(
               3, SolidDB.Res.Direction.descr())).setDescr(dirDescr).setDescriptionProvider(
               new ResourceDescriptionProvider(a_api, SolidDB.Res.Direction.descr())).annotate().editField()
               .setExtraBinding(PropAnnotationInfo.EditFieldInfo.ExtraBindingType.RESOURCE,
                     VariableDB.ApiRes.VectorBinding.name());
      } else {
         // Change description of U0 for rotations
         displVarSpec.setDescriptionProvider(
               new ResourceDescriptionProvider(a_api, SolidDB.Var.U0.descr() + "_x"));
      }

      if (!rotation) {
         // Rotation type
         a_model.addStringParam(SolidDB.Res.RotationType.name(), SolidDB.Res.RotationType.descr());

         // Constrained rotation
         String[] constRotDescr = new String[3];
         for (int i = 0; i < 3; i++) {
            constRotDescr[i] = SolidDB.Res.ConstrainedRotation.descr();
         }
         a_model.addSpec(SolidDB.Res.ConstrainedRotation.name(), new VectorBooleanSpec(
               3, SolidDB.Res.ConstrainedRotation.descr())).setDescr(constRotDescr);

         // Prescribed rotation
         a_model.addParam(SolidDB.Var.Omega);
         a_model.addParam(SolidDB.Var.phi0);

         // Center of rotation
         a_model.addStringParam(SolidDB.Res.CenterOfRotationType.name(), SolidDB.Res.CenterOfRotationType.descr());

         ParamSpec spec = a_model.addParam(SolidDB.Var.xc);
         // The symbol is the first material coordinate name plus "_c", for example "X" gives
         // "X_c".
         spec.setSymbol(a_api.getSDim(FrameType.material).getCoordNames()[0] + "_c");
         spec.setCoordLabelProvider(new FrameCoordLabelProvider(FrameType.spatial));
      } else {
         a_model.addParam(SolidDB.Var.phi0);
      }
   }

   public void defineOptionLists(ParamSet a_model, ApplContext a_api) {

      if (!rotation) {
         // Rotation type
         String[][] opt = new String[2][];
         opt[0] = new String[]{SolidDB.Res.FreeGroup.name(), SolidDB.Res.ConstrainedRotationGroup.name(),
               SolidDB.Res.PrescribedRotationGroup.name()};
         opt[1] = new String[]{SolidDB.Res.FreeGroup.descr(), SolidDB.Res.ConstrainedRotationGroup.descr(),
               SolidDB.Res.PrescribedRotationGroup.descr()};
         a_model.setOptions(SolidDB.Res.RotationType.name(), opt);

         // Center of rotation
         opt = new String[2][];
         opt[0] = new String[]{VariableDB.ApiRes.Automatic.name(), VariableDB.ApiRes.UserDefined.name()};
         opt[1] = new String[]{VariableDB.ApiRes.Automatic.descr(), VariableDB.ApiRes.UserDefined.descr()};
         a_model.setOptions(SolidDB.Res.CenterOfRotationType.name(), opt);
      }
   }

   public void defineDefaults(ParamSet a_model, ApplContext a_api) {

      if (!rotation) {
         // The default rotation type is free
         a_model.setDefault(SolidDB.Res.RotationType.name(), SolidDB.Res.FreeGroup.name());

         // All rotation components are constrained by default in models with fewer than three dimensions
         if (a_api.getNSDims() < 3) {
            // "1" in every component constrains all three rotation components by default.
            a_model.setDefaults(SolidDB.Res.ConstrainedRotation.name(), new String[]{"1", "1", "1"});
         }

         // The center of rotation is computed automatically by default
         a_model.setDefault(SolidDB.Res.CenterOfRotationType.name(), VariableDB.ApiRes.Automatic.name());
      }
   }

   public void defineFieldGroups(ParamSet a_model, ApplContext a_api) {

      if (rotation) {
         // Displacement
         a_model.addGroup(SolidDB.Res.Displacement.name() + "_array", new String[]{SolidDB.Var.U0.name()})
               .setVectorComps(PropAnnotationInfo.EditFieldInfo.VectorComps.GROUPED);
         a_model.addGroup(SolidDB.Res.Displacement.descr(), new String[]{SolidDB.Res.Displacement.name() + "_array"})
               .asSection();

         // Rotation angle
         a_model.addGroup(PhysicsDB.Res.RotationAngle.descr(), new String[]{SolidDB.Var.phi0.name()}).asSection();

      } else {
         // Rotation type boxes
         a_model.addGroup(SolidDB.Res.ConstrainedRotationGroup.name(),
               new String[]{SolidDB.Res.ConstrainedRotation.name()});
         a_model.addGroup(SolidDB.Res.PrescribedRotationGroup.name(),
               new String[]{SolidDB.Var.Omega.name(), SolidDB.Var.phi0.name()});
         a_model.addGroup(SolidDB.Res.CenterOfRotationGroup.name(), new String[]{SolidDB.Var.xc.name()});

         // Displacement
         a_model.addGroup(SolidDB.Res.Displacement.name() + "_array",
               new String[]{SolidDB.Res.Direction.name(), SolidDB.Var.U0.name()})
               .setVectorComps(PropAnnotationInfo.EditFieldInfo.VectorComps.GROUPED);
         a_model.addGroup(SolidDB.Res.Displacement.descr(), new String[]{SolidDB.Res.Displacement.name() + "_array"})
               .asSection();
      }
   }

   public void defineGroupLinks(ParamSet a_model, ApplContext a_api) {

      if (!rotation) {
         // Link displacement direction
         a_model.addDependency(SolidDB.Var.U0.name(), SolidDB.Res.Direction.name(), new String[]{"1"}, true);

         // Rotation type boxes
         a_model.addDependency(SolidDB.Res.ConstrainedRotationGroup.name(), SolidDB.Res.RotationType.name(),
               new String[]{SolidDB.Res.ConstrainedRotationGroup.name()}, false);
         a_model.addDependency(SolidDB.Res.PrescribedRotationGroup.name(), SolidDB.Res.RotationType.name(),
               new String[]{SolidDB.Res.PrescribedRotationGroup.name()}, false);
         a_model.addDependency(SolidDB.Res.CenterOfRotationGroup.name(), SolidDB.Res.CenterOfRotationType.name(),
               new String[]{VariableDB.ApiRes.UserDefined.name()}, false);
      }
   }

   public void prepareModel(Appl2Model a_model, ApplContext a_api, PhysicsFeature a_feat) {
   }

   /**
    * Adds the rigid body multiplier field to the model
    *
    */
   public void addRigidVariables(Appl2Model a_model, ApplContext a_api, PhysicsFeature a_feat) {

      // Multiplier field in the material frame
      FieldVariable material = new FieldVariable(a_api.getFrame(FrameType.material),
                         getMultiplierName(a_model, a_feat));

      // Degree of freedom info
      VariableInfo resid = a_model.dofInfo(1).isConstrVar(true).setHide(true).doPlot(false);

      // The multiplier lives only on the single representative point, so there is one set of
      // multiplier values per feature.
      a_model.addField(material, getRepresentativeSelection(a_feat), resid);

   }

   /**
    * Returns the rigid body degrees of freedom - (u,v,w,a,b,c,d)
    */
   protected Vector<RigidVariable> createDisplacementVariables(Appl2Model a_model, ApplContext a_api) {

      // Spatial coordinate names
      Vector<RigidVariable> vars = new Vector<RigidVariable>(7);
      String[] cnames = a_api.getFrame(FrameType.spatial).coord();

      // Translations
      vars.add(new RigidVariable("u", "Rigid_body_displacement_x#" + cnames[0], "0"));
      vars.add(new RigidVariable("v", "Rigid_body_displacement_x#" + cnames[1], "0"));
      vars.add(new RigidVariable("w", "Rigid_body_displacement_x#" + cnames[2], "0"));

      // Rotations
      vars.add(new RigidVariable("a", "Rigid_body_rotation_real_part", "1"));
      // The rotation terms b, c and d carry scale "2", and a carries the default "1";
      // addResidualEquations multiplies each residual by this scale.
      vars.add(new RigidVariable("b", "Rigid_body_rotation_imaginary_x_component#" + cnames[0], "0", "2"));
      vars.add(new RigidVariable("c", "Rigid_body_rotation_imaginary_x_component#" + cnames[1], "0", "2"));
      vars.add(new RigidVariable("d", "Rigid_body_rotation_imaginary_x_component#" + cnames[2], "0", "2"));

      return vars;
   }

   /**
    * Returns the equations to verify equilibrium - (u,v,w,a,b,c,d)
    */
   protected Vector<RigidVariable> createResidualVariables(Appl2Model a_model, com.zentaria.applapi.e a_api,
                                                           PhysicsFeature a_feat) {

      Vector<RigidVariable> vars = new Vector<RigidVariable>(7);

      // Translations
      vars.add(new RigidVariable("Ru", "Rigid_body_equation_right_hand_side", "0"));
      vars.add(new RigidVariable("Rv", "Rigid_body_equation_right_hand_side", "0"));
      vars.add(new RigidVariable("Rw", "Rigid_body_equation_right_hand_side", "0"));

      // Rotations
      vars.add(new RigidVariable("Ra", "Rigid_body_equation_right_hand_side", "0"));
      vars.add(new RigidVariable("Rb", "Rigid_body_equation_right_hand_side", "0"));
      vars.add(new RigidVariable("Rc", "Rigid_body_equation_right_hand_side", "0"));
      vars.add(new RigidVariable("Rd", "Rigid_body_equation_right_hand_side", "0"));

      return vars;
   }

   /**
    * Returns a chain of adjacent entity tags <br>
    * {vertex, edge, face} starting from the first selected face, or {vertex, edge} starting from the
    * first selected edge; null if neither is selected
    *
    * @param a_sel Selection
    */
   protected int[] getEntityChain(Selection a_sel) {
      // Builds a chain down to a vertex: first selected face, its first adjacent edge, then that
      // edge's first adjacent vertex. Only index 0, the vertex, is used by callers. Point or
      // domain selections give null, and getAdj must return a non-empty array.
      int[] res = null;
      GeomSequence seq = a_sel.getModel().geom(a_sel.geom());

      // Entities of dimension 2
      if (a_sel.entities(2).length > 0) {
         res = new int[3];
         res[2] = a_sel.entities(2)[0];
         res[1] = seq.getAdj(2, 1, res[2])[0];
         res[0] = seq.getAdj(1, 0, res[1])[0];
      } else if (a_sel.entities(1).length > 0) {
         res = new int[2];
         res[1] = a_sel.entities(1)[0];
         res[0] = seq.getAdj(1, 0, res[1])[0];
      }

      return res;
   }

   /**
    * Create a representative selection for a given physics feature. The selection is a single point
    * of the feature's selection.
    *
    */
   protected Selection getRepresentativeSelection(PhysicsFeature a_feat) {

      // Returns a point-level copy of the feature selection holding at most one vertex.
      Selection reprSel = null;
      Selection sel = a_feat.selection();

      // History is switched off while the temporary copy is edited, and the finally block switches
      // it back on even if an edit throws.
      try {
         sel.getModel().hist().disable();

         // Initialize a selection
         reprSel = (Selection) sel.copy();
         reprSel.clear();

         // Recast selection to the point level
         reprSel.setSelectionFilter(null);
         reprSel.geom(sel.geom(), 0);

         // Get representative entities
         int[] tags = getEntityChain(a_feat.selection());
         // With no face or edge selected, the result stays an empty point-level selection rather
         // than null.
         if (tags != null) {
            reprSel.set(new int[]{tags[0]});
         }

      } finally {
         sel.getModel().hist().enable();
      }

      return reprSel;
   }

   /**
    * Creates a base variable for a physics feature, named with "_", the feature tag and the variable
    * suffix. If the feature lies inside another physics feature, the container's tag is used.
    */
   protected VarExpression createBaseVariable(Appl2Model a_model, com.zentaria.applapi.e a_api,
                                  PhysicsFeature a_ft,
                                  VariableDataBase a_var,
                                  FrameType a_frame) {

      NameScope ns = new ModelNameScope(a_model);
      // For a feature nested inside another physics feature, the outer feature's tag names the
      // base variable, so nested features share their parent's variable. Only the local reference
      // is replaced.
      if (a_ft.getContainer().getContainer() instanceof PhysicsFeature) {
         a_ft = (PhysicsFeature) a_ft.getContainer().getContainer();
      }

      ns.setPrefix("_" + a_ft.tag() + a_model.nameSuffix(a_var));
      return new VarExpression(a_api.getSDim(a_frame),
                   ns, a_var.name(), a_var.size());

   }

   /**
    * Gives namePrefix + tag + "_lm", so tag "rig1" gives prefix + "rig1_lm". addRigidVariables and
    * getConstraintInfo both go through this method, so the field and the constraint use the same
    * name.
    */
   protected String getMultiplierName(Appl2Model a_model, PhysicsFeature a_feat) {
      return a_model.namePrefix() + a_feat.tag() + "_lm";
   }

   protected VariableInfo getConstraintInfo(Appl2Model a_model, PhysicsFeature a_feat) {
      return VariableInfo.constraint(getMultiplierName(a_model, a_feat), a_feat);
   }

   /**
    * Constrains the displacement on the feature selection to the base variable
    *
    */
   protected void addDisplacementConstraint(Appl2Model a_model, ApplContext a_api, PhysicsFeature a_info) {

      // There are no selected entities - do nothing
      if (a_info.selection().isEmpty()) {
         return;
      }

      // Get displacement components
      FieldVariable disp = a_model.getField(PhysicalQuantityID.DISPLACEMENT, new String[0]);
      FieldVariable rdisp = new FieldVariable(a_api.getSDim(FrameType.spatial),
                                      a_api.getFrame(FrameType.material),
                                      disp.componentNames(new int[0]));

      // Copies three displacement components into the spatial frame, so the displacement field
      // must have three components.
      for (int i = 0; i < 3; i++) {
         // Insert the displacement components into the spatial frame
         rdisp.setComponent(disp.componentName(new int[]{i}), new int[]{i});
      }

      // Difference between the displacement and the base variable
      VarExpression bvar = createBaseVariable(a_model, a_api, a_info, SolidDB.Var.Us, FrameType.spatial);
      // The constraint expression is u minus Us at each point of the selection.
      VarExpression r = rdisp.asExpression().subtract(bvar);

      // Constrain the displacement
      a_model.addConstraint(r, r.test(), a_info.selection(),
                           VariableInfo.constraint(disp.multiplierName(), a_info));
   }

   /**
    * Adds the rigid body constraints to a physics feature
    *
    */
   protected void addRigidConstraints(Appl2Model a_model, ApplContext a_api, PhysicsFeature a_info) {

      // Get variables
      Vector<RigidVariable> dvars = createDisplacementVariables(a_model, a_api);

      // Get spatial displacement variable (base variable)
      VarExpression baseVar = createBaseVariable(a_model, a_api, a_info, SolidDB.Var.U0, FrameType.spatial);

      // Get local rigid body displacement vector
      String[] uvecstring = new String[3];
      // getSDimMax must not exceed 3, the array length. Components past it are padded with "0"
      // below, so a 2D model gives {u, v, "0"} before conversion to global.
      for (int i = 0; i < a_api.getSDimMax(); i++) {
         uvecstring[i] = dvars.get(i).getVariable(a_model, a_info).expressions(new int[0])[0];
      }
      // Fill out with 0 for lower dimensions
      for (int i = a_api.getSDimMax(); i < 3; i++) {
         uvecstring[i] = "0";
      }
      String[] uvecgstring = VariableUtil.toGlobal(a_model, a_info,
                                      new VarExpression(a_api.getSDim(FrameType.material),
                                            null, uvecstring)).expressions(new int[0]);

      // Get base variable substituted
      String[] usubstring = baseVar.expressions(new int[0]);
      // One scalar constraint per active U0 component, held at a single point. It sets the base
      // variable minus the global rigid displacement to zero. Inactive components get no
      // constraint.
      for (int i = 0; i < 3; i++) {
         // Add the constrained direction equation if enabled
         if (a_info.isActive(SolidDB.Var.U0.name(), i)) {
            a_model.addScalarConstraint(
                                 new VarExpression(usubstring[i]).minus(
                                       new VarExpression(uvecgstring[i])),
                                 getRepresentativeSelection(a_info),
                                 getConstraintInfo(a_model, a_info));
         }

      }

      // Rotation unknowns: the quaternion (a,b,c,d) in 3D, the angle a in 2D
      boolean threeD = a_api.getNSDims() == 3;
      String[] q = new String[4];
      for (int i = 0; i < 4; i++) {
         q[i] = dvars.get(3 + i).getValueString(a_model, a_info);
      }
      // The quaternion stays a unit one, so that it is a rotation
      if (threeD) {
         a_model.addScalarConstraint(new VarExpression("1-" + q[0] + "^2-" + q[1] + "^2-" + q[2] + "^2-" + q[3] + "^2"),
                                 getRepresentativeSelection(a_info), getConstraintInfo(a_model, a_info));
      }

      // Constrained: the rotation about each axis that ConstrainedRotation marks is held. Prescribed:
      // the rotation is phi0 about the axis Omega, b,c,d = sin(phi0/2)*Omega/|Omega|; in 2D it is
      // phi0 about the out-of-plane axis. Free: the residual equations decide.
      String type = a_info.getString(SolidDB.Res.RotationType.name());
      String[] held = a_info.getStringArray(SolidDB.Res.ConstrainedRotation.name());
      String phi = createBaseVariable(a_model, a_api, a_info, SolidDB.Var.phi0, FrameType.spatial).expressions(new int[0])[0];
      String[] omega = createBaseVariable(a_model, a_api, a_info, SolidDB.Var.Omega, FrameType.spatial).expressions(new int[0]);
      String norm = "sqrt(" + omega[0] + "^2+" + omega[1] + "^2+" + omega[2] + "^2)";
      for (int i = threeD ? 0 : 2; i < 3; i++) {
         VarExpression angle = new VarExpression(threeD ? q[1 + i] : q[0]);
         if (type.equals(SolidDB.Res.ConstrainedRotationGroup.name()) && held[i].equals("1")) {
            a_model.addScalarConstraint(angle, getRepresentativeSelection(a_info), getConstraintInfo(a_model, a_info));
         } else if (type.equals(SolidDB.Res.PrescribedRotationGroup.name())) {
            String value = threeD ? "sin(" + phi + "/2)*" + omega[i] + "/" + norm : phi;
            a_model.addScalarConstraint(new VarExpression(value).minus(angle),
                                 getRepresentativeSelection(a_info), getConstraintInfo(a_model, a_info));
         }
      }
   }

   /**
    * Adds means to verify that the constrained body is in equilibrium. The residual can be used to
    * verify contact forces along the constrained translation directions and reaction moments about
    * the constrained rotation directions
    *
    */
   protected void addResidualEquations(Appl2Model a_model, ApplContext a_api, PhysicsFeature a_info) {

      // Get variables
      Vector<RigidVariable> dvars = createDisplacementVariables(a_model, a_api);
      Vector<RigidVariable> rvars = createResidualVariables(a_model, a_api, a_info);

      // Add the weak expression to compute the non-constrained residuals
      VariableInfo wInfo = a_model.weakInfo();
      // Pairs residual i with displacement variable i, so createResidualVariables must return the
      // same count in the same order. Each weak term is R_i * scale_i * test(dof_i) on one
      // representative point.
      for (int i = 0; i < dvars.size(); i++) {
         // In 2D the unknowns are u, v and the angle a
         if (a_api.getNSDims() < 3 && (i == 2 || i > 3)) {
            continue;
         }
         VarExpression scaled = rvars.get(i).getVariable(a_model, a_info).times(dvars.get(i).getScaleVariable());
         VarExpression weak = (VarExpression) scaled.times(dvars.get(i).getVariable(a_model, a_info).test());
         a_model.addWeak(
               weak,
               getRepresentativeSelection(a_info), wInfo);
      }
   }

   /**
    * Creates a vector displacement expression for a physics feature.
    */
   protected VarExpression createDisplacementExpression(Appl2Model a_model, ApplContext a_api,
                                                        PhysicsFeature a_feat, FrameType a_type) {

      if (a_feat.getContainer().getContainer() instanceof PhysicsFeature) {
         a_feat = (PhysicsFeature) a_feat.getContainer().getContainer();
      }

      Vector<RigidVariable> dvars = createDisplacementVariables(a_model, a_api);

      // Create the variable
      String[] exp = new String[a_api.getNSDims()];
      // Only the first getNSDims variables are used, so the result holds translations only, for
      // example u and v in 2D.
      for (int i = 0; i < a_api.getNSDims(); i++) {
         exp[i] = dvars.get(i).getValueString(a_model, a_feat);
      }

      return new VarExpression(a_api.getSDim(a_type), null, exp);
   }

   /**
    * Adds basic variable required by the rigid connector feature
    *
    */
   protected void defineRigidVariable(Appl2Model a_model, ApplContext a_api, PhysicsFeature a_feat) {

      // Get variables
      Vector<RigidVariable> dvars = createDisplacementVariables(a_model, a_api);

      // Add the rigid body degrees of freedom
      VarExpression baseVar = createDisplacementExpression(a_model, a_api, a_feat, FrameType.spatial);
      String[] baseVarNames = baseVar.expressions(new int[0]);
      Vector<VarExpression> rbTerms = new Vector<VarExpression>();
      String dvarlist = "";
      // The DOF name joins the translation names, so 2D gives "uv_" + tag and 3D gives "uvw_" +
      // tag. There is one zero term per space dimension.
      for (int i = 0; i < a_api.getNSDims(); i++) {
         rbTerms.add(new VarExpression("0"));
         dvarlist += dvars.get(i).name();
      }
      a_model.addDofs(a_model.dofSpec(
            dvarlist + "_" + a_feat.tag(), true),
                       baseVarNames, rbTerms);
      Init dinit = a_model.createInit();
      // Initial values come from each variable's init value, "0" for the translations, on the
      // global selection.
      dinit.selection().global();
      for (int i = 0; i < a_api.getNSDims(); i++) {
         dinit.set(baseVarNames[i], dvars.get(i).getInitValue());
      }

      // The rotation degrees of freedom beside them: in 3D the quaternion (a,b,c,d), starting at
      // the identity (1,0,0,0); in 2D the angle a about the out-of-plane axis, starting at 0.
      String[] rotNames = new String[a_api.getNSDims() == 3 ? 4 : 1];
      Vector<VarExpression> rotTerms = new Vector<VarExpression>();
      String rotlist = "";
      for (int i = 0; i < rotNames.length; i++) {
         rotNames[i] = dvars.get(3 + i).getValueString(a_model, a_feat);
         rotTerms.add(new VarExpression("0"));
         rotlist += dvars.get(3 + i).name();
         dinit.set(rotNames[i], rotNames.length == 4 ? dvars.get(3 + i).getInitValue() : "0");
      }
      a_model.addDofs(a_model.dofSpec(rotlist + "_" + a_feat.tag(), true), rotNames, rotTerms);

      // Get the description
      String[] cnames = new String[a_api.getNSDims()];
      for (int i = 0; i < a_api.getNSDims(); i++) {
         cnames[i] = dvars.get(i).descr();
      }
      VariableInfo info = VariableInfo.xmesh(a_feat).description(SolidDB.Var.u.descr()).descriptions(cnames)
            .group(SolidDB.Res.RigidConnectorGroup.name() + "/" + a_feat.tag()).unit("m");

      IVariableData vd = a_model.variableData();
      // The parent category is registered before the per-feature category under it. This matches
      // the group path "RigidConnectorGroup/tag" used in info.
      vd.addGroupCategory(null, SolidDB.Res.RigidConnectorGroup.name(), SolidDB.Res.RigidConnectorGroup.descr());
      vd.addGroupCategory(SolidDB.Res.RigidConnectorGroup.name(), a_feat.tag(), "#" + a_feat.name());

      a_model.variableData().addDofVariable(baseVar, baseVar,
                                         a_model.globalSelection(),
                                         info);
   }

   /**
    * Adds the rotation matrix of the rigid body, from the rotation unknowns, and the rigid
    * displacement of each point of the feature selection about the center of rotation:
    * Us = u + (rot - I)(X - xc)
    */
   protected void addRigidDisplacement(Appl2Model a_model, ApplContext a_api, PhysicsFeature a_feat) {

      // Get variables
      Vector<RigidVariable> dvars = createDisplacementVariables(a_model, a_api);
      Object[] q = new Object[4];
      for (int i = 0; i < 4; i++) {
         q[i] = dvars.get(3 + i).getValueString(a_model, a_feat);
      }

      // Rotation of the unit quaternion (a,b,c,d) in 3D; in 2D of the angle a about z
      String[][] r = a_api.getNSDims() == 3 ? new String[][]{
            {"%1$s^2+%2$s^2-%3$s^2-%4$s^2", "2*(%2$s*%3$s-%1$s*%4$s)", "2*(%2$s*%4$s+%1$s*%3$s)"},
            {"2*(%2$s*%3$s+%1$s*%4$s)", "%1$s^2-%2$s^2+%3$s^2-%4$s^2", "2*(%3$s*%4$s-%1$s*%2$s)"},
            {"2*(%2$s*%4$s-%1$s*%3$s)", "2*(%3$s*%4$s+%1$s*%2$s)", "%1$s^2-%2$s^2-%3$s^2+%4$s^2"}}
            : new String[][]{{"cos(%1$s)", "-sin(%1$s)", "0"}, {"sin(%1$s)", "cos(%1$s)", "0"}, {"0", "0", "1"}};
      for (int i = 0; i < 9; i++) {
         r[i / 3][i % 3] = String.format(r[i / 3][i % 3], q);
      }
      SpaceDimension spatial = a_api.getSDim(FrameType.spatial);
      VarExpression rot = new VariableExpression(spatial, null, r)
            .setDims(new SpaceDimension[]{spatial, a_api.getSDim(FrameType.material)});
      VariableInfo info = a_model.defaultInfo().group(SolidDB.Res.RigidConnectorGroup.name() + "/" + a_feat.tag());
      a_model.addVariable(SolidDB.Var.rot, "_" + a_feat.tag(), rot, a_model.globalSelection(), new VariableInfo[]{info});

      // Translation, 0 out of the plane in 2D
      String[] uvec = new String[3];
      for (int i = 0; i < 3; i++) {
         uvec[i] = i < a_api.getNSDims() ? dvars.get(i).getValueString(a_model, a_feat) : "0";
      }
      VarExpression offset = VariableUtil.coordinates(a_api.getSDim(FrameType.material), false)
            .minus(createBaseVariable(a_model, a_api, a_feat, SolidDB.Var.xc, FrameType.spatial));
      VarExpression us = new VarExpression(spatial, null, uvec)
            .plus(getRotationMatrix(a_model, a_api, a_feat).times(offset)).minus(offset);
      a_model.addVariable(SolidDB.Var.Us, "_" + a_feat.tag(), us, a_feat.selection(), new VariableInfo[]{info});
   }

   /**
    * Sets the prescribed displacement on the model
    *
    */
   protected void setPrescribedValues(Appl2Model a_model, ApplContext a_api, PhysicsFeature a_feat) {
      String scope = a_feat.tag();
      // Only rotation mode switches to the outer feature's tag. Otherwise the variables are scoped
      // by the feature's own tag.
      if (rotation) {
         if (a_feat.getContainer().getContainer() instanceof PhysicsFeature) {
            scope = ((PhysicsFeature) a_feat.getContainer().getContainer()).tag();
         }

      }
      try {

         ParamSpec vspec = a_feat.getApplfeature().getSpec(SolidDB.Var.U0.name());
         String[] dispstring = a_feat.getParamValue(SolidDB.Var.U0.name()).getStringArray(vspec);
         VarExpression displ = new VarExpression(a_api.getSDim(FrameType.spatial), null, dispstring);
         VarExpression phi = new VarExpression(a_feat.getParamValue(SolidDB.Var.phi0.name()).getString());
         VariableInfo info = a_model.defaultInfo().doPlot(false).rightHandSide(true);

         // The spatial dimension is set only for these addVariable calls. The finally block resets
         // it to null so later calls do not inherit it.
         a_model.setSpaceDim(a_api.getSDim(FrameType.spatial));
         a_model.addVariable(SolidDB.Var.U0, "_" + scope, displ,
                                  a_model.globalSelection(), new VariableInfo[]{info});
         a_model.addVariable(SolidDB.Var.phi0, "_" + scope, phi,
                                  a_model.globalSelection(), new VariableInfo[]{info});

         // Omega exists as a parameter only when rotation is false, so it is only read then.
         if (!rotation) {

            VarExpression omeg = new VarExpression(a_api.getSDim(FrameType.spatial),
                                             null,
                                             a_feat.getParamValue(SolidDB.Var.Omega.name()).getStringArray(vspec));
            a_model.addVariable(SolidDB.Var.Omega, "_" + scope, omeg,
                                     a_model.globalSelection(),
                                     new VariableInfo[]{a_model.defaultInfo().doPlot(false)});

         }
      } finally {
         a_model.setSpaceDim((SpaceDimension) null);
      }
   }

   /**
    * Create the center of rotation variable <br>
    * Two cases: <br>
    * <li>User input: Returned the user input
    * <li>Automatic: The center of rotation is computed via a surface integral
    *
    */
   protected VarExpression buildCenterVariable(Appl2Model a_model, ApplContext a_api, PhysicsFeature a_feat) {
      VarExpression res;

      // User input
      if (a_feat.isActive(SolidDB.Var.xc.name())) {

         // Grab the spec
         VarExpression cvvar = a_model.getParamVariable(SolidDB.Var.xc.name(), a_feat);
         cvvar.setDims(new SpaceDimension[]{a_api.getSDim(FrameType.material)});
         VariableInfo info = a_model.defaultInfo().group(SolidDB.Res.RigidConnectorGroup.name() + "/" + a_feat.tag())
               .descriptions(VariableUtil.componentDescriptions(cvvar, SolidDB.Var.xc.descr()));
         res = a_model.addVariable(SolidDB.Var.xc, "_" + a_feat.tag(), cvvar, a_model.globalSelection(),
               new VariableInfo[]{info});
      }
      // Automatic(integral) method
      else {

         // Get a base name for the integral operator
         int meshIndex = a_model.meshIndex();
         String instName = "int" + a_feat.tag();
         String opName = a_model.createOperatorName(instName,
                                   FrameType.material, meshIndex, true);

         // No selection - use a zero vector
         if (a_feat.selection().isEmpty()) {
            return VariableUtil.zeroVector(a_api.getSDim(FrameType.material));
         }

         // Create the integration operator
         Cpl intop = CouplingOps.createIntegration(a_api,
                                                                  opName);
         intop.set("opname", instName);

         // Set the entity selection
         CouplingOps.setSelection(a_feat, intop);

         // Compute body area
         VariableInfo areaInfo = a_model.defaultInfo()
               .group(SolidDB.Res.RigidConnectorGroup.name() + "/" + a_feat.tag());
         // The area is the integral of 1 over the feature selection.
         VarExpression area = a_model.addLocalVariable(SolidDB.Var.area,
                                              "_" + a_feat.tag(), new VarExpression(
                "1").applyOperator(a_feat.scopeDot() + instName), areaInfo);

         // Compute coordinates
         VarExpression coords = VariableUtil.coordinates(a_api.getSDim(FrameType.material), false);
         // The center is the integral of coordinates divided by area. A 2 by 2 face spanning x
         // from 0 to 2 has area 4 and integral of x equal to 4, so x_c = 1.
         res = a_model.addLocalVariable(SolidDB.Var.xc,
                                       "_" + a_feat.tag(),
                                       coords.divide(area).applyOperator(a_feat.scopeDot() + instName), areaInfo);
      }
      return res;
   }


   /**
    * Adds variables to the model required to compute reaction forces and moments at the center of
    * rotation
    *
    */
   protected void addReactionVariables(Appl2Model a_model, ApplContext a_api, PhysicsFeature a_feat) {

      // Reaction variables
      Vector<RigidVariable> rvars = createResidualVariables(a_model, a_api, a_feat);

      // Zero expressions
      VarExpression[] vec = new VarExpression[rvars.size()];
      for (int i = 0; i < rvars.size(); i++) {
         vec[i] = new VarExpression("0");
      }

      // Add displacement forces
      VariableInfo info = a_model.defaultInfo().doPlot(false).unit("N");
      // The first three reaction variables are forces in N and the rest are moments in N*m. All
      // are defined as zero expressions here.
      for (int i = 0; i < 3; i++) {
         a_model.addVariable(rvars.get(i),
                                  "_" + a_feat.tag(),
                                  vec[i], a_model.globalSelection(), new VariableInfo[]{info});
      }

      // Add rotational moments
      info = a_model.defaultInfo().doPlot(false).unit("N*m");
      for (int i = 3; i < rvars.size(); i++) {
         a_model.addVariable(rvars.get(i),
                                  "_" + a_feat.tag(),
                                  vec[i],
                                  a_model.globalSelection(), new VariableInfo[]{info});
      }
   }

   /**
    * Computes the spatial offset vector for the rotational connector
    *
    */
   protected VarExpression buildSpatialOffset(Appl2Model a_model, com.zentaria.applapi.e a_api, PhysicsFeature a_feat) {
      VarExpression spatOff;
      if( a_feat.isActive(SolidDB.Var.xpa.name())) {

         // Grab the spec
         spatOff = a_model.getParamVariable(SolidDB.Var.xpa.name(), a_feat);
         spatOff.setDims(new SpaceDimension[]{a_api.getSDim(FrameType.material)});

         // Get the center of rotation base variable
         VarExpression baseVar = createBaseVariable(a_model, a_api, a_feat, SolidDB.Var.xc, FrameType.spatial);

         // If rotations are included, apply the rotation matrix
         if(a_model.includesRotation()) {
            // Transform the spatial offset to spatial coordinates
            VarExpression rotmat = getRotationMatrix(a_model, a_api, a_feat);
            spatOff = rotmat.times( spatOff.minus(baseVar));
         }
         // Otherwise no conversion is required
         else {
            spatOff = spatOff.minus(baseVar).setDims(new SpaceDimension[]{a_api.getSDim(FrameType.spatial)});
         }
      }
      else {
         // With no offset given, the result is the zero vector in the spatial dimension.
         spatOff = VariableUtil.zeroVector(a_api.getSDim(FrameType.spatial));
      }
      return spatOff;
   }

   /**
    * Return the variable which rotates from the material to the spatial frame <br>
    * Create a reference to the already defined rotation variable
    *
    */
   protected VarExpression getRotationMatrix(Appl2Model a_model, com.zentaria.applapi.e a_api, PhysicsFeature a_feat) {

      // Use the tag of the container feature for features inside another physics feature
      if (a_feat.getContainer().getContainer() instanceof PhysicsFeature) {
          a_feat = (PhysicsFeature) a_feat.getContainer().getContainer();
       }
      String fid = "_" + a_feat.tag();

      // Rotation
      VarExpression r = new VarExpression(new SpaceDimension[]{a_api.getSDim(FrameType.spatial),
                                a_api.getSDim(FrameType.material)},
                                new ModelNameScope(a_model).setPrefix(fid + a_model.nameSuffix(SolidDB.Var.rot)),
                                SolidDB.Var.rot.name(), SolidDB.Var.rot.size());

      return r;
   }

   /**
    * Create an integration operator
    *
    */
   public static String createIntegralOperator(Appl2Model a_model, com.zentaria.applapi.e a_api, PhysicsFeature a_info) {

      // Get a base name for the integral operator
      int meshIndex = a_model.meshIndex();
      // The cast throws ClassCastException unless the container's container is a PhysicsFeature.
      // The operator name joins both tags, so parent "rig1" and feature "sub2" give "intrig1sub2".
      PhysicsFeature baseFt = (PhysicsFeature) a_info.getContainer().getContainer();
      String instName = "int" + baseFt.tag() + a_info.tag();
      String opName = a_model.createOperatorName(instName,
                                a_api.getSelectedFrameType(), meshIndex, true);

      // Create the integration operator
      Cpl intop = CouplingOps.createIntegration(a_api, opName);
      intop.set("opname", instName);

      // Set the entity selection
      CouplingOps.setSelection(a_info, intop);

      // Returns the scoped name that callers pass to applyOperator.
      return a_info.scopeDot() + instName;
   }

   /**
    * Rigid body variable
    */
   protected class RigidVariable implements VariableDataBase {

      private String varName;
      private String varDescr;
      private String initValue;
      private String scale;

      /**
       * Every rigid variable is dimensionless with a null unit. Units are set where the variables
       * are added.
       */
      private IPhysicalQuantity quantity = PhysicalQuantityID.DIMENSIONLESS;

      public RigidVariable(String a_name, String a_descr, String a_init) {
         this(a_name, a_descr, a_init, "1");
      }

      public RigidVariable(String a_name, String a_descr, String a_init, String a_scale) {
         varName = a_name;
         varDescr = a_descr;
         initValue = a_init;
         scale = a_scale;
      }

      /* (non-Javadoc)
       * @see com.zentaria.model.applapi.VariableDataBase#descr() */
      @Override
      public String descr() {
         return varDescr;
      }

      /* (non-Javadoc)
       * @see com.zentaria.model.applapi.VariableDataBase#dimension() */
      @Override
      public int[] dimension() {
         return quantity.dimension();
      }

      /* (non-Javadoc)
       * @see com.zentaria.model.applapi.VariableDataBase#unit() */
      @Override
      public String unit() {
         return null;
      }
      @Override
      public IPhysicalQuantity id() {
         return quantity;
      }

      /* (non-Javadoc)
       * @see com.zentaria.model.applapi.VariableDataBase#matName() */
      @Override
      public String matName() {
         // Rigid variables have no material name, so any call here throws.
         throw new RuntimeException("Internal_error");
      }

      /* (non-Javadoc)
       * @see com.zentaria.model.applapi.VariableDataBase#name() */
      @Override
      public String name() {
         return varName;
      }

      /* (non-Javadoc)
       * @see com.zentaria.model.applapi.VariableDataBase#size() */
      @Override
      public int[] size() {
         // Always a scalar.
         return new int[]{1, 1};
      }

      /* (non-Javadoc)
       * @see com.zentaria.model.applapi.VariableDataBase#spec() */
      @Override
      public ParamSpec spec() {
         return new ScalarSpec(varDescr, varName);
      }

      /* (non-Javadoc)
       * @see com.zentaria.model.applapi.VariableDataBase#symbol() */
      @Override
      public String symbol() {
         return varName;
      }

      public VarExpression getVariable(Appl2Model a_model, PhysicsFeature a_feat) {
         // Looks up the variable by the feature's own tag on the global selection. It does not
         // switch to a container tag.
         return a_model.lookupVariable(this, "_" + a_feat.tag(), a_model.globalSelection());
      }

      public String getValueString(Appl2Model a_model, PhysicsFeature a_feat) {
         return getVariable(a_model, a_feat).expressions(new int[0])[0];
      }

      public VarExpression getScaleVariable() {
         return new VarExpression(this.scale);
      }

      public String getInitValue() {
         return initValue;
      }
   }

}
