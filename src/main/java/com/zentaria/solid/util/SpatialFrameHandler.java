/*
 * Manages the spatial frame for a physics interface. When the ControlsSpatialFrame property is
 * "1", the superclass handles the event and the geometry's spatial frame is used. Otherwise, a
 * frame tagged spatial_<tag> is created on demand, its first shape feature follows the material
 * frame's shape order, and the interface is registered with it. On removal, the interface is
 * unregistered and the frame is deleted once it lists no physics. findSpatialFrame is the lookup
 * shared by all three paths.
 */
package com.zentaria.solid.util;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.d;
import com.zentaria.applapi.e;
import com.zentaria.model.internal.Frame;
import com.zentaria.model.internal.FrameFeature;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.events.MultiphysicsEvent;
import com.zentaria.physics.b.a;
import com.zentaria.util.methods.i;

import java.util.Iterator;

public class SpatialFrameHandler extends a{
	
	//This method overrides the same method in the superclass
	@Override
	public void a(e app, MultiphysicsEvent event) {
		if(app.getModelApplProp(SolidDB.Res.ControlsSpatialFrame.name()).getString(SolidDB.Res.ControlsSpatialFrame.name()).equals("1")) {
			super.a(app, event);
		}else {
			Model model = app.getModel();
			Frame mat = app.getModelApplMode().getGeom().getMaterialFrame();
			Frame spatial = findSpatialFrame(app);
			if (spatial == null) {
				// Each of the first three geometry spatial coordinate names is passed through d.a
				// for this app, so the geometry must supply at least three.
				String[] coords = app.getModelApplMode().getGeom().getSpatialFrame().coord();
				String[] N = new String[3];
				for (int i=0; i<3; i++) {
					N[i] = d.a(app, coords[i], true);
				}
				spatial = model.frame().create("spatial_" + app.getModelApplMode().tag(), app.getModelApplMode().geom());
				spatial.coord(N);
				spatial.sorder(mat.sorder());
				String tag = spatial.sshape().uniquetag((String)"fixed");
				FrameFeature moving = (FrameFeature)spatial.sshape().create(tag, (String)"moving_expr");
				moving.sorder(mat.sorder());
				// The moving_expr feature uses the unconverted coordinate names, cut to the app's
				// space dimension by makeNSDimVector. The frame's coord list holds the three
				// converted names.
				moving.coordexpr(app.getSDimType().makeNSDimVector(coords));
				moving.selection().geom(app.getModelApplMode().geom());
			}
			// Runs for both new and existing frames, so the first shape feature follows the
			// material frame's current shape order.
			Iterator<FrameFeature> iter = spatial.sshape().iterator();
			if (iter.hasNext()) {
				iter.next().sorder(mat.sorder());
			}
			spatial.getPhysics().add(app.getModelApplMode());
		}
	}
	
	@Override
	public void a(e app) {
		// The superclass runs first. Unregistering then happens whenever a matching frame exists,
		// whatever ControlsSpatialFrame holds.
		super.a(app);
		Frame spatial = findSpatialFrame(app);
		if (spatial != null) {
			spatial.getPhysics().remove(app.getModelApplMode());
			if (spatial.getPhysics().isEmpty()) {
				app.getModel().frame().remove(spatial.tag());
			}
		}
	}
	
	
	
	private Frame findSpatialFrame(e app) {
		Model model = app.getModel();
		// Checks spatial_<tag> before Spatial_<identifier> and returns null when neither tag
		// exists.
		String spa0 = "spatial_" + app.getModelApplMode().tag();
		if (i.b((String[])model.frame().tags(), (String)spa0)) {
			return model.frame(spa0);
		}
		spa0 = "Spatial_" + app.getModelApplMode().identifier();
		if (i.b((String[])model.frame().tags(), (String)spa0)) {
			return model.frame(spa0);
		}
		return null;
	}

	public Frame getSpatialFrame2(e app) {
		if(app.getModelApplProp(SolidDB.Res.ControlsSpatialFrame.name()).getString(SolidDB.Res.ControlsSpatialFrame.name()).equals("1")) {
			return app.getModelApplMode().getGeom().getSpatialFrame();
		}else {
			Frame spatial = findSpatialFrame(app);
			if(spatial!=null) return spatial;
			// Falls back to the geometry's spatial frame when no dedicated frame exists.
			return app.getModelApplMode().getGeom().getSpatialFrame();
		}
	}
	
	public int computeFrameIndex(Appl2Model oldAppl2Model, e ae) {
		// The app argument is not read.
		return oldAppl2Model.e();
	}

}
