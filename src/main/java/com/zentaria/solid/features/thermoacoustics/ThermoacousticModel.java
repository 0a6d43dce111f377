/*
 * Sets up the thermoacoustics domain model. It supplies the pressure and velocity fields, a
 * further FieldMaker field and the thermoacoustic coefficients. It declares the fluid properties:
 * viscosity, bulk viscosity, conductivity, heat capacity and equilibrium density. By default the
 * density comes from the equilibrium pressure and temperature through an ideal-gas expression.
 * Separate MaterialPropertyMaker instances for rho0 are created as a variable maker, a sub-mode
 * and an extra feature. The equation display combines the momentum and heat equations, plus an
 * eigenvalue relation for eigenvalue studies.
 */
package com.zentaria.solid.features.thermoacoustics;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.EquationBuilder;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.ExtraOption;
import com.zentaria.applapi.FeatureDefinition;
import com.zentaria.applapi.PhysicsMaker;
import com.zentaria.applapi.PropertyBuilder;
import com.zentaria.applapi.StudyUtil;
import com.zentaria.applapi.SubMode;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.base.ModelBase;
import com.zentaria.applapi.util.ModelPropertyDef;
import com.zentaria.applapi.util.PropertyDef;
import com.zentaria.applapi.variables.QuantityVariable;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.makers.FieldMaker;
import com.zentaria.physics.makers.MaterialPropertyMaker;
import com.zentaria.physics.makers.VectorShlagMaker;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.solid.equations.thermoacoustic.HeatEquation;
import com.zentaria.solid.equations.thermoacoustic.MomentumEquation;
import com.zentaria.solid.thermoacoustic.AcousticOutputs;
import com.zentaria.solid.thermoacoustic.PressureField;
import com.zentaria.solid.thermoacoustic.ThermoacousticCoefficients;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.solid.util.ThermoDB;
import com.zentaria.util.license.LicenseItem;
import com.zentaria.util.license.LicenseType;

import java.util.List;

public class ThermoacousticModel extends ModelBase implements SubMode, FeatureDefinition {

	/**
	 * Kept so getPropertyDefs can read the model's identifier prefix, since that method receives
	 * no context.
	 */
	private final ApplContext app;

	public ThermoacousticModel(ApplContext env) {
		super(ThermoDB.Res.ThermoacousticsModel, env);
		app = env;
		// give the pressure field a thermoacoustics-specific name
		for (int i = 0; i < fieldNames.length; i++) {
			if (fieldNames[i].equals(PhysicalQuantityID.PRESSURE.fieldName())) {
				fieldNames[i] += "_thermo";
			}
		}
	}

	@Override
	protected int[] getSpatialDims(final ApplContext env, final int dims) {
		// Use max spatial dimension in thermoacoustics
		return new int[] { env.getSDimMax() };
	}

	@Override
	public PhysicsMaker[] getPhysicsMakers(final PhysicsFeature physicsFeature, final ApplContext env) {
		// The velocity is a vector field from VectorShlagMaker; this ThermoacousticCoefficients
		// instance is separate from the one in getVariableMakers.
		return new PhysicsMaker[] {
				new PressureField(env),
				new VectorShlagMaker(PhysicalQuantityID.VELOCITY, env, false),
				new FieldMaker(env),
				new ThermoacousticCoefficients()
		};
	}

	@Override
	public VariableMaker[] getVariableMakers(PhysicsFeature physicsFeature, ApplContext env) {
		return new VariableMaker[] {
				new ThermoacousticCoefficients(),
				new MaterialPropertyMaker(ThermoDB.Var.rho0.matName(), PhysicsDB.Res.r.name(), true, ThermoDB.Var.rho0),
				new AcousticOutputs()
		};
	}

	@Override
	public SubMode[] getSubModes() {
		return new SubMode[] {
				this,
				new MaterialPropertyMaker(ThermoDB.Var.rho0.matName(), PhysicsDB.Res.r.name(), true, ThermoDB.Var.rho0)
		};
	}

	@Override
	public FeatureDefinition[] getExtraFeatures() {
		return new FeatureDefinition[] {
				new MaterialPropertyMaker(ThermoDB.Var.rho0.matName(), PhysicsDB.Res.r.name(), true, ThermoDB.Var.rho0),
				this
		};
	}

	@Override
	protected ExtraOption[] getExtraOptions() {
		return new ExtraOption[] {};
	}

	@Override
	public LicenseType[] licenseRequirements() {
		// Only an ACOUSTICS license is listed for this model.
		return new LicenseType[] { LicenseType.ACOUSTICS };
	}

