// Stand-in for the host program's API: a physics interface node of the model: its properties, features, geometry and the context
// (the "app") that the plug-in's code casts to its context types.
package com.zentaria.model.internal.physics;

import com.zentaria.applapi.ContextBase;
import com.zentaria.host.HostContext;
import com.zentaria.model.internal.EntityList;
import com.zentaria.model.internal.GeomSequence;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.Model;

public class Physics extends PhysicsProp {
	private final GeomSequence geom;
	private final boolean axi;
	private final EntityList<PhysicsFeature> features = new EntityList<>(tag -> null);
	private final String modeID;
	private ContextBase app;

	public Physics(String tag, String modeID, Model model, int sdim, boolean axi) {
		super(tag, model, new LocalSelection("all domains", sdim));
		this.modeID = modeID;
		this.axi = axi;
		geom = new GeomSequence("geom1", axi ? sdim + 1 : sdim, axi);
	}

	public HostContext getApp() {
		return (HostContext) app;
	}

	public void setApp(ContextBase app) {
		this.app = app;
	}

	public boolean isAxi() {
		return axi;
	}

	/** Every property of the interface lives in this one node. */
	public PhysicsProp prop(String name) {
		return this;
	}

	public PhysicsProp prop() {
		return this;
	}

	public EntityList<PhysicsFeature> feature() {
		return features;
	}

	public GeomSequence getGeom() {
		return geom;
	}

	public String geom() {
		return geom.tag();
	}

	public Model getParentModel() {
		return getModel();
	}

	/** The interface's name. */
	public String name() {
		return modeID;
	}

	public String getApplmodeID() {
		return modeID;
	}

	public String identifier() {
		return tag();
	}

	public String identifierDot() {
		return tag() + ".";
	}

	public String scopeDot() {
		return tag() + ".";
	}

	public String shortScopeDot() {
		return tag() + ".";
	}

	/** The fields of the interface's dependent variables. */
	public String[] fieldNames() {
		return new String[] {PhysicalQuantityID.PRESSURE.fieldName(), PhysicalQuantityID.VELOCITY.fieldName(), PhysicalQuantityID.TEMPERATURE.fieldName(),
				PhysicalQuantityID.DISPLACEMENT.fieldName()};
	}

	public String xmeshScopeDot() {
		return tag() + ".";
	}
}
