/*
 * Builds the elasticity matrix D and derived moduli for solids set to orthotropic or anisotropic.
 * defineVariables picks a path from the active options. The anisotropic path reads D directly, or
 * reads DVo and transforms it into the model coordinate system. The orthotropic path assembles a
 * 6x6 stiffness matrix from vectors of Young's moduli, Poisson's ratios and shear moduli. Both
 * paths then define the bulk modulus K from D in the material frame, plus an equivalent modulus
 * Eequ, and if neither path applies nothing is defined. The option methods build a SolidModel
 * choice with Std and Vo sub-choices, default to Vo for the two wave application modes, and tie
 * each sub-choice to its input variables.
 */
package com.zentaria.solid.materialmakers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.MaterialMaker;
import com.zentaria.applapi.MaterialOptionMaker;
import com.zentaria.applapi.MaterialOptions;
import com.zentaria.applapi.MaterialPropertySource;
import com.zentaria.applapi.util.CoordinateSystem;
import com.zentaria.applapi.util.DescriptorFactory;
import com.zentaria.applapi.util.PropertyDescriptor;
import com.zentaria.applapi.util.TensorUtil;
import com.zentaria.applapi.util.VariablePropertyDescriptor;
import com.zentaria.applapi.variables.MatrixExpression;
import com.zentaria.applapi.variables.VariableExpression;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.MaterialPropertyUtil;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidFormulationUtil;
import com.zentaria.util.license.LicenseType;

