/*
 * Configures large-strain plasticity settings: a yield function (mises, tresca or user-defined
 * aq), a flow potential, a hardening model and, for isotropic hardening, tangent or function data.
 * Each is built from a section, options, a default and visibility rules. buildStacks gives every
 * Equations.EQU constant a stack whose Equations provider renders its displayed equation, then
 * nests those stacks and the inputs into card stacks and a top-level stack. addVariables adds the
 * initial yield stress sigmags as a material property, and adds Et as well when tangent data is
 * active. getPropertyDefaults gives both a "0" default under ElastoplasticModel.
 */
package com.zentaria.solid.materialmakers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ComponentProperties;
import com.zentaria.applapi.EquationBuilder;
import com.zentaria.applapi.PropertyDefaultProvider;
import com.zentaria.applapi.SettingsBuilder;
import com.zentaria.applapi.SettingsOperator;
import com.zentaria.applapi.VariableProvider;
import com.zentaria.applapi.util.GroupPropertyDefault;
import com.zentaria.applapi.util.MaterialPropertyRefs;
import com.zentaria.applapi.util.PropertyDefault;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.IApplEquationProvider;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;

public class LargeStrainPlasticMaterialMaker implements PropertyDefaultProvider,SettingsBuilder,VariableProvider {

	public void addVariables(Appl2Model model, ComponentProperties cp, PhysicsFeature feat) {
		
		// Both plasticity material properties are grouped under MaterialProperties, like other
		// solid material inputs.
		VariableInfo solidGroupInfo = model.newVariableInfo().group(SolidDB.Res.MaterialProperties.name());
		model.addMaterialProperty(MaterialPropertyRefs.create(feat,SolidDB.Var.sigmags), feat,solidGroupInfo);
		// Et is requested only when UseTangentData is active, matching the UseTangentData stack
		// that lists Et next to its hardening equation.
		if (feat.isActive(SolidDB.Res.UseTangentData.name())){
			model.addMaterialProperty(MaterialPropertyRefs.create(feat, SolidDB.Var.Et), feat,solidGroupInfo);
		}
	}

	public PropertyDefault[] getPropertyDefaults() {
		// Each default is a 1x1 string matrix holding "0", tied to the ElastoplasticModel
		// resource.
		GroupPropertyDefault yfss=new GroupPropertyDefault(SolidDB.Var.sigmags,SolidDB.Res.ElastoplasticModel,new String[][]{{"0"}});
		GroupPropertyDefault Etss=new GroupPropertyDefault(SolidDB.Var.Et,SolidDB.Res.ElastoplasticModel,new String[][]{{"0"}});
		return new PropertyDefault[] {yfss, Etss};
	}
	
	public void buildVariables(SettingsOperator structOperator, ComponentProperties compProp) {
		// The yield function section title is its description joined with the yield function
		// symbol by '#'.
		structOperator.addSection(SolidDB.Res.YieldFunction.name(),	
				SolidDB.Res.YieldFunction.descr()+"#"+SolidDB.Var.yieldFunction.symbol());	
		structOperator.addSection(SolidDB.Res.HardeningModel.name(), SolidDB.Res.HardeningModel.descr());	
		structOperator.addSection(SolidDB.Res.IsotropicHardening.name(), SolidDB.Res.IsotropicHardening.descr());
		// Only the FlowPotential section is marked singleCard.
		structOperator.addSection(SolidDB.Res.FlowPotential.name(), SolidDB.Res.FlowPotential.descr()).singleCard();
		
		// sigmagf and Qplast are annotated as symbols, while sigmagh is added without annotation.
		structOperator.addVariable(SolidDB.Var.sigmagf).annotate().asSymbol().done(); 
		structOperator.addVariable(SolidDB.Var.sigmagh);  
		structOperator.addVariable(SolidDB.Var.Qplast).annotate().asSymbol().done();
	}

