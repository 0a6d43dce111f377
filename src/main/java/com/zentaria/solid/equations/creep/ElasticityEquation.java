/*
 * Renders, as LaTeX, the stress–strain relation of a solid material feature, highlighting the
 * terms contributed by that feature or by one of its subfeatures. For all but the two hyperelastic
 * feature IDs, it writes stressTerm minus initialStress equal to elasticity contracted with the
 * strain, minus initialStrain and inelasticStrain. That form can take a pressure correction and a
 * line defining the inelastic strain. The two hyperelastic IDs instead get the S symbol as the
 * partial derivative of Ws with respect to e.
 */
package com.zentaria.solid.equations.creep;

import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.LatexExpression;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.solid.features.sme.ElastoplasticModelFeature;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidFormulationUtil;

public class ElasticityEquation extends EquationDisplay {
   public ElasticityEquation(StudyFeature study, PhysicsFeature feature, PhysicsApp app) {
      // Without a subfeature, the feature itself is the one being shown, so the elasticity tensor
      // is highlighted.
      this(study, feature, null, app);
   }

   public ElasticityEquation(StudyFeature study, PhysicsFeature feature, PhysicsFeature subFeature, PhysicsApp app) {
      this.add(this.buildStressTerm(study, feature, subFeature, app));
   }

   protected LatexExpression buildStressTerm(StudyFeature study, PhysicsFeature feature, PhysicsFeature subFeature, PhysicsApp app) {
      LatexExpression equation = new LatexExpression();
      LatexExpression result;
      if (!feature.getApplfeatureID().equals(SolidDB.Res.HyperelasticModel.name()) && !feature.getApplfeatureID().equals(SolidDB.Res.ThermalHyperelastic.name())) {
         String stress = SolidEquationFormatter.stressSymbol(app, study, feature);
         LatexExpression stressTerm = new LatexExpression(stress);
         LatexExpression initialStress = new LatexExpression(SolidDB.Var.Sil.symbol());
         LatexExpression elasticity = new LatexExpression("\\mathbf{C}");
         LatexExpression strainOpen = new LatexExpression(": (" + SolidDB.Var.e.symbol());
         LatexExpression thermalStrain = this.thermalStrainTerm();
         LatexExpression inelasticDefinition = new LatexExpression();
         LatexExpression inelasticStrain = new LatexExpression(SolidDB.Var.eiel.symbol());
         LatexExpression initialStrain = new LatexExpression(SolidDB.Var.eil.symbol());
         LatexExpression plasticStrain = new LatexExpression(SolidDB.Var.ep.symbol());
         LatexExpression closing = new LatexExpression(")");
         LatexExpression highlighted;
         // Highlight the terms that belong to the feature being shown
         if (subFeature == null) {
            elasticity = elasticity.highlight();
            // For elastoplastic or CamClay features, the inelastic strain is defined on its own
            // line as the ep symbol. The main equation shows only the inelastic strain, so the
            // plastic or thermal part appears only on that definition line.
            if (feature.getApplfeature() instanceof ElastoplasticModelFeature || feature.getApplfeatureID().equals(SolidDB.Res.CamClayModel.name())) {
               highlighted = plasticStrain.highlight();
               inelasticStrain = inelasticStrain.highlight();
               inelasticDefinition = inelasticDefinition.newLine().appendExpression(inelasticStrain).append(" = ").appendExpression(highlighted);
            }

            if (feature.getApplfeatureID().equals(SolidDB.Res.ThermalLinearElastic.name())) {
               highlighted = thermalStrain.highlight();
               inelasticStrain = inelasticStrain.highlight();
               inelasticDefinition = inelasticDefinition.newLine().appendExpression(inelasticStrain).append(" = ").appendExpression(highlighted);
            }
         } else if (subFeature.getApplfeatureID().equals(SolidDB.Res.Plasticity.name())) {
            highlighted = plasticStrain.highlight();
            inelasticStrain = inelasticStrain.highlight();
            inelasticDefinition = inelasticDefinition.newLine().appendExpression(inelasticStrain).append(" = ").appendExpression(highlighted);
         } else if (subFeature.getApplfeatureID().equals(SolidDB.Res.InitialStressandStrain.name())) {
            // Initial stress and strain already sit in the main equation, so this subfeature adds
            // no definition line.
            initialStress = initialStress.highlight();
            initialStrain = initialStrain.highlight();
         } else if (subFeature.getApplfeatureID().equals(SolidDB.Res.ThermalExpansion.name())) {
            highlighted = thermalStrain.highlight();
            inelasticStrain = inelasticStrain.highlight();
            inelasticDefinition = inelasticDefinition.newLine().appendExpression(inelasticStrain).append(" = ").appendExpression(highlighted);
         }

         // Example: with an InitialStressandStrain subfeature this reads stress − Sil = C : (e −
         // eil − eiel), with Sil and eil highlighted and nothing after.
         LatexExpression expression = equation.appendExpression(stressTerm).minusExpression(initialStress).append(" = ").appendExpression(elasticity).appendExpression(strainOpen).minusExpression(initialStrain).minusExpression(inelasticStrain).appendExpression(closing);
         if (SolidFormulationUtil.isIncompressibleFormulation(feature)) {
            // The incompressible form repeats the same bracket inside a trace divided by 3, adds
            // p_w, and multiplies by the identity, reusing the possibly highlighted elasticity and
            // strain pieces.
            expression = expression.append(" - ( \\textrm{trace} ( ").appendExpression(elasticity).appendExpression(strainOpen).minusExpression(initialStrain).minusExpression(inelasticStrain).appendExpression(closing).append(" ) / 3 + p_w ) \\mathbf{I}");
         }

         // The definition line is appended last, so it follows any pressure correction; it stays
         // empty unless a branch above built it.
         result = expression.appendExpression(inelasticDefinition);
      } else {
         result = new LatexExpression(SolidDB.Var.S.symbol() + " = ").partialDerivative(SolidDB.Var.Ws.symbol(), SolidDB.Var.e.symbol());
      }

      return result;
   }

   /**
    * Overridable; the default writes the alpha symbol times the difference of the PhysicsDB ad
    * symbol and the Tref symbol.
    */
   protected LatexExpression thermalStrainTerm() {
      return new LatexExpression(SolidDB.Var.alpha.symbol() + "(" + PhysicsDB.Var.ad.symbol() + " - " + SolidDB.Var.Tref.symbol() + ")");
   }
}
