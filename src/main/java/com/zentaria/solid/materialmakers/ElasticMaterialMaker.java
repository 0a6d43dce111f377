/*
 * Builds the symbolic elastic material variables of a solid feature and declares how its second
 * elastic input is chosen. defineElasticVariables first derives a strain-dependent bulk modulus
 * from mean pressure, pore pressure, void-ratio parameters and elastic volumetric strain. It then
 * completes the isotropic set from either Poisson's ratio or the shear modulus, whichever the
 * feature has active. The registry callbacks expose that same either/or as the CamClayOption
 * choice, with nu as the default, and getPropertyDefinitions declares both candidate properties.
 * Every variable is defined on the feature selection.
 */
package com.zentaria.solid.materialmakers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.PropertyDefinitionProvider;
import com.zentaria.applapi.PropertyGroupProvider;
import com.zentaria.applapi.PropertyGroupRegistry;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.util.FixedIndexSpec;
import com.zentaria.applapi.util.IndexSpec;
import com.zentaria.applapi.util.MaterialUtil;
import com.zentaria.applapi.util.PropertyDefinition;
import com.zentaria.applapi.util.TensorUtil;
import com.zentaria.applapi.util.VariablePropertyDefinition;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.MatrixExpression;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.FeatureExpressionUtil;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidFormulationUtil;

public class ElasticMaterialMaker implements VariableMaker, PropertyDefinitionProvider, PropertyGroupProvider {
	public void defineElasticVariables(Appl2Model model, ApplContext context, PhysicsFeature feature) {
		VariableInfo info = model.variableInfo().group(SolidDB.Res.MaterialProperties.name());
		Expression rho = model.variable(SolidDB.Var.rho);
		Expression elasticStrain = FeatureExpressionUtil.restrictToFeature(SolidFormulationUtil.createDefaultMatrixVariable(model, feature, SolidDB.Var.eel), feature);
		// Mean pressure is minus one third of the stress trace; a stress of diag(-3,-3,-3) gives
		// trace -9 and pressure 3.
		Expression pressure = FeatureExpressionUtil.restrictToFeature(SolidFormulationUtil.createDefaultMatrixVariable(model, feature, SolidDB.Var.Sil), feature).trace().negate().divideBy("3");
		Expression strainTrace = elasticStrain.trace();
		VariableInfo strainInfo = model.variableInfo().group(SolidDB.Res.StrainGroup.name());
		Expression volumetricStrain = model.define(SolidDB.Var.eelvol, strainTrace, feature.selection(), strainInfo);
		Expression kappa = model.variable(SolidDB.Var.kappaSwelling);
		Expression lambda = model.variable(SolidDB.Var.lambdaComp);
		Expression initialVoidRatio = model.parameter(SolidDB.Var.evoid0.name(), feature);
		Expression referencePressure = model.parameter(SolidDB.Var.prefVCL.name(), feature);
		Expression voidRatioN = model.variable(SolidDB.Var.Nvoid);
		Expression preconsolidation = model.parameter(SolidDB.Var.Pc0.name(), feature);
		// Void ratio at the preconsolidation level is N minus lambda times log(Pc0/pref); with Pc0
		// equal to pref the log is 0 and the result is N itself.
		Expression voidRatioAtPreconsolidation = voidRatioN.minus(lambda.times(preconsolidation.divide(referencePressure).apply("log")));
		Expression porePressure = model.variable(SolidDB.Var.pf);
		// Bulk modulus from the mean stress and the volumetric elastic strain
		Expression bulkModulus = model.define(SolidDB.Var.K, pressure.minus(porePressure).minus(preconsolidation.times(initialVoidRatio.plus("1").times(volumetricStrain).plus(initialVoidRatio).minus(voidRatioAtPreconsolidation).divide(kappa.negate()).apply("exp"))).divide(volumetricStrain.minus("eps")), feature.selection(), info);
		Expression poissonsRatio;
		Expression youngsModulus;
		Expression shearModulus;
		// The branch follows whether nu's material input is active, the same key that
		// registerDependencies ties to the nu choice. From nu, E = 3K(1-2nu) and G = E/(2(1+nu));
		// K=1 and nu=0.25 give E=1.5 and G=0.6.
		if (feature.isActive(SolidDB.Var.nu.matName())) {
			poissonsRatio = model.material(MaterialUtil.materialReference(feature, SolidDB.Var.nu), feature, info);
			youngsModulus = bulkModulus.times(poissonsRatio.times("6").negate().plus("3"));
			model.define(SolidDB.Var.E, youngsModulus, feature.selection(), info);
			shearModulus = youngsModulus.divide(poissonsRatio.plus("1").times("2"));
			model.define(SolidDB.Var.G, shearModulus, feature.selection(), info);
		} else {
			// From G, nu = (1 - 3G/(3K+G))/2 and E = 9KG/(3K+G); K=1 and G=0.6 give 3K+G=3.6,
			// nu=0.25 and E=1.5, matching the other branch.
			shearModulus = model.material(MaterialUtil.materialReference(feature, SolidDB.Var.G), feature, info);
			poissonsRatio = model.define(SolidDB.Var.nu, shearModulus.times("3").divide(bulkModulus.times("3").plus(shearModulus)).negate().plus("1").times("0.5"), feature.selection(), info);
			youngsModulus = model.define(SolidDB.Var.E, bulkModulus.times(shearModulus).times("9").divide(bulkModulus.times("3").plus(shearModulus)), feature.selection(), info);
		}
		// Lamé lambda is K - 2G/3 and mu equals G. cp and cs are sqrt((K+4G/3)/rho) and
		// sqrt(G/rho), so both need a nonzero rho.
		model.define(SolidDB.Var.lambLame, bulkModulus.minus(new Expression("2/3").times(shearModulus)), feature.selection(), info);
		model.define(SolidDB.Var.muLame, shearModulus, feature.selection(), info);
		model.define(SolidDB.Var.cp, bulkModulus.plus(new Expression("4/3").times(shearModulus)).divide(rho).apply("sqrt"), feature.selection(), info);
		model.define(SolidDB.Var.cs, shearModulus.divide(rho).apply("sqrt"), feature.selection(), info);
		// Isotropic elasticity matrix in Voigt notation, scaled by E/((1+nu)(1-2nu))
		Expression stiffness = new MatrixExpression(TensorUtil.create(6, new IndexSpec[] { new FixedIndexSpec(6) }).times("0"));
		Expression diagonalTerm = poissonsRatio.negate().plus("1");
		Expression offDiagonalTerm = poissonsRatio;
		Expression shearTerm = poissonsRatio.times("-2").plus("1").divideBy("2");
		// Each term is appended as "+" followed by a scalar element onto a zero entry, so every
		// written entry becomes a sum. Off the diagonal, only entries (1,0), (2,0) and (2,1)
		// receive nu; all other entries stay zero.
		stiffness.element(new int[] { 0, 0 }).append("+").append(diagonalTerm.element(new int[0]));
		stiffness.element(new int[] { 1, 1 }).append("+").append(diagonalTerm.element(new int[0]));
		stiffness.element(new int[] { 2, 2 }).append("+").append(diagonalTerm.element(new int[0]));
		stiffness.element(new int[] { 1, 0 }).append("+").append(offDiagonalTerm.element(new int[0]));
		stiffness.element(new int[] { 2, 0 }).append("+").append(offDiagonalTerm.element(new int[0]));
		stiffness.element(new int[] { 2, 1 }).append("+").append(offDiagonalTerm.element(new int[0]));
		stiffness.element(new int[] { 3, 3 }).append("+").append(shearTerm.element(new int[0]));
		stiffness.element(new int[] { 4, 4 }).append("+").append(shearTerm.element(new int[0]));
		stiffness.element(new int[] { 5, 5 }).append("+").append(shearTerm.element(new int[0]));
		// With nu=0.25 the normal diagonal is 0.75, the off-diagonals 0.25 and the shear terms
		// 0.25. The scale E/((1+nu)(1-2nu)) is then E/0.625 = 1.6E.
		Expression scale = youngsModulus.divide(poissonsRatio.plus("1").times(poissonsRatio.times("-2").plus("1")));
		MatrixExpression elasticityMatrix = new MatrixExpression(stiffness.times(scale));
		model.define(SolidDB.Var.D, elasticityMatrix, feature.selection(), info);
	}

