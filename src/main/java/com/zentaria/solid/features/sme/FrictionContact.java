/*
 * Builds the friction part of a solid contact model and writes its variables, fields, initial
 * values and weak equations into the model for each contact pair of the parent contact feature.
 * The constructor sets up one traction discretization description. That description is later
 * turned into a discretization and read again to pick the shape order of the tangential traction
 * field. defineInitialValues declares the per-pair fields and their start values.
 * defineFrictionVariables defines the friction law variables, from deformation gradient and slip
 * through to the return-mapped traction Ttp and the residual wct. defineContactVariables adds the
 * weak terms that use these names. The methods match each other only through the shared
 * SolidFormulationUtil factories and the "_" + pair tag suffix.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.AbstractApplFeature;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.CommonDiscretizationInfo;
import com.zentaria.applapi.ContactModel;
import com.zentaria.applapi.Discretization;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.NameContext;
import com.zentaria.applapi.PhysicsLink;
import com.zentaria.applapi.util.Coordinates;
import com.zentaria.applapi.util.ExpressionUtil;
import com.zentaria.applapi.util.FrameCoordinates;
import com.zentaria.applapi.util.SelectionUtil;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.FieldExpression;
import com.zentaria.applapi.variables.FieldName;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IDiscretizationInfo;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Init;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.Ode;
import com.zentaria.model.internal.Pair;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.discretization.contact.ContactDiscretization;
import com.zentaria.solid.discretization.contact.TractionDiscretization;
import com.zentaria.solid.discretization.contact.TractionDiscretizationInfo;
import com.zentaria.solid.util.ContactDB;
import com.zentaria.solid.util.ContactUtil;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidFormulationUtil;
import com.zentaria.util.license.LicenseType;

import java.util.Vector;

/**
 * Serves as its own single contact model and its own single physics link, returning this from both
 * lookup methods.
 */
public class FrictionContact extends AbstractApplFeature implements ContactModel, PhysicsLink {

    /**
     * Traction discretization description, built once per instance and shared by
     * getDiscretizations and defineInitialValues, so both see the same parameter name and shape
     * order mapping.
     */
    private IDiscretizationInfo di;

    /**
     * The description is keyed on the Tt variable name, uses the Tt_init description and the
     * default discretization level, and is sized by env.getNSDims().
     */
    public FrictionContact(ApplMode env) {
        super(ContactDB.Res.Friction, env);
        this.di = new TractionDiscretizationInfo(ContactDB.Var.Tt.name(),
                ContactDB.Var.Tt_init.descr(), CommonDiscretizationInfo.Levels.DEFAULT.key(), env.getNSDims());
    }

    /**
     * Returns a one-element array holding the requested order, unchanged.
     */
    public int[] orderArray(ApplEnvironment env, int order) {
        return (new int[]{order});
    }

    @Override
    public DomainType[] getDomainTypes(int physicsSDim, ApplEnvironment env) {
        // The feature applies only on entities one dimension below the model's highest dimension,
        // which are boundaries. For example, with getSDimMax() of 3, physicsSDim 2 gives BOUNDARY,
        // and 3 or 1 gives NONE.
        if (physicsSDim == env.getSDimMax() - 1)
            return (new DomainType[]{DomainType.BOUNDARY});
        else
            return (new DomainType[]{DomainType.NONE});
    }

    /**
     * Always a one-element array with this instance, whatever contact condition feature is passed.
     */
    public ContactModel[] getContactModels(PhysicsFeature contactCondFeature, ApplEnvironment env) {
        return (new ContactModel[]{this});
    }

    public IApplFeature.Type getType() {
        return IApplFeature.Type.EXCLUSIVE;
    }

    /**
     * Always a one-element array with this instance, whatever contact condition feature is passed.
     */
    public PhysicsLink[] getPhysicsLinks(PhysicsFeature contactCondFeature, ApplEnvironment env) {
        return (new PhysicsLink[]{this});
    }

    /**
     * Both license types are listed, so the feature needs the structural and the contact mechanics
     * licenses together.
     */
    public LicenseType[] licenseRequirements() {
        return (new LicenseType[]{LicenseType.STRUCTURAL_MECHANICS, LicenseType.CONTACT_MECHANICS});
    }

