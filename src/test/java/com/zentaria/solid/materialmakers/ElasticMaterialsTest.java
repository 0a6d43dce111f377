/*
 * Checks the linear elastic material makers, plus the plasticity, creep, thermal shift and
 * hyperelastic makers, by generating each with chosen options and matching exact all-domain
 * definitions. One host serves every run call within a test, and each call creates a node named f1
 * after the maker's simple class name. Inputs taken from the material show up as reads of
 * mat1.def.
 */
package com.zentaria.solid.materialmakers;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zentaria.host.Host;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The linear elastic material's makers: isotropic input pairs, orthotropic and anisotropic input. */
class ElasticMaterialsTest {
	/**
	 * Final, so each test keeps the single 3D stationary host it was built with. A new instance
	 * per test method gives each test a fresh one.
	 */
	private final Host host = new Host(3, false, ComAnalysisID.Stationary);

	private List<String> run(Class<?> type, String... settings) throws Exception {
		PhysicsFeature f = host.feature("f1", type.getSimpleName());
		Object o = host.create(type, f);
		for (int i = 0; i < settings.length; i += 2) host.apply(f, settings[i], settings[i + 1]);
		return host.generate(o, f);
	}

	private static boolean has(List<String> out, String line) {
		return out.stream().anyMatch(l -> l.startsWith(line + "  [all domains]"));
	}

	@Test
	void isotropicMaterialDerivesTheOtherConstantsFromEachInputPair() throws Exception {
		// The default input pair is E and nu, and G follows as E/(2(1+nu)); for example, E=200 and
		// nu=0.25 give G=80.
		List<String> enu = run(IsotropicMaterialMaker.class);
		assertTrue(has(enu, "solid.E = mat1.def.E") && has(enu, "solid.G = solid.E/(2*(solid.nu+1))"), enu.toString());
		assertTrue(has(enu, "solid.D21 = (0+solid.nu)*(solid.E/((solid.nu+1)*(solid.nu*(-2)+1)))"), enu.toString());
		List<String> eg = run(IsotropicMaterialMaker.class, "IsotropicOption", "EG");
		// For the EG pair nu = E/(2G) - 1, so E=200 and G=80 give 1.25-1 = 0.25.
		assertTrue(has(eg, "solid.nu = (solid.E/solid.G)/2-1"), eg.toString());
		List<String> kg = run(IsotropicMaterialMaker.class, "IsotropicOption", "KG");
		// K and G give E = 9KG/(3K+G).
		assertTrue(has(kg, "solid.E = ((solid.G*solid.K)*9)/(solid.K*3+solid.G)"), kg.toString());
		// Setting lambLame_mat to userdef makes lambLame the literal 2e9 instead of a material
		// read, and G equals the second Lamé constant.
		List<String> lame = run(IsotropicMaterialMaker.class, "IsotropicOption", "Lame", "lambLame_mat", "userdef", "lambLame", "2e9");
		assertTrue(has(lame, "solid.lambLame = 2e9") && has(lame, "solid.G = solid.muLame"), lame.toString());
		List<String> cpcs = run(IsotropicMaterialMaker.class, "IsotropicOption", "CpCs");
		// From the wave speeds, G is density times the shear speed squared.
		assertTrue(has(cpcs, "solid.G = solid.rho*(solid.cs^2)"), cpcs.toString());
	}

	@Test
	void orthotropicAndAnisotropicMaterialsBuildTheElasticityMatrix() throws Exception {
		List<String> ortho = run(ElasticityMaterialMaker.class, "SolidModel", "Orthotropic");
		// For the orthotropic model the equivalent modulus is the mean of the three directional
		// moduli, and D44 is the first shear modulus.
		assertTrue(has(ortho, "solid.Eequ = (solid.Evector1+solid.Evector2+solid.Evector3)/3") && has(ortho, "solid.D44 = solid.Gvector1"), ortho.toString());
		// Given by its upper triangle, the symmetric matrix reads the mirrored entries below it.
		assertTrue(ortho.stream().anyMatch(l -> l.startsWith("solid.D21 = (solid.Evector2*(solid.nuvector1+") && ortho.contains(l.replace("solid.D21 = ", "solid.D12 = "))), ortho.toString());
		List<String> vo = run(ElasticityMaterialMaker.class, "SolidModel", "Orthotropic", "OrthotropicOption", "OrthotropicVo");
		assertTrue(has(vo, "solid.Gvector1 = solid.GvectorVo3"), vo.toString());
		List<String> aniso = run(ElasticityMaterialMaker.class, "SolidModel", "Anisotropic");
		// The bulk modulus is a ninth of the sum of the upper-left 3x3 block of D.
		assertTrue(has(aniso, "solid.D16 = mat1.def.D16") && has(aniso, "solid.K = (1/9)*(solid.D11+solid.D12+solid.D13+solid.D21+solid.D22+solid.D23+solid.D31+solid.D32+solid.D33)"), aniso.toString());
		assertTrue(has(run(ElasticityMaterialMaker.class, "SolidModel", "Anisotropic", "AnisotropicOption", "AnisotropicVo"), "solid.D16 = solid.DVo16"));
	}

