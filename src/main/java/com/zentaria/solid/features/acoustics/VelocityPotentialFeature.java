/*
 * Generic feature, open to all domain types, whose only behaviour beyond its base class is
 * displaying the equation ∇·(ρ∇Φ) in LaTeX. Its name, description and short name are taken from
 * the resource entry passed in.
 */
package com.zentaria.solid.features.acoustics;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.LatexBuilder;
import com.zentaria.applapi.base.GenericFeature;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB;

public class VelocityPotentialFeature extends GenericFeature
{
  public VelocityPotentialFeature( AcoDB.Res res, ApplContext model) {
    super( res.name(), res.descr(), res.shortName(),  model,new DomainType[] {DomainType.ALL});
  }
    
	@Override
	public EquationDisplay createEquations( StudyFeature feat, PhysicsFeature pf, ApplContext mod ) {
		  String phi = "\\Phi";
		  LatexBuilder g_eq = new LatexBuilder();

		  g_eq.divergence( new LatexBuilder(AcoDB.Var.rho.symbol()).grad(phi).toString() );

		  return new EquationDisplay( g_eq );
	}
}