    /**
     * A new contact discretization and a new traction discretization are created on each call, and
     * the traction one wraps the shared di.
     */
    protected Discretization[] getDiscretizations() {
        return (new Discretization[]{new ContactDiscretization(), new TractionDiscretization(this.di)});
    }

    /**
     * Adds four weak contributions per contact pair. Two of them make stored previous-step fields
     * follow their current values, one adds the frictional traction work, and one enforces the
     * tangential traction equation.
     */
    public void defineContactVariables(Appl2Model appl2Model, ApplEnvironment env, PhysicsFeature feat) {

        // Pairs come from the grandparent contact feature, so an empty pair list adds nothing.
        Pair[] pairs = getContactPairs(feat);

        for (Pair pair : pairs) {
            // Evaluated inside the loop, so each pair gets its own thickness factor expression.
            Expression thickness = SolidFormulationUtil.getThicknessFactor(appl2Model, env, feat);

            // var contact:
            FieldExpression udest = SolidFormulationUtil.createContactDestinationVariable(appl2Model, env, pair);
            // The residual (contact - udest) is tested with udest's test function, so at the
            // solution the stored field equals the current contact indicator. Wrapping contact in
            // nojac keeps that reference out of the Jacobian.
            Expression contact = appl2Model.variableRef(ContactDB.Var.contact,
                    "_" + pair.tag(), pair.destination()).
                    apply("nojac").minus(udest).times(udest.test());
            // Added with the flag array {false}, the same as the cm and wct terms. Only the slip
            // term passes true.
            appl2Model.addWeakContribution(contact, pair.destination(),
                    new boolean[]{false});

            // var cm:
            FieldExpression Tpn = SolidFormulationUtil.createOldContactPressureVariable(appl2Model, env, pair);
            // cm is the pair-suffixed reference to the mapped normal matrix that
            // defineFrictionVariables defines.
            Expression cm = appl2Model.variableRef(ContactDB.Var.cm,
                    "_" + pair.tag(), pair.destination());
            // Like the contact term, this makes the old pressure field Tpn follow cm, tested with
            // Tpn's test function and kept out of the Jacobian by nojac.
            Expression cmEq = cm.apply("nojac").minus(Tpn).
                    matMul(Tpn.test());
            appl2Model.addWeakContribution(cmEq, pair.destination(), new boolean[]{false});

            // var friction:
            FieldExpression Ttpar = SolidFormulationUtil.createContactTangentVariable(env, pair);
            // friction here is only a reference. defineFrictionVariables gives it its value, the
            // pair's contact destination field.
            Expression friction = appl2Model.variableRef(ContactDB.Var.friction,
                    "_" + pair.tag(), pair.destination());
            // Reference to the pair-suffixed, return-mapped tangential traction Ttp, expressed in
            // the spatial frame.
            Expression Ttp = new Expression(
                    new FrameCoordinates(env.getFrameUtil().spatialFrame(env)), new NameContext(appl2Model)
                    .withSuffix("_" + pair.tag() + appl2Model.variableSuffix(ContactDB.Var.Ttp)),
                    ContactDB.Var.Ttp.name(), ContactDB.Var.Ttp.size());
            // Mapping operator of the pair, used to carry Ft from one side of the pair to the
            // other.
            String int1op = pair.opName(true);
            // Ft is built with no pair suffix and two frames, spatial and then material, which
            // matches how defineFrictionVariables defines it with defineVariableNoSuffix.
            Expression ftN2 = new Expression(
                    new FrameCoordinates[]{new FrameCoordinates(env.getFrameUtil().spatialFrame(env)),
                            new FrameCoordinates(env.getFrameUtil().materialFrame(env))},
                    new NameContext(appl2Model).withSuffix(appl2Model.variableSuffix(ContactDB.Var.Ft)),
                    ContactDB.Var.Ft.name(), ContactDB.Var.Ft.size());
            FieldExpression Tn = SolidFormulationUtil.createContactNormalVariable(env, pair);
            // The parent contact feature sits two container levels up. Its tag, not the pair tag,
            // suffixes pn.
            PhysicsFeature contactPhys = (PhysicsFeature) feat.getContainer().getContainer();
            Expression pn = appl2Model.variableRef(ContactDB.Var.pn,
                    "_" + contactPhys.tag(), pair.destination());
            Expression gap = appl2Model.variableRef(ContactDB.Var.gap,
                    "_" + pair.tag(), pair.destination());
            // The term is switched off (0) when Tn > 0 or when Tn >= pn*gap. Otherwise it is
            // friction * thickness * (Ttp dotted with mapped Ft times cm's test function). For
            // example, with Tn = -5, pn = 10 and gap = 0.2, both tests fail (-5 > 0 and -5 >= 2
            // are false), so the friction work is kept.
            Expression slip = ExpressionUtil.call("if",
                    new Expression[]{
                            Tn.op(">", new Expression("0")).op("||",
                                    Tn.op(">=", pn.times(gap))),
                            friction.times(thickness).times(Ttp.matMul(ftN2.apply(int1op).times(cm.test()))),
                            new Expression("0")});
            // This is the only contribution here added with the flag set to true.
            appl2Model.addWeakContribution(slip, pair.destination(), new boolean[]{true});

            // var wct:
            Expression wctRef = new Expression(
                    new FrameCoordinates(env.getFrameUtil().spatialFrame(env)), new NameContext(appl2Model)
                    .withSuffix("_" + pair.tag() + appl2Model.variableSuffix(ContactDB.Var.wct)),
                    ContactDB.Var.wct.name(), ContactDB.Var.wct.size());
            // This weak equation, weighted by thickness, ties the traction field Ttpar to wct. wct is zero
            // when Ttpar equals friction times the part of Ttp left after removing a·Ttp times a.
            Expression wct = thickness.times(wctRef).
                    matMul(Ttpar.test());
            // Each iteration adds its own wct contribution, so every pair's traction field gets
            // its own equation.
            appl2Model.addWeakContribution(wct, pair.destination(), new boolean[]{false});
        }

    }

