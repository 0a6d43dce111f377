package com.zentaria.solid.features.thermoacoustics;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.e;
import com.zentaria.applapi.v;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.IAnalysisOperation;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsProp;
import com.zentaria.physics.util.ModeAnalysisOperationProvider;

/**
 * This class is used to let the module extract frequency value either from
 * settings or eigensolve parameters.
 * 
 */
public class ModeFrequencyFeature extends com.zentaria.applapi.b.i {

	/**
	 * Create an new instance of this physics interface.
	 * 
	 * @param moduleInstance
	 *            - The parent module instance for which this physics is
	 *            created.
	 */
	public ModeFrequencyFeature(e moduleInstance) {
		// The default frequency expression is given in unit syntax, so it carries its kHz unit.
		super(moduleInstance, "5[kHz]");
	}

	@Override
	public void a(Appl2Model appl2model,
			e moduleInstance, PhysicsFeature physics) {
		super.a(appl2model, moduleInstance, physics);

		PhysicsProp props = moduleInstance.getModelApplProp(n());

		com.zentaria.applapi.variables.k freqExpr = new com.zentaria.applapi.variables.k(
				"root." + VariableDB.ApiVar.g.name());
		VariableInfo parentInfo = appl2model.f();
		
		// The variables below are redefined only when this mode analysis ID matches. Other studies
		// keep what the base call defined.
		if (appl2model.a(new AnalysisID[] { ModeAnalysisOperationProvider.ModeAnalysisID.a })) {
			
			StudyFeature studyy = appl2model.o();
			// The order of checks is: an active x property on the physics comes first, then the
			// study operation's x property. If neither applies, freqExpr stays the global root
			// value.
			if (props.isActive(VariableDB.ApiVar.x.name())) {
				freqExpr = new com.zentaria.applapi.variables.k(props.getString(VariableDB.ApiVar.x.name()));
				parentInfo.announce(true);
			}else if (studyy != null) {
				// The study operation's x property is read only when that operation's own analysis
				// ID is the mode analysis ID.
				if (((IAnalysisOperation) studyy.getOperation()).getAnalysisID().equals(ModeAnalysisOperationProvider.ModeAnalysisID.a)) {
					IAnalysisOperation operation = (IAnalysisOperation)studyy.getOperation();
					freqExpr = new com.zentaria.applapi.variables.k(operation.getPropSet().getProperty(VariableDB.ApiVar.x.name()).getString());
					parentInfo.announce(true);
				}
			}

			
			// g is assigned before h and i because both are derived from the chosen freqExpr.
			// announce(true) was called only if a user or study value replaced the root default.
			appl2model.a(VariableDB.ApiVar.g, freqExpr, parentInfo);
			
			// h is built from the literal "2*pi" and the frequency expression. i is then built
			// from that result and "i".
			freqExpr = appl2model.a(VariableDB.ApiVar.h,
					new com.zentaria.applapi.variables.k("2*pi").e(freqExpr), new Appl2Model.VarAssign[0]);
			appl2model.a(VariableDB.ApiVar.i,
					freqExpr.e("i"), new Appl2Model.VarAssign[0]);
		}
	}
	
	@Override
	public void d(v initializer, e moduleInstance) {
		super.d(initializer, moduleInstance);
		initializer.a(VariableDB.ApiVar.x);
	}

	/**
	 * Copies the default of the frequency variable to the mode analysis
	 * frequency property.
	 * 
	 * @param initializer
	 * @param moduleInstance
	 */
	@Override
	public void b(v initializer, e moduleInstance) {
		super.b(initializer, moduleInstance);
		// The x property gets the same default as the frequency variable g, so a fresh mode
		// analysis starts from the default frequency expression.
		initializer.a(
				VariableDB.ApiVar.x
						.name(),
				initializer.c(
						VariableDB.ApiVar.g
								.name()).getDefault());
	}

	/**
	 * Declares the mode analysis frequency property for mode analysis
	 * studies.
	 * 
	 * @param initializer
	 * @param moduleInstance
	 */
	@Override
	public void a(v initializer, e moduleInstance) {
		super.a(initializer, moduleInstance);
		// x is declared only for the mode analysis ID, so other study types never show this
		// property.
		initializer.a(
				VariableDB.ApiVar.x.name(),
				VariableDB.ApiRes.j
						.name(),
				new String[] { ModeAnalysisOperationProvider.ModeAnalysisID.a.id() },
				false);
	}
}
