/*
 * Builds a bh list of LaTeX equations for a viscoelastic stress law with N branches. One left part
 * is built from the stress symbol, Sil, pressure, identity and 2, and it is continued per analysis
 * type that d.a reports. Transient adds G, the deviatoric strain and the G_m q_m sum, plus a rate
 * equation for q_m. Stationary adds G with the deviatoric strain. Frequency, eigenfrequency or
 * eigenvalue use G' + jG'' with equations for both parts.
 */
package com.zentaria.solid.equations.creep;

import com.zentaria.applapi.bh;
import com.zentaria.applapi.d;
import com.zentaria.applapi.e;
import com.zentaria.applapi.g;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;

public class ViscoelasticStressEquation extends bh
{
    public ViscoelasticStressEquation(StudyFeature studyFeature, PhysicsFeature creep, e env)
    {
      this.a(this.buildViscoelasticEquations(studyFeature, creep, env));
    }

    protected bh buildViscoelasticEquations(StudyFeature studyFeature, PhysicsFeature creep, e env)
      {
         bh eqs = new bh();
         g equation = new g();
         String sigma = SolidEquationFormatter.stressSymbol(env, studyFeature, creep);
         g sigmaTerm = new g(sigma);
         g SilTerm = new g(SolidDB.Var.Sil.symbol());
         g pressure = new g("p");
         g p = pressure.c();
         g identity = new g("\\mathbf{I}");
         g two = new g("2");
         g shear_modulus = new g("G");
         g shear_modulus_conj = shear_modulus.c();
         g complex_shear_modulus = new g(" ( G' + j G'' ) ");
         // Built from SolidDB e, the 1 and 3 pair, and trace(e) I; reused by every branch and by
         // the q_m rate equation.
         g deviatoric_strain = new g(" ( " + SolidDB.Var.e.symbol() + " - ").g("1", "3")
               .a(" \\textrm{trace}(" + SolidDB.Var.e.symbol() + ") \\mathbf{I})");
         g sum = new g(" + \\sum_{m = 1}^{N}2");
         g visc_shear_modulus = new g("G_m");
         g visc_shear_modulus_conj = visc_shear_modulus.c();
         g dissipative_strain_tensor = new g("q_m");
         g stress_eq = equation.a(sigmaTerm).d(SilTerm).a(" = ").d(p).a(identity).c(two);
         Physics mMode = env.getModelApplMode();
         boolean isTransient = d.a(env, studyFeature, mMode, ComAnalysisID.Transient);
         // This test stands apart from the if/else chain below, so a study matching both transient
         // and a later case gets both sets added.
         if (isTransient) {
            stress_eq = stress_eq.a(shear_modulus_conj).a(deviatoric_strain).a(sum).a(visc_shear_modulus_conj)
                  .a(dissipative_strain_tensor);
            g dqm_deqn = new g();
            g dqm_deqnLeft = new g("").d("q_m", "t").a(" + ");
            g relaxtime_conj = new g("").g("1", "\\tau_m").c();
            g q_m = new g("q_m");
            // g.d gets an empty first part and t; the deviatoric strain is appended after it in
            // eqn_q_m.
            g strain_rate = new g("").d("", "t");
            g eqn_q_m = dqm_deqn.a(dqm_deqnLeft).a(relaxtime_conj).a(q_m).a(" = ").a(strain_rate).a(deviatoric_strain);
            eqs.a(stress_eq);
            eqs.a(eqn_q_m);
         }

         // Stationary is tested before the frequency-type cases; if neither this chain nor the
         // transient test matches, eqs is returned empty.
         if (d.a(env, studyFeature, mMode, ComAnalysisID.Stationary)) {
            g stat_total_shear_modulus = stress_eq.a(shear_modulus_conj).a(deviatoric_strain);
            eqs.a(stat_total_shear_modulus);
         } else if (d.a(env, studyFeature, mMode, ComAnalysisID.Frequency) || d.a(env, studyFeature, mMode, ComAnalysisID.Eigenfrequency) || d.a(env, studyFeature, mMode, ComAnalysisID.Eigenvalue)) {
            g fd_total_shear_modulus = stress_eq.a(complex_shear_modulus).a(deviatoric_strain);
            g gPrime = new g();
            g gPrimeLHS = new g(" G'");
            g gPrimeRHS = new g(" G ").c();
            g gPrimesum = new g("\\sum_{m = 1}^{N}");
            // G' pairs (omega tau_m)^2 with 1 + (omega tau_m)^2 for each G_m; G'' below uses omega
            // tau_m in the first slot instead.
            g gExpr = new g("G_m").g("(\\omega\\tau_m)^2", "1 + (\\omega\\tau_m)^2").c();
            g gPrimeEqn = gPrime.a(gPrimeLHS).a(" = ").a(gPrimeRHS).c(gPrimesum).a(gExpr);
            g gDoublePrime = new g();
            g gDoublePrimeLHS = new g(" G''");
            g gDoublePrimesum = new g("\\sum_{m = 1}^{N}");
            g gExp = new g("G_m").g("\\omega\\tau_m", "1 + (\\omega\\tau_m)^2").c();
            g gDoublePrimeEqn = gDoublePrime.a(gDoublePrimeLHS).a(" = ").a(gDoublePrimesum).a(gExp);
            // Added in order: the full stress law, then G', then G''.
            eqs.a(fd_total_shear_modulus);
            eqs.a(gPrimeEqn);
            eqs.a(gDoublePrimeEqn);
         }

         return eqs;
      }
}
