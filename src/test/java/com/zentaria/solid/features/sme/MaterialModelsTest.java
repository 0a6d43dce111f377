/*
 * Checks the variable definitions, weak terms and displayed equations generated for the soil,
 * concrete, rock, creep, hyperelastic and large-strain plasticity material features. Features are
 * built through run on the host field, or by hand when a sub-node must be added first. Licences
 * are read from throwaway nodes. Creep needs a transient host, so that test replaces the field
 * before any run.
 */
package com.zentaria.solid.features.sme;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.license.LicenseType;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The material model features and their sub-nodes (licensed: generated behind the licence check). */
class MaterialModelsTest {
	private Host host = new Host(3, false, ComAnalysisID.Stationary);

	/**
	 * Every setting is a name/value pair with no sub-node token, so tests that need sub-nodes
	 * build the node by hand.
	 */
	private List<String> run(Class<?> type, String... settings) throws Exception {
		PhysicsFeature f = host.feature("f1", type.getSimpleName());
		Object o = host.create(type, f);
		for (int i = 0; i < settings.length; i += 2) host.apply(f, settings[i], settings[i + 1]);
		return host.generate(o, f);
	}

	/**
	 * The expected text must be followed right away by the domain tag, so it matches the whole
	 * right-hand side, not only its start.
	 */
	private static boolean has(List<String> out, String line) {
		return out.stream().anyMatch(l -> l.startsWith(line + "  [all domains]"));
	}

	@Test
	void soilConcreteAndRockNodesDefineTheirYieldFunctions() throws Exception {
		assertEquals(List.of(LicenseType.STRUCTURAL_MECHANICS), host.licences(host.create(SoilModelFeature.class, host.feature("l", "l"))));
		List<String> soil = run(SoilModelFeature.class);
		// The soil yield function combines sqrt(II2s), alphaDrucker*I1s and kDrucker, and kDrucker
		// itself is read from the material mat1.
		assertTrue(has(soil, "solid.Fyield = sqrt(solid.II2s)+solid.alphaDrucker*solid.I1s-solid.kDrucker") && has(soil, "solid.kDrucker = mat1.def.kDrucker"), soil.toString());
		// ConcreteCriterion selects the Ottosen form; only the start of that expression is
		// matched.
		assertTrue(run(ConcreteMaterialFeature.class, "ConcreteCriterion", "Ottosen").stream().anyMatch(l -> l.startsWith("solid.Fyield = solid.aOttosen*(solid.II2s/solid.sigmauc)")));
		assertTrue(run(RocksFeature.class).stream().anyMatch(l -> l.startsWith("solid.Fyield = (solid.II2s*12)*(sin(solid.thetaL+pi/3)^2)+(solid.mHB*solid.sigmauc)*solid.I1s")));
	}

