/*
 * Generates the linear elastic and elastoplastic materials, with their initial stress, damping and
 * thermal expansion sub-nodes, and matches lines. Checks cover strain and stress definitions,
 * equation strings, licences, damping per study type, thermal strain from material or user values,
 * and the mixed-form pressure handler. They also cover plastic strain in planar and axisymmetric
 * 2D and the inertia term per study. run builds a new three-dimensional host for the given study
 * on every call, so licence checks use the host of the latest run. A setting starting with "+"
 * adds a sub-node by the rest of its name and takes no value.
 */
package com.zentaria.solid.features.sme;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.license.LicenseType;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The linear elastic and elastoplastic materials with their sub-nodes, generated behind the licence check. */
class LinearElasticTest {
	/**
	 * Reassigned by run and by the two-dimensional tests, so it always holds the host made last.
	 */
	private Host host;

	private List<String> run(ComAnalysisID study, Class<?> type, String... settings) throws Exception {
		host = new Host(3, false, study);
		PhysicsFeature f = host.feature("f1", type.getSimpleName());
		Object o = host.create(type, f);
		// A "+" entry adds a sub-node, then i-- and the loop's i += 2 net one step, so the next
		// entry is read as a name. Trace ("+dampingfeature1", "SolidModel", "Anisotropic"): i=0
		// adds the sub-node, i=1 applies SolidModel = Anisotropic, i=3 ends.
		for (int i = 0; i < settings.length; i += 2)
			if (settings[i].startsWith("+")) host.subFeature(f, settings[i--].substring(1));
			else host.apply(f, settings[i], settings[i + 1]);
		return host.generate(o, f);
	}

	/**
	 * Prefix match, because the lines end with selection and label text that the checks leave
	 * open.
	 */
	private static boolean starts(List<String> out, String text) {
		return out.stream().anyMatch(l -> l.startsWith(text));
	}

	@Test
	void linearElasticMaterialDefinesStrainStressAndItsEquations() throws Exception {
		// The "+" entry adds the initial stress and strain sub-node, which supplies the second
		// equation string checked below.
		List<String> out = run(ComAnalysisID.Stationary, LinearElasticModelFeature.class, "+initialstressstrainfeature1");
		assertEquals("[d, e]", host.licences(host.create(LinearElasticModelFeature.class, host.feature("l", "l"))).toString());
		assertTrue(starts(out, "solid.eXY = (d(u,Y)+d(v,X))*0.5  [all domains] (Strain_tensor, StrainGroup)"), out.toString());
		assertTrue(starts(out, "solid.Sl11 += solid.D11*solid.eel11+") && starts(out, "solid.mises = (solid.II2s*3)^0.5"), out.toString());
		// The traction reads the interface's normal, which the host defines where it is read.
		assertTrue(out.contains("solid.nz = nz  [adjacent to all domains] (n)") && starts(out, "solid.Tax = solid.sx*solid.nx+solid.sxy*solid.ny+solid.sxz*solid.nz  [adjacent"), out.toString());
		assertTrue(out.contains("equation (LinearElasticModelFeature.createEquations): {\\boldsymbol{S}}-\\boldsymbol{S}_0 = {\\color{highlight}\\mathbf{C}}: (\\epsilon-\\epsilon_{0}-\\epsilon_{\\textrm{inel}})"), out.toString());
		// A purely linear elastic material must not feed plastic strain into the inelastic strain,
		// and it defines no Pc.
		assertFalse(starts(out, "solid.eielxx = solid.epX") || starts(out, "solid.Pc = "), out.toString());
		assertTrue(out.contains("equation (InitialStressStrainFeature.createEquations): {\\boldsymbol{S}}-{\\color{highlight}\\boldsymbol{S}_0} = \\mathbf{C}: (\\epsilon-{\\color{highlight}\\epsilon_{0}}-\\epsilon_{\\textrm{inel}})"), out.toString());
		// The makers' defaults are there before the user's settings: the damping's change handler reads AnisotropicOption's default.
		out = run(ComAnalysisID.Stationary, LinearElasticModelFeature.class, "+dampingfeature1", "SolidModel", "Anisotropic");
		// With SolidModel Anisotropic and damping added, AnisotropicLossOrder reads
		// AnisotropicStd.
		assertTrue(out.contains("setting f1.AnisotropicLossOrder = AnisotropicStd"), out.toString());
	}

