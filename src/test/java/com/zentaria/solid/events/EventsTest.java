/*
 * Checks the handlers that react to setting changes by reading what they write back: the loss
 * order setting, a refresh of the feature's settings, and a flag on the study step. run creates
 * the handler before applying the settings, so each apply is a change made while the handler
 * exists.
 */
package com.zentaria.solid.events;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The parameter-change handlers, fired through settings changes. */
class EventsTest {
	private Host host = new Host(3, false, ComAnalysisID.Stationary);

	private List<String> run(Class<?> type, String... settings) throws Exception {
		PhysicsFeature f = host.feature("f1", type.getSimpleName());
		Object o = host.create(type, f);
		for (int i = 0; i < settings.length; i += 2) host.apply(f, settings[i], settings[i + 1]);
		return host.generate(o, f);
	}

	@Test
	void optionHandlersKeepTheLossOrderInStepWithTheOrdering() throws Exception {
		// Each Vo option maps to AnisotropicVo and each Std option to AnisotropicStd, for both the
		// anisotropic and the orthotropic choice.
		assertTrue(run(AnisotropicOptionHandler.class, "AnisotropicOption", "AnisotropicVo").contains("setting f1.AnisotropicLossOrder = AnisotropicVo"));
		assertTrue(run(AnisotropicOptionHandler.class, "AnisotropicOption", "AnisotropicStd").contains("setting f1.AnisotropicLossOrder = AnisotropicStd"));
		assertTrue(run(OrthotropicOptionHandler.class, "OrthotropicOption", "OrthotropicStd").contains("setting f1.AnisotropicLossOrder = AnisotropicStd"));
		assertTrue(run(OrthotropicOptionHandler.class, "OrthotropicOption", "OrthotropicVo").contains("setting f1.AnisotropicLossOrder = AnisotropicVo"));
	}

	@Test
	void solidModelAndPiezoHandlersRefreshTheFeatureAndRederiveTheLossOrder() throws Exception {
		List<String> ortho = run(SolidModelHandler.class, "OrthotropicOption", "OrthotropicVo", "SolidModel", "Orthotropic");
		assertTrue(ortho.contains("setting f1.AnisotropicLossOrder = AnisotropicVo") && ortho.contains("settings of f1 refreshed"), ortho.toString());
		// Switching the model to Isotropic brings a loss order of AnisotropicVo back to
		// AnisotropicStd.
		assertTrue(run(SolidModelHandler.class, "AnisotropicLossOrder", "AnisotropicVo", "SolidModel", "Isotropic").contains("setting f1.AnisotropicLossOrder = AnisotropicStd"));
		assertTrue(run(PiezoOptionHandler.class, "c", "1").contains("settings of f1 refreshed"));
	}

	@Test
	void nonlinearityToggleFlipsTheStudyFlagOnEachChange() throws Exception {
		// A single change writes the flag as 1.
		assertTrue(run(NonlinearityToggleListener.class, "x", "1").contains("study std1.step1.showGeometricNonlinearity = 1"));
		host = new Host(3, false, ComAnalysisID.Stationary);
		// A fresh host first, so no earlier change counts; after two changes no study line is
		// written at all.
		assertTrue(run(NonlinearityToggleListener.class, "x", "1", "x", "2").stream().noneMatch(l -> l.startsWith("study ")));
	}
}
