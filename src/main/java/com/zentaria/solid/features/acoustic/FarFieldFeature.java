/*
 * Defines a far-field pressure feature for acoustics. Its settings give the far-field variable
 * name, one symmetry choice per symmetry plane, and whether the far-field integral is approximated
 * or computed in full. defineVariables first builds the normal-gradient variable ngradp in
 * defineGradientPressure, then the Helmholtz far-field operator in defineHelmholtzField. It then
 * defines the far-field pressure and its sound pressure level on the feature selection and on
 * adjacent selections, and ends by registering the wave number and a as unplotted base variables.
 * addSourceFields hands qualified pressure and gradient component names to an element feature.
 */
package com.zentaria.solid.features.acoustic;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.DependentVariables;
import com.zentaria.applapi.FieldSource;
import com.zentaria.applapi.SettingsBuilder;
import com.zentaria.applapi.VariableScope;
import com.zentaria.applapi.util.ExpressionUtil;
import com.zentaria.applapi.util.FeatureTags;
import com.zentaria.applapi.util.FrameSpec;
import com.zentaria.applapi.util.NamedVariable;
import com.zentaria.applapi.util.SelectionUtil;
import com.zentaria.applapi.variables.Discretization;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.internal.ElemFeature;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.features.FarFieldBase;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.solid.util.AcousticsUtil;
import com.zentaria.solid.util.SolidFormulationUtil;
import com.zentaria.util.license.LicenseType;

import java.util.Iterator;

public class FarFieldFeature extends FarFieldBase {

    public FarFieldFeature(ApplEnvironment env) {
        super(env);
    }

    @Override
    public FrameSpec[] getFrames(PhysicsFeature phys) {
        return new FrameSpec[]{new com.zentaria.applapi.util.GeometryFrameSpec(FrameType.spatial.getFrame(phys.getApplmode().getGeom()))};
    }

    public LicenseType[] licenseRequirements() {
        return new LicenseType[]{LicenseType.ACOUSTICS};
    }

    public void updateSettings(SettingsBuilder s, ApplEnvironment env) {
        // The far-field variable name defaults to "pfar"; defineVariables reads it back under the
        // same key.
        s.setDefault(PhysicsDB.Var.r.name(), "pfar");
        // The settings are named aP0, aP1, and so on, one per symmetry plane, and each defaults to
        // symmetric pressure.
        for (int n = 0; n < symmetryPlanes.length; n++) {
            s.setDefault(PhysicsDB.Res.aP.name() + n, AcoDB.Res.SymmetricPressure.name());
        }
        // The default of integral approximation makes defineHelmholtzField append "inf" to the
        // operator name.
        s.setDefault(PhysicsDB.Var.w.name(), AcoDB.Res.IntegralApproximation.name());
    }

    @Override
    public void defineOutputs(SettingsBuilder s, ApplEnvironment env) {
        super.defineOutputs(s, env);
        s.addVariable(PhysicsDB.Var.w);
    }

    public void defineAllowedValues(SettingsBuilder s, ApplEnvironment env) {
         // Row one of each table holds the stored names and row two the descriptions, so a plane
         // can only be symmetric or antisymmetric.
         for (int n = 0; n < symmetryPlanes.length; n++) {
            s.setAllowedValueTable(PhysicsDB.Res.aP.name() + n,
                   new String[][]{{AcoDB.Res.SymmetricPressure.name(), AcoDB.Res.AntisymmetricPressure.name()},
                                  {AcoDB.Res.SymmetricPressure.descr(), AcoDB.Res.AntisymmetricPressure.descr()}});
        }
         s.setAllowedValues(PhysicsDB.Var.w.name(), new AcoDB.Res[]{AcoDB.Res.IntegralApproximation, AcoDB.Res.FullIntegral});
    }

