/*
 * Defines the acoustic pressure p from the velocity potential phi, the density rho and the
 * background velocity V, once for each frame returned by model.frames(), on the feature's
 * selection. In a transient study p uses the time derivative of phi. In any other study it uses
 * jomega times phi instead, and the wave number k is also defined. For a 1D axisymmetric or 2D
 * non-axisymmetric geometry, the out-of-plane derivative of phi becomes a term in ikz.
 */
package com.zentaria.solid.acoustics;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.VariableContribution;
import com.zentaria.applapi.GeomInfo;
import com.zentaria.applapi.util.Frame;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB;

/**
 * The Acoustic Pressure Application API feature.
 *
 */
public class AcousticPressure implements VariableContribution {

    /**
     * Creates the acoustic pressure expression p = -rho (d(phi, t) + V.grad(phi)) and, outside transient
     * studies, the wave number k = omega/c.
     *
     * @param model a reference to an Appl2Model object
     * @param geomVars	a reference to a GeomInfo object
     * @param standarPhysFeat	a reference to a PhysicsFeature object
     */
    public void apply(Appl2Model model, GeomInfo geomVars, PhysicsFeature standarPhysFeat) {
        FieldVariable phi = model.dependentVariable(PhysicalQuantityID.VELOCITYPOTENTIAL, new String[0] );
        Expression rho = model.variable(AcoDB.Var.rho);
        Expression vt = model.variable(AcoDB.Var.V);
        Expression c = model.variable(AcoDB.Var.c_mf);
        // The wave number needs omega, so k = omega/c is only defined outside transient studies.
        if (!model.isAnalysis(new AnalysisID[] {ComAnalysisID.Transient})) {
            Expression k0= model.variable(VariableDB.ApiVar.omega);
            Expression waveNumber = k0.div(c);
            model.defineVariable(AcoDB.Var.k, waveNumber, standarPhysFeat.selection(), new Appl2Model.VarAssign[0]);
        }
        Frame[] acousticScalarVar = model.frames();
        for (Frame scalarVar : acousticScalarVar) {
            // p starts at zero so that the non-transient branch can add its gradient term on top
            // of an axial term set earlier, or on top of nothing.
            Expression p = new Expression("0");
            Expression phiDotdef;
            Expression p_gradP;
            if (model.isAnalysis(new AnalysisID[] {ComAnalysisID.Transient})) {
                // This gives p = -rho*(d(phi)/dt + V.grad(phi)) in this frame.
                p_gradP = rho.times((phi.timeDerivative(scalarVar)).plus(vt.dot(phi.gradient(scalarVar))));
                p = p_gradP.neg();
            } else {
                Expression jomegaInv = model.variable(VariableDB.ApiVar.jomega);
                phiDotdef = phi.gradient(scalarVar);
                // The check is true for a 1D axisymmetric geometry or a 2D non-axisymmetric one.
                // For example, a planar 2D model (getSDimMax() == 2, not axisymmetric) enters,
                // while a 3D model does not.
                if (((geomVars.getSDimMax() == 1) && (geomVars.isAxisymmetric())) || (!geomVars.isAxisymmetric()) && (geomVars.getSDimMax()==2)) {
                    Expression ikz = model.variable(AcoDB.Var.ikz);
                    // When the geometry has fewer dimensions than the space, only the in-plane
                    // gradient and the tangential velocity Vt are used. The normal velocity Vn
                    // gives the separate term p = rho*Vn*ikz*phi, to which the gradient term below
                    // is added.
                    if (geomVars.getSDimMax()<geomVars.getNSDims()) {
                        phiDotdef = phi.inPlaneGradient(scalarVar);
                        vt = model.variable(AcoDB.Var.Vt);
                        Expression axialTerm = model.variable(AcoDB.Var.Vn).times(ikz.neg());
                        axialTerm = axialTerm.times(phi);
                        p = rho.times(axialTerm).neg();	// take minus
                    } else {
                        // set the out-of-plane component of grad(phi) to -ikz*phi
                        Expression ikzPhi = ikz.times(phi);
                        ikzPhi =  ikzPhi.neg();
                        ikzPhi = ikzPhi.component(new int[] {0});
                        // Component 2 of phiDotdef is set in place through its reference, so the
                        // dot product with V on the line below uses -ikz*phi as the out-of-plane
                        // derivative.
                        phiDotdef.component(new int[] {2}).reference().set(ikzPhi);
                    }
                }
                // In the frequency domain jomega replaces the time derivative, giving
                // -rho*(jomega*phi + V.gradient). This is added to any axial term already held in
                // p.
                p_gradP = rho.times(jomegaInv.times(phi).plus(vt.dot(phiDotdef)));
                p_gradP = p_gradP.neg();
                p = p.plus(p_gradP);
            }
            // Each frame gets its own definition of p, made with the model's default variable
            // info.
            model.defineInFrame(AcoDB.Var.p, p, standarPhysFeat.selection(), scalarVar, model.defaultInfo());
        }
    }
}
