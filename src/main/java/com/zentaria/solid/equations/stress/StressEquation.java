/*
 * Builds the stress-strain relation lines for a solid or piezo feature. The stress symbol comes
 * from SolidEquationFormatter, for the piezo feature itself or else for the feature's grandparent.
 * useCE switches the coefficient, tensor and product symbols between two sets. The feature ID
 * picks what is highlighted: the brace groups for piezo, the initial stress and strain symbols for
 * initial stress and strain, an empty slot for thermal expansion, and the subtracted term for the
 * C feature. The first line is skipped for the C feature, and the second line is always added.
 */
package com.zentaria.solid.equations.stress;

import com.zentaria.applapi.EquationSet;
import com.zentaria.applapi.EquationText;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PiezoDB;
import com.zentaria.physics.util.PiezoFormUtil;
import com.zentaria.solid.equations.creep.SolidEquationFormatter;
import com.zentaria.solid.util.SolidDB;

public class StressEquation extends EquationSet
{
    public StressEquation
    (StudyFeature inFeature, PhysicsFeature inPhysicsFeature, PhysicsApp inApp)
    {
        EquationText line = new EquationText();

        // A piezo feature is its own material model; any other feature is a subnode whose
        // grandparent holds the material settings.
        boolean isPiezo = inPhysicsFeature.getApplfeatureID().equals(PiezoDB.Res.z.name());

        PhysicsFeature PhysicsOfInterestFeature;

        if(isPiezo)
            PhysicsOfInterestFeature = inPhysicsFeature;
        else
            PhysicsOfInterestFeature = (PhysicsFeature)(inPhysicsFeature.getContainer().getContainer());


        String DcStressSymbol = SolidEquationFormatter.stressSymbol(inApp, inFeature, PhysicsOfInterestFeature);

        EquationText Sdc = new EquationText(DcStressSymbol);
        EquationText Sil = (new EquationText()).appendSymbol(SolidDB.Var.Sil.symbol());
        EquationText eTerm = new EquationText(SolidDB.Var.e.symbol());
        EquationText Eil = (new EquationText()).appendSymbol(SolidDB.Var.eil.symbol());

        String Cvar = PiezoDB.Var.c.symbol();
        // useCE is read once and then drives the symbol choices for Cvar, eVar and dVar together,
        // so the two lines stay consistent.
        boolean useCE = PiezoFormUtil.useCE(inPhysicsFeature, inFeature);

        EquationText minusEtDe;

        if (useCE)
        {
            String tmpDiel = PiezoDB.Var.f.symbol();
            minusEtDe = new EquationText(" - ").append(tmpDiel);

        }
        else
            minusEtDe = new EquationText(" - ").append(PiezoDB.Var.f.symbol());

        if (useCE)
            Cvar = PiezoDB.Var.z.symbol();

        String eVar = PiezoDB.Var.g.symbol();
        if (useCE)
            eVar = PiezoDB.Var.h.symbol();

        String EVar = PiezoDB.Var.a.symbol();

        String eTransVar = PiezoDB.Var.m.symbol();

        String dVar = PiezoDB.Var.k.symbol();
        if (useCE)
            dVar = PiezoDB.Var.b.symbol();

        String gField = PiezoDB.Var.i.symbol();

        // The strain brace opens a parenthesis around the strain symbol that the electric brace
        // closes, so the two must stay adjacent in the append order.
        EquationText strainBrace = new EquationText(EVar).append(" : ").append("(").append(eTerm);
        EquationText electricBrace = new EquationText(")").append(" - ").appendProduct(eTransVar + " ^{\\mathrm{T}}", eVar);

        EquationText strainBrace2 = new EquationText(eTransVar).append(":(").append(eTerm);
        EquationText electricBrace2 = (new EquationText(")")).append(" + ").append(new EquationText().appendProduct(dVar, eVar));
        // curlyBrace starts as empty text and sits between strain and initial strain, so the
        // thermal expansion highlight marks that position without adding symbols.
        EquationText curlyBrace = new EquationText();

        if (isPiezo)
        {
            strainBrace = strainBrace.highlight();
            electricBrace = electricBrace.highlight();

            strainBrace2 = strainBrace2.highlight();
            electricBrace2 = electricBrace2.highlight();
        }
        else if (inPhysicsFeature.getApplfeatureID().equals(SolidDB.Res.InitialStressandStrain.name()))
        {
            Sil = Sil.highlight();
            Eil = Eil.highlight();
        }
        else if (inPhysicsFeature.getApplfeatureID().equals(SolidDB.Res.ThermalExpansion.name()))
            curlyBrace = curlyBrace.highlight();
        else if (inPhysicsFeature.getApplfeatureID().equals(PiezoDB.Res.C.name()))
            minusEtDe = minusEtDe.highlight();


        // Order: stress symbol, initial stress, "=", tensor : (strain, thermal slot, initial
        // strain), then minus the transposed product.
        line.append(Sdc).append(Sil).append(" = ").append(strainBrace).append(curlyBrace).append(Eil).append(electricBrace);

        // For the C feature only the second line is shown, with its subtracted term highlighted.
        if (!(inPhysicsFeature.getApplfeatureID().equals(PiezoDB.Res.C.name())))
            addLine(line);

        // The second line reuses the curlyBrace and Eil pieces, so highlights set above appear in
        // both lines.
        addLine((new EquationText()).append(Cvar).append(minusEtDe).append(" = ").append(strainBrace2).append(curlyBrace).append(Eil).append(electricBrace2));
    }
}