	@Test
	void creepDefinesTheLawsRateAndAnandsDeformationResistanceWithH0OutsideThePower() throws Exception {
		// Replaces the stationary default before any run, since run reads the field.
		host = new Host(3, false, ComAnalysisID.Transient);
		assertEquals(List.of(LicenseType.STRUCTURAL_MECHANICS), host.licences(host.create(CreepFeature.class, host.feature("l", "l"))));
		List<String> norton = run(CreepFeature.class, "CreepMaterialModel", "CreepNorton");
		// Norton adds ct_nor_f1 times ct_sdevXY_f1 into solid.ect12.
		assertTrue(has(norton, "solid.ect12 += solid.ct_nor_f1*solid.ct_sdevXY_f1"), norton.toString());
		List<String> anand = run(CreepFeature.class, "CreepMaterialModel", "CreepAnand");
		// The weak term and sa_star read the state field sa_f1 it declares.
		assertTrue(anand.stream().anyMatch(l -> l.startsWith("weak ") && l.contains("(solid.h0_ana_f1*(abs((solid.sa_star_f1-sa_f1)/solid.sa_star_f1)^solid.a_ana_f1))*")), anand.toString());
		// sa_f1 is declared as a dependent variable outside the solid scope, so no line may refer
		// to it as solid.sa_f1.
		assertTrue(anand.contains("dependent sa_f1  [all domains] (Deformation_resistance, STRESS)") && anand.stream().noneMatch(l -> l.contains("solid.sa_f1")), anand.toString());
		// sa_star = s0*sinh(...)^(n/m) and Fcr = A*e^(-Q/RT)*sinh(...)^(1/m): the display inverts the Fcr exponent.
		assertTrue(anand.contains("equation (CreepFeature.createEquations): s^*_{\\textrm{a}} =\\left(s_{\\textrm{0}}~[\\frac{F_{\\textrm{cr}}}{A}~e^{\\frac{Q}{R_constT}}~]^{n}\\right)"), anand.toString());
		// Under its material, the creep strain is one symmetric field in the interface's scope: ec21 is ec12.
		PhysicsFeature le = host.feature("le1", "LinearElasticModel");
		Object o = host.create(LinearElasticModelFeature.class, le);
		host.subFeature(le, "creepfeature1");
		List<String> creep = host.generate(o, le);
		// ec21 gets no field of its own: eiel21 accumulates solid.ec12.
		assertTrue(creep.stream().anyMatch(l -> l.startsWith("dependent solid.ec12  [")) && has(creep, "solid.eiel21 += solid.ec12"), creep.toString());
	}

	@Test
	void hyperelasticMaterialShowsTheEnergyAndLargeStrainPlasticityScalesTheInelasticDeformation() throws Exception {
		// Built by hand so the thermal-stress sub-node is added before generate.
		PhysicsFeature f = host.feature("f1", "HyperelasticModel");
		Object o = host.create(HyperelasticModelFeature.class, f);
		host.subFeature(f, "thermalstressfeature1");
		List<String> out = host.generate(o, f);
		assertTrue(has(out, "solid.Ws = solid.Ji*((solid.mu*0.5)*(solid.I1Cel-3)-(solid.mu*log(solid.Jel))+(solid.lambda*0.5)*(log(solid.Jel)^2))"), out.toString());
		assertTrue(out.contains("equation (HyperelasticModelFeature.createEquations): {\\boldsymbol{S}} = \\frac{\\partial W_{\\textrm{s}}}{\\partial \\epsilon}"), out.toString());
		assertTrue(out.contains("equation (ThermalStressFeature.createEquations): $\\mathbf{F}_{\\textrm{th}} = (1+\\alpha(T - T_{\\textrm{ref}}))\\mathbf{I}$"), out.toString());
		// The solid is posed in the material frame: the principal strains read the strain the material defines.
		assertTrue(out.stream().anyMatch(l -> l.matches("element pric\\d \\(elpric\\) reads real\\(solid\\.eX\\), real\\(solid\\.eXY\\), .*")) && out.stream().anyMatch(l -> l.startsWith("solid.eXY = 0.5*(")), out.toString());
		// Large-strain plasticity is generated separately, on the same host, through run.
		List<String> lsp = run(LargeStrainPlasticityFeature.class);
		assertTrue(lsp.stream().anyMatch(l -> l.startsWith("solid.FiiXX *= (solid.PricEp1X*(1/(sqrt(solid.PricEp1)*2+1)))*solid.PricEp1X+")), lsp.toString());
		// The principal-value elements define the stretches and the plastic strain's principal directions they read.
		assertTrue(out.contains("solid.UpSq1 = eigenvalue(pric1, 1)  [all domains] (pric1)") && lsp.stream().anyMatch(l -> l.matches("solid\\.PricEp1X = eigenvector\\(pric\\d, 1, X\\).*")), lsp.toString());
		// Its principal-value element reads the plastic strain components solid.epX and
		// solid.epXY.
		assertTrue(lsp.stream().anyMatch(l -> l.matches("element pric\\d \\(elpric\\) reads real\\(solid\\.epX\\), real\\(solid\\.epXY\\), .*")), lsp.toString());
	}
}