	public void buildStacks(SettingsOperator stackOperator, ComponentProperties compProp) {
		// Creates one stack per EQU constant, named by the constant and backed by an Equations
		// provider; the stacks below list these names so each selected option shows its equation.
		for(Equations.EQU equ : Equations.EQU.values())
			stackOperator.addStack(equ.name(), new String[]{}).setEquationProvider(new Equations(equ));
		stackOperator.addStack(SolidDB.Res.PerfectlyPlastic.name(),new String[]{Equations.EQU.Perfectly_plastic.name()});
		// UseTangentData shows the tangent hardening equation followed by the Et input.
		stackOperator.addStack(SolidDB.Res.UseTangentData.name(),new String[]{Equations.EQU.Isotropic_hardening_tangent_data.name(),SolidDB.Var.Et.name()});
		// UseHardeningFunctionData shows the function hardening equation followed by the sigmagh
		// input.
		stackOperator.addStack(SolidDB.Res.UseHardeningFunctionData.name(),new String[]{Equations.EQU.Isotropic_hardening_function.name(),SolidDB.Var.sigmagh.name()});
		// Card stack that offers the two isotropic hardening data sources as alternatives.
		stackOperator.addStack(SolidDB.Res.IsotropicHardening.name()+"_stack",new String[]{SolidDB.Res.UseTangentData.name(),SolidDB.Res.UseHardeningFunctionData.name()}).asCardStack();
		// The hardening card stack lists only PerfectlyPlastic; the Isotropic choice is shown
		// through the IsotropicHardening section and its own card stack in the top-level list.
		stackOperator.addStack(SolidDB.Res.HardeningModel.name()+"_stack",new String[]{SolidDB.Res.PerfectlyPlastic.name()}).asCardStack();
		
		stackOperator.addStack(SolidDB.Res.AssociatedFlowRule.name(),new String[]{Equations.EQU.Associated_flowrule.name()});
		stackOperator.addStack(SolidDB.Res.MisesFlowRule.name(),new String[]{Equations.EQU.Mises_flowrule.name()});
		// The user-defined potential has no equation stack, only the Qplast input.
		stackOperator.addStack(SolidDB.Res.UserDefinedPotential.name(),new String[]{SolidDB.Var.Qplast.name()});
		stackOperator.addStack(SolidDB.Res.FlowPotential.name()+"_stack",
				new String[]{
					SolidDB.Res.AssociatedFlowRule.name(),
					SolidDB.Res.MisesFlowRule.name(),
					SolidDB.Res.UserDefinedPotential.name()
				}).asCardStack();
		
		stackOperator.addStack(SolidDB.Var.mises.name(),new String[]{Equations.EQU.Yield_function_mises.name()});
		stackOperator.addStack(SolidDB.Var.tresca.name(),new String[]{Equations.EQU.Yield_function_tresca.name()});
		// The user-defined yield function (aq) pairs its equation with the sigmagf input.
		stackOperator.addStack(VariableDB.ApiRes.aq.name(),new String[]{Equations.EQU.Yield_function_userdef.name(),SolidDB.Var.sigmagf.name()});
		stackOperator.addStack(SolidDB.Res.YieldFunction.name()+"_stack",
				new String[]{
						SolidDB.Var.mises.name(),
						SolidDB.Var.tresca.name(),
						VariableDB.ApiRes.aq.name()
				}).asCardStack();
		
		// The top-level stack is keyed by the LargeStrainPlasticity description, not its name, and
		// lists each section before its card stack; sigmags sits between flow potential and
		// hardening.
		stackOperator.addStack(SolidDB.Res.LargeStrainPlasticity.descr(),
				new String[]{
						SolidDB.Res.YieldFunction.name(),
						SolidDB.Res.YieldFunction.name()+"_stack",
						SolidDB.Res.FlowPotential.name(),
						SolidDB.Res.FlowPotential.name()+"_stack",
						SolidDB.Var.sigmags.name(),
						SolidDB.Res.HardeningModel.name(),
						SolidDB.Res.HardeningModel.name()+"_stack",
						SolidDB.Res.IsotropicHardening.name(),
						SolidDB.Res.IsotropicHardening.name()+"_stack"
				}).asTopLevel();
	}