public class ElasticityMaterialMaker implements MaterialMaker, MaterialOptionMaker, MaterialPropertySource {
	public void defineVariables(Appl2Model model, ApplContext context, PhysicsFeature feature) {
		VariableInfo info = model.variableInfo().group(SolidDB.Res.MaterialProperties.name());
		// Anisotropic is tested first, so the orthotropic branch runs only when it is off.
		boolean anisotropic = feature.isActive(SolidDB.Res.AnisotropicOption.name());
		VariableExpression elasticity = null;
		if (anisotropic) {
			// When the standard anisotropic input is not active, DVo is read and then transformed
			// into the model coordinate system before it becomes D.
			if (!feature.isActive(SolidDB.Res.AnisotropicStd.name())) {
				PropertyDescriptor dVoProperty = DescriptorFactory.forVariable(feature, SolidDB.Var.DVo);
				MatrixExpression dVo = new MatrixExpression(model.defineProperty(dVoProperty, feature,
						info)).transform(model.coordinateSystem());
				elasticity = model.defineVariable(SolidDB.Var.D, new VariableExpression(
						dVo), feature.selection(), info);
			} else {
				elasticity = model.defineProperty(DescriptorFactory.forVariable(feature, SolidDB.Var.D), feature, info);
			}
			// Entries [3][3] to [5][5] are the shear diagonal of the 6x6 matrix; their mean gives
			// a single shear value, e.g. 30, 30 and 60 give 40.
			VariableExpression[][] components = TensorUtil.matrixComponents(elasticity);
			VariableExpression meanShear = components[3][3].plus(components[4][4])
					.plus(components[5][5]).dividedByValue("3");

			// K is referenced here but only defined at the end of this method, so Eequ relies on
			// that later definition in the same call.
			VariableExpression bulkModulus = model.variable(SolidDB.Var.K);

			// Eequ is not plotted; it merges the bulk modulus and mean shear into one equivalent
			// modulus through combineIsotropicTerms.
			model.defineVariable(SolidDB.Var.Eequ, SolidFormulationUtil.combineIsotropicTerms(bulkModulus, meanShear),
					feature.selection(), info.doPlot(false));
		} else if (feature.isActive(SolidDB.Res.OrthotropicOption.name())) {
			// vo selects only how shear moduli are entered; Young's moduli and Poisson's ratios
			// come from the same properties either way.
			boolean vo = feature.isActive(SolidDB.Res.OrthotropicVo.name());

			PropertyDescriptor youngsProperty = DescriptorFactory.forVariable(feature, SolidDB.Var.Evector);
			PropertyDescriptor poissonProperty = DescriptorFactory.forVariable(feature, SolidDB.Var.nuvector);

			PropertyDescriptor shearProperty;
			if (vo)
				shearProperty = DescriptorFactory.forVariable(feature, SolidDB.Var.GvectorVo);
			else {
				shearProperty = DescriptorFactory.forVariable(feature, SolidDB.Var.Gvector);
			}

			VariableExpression youngs = MaterialPropertyUtil.defineProperty(model, youngsProperty, feature, info);
			VariableExpression poisson = MaterialPropertyUtil.defineProperty(model, poissonProperty, feature, info);

			VariableExpression[] youngsComponents = TensorUtil.vectorComponents(youngs);

			// Eequ here is the plain mean of the three Young's moduli, e.g. 10, 20 and 30 give 20.
			model.defineVariable(SolidDB.Var.Eequ, youngsComponents[0].plus(youngsComponents[1]).plus(youngsComponents[2]).dividedByValue("3"),
					feature.selection(), info.doPlot(false));

			VariableExpression[] poissonComponents = TensorUtil.vectorComponents(poisson);
			VariableExpression shear;
			if (vo) {
				VariableExpression[] voShear = TensorUtil.vectorComponents(new VariableExpression(MaterialPropertyUtil.defineProperty(model, shearProperty, feature, info)));

				// Shear moduli given in the Vo order are rearranged into Gvector order
				VariableExpression[] reordered = new VariableExpression[3];
				// The Vo entries (a, b, c) become (c, a, b), so every later use of shear sees
				// Gvector order.
				reordered[0] = voShear[2];
				reordered[1] = voShear[0];
				reordered[2] = voShear[1];

				// Defining Gvector as a variable means the shear components below come from
				// Gvector on both paths.
				shear = model.defineVariable(SolidDB.Var.Gvector,
						new VariableExpression(TensorUtil.vector(reordered)), feature.selection(),
						info);
			} else {
				shear = MaterialPropertyUtil.defineProperty(model, shearProperty, feature, info);
			}

			VariableExpression[] shearComponents = TensorUtil.vectorComponents(shear);

			// Reciprocal Poisson's ratios from the symmetry of the compliance matrix
			VariableExpression[] reciprocal = new VariableExpression[3];
			// Each reciprocal ratio is nu times the ratio of two Young's moduli; for example nuXY
			// = 0.3, Ex = 200 and Ey = 100 give nuYX = 0.15.
			reciprocal[0] = poissonComponents[0].times(youngsComponents[1]).dividedBy(youngsComponents[0]);
			reciprocal[1] = poissonComponents[1].times(youngsComponents[2]).dividedBy(youngsComponents[1]);
			reciprocal[2] = poissonComponents[2].times(youngsComponents[2]).dividedBy(youngsComponents[0]);

			// delta is 1 minus the three pair products minus twice nuXY * nuYZ * nuZX; in the
			// isotropic case with nu = 0.3 it is 1 - 0.27 - 0.054 = 0.676.
			VariableExpression deltaPart = new VariableExpression("1");
			for (int i = 0; i < 3; i++) {
				deltaPart = deltaPart.minus(poissonComponents[i].times(reciprocal[i]));
			}

			VariableExpression delta = deltaPart.minus(
					poissonComponents[0].times(poissonComponents[1])
							.times(reciprocal[2]).timesValue("2"));

			// Starts as a 6x6 zero matrix in the model coordinate system; each assignment below
			// overwrites one component through its reference.
			VariableExpression stiffness = new MatrixExpression(TensorUtil.squareMatrix(6, new CoordinateSystem[] {

					model.coordinateSystem() }).timesValue("0"));

			VariableExpression one = new VariableExpression("1");

			// Index 0 of nuvector is read as XY, 1 as YZ and 2 as XZ, and the reciprocals follow
			// the same order.
			VariableExpression nuXY = poissonComponents[0];
			VariableExpression nuYZ = poissonComponents[1];
			VariableExpression nuXZ = poissonComponents[2];
			VariableExpression nuYX = reciprocal[0];
			VariableExpression nuZY = reciprocal[1];
			VariableExpression nuZX = reciprocal[2];

			// Stiffness matrix as the inverse of the orthotropic compliance matrix
			stiffness.component(new int[] { 0, 0 }).reference().assign(
					youngsComponents[0]
							.times(
									one
											.minus(nuYZ
													.times(nuZY)))
							.dividedBy(delta).component(new int[0]));

			// Each diagonal term is a Young's modulus times one minus a pair product, divided by
			// delta; for isotropic E = 1 and nu = 0.3 the term is 0.91 / 0.676, about 1.346.
			stiffness.component(new int[] { 1, 1 })
					.reference()
					.assign(youngsComponents[1]
							.times(one
									.minus(nuZX
											.times(nuXZ)))
							.dividedBy(delta).component(new int[0]));

			stiffness.component(new int[] { 2, 2 }).reference()
					.assign(youngsComponents[2]
							.times(one.minus(nuXY
									.times(nuYX)))
							.dividedBy(delta).component(new int[0]));

			// Off-diagonal terms follow the same pattern; isotropically, 1 * (0.3 + 0.09) / 0.676
			// is about 0.577. component(new int[0]) takes the scalar value that a single matrix
			// entry can accept.
			stiffness.component(new int[] { 0, 1 })
					.reference()
					.assign(youngsComponents[1]
							.times(nuXY
									.plus(nuXZ.times(nuZY)))
							.dividedBy(delta).component(new int[0]));

			stiffness.component(new int[] { 0, 2 })
					.reference()
					.assign(youngsComponents[2]
							.times(nuXZ
									.plus(nuXY.times(nuYZ)))
							.dividedBy(delta).component(new int[0]));

			stiffness.component(new int[] { 1, 2 })
					.reference()
					.assign(youngsComponents[2]
							.times(nuYZ
									.plus(nuYX.times(nuXZ)))
							.dividedBy(delta).component(new int[0]));

			// The shear diagonal receives the Gvector components unchanged, in order.
			stiffness.component(new int[] { 3, 3 }).reference().assign(shearComponents[0].component(new int[0]));

			stiffness.component(new int[] { 4, 4 }).reference().assign(shearComponents[1].component(new int[0]));

			stiffness.component(new int[] { 5, 5 }).reference().assign(shearComponents[2].component(new int[0]));

			elasticity = model.defineVariable(SolidDB.Var.D, new VariableExpression(stiffness),
					feature.selection(), info);
		} else {
			// Returns early, so a solid with neither option set gets no D, K or Eequ.
			return;
		}

		// Bulk modulus K = (I : D : I) / 9 in the material frame
		CoordinateSystem materialSystem = MaterialPropertyUtil.materialCoordinateSystem(model);
		// D is mapped into the material coordinate system before contraction, so K is taken in
		// that frame, not in the model frame.
		VariableExpression mapped = SolidFormulationUtil.buildMappedTensor(materialSystem,
				elasticity);

		VariableExpression identity = SolidFormulationUtil.createThreeByThreeTensor(context,
				new CoordinateSystem[] { materialSystem });

		// Contracting with the identity on both sides and dividing by 9 gives K; for isotropic E =
		// 1 and nu = 0.3 this is 0.577 + 2 * 0.385 / 3, about 0.833, which matches E / (3(1 -
		// 2nu)).
		VariableExpression bulkModulus = new VariableExpression("1/9").times(
				mapped.contract(identity).contract(identity));

		// This is the K that the anisotropic branch refers to when it defines Eequ.
		model.defineVariable(SolidDB.Var.K, bulkModulus, feature.selection(),
				info);
	}