	@Test
	void stressStrainAndInvariantsReadTheComponentsUnderTheNamesTheyAreDefinedBy() throws Exception {
		List<String> out = run(ComAnalysisID.Stationary, LinearElasticModelFeature.class);
		// Each of these five lines is searched by prefix. If one is missing, the text "<start>
		// missing" is scanned instead, and its own token then needs a definition, so the check
		// fails.
		for (String start : List.of("weak -(solid.Sl11*test(solid.el11)", "solid.Sl11 += solid.D11*", "solid.P = ", "solid.d = ", "solid.II2s = ")) {
			String line = out.stream().filter(l -> l.startsWith(start)).findFirst().orElse(start + " missing");
			// The text from two spaces and "[" onward is cut off, so only the expression is
			// scanned. Every solid.name token in it must have a line defining it with "=" or "+=".
			java.util.regex.Matcher m = java.util.regex.Pattern.compile("solid\\.\\w+").matcher(line.replaceAll("  \\[.*", ""));
			while (m.find()) assertTrue(starts(out, m.group() + " = ") || starts(out, m.group() + " += "), m.group() + " read in " + line);
		}
		// The isotropic matrix is given by its lower triangle; the stress reads the upper one too.
		assertTrue(starts(out, "solid.Sl11 += solid.D11*solid.eel11+") && out.stream().anyMatch(l -> l.startsWith("solid.Sl11 += ") && l.contains("solid.D12*solid.eel22")), out.toString());
		// The off-diagonal entry D12 is the one scaled by nu.
		assertTrue(starts(out, "solid.D12 = (0+solid.nu)*(solid.E/"), out.toString());
		// The surface traction is a vector: each direction is printed.
		assertTrue(starts(out, "solid.Tay = solid.sxy*solid.nx+solid.sy*solid.ny+") && starts(out, "solid.Taz = solid.sxz*solid.nx+"), out.toString());
		// The polar decomposition reads the deformation gradient and defines the rotation and stretch it is given.
		assertTrue(out.contains("element svdpolar1 (elsvdpolar) reads solid.bxX, solid.byX, solid.bzX, solid.bxY, solid.byY, solid.bzY, solid.bxZ, solid.byZ, solid.bzZ")
				&& starts(out, "solid.RotxY = rotation(svdpolar1, 1, 2)  [") && starts(out, "solid.UstchXZ = stretch(svdpolar1, 1, 3)  [") && !starts(out, "solid.RotxX = solid.RotxX"), out.toString());
	}

	@Test
	void planeStressTakesTheOutOfPlaneStrainFromTheAuxiliaryField() throws Exception {
		// Here the interface setting Type2D is applied before create, whereas run applies settings
		// after create.
		host = new Host(2, false, ComAnalysisID.Stationary);
		PhysicsFeature f = host.feature("f1", "LinearElasticModel");
		host.apply(f, "physics.Type2D", "PlaneStress");
		List<String> out = host.generate(host.create(LinearElasticModelFeature.class, f), f);
		// The hidden auxiliary field wZ gives eZ = (wZ+wZ)*0.5, which is simply wZ.
		assertTrue(out.contains("solid.wZ  [all domains] (DISPLACEMENT, DISPLACEMENT, hidden)") && starts(out, "solid.eZ = (solid.wZ+solid.wZ)*0.5"), out.toString());
	}

