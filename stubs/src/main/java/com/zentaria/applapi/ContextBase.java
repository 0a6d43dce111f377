// Stand-in for the host program's API: the physics interface's context. Every context name the plug-in uses
// (EquationContext, e, ApplModeApp, ApplModeImpl, ApplMode, ApplContext, ...) is a class in one chain above
// this base; the host creates the leaf (com.zentaria.host.HostContext), so one object is every name. It
// answers from the physics node: dimensions, frames, properties.
package com.zentaria.applapi;

import com.zentaria.applapi.util.FixedSpaceDim;
import com.zentaria.applapi.util.FrameSpaceDim;
import com.zentaria.applapi.util.SpaceDimension;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.internal.Frame;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.physics.PhysicsProp;
import com.zentaria.model.internal.physics.Physics;

import java.util.List;

public class ContextBase implements IApplMode {
	private Physics physics;

	protected ContextBase() {
	}

	private final List<String> refreshed = new java.util.ArrayList<>();

	/** The features whose settings window was refreshed since the host last showed them. */
	public List<String> refreshed() {
		return refreshed;
	}

	/** Binds this context to its physics node (the host does this once). */
	public ContextBase bind(Physics physics) {
		this.physics = physics;
		physics.setApp(this);
		return this;
	}

	public Physics getModelApplMode() {
		return physics;
	}

	public Model getModel() {
		return physics.getModel();
	}

	public int getNSDims() {
		return physics.selection().dimension()[0];
	}

	public int getSDimMax() {
		return getNSDims();
	}

	@Override
	public boolean isAxisymmetric() {
		return physics.isAxi();
	}

	public SDimType getSDimType() {
		return SDimType.of(getNSDims(), isAxisymmetric());
	}

	public Frame getFrame(FrameType type) {
		return type == FrameType.material ? physics.getGeom().getMaterialFrame() : physics.getGeom().getSpatialFrame();
	}

	public SpaceDimension getSDim(FrameType type) {
		return new FrameSpaceDim(getFrame(type), getFrame(type == FrameType.material ? FrameType.spatial : FrameType.material), getSDimType());
	}

	/** The space of an index: the time (Appl2Model.TIME) or a frame's coordinates by the frame's kind. */
	public SpaceDimension getSDim(int index) {
		if (index < 0) return new FixedSpaceDim(1) {
			@Override
			public String[] getCoordNames() {
				return new String[] {"t"};
			}
		};
		return getSDim(FrameType.values()[index]);
	}

	/**
	 * The frame the interface works in: the solid is posed in the material frame; an acoustics interface (its kind, or its
	 * features: the acoustics' and the potential flow's) in the spatial one.
	 */
	public FrameType getSelectedFrameType() {
		boolean acoustics = physics.getApplmodeID().matches(".*(coustic|Flow).*");
		for (com.zentaria.model.internal.physics.PhysicsFeature f : physics.feature())
			acoustics |= f.getApplfeature() != null && f.getApplfeature().getClass().getPackageName().matches(".*\\.(\\w*acoustics?|potentialflow)(\\..*)?");
		return acoustics ? FrameType.spatial : FrameType.material;
	}

	public PhysicsProp getProp(String name) {
		return physics.prop(name);
	}

	public PhysicsProp getModelApplProp(String name) {
		return physics.prop(name);
	}

	public ModeID getApplModeID() {
		return new ModeID(physics.getApplmodeID());
	}

	public FrameUtil getFrameUtil() {
		return new FrameUtil();
	}

	/** Adds the licences that perfectly matched layers need; the caller checks them. */
	public boolean allowsPMLsForLicenses(List licenses) {
		licenses.add("PML");
		return true;
	}

	/** Adds the licences that infinite elements need; the caller checks them. */
	public boolean allowsIEsForLicenses(List licenses) {
		licenses.add("INFINITE_ELEMENTS");
		return true;
	}

	/** The identifier of the physics interface's kind. */
	public static class ModeID {
		private final String id;

		ModeID(String id) {
			this.id = id;
		}

		public String getID() {
			return id;
		}
	}

	/** Frames of lower-dimensional entities: the boundary frame and its tangent frame. */
	public class FrameUtil {
		public Frame boundaryFrame(ContextBase app) {
			return getFrame(getSelectedFrameType());
		}

		public Frame spatialFrame(ContextBase app) {
			return getFrame(FrameType.spatial);
		}

		public Frame materialFrame(ContextBase app) {
			return getFrame(FrameType.material);
		}

		public Frame getSpatialFrame(ContextBase app) {
			return getFrame(FrameType.spatial);
		}

		public Frame getMaterialFrame(ContextBase app) {
			return getFrame(FrameType.material);
		}

		public Frame tangentFrame(ContextBase app) {
			return new Frame("tangent", new String[] {"t1", "t2", "n"});
		}
	}

	/** The kinds of study the interface can be solved in. */
	public com.zentaria.model.analysis.AnalysisID[] getValidAnalysisTypes() {
		return com.zentaria.model.analysis.ComAnalysisID.values();
	}

	/** ALWAYS when the interface's geometricNonlinearity property is on, else OPTIONAL. */
	public com.zentaria.model.applapi.IApplMode.GeometricNonlinType inducesGeometricNonlinearity() {
		return getModelApplMode().getString("geometricNonlinearity").equals("1") ? com.zentaria.model.applapi.IApplMode.GeometricNonlinType.ALWAYS
				: com.zentaria.model.applapi.IApplMode.GeometricNonlinType.OPTIONAL;
	}
}