	public void buildProperties(SettingsOperator propOperator, ComponentProperties compProp) {
		// The first row holds option keys and the second their descriptions, paired by position,
		// so both rows must keep the same order.
		propOperator.addNamedOptions(SolidDB.Res.YieldFunction.name(),
				new String[][]{
					{
						SolidDB.Var.mises.name(),
						SolidDB.Var.tresca.name(),
						VariableDB.ApiRes.aq.name()
					},
					{
						SolidDB.Var.mises.descr(),
						SolidDB.Var.tresca.descr(),
						VariableDB.ApiRes.aq.descr()
					}});
		propOperator.addOptions(SolidDB.Res.FlowPotential.name(),
				new ResourceDataBase[] {
						SolidDB.Res.AssociatedFlowRule,
						SolidDB.Res.MisesFlowRule,
						SolidDB.Res.UserDefinedPotential 
				});
		propOperator.addOptions(SolidDB.Res.HardeningModel.name(),
				new ResourceDataBase[] {
						SolidDB.Res.Isotropic,
						SolidDB.Res.PerfectlyPlastic
				});
		propOperator.addOptions(SolidDB.Res.IsotropicHardening.name(),
				new ResourceDataBase[] {
						SolidDB.Res.UseTangentData,
						SolidDB.Res.UseHardeningFunctionData
				});
	}

	public void buildDefaults(SettingsOperator basicOperator, ComponentProperties compProp) {
		// With these defaults a new feature starts as mises yield, associated flow, isotropic
		// hardening from tangent data.
		basicOperator.setDefault(SolidDB.Res.HardeningModel.name(), SolidDB.Res.Isotropic.name());
		basicOperator.setDefault(SolidDB.Res.YieldFunction.name(), SolidDB.Var.mises.name());
		basicOperator.setDefault(SolidDB.Res.IsotropicHardening.name(), SolidDB.Res.UseTangentData.name());
		basicOperator.setDefault(SolidDB.Res.FlowPotential.name(), SolidDB.Res.AssociatedFlowRule.name());
	}

	public void buildStructure(SettingsOperator structOperator, ComponentProperties compProp) {
		// Each rule shows the first named item only when the controlling setting holds one of the
		// listed values; for example aq appears only when YieldFunction is aq.
		structOperator.addVisibilityRule(VariableDB.ApiRes.aq.name(),
				SolidDB.Res.YieldFunction.name(),
				new String[] { VariableDB.ApiRes.aq.name() }, false);
		structOperator.addVisibilityRule(SolidDB.Var.mises.name(),
				SolidDB.Res.YieldFunction.name(),
				new String[] { SolidDB.Var.mises.name() }, false);
		structOperator.addVisibilityRule(SolidDB.Var.tresca.name(),
				SolidDB.Res.YieldFunction.name(),
				new String[] { SolidDB.Var.tresca.name() }, false);
		// The flow potential choice is shown only for the user-defined yield function; for mises
		// and tresca the Qplast equation comes from the yield function stack itself.
		structOperator.addVisibilityRule(SolidDB.Res.FlowPotential.name(),
				SolidDB.Res.YieldFunction.name(),
				new String[] { VariableDB.ApiRes.aq.name() }, false);
		structOperator.addVisibilityRule(SolidDB.Res.AssociatedFlowRule.name(),
				SolidDB.Res.FlowPotential.name(),
				new String[] { SolidDB.Res.AssociatedFlowRule.name() }, false);
		structOperator.addVisibilityRule(SolidDB.Res.MisesFlowRule.name(),
				SolidDB.Res.FlowPotential.name(),
				new String[] { SolidDB.Res.MisesFlowRule.name() }, false);
		structOperator.addVisibilityRule(SolidDB.Res.UserDefinedPotential.name(),
				SolidDB.Res.FlowPotential.name(),
				new String[] { SolidDB.Res.UserDefinedPotential.name() }, false);
		// The isotropic hardening data choice appears only when HardeningModel is Isotropic.
		structOperator.addVisibilityRule(SolidDB.Res.IsotropicHardening.name(),
				SolidDB.Res.HardeningModel.name(),
				new String[] { SolidDB.Res.Isotropic.name() }, false);
		structOperator.addVisibilityRule(SolidDB.Res.PerfectlyPlastic.name(),
				SolidDB.Res.HardeningModel.name(),
				new String[] { SolidDB.Res.PerfectlyPlastic.name() }, false);
		structOperator.addVisibilityRule(SolidDB.Res.UseTangentData.name(),
				SolidDB.Res.IsotropicHardening.name(),
				new String[] { SolidDB.Res.UseTangentData.name() }, false);
		structOperator.addVisibilityRule(SolidDB.Res.UseHardeningFunctionData.name(),
				SolidDB.Res.IsotropicHardening.name(),
				new String[] { SolidDB.Res.UseHardeningFunctionData.name() }, false);
	}

