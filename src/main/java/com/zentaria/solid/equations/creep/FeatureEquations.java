/*
 * Produces a bh list of LaTeX equations: u in terms of u_c, R, X and X_c, then reaction plus
 * applied force equal to zero, and the same for moments. Both constructors route through
 * buildFeatureEquations and give its result to a. An optional second feature is matched by
 * applfeatureID against the RigidBodyForce or RigidBodyMoment names. A match adds an applied-force
 * or applied-moment equation.
 */
package com.zentaria.solid.equations.creep;

import com.zentaria.applapi.bh;
import com.zentaria.applapi.e;
import com.zentaria.applapi.g;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;

public class FeatureEquations extends com.zentaria.applapi.EquationBuilder
{

    public FeatureEquations(StudyFeature studyFeature, PhysicsFeature creep, e env)
    {
      // A null feature means only the three base equations are built.
      this(studyFeature, creep, (PhysicsFeature)null, env);
   } 
    public FeatureEquations(StudyFeature studyFeature, PhysicsFeature creep, PhysicsFeature feature, e env)
      {
         this.a(this.buildFeatureEquations(studyFeature, creep, feature, env));
      } 

    protected bh buildFeatureEquations(StudyFeature studyFeature, PhysicsFeature creep, PhysicsFeature feature, e env)
      {
        
         bh eqs = new bh();
         g equation = new g();
         g displ = new g(" \\mathbf{u} ");
         g mp_displ = new g(" \\mathbf{u}_{c} ");
         mp_displ = mp_displ.c();
         g increm_rot1 = new g(" \\mathbf{R} ( \\mathbf{X} - ");
         g ptcm_pos = new g(" \\mathbf{X}_c ");
         ptcm_pos = ptcm_pos.c();
         g increm_rot2 = new g(" ) ");
         g displ_fd = equation.a(displ).a(" = ").a(mp_displ).c(increm_rot1).a(ptcm_pos).a(increm_rot2);
         g reaction_force = new g("\\mathbf{F}_{\\textrm{reac}} + \\mathbf{F}_{\\textrm{appl}} = 0");
         g reaction_moment = new g("\\mathbf{M}_{\\textrm{reac}} + \\mathbf{M}_{\\textrm{appl}} = 0");
         // These three go in first, in fixed order, before any feature-specific equations.
         eqs.a(displ_fd);
         eqs.a(reaction_force);
         eqs.a(reaction_moment);
         // An ID matching neither name adds nothing; the ID is dereferenced with equals, so
         // getApplfeatureID must not return null here.
         if (feature != null) {
            if (feature.getApplfeatureID().equals(SolidDB.Res.RigidBodyForce.name())) {
               g applied_force = new g("\\mathbf{F}_{\\textrm{appl}}");
               g force = new g("\\mathbf{F}");
               force = force.c();
               g total_applied_force = applied_force.a(" = ").a(force);
               eqs.a(total_applied_force);
               // The moment equation with arm X_c - X_p is added after the force equation, and
               // only when xpa is active on the feature.
               if (feature.isActive(SolidDB.Var.xpa.name())) {
                  g applied_moment = new g("\\mathbf{M}_{\\textrm{appl}}");
                  g moment = new g("\\mathbf{F}");
                  moment = moment.i(" ( \\mathbf{X}_c - \\mathbf{X}_p ) ");
                  moment = moment.c();
                  g total_applied_moment = applied_moment.a(" = ").a(moment);
                  eqs.a(total_applied_moment);
               }
            } else if (feature.getApplfeatureID().equals(SolidDB.Res.RigidBodyMoment.name())) {
               g applied_moment = new g("\\mathbf{M}_{\\textrm{appl}}");
               g moment = new g("\\mathbf{M}");
               moment = moment.c();
               g total_applied_moment = applied_moment.a(" = ").a(moment);
               eqs.a(total_applied_moment);
            }
         }

         return eqs;
      }
}
