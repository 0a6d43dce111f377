package com.zentaria.solid.acoustic.shared;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.e;
import com.zentaria.applapi.l;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB;

/**
 * Defaults of the domain sources: no monopole source Q and no dipole source q unless a source
 * feature defines them on its selection.
 */
public class SourceAssignment implements l {
	@Override
	public void a(Appl2Model model, e geom, PhysicsFeature feat) {
		model.a(AcoDB.Var.Q, new k("0"), feat.selection(), Appl2Model.VarAssign.Default);
		model.a(AcoDB.Var.q, new k("0"), feat.selection(), Appl2Model.VarAssign.Default);
	}
}
