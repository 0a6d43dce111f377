/*
 * Sets up a pressure wave equation whose right side is a source term. The constructor picks the
 * pressure symbol, stores the area flag and the transient test result, then calls addWaveEquation
 * from WaveEquationBase. finishEquation appends " = " and the source using those two fields, which
 * are set before that call.
 */
package com.zentaria.solid.equations.acoustics;

import com.zentaria.applapi.d;
import com.zentaria.applapi.e;
import com.zentaria.applapi.g;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB;

public class AcousticPressureEquation extends WaveEquationBase
{
	// Selects the area source SArea instead of the volume source SVolume.
	private boolean area;
	private boolean isTransient;

	public AcousticPressureEquation(StudyFeature studyFeature, PhysicsFeature feature, e env,
			boolean area)
	{

            Physics mMode = env.getModelApplMode();
            String localp = d.a(env, PhysicalQuantityID.PRESSURE);
            
            String p;
            int sdims  = env.getSDimMax();
            int ndims  = env.getNSDims();
            
            // When there are fewer maximum space dimensions than space dimensions, for example 2
            // against 3, the pressure name comes from d.a. Equal counts use AcoDB p_t.
            if (sdims<ndims)
                p = localp;
            else
                p = AcoDB.Var.p_t.symbol();
            
		this.area = area;

		isTransient = d.a(env, studyFeature,mMode, ComAnalysisID.Transient);

		addWaveEquation(studyFeature, feature, env, p);
	}

	@Override
	protected g finishEquation(g equation, e env)
	{
		// Transient passes SArea or SVolume with t to g.d; other analyses put the i symbol and a
		// space before the same symbol.
		g rhs;
		if (isTransient)
		{
			if (this.area)
			{
				rhs = new g().d(AcoDB.Var.SArea.symbol(), "t");
			}
			else
			{
				rhs = new g().d(AcoDB.Var.SVolume.symbol(), "t");
			}
		}
		else
		{
			rhs = new g(VariableDB.ApiVar.i.symbol() + " ");

			if (this.area)
			{
				rhs.a(AcoDB.Var.SArea.symbol());
			}
			else
			{
				rhs.a(AcoDB.Var.SVolume.symbol());
			}
		}

		return equation.a(" = ").g(rhs);
	}
}