    /**
     * Declares three fields per pair (Tt, Tpn_old and the contact destination field) and sets
     * their initial values. For dynamic friction it also adds, once, a global ODE state that holds
     * the previous time.
     */
    public void defineInitialValues(Appl2Model appl2Model, ApplEnvironment env, PhysicsFeature feat) {

        IPhysicalQuantity PIDTt = ContactDB.Var.Tt.id();
        IPhysicalQuantity PIDCmOld = ContactDB.Var.cm_old.id();
        IPhysicalQuantity PIDContactOld = ContactDB.Var.contact_old.id();

        // Get desired shape order
        String sShapeOrderPar = this.di.getParameterName();
        // The feature must hold a value for di's parameter name, and di maps that string to an
        // integer shape order.
        String sShapeOrder = feat.getParamValue(sShapeOrderPar).get();
        // Only Tt uses this order. The two old-value fields below use the model's default shape
        // order.
        int shapeOrder = this.di.getShapeOrder(sShapeOrder);

        Pair[] pairs = getContactPairs(feat);

        for (Pair pair : pairs) {
            // var Tt
            FieldExpression Ttpar = SolidFormulationUtil.createContactTangentVariable(env, pair);
            // The field is tagged with the Tt id and the contact group, and is not announced.
            VariableInfo varInfo = appl2Model.fieldInfo(shapeOrder).description(ContactDB.Var.Tt.descr()
                    + "#" + pair.tag()).id(PIDTt).announce(false).group(SolidDB.Res.ContactGroup.name());
            appl2Model.declareField(Ttpar, pair.destination(), varInfo);

            // var Tpn_old
            FieldExpression Tpn_old = SolidFormulationUtil.createOldContactPressureVariable(appl2Model, env, pair);
            // dim here holds a shape order, not a dimension.
            int dim = appl2Model.defaultShapeOrder();
            VariableInfo varInfoCmOld = appl2Model.fieldInfo(dim).id(PIDCmOld).
                    description(ContactDB.Var.cm_old.descr() + "#" + pair.tag()).announce(false).doPlot(false);
            appl2Model.declareField(Tpn_old, pair.destination(), varInfoCmOld);

            // var contact_old
            VariableInfo varInfoContactOld = appl2Model.fieldInfo(dim).
                    id(PIDContactOld).description(ContactDB.Var.contact_old.descr() + "#" + pair.tag()).
                    announce(false).doPlot(false);
            // The same destination field that the weak contact term drives toward the contact
            // indicator. Here it is declared with the contact_old id.
            FieldExpression u = SolidFormulationUtil.createContactDestinationVariable(appl2Model, env, pair);
            appl2Model.declareField(u, pair.destination(), varInfoContactOld);

            // Scope prefix that is put in front of the Tt and Tpn_old component names when their
            // start values are set.
            String modelScope = env.getModelApplMode().scopeDot();

            // Define contact Tt 
            Init init = appl2Model.createInit();
            // Get parameter names 
            String[] sTtpar = SolidFormulationUtil.suffixedVarNames(ContactDB.Var.Tt, pair.tag(), env,
                    env.getFrameUtil().tangentFrame(env));
            String[] sTtpar_init = feat.getStringArray(
                    ContactDB.Var.Tt_init.name());
            // The component names and the Tt_init strings are paired by index, so the init array
            // needs at least as many entries as there are names. Components named "0" are skipped
            // and get no start value.
            for (int i = 0; i < sTtpar.length; i++) {
                if (!sTtpar[i].equals("0")) {
                    init.set(modelScope + sTtpar[i], sTtpar_init[i]);
                }
            }
            // Restricts each init to the pair's destination selection, so different pairs do not
            // share start values.
            SelectionUtil.assign(pair.destination(), init.getSelection());

            // Define contact Tpn_old 
            Init initCmOld = appl2Model.createInit();
            // Get parameter names 
            String[] sTpn_old = SolidFormulationUtil.suffixedVarNames(
                    ContactDB.Var.cm, pair.tag() + "_old", env, env.getFrameUtil().boundaryFrame(env));
            String[] sTpn_old_init = feat.getStringArray(
                    ContactDB.Var.cm_old_init.name());
            // Same index pairing and "0" skipping as for Tt, using the cm_old_init strings and the
            // "_old" suffixed cm names.
            for (int i = 0; i < sTpn_old.length; i++) {
                if (!sTpn_old[i].equals("0")) {
                    initCmOld.set(modelScope + sTpn_old[i], sTpn_old_init[i]);
                }
            }
            SelectionUtil.assign(pair.destination(), initCmOld.getSelection());

            // Init contact_old
            Init initContactOld = appl2Model.createInit();
            // Unlike Tt and Tpn_old, this name is used without the model scope prefix.
            String udest = u.varName();

            // Only the exact name InContact gives 1. Any other value of the previous-step
            // parameter starts the field at 0, meaning not in contact.
            String preContact = feat.getParamValue(ContactDB.Res.ContactPreviousStep.name()).get();
            if (preContact.equals(ContactDB.Res.InContact.name())) {
                initContactOld.set(udest, "1");
            }
            else {
                initContactOld.set(udest, "0");
            }
            SelectionUtil.assign(pair.destination(), initContactOld.getSelection());

            // Define previous time
            String physScope = appl2Model.physicsScope();
            String pre_time = physScope + ContactDB.Var.told.name();
            String depvarName = env.getModelApplMode().identifierDot();

            // The ODE index lookup returns -1 while no told equation exists yet. The first pair
            // creates it, and later pairs and later calls skip this block, so the state is defined
            // at most once per component.
            if (SolidFormulationUtil.hasDynamicFriction(feat) && appl2Model.component().
                    ode().index(depvarName +
                            ContactDB.Var.told.name()) == -1) {

                FieldExpression structExt_time_inner = appl2Model.createStateVariable(PhysicalQuantityID.TIME,
                        (new FieldName(ContactDB.Var.told.name())).scoped(physScope),
                        ContactDB.Var.told.descr(), appl2Model.globalSelection(),
                        new Appl2Model.VarAssign[]{Appl2Model.VarAssign.STATE});
                // Created under the same identifier-dot plus told name that the guard looks up.
                Ode odes = appl2Model.createOde(depvarName + ContactDB.Var.told.name(), false);

                // A bare t with no frame, which refers to the solver time.
                Expression sturc_time = new Expression(null, "t");

                // Build equation
                Vector<Expression> vode = new Vector<Expression>();
                // The single equation t - told sets the state equal to the current time.
                vode.add(sturc_time.minus(structExt_time_inner));
                appl2Model.setOdeEquations(odes, new String[]{pre_time}, vode);

                // Init
                Init initTime = appl2Model.createInit();
                initTime.selection().global();
                // Start value of -1 for the whole model, so on the first step t - told equals t +
                // 1 and is never zero at t = 0.
                initTime.set(pre_time, "-1");
            }
        }
    }

