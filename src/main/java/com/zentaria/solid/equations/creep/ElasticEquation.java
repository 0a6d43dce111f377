/*
 * Assembles the displayed form of a spring and damper condition as an EquationSet of formula
 * strings. buildEquations picks a left-hand side and a stiffness and damping term from the
 * feature's edim, the space dimension and the shell, plate, beam and truss flags. It then chooses
 * the displacement factor: plain, offset by u0, or the jump between upside and downside
 * displacements. Finally it adds the damping and loss-factor terms that the study's analysis type
 * calls for. When force-deformation input is active, a second equation defines the spring
 * displacement that the force is evaluated at.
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
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.features.sme.SpringFoundationFeature;
import com.zentaria.solid.util.BeamModeUtil;
import com.zentaria.solid.util.ShellVariableUtil;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidFormulationUtil;
import com.zentaria.solid.util.TrussModeUtil;

/**
 * Holds whatever buildEquations returns; the set is filled once during construction.
 */
public class ElasticEquation extends EquationSet
{
  /**
   * A null element-node feature makes buildEquations clear both coefficient terms, so the
   * displayed equation keeps its displacement and rate factors but loses the stiffness and damping
   * symbols.
   */
  public ElasticEquation(StudyFeature studyFeature, PhysicsFeature physicsFeature, EquationEnvironment env)
  {
    this(studyFeature, physicsFeature, null, env);
  }

  public ElasticEquation(StudyFeature studyFeature, PhysicsFeature physicsFeature, PhysicsFeature elementNodeFeature, EquationEnvironment env)
  {
    // Any override of buildEquations runs here, before the subclass's own field initialisers, so
    // an override cannot rely on its instance fields.
    EquationSet equations = buildEquations(studyFeature, physicsFeature, elementNodeFeature, env);
    addAll(equations);
  }

