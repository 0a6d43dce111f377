/*
 * Checks the shell mass display under two study types: the frequency study adds the omega squared
 * inertia term and a phase factor to each load part, while the stationary one shows neither. run
 * builds a fresh Host per call, so the study is the only thing that differs.
 */
package com.zentaria.solid.equations.shell;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The shell mass display, created by name as the start does: the rotary part, with its phase in a frequency study. */
class ShellMassEquationTest {
	private static List<String> run(ComAnalysisID study) throws Exception {
		Host host = new Host(3, false, study);
		PhysicsFeature f = host.feature("f1", "ShellMassEquation");
		return host.generate(host.create(ShellMassEquation.class, f), f);
	}

	@Test
	void rotaryPartGetsThePhaseOnlyInAFrequencyStudy() throws Exception {
		// The rotary part is shared by both expected lines; only the frequency form follows it
		// with its phase.
		String rotary = "+ 6 (\\mathbf{M}_{\\textrm{V}} \\mathbf{n})\\frac{z}{d^2}";
		List<String> frequency = run(ComAnalysisID.Frequency);
		assertTrue(frequency.contains("equation (ShellMassEquation): -\\rho\\omega^2\\mathbf{u}-\\nabla\\cdot \\sigma = \\mathbf{F}_{\\textrm{V}}e^{i \\phi}" + rotary + "e^{i M_{\\textrm{Ph}}}"), frequency.toString());
		List<String> stationary = run(ComAnalysisID.Stationary);
		assertTrue(stationary.contains("equation (ShellMassEquation): -\\nabla\\cdot \\sigma = \\mathbf{F}_{\\textrm{V}}" + rotary), stationary.toString());
	}
}
