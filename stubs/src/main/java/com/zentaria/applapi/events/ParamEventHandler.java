// Stand-in for the host program's API: a named handler of one parameter's changes. When the host registers it on a
// feature, each change of the parameter calls onChange with the feature, the new value and the value before.
package com.zentaria.applapi.events;

import com.zentaria.model.internal.ModelEntity;
import com.zentaria.model.internal.ParamValue;
import com.zentaria.model.internal.events.ModelEventManager;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class ParamEventHandler extends EventHandlerBase {
	private final String param;

	public ParamEventHandler(String name, String param, String tag) {
		super(name);
		this.param = param;
	}

	@Override
	public void register(ModelEventManager manager, Physics mode, ModelEntity feature) {
		if (!(feature instanceof PhysicsFeature)) return;
		PhysicsFeature f = (PhysicsFeature) feature;
		ParamValue[] before = {copy(f.getParamValue(param))};
		f.addChangeHandler(param, name -> {
			onChange(new ParamEvent(f, param, before[0]));
			before[0] = copy(f.getParamValue(param));
		});
	}

	private static ParamValue copy(ParamValue v) {
		String[][] m = v.getValue().clone();
		for (int i = 0; i < m.length; i++) m[i] = m[i].clone();
		return new ParamValue(m);
	}

	protected void onChange(ParamEvent event) {
	}
}
