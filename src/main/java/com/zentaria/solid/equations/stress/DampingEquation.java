/*
 * Picks the damping expression to display for a damping node from its DampingType parameter and
 * from whether the study has time or frequency damping. Rayleigh damping with either kind is shown
 * as the damped stress written as a function of the two Rayleigh coefficients. The loss-factor
 * types are shown only with time damping, each built by DampingUtil.lossLine from symbols that
 * depend on the enclosing material model. When no branch matches, the set stays empty; otherwise
 * it holds one line, or two for orthotropic loss factors.
 */
package com.zentaria.solid.equations.stress;

import com.zentaria.applapi.EquationSet;
import com.zentaria.applapi.EquationText;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.DampingUtil;
import com.zentaria.physics.util.PiezoDB;
import com.zentaria.solid.equations.creep.SolidEquationFormatter;
import com.zentaria.solid.util.SolidDB.Res;
import com.zentaria.solid.util.SolidDB.Var;

public class DampingEquation extends EquationSet
{
    public DampingEquation
    (StudyFeature inFeature, PhysicsFeature inPhysicsFeature, PhysicsApp inApp)
    {
        String strog_uBracket = "(i,j)";

        String strog__BracketI = "(i)";

        // The node sits two levels below the material model; that grandparent is cast to
        // PhysicsFeature, and its ID and active settings choose the symbols below.
        PhysicsFeature container = (PhysicsFeature)(inPhysicsFeature.getContainer().getContainer());

        boolean timeDamping = DampingUtil.hasTimeDamping(inFeature, inPhysicsFeature, inApp);
        boolean freqDamping = DampingUtil.hasFrequencyDamping(inFeature, inPhysicsFeature, inApp);

        DampingUtil.isAlphaBeta();

        // The parameter value is compared by resource name, so it must match one of the enum names
        // exactly to produce any line.
        String DampingType = inPhysicsFeature.getParamValue(Res.DampingType.name()).get();

        // Rayleigh is checked first, so a Rayleigh node never reaches the loss-factor branches;
        // with frequency damping only, the other types show nothing.
        if (DampingType.equals(Res.RayleighDamping.name()) && (timeDamping || freqDamping))
        {
            String stressSymbol = SolidEquationFormatter.stressSymbol(inApp, inFeature, container);
            EquationText damp = (new EquationText(stressSymbol)).append(" _{\\textrm{damp}} = \\textit{f} ( ").append(Var.alpha_dM.symbol()).append(" , ").append(Var.beta_dK.symbol()).append(" )");
            addLine(damp);
        }
        else if (timeDamping)
        {
            if (DampingType.equals(PiezoDB.Res.n.name()))
            {
                addLine(DampingUtil.lossLine(PiezoDB.Var.a.symbol(), PiezoDB.Var.n.symbol(), "+", strog_uBracket));
            }
            else if (DampingType.equals(PiezoDB.Res.o.name()))
            {
                    // This type adds its line only when the E setting is active on the container;
                    // otherwise the set stays empty.
                    if (container.isActive(PiezoDB.Res.E.name()))
                        addLine(DampingUtil.lossLine(PiezoDB.Var.D.symbol(), PiezoDB.Var.o.symbol(), "-", strog_uBracket));
            }
            else if (DampingType.equals(Res.IsotropicLossFactor.name()))
            {
                // Isotropic loss picks the stiffness symbol by container type (the z model,
                // hyperelastic, else C) and calls lossLine without an index bracket.
                if (container.getApplfeatureID().equals(PiezoDB.Res.z.name()))
                {
                    addLine(DampingUtil.lossLine(PiezoDB.Var.a.symbol(), Var.eta_s.symbol(), "+"));

                }
                else if (container.getApplfeatureID().equals(Res.HyperelasticModel.name()))
                {
                    addLine(DampingUtil.lossLine(Var.Ws.symbol(), Var.eta_s.symbol(), "+"));

                }
                else
                {
                    addLine(DampingUtil.lossLine("\\mathbf{C}", Var.eta_s.symbol(), "+"));
                }
            }
            else if (DampingType.equals(Res.OrthotropicLossFactor.name()))
            {
                // Orthotropic loss adds two lines, for the E and G vectors indexed by (i), and
                // only when the container's Orthotropic setting is active.
                if ((container.isActive(Res.Orthotropic.name())))
                {
                    addLine(DampingUtil.lossLine(Var.Evector.symbol(), Var.eta_Evector.symbol(), "+", strog__BracketI));
                    addLine(DampingUtil.lossLine(Var.Gvector.symbol(), Var.eta_Gvector.symbol(), "+", strog__BracketI));
                }
            }
            else if (DampingType.equals(Res.AnisotropicLossFactor.name()))
            {
                // Anisotropic loss uses the full C tensor with the (i,j) index bracket.
                addLine(DampingUtil.lossLine("\\mathbf{C}", Var.eta_D.symbol(), "+", strog_uBracket));
            }
        }
    }
}
