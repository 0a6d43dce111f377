// Stand-in for the host program's API: the base of a material model feature (elastoplastic, damping, ...) under the
// name feature.ApplFeature (see applapi.ApplFeature for more hook forms). It declares the hook forms its subclasses
// override, as no-ops; the host calls each.
package com.zentaria.applapi.feature;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.EquationComponent;
import com.zentaria.applapi.EquationGroup;
import com.zentaria.applapi.LoadMaker;
import com.zentaria.applapi.MaterialMaker;
import com.zentaria.applapi.PropertyContributor;
import com.zentaria.applapi.SubFeature;
import com.zentaria.applapi.handlers.FeatureHandler;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;

public abstract class ApplFeature extends com.zentaria.applapi.ApplFeature {
	protected ApplFeature(ResourceDataBase res, ApplContext app) {
		super(res, app);
	}

	public int[] getIndices(ApplContext app, int entityDim) {
		return new int[0];
	}

	public EquationComponent[] getEquationComponents(PhysicsFeature f, ApplContext app) {
		return new EquationComponent[0];
	}

	public LoadMaker[] getLoadMakers(PhysicsFeature f, ApplContext app) {
		return new LoadMaker[0];
	}

	protected MaterialMaker[] getMaterialMakers() {
		return new MaterialMaker[0];
	}

	protected PropertyContributor[] getPropertyContributors() {
		return new PropertyContributor[0];
	}

	public SubFeature[] getSubFeatures(ApplContext app) {
		return new SubFeature[0];
	}

	@Override
	public EquationGroup createEquations(StudyFeature study, PhysicsFeature f, ApplContext app) {
		return null;
	}

	protected FeatureHandler[] getFeatureParts(ApplContext app, PhysicsFeature f) {
		return new FeatureHandler[0];
	}
}
