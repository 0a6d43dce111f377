/*
 * Assembles the acoustic wave equation, an optional relation between the dependent variable and
 * the resolved pressure, and, outside transient studies, a dispersion relation for keq, handing
 * each to the inherited a method. The dependent variable is the resolved pressure name when
 * getSDimMax() is below getNSDims(), and the p_t symbol otherwise. appendLossTerm and
 * finishEquation are hooks that subclasses override to change the loss term and the right-hand
 * side. The no-argument constructor lets a subclass call addWaveEquation itself.
 */
package com.zentaria.solid.equations.acoustics;

import com.zentaria.applapi.bh;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.ModeAnalysisOperationProvider;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.solid.util.ThermoDB;
import com.zentaria.util.license.LicenseType;

public class WaveEquationBase extends bh
{
    /**
     * Adds nothing, so subclasses using it must add their own equations.
     */
    public WaveEquationBase()
    {
    }

    public WaveEquationBase(StudyFeature studyFeature, PhysicsFeature physicsFeature, com.zentaria.applapi.e apiInfo)
    {
        Physics physics = apiInfo.getModelApplMode();
        String resolvedPressureName = com.zentaria.applapi.d.a(
                apiInfo, PhysicalQuantityID.PRESSURE, new String[0]);

        String dependentVariableName = (apiInfo.getSDimMax() < apiInfo.getNSDims())
                                           ? resolvedPressureName
                                           : AcoDB.Var.p_t.symbol();

        this.addWaveEquation(studyFeature, physicsFeature, apiInfo, dependentVariableName);
        // Items are handed over in this order: wave equation, pressure condition, dispersion
        // relation.
        this.addPressureCondition(apiInfo, resolvedPressureName, dependentVariableName);

        if (!com.zentaria.applapi.d.a(
                     apiInfo, studyFeature, physics, new AnalysisID[] { ComAnalysisID.Transient }))
        {
            this.addDispersionRelation(studyFeature, physics, apiInfo);
        }
    }

    /**
     * The Transient call selects one of two exclusive parts: a leading time term with density and
     * c^2 in transient studies, or otherwise a trailing keq^2 term with the density name.
     */
    protected void addWaveEquation(StudyFeature studyFeature, PhysicsFeature physicsFeature,
                                                com.zentaria.applapi.e apiInfo, final String dependentVariableName)
    {
        Physics physics = apiInfo.getModelApplMode();
        com.zentaria.applapi.g formula = new com.zentaria.applapi.g();
        String densityName = AcousticFormulas.density(studyFeature, apiInfo);
        String soundSpeedName = AcousticFormulas.soundSpeed(studyFeature, apiInfo);

        if (com.zentaria.applapi.d.a(
                     apiInfo, studyFeature, physics, new AnalysisID[] { ComAnalysisID.Transient }))
            formula.g("1", densityName + " " + soundSpeedName + "^2").e(dependentVariableName, "t").a("+");

        com.zentaria.applapi.g temp = new com.zentaria.applapi.g();
        // temp opens \left( here. Whatever appendLossTerm and the damping block add stays inside
        // it until the closing \right) is appended when temp is passed to formula.e.
        temp.a("- ").g("1", densityName).a("\\left(").e(dependentVariableName).a(" - ");

        // An override must only add text and must not close the open group, since the closing
        // \right) is appended afterwards.
        appendLossTerm(temp, apiInfo);
        // physicsFeature may be null: only this damping block reads it, so null just omits the
        // damping term. The block needs a transient study and one of Viscous, Thermal or
        // Viscothermal; Viscothermal passes both inner tests.
        if (physicsFeature != null && com.zentaria.applapi.d.a(
                apiInfo, studyFeature, physics, new AnalysisID[] { ComAnalysisID.Transient })
                && (physicsFeature.isActive(
                            AcoDB.Res.Viscous.name()) || physicsFeature.isActive(AcoDB.Res.Thermal.name())
                            || physicsFeature.isActive(AcoDB.Res.Viscothermal.name())))
        {
            com.zentaria.applapi.g innerFormula = new com.zentaria.applapi.g().e(dependentVariableName);

            temp.a("+").g("1", densityName + " " + soundSpeedName + "^2").a("\\left(");

            if (physicsFeature.isActive(AcoDB.Res.Viscous.name()) || physicsFeature.isActive(AcoDB.Res.Viscothermal.name()))
                temp.g("4 " + AcoDB.Var.mu.symbol(), "3").a(" + ").a(AcoDB.Var.muB.symbol());
            if (physicsFeature.isActive(AcoDB.Res.Viscothermal.name()))
                temp.c("");
            if (physicsFeature.isActive(AcoDB.Res.Thermal.name())
                    || physicsFeature.isActive(AcoDB.Res.Viscothermal.name()))
                temp.g(new com.zentaria.applapi.g("\\left(").a(PhysicsDB.Var.v.symbol()).d("1 \\right)").a(ThermoDB.Var.kcond.
                        symbol()).toString(), PhysicsDB.Var.j.symbol());

            temp.a("\\right)").d(innerFormula.toString(), "t");
        }
        formula.e(temp.a("\\right)"));

        if (!com.zentaria.applapi.d.a(
                     apiInfo, studyFeature, physics, new AnalysisID[] { ComAnalysisID.Transient }))
            formula.a("-").g(AcoDB.Var.keq.symbol() + "^2 " + dependentVariableName, densityName);

        // finishEquation is overridable: the base version appends " = Q", and CutoffEquation
        // replaces it.
        a(this.finishEquation(formula, apiInfo));
    }