  /**
   * Returns a new set instead of writing into this one. The first entry is always the balance
   * equation, and a second entry appears only when the first active stiffness variable starts with
   * FDef.
   */
  protected EquationSet buildEquations(StudyFeature studyFeature, PhysicsFeature physicsFeature, PhysicsFeature elementNodeFeature, EquationEnvironment env)
  {
    EquationSet equations = new EquationSet();
    EquationBuilder eq = new EquationBuilder();

    // nodeEq is the left-hand side, and stiffnessTerm and dampingTerm are coefficient pieces
    // placed later. In each else-if chain the first active variable wins, so at most one
    // alternative lands in each builder.
    EquationBuilder nodeEq = new EquationBuilder();
    EquationBuilder stiffnessTerm = new EquationBuilder();
    EquationBuilder dampingTerm = new EquationBuilder();

    // Values 3, 2 and 1 have their own branches below; any other edim falls to the last branch.
    int edim = physicsFeature.getEdim();
    int spaceDim = env.getNSDims();
    boolean axiSymm = env.isAxisymmetric();
    boolean isShell = ShellVariableUtil.isShellFamilyMode(env);
    boolean isPlate = ShellVariableUtil.isPlateMode(env);
    boolean isBeam = BeamModeUtil.isBeam(env);
    boolean isTruss = TrussModeUtil.isTruss(env);

    // Per-volume inputs are used as entered, while total inputs are shown divided by V; for
    // example, with kTot active the term becomes the kTot symbol over V.
    if (edim == 3)
    {
      // The left side is the negated divergence of σ.
      nodeEq.subtract("").divergence("\\sigma");

      if (physicsFeature.isActive(SolidDB.Var.kPerVolume.name())) {
        stiffnessTerm.append(SolidDB.Var.kPerVolume.symbol());
      }
      else if (physicsFeature.isActive(SolidDB.Var.kTot.name())) {
        stiffnessTerm.divide(SolidDB.Var.kTot.symbol(), " V ");
      }
      else if (physicsFeature.isActive(SolidDB.Var.FDefPerVolume.name())) {
        stiffnessTerm.append(SolidDB.Var.FDefPerVolume.symbol());
      }
      else if (physicsFeature.isActive(SolidDB.Var.FDefTot.name())) {
        stiffnessTerm.divide(SolidDB.Var.FDefTot.symbol(), " V ");
      }

      if (physicsFeature.isActive(SolidDB.Var.DampPerVolume.name())) {
        dampingTerm.append(SolidDB.Var.DampPerVolume.symbol());
      }
      else if (physicsFeature.isActive(SolidDB.Var.DampTot.name())) {
        dampingTerm.divide(SolidDB.Var.DampTot.symbol(), " V ");
      }
    }
    else if (edim == 2)
    {
      // With edim 2 and three space dimensions, shells divide per-area input by d but divide
      // totals by V. Other cases use σ dotted with the ApiVar.a symbol, take per-area input
      // directly and divide totals by A.
      if (spaceDim == 3)
      {
        if (isShell)
        {
          nodeEq.subtract("").divergence("\\sigma");

          if (physicsFeature.isActive(SolidDB.Var.kPerArea.name())) {
            stiffnessTerm.divide(SolidDB.Var.kPerArea.symbol(), " d ");
          }
          else if (physicsFeature.isActive(SolidDB.Var.kTot.name())) {
            stiffnessTerm.divide(SolidDB.Var.kTot.symbol(), " V ");
          }
          else if (physicsFeature.isActive(SolidDB.Var.FDefPerArea.name())) {
            stiffnessTerm.divide(SolidDB.Var.FDefPerArea.symbol(), " d ");
          }
          else if (physicsFeature.isActive(SolidDB.Var.FDefTot.name())) {
            stiffnessTerm.divide(SolidDB.Var.FDefTot.symbol(), " V ");
          }

          if (physicsFeature.isActive(SolidDB.Var.DampPerArea.name())) {
            dampingTerm.divide(SolidDB.Var.DampPerArea.symbol(), " d ");
          }
          else if (physicsFeature.isActive(SolidDB.Var.DampTot.name()))
            dampingTerm.divide(SolidDB.Var.DampTot.symbol(), " V ");
        }
        else
        {
          nodeEq.dot("\\sigma", VariableDB.ApiVar.a.symbol());

          if (physicsFeature.isActive(SolidDB.Var.kPerArea.name())) {
            stiffnessTerm.append(SolidDB.Var.kPerArea.symbol());
          }
          else if (physicsFeature.isActive(SolidDB.Var.kTot.name())) {
            stiffnessTerm.divide(SolidDB.Var.kTot.symbol(), " A ");
          }
          else if (physicsFeature.isActive(SolidDB.Var.FDefPerArea.name())) {
            stiffnessTerm.append(SolidDB.Var.FDefPerArea.symbol());
          }
          else if (physicsFeature.isActive(SolidDB.Var.FDefTot.name())) {
            stiffnessTerm.divide(SolidDB.Var.FDefTot.symbol(), " A ");
          }

          if (physicsFeature.isActive(SolidDB.Var.DampPerArea.name())) {
            dampingTerm.append(SolidDB.Var.DampPerArea.symbol());
          }
          else if (physicsFeature.isActive(SolidDB.Var.DampTot.name()))
            dampingTerm.divide(SolidDB.Var.DampTot.symbol(), " A ");
        }
      }
      else if (spaceDim == 2)
      {
        // In two space dimensions all three input levels are accepted: per volume as entered, per
        // area over d, and total over V. If spaceDim is neither 2 nor 3, all three builders stay
        // empty.
        nodeEq.subtract("").divergence("\\sigma");

        if (physicsFeature.isActive(SolidDB.Var.kPerVolume.name())) {
          stiffnessTerm.append(SolidDB.Var.kPerVolume.symbol());
        }
        else if (physicsFeature.isActive(SolidDB.Var.kPerArea.name())) {
          stiffnessTerm.divide(SolidDB.Var.kPerArea.symbol(), " d ");
        }
        else if (physicsFeature.isActive(SolidDB.Var.kTot.name())) {
          stiffnessTerm.divide(SolidDB.Var.kTot.symbol(), " V ");
        }
        else if (physicsFeature.isActive(SolidDB.Var.FDefPerVolume.name())) {
          stiffnessTerm.append(SolidDB.Var.FDefPerVolume.symbol());
        }
        else if (physicsFeature.isActive(SolidDB.Var.FDefPerArea.name())) {
          stiffnessTerm.divide(SolidDB.Var.FDefPerArea.symbol(), " d ");
        }
        else if (physicsFeature.isActive(SolidDB.Var.FDefTot.name())) {
          stiffnessTerm.divide(SolidDB.Var.FDefTot.symbol(), " V ");
        }

        if (physicsFeature.isActive(SolidDB.Var.DampPerVolume.name())) {
          dampingTerm.append(SolidDB.Var.DampPerVolume.symbol());
        }
        else if (physicsFeature.isActive(SolidDB.Var.DampPerArea.name())) {
          dampingTerm.divide(SolidDB.Var.DampPerArea.symbol(), " d ");
        }
        else if (physicsFeature.isActive(SolidDB.Var.DampTot.name()))
          dampingTerm.divide(SolidDB.Var.DampTot.symbol(), " V ");
      }
    }
    else if (edim == 1)
    {
      // Beams and trusses show a lowercase f on the left and other modes show F. Per-line input is
      // used directly and totals are divided by L.
      if (spaceDim == 3)
      {
        if ((isBeam) || (isTruss))
          nodeEq.append(" \\mathbf{f} ");
        else {
          nodeEq.append(" \\mathbf{F} ");
        }
        if (physicsFeature.isActive(SolidDB.Var.kPerLine.name())) {
          stiffnessTerm.append(SolidDB.Var.kPerLine.symbol());
        }
        else if (physicsFeature.isActive(SolidDB.Var.kTot.name())) {
          stiffnessTerm.divide(SolidDB.Var.kTot.symbol(), " L ");
        }
        else if (physicsFeature.isActive(SolidDB.Var.FDefPerLine.name())) {
          stiffnessTerm.append(SolidDB.Var.FDefPerLine.symbol());
        }
        else if (physicsFeature.isActive(SolidDB.Var.FDefTot.name())) {
          stiffnessTerm.divide(SolidDB.Var.FDefTot.symbol(), " L ");
        }

        if (physicsFeature.isActive(SolidDB.Var.DampPerLine.name())) {
          dampingTerm.append(SolidDB.Var.DampPerLine.symbol());
        }
        else if (physicsFeature.isActive(SolidDB.Var.DampTot.name()))
          dampingTerm.divide(SolidDB.Var.DampTot.symbol(), " L ");
      }
      else if (spaceDim == 2)
      {
        // For plates, beams and trusses, per-area input is multiplied by d rather than divided,
        // per-line input is kept, and totals are divided by L. For example, kPerArea becomes
        // "kPerArea d".
        if ((isPlate) || (isBeam) || (isTruss))
        {
          if ((isBeam) || (isTruss))
            nodeEq.append(" \\mathbf{f} ");
          else {
            nodeEq.append(" \\mathbf{F} ");
          }

          if (physicsFeature.isActive(SolidDB.Var.kPerArea.name())) {
            stiffnessTerm.append(SolidDB.Var.kPerArea.symbol()).append(" d ");
          }
          else if (physicsFeature.isActive(SolidDB.Var.kPerLine.name())) {
            stiffnessTerm.append(SolidDB.Var.kPerLine.symbol());
          }
          else if (physicsFeature.isActive(SolidDB.Var.kTot.name())) {
            stiffnessTerm.divide(SolidDB.Var.kTot.symbol(), " L ");
          }
          else if (physicsFeature.isActive(SolidDB.Var.FDefPerArea.name())) {
            stiffnessTerm.append(SolidDB.Var.FDefPerArea.symbol()).append(" d ");
          }
          else if (physicsFeature.isActive(SolidDB.Var.FDefPerLine.name())) {
            stiffnessTerm.append(SolidDB.Var.FDefPerLine.symbol());
          }
          else if (physicsFeature.isActive(SolidDB.Var.FDefTot.name())) {
            stiffnessTerm.divide(SolidDB.Var.FDefTot.symbol(), " L ");
          }
          if (physicsFeature.isActive(SolidDB.Var.DampPerArea.name())) {
            dampingTerm.append(SolidDB.Var.DampPerArea.symbol()).append(" d ");
          }
          else if (physicsFeature.isActive(SolidDB.Var.DampPerLine.name())) {
            dampingTerm.append(SolidDB.Var.DampPerLine.symbol());
          }
          else if (physicsFeature.isActive(SolidDB.Var.DampTot.name()))
            dampingTerm.divide(SolidDB.Var.DampTot.symbol(), " L ");
        }
        else
        {
          // Here the roles reverse: per-area input is used directly, per-line input is divided by
          // d, and totals are divided by A.
          nodeEq.dot("\\sigma", VariableDB.ApiVar.a.symbol());

          if (physicsFeature.isActive(SolidDB.Var.kPerArea.name())) {
            stiffnessTerm.append(SolidDB.Var.kPerArea.symbol());
          }
          else if (physicsFeature.isActive(SolidDB.Var.kPerLine.name())) {
            stiffnessTerm.divide(SolidDB.Var.kPerLine.symbol(), " d ");
          }
          else if (physicsFeature.isActive(SolidDB.Var.kTot.name())) {
            stiffnessTerm.divide(SolidDB.Var.kTot.symbol(), " A ");
          }
          else if (physicsFeature.isActive(SolidDB.Var.FDefPerArea.name())) {
            stiffnessTerm.append(SolidDB.Var.FDefPerArea.symbol());
          }
          else if (physicsFeature.isActive(SolidDB.Var.FDefPerLine.name())) {
            stiffnessTerm.divide(SolidDB.Var.FDefPerLine.symbol(), " d ");
          }
          else if (physicsFeature.isActive(SolidDB.Var.FDefTot.name())) {
            stiffnessTerm.divide(SolidDB.Var.FDefTot.symbol(), " A ");
          }

          if (physicsFeature.isActive(SolidDB.Var.DampPerArea.name())) {
            dampingTerm.append(SolidDB.Var.DampPerArea.symbol());
          }
          else if (physicsFeature.isActive(SolidDB.Var.DampPerLine.name())) {
            dampingTerm.divide(SolidDB.Var.DampPerLine.symbol(), " d ");
          }
          else if (physicsFeature.isActive(SolidDB.Var.DampTot.name()))
            dampingTerm.divide(SolidDB.Var.DampTot.symbol(), " A ");
        }
      }
    }
    else
    {
      // Every remaining edim shows F on the left.
      nodeEq.append(" \\mathbf{F} ");

      if (axiSymm)
      {
        // In axisymmetry, totals are spread over the circumference 2πR, while per-line input is
        // used directly.
        if (physicsFeature.isActive(SolidDB.Var.kPerLine.name())) {
          stiffnessTerm.append(SolidDB.Var.kPerLine.symbol());
        }
        else if (physicsFeature.isActive(SolidDB.Var.kTot.name())) {
          stiffnessTerm.divide(SolidDB.Var.kTot.symbol(), " ( 2 \\pi R ) ");
        }
        else if (physicsFeature.isActive(SolidDB.Var.FDefPerLine.name())) {
          stiffnessTerm.append(SolidDB.Var.FDefPerLine.symbol());
        }
        else if (physicsFeature.isActive(SolidDB.Var.FDefTot.name())) {
          stiffnessTerm.divide(SolidDB.Var.FDefTot.symbol(), " ( 2 \\pi R ) ");
        }

        if (physicsFeature.isActive(SolidDB.Var.DampPerLine.name())) {
          dampingTerm.append(SolidDB.Var.DampPerLine.symbol());
        }
        else if (physicsFeature.isActive(SolidDB.Var.DampTot.name()))
          dampingTerm.divide(SolidDB.Var.DampTot.symbol(), " ( 2 \\pi R ) ");
      }
      else
      {
        // Without axisymmetry the spring constant or force-deformation symbol is used as entered.
        // The DampTot symbol is appended whether or not any damping variable is active.
        if (physicsFeature.isActive(SolidDB.Var.kSpring.name())) {
          stiffnessTerm.append(SolidDB.Var.kSpring.symbol());
        }
        else if (physicsFeature.isActive(SolidDB.Var.FDef.name())) {
          stiffnessTerm.append(SolidDB.Var.FDef.symbol());
        }
        dampingTerm.append(SolidDB.Var.DampTot.symbol());
      }

    }

    // u is the displacement symbol the environment supplies, reused in every displacement factor
    // below.
    String u = EquationBuilder.quantitySymbol(env, PhysicalQuantityID.DISPLACEMENT, true, new String[0]);
    // u2 opens a parenthesis that rcb closes, and uZero may be subtracted between them, giving "(
    // u - u0 )".
    EquationBuilder u2 = new EquationBuilder("( " + u);
    EquationBuilder uZero = new EquationBuilder(" \\mathbf{u}_0 ");
    EquationBuilder rcb = new EquationBuilder(" ) ");
    EquationBuilder trns = new EquationBuilder("").derivative(u, "t");
    EquationBuilder harm = new EquationBuilder(" j \\omega " + u);
    // The loss factor (1 + jη_k) is used only in frequency-type studies.
    EquationBuilder k = new EquationBuilder(" ( 1 + j \\eta_{\\textrm{k}} ) ");

    // Clearing both terms instead of skipping them keeps the structure of the equation the same
    // for both constructors.
    if (elementNodeFeature == null)
    {
      stiffnessTerm.clear();
      dampingTerm.clear();
    }
    else if (!elementNodeFeature.getApplfeatureID().equals(SolidDB.Res.PreDeformation.name()))
    {
      // Without pre-deformation there is no u0 offset, so the spring acts on the displacement itself.
      uZero.clear();
    }

    // A thin elastic layer acts on the jump between the upside and downside displacements
    if ((physicsFeature.getApplfeatureID().equals(SolidDB.Res.ThinElasticLayer.name())) || (physicsFeature.getApplfeatureID().equals(VariableDB.ApiRes.bb.name() + SolidDB.Res.ThinElasticLayer.name())))
    {
      // A thin elastic layer turns u2 into "( u_u - u_d", so the spring term acts on the
      // displacement jump; the rate and harmonic factors are rebuilt from the same jump.
      u2.append("_{\\textrm{u}} - " + u + "_{\\textrm{d}} ");
      trns = new EquationBuilder("").append(" ( ").derivative(u + "_{\\textrm{u}}", "t").append(" - ").derivative(u + "_{\\textrm{d}}", "t").append(" ) ");
      harm = new EquationBuilder(" j \\omega ( " + u + "_{\\textrm{u}} - " + u + "_{\\textrm{d}} ) ");
    }

    // The left side and the equals sign come first, and every later term is added to the right
    // side in order.
    eq.append(nodeEq).append(" = ");

    // The first active stiffness variable sets the form. Names starting with k subtract the
    // coefficient times the displacement factor; names starting with FDef add the force term on
    // its own. Any other name leaves the right side without a stiffness part.
    String stiffnessVar = SolidFormulationUtil.firstActiveVarName(physicsFeature, SpringFoundationFeature.getStiffnessVars());
    boolean isFDef = stiffnessVar.startsWith("FDef");
    if (stiffnessVar.startsWith("k"))
    {
      eq.subtract(stiffnessTerm);

      // The bb-prefixed thin layer never subtracts uZero, even when pre-deformation kept it.
      if (physicsFeature.getApplfeatureID().equals(VariableDB.ApiRes.bb.name() + SolidDB.Res.ThinElasticLayer.name()))
        eq.append(u2).append(rcb);
      else {
        eq.append(u2).subtract(uZero).append(rcb);
      }
    }
    else if (isFDef)
    {
      eq.append(stiffnessTerm);
    }

    // Transient studies subtract the damping term times the time derivative. For example, with
    // edim 3, kTot, pre-deformation and a transient study, the right side reads "- kTot/V ( u - u0
    // ) - damping du/dt".
    if (AnalysisUtil.featureHasAnalysis(env, studyFeature, physicsFeature, new AnalysisID[] { ComAnalysisID.Transient }))
    {
      eq.subtract(dampingTerm).append(trns);
    }
    else if (AnalysisUtil.featureHasAnalysis(env, studyFeature, physicsFeature, new AnalysisID[] { ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency, ComAnalysisID.Eigenvalue }))
    {
      // Frequency, eigenfrequency and eigenvalue studies put the loss factor straight after the
      // stiffness part, including an FDef force term, then subtract damping times jωu. A study
      // matching neither case keeps only the stiffness part.
      eq.append(k).subtract(dampingTerm).append(harm);
    }

    equations.add(eq);

    // The force-deformation input needs its argument defined, so a second entry states which
    // displacement it is evaluated at.
    if (isFDef)
    {
      EquationBuilder stressUsDef = new EquationBuilder();

      // The first active FDef variant is written as equal to itself, and the argument is appended
      // after this chain.
      if (physicsFeature.isActive(SolidDB.Var.FDefPerVolume.name())) {
        stressUsDef.append(SolidDB.Var.FDefPerVolume.symbol() + " = " + SolidDB.Var.FDefPerVolume.symbol());
      }
      else if (physicsFeature.isActive(SolidDB.Var.FDefPerArea.name())) {
        stressUsDef.append(SolidDB.Var.FDefPerArea.symbol() + " = " + SolidDB.Var.FDefPerArea.symbol());
      }
      else if (physicsFeature.isActive(SolidDB.Var.FDefPerLine.name())) {
        stressUsDef.append(SolidDB.Var.FDefPerLine.symbol() + " = " + SolidDB.Var.FDefPerLine.symbol());
      }
      else if (physicsFeature.isActive(SolidDB.Var.FDefTot.name())) {
        stressUsDef.append(SolidDB.Var.FDefTot.symbol() + " = " + SolidDB.Var.FDefTot.symbol());
      }
      else if (physicsFeature.isActive(SolidDB.Var.FDef.name()))
      {
        stressUsDef.append(SolidDB.Var.FDef.symbol() + " = " + SolidDB.Var.FDef.symbol());
      }

      // The line break keeps the definition of u_spring on a second line of the same entry.
      stressUsDef.append(" ( \\mathbf{u}_{\\textrm{spring}} )").lineBreak().append(" \\mathbf{u}_{\\textrm{spring}} = ");

      // u_spring uses the same displacement factor rule as the main equation, so both entries
      // agree.
      if (physicsFeature.getApplfeatureID().equals(VariableDB.ApiRes.bb.name() + SolidDB.Res.ThinElasticLayer.name()))
      {
        stressUsDef.append(u2).append(rcb);
      }
      else
      {
        stressUsDef.append(u2).subtract(uZero).append(rcb);
      }
      equations.add(stressUsDef);
    }

    return equations;
  }
}
