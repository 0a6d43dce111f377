/*
 * Extends the linear elastic model with Cam-Clay plasticity. createMaterialMakers lists the
 * elastic, density, strain, swelling, energy and solver makers, followed by the Cam-Clay and
 * geostrain makers. createFeatureMakers and createPhysicsMakers each include CamClayMaterialMaker
 * in a shorter list, and createPhysicsMakers also switches off the pressure quantity.
 * createEquations appends a plasticity equation to the parent's equations.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.FeatureMaker;
import com.zentaria.applapi.MaterialPropertyMaker;
import com.zentaria.applapi.PhysicsMaker;
import com.zentaria.applapi.SubFeature;
import com.zentaria.applapi.contributions.DimensionContribution;
import com.zentaria.applapi.util.QuantityMaker;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.makers.PressureFormulationMaker;
import com.zentaria.solid.hyperelastic.LinearElasticEnergy;
import com.zentaria.solid.hyperelastic.StressStrainSolver;
import com.zentaria.solid.equations.creep.PlasticityEquation;
import com.zentaria.solid.constitutive2.NearlyIncompressibleFormulation;
import com.zentaria.solid.materialmakers.CamClayMaterialMaker;
import com.zentaria.solid.materialmakers.DensityMaterialMaker;
import com.zentaria.solid.materialmakers.ElasticMaterialMaker;
import com.zentaria.solid.constitutive.GeostrainMaker;
import com.zentaria.solid.constitutive.StrainEnergyVariables;
import com.zentaria.solid.constitutive.StrainDefiner;
import com.zentaria.solid.stress.SwellingStress;
import com.zentaria.solid.util.SolidDB.Res;
import com.zentaria.util.license.LicenseChecker;
import com.zentaria.util.license.LicenseType;

import java.util.Iterator;

public class CamClayModelFeature extends LinearElasticModelFeature {

	public CamClayModelFeature(ApplEnvironment ape) {
		super(Res.CamClayModel, ape);
	}

	@Override
	public MaterialPropertyMaker[] createMaterialMakers(PhysicsFeature fi, com.zentaria.applapi.ApplModeContext ae) {
		return new MaterialPropertyMaker[] {
			new ElasticMaterialMaker(),
			new DensityMaterialMaker(),
			new StrainEnergyVariables(),
			new StrainDefiner(),
			new SwellingStress(),
			new LinearElasticEnergy(),
			new StressStrainSolver(),
			new CamClayMaterialMaker(),
			new GeostrainMaker()
		};
	}

	@Override
	public FeatureMaker[] createFeatureMakers() {
		return new FeatureMaker[] {
			new ElasticMaterialMaker(),
			new DensityMaterialMaker(),
			new CamClayMaterialMaker()
		};
	}

	@Override
	public PhysicsMaker[] createPhysicsMakers() {
		// Only the first QuantityMaker returned by getMakers has PRESSURE disabled, and if none is
		// found nothing changes. This side effect happens on every call, before the array is
		// built.
		Iterator iterator = getMakers(QuantityMaker.class, true).iterator();
		if (iterator.hasNext())
			((QuantityMaker) iterator.next()).setQuantityEnabled(PhysicalQuantityID.PRESSURE, false);
		return new PhysicsMaker[] {
				new ElasticMaterialMaker(),
				new PressureFormulationMaker(false),
				new NearlyIncompressibleFormulation(),
				new DimensionContribution(),
				new CamClayMaterialMaker()
			};
	}
	
	@Override
	public SubFeature[] createSubfeatures(com.zentaria.applapi.ApplModeContext ape) {
		// Two subfeatures are offered: an elastic-type thermal stress and an initial
		// stress/strain.
		return new SubFeature[] { new ThermalStressFeature(ape, ThermalStressFeature.TYPE.ELASTIC) ,
				new InitialStressStrainFeature(ape)};
	}

	@Override
	public LicenseType[] licenseRequirements() {
		// When STRUCTURAL_MECHANICS is available, GEOMECHANICS is required; otherwise
		// STRUCTURAL_MECHANICS itself is reported as the requirement.
		if (LicenseChecker.isAvailable(LicenseType.STRUCTURAL_MECHANICS))
			return new LicenseType[] {LicenseType.GEOMECHANICS};
		else
			return new LicenseType[] {LicenseType.STRUCTURAL_MECHANICS};
	}

	@Override
	public com.zentaria.applapi.EquationSet createEquations(StudyFeature sf, PhysicsFeature fi, com.zentaria.applapi.ApplModeContext ae) {
		// Keeps the parent's equation set, adds the plasticity equation last and returns that same
		// object.
		com.zentaria.applapi.EquationSet eq = super.createEquations(sf, fi, ae);
		eq.addEquation(new PlasticityEquation(fi, ae));
		return eq;
	}

	public boolean useModelInputs() {
		return true;
	}

}
