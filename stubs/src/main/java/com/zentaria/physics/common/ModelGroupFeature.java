// Stand-in for the host program's API: a group of domain model features of an interface; the host generates each
// member on its own sub-node.
package com.zentaria.physics.common;

import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.ContextBase;

public abstract class ModelGroupFeature extends ApplFeature {
	private final ApplFeature[] members;

	protected ModelGroupFeature(ContextBase app, ApplFeature[] members) {
		super(members[0].getTag() + "Group", members[0].getDescr(), members[0].getTag(), app);
		this.members = members;
	}

	public ApplFeature[] getGroupMembers() {
		return members.clone();
	}
}