	@Test
	void thermalShiftDefinesTheWlfShiftOnlyWhenSwitchedOn() throws Exception {
		assertTrue(has(run(ThermalShiftMaterialMaker.class, "WLFshift", "1"), "solid.shiftWLF = 10^(((-solid.C1wlf)*(solid.temperature-solid.Twlf))/(solid.C2wlf+solid.temperature-solid.Twlf))"));
		assertTrue(run(ThermalShiftMaterialMaker.class).stream().noneMatch(l -> l.startsWith("solid.shiftWLF")));
	}

	@Test
	void plasticityMakersReadTheYieldParametersAndDeriveCamClayMFromTheFrictionAngle() throws Exception {
		assertTrue(has(run(ElastoplasticMaterialMaker.class), "solid.Et = mat1.def.Et"));
		// MatchtoMC derives M from the friction angle as 6 sin(phi)/(3 - sin(phi)); phi = 30
		// degrees gives 3/2.5 = 1.2.
		List<String> cam = run(CamClayMaterialMaker.class, "MatchtoMC", "1");
		assertTrue(has(cam, "solid.M = (sin(solid.internalphi)*6)/(-sin(solid.internalphi)+3)") && has(cam, "solid.pf = mat1.def.pressure"), cam.toString());
		assertTrue(has(run(ConcreteCriterionMaterialMaker.class), "solid.sigmabc = mat1.def.sigmabc"));
	}

	@Test
	void soilAndRockCriteriaReadOnlyTheInputsOfTheChosenForm() throws Exception {
		assertTrue(has(run(YieldCriterionMaterialMaker.class), "solid.kDrucker = mat1.def.kDrucker"));
		// Matsuoka-Nakai matched to Mohr-Coulomb reads the friction angle and defines no
		// muMatsuoka.
		List<String> mn = run(YieldCriterionMaterialMaker.class, "YieldCriterion", "MatsuokaNakai", "MatchtoMC", "1");
		assertTrue(has(mn, "solid.internalphi = mat1.def.internalphi") && mn.stream().noneMatch(l -> l.startsWith("solid.muMatsuoka")), mn.toString());
		List<String> hb = run(HoekBrownMaterialMaker.class, "RockCriterion", "GeneralizedHoekBrown");
		assertTrue(has(hb, "solid.GSI = mat1.def.GSI") && hb.stream().noneMatch(l -> l.startsWith("solid.mHB")), hb.toString());
	}

	@Test
	void creepMakerDefinesTheChosenLawsParameters() throws Exception {
		assertTrue(has(run(CreepMaterialMaker.class), "solid.Fcr12_f1 = solid.f1.FcrTensorXY"));
		List<String> norton = run(CreepMaterialMaker.class, "CreepMaterialModel", "CreepNorton", "IncludeTemperatureDependency", "1");
		assertTrue(has(norton, "solid.A_nor_f1 = solid.f1.A") && has(norton, "solid.Q_f1 = solid.f1.Q"), norton.toString());
		// With the Anand law and temperature dependency switched on, no Q_f1 is defined.
		assertTrue(run(CreepMaterialMaker.class, "CreepMaterialModel", "CreepAnand", "IncludeTemperatureDependency", "1").stream().noneMatch(l -> l.startsWith("solid.Q_f1")));
	}

	@Test
	void hyperelasticMakerGivesTheEquivalentYoungsModulusOfTheModelsConstants() throws Exception {
		// The compressible form is Eequ = mu(3 lambda + 2 mu)/(lambda + mu). The nearly
		// incompressible form uses kappa instead: 9 mu kappa/(3 kappa + mu).
		assertTrue(has(run(HyperelasticMaterialMaker.class), "solid.Eequ = (solid.mu*(solid.lambda*3+solid.mu*2))/(solid.lambda+solid.mu)"));
		assertTrue(has(run(HyperelasticMaterialMaker.class, "NearlyIncompressible", "1"), "solid.Eequ = ((solid.mu*solid.kappa)*9)/(solid.kappa*3+solid.mu)"));
	}
}
