/*
 * Builds the post-processing variables of a solid feature from its displacement field, strain and
 * stress inputs. Displacement quantities come first. For frequency-type analyses, time derivatives
 * are products with the model variable i; otherwise they are material-frame time derivatives. The
 * stress chain runs from Sl through S, P and s to deviatoric parts, invariants, pressure,
 * equivalent stresses and energy flux, each step reusing the expression returned when the previous
 * one was defined. Reaction force and moment are added for a non-empty selection, and the traction
 * Ta is defined one dimension below the top dimension.
 */
package com.zentaria.solid.hyperelastic;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.DimensionContext;
import com.zentaria.applapi.ModelScope;
import com.zentaria.applapi.VariableDefiner;
import com.zentaria.applapi.util.ExpressionUtil;
import com.zentaria.applapi.util.FixedDim;
import com.zentaria.applapi.util.SDim;
import com.zentaria.applapi.variables.ExpressionMatrix;
import com.zentaria.applapi.variables.FieldExpression;
import com.zentaria.applapi.variables.TensorExpression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.physics.util.SolidAnalysisOperationProvider;
import com.zentaria.physics.util.SolidDomainDB;
import com.zentaria.solid.util.SolidDB.Res;
import com.zentaria.solid.util.SolidDB.Var;
import com.zentaria.solid.util.SolidFormulationUtil;
import com.zentaria.solid.util.SymmetricSmeTensor;

public class StressStrainSolver implements VariableDefiner
{
    public StressStrainSolver()
    {
    }