	@Override
	public PropertyDefinition[] getPropertyDefinitions() {
		// Declares Poisson's ratio by physical quantity and the shear modulus as variable G with
		// property name shearmodulus, the two alternatives the elastic branches read.
		PropertyDefinition poissonsRatio = new PropertyDefinition(PhysicalQuantityID.POISSONSRATIO, new ResourceDataBase[0]);
		VariablePropertyDefinition shearModulus = new VariablePropertyDefinition(SolidDB.Var.G, SolidDB.Res.KG, new String[0][0]);
		shearModulus.setPropertyName("shearmodulus");
		return new PropertyDefinition[] { poissonsRatio, shearModulus };
	}

	@Override
	public void registerDependencies(PropertyGroupRegistry registry, ApplContext context) {
		// Both material inputs hang off the CamClayOption group, and each one is enabled by the
		// option value carrying its own variable name.
		registry.addInput(SolidDB.Var.nu.matName(), SolidDB.Res.CamClayOption.name(), (new String[] { SolidDB.Var.nu.name() }), false);
		registry.addInput(SolidDB.Var.G.matName(), SolidDB.Res.CamClayOption.name(), (new String[] { SolidDB.Var.G.name() }), false);
	}

	@Override
	public void removeDependency(PropertyGroupRegistry registry, ApplContext context) {
		// Falls back to the nu choice, which drives the first branch of defineElasticVariables.
		registry.setDefault(SolidDB.Res.CamClayOption.name(), SolidDB.Var.nu.name());
	}

	@Override
	public void skipUpdate(PropertyGroupRegistry registry, ApplContext context) {
	}

	@Override
	public void addDescriptions(PropertyGroupRegistry registry, ApplContext context) {
		registry.setDescription(SolidDB.Res.CamClayOption.name(), SolidDB.Res.CamClayOption.descr());
	}

	@Override
	public void addDescriptionPairs(PropertyGroupRegistry registry, ApplContext context) {
		// The first row holds option keys and the second their descriptions, paired by column, so
		// both rows must keep the same order.
		registry.setChoices(SolidDB.Res.CamClayOption.name(), (new String[][] { { SolidDB.Var.nu.name(), SolidDB.Var.G.name() }, { SolidDB.Var.nu.descr(), SolidDB.Var.G.descr() } }));
	}
}
