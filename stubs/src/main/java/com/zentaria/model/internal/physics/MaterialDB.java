// Stand-in for the host program's API: the host's material registry; def is the default material model group.
package com.zentaria.model.internal.physics;

public class MaterialDB {
	public enum MatRes {
		def
	}
}
