// Stand-in for the host program's API: the host's solid-domain registry.
// Its entries register through the same DataBase as the plug-in's registries.
package com.zentaria.physics.util;

import com.zentaria.applapi.variables.k;
import com.zentaria.model.applapi.DataBase;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.param.ParamSpec;

public class SolidDomainDB extends DataBase {
	public enum Res implements ResourceDataBase {
		a("a"), b("b");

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

	public enum Var implements VariableDataBase {
		a("a", "a"), auxiliaryField("auxiliaryField", "auxiliaryField", com.zentaria.model.internal.physics.PhysicalQuantityID.DISPLACEMENT), b("b", "b", k.MATRIX), d("d", "d");

		Var(Object... args) {
			getDataBase(this).add(this, args);
		}

		public String descr() {
			return getDescr(this);
		}

		public String symbol() {
			return getSymbol(this);
		}

		public int[] size() {
			return getSize(this);
		}

		public IPhysicalQuantity id() {
			return getID(this);
		}

		public ParamSpec spec() {
			return getSpec(this);
		}

		public String matName() {
			return getMatName(this);
		}

		public int[] dimension() {
			return getDimension(this);
		}

		public String unit() {
			return getUnit(this);
		}
	}
}
