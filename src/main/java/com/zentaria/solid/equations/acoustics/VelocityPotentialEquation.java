/*
 * Builds the display of the convected wave equation for the velocity potential phi. The first
 * equation takes a transient form with time derivatives when the study has a Transient analysis,
 * and a frequency form in iω otherwise. It can be wrapped with trailingFactor when nonlinear is
 * set, and always ends in " = 0". A second display defines the symbols. In reduced-dimension, 2D
 * or frequency-domain AXI1D cases it writes phi as an in-plane part times a phase exponential;
 * otherwise it simply equates phi with the quantity symbol.
 */
package com.zentaria.solid.equations.acoustics;

import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.EquationUtil;
import com.zentaria.applapi.LatexBuilder;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.ModeAnalysisOperationProvider;
import com.zentaria.solid.util.AcoDB;

public class VelocityPotentialEquation extends EquationDisplay
{
    public VelocityPotentialEquation(com.zentaria.applapi.e dimension, StudyFeature study, PhysicsFeature physicsFeature, boolean nonlinear)
    {
        String velocityPotential = "\\phi";

        // Building blocks for the equations
        LatexBuilder lhs = new LatexBuilder().gradient(velocityPotential);
        // The same wave term is appended by divergence in both the transient and the frequency
        // branch.
        com.zentaria.applapi.g wave = AcousticFormulas.waveEquationTerm(null, study, dimension);
        
        LatexBuilder lhsDerivative = new LatexBuilder();
        // Both branches continue from this shared -ρ/c_mf² prefix.
        lhsDerivative.append("- ").fraction(AcoDB.Var.rho.symbol(), AcoDB.Var.c_mf.symbol() + "^2");

        // Time-domain
        if (EquationUtil.hasAnalysis(dimension, study, dimension.getModelApplMode(), new AnalysisID[] { ComAnalysisID.Transient }))
        {
            // Transient form: the time derivative of the bracketed convective derivative (∂φ/∂t +
            // V·∇φ), followed by the divergence of the wave term.
            lhsDerivative.partialDerivative("", "t").append("\\left( ").partialDerivative(velocityPotential, "t");
            lhsDerivative.append(" + ").dot(AcoDB.Var.V.symbol(), lhs.toString()).append("\\right)");
            lhsDerivative.append(" + ").divergence(wave);
        }
        else
        // Frequency-domain
        {
            String i     = VariableDB.ApiVar.iomega.symbol();
            // Frequency form: each time derivative becomes iω, giving iω(iωφ + V·∇φ).
            lhsDerivative.append(i).append(" \\left( ").append(i).append(" ").append(velocityPotential);
            lhsDerivative.append(" + ").dot(AcoDB.Var.V.symbol(), lhs.toString());
            lhsDerivative.append(" \\right)" ).append(" + ").divergence(wave);
        }

        if (nonlinear)
        {
            lhsDerivative.trailingFactor();
        }
        // " = 0" is appended after any trailingFactor, so the factor stays on the left side.
        lhsDerivative.append(" = 0");

        // Add equations
        this.addEquation(lhsDerivative);
        
        // Add equations to list, plus symbols and definitions.
        LatexBuilder symbols = new LatexBuilder();

        // Include an equation denoting the nature of the symbol for the velocity potential.
        String velocityPotentialSymbol = EquationUtil.quantitySymbol(dimension, PhysicalQuantityID.VELOCITYPOTENTIAL, new String[0]);

        // The phase-factor form is used when the study is frequency-domain AXI1D, when
        // getSDimMax() is 2, or when getSDimMax() is below getNSDims(). Every other case falls
        // through to the plain definition.
        if ( (!EquationUtil.hasAnalysis(dimension, study, dimension.getModelApplMode(), new AnalysisID[] { ComAnalysisID.Transient }) && dimension.getSDimType().equals(SDimType.AXI1D)) ||
               dimension.getSDimMax() == 2 || dimension.getSDimMax() < dimension.getNSDims())
        {
            // Index 1 and index 2 of this array are read below, so it must hold three names
            // whenever those branches run.
            String[] coords = dimension.getSDim(FrameType.spatial).getCoordNames();

            // Exponent of the phase factor.
            LatexBuilder arg = new LatexBuilder(VariableDB.ApiVar.iomega.symbol());
            arg.append(" t");
            
            // For a 3D model with reduced dimension, the coordinates become tangential t_1, t_2
            // and the normal distance n·r.
            if (dimension.getSDimMax() < dimension.getNSDims() && dimension.getNSDims() == 3)
            {
                coords = new String[] { "t_1" , "t_2" , AcoDB.Var.normal.symbol() + "\\cdot {\\mathbf r}" };
            }
    
            // Handle the special case of SDimType.AXI2D
            if (!dimension.getSDimType().equals(SDimType.AXI2D) || dimension.getSDimMax() < dimension.getNSDims())
            { 
                arg.append(" - ").append(AcoDB.Var.ikz.symbol()).append(coords[2]);
            }
            
            // Add var. for nonaxisymmetric modes.
            if (dimension.isAxisymmetric())
            {
                // The coordinate name "phi" is turned into \varphi so that it renders distinct
                // from the potential \phi.
                String chi = coords[1].equals("phi")  ? "\\varphi" : coords[1];
                arg.append(" - ").append(AcoDB.Var.m.symbol()).append(chi);
            }
            // For example, when getSDimMax() is 2, {r, phi, z} in an axisymmetric model gives
            // \phi(r,z), and {x, y, z} otherwise gives \phi(x,y). Other cases give
            // \phi(coords[0]).
            String argument = velocityPotential + "(" + coords[0] + (dimension.getSDimMax() == 2 ? "," + coords[dimension.isAxisymmetric() ? 2 : 1] : "") + ")";
    
            symbols.append(velocityPotential).append("(\\mathbf{r},t) = ").append(argument);
            symbols.append("e").superscript(arg.toString());
            symbols.newLine().append(argument).append(" = ").append(velocityPotentialSymbol);

            // Mode analysis adds a line identifying -ikz with the eigenvalue λ.
            if (EquationUtil.hasAnalysis(dimension, study, dimension.getModelApplMode(), new AnalysisID[] { ModeAnalysisOperationProvider.ModeAnalysisID.ModeAnalysis }))
            {
                symbols.newLine().append("-").append(AcoDB.Var.ikz.symbol()).append(" = ").append("\\lambda");
            }
        }
        else
        {
            symbols.append(velocityPotential).append(" = ").append(velocityPotentialSymbol);
        }

        this.addEquation(symbols);
    }
}
