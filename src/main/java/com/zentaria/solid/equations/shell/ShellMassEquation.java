/*
 * Supplies the leading term of a shell inertia equation by overriding InertiaEquation.prefixTerm,
 * producing " + 6 (" followed by mass per volume, a factor symbol and a z over d^2 fraction. A
 * phase factor e^{i·phase} is appended when the study contains a frequency analysis. The
 * negateForce and negatePhase flags, held by the base class, decide which pieces are highlighted.
 */
package com.zentaria.solid.equations.shell;

import com.zentaria.applapi.EquationText;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.applapi.StudyAnalysis;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.solid.equations.creep.InertiaEquation;
import com.zentaria.solid.util.ShellDB;
import com.zentaria.solid.util.SolidDB;

public class ShellMassEquation extends InertiaEquation {

	public ShellMassEquation(PhysicsApp app, StudyFeature feature,
			boolean mainTerm, boolean convertToForce, boolean maybeEig) {
		super(app, feature, mainTerm, convertToForce, maybeEig);

	}

	@Override
	protected EquationText prefixTerm(PhysicsApp app) {
		// The physics mode is needed only by the frequency-analysis check below.
		Physics mode = app.getModelApplMode();
        String impedance = " + 6 (";

        EquationText body1 = new EquationText(SolidDB.Var.MbperVol.symbol());
        EquationText m = new EquationText(ShellDB.Var.nl.symbol());
        EquationText body2 = (new EquationText()).append(")").appendFraction("z", SolidDB.Var.d.symbol()+"^2");

        EquationText tmpBody1b;
        // When negateForce is set, the mass-per-volume piece is swapped for its highlighted form
        // before being joined into the expression.
        if (this.negateForce)
        {
                tmpBody1b = body1.highlight();
                body1 = tmpBody1b;
        }

        // The factor symbol is passed as a string through appendFactor, so its own formatting is
        // not carried over.
        EquationText string = new EquationText(impedance).append(body1).appendFactor(m.toString()).append(body2);

        EquationText tmpString2 = new EquationText();

        // Only a Frequency analysis is checked; for any other study the phase text stays empty.
        AnalysisID[] freqArray = {ComAnalysisID.Frequency};

        if (StudyAnalysis.hasAnalysis(app, this.studyFeature, mode, freqArray))
        {
                String newString = " e^{i "+SolidDB.Var.MPh.symbol()+"}";

                tmpString2.append(newString);
        }

        if (this.negatePhase)
                tmpString2.highlight();

        string = string.append(tmpString2);

        return string;
	}

}