	/**
	 * Renders the displayed equation text for one EQU constant, used as the equation provider of
	 * the stacks made in buildStacks.
	 */
	public static class Equations implements IApplEquationProvider {

		public enum EQU {Yield_function_mises,Yield_function_tresca,Yield_function_userdef,Associated_flowrule,Mises_flowrule,Isotropic_hardening_tangent_data,Isotropic_hardening_function,Perfectly_plastic};
		/**
		 * Fixed at construction; getEquations ignores its ParameterContainer argument and switches
		 * only on this value.
		 */
		private EQU eq;
		
		public Equations(EQU e){
			eq=e;
		}
		
		public String[] getEquations(ParameterContainer paramContainer) {
			EquationBuilder builder = new EquationBuilder();
			switch(eq){
			case Yield_function_mises:
				// The mises case yields two lines: the yield function as the mises stress minus
				// the yield stress, and Qplast equal to that yield function.
				builder.append(SolidDB.Var.yieldFunction.symbol()+" = "+SolidDB.Var.mises.symbol()+" - "+SolidDB.Var.yieldStress.symbol()).newLine()
				.append(SolidDB.Var.Qplast.symbol()+" = "+SolidDB.Var.yieldFunction.symbol());
				break;
			case Yield_function_tresca:
				// The tresca case uses the tresca stress in the yield function but sets Qplast to
				// the mises stress.
				builder.append(SolidDB.Var.yieldFunction.symbol()+" = "+SolidDB.Var.tresca.symbol()+" - "+SolidDB.Var.yieldStress.symbol()).newLine()
				.append(SolidDB.Var.Qplast.symbol()+" = "+SolidDB.Var.mises.symbol());
				break;
			case Yield_function_userdef:
				// The user-defined case writes only the yield function line, since Qplast then
				// comes from the chosen flow potential.
				builder.append(SolidDB.Var.yieldFunction.symbol()+" = "+SolidDB.Var.sigmagf.symbol()+" - "+SolidDB.Var.yieldStress.symbol());
				break;
			case Associated_flowrule:
				builder.append(SolidDB.Var.Qplast.symbol()+" = "+SolidDB.Var.yieldFunction.symbol());
				break;
			case Mises_flowrule:
				builder.append(SolidDB.Var.Qplast.symbol()+" = "+SolidDB.Var.mises.symbol());
				break;
			case Perfectly_plastic:
				builder.append(SolidDB.Var.yieldStress.symbol()+" = "+SolidDB.Var.sigmags.symbol())	;
				break;
			case Isotropic_hardening_function:
				// Function hardening renders the yield stress as sigmags plus sigmagh through the
				// builder's plus step.
				builder.append(SolidDB.Var.yieldStress.symbol()+" = "+SolidDB.Var.sigmags.symbol()).plus(SolidDB.Var.sigmagh.symbol());
				break;
			case Isotropic_hardening_tangent_data:
				// Tangent hardening renders the yield stress as sigmags plus Et/(1 - Et/E) times
				// epe, with the denominator in LaTeX; for E = 200 and Et = 20 the factor is
				// 20/0.9, about 22.2 per unit of epe.
				builder.append(SolidDB.Var.yieldStress.symbol()+" = "+SolidDB.Var.sigmags.symbol())
				.plus("").fraction(SolidDB.Var.Et.symbol(),"1 - \\frac{"+SolidDB.Var.Et.symbol()+"}{"+SolidDB.Var.E.symbol()+"}")
				.append(SolidDB.Var.epe.symbol());
				break;
			// An unmatched constant leaves the builder empty, so the returned array holds whatever
			// build() gives for no input.
			default:
				break;
			}
			// All cases, including multi-line ones, return a one-element array, since lines are
			// joined inside the builder by newLine.
			return new String[]{builder.build()};
		}
	
	}

}
