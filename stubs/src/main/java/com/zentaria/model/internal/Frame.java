// Stand-in for the host program's API: a coordinate frame of the model: coordinate names, shape order, shape features and its users.
package com.zentaria.model.internal;

import com.zentaria.model.internal.physics.Physics;

import java.util.ArrayList;
import java.util.List;

public class Frame extends ModelEntity {
	private String[] coord;
	private String sorder = "1";
	private final EntityList<FrameFeature> sshape = new EntityList<>(FrameFeature::new);
	private final List<Physics> users = new ArrayList<>();

	public Frame(String tag, String[] coord) {
		super(tag);
		this.coord = coord;
	}

	public String[] coord() {
		return coord;
	}

	public void coord(String[] coord) {
		this.coord = coord;
	}

	public String sorder() {
		return sorder;
	}

	public void sorder(String sorder) {
		this.sorder = sorder;
	}

	public EntityList<FrameFeature> sshape() {
		return sshape;
	}

	public List<Physics> getPhysics() {
		return users;
	}

	/** The suffix of the frame's variables (dvol_spatial1, ...). */
	public String varNameSuffix() {
		return "_" + tag();
	}
}
