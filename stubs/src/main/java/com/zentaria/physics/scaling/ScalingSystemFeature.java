// Stand-in for the host program's API: the base of a scaling-system feature (a perfectly matched layer): a feature
// that scales its domains by a typical wave number variable and wraps the material features acting in them. The host
// generates those on sub-nodes of the layer (getScaledFeatures); the hook forms are SubFeature's, as no-ops.
package com.zentaria.physics.scaling;

import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.ContextBase;
import com.zentaria.applapi.stdfeatures.BaseFeature;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;

public class ScalingSystemFeature extends BaseFeature {
	/** The typical wave number the layer is scaled by. */
	protected final VariableDataBase scaling;
	private final ApplFeature[] features;

	protected ScalingSystemFeature(ContextBase app, VariableDataBase scaling, ApplFeature[] features) {
		this(null, app, scaling, features);
	}

	protected ScalingSystemFeature(ResourceDataBase res, ContextBase app, VariableDataBase scaling, ApplFeature[] features) {
		super(res, app);
		this.scaling = scaling;
		this.features = features;
	}

	/** The material features the layer wraps, each generated on a sub-node of the layer. */
	public ApplFeature[] getScaledFeatures() {
		return features;
	}
}
