// Stand-in for the host program's API: the host's registry of API resources and variables.
// Its entries register through the same DataBase as the plug-in's registries; an API variable's
// description is the name the host gives the variable.
package com.zentaria.applapi.variables;

import com.zentaria.applapi.variables.k;
import com.zentaria.model.applapi.DataBase;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.param.ParamSpec;

public class VariableDB extends DataBase {
	public enum ApiRes implements ResourceDataBase {
		Automatic("Automatic"), InitialValues("InitialValues"), ParamSuffix("ParamSuffix"), UserDefined("UserDefined"), VectorBinding("VectorBinding"), aD("aD"), aO("aO"), aQ("aQ"), ak("ak"), aq("aq"), ay("ay"), ba("ba"), bb("bb"), e("e"), i("i"), j("j"), l("l"), m("m"), off("off"), on("on"), t("t"), u("u"), w("w"), x("x"), D("D");

		ApiRes(Object... args) {
			getDataBase(this).add(this, args);
		}

		public String descr() {
			return getDescr(this);
		}

		public String shortName() {
			return getShortName(this);
		}
	}

	public enum ApiVar implements VariableDataBase {
		IOMEGA("iomega", "i\\omega"), NORMAL("n", "\\mathbf{n}", k.VECTOR), Normal("n", "\\mathbf{n}", k.VECTOR), SIGN("sign", "s"), SYMMETRY_CONSTRAINT("SYMMETRY_CONSTRAINT", "SYMMETRY_CONSTRAINT"), a("n", "\\mathbf{n}", k.VECTOR), d("d", "d", k.VECTOR), e("e", "e", k.VECTOR), f("f", "f", k.VECTOR), frequencyFactor("frequencyFactor", "frequencyFactor"), g("freq", "f"), h("omega", "\\omega"), i("iomega", "i\\omega"), iomega("iomega", "i\\omega"), jomega("jomega", "j\\omega"), lambda("lambda", "\\lambda"), normal("n", "\\mathbf{n}", k.VECTOR), omega("omega", "\\omega"), pointSourceFactor("pointSourceFactor", "pointSourceFactor"), pref("pref", "p_{\\textrm{ref}}"), w("pref", "p_{\\textrm{ref}}"), x("modefreq", "f_{\\textrm{mode}}");

		ApiVar(Object... args) {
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