    public PropertyDef[] getPropertyDefs() {
		PropertyDef mu = new PropertyDef(AcoDB.Var.mu, new ResourceDataBase[0]);

		// Bulk viscosity is tied to the thermoacoustics model resource and tagged bulk_viscosity.
		ModelPropertyDef muB = new ModelPropertyDef(AcoDB.Var.muB, ThermoDB.Res.ThermoacousticsModel, new String[0][0]);
	    muB.setTag("bulk_viscosity");

	    PropertyDef kcond = new PropertyDef(ThermoDB.Var.kcond, new ResourceDataBase[0]);
	    PropertyDef heatcapacity = new PropertyDef(PhysicalQuantityID.HEATCAPACITY, new ResourceDataBase[0]);
	    // Prefixing with the model's identifier makes p0 and T0 in the density expression refer to
	    // this model's variables.
	    String ptag = app.getModelApplMode().identifierDot();
	    String p0expr = ptag + ThermoDB.Var.p0.name();
	    String t0expr = ptag + ThermoDB.Var.T0.name();
	    
	    // The default density follows the ideal-gas relation rho0 = p0/(R·T0) with R = 287
	    // J/(kg·K). For example, p0 = 101325 Pa and T0 = 293.15 K give 101325/84134.05 ≈ 1.204
	    // kg/m³.
	    PropertyDef rho0 = new PropertyDef(ThermoDB.Var.rho0, new String[][] {{p0expr + "/(287[J/kg/K]*" + t0expr + ")"}}, new ResourceDataBase[]{PhysicsDB.Res.r});
	    rho0.setTag("equilibrium_density");
	    
	    return new PropertyDef[] { mu, muB, kcond, heatcapacity, rho0 };
    }

	@Override
	public void defineVariables(PropertyBuilder vars, final ApplContext env) {
	    // Adds a "UserDefined" source option for the rho0 material property, tied to resource l.
	    vars.addSourceOption(env, "UserDefined", ThermoDB.Var.rho0.matName(), new String[]{VariableDB.ApiRes.l.name()}, false);
	}

	@Override
	public void defineVariableDescriptions(PropertyBuilder vars, final ApplContext env) {
		// Links rho0 to resource r, and relabels the pressure and temperature material properties
		// as the equilibrium p0 and T0 in the settings.
		vars.linkProperty(ThermoDB.Var.rho0.matName(), PhysicsDB.Res.r.name());
		vars.property(new QuantityVariable(PhysicalQuantityID.PRESSURE).matName())
				.setDescr(ThermoDB.Var.p0.descr())
				.setSymbol(ThermoDB.Var.p0.symbol());
		vars.property(new QuantityVariable(PhysicalQuantityID.TEMPERATURE).matName())
				.setDescr(ThermoDB.Var.T0.descr())
				.setSymbol(ThermoDB.Var.T0.symbol());
	}
	
	/**
	 * The fluid group lists rho0 together with resource r, matching the link made in
	 * defineVariableDescriptions.
	 */
	@Override
	public void defineGroups(PropertyBuilder vars, final ApplContext env) {
		// Fluid properties
		vars.addGroup(ThermoDB.Res.ThermoacousticsModel.descr(), new String[] {	
				AcoDB.Var.mu.name(),
				AcoDB.Var.muB.name(),
				ThermoDB.Var.kcond.name(),
				ThermoDB.Var.rho0.name(),
				PhysicsDB.Res.r.name(),
				PhysicalQuantityID.HEATCAPACITY.varName() }).expanded();
		// User-defined equilibrium temperature and pressure
		vars.addGroup("UserDefined", new String[] {
				new QuantityVariable(PhysicalQuantityID.TEMPERATURE).matName(), new QuantityVariable(PhysicalQuantityID.PRESSURE).matName() });
	}

	@Override
	public void defineSymbols(PropertyBuilder vars, final ApplContext env) {
	}

	@Override
	public void setupExtras(PropertyBuilder vars, final ApplContext args) {
	}

	@Override
	public EquationDisplay getEquations(StudyFeature studyFeature, PhysicsFeature physicsFeature, ApplContext env) {
        // The momentum equation comes first and the heat equation is appended after it.
        EquationDisplay ep = new MomentumEquation(env, physicsFeature, true);
        ep.append(new HeatEquation(env, physicsFeature, true));
        // For eigenfrequency or eigenvalue studies, the display adds -iω = λ to relate the
        // eigenvalue to frequency.
        if (StudyUtil.hasAnalysis(env, studyFeature, env.getModelApplMode(), new AnalysisID[] { ComAnalysisID.Eigenfrequency }) || StudyUtil.hasAnalysis(env, studyFeature, env.getModelApplMode(), new AnalysisID[] { ComAnalysisID.Eigenvalue })) {
            // Show the eigenvalue relation for eigenvalue studies
            ep.add(new EquationBuilder().append("-").append(VariableDB.ApiVar.IOMEGA.symbol()).append(" = ").append("\\lambda"));
        }
        
		return ep;
	}

	/**
	 * Empties the caller's list and returns true, so no license items are reported from here.
	 */
	public boolean checkLicenses(PhysicsFeature physicsFeature, List<LicenseItem> list) {
		list.clear();
		return true;
	}
}