	@Test
	void dampingIsRayleighInTimeAndALossFactorInFrequency() throws Exception {
		// In a transient study, damping adds a stiffness-proportional term with beta_dK on the
		// time derivative of the stress.
		assertTrue(starts(run(ComAnalysisID.Transient, LinearElasticModelFeature.class, "+dampingfeature1"), "weak (-solid.beta_dK)*(test(solid.el11)*d(solid.Sl11,t)+"));
		// In frequency with a loss factor, the stiffness is scaled by 1+i*eta_s; an eta_s of 0.02
		// gives 1+0.02i. D23 is scaled exactly once, and neither the Rayleigh term nor a vector
		// phasor appears.
		List<String> loss = run(ComAnalysisID.Frequency, LinearElasticModelFeature.class, "dampingfeature1.DampingType", "IsotropicLossFactor");
		assertTrue(starts(loss, "solid.eta_s = mat1.def.eta_s") && starts(loss, "solid.Phasor_s = 1+i*solid.eta_s") && starts(loss, "solid.D23 *= solid.Phasor_s  [all domains]"), loss.toString());
		assertEquals(1, loss.stream().filter(l -> l.startsWith("solid.D23 *=")).count(), loss.toString());
		assertFalse(starts(loss, "weak (-solid.beta_dK)") || starts(loss, "solid.Phasor_Evectorx"), loss.toString());
		assertTrue(loss.contains("equation (DampingFeature.createEquations): \\mathbf{C} \\rightarrow \\mathbf{C}(1 + i\\eta_{\\textrm{s}})"), loss.toString());
	}

	@Test
	void thermalExpansionAddsTheMaterialsThermalStrainTensorAndPropertiesComeFromTheMaterialUnlessGiven() throws Exception {
		List<String> out = run(ComAnalysisID.Stationary, LinearElasticModelFeature.class, "thermalstressfeature1.Tref", "300[K]");
		// The sub-node's Tref is echoed as a setting under the node's dotted path,
		// f1.thermalstressfeature1.
		assertTrue(out.contains("setting f1.thermalstressfeature1.Tref = 300[K]"), out.toString());
		// The temperature is the model input, bound to the model's temperature.
		assertTrue(starts(out, "solid.T = solid.thermalstressfeature1.temperature  [all domains]") && starts(out, "solid.thermalstressfeature1.temperature = T  [all domains]"), out.toString());
		// Worked thermal strain: alpha 1e-5, T 310 K and Tref 300 K give eth = 1e-5*10 = 1e-4.
		assertTrue(starts(out, "solid.alpha12 = mat1.def.alpha12") && starts(out, "solid.eth12 = solid.alpha12*(solid.T-solid.thermalstressfeature1.Tref)"), out.toString());
		assertTrue(starts(out, "solid.eiel33 += solid.eth33") && starts(out, "solid.rho = mat1.def.rho  [all domains]"), out.toString());
		// rho_mat userdef with rho 7850 replaces the material reference mat1.def.rho.
		assertTrue(starts(run(ComAnalysisID.Stationary, LinearElasticModelFeature.class, "rho_mat", "userdef", "rho", "7850"), "solid.rho = 7850  [all domains]"));
		// Nine semicolon-separated values fill the 3x3 tensor, and the ninth, 2e-5, becomes
		// alpha33.
		List<String> given = run(ComAnalysisID.Stationary, LinearElasticModelFeature.class, "thermalstressfeature1.alpha_mat", "userdef", "thermalstressfeature1.alpha", "1e-5;0;0;0;1e-5;0;0;0;2e-5");
		assertTrue(starts(given, "solid.alpha33 = 2e-5  [all domains]") && starts(given, "solid.eth33 = solid.alpha33*("), given.toString());
		// One value is the isotropic expansion; the thermal energy alpha:s is its own variable, not the pressure.
		List<String> one = run(ComAnalysisID.Stationary, LinearElasticModelFeature.class, "thermalstressfeature1.alpha_mat", "userdef", "thermalstressfeature1.alpha", "1.2e-5");
		// A single value fills the diagonal and leaves the off-diagonal entries at 0.
		assertTrue(starts(one, "solid.alpha22 = 1.2e-5  [all domains]") && starts(one, "solid.alpha12 = 0  [all domains]"), one.toString());
		assertTrue(starts(one, "solid.Wth = solid.alpha11*solid.sx+") && !starts(one, "solid.p = solid.alpha"), one.toString());
	}

