/*
 * Sound-hard boundary condition for exterior boundaries, built on SimpleBoundaryCondition from the
 * SoundHard resource's name, description and short name. Its displayed equation sets the
 * wave-equation term to zero. Both license checks clear the violation list before answering.
 */
package com.zentaria.solid.features.acoustics;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.LatexBuilder;
import com.zentaria.applapi.boundary.SimpleBoundaryCondition;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.equations.acoustics.AcousticFormulas;
import com.zentaria.solid.util.AcoDB.Res;
import com.zentaria.util.license.LicenseViolation;

import java.util.List;

public class SoundHardFeature extends SimpleBoundaryCondition {

	public SoundHardFeature(ApplContext flContext) {
		super(Res.SoundHard.name(),
				Res.SoundHard.descr(),
				Res.SoundHard.shortName(),
				flContext,
				new DomainType[] {DomainType.EXTERIOR});
	}

	public EquationDisplay buildEquation(StudyFeature studyFeature, PhysicsFeature spFeature, ApplContext flContext) {	

		LatexBuilder term = new LatexBuilder();
		
		com.zentaria.applapi.g test = AcousticFormulas.waveEquationTerm(null, studyFeature, flContext);
		
		term.addZeroTerm(test.toString());	

		return new EquationDisplay(term);

	}

	public boolean checkLicense(PhysicsFeature sfeat, List<LicenseViolation> list) {
		// No licenses required so accept any models
		list.clear();
		return true;
	}

	public boolean checkExclusiveLicense(PhysicsFeature sfeature,
			List<LicenseViolation> violations) {
		// The exclusive check also clears the list but returns false, so callers get false with no
		// listed violations.
		violations.clear();
		return false;
	}
}
