/*
 * Checks the equation displays of the beam and shell features: section stresses and section
 * properties, the load equation in each study type, the moment equations and the shell stress
 * lines. Most tests go through run, which builds the feature named after the class on the current
 * host. Tests replace the host field mid-test to change the dimension or study, and JUnit's fresh
 * instance per test method keeps that change inside the one test.
 */
package com.zentaria.solid.equations.beam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.equations.shell.ShellEquation;
import com.zentaria.solid.util.BeamDB;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The beam and shell equation displays, created by name as the start does. */
class BeamAndShellEquationsTest {
	/**
	 * Not final, since tests swap in a host with another dimension or study before calling run
	 * again.
	 */
	private Host host = new Host(3, false, ComAnalysisID.Stationary);

	private List<String> run(Class<?> type, String... settings) throws Exception {
		PhysicsFeature f = host.feature("f1", type.getSimpleName());
		Object o = host.create(type, f);
		for (int i = 0; i < settings.length; i += 2) host.apply(f, settings[i], settings[i + 1]);
		return host.generate(o, f);
	}

	@Test
	void beamSectionListsStressesAndTheChosenSectionsProperties() throws Exception {
		// SectionType 1 with BoxSection 1 selects the box section, whose area shows as
		// A(h_y,h_z,t_y,t_z) on the fourth line.
		List<String> out = run(BeamSectionEquations.class, BeamDB.Res.SectionType.name(), "1", BeamDB.Res.BoxSection.name(), "1");
		// In 3D, eight lines start with "equation"; the 2D check below counts every line and
		// expects six.
		assertEquals(3 + 5, out.stream().filter(l -> l.startsWith("equation")).count(), out.toString());
		assertTrue(out.get(0).startsWith("equation (BeamSectionEquations): \\sigma_{\\textrm{n}} = {\\color{highlight}\\frac{N}{A}},\\quad"), out.toString());
		assertTrue(out.get(3).contains("A = {\\color{highlight}A(h_y,h_z,t_y,t_z)},\\quad I_{zz}"), out.toString());
		host = new Host(2, false, ComAnalysisID.Stationary);
		assertEquals(2 + 4, run(BeamSectionEquations.class).size());
	}

	@Test
	void beamLoadAndAxialForceFollowTheStudy() throws Exception {
		host = new Host(3, false, ComAnalysisID.Transient);
		List<String> out = run(BeamLoadEquation.class);
		assertTrue(out.contains("equation (BeamLoadEquation): \\rho A\\frac{\\partial^2 v}{\\partial t^2}+\\frac{\\partial^2 M_z}{\\partial x^2} = f_y"), out.toString());
		assertTrue(out.contains("equation (BeamLoadEquation): \\rho A\\frac{\\partial^2 u}{\\partial t^2}+\\frac{\\partial N}{\\partial x} = f_x"), out.toString());
		host = new Host(2, false, ComAnalysisID.Frequency);
		List<String> frequency = run(BeamLoadEquation.class);
		// In a 2D frequency study the load display has seven lines, with the second time
		// derivative replaced by an omega squared term.
		assertEquals(3 + 4, frequency.size(), frequency.toString());
		assertTrue(frequency.contains("equation (BeamLoadEquation): \\rho A\\omega^2u+\\frac{dN}{dx} = f_x"), frequency.toString());
	}

	@Test
	void beamMomentsHighlightTheStiffnessWithoutASourceFeature() throws Exception {
		// Built directly with a null source feature, so the display highlights the stiffness E in
		// both the moment and the axial force line.
		BeamMomentEquations moments = new BeamMomentEquations(null, host.feature("f1", "Beam"), host.app);
		assertEquals(4, moments.equations().size());
		assertTrue(moments.equations().get(1).startsWith("M_z ={\\color{highlight}E}I_{zz} (\\frac{d^2v}{dx^2}"), moments.equations().toString());
		assertTrue(moments.equations().get(2).startsWith("N ={\\color{highlight}E}A (\\frac{du}{dx}"), moments.equations().toString());
	}

	@Test
	void shellStressLinesDependOnTheContributingFeature() throws Exception {
		// The no-argument shell display has four lines; passing a ThermalExpansion feature narrows
		// it to two, with the thermal strain term highlighted.
		assertEquals(4, new ShellEquation().equations().size());
		List<String> thermal = new ShellEquation(host.feature("f1", "ThermalExpansion")).equations();
		assertEquals(2, thermal.size());
		assertTrue(thermal.get(0).contains("{\\color{highlight}\\alpha(T_{\\textrm{m}} - T_{\\textrm{ref}})}"), thermal.toString());
		assertTrue(run(ShellEquation.class).get(0).startsWith("equation (ShellEquation): \\sigma_{\\textrm{m}} ="));
	}
}
