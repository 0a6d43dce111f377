/*
 * Defines an incident pressure variable on the feature's selection, either from a plane-wave
 * formula or from a user-given value. The choice parameter named by resources picks between the
 * two. defineParameters registers the value, the choice, pamp and dir. defineChoices lists the two
 * options, and defineDependencies activates each option's inputs when it is selected. defineLayout
 * shows them as a stacked section, and defineDefaults selects the plane wave and a direction.
 * addVariables then builds the variable from whichever option is active.
 */
package com.zentaria.solid.acoustic;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.FeatureDescriptor;
import com.zentaria.applapi.ModelContext;
import com.zentaria.applapi.PropertyBuilder;
import com.zentaria.applapi.PropertyDefinition;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.applapi.util.Coordinates;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.util.methods.StringArrays;

public class IncidentPressureConstraint implements PropertyDefinition, VariableContributor {
	private FeatureDescriptor source;
	private VariableDataBase data;
	private ResourceDataBase resources;
	/**
	 * plot sets whether the defined variable is plotted; useFrameCoords makes the default
	 * direction come from the spatial frame coordinates.
	 */
	boolean plot, useFrameCoords;
	
	public IncidentPressureConstraint(FeatureDescriptor s, VariableDataBase d, ResourceDataBase r, boolean p, boolean fc) {
		source = s;
		data = d;
		resources = r;
		plot = p;
		useFrameCoords = fc;
	}
	
	@Override
	public void addVariables(Appl2Model m, ModelContext f, PhysicsFeature fe) {
		// The same info, marked as added and right-hand side, is used by both branches.
		VariableInfo info = m.newVariableInfo().add(true).doPlot(plot).rightHandSide(true);
		
		// PlaneWave is active when the choice parameter holds it, as set up in defineDependencies.
		if( fe.isActive(AcoDB.Res.PlaneWave.name()) ) {
			// plane wave: pamp*exp(-i*keq*(dir/|dir|).x)
			Expression dir = m.parameter(AcoDB.Var.dir.name(), fe);
			Expression n = dir.norm();
			// Dividing by the norm leaves only the direction, so pamp alone sets the amplitude;
			// dir (2,0,0) gives (1,0,0).
			Expression dir2 = dir.divide(n);
			Expression pamp = m.parameter(AcoDB.Var.pamp.name(), fe);
			Expression keq = m.variable(AcoDB.Var.keq);
			// The coordinate vector has one entry per space dimension of the current geometry, to
			// be dotted with dir2.
			Expression c = Coordinates.coordinateVector(f.getSDim(m.currentGeometry()), false);
			Expression pinc = pamp.times( keq.times("-i").times(dir2.dot(c)).apply("exp") );
				
			m.defineVariable(data, pinc, fe.selection(), info);
		}
		else
			m.defineFromParameter(data.name(), fe, info);
	}
	
	@Override
    public void defineDependencies(PropertyBuilder b, ModelContext f) {
		b.addActivation(AcoDB.Res.PlaneWave.name(), resources.name(), new String[]{AcoDB.Res.PlaneWave.name() }, false);
		b.addActivation(AcoDB.Res.UserDefined.name(), resources.name(), new String[]{AcoDB.Res.UserDefined.name() }, false);
	}
	
	@Override
    public void defineDefaults(PropertyBuilder b, ModelContext f) {
		// With no user choice, the plane-wave option is selected.
		b.setDefault(resources.name(), AcoDB.Res.PlaneWave.name());
		
		String[] defDir;
		
		if(useFrameCoords) {
			// Each spatial coordinate name gets the prefix "-" plus the mode identifier and the
			// api variable name a, giving one default expression per component.
			defDir = StringArrays.prefixEach("-" + f.getModelApplMode().identifierDot() +  VariableDB.ApiVar.a.name() ,
			                   f.getFrame(FrameType.spatial).coord());
		}
		else
			if( f.getSDimMax() == 2 && f.isAxisymmetric() )
				defDir = new String[] { "0","0","1" };
			else
				defDir = new String[] { "1","0","0" };
		
		b.setDefaultVector(AcoDB.Var.dir.name(), defDir);
	}

	@Override
	public void defineLayout(PropertyBuilder b, ModelContext f) {
		b.addGroup(AcoDB.Res.PlaneWave.name(), new String[]{AcoDB.Var.pamp.name(), AcoDB.Var.dir.name() });
		b.addGroup(AcoDB.Res.UserDefined.name(), new String[]{data.name() });
		// The stack's name is built from resources with "_stack", and the section below refers to
		// it by the same string.
		b.addGroup(resources.name() + "_stack", new String[]{AcoDB.Res.PlaneWave.name(), AcoDB.Res.UserDefined.name() }).asStack();
		b.addGroup(source.getDescr(), new String[]{resources.name(), resources.name() + "_stack"}).asSection();
	}

	@Override
	public void defineParameters(PropertyBuilder b, ModelContext f) {
		b.addVariable(data);
		b.addChoiceParameter(resources.name(), resources.descr());
		b.addParameter(AcoDB.Var.pamp);
		b.addParameter(AcoDB.Var.dir);
	}
	
	@Override
	public void defineChoices(PropertyBuilder b, ModelContext f) {
		// The first row holds choice names and the second their descriptions, in matching order.
		b.setChoices(resources.name(), new String[][]{{AcoDB.Res.PlaneWave.name(), AcoDB.Res.UserDefined.name()},
                                             { AcoDB.Res.PlaneWave.descr(), AcoDB.Res.UserDefined.descr() }} );
	}
	
}
