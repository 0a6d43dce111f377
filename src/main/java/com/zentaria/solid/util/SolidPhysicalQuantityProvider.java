/*
 * Registers solid-mechanics, piezoelectric and some acoustic definitions with the host physics
 * framework through IPhysicalQuantityProvider. create lists the physical quantities, each with an
 * ID, a short name and a scalar, vector or matrix spec. addMaterialModels appends built-in
 * material models to a MaterialModelList, each with parameter fields, default values and a
 * category path. getMMPropertyFor3XProperty maps a property name to rows of model name and field
 * name that point back into those same models or into the MaterialDB default model. The class
 * keeps no state, so its methods can be called in any order; constants, variable data and
 * multiphysics instances are not supplied.
 */
package com.zentaria.solid.util;

import com.zentaria.applapi.util.PhysicalQuantityUtil;
import com.zentaria.model.applapi.IMultiphysicsItem;
import com.zentaria.model.applapi.IVariableData;
import com.zentaria.model.internal.MaterialModel;
import com.zentaria.model.internal.MaterialModelList;
import com.zentaria.model.internal.Model;
import com.zentaria.model.internal.ModelEntity;
import com.zentaria.model.internal.ModelEntityFlags;
import com.zentaria.model.internal.physics.IPhysicalQuantityProvider;
import com.zentaria.model.internal.physics.MaterialDB;
import com.zentaria.model.internal.physics.PhysicalConstant;
import com.zentaria.model.internal.physics.PhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.param.MatrixSpec;
import com.zentaria.model.param.ScalarSpec;
import com.zentaria.model.param.VectorSpec;
import com.zentaria.physics.util.PiezoDB;
import com.zentaria.util.methods.FlLocale;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * Every method builds its answer from the SolidDB, AcoDB, PiezoDB, PoroelasticDB, ThermoDB,
 * MaterialDB and PhysicalQuantityID entries alone, so results do not depend on earlier calls.
 */
public class SolidPhysicalQuantityProvider implements IPhysicalQuantityProvider
{

    /**
     * No physical constants come from this provider; the list returned is the shared immutable
     * empty list, so callers can iterate it but adding to it throws UnsupportedOperationException.
     */
    @Override
    public List<PhysicalConstant> createConstants()
    {
        return Collections.emptyList();
    }

