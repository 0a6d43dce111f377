// Stand-in for the host program's API: the host's general physics registry.
// Its entries register through the same DataBase as the plug-in's registries.
package com.zentaria.physics.util;

import com.zentaria.model.applapi.DataBase;
import com.zentaria.model.applapi.ResourceDataBase;

public class PhysicsDB extends DataBase {
	public enum Res implements ResourceDataBase {
		RotationAngle("RotationAngle"), aH("aH"), aP("aP"), r("r"), w("w"), x("x"), y("y"), z("z");

		Res(Object... args) {
			getDataBase(this).add(this, args);
		}

		public String descr() {
			return getDescr(this);
		}

		public String shortName() {
			return getShortName(this);
		}
	}

	/** The host's physics variables: a constant's name() is the host's name of the variable; aliases give one name. */
	public static final class Var extends HostVar {
		public static final Var C = new Var("C", "C"), Cp = new Var("Cp", "C_p"), D = new Var("D", "D"), F = new Var("F", "F"), H = new Var("H", "H"),
			N = new Var("N", "N"), R = new Var("R", "R"), ac = new Var("ac", "ac"), ad = new Var("ad", "ad"), ag = new Var("ag", "ag"),
			gamma = new Var("gamma", "\\gamma"), j = new Var("Cp", "C_p"), p = new Var("Wth", "W_{\\textrm{th}}"), r = new Var("r", "r"),
			v = new Var("gamma", "\\gamma"), w = new Var("w", "w");

		private Var(Object... args) {
			super(args);
		}
	}
}
