/*
 * Adds a point-source weak term whose strength comes from either an area or a volume property,
 * chosen by the constructor flag. The same flag drives declareProperties, so the property read in
 * addEquations is the one that was registered. Transient analyses use the time derivative of the
 * strength, frequency analyses use iomega*strength*delta, and any other analysis type adds no
 * term. The other property hooks and addConstraints do nothing.
 */
package com.zentaria.solid.acoustic;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.FeaturePropertyProvider;
import com.zentaria.applapi.PropertyRegistry;
import com.zentaria.applapi.variables.DependentVariable;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB;

public class FlowPointContribution
  implements EquationContributor, FeaturePropertyProvider
{
  /**
   * True selects SArea, false SVolume, in both declareProperties and addEquations; the two must
   * agree.
   */
  private boolean useArea;
  /**
   * Passed unchanged as the enable flag of addWeak.
   */
  private boolean enabled;

  public FlowPointContribution(boolean useArea, boolean enabled)
  {
    this.useArea = useArea;
    this.enabled = enabled;
  }

  public void addEquations(Appl2Model model, ApplContext context, PhysicsFeature feature)
  {
    LocalSelection selection = feature.selection();
    DependentVariable pressure = model.dependentVariable(PhysicalQuantityID.PRESSURE, new String[0]);
    Expression delta = model.variable(AcoDB.Var.delta);
    Expression iomega = model.variable(VariableDB.ApiVar.iomega);

    Expression strength;
    if (this.useArea) {
      strength = model.property(AcoDB.Var.SArea.name(), feature);
    } else {
      strength = model.property(AcoDB.Var.SVolume.name(), feature);
    }

    // Transient adds d(strength)/dt*test(p). Frequency adds i*omega*strength*test(p)*delta.
    if (model.isAnalysis(new AnalysisID[] { ComAnalysisID.Transient }))
      model.addWeak(strength.timeDiff(context.getSDim(model.geometry())).times(pressure.test()), selection, new boolean[] { this.enabled });
    else if (model.isAnalysis(new AnalysisID[] { ComAnalysisID.Frequency }))
      model.addWeak(strength.times(iomega).times(pressure.test()).times(delta), selection, new boolean[] { this.enabled });
  }

  public void addConstraints(Appl2Model model, ApplContext context, PhysicsFeature feature)
  {
  }

  public void initProperties(PropertyRegistry properties, ApplContext context)
  {
  }

  public void setPropertyDefaults(PropertyRegistry properties, ApplContext context)
  {
  }

  public void updateProperties(PropertyRegistry properties, ApplContext context)
  {
  }

  /**
   * Registers exactly one strength property, matching the one addEquations reads.
   */
  public void declareProperties(PropertyRegistry properties, ApplContext context)
  {
    if (this.useArea)
      properties.add(AcoDB.Var.SArea);
    else
      properties.add(AcoDB.Var.SVolume);
  }

  public void finalizeProperties(PropertyRegistry properties, ApplContext context)
  {
  }
}
