package com.zentaria.solid.acoustic;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ModelContext;
import com.zentaria.applapi.PropertyBuilder;
import com.zentaria.applapi.ad;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.PropertyDefinition;
import com.zentaria.applapi.variables.DependentVariable;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB;

/**
 * Intensity source, the intensity twin of PowerEdgeContribution: the source that gives the
 * intensity I at the distance dsrc, in frequency studies only. The generalized form is
 * 4*pi*sqrt(pointSourceFactor*I*dsrc/rho_c), the plain one 4*pi*dsrc*sqrt(I*c_c/rho_c), as
 * PointSourceEquation shows them; circularSymmetry is passed as the weak term's flag.
 */
public class IntensitySourceTerm implements EquationContributor, PropertyDefinition, ad {
	private final boolean generalized, circularSymmetry;

	public IntensitySourceTerm(boolean generalized, boolean circularSymmetry) {
		this.generalized = generalized;
		this.circularSymmetry = circularSymmetry;
	}

	@Override
	public void addEquations(Appl2Model m, ModelContext f, PhysicsFeature fe) {
		if (!m.isAnalysis(new AnalysisID[] {ComAnalysisID.Frequency})) return;
		DependentVariable p = m.dependentVariable(PhysicalQuantityID.PRESSURE, new String[0]);
		k intensity = m.parameter(AcoDB.Var.I.name(), fe);
		k distance = m.parameter(AcoDB.Var.dsrc.name(), fe);
		k density = m.variable(AcoDB.Var.rho_c);
		k source = generalized
				? m.apiVariable(VariableDB.ApiVar.pointSourceFactor).times(intensity).times(distance).divide(density).pow("1/2")
				: intensity.times(m.variable(AcoDB.Var.c_c)).divide(density).pow("1/2").times(distance);
		m.addWeakWithFlags(source.times("4*pi").times(p.test()).times(m.variable(AcoDB.Var.delta)), fe.selection(),
				new boolean[] {circularSymmetry});
	}

	@Override
	public void defineParameters(PropertyBuilder b, ModelContext f) {
		b.addParameter(AcoDB.Var.I);
		// The source's intensity is a scalar; I's registry entry is the intensity output's vector.
		b.setDefault(AcoDB.Var.I.name(), "0");
		b.addParameter(AcoDB.Var.dsrc);
	}
}
