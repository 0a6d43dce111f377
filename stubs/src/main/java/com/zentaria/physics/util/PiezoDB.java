// Stand-in for the host program's API: the host's piezoelectric registry.
// Its entries register through the same DataBase as the plug-in's registries.
package com.zentaria.physics.util;

import com.zentaria.applapi.variables.k;
import com.zentaria.model.applapi.DataBase;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.param.ParamSpec;

public class PiezoDB extends DataBase {
	public enum Res implements ResourceDataBase {
		B("B"), C("C"), Compliance("Compliance"), CouplingStrainCharge("CouplingStrainCharge"), CouplingStressCharge("CouplingStressCharge"), E("E"), Elasticity("Elasticity"), F("F"), Piezoelectric("Piezoelectric"), StrainCharge("StrainCharge"), StressCharge("StressCharge"), c("c"), d("d"), n("n"), o("o"), z("z");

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
		D("D", "D"), a("a", "a"), b("b", "b"), c("c", "c"), cE("cE", "cE"), complianceMatrix("complianceMatrix", "complianceMatrix", new int[] {6, 6}), couplingMatrixD("couplingMatrixD", "couplingMatrixD", new int[] {3, 6}), couplingMatrixE("couplingMatrixE", "couplingMatrixE", new int[] {3, 6}), elasticityMatrix("elasticityMatrix", "elasticityMatrix", new int[] {6, 6}), f("f", "f"), g("g", "g"), h("h", "h"), i("i", "i"), k("k", "k"), lossCompliance("lossCompliance", "lossCompliance", new int[] {6, 6}), lossCouplingD("lossCouplingD", "lossCouplingD", new int[] {3, 6}), lossCouplingE("lossCouplingE", "lossCouplingE", new int[] {3, 6}), lossElasticity("lossElasticity", "lossElasticity", new int[] {6, 6}), lossPermittivityS("lossPermittivityS", "lossPermittivityS", new int[] {3, 3}), lossPermittivityT("lossPermittivityT", "lossPermittivityT", new int[] {3, 3}), m("m", "m"), n("n", "n"), o("o", "o"), relPermittivityS("relPermittivityS", "relPermittivityS", new int[] {3, 3}), relPermittivityT("relPermittivityT", "relPermittivityT", new int[] {3, 3}), z("z", "z");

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
