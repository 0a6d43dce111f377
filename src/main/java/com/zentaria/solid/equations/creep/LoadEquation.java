/*
 * Builds a single displayed load equation for body, boundary, edge or point loads. The feature ID
 * picks a left-hand force symbol and a right side that rescales whichever other load input is
 * active, for example a total force over V. The inverse and harmonic flags then remove the right
 * side or the phase factor. The result is added as this set's only entry.
 */
package com.zentaria.solid.equations.creep;

import com.zentaria.applapi.AnalysisUtil;
import com.zentaria.applapi.EquationBuilder;
import com.zentaria.applapi.EquationEnvironment;
import com.zentaria.applapi.EquationSet;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;

public class LoadEquation extends EquationSet
{
  /**
   * Defaults to neither inverse nor harmonic, so the rescaled right side is kept and no phase
   * factor is added.
   */
  public LoadEquation(EquationEnvironment env, PhysicsFeature feat, StudyFeature studyFeat)
  {
    this(env, feat, studyFeat, false, false);
  }

  public LoadEquation(EquationEnvironment env, PhysicsFeature feat, StudyFeature studyFeat, boolean inverse, boolean harmonic)
  {
    EquationBuilder eq = new EquationBuilder();
    EquationBuilder sign = new EquationBuilder();

    // Body loads are shown as a force per volume.
    if (feat.getApplfeatureID().equals(SolidDB.Res.BodyLoad.name()))
    {
      eq = eq.append(SolidDB.Var.FperVol.symbol()).append(" = ");

      // When the per-volume force itself is active, the "F_V =" prefix is replaced by an empty
      // builder, because the entered value needs no conversion.
      if ((feat.hasParam(SolidDB.Var.FperVol.name())) && (feat.isActive(SolidDB.Var.FperVol.name())))
      {
        eq = new EquationBuilder();
      }

      if ((feat.hasParam(SolidDB.Var.FperArea.name())) && (feat.isActive(SolidDB.Var.FperArea.name())))
      {
        // Per-area input becomes per volume by dividing by d, and a total force by dividing by V.
        sign.divide(SolidDB.Var.FperArea.symbol(), SolidDB.Var.d.symbol());
      }
      else if ((feat.hasParam(SolidDB.Var.Ftot.name())) && (feat.isActive(SolidDB.Var.Ftot.name())))
        sign.divide(SolidDB.Var.Ftot.symbol(), "V");
    }
    else if (feat.getApplfeatureID().equals(SolidDB.Res.BoundaryLoad.name()))
    {
      eq = eq.append(SolidDB.Var.FperArea.symbol()).append(" = ");

      if ((feat.hasParam(SolidDB.Var.FperArea.name())) && (feat.isActive(SolidDB.Var.FperArea.name())))
      {
        eq = new EquationBuilder();
      }

      // Boundary load alternatives are per length over d, total over A, or the negated follower
      // pressure times the ApiVar.a symbol; the first active one wins.
      if ((feat.hasParam(SolidDB.Var.FperLength.name())) && (feat.isActive(SolidDB.Var.FperLength.name())))
      {
        sign.divide(SolidDB.Var.FperLength.symbol(), SolidDB.Var.d.symbol());
      }
      else if ((feat.hasParam(SolidDB.Var.Ftot.name())) && (feat.isActive(SolidDB.Var.Ftot.name())))
        sign.divide(SolidDB.Var.Ftot.symbol(), "A");
      else if ((feat.hasParam(SolidDB.Var.FollowerPressure.name())) && (feat.isActive(SolidDB.Var.FollowerPressure.name())))
        sign.subtract(SolidDB.Var.FollowerPressure.symbol() + VariableDB.ApiVar.a.symbol());
    }
    else if (feat.getApplfeatureID().equals(SolidDB.Res.EdgeLoad.name()))
    {
      eq = eq.append(SolidDB.Var.F.symbol()).append(" = ");

      if ((feat.hasParam(SolidDB.Var.FperLength.name())) && (feat.isActive(SolidDB.Var.FperLength.name())))
      {
        sign.append(SolidDB.Var.FperLength.symbol());
      }
      else if ((feat.hasParam(SolidDB.Var.Ftot.name())) && (feat.isActive(SolidDB.Var.Ftot.name())))
        sign.divide(SolidDB.Var.Ftot.symbol(), "L");
    }
    else if (feat.getApplfeatureID().equals(SolidDB.Res.PointLoad.name()))
    {
      // Axisymmetric point loads show the per-length symbol as their source; otherwise the point
      // force symbol is used.
      if (env.isAxisymmetric())
      {
        eq = eq.append(SolidDB.Var.F.symbol()).append(" = ");
        sign = sign.append(SolidDB.Var.FperLength.symbol());
      }
      else
      {
        eq = eq.append(SolidDB.Var.F.symbol()).append(" = ");
        sign = sign.append(SolidDB.Var.Fp.symbol());
      }

    }

    EquationBuilder eqSummary = new EquationBuilder();
    // An inverse load drops the right side, leaving only the left side and any phase factor.
    if (inverse) {
      sign.clear();
    }
    eqSummary.append(eq).append(sign);

    Physics model = env.getModelApplMode();
    EquationBuilder arg = new EquationBuilder();
    // The phase factor is added only when the physics has a frequency analysis. Because harmonic
    // clears it again, it survives only for inverse and not harmonic. For example, inverse=true
    // and harmonic=false give "F_A = e^{i φ}".
    if (((harmonic) || (inverse)) && 
      (AnalysisUtil.physicsHasAnalysis(env, studyFeat, model, new AnalysisID[] { ComAnalysisID.Frequency }))) {
      arg.append(" e^{i " + SolidDB.Var.FPhScalar.symbol() + "}");
    }

    if (harmonic) {
      arg.clear();
    }
    eqSummary.append(arg);

    // An unrecognised feature ID still adds an entry, built from the empty eq and sign.
    add(eqSummary);
  }
}
