package com.zentaria.solid.features.thermoacoustics;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ad;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.bh;
import com.zentaria.applapi.e;
import com.zentaria.applapi.stdfeatures.ab;
import com.zentaria.applapi.variables.h;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.ThermoDB;

/**
 * 
 * WallBC - Wall Boundary Condition
 * 
 */
public class WallBC extends ThermoacousticBC implements ad {

	/**
	 * Constructor with an explicit resource.
	 * 
	 * @param resBase
	 *            - Feature resource.
	 * @param moduleInstance
	 *            - Module instance.
	 * @param newGeneration
	 *            - Flag passed on to the base class.
	 */
	public WallBC(ResourceDataBase resBase, e moduleInstance,
			boolean newGeneration) {
		super(resBase, moduleInstance, newGeneration);
	}

	/** Creates the wall condition with the wall resource. */
	public WallBC(e moduleInstance) {
		this(ThermoDB.Res.Wall, moduleInstance, false);
		
	}

	@Override
	public OverrideGroup[] getOverrideGroups() {
		
		return new OverrideGroup[] { OverrideGroup.MABS };
	}

	public IApplFeature.Type getType() {
		return IApplFeature.Type.EXCLUSIVE;
	}

	/**
	 * If the current boundary condition creates auxiliary edits,
	 * equations or other model objects they should be generated here.
	 * 
	 * @param physics
	 *            physics interface that contains the current feature.
	 * @param moduleInstance
	 *            
	 * @return array the auxiliary custom features.
	 */

	public ad[] getFeatures(PhysicsFeature physics, e moduleInstance) {
		// The feature lists itself as its only auxiliary entry. getConstraints returns nothing, so
		// the velocity condition reaches the model only through this entry and its b method.
		return new ad[] {this}; 
	}

	/**
	 * Implements the getFeatureParts() methods which is responsible for building the
	 * settings window.
	 */

	@Override
	protected bf[] getFeatureParts() {
		return new bf[] { new ab() };
	}

	/**
	 * @param physics
	 *            - the physics interface that contains the current boundary.
	 * @param moduleInstance
	 * 
	 * @return the set of auxiliary constraints that should be generated for the
	 *         current feature.
	 */

	public com.zentaria.applapi.l[] getConstraints(
			PhysicsFeature physics, e moduleInstance) {
		
		// This is empty on purpose: the velocity condition is added in b, not as a separate
		// constraint part.
		return new com.zentaria.applapi.l[0];
	}

	/**
	 * Implements the necessary Boundary Conditions (constraints) to enforce the
	 * particle velocity to be set to zero at the wall.
	 * 
	 * @param appl2model
	 * @param moduleInstance
	 * @param physics
	 *            - the physics interface that contains the current feature
	 */
	
	public void b(Appl2Model appl2model, e moduleInstance,
			PhysicsFeature physics) {
		
		// The filter is set on the result of copy(), not on physics.selection() itself. Keep it
		// that way if the selection held by the physics feature must stay unfiltered.
		Selection epSelectionn = (Selection) ((Selection) (physics.selection())).copy();
		
		// The filter is given only the ThermoacousticsModel resource name, so only that name
		// narrows the copied selection.
		epSelectionn.setSelectionFilter(new com.zentaria.applapi.util.g(moduleInstance
				.getModelApplMode(), physics, new String[] { com.zentaria.solid.util.ThermoDB.Res.ThermoacousticsModel.name() }, true));
		
		h uVar = appl2model.a(PhysicalQuantityID.VELOCITY, new String[0]);

		// The entry is registered as a constraint for the velocity variable and is owned by this
		// physics feature.
		VariableInfo parentInfo = VariableInfo.constraint(uVar.d(), physics);
		appl2model.b(uVar.m(), epSelectionn, parentInfo);

	}
	
	

	/**
	 * No extra model objects are needed for the wall.
	 * 
	 * @param appl2model
	 * @param moduleInstance
	 * @param physics
	 */
	public void c(Appl2Model appl2model, e moduleInstance,
			PhysicsFeature physics) {
	}

	/**
	 * Generate the auxiliary feature specific equations.
	 * 
	 * @param study
	 *            The current study.
	 * @param physics
	 *            The physics interface that contains the current feature.
	 * @param moduleInstance
	 * 
	 * @return com.zentaria.applapi.bh
	 */

	public bh buildEquation(StudyFeature study,
			PhysicsFeature physics, e moduleInstance) {
		
		
		// The displayed equation sets the velocity symbol equal to the zero vector, so every
		// velocity component on the wall is held at zero.
		String uSym = com.zentaria.applapi.g.a(moduleInstance,
				PhysicalQuantityID.VELOCITY, true, new String[0]);

		bh eqInfo = new bh();

		com.zentaria.applapi.g eqs = new com.zentaria.applapi.g(uSym + " = " + "\\mathbf{0}")
				.c();

		eqInfo.a(eqs);

		return eqInfo;
	}

}
