/*
 * Renders, as LaTeX, a balance in which a load expression equals a mass term. In transient studies
 * the mass multiplies the second time derivative of displacement; in frequency, eigenfrequency and
 * eigenvalue studies it multiplies omega squared times displacement. The constructor calls the
 * overridable buildLoadEquation and adds every expression it returns. The load side and the mass
 * coefficient are chosen from the feature's entity dimension, the number of space dimensions, and
 * the app's solid-layer, line-element, beam and truss flags.
 */
package com.zentaria.solid.equations.creep;

import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.LatexExpression;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.StudyUtil;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.BeamModeUtil;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.ShellVariableUtil;
import com.zentaria.solid.util.TrussModeUtil;

public class BodyLoadEquation extends EquationDisplay {
   public BodyLoadEquation(StudyFeature study, PhysicsFeature feature, PhysicsApp app) {
      this.addAll(this.buildLoadEquation(study, feature, app));
   }

   /**
    * Always returns a display holding one expression. For a stationary study that expression stays
    * empty. For an entity dimension outside 1 to 3, load and mass stay empty, so only " = " and
    * the bare right-side derivative are written.
    */
   protected EquationDisplay buildLoadEquation(StudyFeature study, PhysicsFeature feature, PhysicsApp app) {
      EquationDisplay equations = new EquationDisplay();
      LatexExpression equation = new LatexExpression();
      if (!StudyUtil.isFeatureAnalysis(app, study, feature, new AnalysisID[]{ComAnalysisID.Stationary})) {
         LatexExpression load = new LatexExpression();
         LatexExpression mass = new LatexExpression();
         int edim = feature.getEdim();
         int nsDims = app.getNSDims();
         boolean solidLayer = ShellVariableUtil.isSolidLayer(app);
         boolean lineElement = ShellVariableUtil.isLineElement(app);
         boolean beam = BeamModeUtil.isBeam(app);
         boolean truss = TrussModeUtil.isTruss(app);
         // Each mass branch tries the mass properties in a fixed order and takes the first active
         // one. If none is active, mass stays empty and the right side shows only the displacement
         // term.
         if (edim == 3) {
            load.minus("").divergence("\\sigma");
            if (feature.isActive(SolidDB.Var.mPerVolume.name())) {
               mass.append(SolidDB.Var.mPerVolume.symbol());
            } else if (feature.isActive(SolidDB.Var.mTot.name())) {
               mass.fraction(SolidDB.Var.mTot.symbol(), " V ");
            }
         } else if (edim == 2) {
            if (nsDims == 3) {
               if (solidLayer) {
                  load.minus("").divergence("\\sigma");
                  if (feature.isActive(SolidDB.Var.mPerArea.name())) {
                     // For a solid layer the per-area mass is written as a fraction over d and
                     // paired with the unscaled stress divergence, unlike the other 2D-in-3D
                     // branch, which scales the divergence instead.
                     mass.fraction(SolidDB.Var.mPerArea.symbol(), " d ");
                  } else if (feature.isActive(SolidDB.Var.mTot.name())) {
                     mass.fraction(SolidDB.Var.mTot.symbol(), " V ");
                  }
               } else {
                  // Example: a 2D entity in 3D that is not a solid layer, with mPerArea active,
                  // gives the scaledDivergence of sigma with the ApiVar.a symbol on the left and
                  // the plain mPerArea symbol as the mass.
                  load.scaledDivergence("\\sigma", VariableDB.ApiVar.a.symbol());
                  if (feature.isActive(SolidDB.Var.mPerArea.name())) {
                     mass.append(SolidDB.Var.mPerArea.symbol());
                  } else if (feature.isActive(SolidDB.Var.mTot.name())) {
                     mass.fraction(SolidDB.Var.mTot.symbol(), " A ");
                  }
               }
            } else if (nsDims == 2) {
               load.minus("").divergence("\\sigma");
               if (feature.isActive(SolidDB.Var.mPerVolume.name())) {
                  mass.append(SolidDB.Var.mPerVolume.symbol());
               } else if (feature.isActive(SolidDB.Var.mPerArea.name())) {
                  mass.fraction(SolidDB.Var.mPerArea.symbol(), " d ");
               } else if (feature.isActive(SolidDB.Var.mTot.name())) {
                  mass.fraction(SolidDB.Var.mTot.symbol(), " V ");
               }
            }
         } else if (edim == 1) {
            if (nsDims == 3) {
               // Line entities in 3D get no stress divergence. The load is a bold capital F unless
               // the app is in beam or truss mode, which uses a bold lowercase f.
               if (!beam && !truss) {
                  load.append(" \\mathbf{F} ");
               } else {
                  load.append(" \\mathbf{f} ");
               }

               if (feature.isActive(SolidDB.Var.mPerLine.name())) {
                  mass.append(SolidDB.Var.mPerLine.symbol());
               } else if (feature.isActive(SolidDB.Var.mTot.name())) {
                  mass.fraction(SolidDB.Var.mTot.symbol(), " L ");
               }
            } else if (nsDims == 2) {
               if (!lineElement && !beam && !truss) {
                  load.scaledDivergence("\\sigma", VariableDB.ApiVar.a.symbol());
                  if (feature.isActive(SolidDB.Var.mPerArea.name())) {
                     mass.append(SolidDB.Var.mPerArea.symbol());
                  } else if (feature.isActive(SolidDB.Var.mPerLine.name())) {
                     mass.fraction(SolidDB.Var.mPerLine.symbol(), " d ");
                  } else if (feature.isActive(SolidDB.Var.mTot.name())) {
                     mass.fraction(SolidDB.Var.mTot.symbol(), " A ");
                  }
               } else {
                  if (!beam && !truss) {
                     load.append(" \\mathbf{F} ");
                  } else {
                     load.append(" \\mathbf{f} ");
                  }

                  if (feature.isActive(SolidDB.Var.mPerArea.name())) {
                     // Here the per-area mass is multiplied by d, whereas the 2D-in-2D and
                     // solid-layer branches put it in a fraction over d.
                     mass.append(SolidDB.Var.mPerArea.symbol()).append(" d ");
                  } else if (feature.isActive(SolidDB.Var.mPerLine.name())) {
                     mass.append(SolidDB.Var.mPerLine.symbol());
                  } else if (feature.isActive(SolidDB.Var.mTot.name())) {
                     mass.fraction(SolidDB.Var.mTot.symbol(), " L ");
                  }
               }
            }
         }

         String displacement = LatexExpression.variableSymbol(app, PhysicalQuantityID.DISPLACEMENT, true, new String[0]);
         equation.appendExpression(load).append(" = ");
         // Transient is checked first, and the mass is subtracted, so the right side reads minus
         // mass times the second derivative of displacement in t. A non-stationary study of any
         // other type than those listed leaves the right side empty.
         if (StudyUtil.isFeatureAnalysis(app, study, feature, new AnalysisID[]{ComAnalysisID.Transient})) {
            equation.minusExpression(mass).secondDerivative(displacement, "t");
         } else if (StudyUtil.isFeatureAnalysis(app, study, feature, new AnalysisID[]{ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency, ComAnalysisID.Eigenvalue})) {
            equation.appendExpression(mass).append(" \\omega^2 " + displacement);
         }
      }

      // The expression is added even when empty, so the display holds one entry for every study
      // type.
      equations.add(equation);
      return equations;
   }
}