    @Override
    public void defineVariables(Appl2Model model, DimensionContext context, PhysicsFeature feature)
    {
        // Post-processing settings
        VariableInfo settings = model.newVariableInfo().group(Res.StressGroup.name());
        VariableInfo curlUSettings = model.newVariableInfo().group(Res.DisplacementGroup.name());
        VariableInfo accelUSettings = model.newVariableInfo().group(Res.AccAndVelGroup.name());
        VariableInfo ISettings = model.newVariableInfo().group(Res.EnergyGroup.name());

        // Compute the displacement u.
        FieldExpression u = model.dependentVariable(PhysicalQuantityID.DISPLACEMENT, new String[0]);
        TensorExpression utot;

        // disp is the norm of the real part of u, so for a complex solution only its real
        // component contributes.
        utot = u.apply("real").norm();

        model.defineVariable(Var.disp, utot, feature.selection(), curlUSettings);

        // Frequency, eigenfrequency and eigenvalue analyses also get an RMS displacement; the same
        // three-analysis test is repeated below for the derivatives.
        if (model.hasAnalysis(new AnalysisID[] {ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency, ComAnalysisID.Eigenvalue}))
        {
            utot = u.rms(); // Root-mean-square displacement
            model.defineVariable(Var.disp_rms, utot, feature.selection(), curlUSettings);
        }

        ModelScope geomctx = new ModelScope(model);

        TensorExpression u_tt, u_t;

        if (model.hasAnalysis(new AnalysisID[] {ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency, ComAnalysisID.Eigenvalue}))
        {
            TensorExpression i = model.variable(VariableDB.ApiVar.i);

            // In these analyses u_t = u*i and u_tt = u*i^2, so with i = 2 a component of 1 gives 2
            // and 4.
            u_tt = u.multiply(i.power("2"));
            u_t = u.multiply(i);
        }
        else
        {
            // Otherwise the second derivative is the material-frame time derivative taken twice.
            u_tt = u.timeDerivative(context.getSDim(FrameType.material)).timeDerivative(context.getSDim(FrameType.material));
            u_t = u.timeDerivative(context.getSDim(FrameType.material));
        }

        model.defineVariable(Var.u_tt, u_tt, feature.selection(), accelUSettings.announce(true));
        // u_t keeps the returned defined expression, and the energy flux below multiplies S with
        // it.
        u_t = model.defineVariable(Var.u_t, u_t, feature.selection(), accelUSettings.announce(false));

        if (model.hasAnalysis(new AnalysisID[] {ComAnalysisID.Frequency}))
        {
            TensorExpression uAmp, uPh;

            // Amplitude and phase are defined only for Frequency analysis, not for eigenfrequency
            // or eigenvalue analysis.
            uAmp = model.defineVariable(Var.uAmp, u.apply("abs"), feature.selection(), curlUSettings);
            // The phase is taken modulo 2*pi and converted to degrees, so arg = -pi/2 becomes
            // 3*pi/2 and then 270.
            uPh = model.defineVariable(Var.uPh, ExpressionUtil.function("mod", u.apply("arg"),
                                                     new TensorExpression("2*pi")).multiply("180").divide("pi"), feature.selection(), curlUSettings);

            // Despite the local name i, this reads ApiVar.h. It scales the amplitude once for
            // uAmp_t and squared for uAmp_tt.
            TensorExpression i = model.variable(VariableDB.ApiVar.h);

            model.defineVariable(Var.uAmp_t, uAmp.multiply(i), feature.selection(), accelUSettings);
            // uPh_t shifts the phase by 90 degrees and uPh_tt by 180, both wrapped into [0, 360):
            // from 270 these give 0 and 90.
            model.defineVariable(Var.uPh_t, ExpressionUtil.function("mod", uPh.add("90"), new TensorExpression("360")), feature.selection(), accelUSettings);

            model.defineVariable(Var.uAmp_tt, uAmp.multiply(i.power("2")), feature.selection(), accelUSettings);
            model.defineVariable(Var.uPh_tt, ExpressionUtil.function("mod", uPh.add("180"), new TensorExpression("360")), feature.selection(), accelUSettings);
        }

        // Strain.
        SymmetricSmeTensor e = SolidFormulationUtil.createScalarVariable(model, feature, context.getSDim(model.frameType()), Var.e);

        // Second Piola-Kirchhoff stress.
        ExpressionMatrix Sl = SolidFormulationUtil.createDefaultMatrixVariable(model, feature, Var.Sl);

        // For the incompressible formulation, the Smixcomp contribution is added to Sl and the sum
        // is widened to three dimensions before it replaces Sl.
        if (SolidFormulationUtil.isIncompressibleFormulation(feature))
        {
            ExpressionMatrix Sc = SolidFormulationUtil.createDefaultMatrixVariable(model, feature, Var.Smixcomp);
            ExpressionMatrix C = Sl.add(Sc);
            C = SolidFormulationUtil.wrapWithThreeDims(model, C);

            Sl = C;
        }

        TensorExpression S = com.zentaria.physics.util.PhysicsUtil.toExpression(Sl, feature);
        SymmetricSmeTensor Ssym = new SymmetricSmeTensor(com.zentaria.physics.util.PhysicsUtil.transform(S, feature));
        // S is reassigned to the defined variable, so every later use refers to Var.S and not to
        // the raw transformed expression.
        S = model.defineVariable(Var.S, Ssym, feature.selection(), settings);

        // First Piola-Kirchhoff stress.
        TensorExpression d = com.zentaria.solid.util.SolidFormulationUtil.createSpatialMaterialTensor(context, model, feature, SolidDomainDB.Var.b);
        // P is the tensor d, built from SolidDomainDB.Var.b, multiplied by S.
        TensorExpression P = d.multiply(S);
        model.defineVariable(Var.P, P, feature.selection(), settings);

        // Cauchy stress.
        SymmetricSmeTensor sSym;
        TensorExpression detF = model.variable(SolidDomainDB.Var.d);
        // P*d^T/detF is used only when the model is geometrically nonlinear and the feature either
        // lacks the parameter named by SolidDomainDB.Res.b or does not set it to the string "1".
        // Otherwise S itself is given the spatial dimension.
        if (model.isGeometricallyNonlinear() && (!feature.hasParam(SolidDomainDB.Res.b.name())
                         || !feature.getString(SolidDomainDB.Res.b.name()).equals("1")))
        {
            TensorExpression s = P.multiply(d.transpose()).divideBy(detF);
            sSym = new SymmetricSmeTensor(com.zentaria.physics.util.PhysicsUtil.transform(s, feature), context.getSDim(FrameType.spatial));
        }
        else
        {
            sSym = new SymmetricSmeTensor(S, context.getSDim(FrameType.spatial));
        }

        TensorExpression s = model.defineVariable(Var.s, sSym, feature.selection(), settings);

        // Deviatoric Cauchy stress.
        TensorExpression sdev = s.subtract(s.trace().multiply(ExpressionUtil.identity(3, new SDim[] {context.getSDim(FrameType.spatial)})).multiply("1/3"));
        // sdev = s - tr(s)/3*I; s = diag(1,2,3) gives diag(-1,0,1).
        sdev = model.defineVariable(Var.sdev, new SymmetricSmeTensor(sdev), feature.selection(), settings);

        // Deviatoric 2nd Piola-Kirchhoff stress.
        TensorExpression Sdev = S.subtract(S.trace().multiply(ExpressionUtil.identity(3, new SDim[] {context.getSDim(FrameType.material)})).multiply("1/3"));
        // Sdev uses the material-frame identity, while sdev above uses the spatial one.
        model.defineVariable(Var.Sdev, Sdev, feature.selection(), settings);

        // Stress invariants.
        VariableInfo invariantsSettings = settings.copy().group(Res.StressGroup.name() + "/" + Res.StressInvariants.descr());

        TensorExpression s1, s2, s3;
        s1 = s.trace();
        s1 = model.defineVariable(Var.I1s, s1, feature.selection(), invariantsSettings);

        // For s = diag(1,2,3): I1s = 6, I2s = 0.5*(36 - 14) = 11 and I3s = 6.
        s2 = s1.power("2").subtract(s.doubleDot(s)).multiply("0.5");
        model.defineVariable(Var.I2s, s2, feature.selection(), invariantsSettings);

        s3 = s.determinant();
        model.defineVariable(Var.I3s, s3, feature.selection(), invariantsSettings);

        // s2 and s3 are reused and now hold II2s = 0.5*sdev:sdev and II3s = det(sdev);
        // diag(-1,0,1) gives 1 and 0.
        s2 = sdev.doubleDot(sdev).multiply("0.5");
        s2 = model.defineVariable(Var.II2s, s2, feature.selection(), invariantsSettings);

        s3 = sdev.determinant();
        s3 = model.defineVariable(Var.II3s, s3, feature.selection(), invariantsSettings);

        // The radicand 4/27*II2s^3 - II3s^2 is clamped from below by eps before the square root,
        // and atan2(sqrt, II3s)/3 gives the angle. With II3s = 0 it is (pi/2)/3 = pi/6.
        s1 = ExpressionUtil.function("max", s2.power("3").multiply("4/27").subtract(s3.power("2")), new TensorExpression("eps"));
        s3 = ExpressionUtil.function("atan2", s1.apply("sqrt"), s3);
        s3 = s3.divide("3");
        model.defineVariable(Var.thetaL, s3, feature.selection(), invariantsSettings);

        // Strain variables.
        SolidFormulationUtil.defineStrainOutputs(model, feature, context, new SymmetricSmeTensor(e));
        // Stress variables.
        SolidFormulationUtil.defineStressOutputs(model, feature, context, new SymmetricSmeTensor(s));

        // Pressure.
        TensorExpression p = new TensorExpression("1/3").multiply(s.trace()).negate();
        // p = -tr(s)/3, so diag(1,2,3) gives -2.
        model.defineVariable(Var.p, p, feature.selection(), settings);

        int nsDims = context.getNSDims();
        TensorExpression un = new TensorExpression(context.getSDim(FrameType.material), null, "un", new int[] {3, 1});

        // The 3-by-1 un is kept for three space dimensions, made a vector for two and made a
        // scalar otherwise.
        un = nsDims == 3 ? un : nsDims == 2 ? ExpressionUtil.asVector(un) : ExpressionUtil.asScalar(un);

        // Transient analyses get I = -S*u_t. Frequency-type analyses get half the real part of
        // -S*conj(u_t) and also keep the complex product as Icomplex. Other analyses define
        // neither.
        if (model.hasAnalysis(new AnalysisID[] {ComAnalysisID.Transient})) // Energy flux
        {
            TensorExpression I = S.dot(u_t).negate();
            I = model.defineVariable(Var.I, I, feature.selection(), ISettings);
            // nI is the jump un*(down(I) - up(I)), defined only on entities one dimension below
            // the highest.
            I = un.dot(I.apply("down").subtract(I.apply("up")));
            model.defineVariable(Var.nI, I, com.zentaria.applapi.util.SelectionUtil.ofDimension(feature.selection(), context.getSDimMax() - 1), ISettings);
        }
        else if (model.hasAnalysis(new AnalysisID[] {ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency, ComAnalysisID.Eigenvalue}))
        {
            TensorExpression I, Icomplex;

            TensorExpression tempS = S.dot(ExpressionUtil.function("conj", u_t)).negate();
            I = new TensorExpression("0.5");
            I = I.multiply(ExpressionUtil.function("real",  tempS));
            I = model.defineVariable(Var.I, I, feature.selection(), ISettings);

            Icomplex = model.defineVariable(Var.Icomplex, tempS, feature.selection(), ISettings);

            I = un.dot(I.apply("down").subtract(I.apply("up")));
            model.defineVariable(Var.nI, I, com.zentaria.applapi.util.SelectionUtil.ofDimension(feature.selection(), context.getSDimMax() - 1), ISettings);

            Icomplex = un.dot(Icomplex.apply("down").subtract(Icomplex.apply("up")));
            model.defineVariable(Var.nIcomplex, Icomplex, com.zentaria.applapi.util.SelectionUtil.ofDimension(feature.selection(), context.getSDimMax() - 1), ISettings);
        }

        // Rotation.
        TensorExpression curlU = u.curl(context.getSDim(FrameType.material));
        model.defineVariable(Var.curlU, curlU, feature.selection(), curlUSettings);

        // Effective stress.
        s2 = s2.multiply("3");
        // s2 still holds II2s, so mises = sqrt(3*II2s). Uniaxial s = diag(sigma,0,0) gives II2s =
        // sigma^2/3 and mises = |sigma|.
        s2 = s2.power("0.5");

        model.defineVariable(Var.mises, s2, feature.selection(), settings);

        // Tresca stress.
        TensorExpression[] sprincipal = ExpressionUtil.components(new TensorExpression(new FixedDim(3), geomctx, Res.sp.name(), new int[] {3, 1}));
        // Tresca is the largest absolute difference among the three components of sp: (100, 20,
        // -50) gives max(80, 150, 70) = 150.
        TensorExpression t12 = ExpressionUtil.function("abs", sprincipal[0].subtract(sprincipal[1]));
        TensorExpression t13 = ExpressionUtil.function("abs", sprincipal[0].subtract(sprincipal[2]));
        TensorExpression t23 = ExpressionUtil.function("abs", sprincipal[1].subtract(sprincipal[2]));

        TensorExpression treg = ExpressionUtil.function("max", t12, t13);
        treg = ExpressionUtil.function("max", treg, t23);

        model.defineVariable(Var.tresca, treg, feature.selection(), settings);

        // Reaction Forces.
        if (!feature.selection().isEmpty())
        {
            // Reaction force and moment are defined only for a non-empty selection, with useSum
            // set in their settings.
            TensorExpression RFi = ExpressionUtil.asVector(ExpressionUtil.function("reacf", u));

            VariableInfo reactionSettings = model.newVariableInfo().group(Res.ReactionGroup.name()).useSum(true);
            RFi.setDimensions(new SDim[] {context.getSDim(FrameType.spatial)});
            RFi = model.defineVariable(Var.RF, RFi, feature.selection(), reactionSettings);

            // Reaction moments.
            TensorExpression M;

            TensorExpression x0 = new TensorExpression(context.getSDim(FrameType.spatial), geomctx, Var.refpnt.name(), TensorExpression.VECTOR);
            // The reference point is rebuilt from its vector components with no scope, so x0 is a
            // plain spatial vector.
            x0 = new TensorExpression(context.getSDim(FrameType.spatial), null, x0.vectorComponents(new int[0]));
            TensorExpression place = ExpressionUtil.asVector(new TensorExpression(context.getSDim(FrameType.spatial), null, model.geometry().getCoordNames()));
            TensorExpression u0 = new TensorExpression(u);
            u0.setDimensions(new SDim[] {context.getSDim(FrameType.spatial)});
            // The lever arm is the coordinate position plus u (given spatial dimensions through
            // u0) minus the reference point; the moment is its cross product with the reaction
            // force.
            TensorExpression placeOffset = place.add(u0).subtract(x0);
            M = placeOffset.cross(RFi);

            model.defineVariable(Var.RM, M, feature.selection(), reactionSettings);
        }

        if (model.hasAnalysis(new AnalysisID[] {SolidAnalysisOperationProvider.SolidAnalysisID.b}))
        {
            // PhysicsDB.Var.D is assigned the expression lambda only for SolidAnalysisID.b, with
            // no assignment options.
            TensorExpression k0 = new TensorExpression("lambda");
            model.assign(PhysicsDB.Var.D, k0, new Appl2Model.VarAssign[0]);
        }

        // Cauchy stress vector t_A.
        Selection BCSolveForS = com.zentaria.applapi.util.SelectionUtil.ofDimension(feature.selection(), context.getSDimMax() - 1);
        TensorExpression vdN = new TensorExpression(context.getSDim(FrameType.spatial), new ModelScope(model), VariableDB.ApiVar.a.name(), VariableDB.ApiVar.a.size());
        // Ta = s*vdN, where vdN is the vector variable ApiVar.a in model scope; Ta is defined only
        // on the boundary selection computed above.
        TensorExpression Ta = s.dot(vdN);

        model.defineVariable(Var.Ta, Ta, BCSolveForS, settings);
    }
}
