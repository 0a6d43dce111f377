// Stand-in for the host program's API: a domain model's link to a material: the setting of which material it reads.
package com.zentaria.applapi.util;

import com.zentaria.applapi.Contribution;
import com.zentaria.applapi.SettingsBase;
import com.zentaria.applapi.e;
import com.zentaria.applapi.v;
import com.zentaria.model.applapi.ResourceDataBase;

public class MaterialContribution implements Contribution {
	private final ResourceDataBase material;

	public MaterialContribution(ResourceDataBase material) {
		this.material = material;
	}

	@Override
	public void a(v settings, e app) {
		settings.a(material.name(), SettingsBase.FROM_MATERIAL);
	}
}
