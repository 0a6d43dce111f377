/*
 * Defines a fixed constraint boundary feature that holds one or more physical quantities at zero,
 * by default the displacement. The constructors chain from the resource and quantity defaults down
 * to the three-argument form. That form stores the quantities that getConstraints later wraps in a
 * single PhysicalQuantityConstraint. The other methods answer the framework's queries: allowed
 * domain types, dimensions, override group, models, icon, displayed equation and licenses.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.ApplEnv;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.EquationList;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.ModelDefinition;
import com.zentaria.applapi.SubEquation;
import com.zentaria.applapi.stdfeatures.FixedConstraintModel;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.damping.PhysicalQuantityConstraint;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.license.ScalingSysLicense;
import com.zentaria.util.license.ScalingSysLicenses;
import com.zentaria.util.methods.ArrayUtil;

import java.util.List;
import java.util.Vector;

public class FixedDisplacementFeature extends StructuralBCFeature {
    /**
     * Quantities held at zero, set by the constructor. The array is assigned directly without
     * copying, so a caller's varargs array is shared.
     */
    protected IPhysicalQuantity[] quantities = null;

    public FixedDisplacementFeature(ApplEnv applEnv) {
        // Defaults the resource to Fixed; the next constructor then defaults the quantities to
        // displacement only.
        this(applEnv, SolidDB.Res.Fixed);
    }

    public FixedDisplacementFeature(ApplEnv applEnv, SolidDB.Res res) {
        this(applEnv, res, new IPhysicalQuantity[]{PhysicalQuantityID.DISPLACEMENT});
    }

    public FixedDisplacementFeature(ApplEnv applEnv, SolidDB.Res res, IPhysicalQuantity... quantities) {
        super(res.name(), res.descr(), res.shortName(), applEnv);
        this.quantities = quantities;
    }

    @Override
    public DomainType[] getDomainTypes(int physicsDim, ApplEnv applEnv) {
        // With physicsDim 0, all six exterior and interior types, including edges and points, are
        // allowed; any other dimension uses the parent's list.
        return physicsDim == 0
                ? new DomainType[]{DomainType.EXTERIOR, DomainType.INTERIOR, DomainType.EXTERIOR_EDGE, DomainType.INTERIOR_EDGE, DomainType.EXTERIOR_POINT, DomainType.INTERIOR_POINT}
                : super.getDomainTypes(physicsDim, applEnv);
    }

    public ModelContributor[] getConstraints(PhysicsFeature physicsFeat, ApplEnv applEnv) {
        Vector<ModelContributor> v = new Vector<ModelContributor>();
        v.add(new PhysicalQuantityConstraint(this.quantities));
        return v.toArray(new ModelContributor[0]);
    }

    public SubEquation[] getSubEquations(PhysicsFeature physicsFeat, ApplEnv applEnv) {
        return new SubEquation[0];
    }

    public int[] getDimensions(ApplEnv applEnv, int physicsDim) {
        // Depends only on the maximum space dimension; physicsDim is not read.
        return ArrayUtil.range(0, 1, applEnv.getSDimMax());
    }

    public IApplFeature.Type getType() {
        return IApplFeature.Type.EXCLUSIVE;
    }

    @Override
    public StructuralBCFeature.OverrideGroup[] getOverrideGroups() {
        return new StructuralBCFeature.OverrideGroup[]{StructuralBCFeature.OverrideGroup.CONSTR};
    }

    protected ModelDefinition[] getModels() {
        return new ModelDefinition[]{new FixedConstraintModel()};
    }

    public LicenseType[] licenseRequirements() {
        return new LicenseType[0];
    }

    @Override
    public String[] getSymbolIcon(PhysicsFeature physicsFeat) {
        return new String[]{"bcsymb_sme_fixed.png"};
    }

    public EquationList buildEquations(StudyFeature studyFeat, PhysicsFeature physicsFeat, ApplEnv applEnv) {
        // The displayed equation always names the displacement field, whatever quantities the
        // constructor received.
        String dispVar = EquationDisplay.fieldSymbol(applEnv, PhysicalQuantityID.DISPLACEMENT, true, new String[0]);
        EquationList eqs = new EquationList();
        eqs.add(new EquationDisplay(dispVar + " = \\mathbf{0}").asMath());
        return eqs;
    }

    public boolean collectPrimaryLicenses(PhysicsFeature physicsFeature, List<ScalingSysLicense> listOfLicenses) {
        // Clears the caller's list first, so anything already in it is replaced by the single
        // primary license; the method always reports true, as does the secondary variant below.
        listOfLicenses.clear();
        listOfLicenses.add(ScalingSysLicenses.PRIMARY);
        return true;
    }

    public boolean collectSecondaryLicenses(PhysicsFeature physicsFeature, List<ScalingSysLicense> listOfLicenses) {
        listOfLicenses.clear();
        listOfLicenses.add(ScalingSysLicenses.SECONDARY);
        return true;
    }
}