    /**
     * Defines the material parameters of the friction law on the parent contact selection. Then,
     * only when the model has a displacement quantity, it builds the deformation gradient Ft and,
     * for each pair, the chain slip, slipd, mu_fric, Ttcrit, Tttrial, Ttp and wct.
     */
    public void defineFrictionVariables(Appl2Model appl2Model, ApplEnvironment env, PhysicsFeature feat) {

        // Locks the feature's own selection. The variables below use the parent's selection or the
        // pair selections instead.
        feat.selection().setLocked(true);

        // Parent contact feature and its selection
        PhysicsFeature contactPhys = (PhysicsFeature) feat.getContainer().getContainer();
        // Pairs are taken from this parent feature, so the cast fails with ClassCastException if
        // its application feature is not a ContactFeature.
        ContactFeature af = (ContactFeature) contactPhys.getApplfeature();
        LocalSelection contactSel = contactPhys.selection();
        // Shared non-plotted info. The per-pair calls below replace its description with the
        // variable's description plus "#" and the pair tag.
        VariableInfo parentVarInfo = appl2Model.defaultVariableInfo().doPlot(false);
        // branch for pt
        Expression ptexpr = new Expression(feat.getString(ContactDB.Var.pt.name()));
        // pt, mustat, cohe and Ttmax are parsed from the feature's strings and suffixed with the
        // friction feature's tag, not a pair tag.
        Expression pt = appl2Model.defineVariable(ContactDB.Var.pt, "_" + feat.tag(), ptexpr,
                contactSel, new VariableInfo[]{parentVarInfo});

        // branch for mustat
        Expression mustatexpr = new Expression(feat.getString(ContactDB.Var.mustat.name()));
        Expression mustat = appl2Model.defineVariable(ContactDB.Var.mustat, "_" + feat.tag(), mustatexpr,
                contactSel, new VariableInfo[]{parentVarInfo});

        // branch for cohe
        Expression coheexpr = new Expression(feat.getString(ContactDB.Var.cohe.name()));
        Expression cohe = appl2Model.defineVariable(ContactDB.Var.cohe, "_" + feat.tag(), coheexpr,
                contactSel, new VariableInfo[]{parentVarInfo});

        // branch for Ttmax
        Expression Ttmaxexpr = new Expression(feat.getString(ContactDB.Var.Ttmax.name()));
        Expression Ttmax = appl2Model.defineVariable(ContactDB.Var.Ttmax, "_" + feat.tag(), Ttmaxexpr,
                contactSel, new VariableInfo[]{parentVarInfo});

        // The same test that defineInitialValues uses to create told. Without it, told and the t -
        // told term below would be missing.
        boolean dynamic = SolidFormulationUtil.hasDynamicFriction(feat);
        Expression dcfric = null;
        Expression mudyn = null;

        // if dynamic then
        if (dynamic) {

            Expression dcfricexpr = new Expression(feat.getString(ContactDB.Var.dcfric.name()));
            Expression mudynexpr = new Expression(feat.getString(ContactDB.Var.mudyn.name()));

            mudyn = appl2Model.defineVariable(ContactDB.Var.mudyn, "_" + feat.tag(), mudynexpr,
                    contactSel, new VariableInfo[]{parentVarInfo});

            dcfric = appl2Model.defineVariable(ContactDB.Var.dcfric, "_" + feat.tag(), dcfricexpr,
                    contactSel, new VariableInfo[]{parentVarInfo});

        } // end if
        // end dynamic

        // get layer tolerance
        Expression tolexpr;
        // With w active, the user's tolcontact string is used.
        if (feat.isActive(VariableDB.ApiRes.w.name())) {
            tolexpr = new Expression(feat.getString(ContactDB.Var.tolcontact.name()));
        }
        else {
            // Otherwise the tolerance is 1e-6 of the geometry diagonal. For example, a diagonal of
            // 2.0 gives the string "2.0E-6".
            double tolgap = SolidFormulationUtil.getGeometryDiagonal(env) * 1.e-6;
            tolexpr = new Expression(Double.toString(tolgap));
        }

        Expression tolcontact = appl2Model.defineVariable(ContactDB.Var.tolcontact, "_" + feat.tag(), tolexpr,
                contactSel, new VariableInfo[]{parentVarInfo});

        // Returns null when no displacement is defined. Then Ft, the pair variables and wct are
        // left undefined, although defineContactVariables still refers to them by name.
        Expression u = appl2Model.quantityExpression(PhysicalQuantityID.DISPLACEMENT, new String[]{});

        // var Ft:
        // if exists displacements then defined
        if (u != null) {
            // Grad
            u = u.grad(new FrameCoordinates(env.getFrameUtil().materialFrame(env)));

            // Create an array with coordinates
            Expression[] VarComp = ContactUtil.components(env,
                    new Coordinates[]{new FrameCoordinates(env.getFrameUtil().materialFrame(env))});
            // The matrix is built from the material-frame coordinate components, and the material
            // gradient of displacement is added to it. Frames are then set to spatial and
            // material, so the result maps between the two.
            Expression defG = ExpressionUtil.matrix(
                    VarComp);

            // Add the displacement gradient (matrix notation)
            defG = defG.plus(u);
            defG.setFrames(new Coordinates[]{new FrameCoordinates(env.getFrameUtil().spatialFrame(env)),
                    new FrameCoordinates(env.getFrameUtil().materialFrame(env))});

            // Defined once without a suffix on the parent selection, and shared by all pairs.
            Expression ftN2 = appl2Model.defineVariableNoSuffix(ContactDB.Var.Ft,
                    defG, contactSel, parentVarInfo);

            // Spatial-frame reference to the variable named a. wct subtracts Ttp's component along
            // it.
            Expression jacRef = new Expression(
                    new FrameCoordinates(env.getFrameUtil().spatialFrame(env)), new NameContext(appl2Model),
                    VariableDB.ApiVar.a.name(), VariableDB.ApiVar.a.size());

            // The same pair source that getContactPairs uses, with the parent already resolved.
            Pair[] pairs = af.getPairs(contactPhys);

            //  LOOP PAIRS 
            for (Pair pair : pairs) {
                FieldExpression Ttpar = SolidFormulationUtil.createContactTangentVariable(env, pair);

                FieldExpression Tpn = SolidFormulationUtil.createOldContactPressureVariable(appl2Model, env, pair);

                // branch friction
                FieldExpression fric_par_dest = SolidFormulationUtil.createContactDestinationVariable(appl2Model, env, pair);
                // friction is set equal to the destination field whose previous-step value
                // defineContactVariables drives. So on the destination side, friction carries last
                // step's contact state.
                Expression friction = appl2Model.defineVariable(ContactDB.Var.friction,
                        "_" + pair.tag(), fric_par_dest, pair.destination(),
                        new VariableInfo[]{parentVarInfo.description(ContactDB.Var.friction.descr() + "#" +
                                pair.tag())});

                // branch Tnp
                Expression Tnp = appl2Model.variableRef(ContactDB.Var.Tnp,
                        "_" + pair.tag(), pair.destination());

                // branch gap
                Expression gap = appl2Model.variableRef(ContactDB.Var.gap,
                        "_" + pair.getTag(), pair.source().union(pair.destination()));
                // Turns the gap into a boolean: 1 where gap < tolcontact, else 0. For example,
                // with a tolerance of 2.0E-6, a gap of 1.0E-6 gives 1.
                gap = gap.op("<", tolcontact);


                // var contact
                appl2Model.defineVariable(ContactDB.Var.contact,
                        "_" + pair.tag(), gap, pair.source().union(pair.destination()),
                        new VariableInfo[]{
                                parentVarInfo.description(ContactDB.Var.contact.descr() + "#" +
                                        pair.tag())});

                // var cm: 

                // int1op
                String int1op = pair.opName(true);

                // Normal vector
                FrameCoordinates normFrame = new FrameCoordinates(
                        env.getFrameUtil().materialFrame(env));
                // Material-frame normal, mapped through the pair operator and then turned into
                // matrix form so it can be stored as cm.
                Expression normVector = ExpressionUtil.normal(normFrame, false);
                normVector = normVector.apply(int1op);

                // Transform into matrix
                normVector = ExpressionUtil.asMatrix(normVector);

                // branch cm
                Expression cm = appl2Model.defineVariable(ContactDB.Var.cm,
                        "_" + pair.tag(), normVector, pair.destination(),
                        new VariableInfo[]{
                                parentVarInfo.description(ContactDB.Var.cm.descr() + "#" +
                                        pair.tag())});
                // slip is the change of cm since the stored value Tpn.
                Expression RHS = ExpressionUtil.asMatrix(cm.minus(Tpn));

                // branch RHS
                Expression slip = appl2Model.defineVariable(ContactDB.Var.slip,
                        "_" + pair.tag(), RHS, pair.destination(),
                        new VariableInfo[]{parentVarInfo.description(ContactDB.Var.slip.descr() +
                                "#" + pair.tag())});

                Expression ftSlip = ftN2.apply(int1op);
                // slipd maps that change through the deformation gradient carried across by
                // int1op.
                Expression expr = ExpressionUtil.asMatrix(ftSlip).times(slip);
                Expression slipd = appl2Model.defineVariable(ContactDB.Var.slipd,
                        "_" + pair.tag(), expr, pair.destination(),
                        new VariableInfo[]{parentVarInfo.description(ContactDB.Var.slipd.descr() +
                                "#" + pair.tag())});

                // Calculate slip velocity
                Expression mudyn_co;
                Expression vslip;
                Expression vslipav;
                Expression expr4;

                // if dynamic then
                if (dynamic) {

                    // t-told
                    FieldExpression ttold = new FieldName(
                            ContactDB.Var.told.name()).scoped(appl2Model.physicsScope());
                    // Time since the stored told. With told's start value of -1 at t = 0, this is
                    // 1, so the first division is by 1.
                    Expression tdiff = (new Expression("t")).minus(ttold);
                    expr = slipd.divide(tdiff);

                    // slide velocity
                    vslip = appl2Model.defineVariable(ContactDB.Var.vslip,
                            "_" + pair.getTag(), expr, pair.destination(),
                            new VariableInfo[]{
                                    parentVarInfo.description(ContactDB.Var.vslip.descr() + "#" +
                                            pair.tag())});
                    // Only the norm is kept, and it is defined as vslipnorm.
                    vslip = vslip.norm();

                    // slip velocity norm
                    vslipav = appl2Model.defineVariable(ContactDB.Var.vslipnorm,
                            "_" + pair.tag(), vslip, pair.destination(),
                            new VariableInfo[]{
                                    parentVarInfo.description(ContactDB.Var.vslipnorm.descr() +
                                            "#" + pair.tag())});

                    // calculate dynamic coefficient
                    mudyn_co = mustat.minus(mudyn);
                    // Uses mu = mudyn + (mustat - mudyn) * exp(-dcfric * |vslip|). For example,
                    // with mustat 0.5, mudyn 0.3 and dcfric 1: at zero slip speed mu is 0.5, at
                    // speed 1 it is 0.3 + 0.2*0.368 ≈ 0.374, and at large speed it tends to 0.3.
                    expr4 = dcfric.times(vslipav);
                    expr4 = expr4.negate();
                    expr4 = expr4.apply("exp");
                    expr4 = mudyn.plus(mudyn_co.times(expr4));
                }
                else {
                    // Without dynamic friction, the coefficient is just the static mustat.
                    expr4 = mustat;
                }
                // end dynamic

                // var mu_fric:
                Expression mu_fric = appl2Model.defineVariable(ContactDB.Var.mu_fric,
                        "_" + pair.getTag(), expr4, pair.destination(),
                        new VariableInfo[]{
                                parentVarInfo.description(ContactDB.Var.mu_fric.descr() + "#" +
                                        pair.tag())});
                // The critical traction is min(mu*Tnp + cohe, Ttmax). For example, with mu 0.3,
                // Tnp 100 and cohe 5 it is 35, unless Ttmax is smaller, say 20, in which case it
                // is 20.
                Expression RHS2 = mu_fric.times(Tnp);
                RHS2 = RHS2.plus(cohe);

                // Get mimimum
                Expression Ttcrit = ExpressionUtil.call(
                        "min", new Expression[]{RHS2, Ttmax});

                // var Ttcrit:
                Expression Ttcritdes = appl2Model.defineVariable(ContactDB.Var.Ttcrit,
                        "_" + pair.tag(), Ttcrit, pair.destination(),
                        new VariableInfo[]{
                                parentVarInfo.description(ContactDB.Var.Ttcrit.descr() + "#" + pair.tag())});

                // var Tttrial:
                Expression expr2 = pt.times(slipd);
                // Trial traction: the current traction field minus the penalty pt times the mapped
                // slip.
                Expression Tttrial = Ttpar.minus(expr2);
                Expression Tttrialdes = appl2Model.defineVariable(ContactDB.Var.Tttrial,
                        "_" + pair.tag(), Tttrial, pair.destination(),
                        new VariableInfo[]{
                                parentVarInfo.description(ContactDB.Var.Tttrial.descr() + "#" +
                                        pair.tag())});

                // var Tttrialnorm:
                Expression expr3 = (Tttrialdes.transpose()).matMul(Tttrialdes);
                // The tiny offset keeps the norm above zero, about 1e-25 at zero trial traction,
                // so the division below never divides by zero.
                expr3 = expr3.plusValue("1e-50");
                expr3 = expr3.apply("sqrt");
                Expression Tttrialnormdes = appl2Model.defineVariable(ContactDB.Var.Tttrialnorm,
                        "_" + pair.tag(), expr3, pair.destination(),
                        new VariableInfo[]{
                                parentVarInfo.description(ContactDB.Var.Tttrialnorm.descr() + "#" +
                                        pair.tag())});

                // var Ttp:
                // Ttcrit/Tttrialnorm
                Expression Ttpexpr = Ttcritdes.divide(Tttrialnormdes);
                // get minimum
                Ttpexpr = ExpressionUtil.call("min", new Expression[]{
                        Ttpexpr, new Expression("1")});
                // The scale factor min(Ttcrit/norm, 1) leaves a trial traction inside the limit
                // unchanged (stick) and scales a larger one down to Ttcrit (slip). For example, a
                // norm of 50 with Ttcrit 35 gives a factor of 0.7 and a result of magnitude 35.
                Ttpexpr = Ttpexpr.times(Tttrialdes);
                Expression Ttpdes = appl2Model.defineVariable(ContactDB.Var.Ttp,
                        "_" + pair.tag(), Ttpexpr, pair.destination(),
                        new VariableInfo[]{
                                parentVarInfo.description(ContactDB.Var.Ttp.descr() + "#" + pair.tag())});

                // wct:
                Expression wctexpr = (Ttpdes).minus(jacRef.matMul(Ttpdes).times(jacRef));
                // nojac keeps the projected friction term out of the Jacobian, so the only
                // Jacobian part of wct comes from Ttpar.
                Expression fricWork = friction.times(wctexpr).apply("nojac");
                // At a solution, wct is zero, which makes the traction field equal to the gated
                // and projected Ttp.
                Expression wct = fricWork.minus(Ttpar);
                appl2Model.defineVariable(ContactDB.Var.wct,
                        "_" + pair.tag(), wct, pair.destination(),
                        new VariableInfo[]{
                                parentVarInfo.description(ContactDB.Var.wct.descr() + "#" + pair.tag())});
            } // end pair loop
        } // end if displacements are defined
    }

    // Get contact pairs associated with this friction feature
    public Pair[] getContactPairs(PhysicsFeature feat) {
        // Uses the same grandparent lookup and ContactFeature cast as defineFrictionVariables, so
        // the same ClassCastException applies if the parent has some other application feature.
        PhysicsFeature contactPhys = (PhysicsFeature) feat.getContainer().getContainer();
        ContactFeature af = (ContactFeature) contactPhys.getApplfeature();
        return af.getPairs(contactPhys);
    }

}
