/*
 * Pair feature that ties the displacement on the source side of a pair to the destination side,
 * either as one vector constraint or component by component. The parameter methods declare a
 * three-entry x setting and a three-entry PeriodicInDirection flag vector. addConstraints reads
 * these settings back to add model constraints, and createEquations reads the same settings to
 * build the matching textual equations. A type equal to the y resource name makes source equal to
 * destination, and the z name makes source equal to minus destination. Any other value throws
 * FlException.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.EquationBuilder;
import com.zentaria.applapi.EquationSet;
import com.zentaria.applapi.FeatureClassBuilder;
import com.zentaria.applapi.FieldNames;
import com.zentaria.applapi.features.PairFeature;
import com.zentaria.applapi.util.DirectionDescriptionProvider;
import com.zentaria.applapi.util.VariableUtil;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.applapi.variables.Variable;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.VectorBooleanSpec;
import com.zentaria.model.param.VectorSpec;
import com.zentaria.nativeutil.properties.PropAnnotationInfo;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.util.exceptions.FlException;

public class PeriodicConditionFeature extends PairFeature {
  /**
   * Built with PhysicsDB.Res.w as its resource and the material frame.
   */
  public PeriodicConditionFeature(ApplModeContext frame) {
    super(frame, PhysicsDB.Res.w, FrameType.material);
  }

  /**
   * Displacement is the only dependent field, resolved together with the inherited oldSettings.
   */
  protected String[] getFieldNames(Physics physics) {
    String[] dependentVars = new String[] {PhysicalQuantityID.DISPLACEMENT.fieldName()};
    return FieldNames.fieldNames(physics, oldSettings, dependentVars);
  }

  public void addParameters(FeatureClassBuilder paramBuilder,
                                               ApplModeContext frame) {
    // x is a three-component vector shown on a single card.
    paramBuilder
        .addParameter(PhysicsDB.Res.x.name(), new VectorSpec(3, PhysicsDB.Res.x.descr()))
        .singleCard();
    // Three boolean flags, with per-direction labels supplied by a DirectionDescriptionProvider
    // for this context.
    paramBuilder
        .addParameter(SolidDB.Res.PeriodicInDirection.name(), new VectorBooleanSpec(3, SolidDB.Res.PeriodicInDirection.descr()))
        .setDescriptionProvider(new DirectionDescriptionProvider(frame, SolidDB.Res.PeriodicInDirection.descr()));
  }

  public void addPropertyGroups(FeatureClassBuilder featureClsBuilder,
                                                    ApplModeContext frame) {
    featureClsBuilder
        .addGroup(PhysicsDB.Res.w.name(),
                             new String[] {SolidDB.Res.PeriodicInDirection.name(), PhysicsDB.Res.x.name()})
        .setVectorComponents(PropAnnotationInfo.EditFieldInfo.VectorComps.b);
    
    featureClsBuilder
        .addGroup(PhysicsDB.Res.w.descr(), new String[] {PhysicsDB.Res.w.name()})
        .asSection();
  }

  public void addDependencies(FeatureClassBuilder featureClsBuilder,
                                                  ApplModeContext frame) {
    // Registers a dependency of x whose three entries are all the y resource name.
    featureClsBuilder.addDependency(PhysicsDB.Res.x.name(),
                                   new String[] {PhysicsDB.Res.y.name(), PhysicsDB.Res.y.name(), PhysicsDB.Res.y.name()});
  }

  public void addDefaultValues(FeatureClassBuilder featureClsBuilder,
                                                   ApplModeContext frame) {
    featureClsBuilder.addDefaultValue(PhysicsDB.Res.x.name(), SolidDB.Res.PeriodicInDirection.name(),
                                   new String[] {"1"}, false);
  }

  @Override
  protected void addConstraints(
      Appl2Model model, ApplModeContext frame, PhysicsFeature feature) {
    // With no displacement field the method returns at once, so no constraints are added and
    // super.addConstraints is not called.
    final FieldVariable disp = model.getField(PhysicalQuantityID.DISPLACEMENT, new String[0]);
    if (disp == null)
      return;

    final Selection sel = getSelection(feature);
    // eqn begins as the feature's mapped variable and is then applied to the displacement field;
    // for a transformed field it is also passed through transformVariable.
    Variable eqn = getMappedVariable(feature, true);
    eqn = disp.apply(eqn);

    if (disp.isTransformed())
      eqn = transformVariable(frame, feature, eqn);

    final String[] compTypes = feature.getStringArray(PhysicsDB.Res.x.name());

    // Per-direction mode adds one scalar constraint for each component whose flag is "1". It
    // indexes periodicInDirection, source and dest with compTypes' indices, so they need at least
    // as many entries.
    if(feature.isActive(SolidDB.Res.PeriodicInDirection.name())) {
      final Variable[] source = VariableUtil.components(disp);
      final Variable[] dest = VariableUtil.components(eqn);
      final String[] periodicInDirection = feature.getStringArray(SolidDB.Res.PeriodicInDirection.name());
      for(int i=0; i<compTypes.length; i++) {
        if(periodicInDirection[i].equals("1")) { //$NON-NLS-1$
          Variable temp;
          if(compTypes[i].equals(PhysicsDB.Res.y.name())) {
            // Example: a source component of 0.2 under the y type gives 0.2 − dest = 0, so dest is
            // 0.2; under the z type, 0.2 + dest = 0, so dest is −0.2.
            temp = source[i].minus(dest[i]);
          } else if(compTypes[i].equals(PhysicsDB.Res.z.name())) {
            temp = source[i].plus(dest[i]);
          } else {
            // Thrown when that component is reached, after constraints for earlier flagged
            // components have already been added to the model.
            throw new FlException("Unknown_periodicity_type");
          }
          model.addConstraint(temp, temp.dimension(), sel, 
                                         VariableInfo.constraint(disp.getName(), feature).src2dst(true));
        }
      }
    } else {
      // Variable object representing entire vector periodicity equation
      Variable temp;
      // Whole-vector mode reads only the first entry of compTypes and applies it to every
      // component at once.
      if(compTypes[0].equals(PhysicsDB.Res.y.name())) {
        temp = disp.minus(eqn);
      } else if(compTypes[0].equals(PhysicsDB.Res.z.name())) {
        temp = disp.plus(eqn);
      } else {
        throw new FlException("Unknown_periodicity_type");
      }
      model.addConstraint(temp, temp.dimension(), sel, 
                                     VariableInfo.constraint(disp.getName(), feature).src2dst(true));
    }

    // The superclass adds its constraints only after this feature's own constraints, and only when
    // a displacement field exists.
    super.addConstraints(model, frame, feature);

  }

  /**
   * Builds text equations that mirror the constraints: the y type gives "source = dest", and the z
   * type gives source equal to the negated dest.
   */
  public EquationSet createEquations(StudyFeature study,
                                                     PhysicsFeature physicsFeature,
                                                     ApplModeContext frame) {
    EquationSet eqns = new EquationSet();

    String[] compTypes = physicsFeature.getStringArray(PhysicsDB.Res.x.name());

    if(physicsFeature.isActive(SolidDB.Res.PeriodicInDirection.name())) {
      String[] srcStrings = EquationBuilder.componentExpressions(
          frame, PhysicalQuantityID.DISPLACEMENT, "source"); //$NON-NLS-1$
      String[] dstStrings = EquationBuilder.componentExpressions(
          frame, PhysicalQuantityID.DISPLACEMENT, "dest"); //$NON-NLS-1$
      String[] periodicInDirection = physicsFeature.getStringArray(SolidDB.Res.PeriodicInDirection.name());
      // A builder is added for every entry of compTypes, including unflagged ones, which stay
      // empty, so the set has one entry per component.
      for(int i=0; i<compTypes.length; i++) {
        EquationBuilder eqn = new EquationBuilder();
        if(periodicInDirection[i].equals("1")) {
          if(compTypes[i].equals(PhysicsDB.Res.y.name())) {
            eqn.append(srcStrings[i] + " = ").append(dstStrings[i]); //$NON-NLS-1$
          } else if(compTypes[i].equals(PhysicsDB.Res.z.name())) {
            eqn.append(srcStrings[i] + " = ").appendNegated(dstStrings[i]); //$NON-NLS-1$
          } else {
            throw new FlException("Unknown_periodicity_type");
          }
        }
        eqns.add(eqn);
      }
    } else {
      // Whole-vector mode writes one equation over the entire displacement field rather than its
      // components.
      String fieldName = FieldNames.fieldName(frame, PhysicalQuantityID.DISPLACEMENT, new String[0]);
      String srcString = EquationBuilder.fieldExpression(frame, fieldName, true, "source"); //$NON-NLS-1$
      String dstString = EquationBuilder.fieldExpression(frame, fieldName, true, "dest"); //$NON-NLS-1$


      EquationBuilder eqn = new EquationBuilder();
      String displacementType = compTypes[0];
      if(displacementType.equals(PhysicsDB.Res.y.name())) {
        eqn.append(srcString + " = ").append(dstString); //$NON-NLS-1$
      } else if(displacementType.equals(PhysicsDB.Res.z.name())) {
        eqn.append(srcString + " = ").appendNegated(dstString);//$NON-NLS-1$
      } else {
        throw new FlException("Unknown_periodicity_type");
      }
      eqns.add(eqn);
    }
    return eqns;
  }
}
