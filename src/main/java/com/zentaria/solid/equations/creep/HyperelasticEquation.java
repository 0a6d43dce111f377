/*
 * Builds the displayed strain energy density of a hyperelastic material as LaTeX, choosing the
 * formula from the material model that is active on the given physics feature. The constructor
 * tests the models in a fixed order: Neo-Hookean, Murnaghan, the two Mooney-Rivlin variants,
 * Arruda-Boyce, Ogden, then the aq case. Only the first active one is rendered, so a feature with
 * several active models shows just one. Each branch fills one or more LatexExpression objects and
 * passes them to addEquation, and the order of those calls is the order they are shown.
 */
package com.zentaria.solid.equations.creep;

import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.LatexExpression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidFormulationUtil;

public class HyperelasticEquation
  extends EquationDisplay
{
  public HyperelasticEquation(PhysicsFeature physicsFeature)
  {
    // Every branch that renders something appends its right-hand side to this Ws = prefix and adds
    // it as an equation.
    LatexExpression strainEnergyExp = new LatexExpression(SolidDB.Var.Ws.symbol() + " = ");
    
    // Jel is looked up once because several branches use it in their volumetric terms:
    // Neo-Hookean, Mooney-Rivlin, and the split forms of Arruda-Boyce and Ogden.
    String Jel = SolidDB.Var.Jel.symbol();
    if (physicsFeature.isActive(SolidDB.Res.NeoHookean.name()))
    {
      // The incompressible formulation renders (1/2) mu (I1CIel - 3) + (1/2) kappa (Jel - 1)^2.
      // The compressible form below uses I1Cel instead, with logarithmic Jel terms.
      if (SolidFormulationUtil.isIncompressibleFormulation(physicsFeature))
      {
        strainEnergyExp.fraction("1", "2")
                       .appendText(SolidDB.Var.mu.symbol() + "\\left(" + SolidDB.Var.I1CIel
                                                                   .symbol() + " - 3 \\right)");
        
        // plusText("") supplies only the joining sign, and the fraction chained after it forms the
        // body of the new term; the same pattern recurs in the later branches.
        strainEnergyExp.plusText("")
                       .fraction("1", "2")
                       .appendText(SolidDB.Var.kappa
                                     .symbol() + "\\left( " + Jel + " - 1 \\right)^2");
      }
      else
      {
        // Compressible form: (1/2) mu (I1Cel - 3) - mu ln(Jel) + (1/2) lambda [ln(Jel)]^2, built
        // as three chained terms.
        strainEnergyExp.fraction("1", "2")
                       .appendText(SolidDB.Var.mu.symbol() + "\\left(" + SolidDB.Var.I1Cel
                                                                   .symbol() + " - 3 \\right)");
        

        strainEnergyExp.minusText(SolidDB.Var.mu
                                     .symbol() + "\\ln \\left(" + Jel + " \\right)");
        
        strainEnergyExp.plusText("")
                       .fraction("1", "2")
                       .appendText(SolidDB.Var.lambda.symbol() + 
                         "\\left[ \\ln \\left(" + Jel + "\\right) \\right]^2");
      }
      addEquation(strainEnergyExp);
    }
    else if (physicsFeature.isActive(SolidDB.Res.Murnaghan.name()))
    {
      // Murnaghan energy as five terms: (1/2)(lambLame + 2 muLame)(I1eel)^2 - 2 muLame I2eel +
      // (1/3)(l + 2m)(I1eel)^3 - 2m I1eel I2eel + n I3eel. Unlike the other models it has no Jel
      // term.
      strainEnergyExp.fraction("1", "2")
                     .appendText("\\left(" + SolidDB.Var.lambLame
                                          .symbol() + " + 2" + SolidDB.Var.muLame
                                                                          .symbol() + "\\right)")
                     .appendText("\\left ( " + SolidDB.Var.I1eel.symbol() + "\\right)^2");
      


      strainEnergyExp.minusText("2" + SolidDB.Var.muLame.symbol() + " " + 
                                              SolidDB.Var.I2eel.symbol());
      

      strainEnergyExp.plusText("")
                     .fraction("1", "3")
                     .appendText("\\left (" + SolidDB.Var.l
                        .symbol() + " + 2" + SolidDB.Var.m
                                                            .symbol() + "\\right) \\left(" + SolidDB.Var.I1eel
                                                                             .symbol() + "\\right)^3");
      


      strainEnergyExp.minusText("2" + SolidDB.Var.m.symbol() + " " + 
                                              SolidDB.Var.I1eel.symbol() + " " + SolidDB.Var.I2eel
                                                                                            .symbol());
      

      strainEnergyExp.plusText(SolidDB.Var.n.symbol() + 
                                              SolidDB.Var.I3eel.symbol());
      

      addEquation(strainEnergyExp);
    }
    else if ((physicsFeature.isActive(SolidDB.Res.MooneyRivlin.name())) || 
      (physicsFeature.isActive(SolidDB.Res.MooneyRivlin5terms.name())))
    {
      // Both variants share the base C10(I1CIel - 3) + C01(I2CIel - 3). The first term uses
      // appendText because it follows the Ws = prefix directly, and later terms use plusText to
      // carry the sign.
      strainEnergyExp.appendText(SolidDB.Var.C10.symbol() + "\\left(" + 
                                              SolidDB.Var.I1CIel.symbol() + " - 3 \\right)");
      strainEnergyExp.plusText(SolidDB.Var.C01.symbol() + "\\left(" + 
                                              SolidDB.Var.I2CIel.symbol() + " - 3 \\right)");
      // The five-term variant inserts the C20, C02 and C11 terms before the volumetric term, so
      // both variants end with the same (1/2) kappa (Jel - 1)^2.
      if (physicsFeature.isActive(SolidDB.Res.MooneyRivlin5terms.name()))
      {
        strainEnergyExp.plusText(SolidDB.Var.C20.symbol() + "\\left(" + SolidDB.Var.I1CIel
                                                                            .symbol() + " - 3 \\right) ^{2}");
        strainEnergyExp.plusText(SolidDB.Var.C02.symbol() + "\\left(" + SolidDB.Var.I2CIel
                                                                            .symbol() + " - 3 \\right) ^{2}");
        strainEnergyExp.plusText(SolidDB.Var.C11.symbol() + "\\left(" + SolidDB.Var.I1CIel
                                                                            .symbol() + " - 3 \\right)" + 
                                                "\\left(" + SolidDB.Var.I2CIel
                                                                           .symbol() + " - 3 \\right)");
      }
      strainEnergyExp.plusText("")
                     .fraction("1", "2")
                     .appendText(SolidDB.Var.kappa
                                   .symbol() + "\\left( " + Jel + " - 1 \\right)^2");
      

      addEquation(strainEnergyExp);
    }
    else if (physicsFeature.isActive(SolidDB.Res.ArrudaBoyce.name()))
    {
      // Coefficients c_1 .. c_5 of the series expansion
      LatexExpression ArrudaBoyceConstants = new LatexExpression("c_{\\textrm{1}} = ");
      // The constants are chained into one multi-line expression, giving c1 = 1/2, c2 = 1/20, c3 =
      // 11/1050, c4 = 19/7000 and c5 = 519/673750. It is added after the sum that refers to c_p.
      ArrudaBoyceConstants.fraction("1", "2").newLine()
                          .appendText("c_{\\textrm{2}} = ").fraction("1", "20").newLine()
                          .appendText("c_{\\textrm{3}} = ").fraction("11", "1050").newLine()
                          .appendText("c_{\\textrm{4}} = ").fraction("19", "7000").newLine()
                          .appendText("c_{\\textrm{5}} = ").fraction("519", "673750");
      
      if (SolidFormulationUtil.isFullyIncompressible(physicsFeature))
      {
        // Single series mu0 Σ_{p=1}^{5} c_p / Nseg^{p-1} (I1CIel^p - 3^p). For p = 2 the term
        // reads c2/Nseg (I1CIel^2 - 9), and for p = 1 the power of Nseg is zero.
        strainEnergyExp.appendText(SolidDB.Var.mu0.symbol() + 
                                                "\\sum_{p=1}^{5}").fraction("c_{\\textrm{p}}", SolidDB.Var.Nseg
                                                                                                    .symbol() + "^{p-1}").appendText("\\left(" + SolidDB.Var.I1CIel
                                                                                                                                    .symbol() + "^{p} - 3 ^{p} \\right) ");
        


        addEquation(strainEnergyExp);
        addEquation(ArrudaBoyceConstants);
      }
      else
      {
        // Otherwise the energy is split into Ws = Wsiso + Wsvol. Wsvol is (1/4) kappa times an
        // expression in Jel^2 and ln Jel, and Wsiso repeats the incompressible series.
        LatexExpression strainEnergyExpVol = new LatexExpression(SolidDB.Var.Wsvol.symbol() + " = ");
        strainEnergyExpVol.fraction("1", "4").appendText(SolidDB.Var.kappa.symbol() + 
                                                  "\\left( " + Jel + "^{2}" + " - 1 - 2" + 
                                                  "ln \\left( " + Jel + "\\right) \\right)");
        
        LatexExpression strainEnergyExpIso = new LatexExpression(SolidDB.Var.Wsiso.symbol() + " = ");
        strainEnergyExpIso.appendText(SolidDB.Var.mu0.symbol() + 
                                                  "\\sum_{p=1}^{5}").fraction("c_{\\textrm{p}}", SolidDB.Var.Nseg
                                                                                                      .symbol() + "^{p-1}").appendText("\\left(" + SolidDB.Var.I1CIel
                                                                                                                                      .symbol() + "^{p} - 3 ^{p} \\right) ");
        

        strainEnergyExp.appendText(SolidDB.Var.Wsiso
                                         .symbol()).plusText(SolidDB.Var.Wsvol.symbol());
        // The display order is total, isochoric part, the constants it uses, then the volumetric
        // part; reordering these calls reorders what is shown.
        addEquation(strainEnergyExp);
        addEquation(strainEnergyExpIso);
        addEquation(ArrudaBoyceConstants);
        addEquation(strainEnergyExpVol);
      }
    }
    else if (physicsFeature.isActive(SolidDB.Res.Ogden.name()))
    {
      // Fully incompressible form: Σ_{p=1}^{N} (mup/alphap)(stchelp1^alphap + stchelp2^alphap +
      // stchelp3^alphap - 3), using plain powers without overlines.
      if (SolidFormulationUtil.isFullyIncompressible(physicsFeature))
      {
        LatexExpression stchelp1BarToAlpha = new LatexExpression(SolidDB.Var.stchelp1
                                                    .symbol() + "^{" + SolidDB.Var.alphap
                                                                                   .symbol() + "}");
        LatexExpression stchelp2BarToAlpha = new LatexExpression(SolidDB.Var.stchelp2
                                                    .symbol() + "^{" + SolidDB.Var.alphap
                                                                                   .symbol() + "}");
        LatexExpression stchelp3BarToAlpha = new LatexExpression(SolidDB.Var.stchelp3
                                                    .symbol() + "^{" + SolidDB.Var.alphap
                                                                                   .symbol() + "}");
        // The \left( is opened by appendText here, and its \right) is carried inside the final
        // minusText. This keeps the three powers joined by plusExpression inside one balanced
        // pair.
        strainEnergyExp.appendText("\\sum_{p=1}^{N}").fraction(SolidDB.Var.mup
                                                                           .symbol(), SolidDB.Var.alphap.symbol()).appendText("\\left(")
                                                          .appendExpression(stchelp1BarToAlpha.plusExpression(stchelp2BarToAlpha).plusExpression(stchelp3BarToAlpha).minusText("3 \\right)"));
        


        addEquation(strainEnergyExp);
      }
      else
      {
        // The split case puts an overline on each symbol before raising it to alphap, and its sum
        // goes into Wsiso rather than directly into Ws.
        LatexExpression stchelp1Bar = new LatexExpression("\\overline{" + SolidDB.Var.stchelp1.symbol()
                                                    .toString() + "}" + "^{" + SolidDB.Var.alphap
                                                                                                   .symbol() + "}");
        LatexExpression stchelp2Bar = new LatexExpression("\\overline{" + SolidDB.Var.stchelp2.symbol()
                                                    .toString() + "}" + "^{" + SolidDB.Var.alphap
                                                                                                   .symbol() + "}");
        LatexExpression stchelp3Bar = new LatexExpression("\\overline{" + SolidDB.Var.stchelp3.symbol()
                                                    .toString() + "}" + "^{" + SolidDB.Var.alphap
                                                                                                   .symbol() + "}");
        
        // Wsvol repeats the volumetric term of the Arruda-Boyce split, but the two are built
        // separately, so both must be edited to keep them alike.
        LatexExpression strainEnergyExpVol = new LatexExpression(SolidDB.Var.Wsvol.symbol() + " = ");
        strainEnergyExpVol.fraction("1", "4").appendText(SolidDB.Var.kappa.symbol() + 
                                                  "\\left( " + Jel + "^{2}" + " - 1 - 2" + 
                                                  "ln \\left( " + Jel + "\\right) \\right)");
        
        LatexExpression strainEnergyExpIso = new LatexExpression(SolidDB.Var.Wsiso.symbol() + " = ");
        strainEnergyExpIso.appendText("\\sum_{p=1}^{N}").fraction(SolidDB.Var.mup
                                                                             .symbol(), SolidDB.Var.alphap.symbol()).appendText("\\left(")
                                                          .appendExpression(stchelp1Bar.plusExpression(stchelp2Bar).plusExpression(stchelp3Bar).minusText("3 \\right)"));
        
        strainEnergyExp.appendText(SolidDB.Var.Wsiso
                                         .symbol()).plusText(SolidDB.Var.Wsvol.symbol());
        




        addEquation(strainEnergyExp);
        addEquation(strainEnergyExpIso);
        addEquation(strainEnergyExpVol);
      }
    }
    else if ((physicsFeature.isActive(VariableDB.ApiRes.aq
                                                                  .name())) && (SolidFormulationUtil.isIncompressibleFormulation(physicsFeature)))
    {
      strainEnergyExp.appendText(SolidDB.Var.Wsiso
                                       .symbol()).plusText(SolidDB.Var.Wsvol.symbol());
      addEquation(strainEnergyExp);
    }
  }
}
