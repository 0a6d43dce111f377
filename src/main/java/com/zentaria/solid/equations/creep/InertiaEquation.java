/*
 * Renders, as LaTeX, a solid's momentum balance: an inertia term chosen by study type, minus the
 * stress divergence, equal to the body force, followed by a phase factor and a prefix term. When a
 * feature is given, a second line defines sigma. Eigenfrequency and eigenvalue studies add a line
 * equating minus the i symbol to lambda. densitySymbol and prefixTerm can be overridden by a
 * subclass; the defaults give rho and an empty term.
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
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.GeometricNonlinearityUtil;
import com.zentaria.physics.util.PiezoDB;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidFormulationUtil;

public class InertiaEquation extends EquationDisplay {
   /**
    * Copies of the constructor's study and flags, assigned before the equation is built.
    */
   protected StudyFeature studyFeature;
   protected boolean negateForce;
   protected boolean negatePhase;

   public InertiaEquation(PhysicsApp app, StudyFeature study, boolean highlightLhs, boolean negateForce, boolean negatePhase) {
      // A null feature skips the subscripted-divergence check and the sigma definition line.
      this(app, null, study, highlightLhs, negateForce, negatePhase);
   }

   public InertiaEquation(PhysicsApp app, PhysicsFeature feature, StudyFeature study, boolean highlightLhs, boolean negateForce, boolean negatePhase) {
      this.studyFeature = study;
      this.negateForce = negateForce;
      this.negatePhase = negatePhase;
      Physics physics = app.getModelApplMode();
      LatexExpression lhs = new LatexExpression();
      String displacement = LatexExpression.variableSymbol(app, PhysicalQuantityID.DISPLACEMENT, true, new String[0]);
      String density = this.densitySymbol();
      // A transient study gets density times the second time derivative of displacement, unless
      // the app uses a quasistatic transient formulation, in which case no inertia term is
      // written. Frequency and eigen studies get minus density times the h symbol squared times
      // displacement.
      if (!SolidFormulationUtil.isQuasistaticTransient(app) && StudyUtil.isAnalysis((PhysicsApp)physics.getApp(), study, physics, new AnalysisID[]{ComAnalysisID.Transient})) {
         lhs.append(density).fraction("\\partial ^2" + displacement, "\\partial t^2 ");
      } else if (StudyUtil.isAnalysis(app, study, physics, new AnalysisID[]{ComAnalysisID.Frequency}) || StudyUtil.isAnalysis(app, study, physics, new AnalysisID[]{ComAnalysisID.Eigenfrequency}) || StudyUtil.isAnalysis(app, study, physics, new AnalysisID[]{ComAnalysisID.Eigenvalue})) {
         lhs.minus(density + VariableDB.ApiVar.h.symbol() + "^2" + displacement);
      }

      if (feature != null && feature.getApplfeatureID().equals(PiezoDB.Res.z.name()) && GeometricNonlinearityUtil.isGeometricallyNonlinear(feature, study)) {
         lhs.minus("").subscriptedDivergence("\\sigma", "\\textrm{m}");
      } else {
         lhs.minus("").divergence("\\sigma");
      }

      if (highlightLhs) {
         lhs = lhs.highlight();
      }

      // Example: a frequency study with negateForce set gives lhs = FperVol, with the force
      // highlighted, followed by e^{i FPhScalar}.
      LatexExpression force = (new LatexExpression()).append(SolidDB.Var.FperVol.symbol());
      if (negateForce) {
         force = force.highlight();
      }

      LatexExpression phase = new LatexExpression();
      if (StudyUtil.isAnalysis(app, study, physics, new AnalysisID[]{ComAnalysisID.Frequency})) {
         phase.append(" e^{i " + SolidDB.Var.FPhScalar.symbol() + "}");
      }

      if (negatePhase) {
         phase.highlight();
      }

      // prefixTerm is appended after force and phase, so a subclass can extend the right side.
      LatexExpression equation = (new LatexExpression()).appendExpression(lhs).append(" = ").appendExpression(force).appendExpression(phase).appendExpression(this.prefixTerm(app));
      if (feature != null) {
         equation.newLine().append("\\sigma = " + SolidEquationFormatter.stressSymbol(app, study, feature, true));
      }

      // Only eigenfrequency and eigenvalue studies add this line; frequency studies get the phase
      // factor instead.
      if (StudyUtil.isAnalysis(app, study, physics, new AnalysisID[]{ComAnalysisID.Eigenfrequency}) || StudyUtil.isAnalysis(app, study, physics, new AnalysisID[]{ComAnalysisID.Eigenvalue})) {
         equation.newLine().minus(VariableDB.ApiVar.i.symbol()).append(" = ").append("\\lambda");
      }

      this.add(equation);
   }

   protected String densitySymbol() {
      return SolidDB.Var.rho.symbol();
   }

   protected LatexExpression prefixTerm(PhysicsApp app) {
      return new LatexExpression();
   }
}