	@Test
	void nearlyIncompressibleTurnsOffTheMixedFormPressureThroughTheHandlerTheMaterialInstalls() throws Exception {
		// The physics flag is applied first and NearlyIncompressible second. The handler the
		// material installs then resets the property to 0; without NearlyIncompressible it stays
		// 1.
		List<String> out = run(ComAnalysisID.Stationary, LinearElasticModelFeature.class, "physics.AddMixedFormPressure", "1", "NearlyIncompressible", "1");
		assertTrue(out.contains("property solid.AddMixedFormPressure = 0"), out.toString());
		assertTrue(run(ComAnalysisID.Stationary, LinearElasticModelFeature.class, "physics.AddMixedFormPressure", "1").contains("property solid.AddMixedFormPressure = 1"));
	}

	@Test
	void elastoplasticMaterialAddsPlasticStrainAndHardening() throws Exception {
		List<String> out = run(ComAnalysisID.Stationary, ElastoplasticModelFeature.class);
		assertEquals(List.of(LicenseType.w, LicenseType.o), host.licences(host.create(ElastoplasticModelFeature.class, host.feature("l", "l"))));
		// Worked hardening factor: Et 1e9 and Eequ 2e11 give 1e9/(1-0.005) ≈ 1.005e9 multiplying
		// epe.
		assertTrue(starts(out, "solid.sY = solid.sigmags+(solid.Et/(-(solid.Et/solid.Eequ)+1))*solid.epe"), out.toString());
		assertTrue(out.contains("equation (ElastoplasticModelFeature.createEquations): F\\left( \\sigma, \\sigma_{\\textrm{ys}} \\right) < 0"), out.toString());
	}

	@Test
	void aUserDefinedYieldFunctionGivesTheEffectiveStress() throws Exception {
		// A user-defined yield function's sigmagf expression is printed verbatim as the effective
		// stress. The large strain plasticity feature does the same.
		assertTrue(run(ComAnalysisID.Stationary, ElastoplasticModelFeature.class, "YieldFunction", "UserDefined", "sigmagf", "sqrt(solid.II2s)").contains("solid.sEff = sqrt(solid.II2s)  [all domains] (Effective_stress, StressGroup)"));
		assertTrue(starts(run(ComAnalysisID.Stationary, LargeStrainPlasticityFeature.class, "YieldFunction", "UserDefined", "sigmagf", "3*solid.II2s"), "solid.sEff = 3*solid.II2s  [all domains]"));
	}

	@Test
	void inTwoDimensionsThePlasticStrainHasNoOutOfPlaneShearOnEitherSide() throws Exception {
		// Planar 2D adds 0 to the shear components 31 and 32 and puts epXY into 21. Axisymmetry
		// adds 0 to 21 and 32 and puts epRZ into 31.
		for (boolean axi : new boolean[] {false, true}) {
			host = new Host(2, axi, ComAnalysisID.Stationary);
			PhysicsFeature f = host.feature("f1", "ElastoplasticModel");
			List<String> out = host.generate(host.create(ElastoplasticModelFeature.class, f), f);
			assertTrue(starts(out, axi ? "solid.eiel21 += 0  [" : "solid.eiel31 += 0  [") && starts(out, "solid.eiel32 += 0  ["), out.toString());
			// The plastic strain adds to the inelastic strain (FeatureMaker asks to add), never assigns it.
			assertTrue(starts(out, axi ? "solid.eiel31 += solid.epRZ  [" : "solid.eiel21 += solid.epXY  [") && !starts(out, "solid.eiel21 = "), out.toString());
		}
	}

	@Test
	void frequencyDomainInertiaReadsTheSquaredFrequencyFactor() throws Exception {
		// Frequency inertia multiplies u by the squared frequencyFactor with a minus sign, while
		// transient inertia uses the second time derivative of u.
		assertTrue(starts(run(ComAnalysisID.Frequency, ElastoplasticModelFeature.class), "weak (solid.rho*(-(u*(frequencyFactor^2))))*test(u)+"));
		assertTrue(starts(run(ComAnalysisID.Transient, ElastoplasticModelFeature.class), "weak (solid.rho*(-d(d(u,t),t)))*test(u)+"));
	}
}