    /**
     * If the physics has no pressure quantity, nothing is defined. Otherwise farRes, read once,
     * names both the operator and the variables built on it.
     */
    public void defineVariables(Appl2Model app, ApplEnvironment env, PhysicsFeature phys) {
        Expression pressure = app.quantity(PhysicalQuantityID.PRESSURE, new String[0]);
        if (pressure == null) {
            return;
        }

        String farRes = phys.getString(PhysicsDB.Var.r.name());
        defineGradientPressure(app, phys, env);
        defineHelmholtzField(app, env, phys, farRes);

        Expression coords = ExpressionUtil.coordinates(env.getSDim(app.frameType()), true);
        Expression ncoords = new Expression(coords);
        // Outside 3D the coordinate vector is reshaped with an empty shape before it is
        // normalized; in 3D it is used as is.
        if (!env.getSDimType().equals(SDimType.THREED)) {
            ncoords = ncoords.reshape(new int[0]);
        }

        Expression farfield = new Expression(env.getSDim(app.frameType()), null, null, Expression.SCALAR);

        Selection sel = SelectionUtil.toSelection(phys.selection()).all();
        sel.setSelectionFilter(phys.selection().getSelectionFilter());
        // Component 0 of the far field is the operator named farRes called with the normalized
        // position, so the result depends on direction only.
        farfield.component(new int[]{0}).assign(ExpressionUtil.call(farRes, ExpressionUtil.normalize(ncoords)).component(new int[]{0}));
        app.defineNamedVariable(new NamedVariable(farRes, AcoDB.Var.FarField), farfield, sel, new Appl2Model.VarAssign[0]);

        Expression pref = app.variable(AcoDB.Var.pref_SPL);
        // Lp = 10·log10(|p|²/(2·pref²)), with |p|² taken as p times conj(p). Example: with pref =
        // 20e-6 Pa and |p| = 20e-6·√2 Pa, the ratio is 1 and Lp is 0 dB; a |p| ten times larger
        // gives 20 dB.
        Expression splAll_expr = farfield.times(farfield.apply("conj")).divide(pref.power("2").scale("2")).apply("log10").scale("10");
        app.defineNamedVariable(new NamedVariable("Lp_" + farRes, AcoDB.Var.FarFielddB), splAll_expr, sel, new Appl2Model.VarAssign[0]);
        // The same two variables are defined again on each adjacent selection. If getNSDims() is
        // 3, n runs over 2 and 3, so adjacent receives 1 and then 0.
        for (int n = 2; n <= env.getNSDims(); n++) {
            Selection selN = SelectionUtil.adjacent(sel, env.getNSDims()-n);
            app.defineNamedVariable(new NamedVariable(farRes, AcoDB.Var.FarField), farfield, selN, new Appl2Model.VarAssign[0]);
            pref = app.variable(AcoDB.Var.pref_SPL);
            splAll_expr = farfield.times(farfield.apply("conj")).divide(pref.power("2").scale("2")).apply("log10").scale("10");
            app.defineNamedVariable(new NamedVariable("Lp_" + farRes, AcoDB.Var.FarFielddB), splAll_expr, selN, new Appl2Model.VarAssign[0]);
        }

        Expression k2 = app.variable(AcoDB.Var.k);
        // The wave number is registered on the domain selection and hidden from plots.
        SolidFormulationUtil.defineBaseVariable(AcoDB.Var.k, k2, app.domainSelection(), app.variableOptions().doPlot(false), app, phys);

        // a is a vector in app's space dimension, registered on the feature selection only and
        // hidden from plots.
        Expression ngradp = new Expression(app.sdim(), new VariableScope(app), VariableDB.ApiVar.a.name(), Expression.VECTOR);
        SolidFormulationUtil.defineBaseVariable(VariableDB.ApiVar.a, ngradp, phys.selection(), app.variableOptions().doPlot(false), app, phys);
    }

    /**
     * Collects three sets of names and stores them on tdesc under srcu, srcnux and srcn. These are
     * the pressure component names qualified with the field tag, component 0 of ngradp qualified
     * with the mode tag, and every component of a as a one-column table qualified with the mode
     * tag.
     */
    protected void addSourceFields(ElemFeature tdesc, Appl2Model appl, PhysicsFeature phys, String farvar) {
        Discretization discr = appl.discretization();
        String appliedModeTag = FeatureTags.modeTag(phys);

        Expression p = appl.quantity(PhysicalQuantityID.PRESSURE, new String[0]);
        Expression ngradp = new Expression(appl.sdim(), new VariableScope(appl).withTag(appliedModeTag), AcoDB.Var.ngradp.name(), AcoDB.Var.ngradp.size());
        Expression ngradp_massless = new Expression(appl.sdim(), new VariableScope(appl).withTag(appliedModeTag), VariableDB.ApiVar.a.name(), VariableDB.ApiVar.a.size());
        // After the empty-shape reshape, shape()[0] gives the number of components of a, which
        // sets the number of rows in srcn.
        ngradp_massless = ngradp_massless.reshape(new int[0]);

        String[] srcu = new String[1];
        String[] srcnux = new String[1];
        String[][] srcn = new String[ngradp_massless.shape()[0]][1];

        srcu = p.componentNames(new int[]{0});
        qualifyNames(discr, appl.fieldTag(), srcu);

        srcnux = ngradp.componentNames(new int[]{0});
        qualifyNames(discr, appliedModeTag, srcnux);

        // Row i takes the i-th name in the component list of a.
        for (int i = 0; i < ngradp_massless.shape()[0]; i++) {
            srcn[i][0] = ngradp_massless.componentNames(new int[]{0})[i];
        }
        qualifyNameTable(discr, appliedModeTag, srcn);

        tdesc.set("srcu", srcu);
        tdesc.set("srcnux", srcnux);
        tdesc.set("srcn", srcn);
    }

