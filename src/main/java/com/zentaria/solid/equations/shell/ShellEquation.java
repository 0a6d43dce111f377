/*
 * Builds the displayed shell equations for membrane, bending and transverse shear stress
 * resultants plus the combined in-plane stress, and highlights the parts that belong to the
 * physics feature passed in. Each line is joined from separately built EquationText pieces, so a
 * single piece can be highlighted before assembly. With no feature, the stiffness factors are
 * highlighted and all four lines are added. An initial stress and strain feature highlights its
 * initial terms and adds three lines. A thermal expansion feature highlights the thermal terms,
 * and any other feature shows the membrane and bending lines without highlighting.
 */
package com.zentaria.solid.equations.shell;

import com.zentaria.applapi.EquationSet;
import com.zentaria.applapi.EquationText;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.ShellDB;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidDB.Res;

public class ShellEquation extends EquationSet
{
	/**
	 * Delegates with a null feature, which selects the general view: stiffness factors highlighted
	 * and all four lines shown.
	 */
	public ShellEquation() {
		this(null);
	}

	public ShellEquation(PhysicsFeature inPhysicsFeature)
	{

		// Each term starts empty and is filled by the append chains further down, after the
		// highlight choices are made.
		EquationText term1 = new EquationText();
		EquationText term2 = new EquationText();
		EquationText term3 = new EquationText();
		EquationText term4 = new EquationText();

		EquationText Sml = new EquationText(ShellDB.Var.Sml.symbol()+" = ");
		EquationText Vf = new EquationText(SolidDB.Var.D.symbol());

		EquationText fVm2 = new EquationText(" ["+ShellDB.Var.gamma.symbol()+" - ");
		EquationText fsthm = new EquationText(ShellDB.Var.Gammai.symbol());
		EquationText alph_Tm_minus_Tref = new EquationText(SolidDB.Var.alpha.symbol()+ "(T_{\\textrm{m}} - "+SolidDB.Var.Tref.symbol()+")");

		// Fractions are built on empty text so that each one is a separate piece that the branches
		// below can highlight on its own.
		EquationText Nih = (new EquationText("")).appendFraction(ShellDB.Var.Ni.symbol(), "h");

		EquationText Sbl = new EquationText(ShellDB.Var.Sbl.symbol()+" = ");
		EquationText dh2 = (new EquationText("")).appendFraction(SolidDB.Var.D.symbol()+"h", "2");

		EquationText fVm2_S = new EquationText(" ["+ShellDB.Var.chi.symbol()+" - ");
		EquationText sthl = new EquationText(ShellDB.Var.Chii.symbol());
		EquationText alph_d_Deltab = (new EquationText(SolidDB.Var.alpha.symbol())).appendFraction( ShellDB.Var.TDelta.symbol(), "h");

		EquationText Mih = (new EquationText("")).appendFraction("6"+ShellDB.Var.Mi.symbol(), "h^2");

		EquationText ssl = new EquationText(ShellDB.Var.Ssl.symbol()+" = ");
		// Yields the 5/6 shear factor followed by " 2", placed just before the shear modulus
		// symbol in the shear line.
		EquationText five_6 = (new EquationText("")).appendFraction("5","6").append(" 2");

		EquationText Gv = new EquationText(SolidDB.Var.G.symbol());

		EquationText fzeta = new EquationText(" ("+ShellDB.Var.zeta.symbol()+" - ");
		EquationText sscl = new EquationText(ShellDB.Var.Zetai.symbol());

		EquationText Qih = (new EquationText("")).appendFraction(ShellDB.Var.Qi.symbol(), "h");

		EquationText sigTlTp = new EquationText("\\sigma_{\\textrm{inplane}} = ");
		EquationText Sbl_z = new EquationText(" + z");
		// The membrane and bending symbols in the in-plane stress line are always highlighted,
		// because that line only appears in the general view.
		EquationText Sml_final = (new EquationText(ShellDB.Var.Sml.symbol())).highlight();
		EquationText Sbl_final = (new EquationText(ShellDB.Var.Sbl.symbol())).highlight();

		// Each highlight result is stored back in the same variable, so the term assembly below
		// picks up the highlighted piece; the null test must come first because the later branches
		// call getApplfeatureID on the feature.
		if(inPhysicsFeature == null) {
			Vf = Vf.highlight();
			dh2 = dh2.highlight();
			Gv = Gv.highlight();
		}
		else  if (inPhysicsFeature.getApplfeatureID().equals(Res.InitialStressandStrain.name())){
			fsthm = fsthm.highlight();
			sthl = sthl.highlight();
			sscl = sscl.highlight();
			Nih = Nih.highlight();
			Mih = Mih.highlight();
			Qih = Qih.highlight();
		}
		else if (inPhysicsFeature.getApplfeatureID().equals(Res.ThermalExpansion.name())){
			alph_Tm_minus_Tref = alph_Tm_minus_Tref.highlight();
			alph_d_Deltab = alph_d_Deltab.highlight();
		}
		// Membrane, bending and shear lines share one pattern: symbol, stiffness factor, bracket
		// of strain minus initial value (minus thermal part), then plus the initial resultant
		// fraction.
		term1 = term1.append(Sml).append(Vf).append(fVm2).append(fsthm).append(" - ").append(alph_Tm_minus_Tref).append("] + ").append((Nih));
		term2 = term2.append(Sbl).append(dh2).append(fVm2_S).append(sthl).append(" - ").append(alph_d_Deltab).append("] + ").append((Mih));
		term3 = term3.append(ssl).append(five_6).append(Gv).append(fzeta).append(sscl).append(") + ").append((Qih));
		term4 = term4.append(sigTlTp).append(Sml_final).append(Sbl_z).append(Sbl_final);

		addLine(term1);
		addLine(term2);

		// The shear line has no thermal part, so it is shown only in the general view and for
		// initial stress and strain.
		if((inPhysicsFeature == null) || inPhysicsFeature.getApplfeatureID().equals(Res.InitialStressandStrain.name()))
			addLine(term3);

		// The combined line sigma = membrane + z·bending appears only when no feature is given.
		if(inPhysicsFeature == null)
			addLine(term4);

	}

}
