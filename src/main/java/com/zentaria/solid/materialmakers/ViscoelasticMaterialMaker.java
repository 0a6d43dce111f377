/*
 * Extends the isotropic material with a vector of branch moduli Gi and times tau. It defines G0 as
 * G plus the sum of all Gi. When a Frequency or Eigenfrequency analysis is present, it also
 * defines storage and loss moduli from each Gi, tau pair and h. The settings methods add the
 * Branch, Gi and tau vector inputs with a one-branch default.
 */
package com.zentaria.solid.materialmakers;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.PropertyDefinition;
import com.zentaria.applapi.util.ExpressionUtil;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ScalarSpec;
import com.zentaria.model.param.VectorSpec;
import com.zentaria.solid.util.SolidDB.Res;
import com.zentaria.solid.util.SolidDB.Var;
import com.zentaria.solid.util.SolidVariableHelper;

public class ViscoelasticMaterialMaker extends IsotropicMaterialMaker {

  @Override
  public void applyProperties(final Appl2Model model, final ApplContext api,
      final PhysicsFeature f) {
    super.applyProperties(model, api, f);

    // nbranch can be zero; giSum then stays "0", G0 equals G, and the frequency terms keep their
    // start values.
    int nbranch = SolidVariableHelper.getGiLength(f);

    Expression[] Gi = new Expression[nbranch];
    Expression giSum = new Expression("0");
    VariableInfo doPlot = model.varInfo().doPlot(false);
    for (int i = 0; i < nbranch; i++) {
      // The index is zero-based while the component label counts from "1", and doPlot(false) keeps
      // each branch modulus out of plots.
      Gi[i] = model.vectorComponent(Var.Gi.name(), i, String.valueOf(i + 1), f,
          new VariableInfo[] {doPlot});
      giSum = giSum.plus(Gi[i]);
    }

    Expression ginf = model.variable(Var.G);
    // For example, G = 1e9 with one branch Gi = 2e10 gives G0 = 2.1e10.
    Expression g0 = ginf.plus(giSum);
    VariableInfo matPropGroup = model.varInfo().group(Res.MaterialProperties.name());

    model.defineVariable(Var.G0, g0, f.selection(), matPropGroup);

    if (model.hasAnalysis(new AnalysisID[] {ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency})) {
      Expression gstor = ginf;
      Expression h = model.apiVariable(VariableDB.ApiVar.h);
      Expression gloss = new Expression("0");
      if (nbranch > 0) {
        Expression[] tau = ExpressionUtil.components(model.parameter(Var.tau.name(), f));
        // Only the first min(nbranch, tau.length) branches enter the frequency terms: with 3 Gi
        // and 2 tau values, all 3 Gi count toward G0 but only 2 toward Gstor and Gloss.
        int myup = Math.min(nbranch, tau.length);
  
        // Storage part of each branch: Gi*(tau*h)^2/((tau*h)^2+1)
        for (int i = 0; i < myup; i++) {
          // With tau*h = 1, a branch adds Gi*1/(1+1) = Gi/2 here and also Gi*1/(1+1) = Gi/2 to the
          // loss sum below.
          gstor =
            gstor.plus(Gi[i].times(tau[i].times(h).pow("2")).div((tau[i].times(h).pow("2")).plus("1")));
        }
  
        // Loss part of each branch: Gi*tau*h/((tau*h)^2+1)
        for (int i = 0; i < myup; i++) {
          gloss = gloss.plus(Gi[i].times(tau[i]).times(h).div((tau[i].times(h).pow("2")).plus("1")));
        }
      }

      model.defineVariable(Var.Gstor, gstor, f.selection(), matPropGroup);
      model.defineVariable(Var.Gloss, gloss, f.selection(), matPropGroup);

    }
    // shiftWLF is a constant 1 and is registered with VarAssign.Default rather than the material
    // properties group.
    Expression shiftWLF = new Expression("1");
    model.defineVariable(Var.shiftWLF, shiftWLF, f.selection(),
        new Appl2Model.VarAssign[] {Appl2Model.VarAssign.Default});
  }

  @Override
  public void defineNodes(final PropertyDefinition settings, final ApplContext api) {
    super.defineNodes(settings, api);
    // The Branch input is tied to the "inactive" spec with value "1" and the flag set to true;
    // "inactive" is declared as a ScalarSpec in defineDescriptions.
    settings.addActivation(Res.Branch.name(), "inactive", new String[] {"1"}, true);
  }

  @Override
  public void defineDefaults(final PropertyDefinition settings, final ApplContext api) {
    // super.defineDefaults is not called, so these are all the defaults this maker sets.
    settings.setDefault(Res.SolidModel.name(), Res.Isotropic.name());
    settings.setDefault(Res.IsotropicOption.name(), Res.KG.name());
    settings.setVectorDefault(Res.Branch.name(), new String[] {"1"});
    // The Gi and tau defaults each hold one entry, so by default both frequency sums see exactly
    // one branch.
    settings.setVectorDefault(Var.Gi.name(), new String[] {"2e10"});
    settings.setVectorDefault(Var.tau.name(), new String[] {"3000"});
  }

  @Override
  public void defineDescriptions(final PropertyDefinition settings, final ApplContext api) {
    super.defineDescriptions(settings, api);
    // All three vector specs start at 0; Gi and tau also carry their symbol and dimension.
    settings.addSpec(Res.Branch.name(), new VectorSpec(0, Res.Branch.descr()));
    settings.addSpec(Var.Gi.name(), new VectorSpec(0, Var.Gi.descr(), Var.Gi.symbol()))
      .setDimension(Var.Gi.dimension());
    settings.addSpec(Var.tau.name(), new VectorSpec(0, Var.tau.descr(), Var.tau.symbol()))
      .setDimension(Var.tau.dimension());

    settings.addSpec("inactive", new ScalarSpec("inactive"));
  }


}