    /**
     * Builds a new ArrayList on each call except for BUILDER, so callers own the returned list and
     * may change it. Every TYPE other than BUILDER yields the same full set, because no other
     * value is tested.
     */
    @Override
    public List<PhysicalQuantity> create(TYPE type)
    {
        // BUILDER exits before anything is built and gets the immutable empty list, unlike the
        // modifiable list returned for every other type.
        if (type==TYPE.BUILDER)
            return Collections.emptyList();
        // Two ways of adding entries are mixed below: direct construction gives an explicit short
        // name and spec, while PhysicalQuantityUtil.addQuantity takes a SolidDB or AcoDB variable
        // entry. The last argument is true for six entries only: loss factor, Poisson's ratio,
        // sound speed, thermal expansion coefficient, Young's modulus and acoustic impedance.
        List<PhysicalQuantity> list=new ArrayList<PhysicalQuantity>();
        // VectorSpec(3, ...) gives acceleration three components. Its symbol argument is the plain
        // letter a, while the two displacement vectors below pass LaTeX strings as symbols.
        list.add(new PhysicalQuantity(PhysicalQuantityID.ACCELERATION, "a", new VectorSpec(3, "Acceleration", "a"), false));
        // Angular acceleration, damping, mass per area or line, spring, force and stress entries
        // come from SolidDB variables. Area per time, force potential, intensity, power, surface
        // resistance-like and acoustic entries come from AcoDB variables.
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.ANGULARACCELERATION, SolidDB.Var.Ath, false);
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.AREAPERTIME, AcoDB.Var.SArea, false);
        // Matrix specs fix the shape: compliance is 6 by 6, and both piezoelectric coupling forms
        // are 3 by 6. addMaterialModels seeds the matching loss matrices with the same sizes.
        list.add(new PhysicalQuantity(PhysicalQuantityID.COMPLIANCE, "S", new MatrixSpec(6, 6, PiezoDB.Res.Compliance.descr(), "S"), false));
        list.add(new PhysicalQuantity(PhysicalQuantityID.COUPLINGSTRESSCHARGE, "e", new MatrixSpec(3, 6, PiezoDB.Res.CouplingStressCharge.descr(), "e"), false));
        list.add(new PhysicalQuantity(PhysicalQuantityID.COUPLINGSTRAINCHARGE, "d", new MatrixSpec(3, 6, PiezoDB.Res.CouplingStrainCharge.descr(), "d"), false));
        // Damping and, further down, spring constants each appear in four forms, total, per area,
        // per length and per volume, each tied to its own SolidDB variable.
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.DAMPINGCONSTANT, SolidDB.Var.DampTot, false);
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.DAMPINGCONSTANTPERAREA, SolidDB.Var.DampPerArea, false);
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.DAMPINGCONSTANTPERLENGTH, SolidDB.Var.DampPerLine, false);
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.DAMPINGCONSTANTPERVOLUME, SolidDB.Var.DampPerVolume, false);
        // The dimensionless and ordinary displacement fields are both three-component vectors.
        // They differ only in ID, short name, description and LaTeX symbol.
        list.add(new PhysicalQuantity(PhysicalQuantityID.DIMENSIONLESS_DISPLACEMENT, "ar", new VectorSpec(3, "Normal_field_displacement", "\\mathbf{a}_{\\textrm{r}}"), false));
        list.add(new PhysicalQuantity(PhysicalQuantityID.DISPLACEMENT, "u", new VectorSpec(3, "Displacement_field","\\mathbf{u}"), false));
        // Short names are not unique in this list: F serves edge and face loads, M the three
        // moment loads and S both compliance and entropy density. Only the PhysicalQuantityID
        // tells these entries apart.
        list.add(new PhysicalQuantity(PhysicalQuantityID.EDGELOAD, "F", new ScalarSpec("Edge_load", "F"), false));
        // Elasticity takes its description from PiezoDB like compliance, but it is registered with
        // a ScalarSpec rather than a matrix spec.
        list.add(new PhysicalQuantity(PhysicalQuantityID.ELASTICITY, "C", new ScalarSpec(PiezoDB.Res.Elasticity.descr(), "C"), false));
        list.add(new PhysicalQuantity(PhysicalQuantityID.ENTROPYDENSITY, "S", new ScalarSpec("Entropy", "S"), false));
        list.add(new PhysicalQuantity(PhysicalQuantityID.FACELOAD, "F", new ScalarSpec("Face_load", "F"), false));
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.FORCE, SolidDB.Var.F, false);
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.FORCEPOTENTIAL, AcoDB.Var.psi, false);
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.INTENSITY, AcoDB.Var.I, false);
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.MASSPERAREA, SolidDB.Var.mPerArea, false);
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.MASSPERLENGTH, SolidDB.Var.mPerLine, false);
        // The two velocity potentials, Phi here and phi below, get a ScalarSpec built from a
        // description alone, with no symbol argument.
        list.add(new PhysicalQuantity(PhysicalQuantityID.MEANFLOWVELOCITYPOTENTIAL, "Phi", new ScalarSpec("Mean_flow_velocity_potential"), false));
        list.add(new PhysicalQuantity(PhysicalQuantityID.TORQUEPERLENGTH, "M", new ScalarSpec("Moment_edge_load", "M"), false));
        list.add(new PhysicalQuantity(PhysicalQuantityID.TORQUEPERAREA, "M", new ScalarSpec("Moment_face_load", "M"), false));
        list.add(new PhysicalQuantity(PhysicalQuantityID.TORQUEPERVOL, "M", new ScalarSpec("Moment_body_load", "M"), false));
        // The loss factor is built by hand from the name and spec of SolidDB.Var.eta_s rather than
        // through addQuantity, and it passes true for the final flag.
        list.add(new PhysicalQuantity(PhysicalQuantityID.LOSSFACTOR, SolidDB.Var.eta_s.name(), SolidDB.Var.eta_s.spec(), true));
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.POISSONSRATIO, SolidDB.Var.nu, true);
        // The initial-curvature entry uses thysi both as its short name and as its symbol.
        list.add(new PhysicalQuantity(PhysicalQuantityID.PLANEANGLEPERLENGTH, "thysi", new ScalarSpec("Initial_curvature", "thysi"), false));
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.POWER, AcoDB.Var.P, false);
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.PRESSURETIMEPERAREA, AcoDB.Var.Rf, false);
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.SOUNDSPEED, AcoDB.Var.c, true);
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.SPRINGCONSTANT, SolidDB.Var.kTot, false);
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.SPRINGCONSTANTPERAREA, SolidDB.Var.kPerArea, false);
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.SPRINGCONSTANTPERLENGTH, SolidDB.Var.kPerLine, false);
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.SPRINGCONSTANTPERVOLUME, SolidDB.Var.kPerVolume, false);
        // The strain reference temperature borrows description and symbol from SolidDB.Var.Tref
        // but uses its own short name Tempref.
        list.add(new PhysicalQuantity(PhysicalQuantityID.STRAINREFERENCETEMPERATURE, "Tempref", new ScalarSpec(SolidDB.Var.Tref.descr(), SolidDB.Var.Tref.symbol()), false));
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.STRESS, SolidDB.Var.stress, false);
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.THERMALEXPANSIONCOEFFICIENT, SolidDB.Var.alpha, true);
        list.add(new PhysicalQuantity(PhysicalQuantityID.VELOCITYPOTENTIAL, "phi", new ScalarSpec("Velocity_potential"), false));
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.YOUNGSMODULUS, SolidDB.Var.E,true);
        PhysicalQuantityUtil.addQuantity(list, PhysicalQuantityID.ACOUSTICIMPEDANCE, AcoDB.Var.Z, true);
        // Entries stay in insertion order, which is not sorted by ID; ACOUSTICIMPEDANCE is the
        // last one added.
        return list;
    }

    /**
     * No variable data is supplied for any model.
     */
    @Override
    public IVariableData getVariableData(Model model)
    {
        // Callers always receive null here and must handle it.
        return null;
    }

    /**
     * Appends the built-in models only when type is ALL or BUILT_IN. Each of the 29 blocks follows
     * one pattern: create the model from a resource name and a localized description, add the
     * NORENAME flag, declare outputs with their specs, seed defaults, then set a category info
     * body. The resource names used here are the model names returned by
     * getMMPropertyFor3XProperty, so renaming one breaks that mapping.
     */
    @Override
    public void addMaterialModels(MaterialModelList models, TYPE type)
    {
        // For a null type, both equals calls return false under the Object.equals contract, so
        // null also returns early without touching the list.
        if (!(TYPE.ALL.equals(type) || TYPE.BUILT_IN.equals(type)))
            return;
        // The Enu model declares no outputs. Its two fields are keyed by the PhysicalQuantityID
        // field names for Young's modulus and Poisson's ratio, and getMMPropertyFor3XProperty uses
        // the same keys for E and nu.
        MaterialModel matModel=models.create(SolidDB.Res.Enu.name(), FlLocale.getString(SolidDB.Res.Enu.descr()));
        // NORENAME is added to the entity flags as its literal string, and every model created in
        // this method gets the same flag.
        matModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        // An empty string is the default for a parameter the user must supply. Loss-factor fields
        // further down default to "0" instead.
        matModel.set(PhysicalQuantityID.YOUNGSMODULUS.fieldName(), "").set(PhysicalQuantityID.POISSONSRATIO.fieldName(), "");
        // The category body is a slash path, Solid_mechanics followed by the LinearElasticModel
        // description. It uses the raw descr() value, whereas the model title above goes through
        // FlLocale.getString.
        matModel.info().create("category").body(new StringBuilder("Solid_mechanics/").append(SolidDB.Res.LinearElasticModel.descr()).toString());

        // The Lame model declares lambLame and muLame as outputs and seeds both empty. The
        // Murnaghan model below declares the same two variables.
        matModel=models.create(SolidDB.Res.Lame.name(), FlLocale.getString(SolidDB.Res.Lame.descr()));
        matModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        matModel.setOutput(SolidDB.Var.lambLame.name(), SolidDB.Var.lambLame.spec());
        matModel.setOutput(SolidDB.Var.muLame.name(), SolidDB.Var.muLame.spec());
        matModel.set(SolidDB.Var.lambLame.name(), "").set(SolidDB.Var.muLame.name(), "");
        matModel.info().create("category").body(new StringBuilder("Solid_mechanics/").append(SolidDB.Res.LinearElasticModel.descr()).toString());

        // The KG model pairs SolidDB K and G. K is also declared by the viscoelastic model, and G
        // also by the EG model.
        matModel=models.create(SolidDB.Res.KG.name(), FlLocale.getString(SolidDB.Res.KG.descr()));
        matModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        matModel.setOutput(SolidDB.Var.K.name(), SolidDB.Var.K.spec());
        matModel.setOutput(SolidDB.Var.G.name(), SolidDB.Var.G.spec());
        matModel.set(SolidDB.Var.K.name(), "").set(SolidDB.Var.G.name(), "");
        matModel.info().create("category").body(new StringBuilder("Solid_mechanics/").append(SolidDB.Res.LinearElasticModel.descr()).toString());

        // The EG model pairs SolidDB E with the same G variable used by KG, each declared as an
        // output with its own spec.
        matModel=models.create(SolidDB.Res.EG.name(), FlLocale.getString(SolidDB.Res.EG.descr()));
        matModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        matModel.setOutput(SolidDB.Var.E.name(), SolidDB.Var.E.spec());
        matModel.setOutput(SolidDB.Var.G.name(), SolidDB.Var.G.spec());
        matModel.set(SolidDB.Var.E.name(), "").set(SolidDB.Var.G.name(), "");
        matModel.info().create("category").body(new StringBuilder("Solid_mechanics/").append(SolidDB.Res.LinearElasticModel.descr()).toString());

        // The CpCs model declares cp and cs as outputs, both seeded empty, in the linear elastic
        // category.
        matModel=models.create(SolidDB.Res.CpCs.name(), FlLocale.getString(SolidDB.Res.CpCs.descr()));
        matModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        matModel.setOutput(SolidDB.Var.cp.name(), SolidDB.Var.cp.spec());
        matModel.setOutput(SolidDB.Var.cs.name(), SolidDB.Var.cs.spec());
        matModel.set(SolidDB.Var.cp.name(), "").set(SolidDB.Var.cs.name(), "");
        matModel.info().create("category").body(new StringBuilder("Solid_mechanics/").append(SolidDB.Res.LinearElasticModel.descr()).toString());

        // The orthotropic vectors get three-element defaults, matching the component indices 0 to
        // 2 that getMMPropertyFor3XProperty returns for Ex through Gyz. Young's, Poisson and shear
        // vectors start empty, and the two loss vectors start as three zeros.
        matModel=models.create(SolidDB.Res.Orthotropic.name(), FlLocale.getString(SolidDB.Res.Orthotropic.descr()));
        matModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        matModel.setOutput(SolidDB.Var.Evector.name(), SolidDB.Var.Evector.spec());
        matModel.setOutput(SolidDB.Var.nuvector.name(), SolidDB.Var.nuvector.spec());
        matModel.setOutput(SolidDB.Var.Gvector.name(), SolidDB.Var.Gvector.spec());
        matModel.setOutput(SolidDB.Var.eta_Evector.name(), SolidDB.Var.eta_Evector.spec());
        matModel.setOutput(SolidDB.Var.eta_Gvector.name(), SolidDB.Var.eta_Gvector.spec());        
        matModel.set(SolidDB.Var.Evector.name(), new String[]{"","",""}).set(SolidDB.Var.nuvector.name(), new String[]{"","",""})
        .set(SolidDB.Var.Gvector.name(), new String[]{"","",""})
        .set(SolidDB.Var.eta_Evector.name(), new String[]{"0","0","0"}).set(SolidDB.Var.eta_Gvector.name(), new String[]{"0","0","0"});
        matModel.info().create("category").body(new StringBuilder("Solid_mechanics/").append(SolidDB.Res.LinearElasticModel.descr()).toString());

        // The OrthotropicVoGrp model seeds only GvectorVo and its loss vector, each with three
        // entries, using two separate set calls.
        matModel=models.create(SolidDB.Res.OrthotropicVoGrp.name(), FlLocale.getString(SolidDB.Res.OrthotropicVoGrp.descr()));
        matModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        matModel.setOutput(SolidDB.Var.GvectorVo.name(), SolidDB.Var.GvectorVo.spec());
        matModel.setOutput(SolidDB.Var.eta_GvectorVo.name(), SolidDB.Var.eta_GvectorVo.spec());
        matModel.set(SolidDB.Var.GvectorVo.name(), new String[]{"","",""});
        matModel.set( SolidDB.Var.eta_GvectorVo.name(), new String[]{"0","0","0"});        
        matModel.info().create("category").body(new StringBuilder("Solid_mechanics/").append(SolidDB.Res.LinearElasticModel.descr()).toString());

        // The elastoplastic model sits directly under Solid_mechanics with no subgroup.
        // getMMPropertyFor3XProperty maps ETiso, ETkin and Sys to its Et, Ek and sigmags fields.
        matModel=models.create(SolidDB.Res.ElastoplasticModel.name(), FlLocale.getString(SolidDB.Res.ElastoplasticModel.descr()));
        matModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        matModel.setOutput(SolidDB.Var.sigmags.name(), SolidDB.Var.sigmags.spec());
        matModel.setOutput(SolidDB.Var.Et.name(), SolidDB.Var.Et.spec());
        matModel.setOutput(SolidDB.Var.Ek.name(), SolidDB.Var.Ek.spec());
        matModel.set(SolidDB.Var.sigmags.name(), "").set(SolidDB.Var.Ek.name(), "").set(SolidDB.Var.Et.name(), "");
        matModel.info().create("category").body("Solid_mechanics");

        // The models from MohrCoulomb through CamClayModel share the
        // Solid_mechanics/GeoMechanicsModel category. getMMPropertyFor3XProperty matches each of
        // their parameters by its own SolidDB variable name rather than by a separate alias.
        matModel=models.create(SolidDB.Res.MohrCoulomb.name(), FlLocale.getString(SolidDB.Res.MohrCoulomb.descr()));
        matModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        matModel.setOutput(SolidDB.Var.cohesion.name(), SolidDB.Var.cohesion.spec());
        matModel.setOutput(SolidDB.Var.internalphi.name(), SolidDB.Var.internalphi.spec());
        matModel.set(SolidDB.Var.cohesion.name(), "").set(SolidDB.Var.internalphi.name(), "");
        matModel.info().create("category").body(new StringBuilder("Solid_mechanics/").append(SolidDB.Res.GeoMechanicsModel.descr()).toString());

        // DruckerPrager declares alphaDrucker and kDrucker, both seeded empty.
        matModel=models.create(SolidDB.Res.DruckerPrager.name(), FlLocale.getString(SolidDB.Res.DruckerPrager.descr()));
        matModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        matModel.setOutput(SolidDB.Var.alphaDrucker.name(), SolidDB.Var.alphaDrucker.spec());
        matModel.setOutput(SolidDB.Var.kDrucker.name(), SolidDB.Var.kDrucker.spec());
        matModel.set(SolidDB.Var.alphaDrucker.name(), "").set(SolidDB.Var.kDrucker.name(), "");
        matModel.info().create("category").body(new StringBuilder("Solid_mechanics/").append(SolidDB.Res.GeoMechanicsModel.descr()).toString());

        // MatsuokaNakai and LadeDuncan below each declare a single parameter, muMatsuoka and kLade
        // respectively.
        matModel=models.create(SolidDB.Res.MatsuokaNakai.name(), FlLocale.getString(SolidDB.Res.MatsuokaNakai.descr()));
        matModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        matModel.setOutput(SolidDB.Var.muMatsuoka.name(), SolidDB.Var.muMatsuoka.spec());
        matModel.set(SolidDB.Var.muMatsuoka.name(), "");
        matModel.info().create("category").body(new StringBuilder("Solid_mechanics/").append(SolidDB.Res.GeoMechanicsModel.descr()).toString());

        matModel=models.create(SolidDB.Res.LadeDuncan.name(), FlLocale.getString(SolidDB.Res.LadeDuncan.descr()));
        matModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        matModel.setOutput(SolidDB.Var.kLade.name(), SolidDB.Var.kLade.spec());
        matModel.set(SolidDB.Var.kLade.name(), "");
        matModel.info().create("category").body(new StringBuilder("Solid_mechanics/").append(SolidDB.Res.GeoMechanicsModel.descr()).toString());

        // The Ottosen model has four parameters, a, b, k1 and k2, all declared as outputs and
        // seeded empty in one chained call.
        matModel=models.create(SolidDB.Res.Ottosen.name(), FlLocale.getString(SolidDB.Res.Ottosen.descr()));
        matModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        matModel.setOutput(SolidDB.Var.aOttosen.name(), SolidDB.Var.aOttosen.spec());
        matModel.setOutput(SolidDB.Var.bOttosen.name(), SolidDB.Var.bOttosen.spec());
        matModel.setOutput(SolidDB.Var.k1Ottosen.name(), SolidDB.Var.k1Ottosen.spec());
        matModel.setOutput(SolidDB.Var.k2Ottosen.name(), SolidDB.Var.k2Ottosen.spec());
        matModel.set(SolidDB.Var.aOttosen.name(), "").set(SolidDB.Var.bOttosen.name(), "").set(SolidDB.Var.k1Ottosen.name(), "").set(SolidDB.Var.k2Ottosen.name(), "");
        matModel.info().create("category").body(new StringBuilder("Solid_mechanics/").append(SolidDB.Res.GeoMechanicsModel.descr()).toString());

        // The HoekBrown model declares five parameters, mHB, sHB, GSI, Dfactor and miHB, all
        // seeded empty.
        matModel=models.create(SolidDB.Res.HoekBrown.name(), FlLocale.getString(SolidDB.Res.HoekBrown.descr()));
        matModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        matModel.setOutput(SolidDB.Var.mHB.name(), SolidDB.Var.mHB.spec());
        matModel.setOutput(SolidDB.Var.sHB.name(), SolidDB.Var.sHB.spec());
        matModel.setOutput(SolidDB.Var.GSI.name(), SolidDB.Var.GSI.spec());
        matModel.setOutput(SolidDB.Var.Dfactor.name(), SolidDB.Var.Dfactor.spec());
        matModel.setOutput(SolidDB.Var.miHB.name(), SolidDB.Var.miHB.spec());
        matModel.set(SolidDB.Var.mHB.name(), "").set(SolidDB.Var.sHB.name(), "").set(SolidDB.Var.GSI.name(), "").set(SolidDB.Var.Dfactor.name(), "").set(SolidDB.Var.miHB.name(), "");
        matModel.info().create("category").body(new StringBuilder("Solid_mechanics/").append(SolidDB.Res.GeoMechanicsModel.descr()).toString());

        // YieldStressParameters carries three yield stresses, sigmaut, sigmauc and sigmabc, in the
        // geomechanics category.
        matModel=models.create(SolidDB.Res.YieldStressParameters.name(), FlLocale.getString(SolidDB.Res.YieldStressParameters.descr()));
        matModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        matModel.setOutput(SolidDB.Var.sigmaut.name(), SolidDB.Var.sigmaut.spec());
        matModel.setOutput(SolidDB.Var.sigmauc.name(), SolidDB.Var.sigmauc.spec());
        matModel.setOutput(SolidDB.Var.sigmabc.name(), SolidDB.Var.sigmabc.spec());
        matModel.set(SolidDB.Var.sigmaut.name(), "").set(SolidDB.Var.sigmauc.name(), "").set(SolidDB.Var.sigmabc.name(), "");
        matModel.info().create("category").body(new StringBuilder("Solid_mechanics/").append(SolidDB.Res.GeoMechanicsModel.descr()).toString());

        // The CamClayModel declares kappaSwelling, lambdaComp, Nvoid and M, all seeded empty.
        matModel=models.create(SolidDB.Res.CamClayModel.name(), FlLocale.getString(SolidDB.Res.CamClayModel.descr()));
        matModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        matModel.setOutput(SolidDB.Var.kappaSwelling.name(), SolidDB.Var.kappaSwelling.spec());
        matModel.setOutput(SolidDB.Var.lambdaComp.name(), SolidDB.Var.lambdaComp.spec());
        matModel.setOutput(SolidDB.Var.Nvoid.name(), SolidDB.Var.Nvoid.spec());
        matModel.setOutput(SolidDB.Var.M.name(), SolidDB.Var.M.spec());
        matModel.set(SolidDB.Var.kappaSwelling.name(), "").set(SolidDB.Var.lambdaComp.name(), "").set(SolidDB.Var.Nvoid.name(), "").set(SolidDB.Var.M.name(), "");
        matModel.info().create("category").body(new StringBuilder("Solid_mechanics/").append(SolidDB.Res.GeoMechanicsModel.descr()).toString());


        // D and eta_D are seeded with single strings, "" and "0". getMMPropertyFor3XProperty sends
        // both Delastic2D and Delastic3D to this D field.
        matModel=models.create(SolidDB.Res.Anisotropic.name(), FlLocale.getString(SolidDB.Res.Anisotropic.descr()));
        matModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        matModel.setOutput(SolidDB.Var.D.name(), SolidDB.Var.D.spec());
        matModel.setOutput(SolidDB.Var.eta_D.name(), SolidDB.Var.eta_D.spec());
        matModel.set(SolidDB.Var.D.name(), "").set(SolidDB.Var.eta_D.name(), "0");
        matModel.info().create("category").body(new StringBuilder("Solid_mechanics/").append(SolidDB.Res.LinearElasticModel.descr()).toString());

        // AnisotropicVoGrp mirrors the anisotropic block with DVo and eta_DVo and the same "" and
        // "0" defaults.
        matModel=models.create(SolidDB.Res.AnisotropicVoGrp.name(), FlLocale.getString(SolidDB.Res.AnisotropicVoGrp.descr()));
        matModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        matModel.setOutput(SolidDB.Var.DVo.name(), SolidDB.Var.DVo.spec());
        matModel.setOutput(SolidDB.Var.eta_DVo.name(), SolidDB.Var.eta_DVo.spec());
        matModel.set(SolidDB.Var.DVo.name(), "").set(SolidDB.Var.eta_DVo.name(), "0");
        matModel.info().create("category").body(new StringBuilder("Solid_mechanics/").append(SolidDB.Res.LinearElasticModel.descr()).toString());

        // The viscoelastic model reuses the SolidDB K variable from the KG model, paired with Gv,
        // and is filed under a bare Solid_mechanics category.
        matModel=models.create(SolidDB.Res.ViscoelasticModel.name(), FlLocale.getString(SolidDB.Res.ViscoelasticModel.descr()));
        matModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        matModel.setOutput(SolidDB.Var.Gv.name(), SolidDB.Var.Gv.spec());
        matModel.setOutput(SolidDB.Var.K.name(), SolidDB.Var.K.spec());
        matModel.set(SolidDB.Var.Gv.name(), "").set(SolidDB.Var.K.name(), "");
        matModel.info().create("category").body("Solid_mechanics");


        // NeoHookean, SaintVenantKirchhoff, MooneyRivlin, Murnaghan and ArrudaBoyce form the
        // Solid_mechanics/HyperelasticModel group. NeoHookean's mu and lambda are what
        // getMMPropertyFor3XProperty returns for muLame and lambLame, alongside the Lame model.
        matModel=models.create(SolidDB.Res.NeoHookean.name(), FlLocale.getString(SolidDB.Res.NeoHookean.descr()));
        matModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        matModel.setOutput(SolidDB.Var.mu.name(), SolidDB.Var.mu.spec());
        matModel.setOutput(SolidDB.Var.lambda.name(), SolidDB.Var.lambda.spec());
        matModel.set(SolidDB.Var.mu.name(), "").set(SolidDB.Var.lambda.name(), "");
        matModel.info().create("category").body(new StringBuilder("Solid_mechanics/").append(SolidDB.Res.HyperelasticModel.descr()).toString());

        // SaintVenantKirchhoff uses its own lambdaSVK and muSVK variables, which
        // getMMPropertyFor3XProperty never returns.
        matModel=models.create(SolidDB.Res.SaintVenantKirchhoff.name(), FlLocale.getString(SolidDB.Res.SaintVenantKirchhoff.descr()));
        matModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        matModel.setOutput(SolidDB.Var.lambdaSVK.name(), SolidDB.Var.lambdaSVK.spec());
        matModel.setOutput(SolidDB.Var.muSVK.name(), SolidDB.Var.muSVK.spec());
        matModel.set(SolidDB.Var.lambdaSVK.name(), "").set(SolidDB.Var.muSVK.name(), "");
        matModel.info().create("category").body(new StringBuilder("Solid_mechanics/").append(SolidDB.Res.HyperelasticModel.descr()).toString());

        // MooneyRivlin declares five coefficients, C10, C01, C11, C20 and C02, each reachable in
        // getMMPropertyFor3XProperty by the same name.
        matModel=models.create(SolidDB.Res.MooneyRivlin.name(), FlLocale.getString(SolidDB.Res.MooneyRivlin.descr()));
        matModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        matModel.setOutput(SolidDB.Var.C10.name(), SolidDB.Var.C10.spec());
        matModel.setOutput(SolidDB.Var.C01.name(), SolidDB.Var.C01.spec());
        matModel.setOutput(SolidDB.Var.C11.name(), SolidDB.Var.C11.spec());
        matModel.setOutput(SolidDB.Var.C20.name(), SolidDB.Var.C20.spec());
        matModel.setOutput(SolidDB.Var.C02.name(), SolidDB.Var.C02.spec());
        matModel.set(SolidDB.Var.C10.name(), "").set(SolidDB.Var.C01.name(), "").set(SolidDB.Var.C11.name(), "").set(SolidDB.Var.C20.name(), "").set(SolidDB.Var.C02.name(), "");
        matModel.info().create("category").body(new StringBuilder("Solid_mechanics/").append(SolidDB.Res.HyperelasticModel.descr()).toString());

        // Murnaghan declares l, m and n plus the Lame pair lambLame and muLame. For that reason
        // getMMPropertyFor3XProperty returns a Murnaghan row for those two names as well as for
        // lMurn, mMurn and nMurn.
        matModel=models.create(SolidDB.Res.Murnaghan.name(), FlLocale.getString(SolidDB.Res.Murnaghan.descr()));
        matModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        matModel.setOutput(SolidDB.Var.l.name(), SolidDB.Var.l.spec());
        matModel.setOutput(SolidDB.Var.m.name(), SolidDB.Var.m.spec());
        matModel.setOutput(SolidDB.Var.n.name(), SolidDB.Var.n.spec());
        matModel.setOutput(SolidDB.Var.lambLame.name(), SolidDB.Var.lambLame.spec());
        matModel.setOutput(SolidDB.Var.muLame.name(), SolidDB.Var.muLame.spec());
        matModel.set(SolidDB.Var.l.name(), "").set(SolidDB.Var.m.name(), "").set(SolidDB.Var.n.name(), "");
        matModel.set(SolidDB.Var.lambLame.name(), "").set(SolidDB.Var.muLame.name(), "");
        matModel.info().create("category").body(new StringBuilder("Solid_mechanics/").append(SolidDB.Res.HyperelasticModel.descr()).toString());

        // ArrudaBoyce declares Nseg and mu0, both seeded empty and mapped by their own names in
        // getMMPropertyFor3XProperty.
        matModel=models.create(SolidDB.Res.ArrudaBoyce.name(), FlLocale.getString(SolidDB.Res.ArrudaBoyce.descr()));
        matModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        matModel.setOutput(SolidDB.Var.Nseg.name(), SolidDB.Var.Nseg.spec());
        matModel.setOutput(SolidDB.Var.mu0.name(), SolidDB.Var.mu0.spec());
        matModel.set(SolidDB.Var.Nseg.name(), "").set(SolidDB.Var.mu0.name(), "");
        matModel.info().create("category").body(new StringBuilder("Solid_mechanics/").append(SolidDB.Res.HyperelasticModel.descr()).toString());

        // Only alphaB is declared as an output. Porosity and hydraulic permeability are seeded by
        // PhysicalQuantityID field names without an output spec.
        matModel=models.create(PoroelasticDB.Res.PoroelasticModel.name(), FlLocale.getString(PoroelasticDB.Res.PoroelasticModel.descr()));
        matModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        matModel.setOutput(PoroelasticDB.Var.alphaB.name(), PoroelasticDB.Var.alphaB.spec());
        matModel.set(PoroelasticDB.Var.alphaB.name(), "").set(PhysicalQuantityID.POROSITY.fieldName(), "").set(PhysicalQuantityID.HYDRAULICPERMEABILITY.fieldName(), "");
        matModel.info().create("category").body("Solid_mechanics");

        // Only the three loss matrices get defaults here; the elasticity, coupling and relative
        // permittivity outputs are declared but left unset. The defaults come from TensorUtil at 6
        // by 6, 3 by 6 and 3 by 3, matching the compliance and coupling shapes registered in
        // create.
        matModel=models.create(PiezoDB.Res.StressCharge.name(), FlLocale.getString(PiezoDB.Res.StressCharge.descr()));
        matModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        matModel.setOutput(PiezoDB.Var.elasticityMatrix.name(), PiezoDB.Var.elasticityMatrix.spec());
        matModel.setOutput(PiezoDB.Var.couplingMatrixE.name(), PiezoDB.Var.couplingMatrixE.spec());
        matModel.setOutput(PiezoDB.Var.relPermittivityS.name(), PiezoDB.Var.relPermittivityS.spec());
        matModel.setOutput(PiezoDB.Var.lossElasticity.name(), PiezoDB.Var.lossElasticity.spec());
        matModel.setOutput(PiezoDB.Var.lossCouplingE.name(), PiezoDB.Var.lossCouplingE.spec());
        matModel.setOutput(PiezoDB.Var.lossPermittivityS.name(), PiezoDB.Var.lossPermittivityS.spec());
        matModel.set(PiezoDB.Var.lossElasticity.name(), TensorUtil.flatten(TensorUtil.zeroStringMatrix(6, 6))).set(PiezoDB.Var.lossCouplingE.name(), TensorUtil.flatten(TensorUtil.zeroStringMatrix(3, 6)));
        matModel.set(PiezoDB.Var.lossPermittivityS.name(), TensorUtil.flatten(TensorUtil.zeroStringMatrix(3, 3)));
        matModel.info().create("category").body(PiezoDB.Res.Piezoelectric.descr());
        // StrainCharge mirrors the stress-charge block, using complianceMatrix, couplingMatrixD
        // and relPermittivityT with the same three loss-matrix sizes. Both piezoelectric models
        // share the Piezoelectric category.
        matModel=models.create(PiezoDB.Res.StrainCharge.name(), FlLocale.getString(PiezoDB.Res.StrainCharge.descr()));
        matModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        matModel.setOutput(PiezoDB.Var.complianceMatrix.name(), PiezoDB.Var.complianceMatrix.spec());
        matModel.setOutput(PiezoDB.Var.couplingMatrixD.name(), PiezoDB.Var.couplingMatrixD.spec());
        matModel.setOutput(PiezoDB.Var.relPermittivityT.name(), PiezoDB.Var.relPermittivityT.spec());
        matModel.setOutput(PiezoDB.Var.lossCompliance.name(), PiezoDB.Var.lossCompliance.spec());
        matModel.setOutput(PiezoDB.Var.lossCouplingD.name(), PiezoDB.Var.lossCouplingD.spec());
        matModel.setOutput(PiezoDB.Var.lossPermittivityT.name(), PiezoDB.Var.lossPermittivityT.spec());
        matModel.set(PiezoDB.Var.lossCompliance.name(), TensorUtil.flatten(TensorUtil.zeroStringMatrix(6, 6)));
        matModel.set(PiezoDB.Var.lossCouplingD.name(), TensorUtil.flatten(TensorUtil.zeroStringMatrix(3, 6)));
        matModel.set(PiezoDB.Var.lossPermittivityT.name(), TensorUtil.flatten(TensorUtil.zeroStringMatrix(3, 3)));
        matModel.info().create("category").body(PiezoDB.Res.Piezoelectric.descr());

        // The thermoacoustics model declares only muB as an output but seeds five fields. The
        // other four are keyed by PhysicalQuantityID field names: dynamic viscosity, thermal
        // conductivity, density and heat capacity.
        matModel=models.create(ThermoDB.Res.ThermoacousticsModel.name(), FlLocale.getString(ThermoDB.Res.ThermoacousticsModel.descr()));
        matModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        matModel.setOutput(AcoDB.Var.muB.name(), AcoDB.Var.muB.spec());
        matModel.set(PhysicalQuantityID.DYNAMICVISCOSITY.fieldName(), "").set(AcoDB.Var.muB.name(), "").set(PhysicalQuantityID.THERMALCONDUCTIVITY.fieldName(), "").
        set(PhysicalQuantityID.DENSITY.fieldName(), "").set(PhysicalQuantityID.HEATCAPACITY.fieldName(), "");
        matModel.info().create("category").body("Acoustics");

        // The viscous model shares the AcoDB muB output with the thermoacoustics model and seeds
        // only that one field.
        matModel=models.create(AcoDB.Res.ViscousModel.name(), FlLocale.getString(AcoDB.Res.ViscousModel.descr()));
        matModel.getEntityFlags().add(ModelEntityFlags.NORENAME.getLiteral());
        matModel.setOutput(AcoDB.Var.muB.name(), AcoDB.Var.muB.spec());
        matModel.set(AcoDB.Var.muB.name(), "");
        matModel.info().create("category").body("Acoustics");

    }

    /**
     * Turns a property name into rows of at least two strings: a model name created in
     * addMaterialModels or MaterialDB.MatRes.def, then a field name. Orthotropic rows carry a
     * component index as a third string. The name must be non-null because name.equals is called
     * on it.
     */
    @Override
    public String[][] getMMPropertyFor3XProperty(String name)
    {
        // Rows are collected in a Vector because one name can match several models, as lambLame
        // and muLame do below.
        Vector<String[]> propvec=new Vector<String[]>();
        // Rows naming MaterialDB.MatRes.def point at the default material model, and alpha targets
        // its thermal expansion coefficient field.
        if (name.equals("alpha"))
            propvec.add(new String[]{MaterialDB.MatRes.def.name(), PhysicalQuantityID.THERMALEXPANSIONCOEFFICIENT.fieldName()});
        // E and nu both target the Enu model through PhysicalQuantityID field names, the same keys
        // addMaterialModels seeds there.
        if (name.equals("E"))
            propvec.add(new String[]{SolidDB.Res.Enu.name(), PhysicalQuantityID.YOUNGSMODULUS.fieldName()});
        if (name.equals("nu"))
            propvec.add(new String[]{SolidDB.Res.Enu.name(), PhysicalQuantityID.POISSONSRATIO.fieldName()});
        // Component indices follow the order of the three-element default arrays of the
        // orthotropic model. Ex, Ey and Ez map to 0, 1 and 2. The nu and G vectors are ordered
        // xy, yz, xz, so nuxy, nuyz and nuxz (and Gxy, Gyz and Gxz) map to 0, 1 and 2.
        // Reordering either side breaks the mapping.
        if (name.equals("Ex"))
            propvec.add(new String[]{SolidDB.Res.Orthotropic.name(), SolidDB.Var.Evector.name(),"0"});
        if (name.equals("Ey"))
            propvec.add(new String[]{SolidDB.Res.Orthotropic.name(), SolidDB.Var.Evector.name(),"1"});
        if (name.equals("Ez"))
            propvec.add(new String[]{SolidDB.Res.Orthotropic.name(), SolidDB.Var.Evector.name(),"2"});
        if (name.equals("nuxy"))
            propvec.add(new String[]{SolidDB.Res.Orthotropic.name(), SolidDB.Var.nuvector.name(),"0"});
        if (name.equals("nuxz"))
            propvec.add(new String[]{SolidDB.Res.Orthotropic.name(), SolidDB.Var.nuvector.name(),"2"});
        if (name.equals("nuyz"))
            propvec.add(new String[]{SolidDB.Res.Orthotropic.name(), SolidDB.Var.nuvector.name(),"1"});
        if (name.equals("Gxy"))
            propvec.add(new String[]{SolidDB.Res.Orthotropic.name(), SolidDB.Var.Gvector.name(),"0"});
        if (name.equals("Gxz"))
            propvec.add(new String[]{SolidDB.Res.Orthotropic.name(), SolidDB.Var.Gvector.name(),"2"});
        if (name.equals("Gyz"))
            propvec.add(new String[]{SolidDB.Res.Orthotropic.name(), SolidDB.Var.Gvector.name(),"1"});
        
        
        // All five alpha variants produce a default-model row whose field element is null. kappa,
        // mu and Syfunc below produce rows of the same form.
        if (name.equals("alphax") || name.equals("alphay") || name.equals("alphaz") || name.equals("alphavector2D") || name.equals("alphavector3D"))
            propvec.add(new String[]{MaterialDB.MatRes.def.name(), null});
        // Both the 2D and 3D Delastic names resolve to the single D field of the Anisotropic
        // model.
        if (name.equals("Delastic2D") || name.equals("Delastic3D"))
            propvec.add(new String[]{SolidDB.Res.Anisotropic.name(), SolidDB.Var.D.name()});
        // lambLame is tested three times, against Lame, NeoHookean and Murnaghan, and matches all
        // three. It returns the rows {Lame, lambLame}, {NeoHookean, lambda} and {Murnaghan,
        // lambLame} in that order.
        if (name.equals("lambLame"))
            propvec.add(new String[]{SolidDB.Res.Lame.name(), SolidDB.Var.lambLame.name()});
        if (name.equals("muLame"))
            propvec.add(new String[]{SolidDB.Res.Lame.name(), SolidDB.Var.muLame.name()});
        if (name.equals("kappa"))
            propvec.add(new String[]{MaterialDB.MatRes.def.name(), null});
        if (name.equals("mu"))
            propvec.add(new String[]{MaterialDB.MatRes.def.name(), null});
        // Because these tests are separate ifs rather than one chain, a name can keep adding rows.
        // muLame likewise yields Lame, NeoHookean and Murnaghan rows.
        if (name.equals("lambLame"))
            propvec.add(new String[]{SolidDB.Res.NeoHookean.name(), SolidDB.Var.lambda.name()});
        // This if heads an else-if chain. For muLame the chain is skipped; for any other name the
        // Murnaghan aliases are tried. For example, lMurn fails the muLame test, matches the next
        // branch and yields the single row {Murnaghan, l}.
        if (name.equals("muLame"))
            propvec.add(new String[]{SolidDB.Res.NeoHookean.name(), SolidDB.Var.mu.name()});
        else if (name.equals("lMurn"))
            propvec.add(new String[]{SolidDB.Res.Murnaghan.name(), SolidDB.Var.l.name()});
        else if (name.equals("mMurn"))
            propvec.add(new String[]{SolidDB.Res.Murnaghan.name(), SolidDB.Var.m.name()});
        else if (name.equals("nMurn"))
            propvec.add(new String[]{SolidDB.Res.Murnaghan.name(), SolidDB.Var.n.name()});
        // The Murnaghan Lame pair sits outside the chains so it is added even after the Lame and
        // NeoHookean rows.
        if (name.equals("lambLame"))
            propvec.add(new String[]{SolidDB.Res.Murnaghan.name(), SolidDB.Var.lambLame.name()});
        // This heads a second long else-if chain, tried only when name is not muLame, and at most
        // one of its branches adds a row. Each eta_ piezoelectric loss name and its iso variant
        // map to the same loss matrix. sigmaT and sigmaS both map to electrical conductivity on
        // the default model, and cs maps to its sound speed.
        if (name.equals("muLame"))
            propvec.add(new String[]{SolidDB.Res.Murnaghan.name(), SolidDB.Var.muLame.name()});
        else if (name.equals("C01"))
            propvec.add(new String[]{SolidDB.Res.MooneyRivlin.name(), SolidDB.Var.C01.name()});
        else if (name.equals("C10"))
            propvec.add(new String[]{SolidDB.Res.MooneyRivlin.name(), SolidDB.Var.C10.name()});
        else if (name.equals("C11"))
            propvec.add(new String[]{SolidDB.Res.MooneyRivlin.name(), SolidDB.Var.C11.name()});
        else if (name.equals("C02"))
            propvec.add(new String[]{SolidDB.Res.MooneyRivlin.name(), SolidDB.Var.C02.name()});
        else if (name.equals("C20"))
            propvec.add(new String[]{SolidDB.Res.MooneyRivlin.name(), SolidDB.Var.C20.name()});
        else if (name.equals("Nseg"))
            propvec.add(new String[]{SolidDB.Res.ArrudaBoyce.name(), SolidDB.Var.Nseg.name()});
        else if (name.equals("mu0"))
            propvec.add(new String[]{SolidDB.Res.ArrudaBoyce.name(), SolidDB.Var.mu0.name()});
        else if (name.equals("ETiso"))
            propvec.add(new String[]{SolidDB.Res.ElastoplasticModel.name(), SolidDB.Var.Et.name()});
        else if (name.equals("ETkin"))
            propvec.add(new String[]{SolidDB.Res.ElastoplasticModel.name(), SolidDB.Var.Ek.name()});
        else if (name.equals("Sys"))
            propvec.add(new String[]{SolidDB.Res.ElastoplasticModel.name(), SolidDB.Var.sigmags.name()});
        else if (name.equals("Syfunc"))
            propvec.add(new String[]{MaterialDB.MatRes.def.name(), null});


       else if(name.equals(SolidDB.Var.internalphi.name()))
                propvec.add(new String[]{SolidDB.Res.MohrCoulomb.name(), SolidDB.Var.internalphi.name()});
        else if(name.equals(SolidDB.Var.cohesion.name()))
                propvec.add(new String[]{SolidDB.Res.MohrCoulomb.name(), SolidDB.Var.cohesion.name()});
        
        else if(name.equals(SolidDB.Var.alphaDrucker.name()))
                propvec.add(new String[]{SolidDB.Res.DruckerPrager.name(), SolidDB.Var.alphaDrucker.name()});
        else if(name.equals(SolidDB.Var.kDrucker.name()))
                propvec.add(new String[]{SolidDB.Res.DruckerPrager.name(), SolidDB.Var.kDrucker.name()});        
        
        else if(name.equals(SolidDB.Var.muMatsuoka.name()))
                propvec.add(new String[]{SolidDB.Res.MatsuokaNakai.name(), SolidDB.Var.muMatsuoka.name()});
        
        else if(name.equals(SolidDB.Var.kLade.name()))
                propvec.add(new String[]{SolidDB.Res.LadeDuncan.name(), SolidDB.Var.kLade.name()});
        
        else if(name.equals(SolidDB.Var.aOttosen.name()))
                propvec.add(new String[]{SolidDB.Res.Ottosen.name(), SolidDB.Var.aOttosen.name()});
        else if(name.equals(SolidDB.Var.bOttosen.name()))
                propvec.add(new String[]{SolidDB.Res.Ottosen.name(), SolidDB.Var.bOttosen.name()});
        else if(name.equals(SolidDB.Var.k1Ottosen.name()))
                propvec.add(new String[]{SolidDB.Res.Ottosen.name(), SolidDB.Var.k1Ottosen.name()});
        else if(name.equals(SolidDB.Var.k2Ottosen.name()))
                propvec.add(new String[]{SolidDB.Res.Ottosen.name(), SolidDB.Var.k2Ottosen.name()});
        
        else if(name.equals(SolidDB.Var.mHB.name()))
                propvec.add(new String[]{SolidDB.Res.HoekBrown.name(), SolidDB.Var.mHB.name()});
        else if(name.equals(SolidDB.Var.sHB.name()))
                propvec.add(new String[]{SolidDB.Res.HoekBrown.name(), SolidDB.Var.sHB.name()});
        else if(name.equals(SolidDB.Var.GSI.name()))
                propvec.add(new String[]{SolidDB.Res.HoekBrown.name(), SolidDB.Var.GSI.name()});
        else if(name.equals(SolidDB.Var.Dfactor.name()))
                propvec.add(new String[]{SolidDB.Res.HoekBrown.name(), SolidDB.Var.Dfactor.name()});
        else if(name.equals(SolidDB.Var.miHB.name()))
                propvec.add(new String[]{SolidDB.Res.HoekBrown.name(), SolidDB.Var.miHB.name()});        
        
        else if(name.equals(SolidDB.Var.sigmaut.name()))
                propvec.add(new String[]{SolidDB.Res.YieldStressParameters.name(), SolidDB.Var.sigmaut.name()});
        else if(name.equals(SolidDB.Var.sigmauc.name()))
                propvec.add(new String[]{SolidDB.Res.YieldStressParameters.name(), SolidDB.Var.sigmauc.name()});
        else if(name.equals(SolidDB.Var.sigmabc.name()))
                propvec.add(new String[]{SolidDB.Res.YieldStressParameters.name(), SolidDB.Var.sigmabc.name()});
        else if(name.equals(SolidDB.Var.kappaSwelling.name()))
                propvec.add(new String[]{SolidDB.Res.CamClayModel.name(), SolidDB.Var.kappaSwelling.name()});
        else if(name.equals(SolidDB.Var.lambdaComp.name()))
                propvec.add(new String[]{SolidDB.Res.CamClayModel.name(), SolidDB.Var.lambdaComp.name()});
        else if(name.equals(SolidDB.Var.Nvoid.name()))
                propvec.add(new String[]{SolidDB.Res.CamClayModel.name(), SolidDB.Var.Nvoid.name()});
        else if(name.equals(SolidDB.Var.M.name()))
                propvec.add(new String[]{SolidDB.Res.CamClayModel.name(), SolidDB.Var.M.name()});

        else if(name.equals("cE"))
             propvec.add( new String[] { PiezoDB.Res.StressCharge.name(), PiezoDB.Var.elasticityMatrix.name() });
        else if(name.equals("e"))
            propvec.add( new String[] { PiezoDB.Res.StressCharge.name(), PiezoDB.Var.couplingMatrixE.name() });
        else if(name.equals("epsilonrS"))
            propvec.add( new String[] { PiezoDB.Res.StressCharge.name(), PiezoDB.Var.relPermittivityS.name() });
        else if(name.equals("eta_cE") || name.equals("eta_cEiso"))
            propvec.add( new String[] { PiezoDB.Res.StressCharge.name(), PiezoDB.Var.lossElasticity.name() });
        else if(name.equals("eta_e") || name.equals("eta_eiso"))
            propvec.add( new String[] { PiezoDB.Res.StressCharge.name(), PiezoDB.Var.lossCouplingE.name() });
        else if(name.equals("eta_epsS") || name.equals("eta_epsSiso"))
            propvec.add( new String[] { PiezoDB.Res.StressCharge.name(), PiezoDB.Var.lossPermittivityS.name() });
        else if(name.equals("sE"))
            propvec.add( new String[] { PiezoDB.Res.StrainCharge.name(), PiezoDB.Var.complianceMatrix.name() });
        else if(name.equals("d"))
            propvec.add( new String[] { PiezoDB.Res.StrainCharge.name(), PiezoDB.Var.couplingMatrixD.name() });
        else if(name.equals("epsilonrT"))
            propvec.add( new String[] { PiezoDB.Res.StrainCharge.name(), PiezoDB.Var.relPermittivityT.name() });
        else if(name.equals("eta_sE") || name.equals("eta_sEiso"))
            propvec.add( new String[] { PiezoDB.Res.StrainCharge.name(), PiezoDB.Var.lossCompliance.name() });
        else if(name.equals("eta_d") || name.equals("eta_diso"))
            propvec.add( new String[] { PiezoDB.Res.StrainCharge.name(), PiezoDB.Var.lossCouplingD.name() });
        else if(name.equals("eta_epsT") || name.equals("eta_epsTiso"))
            propvec.add( new String[] { PiezoDB.Res.StrainCharge.name(), PiezoDB.Var.lossPermittivityT.name() });
        else if(name.equals("sigmaT") || name.equals("sigmaS"))
            propvec.add( new String[] { MaterialDB.MatRes.def.name(), PhysicalQuantityID.ELECTRICCONDUCTIVITY.fieldName() });
        
        else if(name.equals("cs"))
            propvec.add( new String[] { MaterialDB.MatRes.def.name(), PhysicalQuantityID.SOUNDSPEED.fieldName() });

        // Copies the rows into a String[][] whose first dimension equals the row count. The inner
        // arrays keep their own lengths of two or three.
        if ( propvec.size() > 0 ) {
            return propvec.toArray( new String[ propvec.size() ][] );
        }
        // An unmatched name returns null rather than an empty array, so callers must test for
        // null.
        return null;
    }

    /**
     * No multiphysics instance is created for any entity.
     */
    @Override
    public IMultiphysicsItem createMultiphysicsInstance(ModelEntity model)
    {
        // Callers always get null here.
        return null;
    }

}
