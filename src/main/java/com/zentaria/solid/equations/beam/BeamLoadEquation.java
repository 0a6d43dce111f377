/*
 * Builds the displayed beam load equations: bending balances for y and z, the axial equation from
 * AxialForceEquations, torsion, and either the theta definition or a per-length force and moment
 * line. The study type sets the inertia prefix and the derivative notation. The space dimension
 * decides whether z bending and torsion are shown, and perLength decides the highlighting and the
 * last equation.
 */
package com.zentaria.solid.equations.beam;

import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.Expression;
import com.zentaria.applapi.PhysicsContext;
import com.zentaria.applapi.PhysicsUtil;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;

public class BeamLoadEquation extends EquationDisplay
{
    /**
     * Default case: no feature and perLength false, so the theta equation is shown and no force or
     * moment line.
     */
    public BeamLoadEquation(PhysicsContext context, StudyFeature study)
    {
        this(context, null, study, false);
    }

    public BeamLoadEquation(PhysicsContext context, PhysicsFeature feature, StudyFeature study, boolean perLength)
    {
        Physics physics = context.getModelApplMode();
        int nsDims = context.getNSDims();
        String[] displacement = Expression.variableNames(context, PhysicalQuantityID.DISPLACEMENT);
        String rotation = Expression.variableName(context, PhysicalQuantityID.PLANEANGLE, false, new String[0]);
        String area = SolidDB.Var.area.symbol();
        String iyy = SolidDB.Var.Iyy.symbol();
        String izz = SolidDB.Var.Izz.symbol();
        String rho = SolidDB.Var.rho.symbol();
        String omega = VariableDB.ApiVar.h.symbol();
        String theta = SolidDB.Var.theta.symbol();
        Expression yEquation = new Expression();
        Expression zEquation = new Expression();
        Expression torsionEquation = new Expression();
        Expression fy = new Expression();
        Expression fz = new Expression();
        Expression mx = new Expression();
        Expression axialEquation = AxialForceEquations.axialForceEquation(context, study, perLength);
        Expression thetaEquation = new Expression();
        // Transient studies prefix each balance with mass times a second time derivative, and
        // frequency and eigen studies with an omega^2 term through appendNegative. Any other study
        // gets no inertia prefix, so its balance starts at the moment derivative.
        if (PhysicsUtil.isAnalysis(context, study, physics, new AnalysisID[]{ComAnalysisID.Transient}))
        {
            yEquation.append(rho + " " + area).secondDerivative(displacement[1], "t").append("+");
            // The z balance ends in "-" where y ends in "+", so the z moment derivative enters
            // with the opposite sign.
            zEquation.append(rho + " " + area).secondDerivative(displacement[2], "t").append("-");
            torsionEquation.append(rho + "(" + iyy + "+" + izz + ")").secondDerivative(theta + "_x", "t").append("+");
        }
        else if (PhysicsUtil.isAnalysis(context, study, physics, new AnalysisID[]{ComAnalysisID.Frequency}) || PhysicsUtil.isAnalysis(context, study, physics, new AnalysisID[]{ComAnalysisID.Eigenfrequency}) || PhysicsUtil.isAnalysis(context, study, physics, new AnalysisID[]{ComAnalysisID.Eigenvalue}))
        {
            yEquation.appendNegative(rho + " " + area + omega + "^2" + displacement[1] + "+");
            zEquation.appendNegative(rho + " " + area + omega + "^2" + displacement[2] + "-");
            torsionEquation.appendNegative(rho + "(" + iyy + "+" + izz + ")" + omega + "^2" + theta + "_x" + "+");
        }

        // Only the notation differs here: transient studies use secondDerivative for the moment
        // terms, others a written d^2/dx^2 fraction; torsion uses dM_x/dx in both.
        if (PhysicsUtil.isAnalysis(context, study, physics, new AnalysisID[]{ComAnalysisID.Transient}))
        {
            yEquation.secondDerivative("M_z", "x");
            zEquation.secondDerivative("M_y", "x");
            torsionEquation.fraction("dM_x", "dx");
        }
        else
        {
            yEquation.fraction("d^2M_z", "dx^2");
            zEquation.fraction("d^2M_y", "dx^2");
            torsionEquation.fraction("dM_x", "dx");
        }

        fy.append("f_y");
        fz.append("f_z");
        mx.append("m_x");
        // perLength highlights the load symbols f_y, f_z and m_x on the right-hand sides.
        if (perLength)
        {
            fy.highlight();
            fz.highlight();
            mx.highlight();
        }

        yEquation.append(" = ").appendExpression(fy);
        zEquation.append(" = ").appendExpression(fz);
        torsionEquation.append(" = ").appendExpression(mx);
        addEquation(yEquation);
        // Equations are added in a fixed order: y, z (3D only), axial, torsion (3D only), then
        // theta or the per-length line; in 2D only y and axial remain from the balances.
        if (nsDims == 3)
        {
            addEquation(zEquation);
        }

        addEquation(axialEquation);
        if (nsDims == 3)
        {
            addEquation(torsionEquation);
        }

        if (!perLength)
        {
            thetaEquation.append(theta + " = " + rotation);
            addEquation(thetaEquation);
        }

        if (perLength)
        {
            Expression forceLabel = new Expression("\\mathbf{f} = ");
            Expression force = (new Expression(SolidDB.Var.FperLength.symbol())).highlight();
            Expression momentLabel = new Expression("\\mathbf{m} = ");
            Expression moment = (new Expression(SolidDB.Var.MeperLength.symbol())).highlight();
            // In 2D the moment is a scalar m taken from Mzl instead of the vector MeperLength.
            if (nsDims == 2)
            {
                momentLabel = new Expression("m = ");
                moment = (new Expression(SolidDB.Var.Mzl.symbol())).highlight();
            }

            // feature may be null, as the two-argument constructor passes; only a non-null feature
            // with FeperVol active appends the area symbol to the force.
            if (feature != null && feature.isActive(SolidDB.Var.FeperVol.name()))
            {
                force.append(area);
            }

            addEquation(forceLabel.appendExpression(force).appendSeparator().appendExpression(momentLabel).appendExpression(moment));
        }

    }
}
