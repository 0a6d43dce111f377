// Stand-in for the host program's API: the maker of an option of a domain model: the option parameter, one of whose values
// it offers (and, with materials, the material the option reads). The host's ideal gas (IdealGas) gives the density.
package com.zentaria.physics.makers;

import com.zentaria.applapi.Assignment;
import com.zentaria.applapi.AuxiliaryDefinition;
import com.zentaria.applapi.ModelVarNaming;
import com.zentaria.applapi.SubModel;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.e;
import com.zentaria.applapi.l;
import com.zentaria.applapi.variables.TensorExpr;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;

public class OptionMaker implements SubModel, AuxiliaryDefinition, Assignment, l {
	private final String option, value;
	private final ResourceDataBase[] materials;

	public OptionMaker(String option, String value, boolean inherit, ResourceDataBase... materials) {
		this.option = option;
		this.value = value;
		this.materials = materials;
	}

	/**
	 * The ideal gas chosen: its ratio of specific heats (gamma) and specific gas constant (R_s) from the fluid material,
	 * and, where the option reads a material (else the feature's own input gives it), its density by the ideal-gas law from
	 * the model's absolute pressure and temperature: rho = pA/(R_s*T).
	 */
	@Override
	public void a(Appl2Model model, e app, PhysicsFeature f) {
		if (!value.equals("IdealGas") || !f.isActive(value)) return;
		model.material(PhysicsDB.Var.v.name(), f, new VariableInfo().description(PhysicsDB.Var.v.descr()));
		k rs = model.material(PhysicsDB.Var.ac.name(), f, new VariableInfo().description(PhysicsDB.Var.ac.descr()));
		if (materials.length == 0) return;
		k rho = new TensorExpr(model.getSpaces(), new ModelVarNaming(model), "rho", k.SCALAR);
		model.record("variable", rho, new k("pA").divide(rs.times(new k("T"))), f.selection(), new VariableInfo().description("Density"));
	}

	@Override
	public String toString() {
		return option + " = " + value;
	}
}