	public PropertyDescriptor[] getVariableDescriptors() {
		// The three orthotropic inputs and GvectorVo are flagged vector-valued, while D and DVo
		// are not.
		VariablePropertyDescriptor youngs = new VariablePropertyDescriptor(SolidDB.Var.Evector, SolidDB.Res.Orthotropic, new String[0][0]);
		youngs.setVectorValued(true);
		VariablePropertyDescriptor poisson = new VariablePropertyDescriptor(SolidDB.Var.nuvector,
				SolidDB.Res.Orthotropic, new String[0][0]);
		poisson.setVectorValued(true);

		VariablePropertyDescriptor shear = new VariablePropertyDescriptor(SolidDB.Var.Gvector, SolidDB.Res.Orthotropic, new String[0][0]);
		shear.setVectorValued(true);
		VariablePropertyDescriptor shearVo = new VariablePropertyDescriptor(SolidDB.Var.GvectorVo, SolidDB.Res.OrthotropicVoGrp, new String[0][0]);

		shearVo.setVectorValued(true);
		VariablePropertyDescriptor elasticity = new VariablePropertyDescriptor(SolidDB.Var.D, SolidDB.Res.Anisotropic, new String[0][0]);
		VariablePropertyDescriptor elasticityVo = new VariablePropertyDescriptor(SolidDB.Var.DVo, SolidDB.Res.AnisotropicVoGrp, new String[0][0]);

		return new PropertyDescriptor[] { youngs, poisson, shear, shearVo, elasticity, elasticityVo };
	}

