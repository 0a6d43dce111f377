// Stand-in for the host program's API: the base of an output (initial values) feature: its parameters are the interface's
// fields and their time derivatives, each with the field's shape; its own model part defines nothing here.
package com.zentaria.applapi.base;

import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.PhysicalModel;
import com.zentaria.applapi.VariableDefiner;
import com.zentaria.applapi.naming.NameResolver;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.model.param.VectorSpec;

public abstract class OutputFeature extends ApplFeature implements NameResolver {
	private final ApplEnvironment app;

	protected OutputFeature(ApplEnvironment app) {
		super("init", "Initial_values", "init", app);
		this.app = app;
	}

	/** The models of the output: the host's own defines no variables of its own here. */
	public PhysicalModel[] getPhysicalModels(PhysicsFeature f, ApplEnvironment app) {
		return new PhysicalModel[] {new VariableDefiner() {
		}};
	}

	@Override
	public ParamSpec getSpec(String name) {
		return new VectorSpec(app.getNSDims(), name, name);
	}
}