    /**
     * Relates the dependent variable to the resolved pressure when the
     * space dimensions match.
     * @param apiInfo
     * @param resolvedPressureName
     * @param dependentVariableName
     */
    protected void addPressureCondition(com.zentaria.applapi.e apiInfo, String resolvedPressureName,
                                        String dependentVariableName)
    {
        // With SDimMax equal to NSDims the dependent variable is p_t, so this line ties p_t to the
        // resolved pressure. It adds p_b when the LicenseType.f check returns true.
        if (apiInfo.getSDimMax() == apiInfo.getNSDims())
        {
            com.zentaria.applapi.g formula = new com.zentaria.applapi.g();
            formula.a(dependentVariableName).a("=").a(resolvedPressureName);
            if (com.zentaria.util.license.a.a(LicenseType.f))
                formula.a(" + ").a(AcoDB.Var.p_b.symbol());
            a(formula);
        }
    }

    protected void appendLossTerm(com.zentaria.applapi.g formula, com.zentaria.applapi.e apiInfo)
    {
        formula.a(AcoDB.Var.q.symbol());
    }

    protected com.zentaria.applapi.g finishEquation(com.zentaria.applapi.g formula, com.zentaria.applapi.e apiInfo)
    {
        return formula.a(" = ").a(AcoDB.Var.Q.symbol());
    }

    protected void addDispersionRelation(StudyFeature studyFeature, Physics physics,
                                                      com.zentaria.applapi.e apiInfo)
    {
        com.zentaria.applapi.g formula = new com.zentaria.applapi.g(AcoDB.Var.keq.symbol()).a("^2");
        formula.a("= \\left(").g(VariableDB.ApiVar.h.symbol(), AcoDB.Var.c_c.symbol()).a(" \\right) ^2");
        // The C terms enter only when the ApiRes.i property has a C parameter. Within that, C^2 is
        // subtracted for TWOD, AXI1D or a lower SDimMax, and the squared term built from m and the
        // radial axis is subtracted for axisymmetric geometry; both can apply together.
        if (apiInfo.getProp(VariableDB.ApiRes.i.name()).hasParam(PhysicsDB.Var.C.name()))
        {
            if (apiInfo.getSDimType().equals(SDimType.TWOD)
                    || apiInfo.getSDimType().equals(SDimType.AXI1D) || apiInfo.getSDimMax() < apiInfo.getNSDims())
            {
                formula.a(" - ").a(PhysicsDB.Var.C.symbol()).a("^2");
            }
            if (apiInfo.isAxisymmetric())
            {
                formula.a("- \\left(").a(
                        new com.zentaria.applapi.g().g(AcoDB.Var.m.symbol(),
                                com.zentaria.util.methods.i.j(apiInfo.getSDim(FrameType.spatial).getRadialAxis()))).a(
                                "\\right) ^2");
            }
        }
        // Eigenfrequency and Eigenvalue studies add a line equating minus the ApiVar.i symbol with
        // lambda, and mode analysis adds one for ikz. If both checks return true, both lines are
        // added.
        if (com.zentaria.applapi.d.a(
                     apiInfo, studyFeature, physics, new AnalysisID[] { ComAnalysisID.Eigenfrequency })
                || com.zentaria.applapi.d.a(
                             apiInfo, studyFeature, physics, new AnalysisID[] { ComAnalysisID.Eigenvalue }))
        {
            formula.a().a("-").a(VariableDB.ApiVar.i.symbol()).a(" = ").a("\\lambda");
        }
        if (com.zentaria.applapi.d.a(apiInfo, studyFeature, physics,
                new AnalysisID[] { ModeAnalysisOperationProvider.ModeAnalysisID.a }))
        {
            formula.a().a("-").a(AcoDB.Var.ikz.symbol()).a(" = ").a("\\lambda");
        }

        a(formula);
    }
}