    /**
     * Builds one symmetry factor string per spatial direction: "1" if the matching aP setting is
     * active and symmetric, "-1" if it is active and antisymmetric, and "0" if it is inactive. It
     * then defines the operator named for the dimension type.
     */
    private void defineHelmholtzField(Appl2Model app, ApplEnvironment env, PhysicsFeature phys, String farvar) {
        String[] k = new String[env.getSDimMax()];

        int offset = 0;
        for (int dim = 0; dim < k.length; dim++) {
            // In axisymmetric 2D, direction 0 always gets "0" and offset becomes 1. Direction 1
            // therefore reads aP0, direction 2 reads aP1, and so on.
            if (env.getSDimType().equals(SDimType.AXI2D) && dim == 0) {
                offset++;
                k[dim] = "0";
            } else if (phys.isActive(PhysicsDB.Res.aP.name() + (dim - offset))) {
                if (phys.getParamValue(PhysicsDB.Res.aP.name() + (dim - offset)).get().equals(AcoDB.Res.SymmetricPressure.name())) {
                    k[dim] = "1";
                } else if (phys.getParamValue(PhysicsDB.Res.aP.name() + (dim - offset)).get().equals(AcoDB.Res.AntisymmetricPressure.name())) {
                    k[dim] = "-1";
                }
            } else {
                k[dim] = "0";
            }
        }

        String integralApproximation = "";
        // With the approximation chosen, 3D uses "helmholtz3Dinf"; with the full integral it uses
        // "helmholtz3D".
        if (phys.getParamValue(PhysicsDB.Var.w.name()).get().equals(AcoDB.Res.IntegralApproximation.name())) {
            integralApproximation = "inf";
        }

        Expression farfield = new Expression(farvar);

        String appliedModeTag = FeatureTags.modeTag(phys);
        // The wave number expression is scoped with the physics mode tag and passed on as text.
        String k0 = new Expression(app.sdim(), new VariableScope(env).withTag(appliedModeTag), AcoDB.Var.k.name(), AcoDB.Var.k.size()).toString();
        // Only 2D, axisymmetric 2D and 3D define an operator; any other dimension type leaves the
        // far field without one.
        if (env.getSDimType().equals(SDimType.TWOD)) {
            defineFarFieldOperator(env, app, phys, k, "helmholtz2D" + integralApproximation, farfield.componentNames(new int[]{0}), k0, appliedModeTag);
        } else if (env.getSDimType().equals(SDimType.AXI2D)) {
            defineFarFieldOperator(env, app, phys, k, "helmholtz2Daxi" + integralApproximation, farfield.componentNames(new int[]{0}), k0, appliedModeTag);
        } else if (env.getSDimType().equals(SDimType.THREED)) {
            defineFarFieldOperator(env, app, phys, k, "helmholtz3D" + integralApproximation, farfield.componentNames(new int[]{0}), k0, appliedModeTag);
        }
    }

    /**
     * Defines ngradp as a dotted with the pressure gradient. The gradient is taken from the
     * up/down pressure source on pressure acoustics domains that lie outside perfectly matched
     * layers, if any such domains exist.
     */
    private void defineGradientPressure(Appl2Model app, PhysicsFeature phys, ApplEnvironment env) {
        Selection upDownSel = null;
        Iterator localIterator;
        // Scans every feature of the same physics interface and unions the selections of those
        // whose ID is PressureAcousticsModel.
        for (localIterator = phys.getApplmode().feature().iterator(); localIterator.hasNext();) {
            PhysicsFeature feat = (PhysicsFeature)localIterator.next();
            if (feat.getApplfeatureID().equals(AcoDB.Res.PressureAcousticsModel.name())) {
                upDownSel = feat.selection().union(upDownSel);
            }
        }

        // Subtracts the perfectly matched layer selection; if no matching feature was found, sel
        // stays null.
        Selection sel = upDownSel == null ? null : upDownSel.difference(AcousticsUtil.getSelectionWithPML(phys, app));

        Expression ngradp = null;
        // With no null or empty remainder, the plain spatial gradient of the pressure is used.
        if ((sel == null) || (sel.isEmpty())) {
            Expression p = (Expression)app.quantity(PhysicalQuantityID.PRESSURE, new String[0]);
            ngradp = p.gradient(env.getSDim(app.frameType()));
        }
        else {
            // Pressure is read through an UpDownNormalFeature source restricted to sel, under the
            // first pressure dependent-variable name.
            FieldSource pressure = new UpDownNormalFeature(env, sel).forField(app.fieldTag());
            String[] tmpPressure = DependentVariables.names(env, PhysicalQuantityID.PRESSURE);
            ngradp = new Expression(env.getSDim(app.frameType()), pressure, tmpPressure[0], Expression.VECTOR);
        }

        Expression uncoupled_ngradp = app.variable(VariableDB.ApiVar.a);
        Expression prod = uncoupled_ngradp.dot(ngradp);
        // The dot product is stored as ngradp on the feature selection and hidden from plots.
        SolidFormulationUtil.defineBaseVariable(AcoDB.Var.ngradp, prod, phys.selection(), app.variableOptions().doPlot(false), app, phys);
    }

}
