// Stand-in for the host program's API: the host's registry of API resources and variables.
// Its entries register through the same DataBase as the plug-in's registries; an API variable's
// description is the name the host gives the variable.
package com.zentaria.applapi.variables;

import com.zentaria.applapi.variables.k;
import com.zentaria.model.applapi.DataBase;
import com.zentaria.model.applapi.ResourceDataBase;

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

	/** The host's API variables: a constant's name() is the host's name of the variable; aliases give one name. */
	public static final class ApiVar extends HostVar {
		public static final ApiVar IOMEGA = new ApiVar("iomega", "i\\omega"), NORMAL = new ApiVar("n", "\\mathbf{n}", k.VECTOR),
			Normal = new ApiVar("n", "\\mathbf{n}", k.VECTOR), SIGN = new ApiVar("sign", "s"),
			SYMMETRY_CONSTRAINT = new ApiVar("SYMMETRY_CONSTRAINT", "SYMMETRY_CONSTRAINT"),
			a = new ApiVar("n", "\\mathbf{n}", k.VECTOR), d = new ApiVar("d", "d", k.VECTOR), e = new ApiVar("e", "e", k.VECTOR),
			f = new ApiVar("f", "f", k.VECTOR), frequencyFactor = new ApiVar("frequencyFactor", "frequencyFactor"),
			g = new ApiVar("freq", "f"), h = new ApiVar("omega", "\\omega"), i = new ApiVar("iomega", "i\\omega"),
			iomega = new ApiVar("iomega", "i\\omega"), jomega = new ApiVar("jomega", "j\\omega"),
			lambda = new ApiVar("lambda", "\\lambda"), normal = new ApiVar("n", "\\mathbf{n}", k.VECTOR),
			omega = new ApiVar("omega", "\\omega"), pointSourceFactor = new ApiVar("pointSourceFactor", "pointSourceFactor"),
			pref = new ApiVar("pref", "p_{\\textrm{ref}}"), w = new ApiVar("pref", "p_{\\textrm{ref}}"),
			x = new ApiVar("modefreq", "f_{\\textrm{mode}}");

		private ApiVar(Object... args) {
			super(args);
		}
	}
}
