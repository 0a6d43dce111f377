/*
 * Reuses the slip condition, zero normal velocity, as a symmetry boundary with the acoustics
 * Symmetry resources and the pressureValue flag set to true. It adds pressure to the lists of
 * quantities this feature overwrites and is overwritten by. It restricts where the feature can be
 * selected to thermoacoustics and the pressure-acoustics interfaces.
 */
package com.zentaria.solid.features.thermoacoustics;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.util.FeatureSelectionFilter;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.selections.ISelectionFilter;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.solid.util.ThermoDB;
import com.zentaria.util.methods.ArrayUtil;

import java.util.Locale;

public class SymmetryBoundary extends SlipBoundary {

	public SymmetryBoundary(ApplContext env) {
		// Goes through SlipBoundary's resource constructor, so applyConstraints and getEquations
		// are inherited unchanged.
		super(AcoDB.Res.Symmetry,env,true);
	}

	/**
	 * Moves the feature into the ABS override group instead of the parent's MCONSTR.
	 */
	@Override public OverrideGroup[] getOverrideGroups() { return new OverrideGroup[] {OverrideGroup.ABS}; }
	@Override public IApplFeature.Type getType() { return IApplFeature.Type.EXCLUSIVE; }

	@Override
	public String[] getOverwrites(IApplMode am, int feature) {
		// Appends "pressure", built from the enum name, to the parent's list. Locale.ENGLISH keeps
		// the lowercasing from depending on the default locale.
		return (String[])ArrayUtil.concat(new String[][]{ super.getOverwrites(am, feature), { PhysicalQuantityID.PRESSURE.name().toLowerCase(Locale.ENGLISH) } });		
	}
	@Override
	public String[] getOverwrittenBy(IApplMode am, int feature) {
		// Mirrors getOverwrites, so the overwrite relation with pressure holds in both directions.
		return (String[])ArrayUtil.concat(new String[][]{ super.getOverwrittenBy(am, feature), { PhysicalQuantityID.PRESSURE.name().toLowerCase(Locale.ENGLISH) } });		
	}

	@Override
	public ISelectionFilter getSelectionFilter(Physics physics, PhysicsFeature pf) 
	{
		// Builds a filter from the named model modes, the inherited enabled state, the feature's
		// entity dimension and the application's maximum spatial dimension.
		return new FeatureSelectionFilter(
				physics, pf, new String[] {
				// Apply in ThermoAcoustics mode
				ThermoDB.Res.ThermoacousticsModel.name(), 
				// Also apply to Acoustics interfaces
				AcoDB.Res.PressureAcousticsModel.name(), 
				AcoDB.Res.TransientPressureAcousticsModel.name(), 
				PhysicsDB.Res.aH.name()}, enabled, pf.getEdim(),
				physics.getApp().getSDimMax()); 
	}
}
