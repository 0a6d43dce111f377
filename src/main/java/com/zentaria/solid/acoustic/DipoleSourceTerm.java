/*
 * Adds the weak-form terms of the acoustic pressure equation on the feature's selection, once for
 * each equation frame. For each frame it builds a gradient term and a second term that depends on
 * the analysis type, and scales their sum by delta in frequency analysis. It then adds the Q and q
 * source terms, always scaled by delta. In transient analysis it also adds a loss term.
 * addExtraEquations contributes nothing.
 */
package com.zentaria.solid.acoustic;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.ModelContext;
import com.zentaria.applapi.util.EquationFrame;
import com.zentaria.applapi.variables.DependentVariable;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.solid.util.AcousticsUtil;

public class DipoleSourceTerm implements EquationContributor {

	@Override
	public void addEquations(Appl2Model m, ModelContext f, PhysicsFeature fe) {
		com.zentaria.applapi.variables.k pt = AcousticsUtil.getPressureVariable(m, f, fe);
		DependentVariable p = m.dependentVariable(PhysicalQuantityID.PRESSURE, new String[0]);		
		com.zentaria.applapi.variables.k cc = AcousticsUtil.getSoundSpeedVariable(m, fe);
		com.zentaria.applapi.variables.k rho_c = AcousticsUtil.getDensityVariable(m, fe);
		Expression delta = m.variable(AcoDB.Var.delta);
		Expression sq = m.variable(AcoDB.Var.Q);
		com.zentaria.applapi.variables.k q = m.variable(AcoDB.Var.q);
		
		for( EquationFrame i : m.equationFrames() ) {
			Expression g,v;
			// When the maximum space dimension equals getNSDims the full gradient is used;
			// otherwise tangential gradients are taken for both pressure and test function, so the
			// two always match.
			if( f.getSDimMax() == f.getNSDims() ) {
				g = pt.gradient(i);
				v = p.test().gradient(i);
			}
			else {
				g = pt.tangentialGradient(i);
				v = p.test().tangentialGradient(i);
			}
		
			// The negation makes the result -(grad p_t . grad test)/rho_c.
			Expression lf = g.dot(v).divide(rho_c).negate();
			Expression rhs_end;
			// In transient analysis the time term is subtracted as d²p_t/dt² / (c² rho_c) times
			// the test function.
			if( m.isAnalysis(new AnalysisID[]{ComAnalysisID.Transient}) )
				rhs_end = lf.minus( pt.timeDerivative(i).timeDerivative(i).divide(cc.pow("2").times(rho_c)).times(p.test()) );
			else {
				// In other analyses keq² p_t test / rho_c is added instead.
				Expression keq2 = m.variable(AcoDB.Var.keq_sq);
				rhs_end = lf.plus( pt.times(p.test()).times(keq2).divide(rho_c) );
			}
			
			// Only the combined term gets delta here; the source terms below carry delta on their
			// own, so they get it in every analysis.
			if( m.isAnalysis(new AnalysisID[]{ComAnalysisID.Frequency}) )
				    rhs_end = rhs_end.times(delta);
			
			m.addWeak(rhs_end, fe.selection(), i);
			
			m.addWeak(delta.times(sq).times(p.test()), fe.selection(), i);
			m.addWeak(delta.times(q).dot(p.test().gradient(i)).divide(rho_c), fe.selection(), i);
			
			// The loss term is added only in transient analysis, against the test gradient over
			// rho_c, like q.
			if( m.isAnalysis(new AnalysisID[]{ComAnalysisID.Transient}) ) {
				com.zentaria.applapi.variables.k loss = AcousticsUtil.getLossTerm(m, f, fe);
				m.addWeak(delta.times(loss).dot(p.test().gradient(i)).divide(rho_c), fe.selection(), i);
			}
		}
	}

	@Override
    public void addExtraEquations(Appl2Model m, ModelContext f, PhysicsFeature fe) {}
	
}
