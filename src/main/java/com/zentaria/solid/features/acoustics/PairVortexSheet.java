/*
 * Couples the two sides of a pair through an extra field whose name is the name of w plus an
 * underscore and the feature tag, living on the pair selection. addDependentVariables registers
 * that field, and defineEquations builds an equal FieldVariable from the same name and adds two
 * pair equations. One weights the source-minus-destination jumps of rho times the potential's test
 * and of rho times V dotted with the potential's test gradient by the field. The other tests the
 * pressure jump with the field's test function. Both methods must form the name the same way,
 * because that string is the only link between them.
 */
package com.zentaria.solid.features.acoustics;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.InputProvider;
import com.zentaria.applapi.PairFeatureBase;
import com.zentaria.applapi.VariableScope;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.equations.acoustics.AcousticCouplingEquations;
import com.zentaria.solid.util.AcoDB;

public class PairVortexSheet extends PairFeatureBase
{
    public PairVortexSheet(ApplContext ctx)
    {
        super(AcoDB.Res.PairVortexSheet, ctx);
    }

    /**
     * Only the generic pair inputs are offered, so the user picks the pair and sets no other
     * values here.
     */
    protected InputProvider[] getInputProviders() {
        return new InputProvider[] { new PairFeatureBase.PairInputs(this) };
    }

    public void defineEquations(Appl2Model model, ApplContext ctx, PhysicsFeature feature) {
        // The spatial-frame variable info of the geometry, flipped with src2dst(true), is passed
        // to both pair equations so they share one source/destination mapping.
        VariableInfo srcinfo = model.getVariableInfo(model.getGeometry(), FrameType.spatial).src2dst(true);

        VariableScope scope = new VariableScope(model);
        // The field is found by name alone: for tag "vs1" the name is the name of w followed by
        // "_vs1", which must match what addDependentVariables registered.
        Expression displacement = new Expression(scope, AcoDB.Var.w.name() + "_" + feature.tag());
        FieldVariable displacementRef = new FieldVariable(displacement, ctx.getFrame(model.getFrameType()).tag());
        // The shape function must match the one set in addDependentVariables so the expressions
        // refer to the same discretization.
        displacementRef.setShapeFunction(model.getShapeFunction());

        Expression rho = model.getVariable(AcoDB.Var.rho);
        Expression meanflowvel = model.getVariable(AcoDB.Var.V);
        FieldVariable Phi = model.getDependentVariable(PhysicalQuantityID.VELOCITYPOTENTIAL, new String[0]);
        Expression i = model.getApiVariable(VariableDB.ApiVar.i);
        Expression pacoustic = model.getVariable(AcoDB.Var.p);

        Selection sel = getPairSelection(feature);
        // Any term wrapped in apply(pairSrc) is taken on the source side; unwrapped terms are on
        // the destination side.
        String pairSrc = getPairOperator(feature, true);
        // Each term is the source-side value minus the destination-side value
        Expression eq1 = i.times(displacementRef).times(
                rho.apply(pairSrc).times(Phi.apply(pairSrc).test())
                        .minus(
                        rho.times(Phi.test()))
            )
                .minus(displacementRef.times(
                        rho.apply(pairSrc).times(meanflowvel.apply(pairSrc).dot(Phi.gradientField(ctx.getSDim(model.getFrameType())).apply(pairSrc).test()))
                                .minus(
                                rho.times(meanflowvel.dot(Phi.gradientField(ctx.getSDim(model.getFrameType())).test()))
                        )
                ));
        // This is the only equation tested with the new field, so it gives the field its own row:
        // the source pressure minus the destination pressure, weighted by the field's test
        // function.
        Expression eq2 = pacoustic.apply(pairSrc).minus(pacoustic).times(displacementRef.test());

        // Both equations are restricted to one dimension below getSDimMax(), the level of the pair
        // boundaries, using the same selection and variable info.
        model.addPairEquation((Expression) eq1.forDimension(ctx.getSDim(FrameType.spatial), ctx.getSDimMax() - 1), sel, srcinfo);
        model.addPairEquation((Expression) eq2.forDimension(ctx.getSDim(FrameType.spatial), ctx.getSDimMax() - 1), sel, srcinfo);
    }

    @Override
    public void addDependentVariables(Appl2Model model, ApplContext ctx, PhysicsFeature feature) {

        // The base class registers its own pair variables first, and the extra field is then added
        // alongside them.
        super.addDependentVariables(model, ctx, feature);

        VariableScope scope = new VariableScope(model);
        Expression displacement = new Expression(scope, AcoDB.Var.w.name() + "_" + feature.tag());
        FieldVariable displacementRef = new FieldVariable(displacement, ctx.getFrame(model.getFrameType()).tag());
        displacementRef.setShapeFunction(model.getShapeFunction());


        // The variable definition is looked up by the plain name of w, without the tag, so every
        // instance shares one definition and description while the field name stays unique per
        // feature.
        model.addDependentVariable(displacementRef, getPairSelection(feature), model.createVariableInfo(model.findVariableDef(AcoDB.Var.w.name())).description(AcoDB.Var.w.descr()));
    }

    public EquationDisplay getEquationDisplay(StudyFeature studyFeature, PhysicsFeature physFeature, ApplContext ctx)
    {
        return new AcousticCouplingEquations(studyFeature, ctx);
    }

}
