// Stand-in for the host program's API: the model: frames, coordinate systems, elements, physics interfaces, material models.
package com.zentaria.model.internal;

import com.zentaria.model.internal.events.ModelEventManager;

import com.zentaria.model.applapi.IVariableData;
import com.zentaria.model.internal.physics.Physics;

public class Model extends ModelEntity {
	private final EntityList<Frame> frames = new EntityList<>(tag -> new Frame(tag, new String[3]));
	private final EntityList<PropFeature> coordSystems = new EntityList<>(tag -> new Coordsys(tag, this, new LocalSelection("", 0)));
	private final ElemList elements = new ElemList();
	private final PhysicsList physics = new PhysicsList();
	private final MaterialModelList materials = new MaterialModelList();
	private final EntityList<Pair> pairs = new EntityList<>(tag -> new Pair(tag, new Selection("", 0), new Selection("", 0)));
	private final EntityList<Cpl> operators = new EntityList<>(Cpl::new);
	private final EntityList<Ode> odes = new EntityList<>(Ode::new);

	private final EntityList<Study> studies = new EntityList<>(tag -> new Study(tag, this));
	private final ModelEventManager events = new ModelEventManager();

	public EntityList<Study> study() {
		return studies;
	}

	public ModelEventManager getEventManager() {
		return events;
	}

	public Model(String tag) {
		super(tag);
	}

	/** The geometry of the given tag (the one of each physics interface). */
	public GeomSequence geom(String tag) {
		for (Physics p : physics)
			if (p != null && p.getGeom().tag().equals(tag)) return p.getGeom();
		return null;
	}

	private final History history = new History();

	/** The model's history, which records edits while it is enabled. */
	public History hist() {
		return history;
	}

	public static class History {
		private boolean enabled = true;

		public void disable() {
			enabled = false;
		}

		public void enable() {
			enabled = true;
		}

		public boolean isEnabled() {
			return enabled;
		}
	}

	public EntityList<Frame> frame() {
		return frames;
	}

	public Frame frame(String tag) {
		return frames.get(tag);
	}

	public PropFeature coordSystem(String tag) {
		return coordSystems.get(tag);
	}

	public EntityList<PropFeature> coordSystem() {
		return coordSystems;
	}

	public ElemList elem() {
		return elements;
	}

	public PhysicsList physics() {
		return physics;
	}

	public MaterialModelList materials() {
		return materials;
	}

	public EntityList<Pair> pair() {
		return pairs;
	}

	/** The coupling operators. */
	public EntityList<Cpl> cpl() {
		return operators;
	}

	public EntityList<Ode> ode() {
		return odes;
	}

	/** The physics interfaces of the model and their variable data. */
	public static class PhysicsList extends EntityList<Physics> {
		PhysicsList() {
			super(tag -> null);
		}

		public IVariableData getVarData() {
			return new IVariableData() {
				public String replaceWithCompleteNames(String expr, String scope) {
					return expr;
				}

				public String checkRemoveRoot(String expr) {
					return expr.replace("root.", "");
				}
			};
		}
	}
}
