/*
 * Builds the display expressions for the complex speed of sound c_c and complex density rho_c from
 * the features active on physicsFeature, then hands them to the inherited a method. When the call
 * with ComAnalysisID.Transient returns false, a chain keyed on active feature names fills
 * speedOfSound and density. The EmpiricalPorous and Biot branches hand over their own results and
 * return at once. Every other path reaches the IdealGas block, which can add more text to the same
 * two objects, and a final length check decides whether anything is handed over.
 */
package com.zentaria.solid.equations.acoustics;

import com.zentaria.applapi.bh;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.solid.util.PoroelasticDB;
import com.zentaria.solid.util.ThermoDB;

public class AcousticEquations extends bh
{
    /**
     * speedOfSound and density start empty and are shared by every branch below, so text written
     * by an early branch comes before any IdealGas text added later.
     */
    public AcousticEquations(StudyFeature studyFeature, PhysicsFeature physicsFeature, com.zentaria.applapi.e apiInfo)
    {
        Physics physics = apiInfo.getModelApplMode();
        com.zentaria.applapi.g speedOfSound = new com.zentaria.applapi.g();
        com.zentaria.applapi.g density = new com.zentaria.applapi.g();
        // The feature chain runs only when the Transient call returns false. In a transient study
        // only the IdealGas block can fill speedOfSound, and without it nothing is handed over.
        if (!com.zentaria.applapi.d.a(apiInfo, studyFeature, physics, new AnalysisID[] { ComAnalysisID.Transient }))
        {
            // Branches are tested in order and the first active feature wins, so with both crho
            // and Zk active only the crho form is used; it equates c_c with c and rho_c with rho.
            if (physicsFeature.isActive(AcoDB.Res.crho.name()))
            {
                speedOfSound.a(AcoDB.Var.c_c.symbol() + " = ").a(AcoDB.Var.c.symbol());
                density.a(AcoDB.Var.rho_c.symbol() + " = ").a(AcoDB.Var.rho.symbol());
            }
            else if (physicsFeature.isActive(AcoDB.Res.Zk.name()))
            {
                speedOfSound.a(AcoDB.Var.c_c.symbol()).a(" = ")
                        .g(VariableDB.ApiVar.h.symbol(), AcoDB.Var.k.symbol());
                density.a(AcoDB.Var.rho_c.symbol()).a(" = ")
                        .g(AcoDB.Var.k.symbol() + " " + AcoDB.Var.Z.symbol(),
                                VariableDB.ApiVar.h.symbol());
            }
            else if (physicsFeature.isActive(AcoDB.Res.AttenuationType.name()))
            {
                // The attenuation choice is compared by name with neperperm, dBperm and
                // dBperlambda. A value matching none of them adds nothing to speedOfSound here,
                // while density still takes the second form below.
                String att = physicsFeature.getParamValue(AcoDB.Res.AttenuationType.name()).get();

                // formula holds the shared text up to "k=", so each attenuation case appends only
                // its own wavenumber expression after it.
                com.zentaria.applapi.g formula = new com.zentaria.applapi.g();
                formula.a(AcoDB.Var.c_c.symbol()).a(" = ")
                        .g(VariableDB.ApiVar.h.symbol(), AcoDB.Var.k.symbol()).a(",\\quad \\;")
                        .a(AcoDB.Var.k.symbol()).a("=");
                // At most one case matches, and all three start with g(h, c). neperperm follows it
                // with -i alpha1, dBperm with ln(10) and alpha2 over the string 20, and
                // dBperlambda wraps 1 - i ln(10) with alpha3 and 2 pi 20 in parentheses.
                if (att.equals(AcoDB.Res.neperperm.name()))
                {
                    speedOfSound.a(formula).g(VariableDB.ApiVar.h.symbol(), AcoDB.Var.c.symbol())
                            .a("-i").a(AcoDB.Var.alpha1.symbol());
                }
                else if (att.equals(AcoDB.Res.dBperm.name()))
                {
                    speedOfSound.a(formula).g(VariableDB.ApiVar.h.symbol(), AcoDB.Var.c.symbol())
                            .a("-i").a("\\ln(10)").g(AcoDB.Var.alpha2.symbol(), "20");
                }
                else if (att.equals(AcoDB.Res.dBperlambda.name()))
                {
                    speedOfSound.a(formula).g(VariableDB.ApiVar.h.symbol(), AcoDB.Var.c.symbol())
                            .a("\\left( 1-i").a("\\ln(10)").g(AcoDB.Var.alpha3.symbol(), "2 \\pi 20").a("\\right)");
                }

                // Only dBperlambda keeps rho_c equal to rho. neperperm, dBperm and an unmatched
                // value pass rho c^2 and c_c^2 to g instead.
                if (att.equals(AcoDB.Res.dBperlambda.name()))
                {
                    density.a(AcoDB.Var.rho_c.symbol()).a(" = ").a(AcoDB.Var.rho.symbol());
                }
                else
                {
                    density.a(AcoDB.Var.rho_c.symbol()).a(" = ")
                            .g(AcoDB.Var.rho.symbol() + " " + AcoDB.Var.c.symbol() + "^2",
                                    AcoDB.Var.c_c.symbol() + "^2");
                }
            }
            else if (physicsFeature.isActive(AcoDB.Res.EmpiricalPorous.name()))
            {
                // arg holds the parenthesised factor for c_c built from C1 to C4, rho and Rf.
                // density repeats the same pattern with C5 to C8 rather than reusing arg, so a
                // change to one factor must be copied into the other.
                com.zentaria.applapi.g arg = new com.zentaria.applapi.g();
                arg.a("\\left( 1 + ").a(AcoDB.Var.C1.symbol()).a("\\left(").a(AcoDB.Var.rho.symbol())
                        .g(VariableDB.ApiVar.g.symbol(), AcoDB.Var.Rf.symbol()).a("\\right)")
                        .o("-" + AcoDB.Var.C2.symbol()).a("-i").a(AcoDB.Var.C3.symbol()).a("\\left(").a(AcoDB.Var.rho.symbol())
                        .g(VariableDB.ApiVar.g.symbol(), AcoDB.Var.Rf.symbol()).a("\\right)").o("-" + AcoDB.Var.C4.symbol())
                        .a("\\right)");
                speedOfSound.a(AcoDB.Var.c_c.symbol()).a(" = ").g(AcoDB.Var.c.symbol(), arg.toString());

                density.a(AcoDB.Var.rho_c.symbol()).a(" = ")
                        .g(AcoDB.Var.rho.symbol() + " " + AcoDB.Var.c.symbol(), AcoDB.Var.c_c.symbol())
                        .a("\\left( 1 + ").a(AcoDB.Var.C5.symbol()).a("\\left(").a(AcoDB.Var.rho.symbol())
                        .g(VariableDB.ApiVar.g.symbol(), AcoDB.Var.Rf.symbol()).a("\\right)").o("-" + AcoDB.Var.C6.symbol())
                        .a("-i").a(AcoDB.Var.C7.symbol()).a("\\left(").a(AcoDB.Var.rho.symbol())
                        .g(VariableDB.ApiVar.g.symbol(), AcoDB.Var.Rf.symbol()).a("\\right)").o("-" + AcoDB.Var.C8.symbol())
                        .a("\\right)");

                // EmpiricalPorous hands over speedOfSound and density as two separate items and
                // returns, so they are not joined and the IdealGas block is skipped.
                a(speedOfSound);
                a(density);
                return;
            }
            else if (physicsFeature.isActive(AcoDB.Res.Viscous.name())
                    || physicsFeature.isActive(AcoDB.Res.Thermal.name())
                    || physicsFeature.isActive(AcoDB.Res.Viscothermal.name()))
            {
                // `it` collects the loss coefficient inside \left( ... \right). Viscothermal
                // passes both the viscous test and the thermal test, so it receives both the 4
                // mu/3 + muB part and the kcond part, with the c("") call placed between them.
                com.zentaria.applapi.g it = new com.zentaria.applapi.g("\\left(");
                if (physicsFeature.isActive(AcoDB.Res.Viscous.name())
                        || physicsFeature.isActive(AcoDB.Res.Viscothermal.name()))
                {
                    it.g("4 " + AcoDB.Var.mu.symbol(), "3").a(" + ").a(AcoDB.Var.muB.symbol());
                }
                if (physicsFeature.isActive(AcoDB.Res.Viscothermal.name()))
                {
                    it.c("");
                }
                if (physicsFeature.isActive(AcoDB.Res.Thermal.name())
                        || physicsFeature.isActive(AcoDB.Res.Viscothermal.name()))
                {
                    it.g(new com.zentaria.applapi.g("\\left(").a(PhysicsDB.Var.v.symbol()).d("1 \\right)").a(
                            ThermoDB.Var.kcond.symbol()).toString(), PhysicsDB.Var.j.symbol());
                }

                it.a("\\right)");
                com.zentaria.applapi.g prefix = new com.zentaria.applapi.g();
                // prefix sets `it` against rho c^2 inside "1 + i h ...". Like the attenuation
                // branch, density pairs rho c^2 with c_c^2.
                prefix.a("\\left(").a(" 1 + i ").a(VariableDB.ApiVar.h.symbol()).g(it.toString(),
                        AcoDB.Var.rho.symbol() + " " + AcoDB.Var.c.symbol() + "^2").a("\\right)");
                speedOfSound.a(AcoDB.Var.c_c.symbol()).a(" = ").a(AcoDB.Var.c.symbol()).a(prefix)
                        .o("0.5");
                density.a(AcoDB.Var.rho_c.symbol()).a(" = ")
                        .g(AcoDB.Var.rho.symbol() + " " + AcoDB.Var.c.symbol() + "^2",
                                AcoDB.Var.c_c.symbol() + "^2");
            }
            else if (physicsFeature.isActive(AcoDB.Res.Biot.name()))
            {
                String rhofStr = PoroelasticDB.Var.rhof.symbol();
                String tauStr = PoroelasticDB.Var.tau.symbol();
                String epStr = PoroelasticDB.Var.epsilon_p.symbol();
                String rhoavStr = PoroelasticDB.Var.rhoav.symbol();
                String velocityStr = PhysicsDB.Var.v.symbol();

                // formulaLimp stays null unless Limp is active. Rigid is tested first, so with
                // both active only the Rigid form of c_c is produced.
                com.zentaria.applapi.g formulaLimp = null;
                com.zentaria.applapi.g formulaRigid = null;
                if (physicsFeature.isActive(AcoDB.Res.Rigid.name()))
                {
                    speedOfSound.a(AcoDB.Var.c_c.symbol()).a(" = ")
                            .a("\\left(" + AcoDB.Var.rho_rigid.symbol() + AcoDB.Var.K_eq.symbol() + "\\right)")
                            .o("-0.5");
                }
                else if (physicsFeature.isActive(AcoDB.Res.Limp.name()))
                {
                    speedOfSound.a(AcoDB.Var.c_c.symbol()).a(" = ")
                            .a("\\left(" + AcoDB.Var.rho_limp.symbol() + " " + AcoDB.Var.K_eq.symbol() + "\\right)")
                            .o("-0.5");

                    formulaLimp = new com.zentaria.applapi.g(AcoDB.Var.rho_limp.symbol()).a(" = ").g(
                            AcoDB.Var.rho_rigid.symbol() + rhoavStr + " - " + rhofStr + "^2",
                            rhoavStr + " + " + AcoDB.Var.rho_rigid.symbol() + " -2 " + rhofStr).a().a(rhoavStr).a(
                            " = ").a(PoroelasticDB.Var.rhod.symbol()).c(epStr + rhofStr);
                }

                com.zentaria.applapi.g Lv = new com.zentaria.applapi.g().g("4" + VariableDB.ApiVar.i.symbol() + tauStr
                        + "^2" + AcoDB.Var.mu.symbol() + rhofStr, AcoDB.Var.Rf.symbol() + "^2" + AcoDB.Var.Lv.symbol()
                        + "^2" + epStr + "^2");

                // formulaRigid is built whatever the Rigid/Limp choice, since rho_rigid appears in
                // both c_c forms. It also defines the Lv symbol from sv, mu, tau, epsilon_p and
                // Rf.
                formulaRigid = new com.zentaria.applapi.g(AcoDB.Var.rho_rigid.symbol()).a(" = ").g(tauStr + rhofStr,
                        epStr).a("\\left[1 + ").g(AcoDB.Var.Rf.symbol() + epStr,
                        VariableDB.ApiVar.i.symbol() + rhofStr + tauStr).l("1 + " + Lv).a("\\right]").a().a(
                        AcoDB.Var.Lv.symbol()).a(" = ").g("1", AcoDB.Var.sv.symbol()).l(
                        new com.zentaria.applapi.g().g("8" + AcoDB.Var.mu.symbol() + tauStr, epStr
                                + AcoDB.Var.Rf.symbol()).toString());

                // viscousLossTerm and thermalLossTerm pass the same i Lth^2 Pr rhof text to g,
                // once as the second operand against 8 mu and once as the first against 16 mu.
                // Both only feed formulaK_eq.
                com.zentaria.applapi.g viscousLossTerm = new com.zentaria.applapi.g().g("8" + AcoDB.Var.mu.symbol(),
                        VariableDB.ApiVar.i.symbol() + " " + AcoDB.Var.Lth.symbol() + "^2" + AcoDB.Var.Pr.symbol()
                                + " " + rhofStr);
                com.zentaria.applapi.g thermalLossTerm = new com.zentaria.applapi.g().g(VariableDB.ApiVar.i.symbol() + " "
                        + AcoDB.Var.Lth.symbol() + "^2" + AcoDB.Var.Pr.symbol() + " " + rhofStr, "16"
                        + AcoDB.Var.mu.symbol());

                com.zentaria.applapi.g formulaK_eq = new com.zentaria.applapi.g(AcoDB.Var.K_eq.symbol() + " = ");
                formulaK_eq.g(velocityStr + " p_A", epStr).a("\\left[").a(velocityStr).d("\\left(").a(velocityStr)
                        .d("1").a("\\right) \\left(").a("1 + ").a(viscousLossTerm + "\\sqrt{").a("1 + ")
                        .a(thermalLossTerm).a("}").a("\\right)^{-1}").a("\\right]^{-1}");

                density.a(AcoDB.Var.rho_c.symbol()).a(" = ").g(
                        rhofStr + " " + AcoDB.Var.c.symbol() + "^2",
                        AcoDB.Var.c_c.symbol() + "^2");

                // Items are handed over in a fixed order: the joined c_c and rho_c, then K_eq,
                // then formulaLimp, then formulaRigid.
                a(speedOfSound.a().a(density));
                a(formulaK_eq);
                a(formulaLimp);
                a(formulaRigid);

                return;
            }
        }

        // Reached in transient studies and after the crho, Zk, attenuation and viscous/thermal
        // branches, so with IdealGas active this text follows whatever those branches wrote. Both
        // lines begin with the names from AcousticFormulas and then relate them to v, ac, ad and
        // p_A.
        if (physicsFeature.isActive(AcoDB.Res.IdealGas.name()))
        {
            speedOfSound.a(AcousticFormulas.soundSpeed(studyFeature, apiInfo)).a("=").l(
                    PhysicsDB.Var.v.symbol() + " " + PhysicsDB.Var.ac.symbol() + " " + PhysicsDB.Var.ad.symbol());
            density.a(AcousticFormulas.density(studyFeature, apiInfo)).a("=").g("p_A",
                    PhysicsDB.Var.ac.symbol() + " " + PhysicsDB.Var.ad.symbol());

            // The two optional lines add definitions of v from j and ac, and of ac from R and F.
            // They are tested by the variables' matName rather than a resource name.
            if (physicsFeature.isActive(PhysicsDB.Var.j.matName()))
            {
                density.a().a(PhysicsDB.Var.v.symbol()).a(" = ").g(PhysicsDB.Var.j.symbol(),
                        PhysicsDB.Var.j.symbol() + " - " + PhysicsDB.Var.ac.symbol());
            }
            if (physicsFeature.isActive(PhysicsDB.Var.F.matName()))
            {
                density.a().a(PhysicsDB.Var.ac.symbol()).a(" = ").g(PhysicsDB.Var.R.symbol(),
                        PhysicsDB.Var.F.symbol());
            }
        }

        // An empty speedOfSound, for example in a transient study without IdealGas, means density
        // is dropped too. Otherwise the two are joined into one item.
        if (speedOfSound.toString().length() > 0)
        {
            speedOfSound.a().a(density);
            a(speedOfSound);
        }
    }
}
