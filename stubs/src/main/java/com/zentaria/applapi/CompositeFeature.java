// Stand-in for the host program's API: the base of a feature made of member features. The host generates the members'
// parts by role, as the composite filters them: their inputs (and a model input per resource a member exposes, unless
// the member takes no model inputs), their variable parts, and their equation parts with those the composite adds.
package com.zentaria.applapi;

import com.zentaria.applapi.util.ModelInputFeature;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class CompositeFeature extends ApplFeatureBase {
	private final ApplFeatureBase[] members;

	protected CompositeFeature(ResourceDataBase res, ContextBase app, ApplFeatureBase[] members) {
		super(res, app);
		this.members = members;
	}

	public boolean useModelInputs() {
		return true;
	}

	protected void filterInputs(List<DefaultsContributor> inputs) {
	}

	protected void filterPhysics(PhysicsFeature f, ApplContext app, List<VariableContributor> parts) {
	}

	protected void addContributions(PhysicsFeature f, ApplContext app, List<EquationContributor> parts) {
	}

	public List<DefaultsContributor> getMemberInputs(PhysicsFeature f, ApplContext app) {
		List<DefaultsContributor> inputs = new ArrayList<>();
		for (ApplFeatureBase m : members) {
			add(inputs, DefaultsContributor.class, m.getSubFeatures(), m.getModelSubFeatures(), m.getChildFeatures(), m.getInputProviders(),
					m.getDomainInputProviders());
			if (m instanceof FeatureBase && !((FeatureBase) m).useModelInputs() || m.getAuxiliaryFeatures() == null) continue;
			for (Object aux : m.getAuxiliaryFeatures())
				if (aux instanceof as && ((as) aux).a() != null)
					for (com.zentaria.applapi.util.k r : ((as) aux).a()) inputs.add(new ModelInputFeature(r.getVariable() != null ? r.getVariable().id() : r.getQuantity()));
		}
		filterInputs(inputs);
		return inputs;
	}

	public List<VariableContributor> getMemberVariables(PhysicsFeature f, ApplContext app) {
		List<VariableContributor> parts = new ArrayList<>();
		for (ApplFeatureBase m : members)
			add(parts, VariableContributor.class, m.getFeatureContributions(f, app), m.getDependentFeatures(f, app), m.getPhysicalVariables(f, app));
		filterPhysics(f, app, parts);
		return parts;
	}

	public List<EquationContributor> getMemberEquations(PhysicsFeature f, ApplContext app) {
		List<EquationContributor> parts = new ArrayList<>();
		for (ApplFeatureBase m : members)
			add(parts, EquationContributor.class, m.getContributingFeatures(f, app), m.getContributions(f, app), m.getVariableDefs(f, app));
		addContributions(f, app, parts);
		return parts;
	}

	private static <T> void add(List<T> list, Class<T> role, Object[]... groups) {
		for (Object[] g : groups)
			if (g != null)
				for (Object o : Arrays.asList(g))
					if (role.isInstance(o) && !list.contains(o)) list.add(role.cast(o));
	}
}
