// Stand-in for the host program's API: what describes a feature: its description text.
package com.zentaria.applapi;

public interface FeatureDescriptor {
	String getDescr();
}