	public void defineOptions(MaterialOptions options, ApplContext context) {
		// OrthotropicOption and AnisotropicOption hang under SolidModel, and the Std and Vo
		// options below hang under each of them.
		options.addOption(SolidDB.Res.OrthotropicOption.name(), SolidDB.Res.SolidModel.name(),
				new String[] { SolidDB.Res.Orthotropic.name() }, false);
		// The option keyed by Orthotropic's name holds the OrthotropicStd entry, and
		// defineDependencies uses that key for the standard orthotropic inputs.
		options.addOption(SolidDB.Res.Orthotropic.name(), SolidDB.Res.OrthotropicOption.name(),
				new String[] { SolidDB.Res.OrthotropicStd.name() }, false);

		options.addOption(SolidDB.Res.OrthotropicVo.name(), SolidDB.Res.OrthotropicOption.name(),
				new String[] { SolidDB.Res.OrthotropicVo.name() }, false);

		options.addOption(SolidDB.Res.AnisotropicOption.name(), SolidDB.Res.SolidModel.name(),
				new String[] { SolidDB.Res.Anisotropic.name() }, false);

		options.addOption(SolidDB.Res.AnisotropicStd.name(), SolidDB.Res.AnisotropicOption.name(),
				new String[] { SolidDB.Res.AnisotropicStd.name() }, false);

		options.addOption(SolidDB.Res.AnisotropicVo.name(), SolidDB.Res.AnisotropicOption.name(),
				new String[] { SolidDB.Res.AnisotropicVo.name() }, false);
	}

	public void setDefaults(MaterialOptions options, ApplContext context) {
		// The exact application mode ID strings choose the defaults: the two wave modes get the Vo
		// inputs, and every other mode gets Std.
		String applmodeID = context.getModelApplMode().getApplmodeID();
		if ((applmodeID.equals("ElasticWaves")) || (applmodeID.equals("PoroelasticWaves"))) {
			options.setDefault(SolidDB.Res.OrthotropicOption.name(),
					SolidDB.Res.OrthotropicVo.name());
			options.setDefault(SolidDB.Res.AnisotropicOption.name(),
					SolidDB.Res.AnisotropicVo.name());
			// AnisotropicLossOrder follows the same Std or Vo default as the anisotropic input.
			options.setDefault(SolidDB.Res.AnisotropicLossOrder.name(),
					SolidDB.Res.AnisotropicVo.name());
		} else {
			options.setDefault(SolidDB.Res.OrthotropicOption.name(),
					SolidDB.Res.OrthotropicStd.name());
			options.setDefault(SolidDB.Res.AnisotropicOption.name(),
					SolidDB.Res.AnisotropicStd.name());
			options.setDefault(SolidDB.Res.AnisotropicLossOrder.name(),
					SolidDB.Res.AnisotropicStd.name());
		}
	}

