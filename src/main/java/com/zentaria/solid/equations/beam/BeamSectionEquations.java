/*
 * Lists the beam stress equations and, when a section type is active, the section properties
 * written as functions of the section dimensions. An nsDims of 3 selects the full 3D set. Any
 * other value gives a reduced set that leaves out the torsion term, the z-direction shear and the
 * first bending fraction. Rows join label and value pairs with separators. Labels for 3D-only
 * quantities stay empty outside 3D and are then never added.
 */
package com.zentaria.solid.equations.beam;

import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.EquationList;
import com.zentaria.applapi.EquationText;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.BeamDB;
import com.zentaria.solid.util.SolidDB;

public class BeamSectionEquations extends EquationList
{

	public BeamSectionEquations(ApplMode applMode, PhysicsFeature feature, StudyFeature studyFeature)
	{
		int nsDims = applMode.getNSDims();
		String area = SolidDB.Var.area.symbol();
		String izz = SolidDB.Var.Izz.symbol();
		String ez = SolidDB.Var.ez.symbol();
		String iyy = SolidDB.Var.Iyy.symbol();
		String ey = SolidDB.Var.ey.symbol();
		String torsionConstant = SolidDB.Var.J_beam.symbol();
		String wt = SolidDB.Var.Wt.symbol();
		String muy = SolidDB.Var.muy.symbol();
		String muz = SolidDB.Var.muz.symbol();
		String outerDiameter = BeamDB.Var.do_circ.symbol();
		String innerDiameter = BeamDB.Var.di_pipe.symbol();
		String heightY = BeamDB.Var.hy_rect.symbol();
		String heightZ = BeamDB.Var.hz_rect.symbol();
		String thicknessY = BeamDB.Var.ty_box.symbol();
		String thicknessZ = BeamDB.Var.tz_box.symbol();
		// Each quantity has a label piece (its symbol followed by " = ") and a value piece; only
		// value pieces are highlighted.
		EquationText bendingLabel = new EquationText();
		EquationText maxTorsionLabel = new EquationText();
		EquationText shearZLabel = new EquationText();
		EquationText shearYLabel = new EquationText();
		EquationText maxShearZLabel = new EquationText();
		EquationText maxShearYLabel = new EquationText();
		EquationText bendingStress = new EquationText();
		EquationText torsionStress = new EquationText();
		EquationText shearZ = new EquationText();
		EquationText shearY = new EquationText();
		EquationText maxShearZ = new EquationText();
		EquationText maxShearY = new EquationText();
		bendingLabel.text((new StringBuilder(String.valueOf(SolidDB.Var.sbk.symbol()))).append(" = ").toString());
		if(nsDims == 3)
			maxTorsionLabel.text((new StringBuilder(String.valueOf(SolidDB.Var.ttmax.symbol()))).append(" = ").toString());
		if(nsDims == 3)
			shearZLabel.text((new StringBuilder(String.valueOf(SolidDB.Var.tsz.symbol()))).append(" = ").toString());
		shearYLabel.text((new StringBuilder(String.valueOf(SolidDB.Var.tsy.symbol()))).append(" = ").toString());
		if(nsDims == 3)
			maxShearZLabel.text((new StringBuilder(String.valueOf(SolidDB.Var.tszmax.symbol()))).append(" = ").toString());
		maxShearYLabel.text((new StringBuilder(String.valueOf(SolidDB.Var.tsymax.symbol()))).append(" = ").toString());
		// In 3D the bending stress shows M_yz_k over Iyy followed by M_zy_k over Izz; otherwise
		// only the second fraction is written. math("") places an empty math piece before that
		// second fraction.
		if(nsDims == 3)
			bendingStress.fraction("M_yz_k", iyy);
		bendingStress.math("").fraction("M_zy_k", izz).highlight();
		if(nsDims == 3)
			torsionStress.fraction("|M_x|", wt).highlight();
		if(nsDims == 3)
			shearZ.fraction(SolidDB.Var.Tzl.symbol(), area).highlight();
		shearY.fraction(SolidDB.Var.Tyl.symbol(), area).highlight();
		// Maximum shear is written as the factor muz or muy placed directly before the matching
		// shear stress symbol.
		if(nsDims == 3)
			maxShearZ.text((new StringBuilder(String.valueOf(muz))).append(SolidDB.Var.tsz.symbol()).toString()).highlight();
		maxShearY.text((new StringBuilder(String.valueOf(muy))).append(SolidDB.Var.tsy.symbol()).toString()).highlight();
		// The first row starts with sn = N/A from AxialForceEquations and continues with the
		// bending stress.
		EquationText normalStress = AxialForceEquations.normalStressEquation();
		// 3D gives three rows: normal with bending, then torsion with both shears, then both
		// maximum shears. Other dimensions give two rows: normal with bending, then the y-shear
		// with its maximum.
		if(nsDims == 3)
		{
			addEquation(normalStress.separator().append(bendingLabel).append(bendingStress));
			addEquation(maxTorsionLabel.append(torsionStress).separator().append(shearZLabel).append(shearZ).separator().append(shearYLabel).append(shearY));
			addEquation(maxShearZLabel.append(maxShearZ).separator().append(maxShearYLabel).append(maxShearY));
		} else
		{
			addEquation(normalStress.separator().append(bendingLabel).append(bendingStress));
			addEquation(shearYLabel.append(shearY).separator().append(maxShearYLabel).append(maxShearY));
		}
		// Section properties are listed only when the SectionType feature is active.
		if(feature.isActive(BeamDB.Res.SectionType.name()))
		{
			EquationText areaLabel = new EquationText();
			EquationText izzLabel = new EquationText();
			EquationText muyLabel = new EquationText();
			EquationText ezLabel = new EquationText();
			EquationText iyyLabel = new EquationText();
			EquationText eyLabel = new EquationText();
			EquationText torsionLabel = new EquationText();
			EquationText wtLabel = new EquationText();
			EquationText muzLabel = new EquationText();
			EquationText areaValue = new EquationText();
			EquationText izzValue = new EquationText();
			EquationText muyValue = new EquationText();
			EquationText ezValue = new EquationText();
			EquationText iyyValue = new EquationText();
			EquationText eyValue = new EquationText();
			EquationText torsionValue = new EquationText();
			EquationText wtValue = new EquationText();
			EquationText muzValue = new EquationText();
			areaLabel.text((new StringBuilder(String.valueOf(area))).append(" = ").toString());
			izzLabel.text((new StringBuilder(String.valueOf(izz))).append(" = ").toString());
			muyLabel.text((new StringBuilder(String.valueOf(muy))).append(" = ").toString());
			if(nsDims == 3)
			{
				ezLabel.text((new StringBuilder(String.valueOf(ez))).append(" = ").toString());
				iyyLabel.text((new StringBuilder(String.valueOf(iyy))).append(" = ").toString());
				eyLabel.text((new StringBuilder(String.valueOf(ey))).append(" = ").toString());
				torsionLabel.text((new StringBuilder(String.valueOf(torsionConstant))).append(" = ").toString());
				wtLabel.text((new StringBuilder(String.valueOf(wt))).append(" = ").toString());
				muzLabel.text((new StringBuilder(String.valueOf(muz))).append(" = ").toString());
			}
			// Argument list of the section dimensions, e.g. (hy,hz)
			EquationText dimensions = new EquationText("(");
			// Circular and pipe sections start with the outer diameter, and every other section
			// starts with hy,hz. Box, H, U and T profiles append ty,tz, and a pipe appends di. For
			// example, a pipe gives (do,di), a box gives (hy,hz,ty,tz) and a rectangle gives
			// (hy,hz).
			if(feature.isActive(BeamDB.Res.CircularSection.name()) || feature.isActive(BeamDB.Res.PipeSection.name()))
				dimensions.text(outerDiameter);
			else
				dimensions.text((new StringBuilder(String.valueOf(heightY))).append(",").append(heightZ).toString());
			if(feature.isActive(BeamDB.Res.BoxSection.name()) || feature.isActive(BeamDB.Res.H_Profile.name()) || feature.isActive(BeamDB.Res.U_Profile.name()) || feature.isActive(BeamDB.Res.T_Profile.name()))
				dimensions.text((new StringBuilder(",")).append(thicknessY).append(",").append(thicknessZ).toString());
			if(feature.isActive(BeamDB.Res.PipeSection.name()))
				dimensions.text((new StringBuilder(",")).append(innerDiameter).toString());
			dimensions.text(")");
			// The same dimensions piece follows each property symbol, so every value reads like
			// A(hy,hz).
			areaValue.text(area).append(dimensions).highlight();
			izzValue.text(izz).append(dimensions).highlight();
			muyValue.text(muy).append(dimensions).highlight();
			if(nsDims == 3)
			{
				ezValue.text(ez).append(dimensions).highlight();
				iyyValue.text(iyy).append(dimensions).highlight();
				eyValue.text(ey).append(dimensions).highlight();
				torsionValue.text(torsionConstant).append(dimensions).highlight();
				wtValue.text(wt).append(dimensions).highlight();
				muzValue.text(muz).append(dimensions).highlight();
			}
			// Rectangular, circular and pipe sections put three properties on each row: one row
			// outside 3D and three rows in 3D. Other sections put at most two on each row. Outside
			// 3D that gives area and Izz, then muy alone when nsDims is 2. In 3D it gives five
			// rows that end with muz alone. With nsDims other than 2 or 3, only the area and Izz
			// row is added.
			if(feature.isActive(BeamDB.Res.RectangularSection.name()) || feature.isActive(BeamDB.Res.CircularSection.name()) || feature.isActive(BeamDB.Res.PipeSection.name()))
			{
				addEquation(areaLabel.append(areaValue).separator().append(izzLabel).append(izzValue).separator().append(muyLabel).append(muyValue));
				if(nsDims == 3)
					addEquation(ezLabel.append(ezValue).separator().append(iyyLabel).append(iyyValue).separator().append(eyLabel).append(eyValue));
				if(nsDims == 3)
					addEquation(torsionLabel.append(torsionValue).separator().append(wtLabel).append(wtValue).separator().append(muzLabel).append(muzValue));
			} else
			{
				addEquation(areaLabel.append(areaValue).separator().append(izzLabel).append(izzValue));
				if(nsDims == 2)
					addEquation(muyLabel.append(muyValue));
				// In 3D, muy is paired with ez instead of standing alone.
				if(nsDims == 3)
					addEquation(muyLabel.append(muyValue).separator().append(ezLabel).append(ezValue));
				if(nsDims == 3)
					addEquation(iyyLabel.append(iyyValue).separator().append(eyLabel).append(eyValue));
				if(nsDims == 3)
					addEquation(torsionLabel.append(torsionValue).separator().append(wtLabel).append(wtValue));
				if(nsDims == 3)
					addEquation(muzLabel.append(muzValue));
			}
		}
	}
}
