package com.zentaria.solid.acoustic.shared;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.Appl2Model.VarAssign;
import com.zentaria.applapi.e;
import com.zentaria.applapi.l;
import com.zentaria.applapi.util.ae;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.solid.util.AcousticsUtil;
import com.zentaria.solid.util.ThermoDB;

/**
 * Transient twin of AcousticVariableSetup: the material's c (unless the ideal gas defines it) and
 * rho, the coefficients c_c, rho_c, k, Z and ik taken from them, and the loss inputs the transient
 * loss term reads (AcousticsUtil.getLossTerm).
 */
public class TransientVariableSetup implements l {
	@Override
	public void a(Appl2Model model, e geom, PhysicsFeature feat) {
		model.a(AcoDB.Var.delta, new k("1"), VarAssign.a, VarAssign.f);
		if (!feat.isActive(AcoDB.Res.IdealGas.name()))
			model.a(AcoDB.Var.c, model.a(ae.a(feat, AcoDB.Var.c), feat, model.f().doPlot(false)), feat.selection(), VarAssign.a);
		model.a(AcoDB.Var.rho, model.a(ae.a(feat, AcoDB.Var.rho), feat, model.f().doPlot(false)), feat.selection(), VarAssign.a);
		AcousticsUtil.defineTransientCoefficients(model, feat, model.a(VariableDB.ApiVar.h), model.a(VariableDB.ApiVar.i));
		if (feat.isActive(AcoDB.Res.Viscous.name()) || feat.isActive(AcoDB.Res.Viscothermal.name())) {
			model.a(AcoDB.Var.mu, feat, new VarAssign[] {VarAssign.f});
			model.a(AcoDB.Var.muB, feat, new VarAssign[] {VarAssign.f});
		}
		if (feat.isActive(AcoDB.Res.Thermal.name()) || feat.isActive(AcoDB.Res.Viscothermal.name())) {
			model.a(ThermoDB.Var.kcond, feat, new VarAssign[] {VarAssign.f});
			model.b(PhysicsDB.Var.j, feat, new VarAssign[] {VarAssign.f});
			model.b(PhysicsDB.Var.v, feat, new VarAssign[] {VarAssign.f});
		}
	}
}
