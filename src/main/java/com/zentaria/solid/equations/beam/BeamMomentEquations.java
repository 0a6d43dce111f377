/*
 * Lists the constitutive equations of a beam for display: the bending moments M_y and M_z, the
 * normal force from AxialForceEquations, and the torque M_x. Each equation is assembled from
 * separate symbol pieces, so the piece that matches the source feature can be highlighted before
 * assembly. In 3D all four equations are added; otherwise only M_z and N are added.
 */
package com.zentaria.solid.equations.beam;

import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.EquationList;
import com.zentaria.applapi.EquationText;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;

public class BeamMomentEquations extends EquationList
{

  /**
   * Passing no source feature causes the stiffness pieces (E, E and G) to be highlighted, in this
   * list and in the normal force relation.
   */
  public BeamMomentEquations(StudyFeature studyFeature, PhysicsFeature feature, ApplMode applMode)
  {
    this(studyFeature, feature, null, applMode);
  }

  public BeamMomentEquations(StudyFeature studyFeature, PhysicsFeature feature, PhysicsFeature sourceFeature, ApplMode applMode)
  {
    int nsDims = applMode.getNSDims();
    String displacementNames[] = EquationText.fieldNames(applMode, PhysicalQuantityID.DISPLACEMENT);
    String modulus = SolidDB.Var.E.symbol();
    String alpha = SolidDB.Var.alpha.symbol();
    String theta = SolidDB.Var.theta.symbol();
    EquationText myEquation = new EquationText();
    EquationText mzEquation = new EquationText();
    EquationText axialEquation = AxialForceEquations.normalForceRelation(applMode, feature, sourceFeature);
    EquationText mxEquation = new EquationText();
    EquationText myPrefix = new EquationText("M_y = ");
    // M_y carries a leading minus on E while M_z does not. M_y pairs Iyy with the second
    // derivative of the third displacement name, while M_z pairs Izz with the second name.
    EquationText myStiffness = new EquationText((new StringBuilder("-")).append(modulus).toString());
    EquationText myCurvature = (new EquationText((new StringBuilder(String.valueOf(SolidDB.Var.Iyy.symbol()))).append(" (").toString())).fraction((new StringBuilder("d^2")).append(displacementNames[2]).toString(), "dx^2");
    // The thermal curvature pairs TGz with M_y and TGy with M_z. M_x has no thermal piece, so a
    // thermal expansion source highlights only the two bending equations.
    EquationText myThermal = new EquationText((new StringBuilder(String.valueOf(alpha))).append(" ").append(SolidDB.Var.TGz.symbol()).toString());
    EquationText myInitialRotation = new EquationText(SolidDB.Var.thysi.symbol());
    EquationText myInitialMoment = new EquationText(SolidDB.Var.Myi.symbol());
    EquationText mzPrefix = new EquationText("M_z = ");
    EquationText mzStiffness = new EquationText(modulus);
    EquationText mzCurvature = (new EquationText((new StringBuilder(String.valueOf(SolidDB.Var.Izz.symbol()))).append(" (").toString())).fraction((new StringBuilder("d^2")).append(displacementNames[1]).toString(), "dx^2");
    EquationText mzThermal = new EquationText((new StringBuilder(String.valueOf(alpha))).append(" ").append(SolidDB.Var.TGy.symbol()).toString());
    EquationText mzInitialRotation = new EquationText(SolidDB.Var.thzsi.symbol());
    EquationText mzInitialMoment = new EquationText(SolidDB.Var.Mzi.symbol());
    EquationText mxPrefix = new EquationText("M_x = ");
    EquationText mxStiffness = new EquationText(SolidDB.Var.G.symbol());
    EquationText mxTwist = (new EquationText((new StringBuilder(String.valueOf(SolidDB.Var.J_beam.symbol()))).append(" (").toString())).fraction((new StringBuilder("d")).append(theta).append("_x").toString(), "dx");
    EquationText mxInitialRotation = new EquationText(SolidDB.Var.thxsi.symbol());
    EquationText mxInitialMoment = new EquationText(SolidDB.Var.Mxi.symbol());
    // A source feature of any other kind leaves every piece plain.
    if(sourceFeature == null)
    {
      myStiffness = myStiffness.highlight();
      mzStiffness = mzStiffness.highlight();
      mxStiffness = mxStiffness.highlight();
    } else
    if(sourceFeature.getApplfeatureID().equals(SolidDB.Res.InitialStressandStrain.name()))
    {
      myInitialRotation = myInitialRotation.highlight();
      mzInitialRotation = mzInitialRotation.highlight();
      mxInitialRotation = mxInitialRotation.highlight();
      myInitialMoment = myInitialMoment.highlight();
      mzInitialMoment = mzInitialMoment.highlight();
      mxInitialMoment = mxInitialMoment.highlight();
    } else
    if(sourceFeature.getApplfeatureID().equals(SolidDB.Res.ThermalExpansion.name()))
    {
      myThermal = myThermal.highlight();
      mzThermal = mzThermal.highlight();
    }
    // Gives M_y = -E Iyy (d^2w/dx^2 + alpha TGz - thysi) + Myi, where w is the third displacement
    // name. The parenthesis is opened inside the curvature piece and closed by the ") + " text.
    myEquation.append(myPrefix).append(myStiffness).append(myCurvature).text(" + ").append(myThermal).text(" - ").append(myInitialRotation).text(") + ").append(myInitialMoment);
    mzEquation.append(mzPrefix).append(mzStiffness).append(mzCurvature).text(" + ").append(mzThermal).text(" - ").append(mzInitialRotation).text(") + ").append(mzInitialMoment);
    // The torque has no thermal term: M_x = G J (dtheta_x/dx - thxsi) + Mxi.
    mxEquation.append(mxPrefix).append(mxStiffness).append(mxTwist).text(" - ").append(mxInitialRotation).text(") + ").append(mxInitialMoment);
    // The order is M_y, M_z, N, M_x; when nsDims is not 3 the list holds just M_z and N.
    if(nsDims == 3)
      addEquation(myEquation);
    addEquation(mzEquation);
    addEquation(axialEquation);
    if(nsDims == 3)
      addEquation(mxEquation);

  }
}