	public void defineDependencies(MaterialOptions options, ApplContext context) {
		// The standard and Vo orthotropic sets share Evector and nuvector and differ only in the
		// shear vector.
		options.setOptionVariables(SolidDB.Res.Orthotropic.name(), new String[] { SolidDB.Var.Evector.name(),
				SolidDB.Var.nuvector.name(), SolidDB.Var.Gvector.name() });
		options.setOptionVariables(SolidDB.Res.OrthotropicVo.name(), new String[] { SolidDB.Var.Evector.name(),
				SolidDB.Var.nuvector.name(), SolidDB.Var.GvectorVo.name() });

		// Each anisotropic sub-choice exposes just one matrix: D for Std and DVo for Vo.
		options.setOptionVariables(SolidDB.Res.AnisotropicStd.name(), new String[] { SolidDB.Var.D.name() });
		options.setOptionVariables(SolidDB.Res.AnisotropicVo.name(), new String[] { SolidDB.Var.DVo.name() });
	}

	public void setDescriptions(MaterialOptions options, ApplContext context) {
		options.setDescription(SolidDB.Res.OrthotropicOption.name(),
				SolidDB.Res.OrthotropicOption.descr());
		options.setDescription(SolidDB.Res.AnisotropicOption.name(),
				SolidDB.Res.AnisotropicOption.descr());
		options.setDescription(SolidDB.Res.AnisotropicLossOrder.name(),
				SolidDB.Res.AnisotropicLossOrder.descr());
	}

	public void setOptionChoices(MaterialOptions options, ApplContext context) {
		// In each choice list, row 0 holds the stored values and row 1 the matching display text,
		// in the same order.
		options.setChoices(SolidDB.Res.SolidModel.name(),
				new String[][] {
						new String[] { SolidDB.Res.Orthotropic.name(),
								SolidDB.Res.Anisotropic.name() },

						new String[] { SolidDB.Res.Orthotropic.descr(),
								SolidDB.Res.Anisotropic.descr() } });

		options.setChoices(SolidDB.Res.OrthotropicOption.name(),
				new String[][] {
						new String[] { SolidDB.Res.OrthotropicStd.name(),
								SolidDB.Res.OrthotropicVo.name() },

						new String[] { SolidDB.Res.OrthotropicStd.descr(),
								SolidDB.Res.OrthotropicVo.descr() } });

		options.setChoices(SolidDB.Res.AnisotropicOption.name(),
				new String[][] {
						new String[] { SolidDB.Res.AnisotropicStd.name(),
								SolidDB.Res.AnisotropicVo.name() },

						new String[] { SolidDB.Res.AnisotropicStd.descr(),
								SolidDB.Res.AnisotropicVo.descr() } });

		// Attaches license types to the two SolidModel choices, so these choices depend on those
		// licenses being available.
		options.setLicenses(SolidDB.Res.SolidModel.name(),
				new String[] { SolidDB.Res.Orthotropic.name(),
						SolidDB.Res.Anisotropic.name() },
				new LicenseType[] { LicenseType.ANISOTROPY_PRIMARY, LicenseType.ANISOTROPY_SECONDARY,

				LicenseType.ANISOTROPY_TERTIARY });

		// The loss-order option offers the same Std and Vo pair as the anisotropic input.
		options.setChoices(SolidDB.Res.AnisotropicLossOrder.name(),
				new String[][] {
						new String[] { SolidDB.Res.AnisotropicStd.name(),
								SolidDB.Res.AnisotropicVo.name() },

						new String[] { SolidDB.Res.AnisotropicStd.descr(),
								SolidDB.Res.AnisotropicVo.descr() } });
	}
}
