package com.zentaria.solid.features.sme;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.license.LicenseType;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The linear elastic and elastoplastic materials with their sub-nodes, generated behind the licence check. */
class LinearElasticTest {
	private Host host;

	private List<String> run(ComAnalysisID study, Class<?> type, String... settings) throws Exception {
		host = new Host(3, false, study);
		PhysicsFeature f = host.feature("f1", type.getSimpleName());
		Object o = host.create(type, f);
		for (int i = 0; i < settings.length; i += 2) host.apply(f, settings[i], settings[i + 1]);
		return host.generate(o, f);
	}

	private static boolean starts(List<String> out, String text) {
		return out.stream().anyMatch(l -> l.startsWith(text));
	}

	@Test
	void linearElasticMaterialDefinesStrainStressAndItsEquations() throws Exception {
		List<String> out = run(ComAnalysisID.Stationary, LinearElasticModelFeature.class);
		assertEquals("[d, e]", host.licences(host.create(LinearElasticModelFeature.class, host.feature("l", "l"))).toString());
		assertTrue(starts(out, "solid.exy = (d(u,y)+d(v,x))*0.5  [all domains] (Strain_tensor, StrainGroup)"), out.toString());
		assertTrue(starts(out, "solid.Sl11 += solid.D11*solid.eel11+") && starts(out, "solid.mises = (solid.II2s*3)^0.5"), out.toString());
		assertTrue(out.contains("equation (LinearElasticModelFeature.createEquations): {\\boldsymbol{S}}-\\boldsymbol{S}_0 = {\\color{highlight}\\mathbf{C}}: (\\epsilon-\\epsilon_{0}-\\epsilon_{\\textrm{inel}})"), out.toString());
		assertTrue(out.contains("equation (InitialStressStrainFeature.createEquations): {\\boldsymbol{S}}-{\\color{highlight}\\boldsymbol{S}_0} = \\mathbf{C}: (\\epsilon-{\\color{highlight}\\epsilon_{0}}-\\epsilon_{\\textrm{inel}})"), out.toString());
	}

	@Test
	void dampingIsRayleighInTimeAndALossFactorInFrequency() throws Exception {
		assertTrue(starts(run(ComAnalysisID.Transient, LinearElasticModelFeature.class), "weak (-solid.beta_dK)*(test(solid.el11)*d(solid.Sl11,t)+"));
		List<String> loss = run(ComAnalysisID.Frequency, LinearElasticModelFeature.class, "dampingfeature1.DampingType", "IsotropicLossFactor");
		assertTrue(starts(loss, "solid.Phasor_s = 1+i*solid.eta_s") && starts(loss, "solid.D23 *= solid.Phasor_s  [all domains]"), loss.toString());
		assertTrue(loss.contains("equation (DampingFeature.createEquations): \\mathbf{C} \\rightarrow \\mathbf{C}(1 + i\\eta_{\\textrm{s}})"), loss.toString());
	}

	@Test
	void thermalExpansionAddsTheThermalStrainToTheInelasticStrain() throws Exception {
		List<String> out = run(ComAnalysisID.Stationary, LinearElasticModelFeature.class, "thermalstressfeature1.alpha_mat", "from_mat");
		assertTrue(starts(out, "solid.eth33 = solid.alpha33*(solid.T-solid.thermalstressfeature1.Tref)"), out.toString());
		assertTrue(starts(out, "solid.eiel33 += solid.eth33"), out.toString());
	}

	@Test
	void elastoplasticMaterialAddsPlasticStrainAndHardening() throws Exception {
		List<String> out = run(ComAnalysisID.Stationary, ElastoplasticModelFeature.class);
		assertEquals(List.of(LicenseType.w, LicenseType.o), host.licences(host.create(ElastoplasticModelFeature.class, host.feature("l", "l"))));
		assertTrue(starts(out, "solid.sY = solid.sigmags+(solid.Et/(-(solid.Et/solid.Eequ)+1))*solid.epe"), out.toString());
		assertTrue(out.contains("equation (ElastoplasticModelFeature.createEquations): F\\left( \\sigma, \\sigma_{\\textrm{ys}} \\right) < 0"), out.toString());
	}
}
