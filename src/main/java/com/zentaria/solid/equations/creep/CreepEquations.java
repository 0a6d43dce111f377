/*
 * Picks one creep model from the flags active on a physics feature and turns its equations into
 * display text, passing each finished expression to the inherited addEquation. The constructor
 * tests flag names in a fixed order and the first match wins, so a later model is ignored when an
 * earlier one is also active. In the Norton, Garofalo and double power law models, the Q flag adds
 * a factor e^(-Q/(RT)). In the stress-based models, the PowerLaw flag appends a time factor, and
 * the FcrP flag switches to a variant ending in FcrP and s. If no model flag matches, construction
 * fails with an exception.
 */
package com.zentaria.solid.equations.creep;

import com.zentaria.applapi.EquationBuilder;
import com.zentaria.applapi.EquationContext;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;

/**
 * Declares no fields of its own, so everything it shows comes from the addEquation calls made
 * while the constructor runs; nothing here adds equations afterwards.
 */
public class CreepEquations extends EquationDisplay {

    /**
     * feature supplies the flags tested by isActive, and extras is not read. Each branch starts
     * its equations from fresh EquationBuilder instances and passes a builder to addEquation only
     * after its last piece, such as the trailing s, has been appended.
     */
    public CreepEquations(PhysicsFeature feature, EquationContext extras) {

        // definition of the creep variable set
        EquationBuilder creep = new EquationBuilder();

        // auxiliary variable creep strain rate
        if (feature.isActive(VariableDB.ApiRes.aq.name())) {
            //ec_t = Fcr
            creep.derivative(SolidDB.Var.ec.symbol(), "t").append(" = ").openGroup()
                    .append(SolidDB.Var.Fcr.symbol()).closeGroup();
            // Pure auxiliary form: the rate equals Fcr with no deviatoric or identity factor, and
            // one equation is added.
            addEquation(creep);
            // auxiliary variable creep strain rate - volumetric
        } else if (feature.isActive(SolidDB.Res.CreepVolumetric.name())) {
            //ec_t = 1/3*Fcr~I
            creep.derivative(SolidDB.Var.ec.symbol(), "t").append(" = ").fraction("1", "3").append("~").openGroup()
                    .append(SolidDB.Var.Fcr.symbol()).closeGroup()
                    .append("~\\boldsymbol{I}");
            addEquation(creep);
            // auxiliary variable creep strain rate - deviatoric
        } else if (feature.isActive(SolidDB.Res.CreepDeviatoric.name())) {
            //ec_t = Fcr~s
            creep.derivative(SolidDB.Var.ec.symbol(), "t").append(" = ").openGroup()
                    .append(SolidDB.Var.Fcr.symbol()).closeGroup()
                    .append("~" + SolidDB.Var.s.symbol());
            // Deviatoric variant: the same Fcr group followed by the deviatoric stress symbol s.
            addEquation(creep);
            // auxiliary variable creep strain rate - Norton
        } else if (feature.isActive(SolidDB.Res.CreepNorton.name())) {
            //Fcr = A_nor*(sig_eff/sigref)^n_nor
            EquationBuilder normaldev1 = new EquationBuilder();
            // normaldev1 and normaldev2 are only filled and added on the FcrP path, normaldev1 for
            // the Q case and normaldev2 for the case without Q. When FcrP is active, creep is
            // still built but is never added.
            EquationBuilder normaldev2 = new EquationBuilder();
            // With Q active, the stress term and the exponential are assembled in separate
            // builders and then combined, so the FcrP variant below can reuse the stress part.
            if (feature.isActive(SolidDB.Var.Q.name())) {
                // firsttermnor1 holds A(σ_eff/σ_ref)^n_nor followed by the base e. firsttermnor2
                // holds the exponent text, which is converted to a string and set as the
                // superscript of that e.
                EquationBuilder firsttermnor1 = new EquationBuilder();
                EquationBuilder firsttermnor2 = new EquationBuilder();
                //Fcr = A_nor*(sig_eff/sigref)^n_nor*e^(-Q/(R*T))
                firsttermnor1.append(SolidDB.Var.A.symbol()).append("(")
                        .fraction("~\\sigma_{\\textrm{eff}}", SolidDB.Var.sigRef.symbol())
                        .append(")").superscript(SolidDB.Var.n_nor.symbol()).append("~e");
                // The leading ' - ' makes the exponent negative. The denominator concatenates the
                // gas constant symbol and T so they print side by side as a product.
                firsttermnor2.append(" - ")
                        .fraction(SolidDB.Var.Q.symbol(),
                                "" + PhysicalConstantID.UNIVERSAL_GAS_CONSTANT.symbol() + SolidDB.Var.T.symbol());
                // For example, with Q on and neither PowerLaw nor FcrP, creep becomes dec/dt =
                // {A(σ_eff/σ_ref)^n_nor e^(-Q/(RT))}, then gains '~s' further down before it is
                // added.
                creep.derivative(SolidDB.Var.ec.symbol(), "t").append(" = ").openGroup()
                        .append(firsttermnor1.superscript(firsttermnor2.toString()))
                        .closeGroup();
                // PowerLaw appends a second group m_pwl((t-tO)/tref_pwl)^(m_pwl-1) after the
                // first, so the rate is the stress term times this time factor. It is tested
                // before FcrP in this else-if chain.
                if (feature.isActive(SolidDB.Res.PowerLaw.name())) {
                    //ec_t = A_nor*(sig_eff/sigref)^n_nor*e^(-Q/(R*T))*m_pwl*((t-tO)/tref_pwl)^(m_pwl-1)
                    creep.openGroup().append("~" + SolidDB.Var.m_pwl.symbol() + "~(")
                            .fraction("t-" + SolidDB.Var.tO.symbol(), SolidDB.Var.tref_pwl.symbol()).append(")")
                            .superscript(SolidDB.Var.m_pwl.symbol() + "-1").closeGroup();
                } else if (feature.isActive(SolidDB.Var.FcrP.name())) {
                    //ec_t = Fcr~FcrP~s
                    normaldev1.derivative(SolidDB.Var.ec.symbol(), "t").append(" = ").openGroup()
                            .append(firsttermnor1).append("~")
                            .append(SolidDB.Var.FcrP.symbol()).closeGroup().append("~" + SolidDB.Var.s.symbol());
                    // The FcrP form is a separate equation: the stress term times FcrP inside the
                    // group, followed by s. It is added in place of creep, which the FcrP check
                    // below keeps out.
                    addEquation(normaldev1);
                }
            } else {
                // Without Q, the stress term goes straight into creep with no exponential factor,
                // so the FcrP variant below has to rebuild the same term itself.
                creep.derivative(SolidDB.Var.ec.symbol(), "t").append(" = ").openGroup()
                        .append(SolidDB.Var.A.symbol()).append("(")
                        .fraction("~\\sigma_{\\textrm{eff}}", SolidDB.Var.sigRef.symbol()).append(")")
                        .superscript(SolidDB.Var.n_nor.symbol()).closeGroup();
                // The same time factor as in the Q case, appended after the closed stress group.
                if (feature.isActive(SolidDB.Res.PowerLaw.name())) {
                    //ec_t = A_nor*(sig_eff/sigref)^n_nor*m_pwl*((t-tO)/tref_pwl)^(m_pwl-1)
                    creep.openGroup().append("~" + SolidDB.Var.m_pwl.symbol() + "~(")
                            .fraction("t-" + SolidDB.Var.tO.symbol(), SolidDB.Var.tref_pwl.symbol()).append(")")
                            .superscript(SolidDB.Var.m_pwl.symbol() + "-1").closeGroup();
                } else if (feature.isActive(SolidDB.Var.FcrP.name())) {
                    //ec_t = Fcr~FcrP~s
                    normaldev2.derivative(SolidDB.Var.ec.symbol(), "t").append(" = ").openGroup()
                            .append(SolidDB.Var.A.symbol()).append("(")
                            .fraction("~\\sigma_{\\textrm{eff}}", SolidDB.Var.sigRef.symbol()).append(")")
                            .superscript(SolidDB.Var.n_nor.symbol()).append("~")
                            .append(SolidDB.Var.FcrP.symbol()).closeGroup()
                            .append("~" + SolidDB.Var.s.symbol());
                    // Added instead of creep, and it already ends in '~s'.
                    addEquation(normaldev2);
                }
            }
            // deviatoric term for Fcr subfeatures
            if (!feature.isActive(SolidDB.Var.FcrP.name())) {
                // s is appended only after any time factor, so it ends the expression. With FcrP
                // active this step is skipped, because the FcrP builder already ends in s.
                creep.append("~" + SolidDB.Var.s.symbol());
                // Reached only when FcrP is inactive, so this equation and an FcrP builder are
                // never both added.
                addEquation(creep);
            }
            // auxiliary variable creep strain rate - Garofalo
        } else if (feature.isActive(SolidDB.Res.CreepGarofalo.name())) {
            // Follows the Norton branch step for step, with the stress term written as
            // A[sinh(σ_eff/σ_ref)]^n_gar. garofaldev1 and garofaldev2 are the FcrP forms for the Q
            // and no-Q cases.
            EquationBuilder garofaldev1 = new EquationBuilder();
            EquationBuilder garofaldev2 = new EquationBuilder();
            if (feature.isActive(SolidDB.Var.Q.name())) {
                // firsttermgar1 holds only the bracketed sinh term raised to n_gar. The base e is
                // attached to it in the creep expression below, not here.
                EquationBuilder firsttermgar1 = new EquationBuilder();
                EquationBuilder firsttermgar2 = new EquationBuilder();
                //Fcr = A_gar*sinh(sig_eff/sigref)^n_gar*e^(-Q/(R*T))
                firsttermgar1.append(SolidDB.Var.A.symbol()).append("~[~sinh(")
                        .fraction("~\\sigma_{\\textrm{eff}}", SolidDB.Var.sigRef.symbol())
                        .append(")~]").superscript(SolidDB.Var.n_gar.symbol());
                // Exponent text ' - Q/(RT)', later placed over the base e.
                firsttermgar2.append(" - ")
                        .fraction(SolidDB.Var.Q.symbol(),
                                "" + PhysicalConstantID.UNIVERSAL_GAS_CONSTANT.symbol() + SolidDB.Var.T.symbol());
                // The base e and its negative exponent are attached to the sinh term at the point
                // it is placed into creep's group.
                creep.derivative(SolidDB.Var.ec.symbol(), "t").append(" = ").openGroup()
                        .append(firsttermgar1.append("~e").superscript(firsttermgar2.toString()))
                        .closeGroup();
                // Time factor as in the Norton branch, tested before FcrP.
                if (feature.isActive(SolidDB.Res.PowerLaw.name())) {
                    creep.openGroup().append("~" + SolidDB.Var.m_pwl.symbol() + "~(")
                            .fraction("t-" + SolidDB.Var.tO.symbol(), SolidDB.Var.tref_pwl.symbol()).append(")")
                            .superscript(SolidDB.Var.m_pwl.symbol() + "-1").closeGroup();
                } else if (feature.isActive(SolidDB.Var.FcrP.name())) {
                    //ec_t = Fcr~FcrP~s
                    garofaldev1.derivative(SolidDB.Var.ec.symbol(), "t").append(" = ").openGroup()
                            .append(firsttermgar1).append("~")
                            .append(SolidDB.Var.FcrP.symbol()).closeGroup().append("~" + SolidDB.Var.s.symbol());
                    // The FcrP form reuses firsttermgar1, follows it with FcrP and s, and is added
                    // in place of creep.
                    addEquation(garofaldev1);
                }
            } else {
                // Without Q, the sinh term goes directly into creep with no exponential.
                creep.derivative(SolidDB.Var.ec.symbol(), "t").append(" = ").openGroup()
                        .append(SolidDB.Var.A.symbol()).append("~[~sinh(")
                        .fraction("~\\sigma_{\\textrm{eff}}", SolidDB.Var.sigRef.symbol())
                        .append(")~]").superscript(SolidDB.Var.n_gar.symbol()).closeGroup();
                // Same time factor, appended after the closed sinh group.
                if (feature.isActive(SolidDB.Res.PowerLaw.name())) {
                    creep.openGroup().append("~" + SolidDB.Var.m_pwl.symbol() + "~(")
                            .fraction("t-" + SolidDB.Var.tO.symbol(), SolidDB.Var.tref_pwl.symbol()).append(")")
                            .superscript(SolidDB.Var.m_pwl.symbol() + "-1").closeGroup();
                } else if (feature.isActive(SolidDB.Var.FcrP.name())) {
                    //ec_t = Fcr~FcrP~s
                    garofaldev2.derivative(SolidDB.Var.ec.symbol(), "t").append(" = ").openGroup()
                            .append(SolidDB.Var.A.symbol())
                            .append("~[~sinh(")
                            .fraction("~\\sigma_{\\textrm{eff}}", SolidDB.Var.sigRef.symbol())
                            .append(")~]").superscript(SolidDB.Var.n_gar.symbol()).append("~")
                            .append(SolidDB.Var.FcrP.symbol()).closeGroup()
                            .append("~" + SolidDB.Var.s.symbol());
                    // Added instead of creep, and it already ends in s.
                    addEquation(garofaldev2);
                }
            }
            // deviatoric term for Fcr subfeatures
            if (!feature.isActive(SolidDB.Var.FcrP.name())) {
                // Same rule as in Norton: s is appended and creep is added only when FcrP is off.
                creep.append("~" + SolidDB.Var.s.symbol());
                addEquation(creep);
            }
            // auxiliary variable creep strain rate - double power law
        } else if (feature.isActive(SolidDB.Res.CreepDoublePowerLaw.name())) {
            // Same structure as Norton and Garofalo, but the stress term is the bracketed sum
            // A_dpl1(σ_eff/σ_ref)^n_dpl1 + A_dpl2(σ_eff/σ_ref)^n_dpl2, where both parts divide by
            // the same σ_ref.
            EquationBuilder doublepowerdev1 = new EquationBuilder();
            EquationBuilder doublepowerdev2 = new EquationBuilder();
            if (feature.isActive(SolidDB.Var.Q.name())) {
                // firsttermdpl1 holds the bracketed sum, and firsttermdpl2 holds the exponent text
                // for e.
                EquationBuilder firsttermdpl1 = new EquationBuilder();
                EquationBuilder firsttermdpl2 = new EquationBuilder();
                // Fcr = [A_dpl1*(sig_eff/sigref)^n_dpl1+A_dpl2*(sig_eff/sigref)^n_dpl2~]*e^(-Q/(R*T))
                firsttermdpl1.append("[~").append(SolidDB.Var.A_dpl1.symbol()).append("(")
                        .fraction("~\\sigma_{\\textrm{eff}}", SolidDB.Var.sigRef.symbol())
                        .append(")").superscript(SolidDB.Var.n_dpl1.symbol()).append("+")
                        .append(SolidDB.Var.A_dpl2.symbol()).append("(")
                        .fraction("~\\sigma_{\\textrm{eff}}", SolidDB.Var.sigRef.symbol())
                        .append(")").superscript(SolidDB.Var.n_dpl2.symbol()).append("~]");
                // Negative exponent -Q/(RT). Here the minus is followed by an extra '~' spacing
                // mark.
                firsttermdpl2.append(" - ~")
                        .fraction(SolidDB.Var.Q.symbol(),
                                "" + PhysicalConstantID.UNIVERSAL_GAS_CONSTANT.symbol() + SolidDB.Var.T.symbol());
                // The whole bracketed sum multiplies one shared exponential, since e is appended
                // after the closing bracket.
                creep.derivative(SolidDB.Var.ec.symbol(), "t").append(" = ").openGroup()
                        .append(firsttermdpl1.append("~e")
                        .superscript(firsttermdpl2.toString())).closeGroup();
                // Time factor as in the other branches, tested before FcrP.
                if (feature.isActive(SolidDB.Res.PowerLaw.name())) {
                    creep.openGroup().append("~" + SolidDB.Var.m_pwl.symbol() + "~(")
                            .fraction("t-" + SolidDB.Var.tO.symbol(), SolidDB.Var.tref_pwl.symbol()).append(")")
                            .superscript(SolidDB.Var.m_pwl.symbol() + "-1").closeGroup();
                } else if (feature.isActive(SolidDB.Var.FcrP.name())) {
                    //ec_t = Fcr~FcrP~s
                    doublepowerdev1.derivative(SolidDB.Var.ec.symbol(), "t").append(" = ").openGroup()
                            .append(firsttermdpl1).append("~")
                            .append(SolidDB.Var.FcrP.symbol()).closeGroup().append("~" + SolidDB.Var.s.symbol());
                    // Added in place of creep, ending in FcrP and s.
                    addEquation(doublepowerdev1);
                }
            } else {
                // Without Q, the bracketed sum is written out inline. The FcrP form below repeats
                // it because no shared builder exists on this path.
                creep.derivative(SolidDB.Var.ec.symbol(), "t").append(" = ").openGroup().append("[~")
                        .append(SolidDB.Var.A_dpl1.symbol())
                        .append("(")
                        .fraction("~\\sigma_{\\textrm{eff}}", SolidDB.Var.sigRef.symbol())
                        .append(")").superscript(SolidDB.Var.n_dpl1.symbol()).append("+")
                        .append(SolidDB.Var.A_dpl2.symbol()).append("(")
                        .fraction("~\\sigma_{\\textrm{eff}}", SolidDB.Var.sigRef.symbol())
                        .append(")").superscript(SolidDB.Var.n_dpl2.symbol()).append("~]").closeGroup();
                if (feature.isActive(SolidDB.Res.PowerLaw.name())) {
                    creep.openGroup().append("~" + SolidDB.Var.m_pwl.symbol() + "~(")
                            .fraction("t-" + SolidDB.Var.tO.symbol(), SolidDB.Var.tref_pwl.symbol()).append(")")
                            .superscript(SolidDB.Var.m_pwl.symbol() + "-1").closeGroup();
                } else if (feature.isActive(SolidDB.Var.FcrP.name())) {
                    //ec_t = Fcr~FcrP~s
                    doublepowerdev2.derivative(SolidDB.Var.ec.symbol(), "t").append(" = ").openGroup().append("[~")
                            .append(SolidDB.Var.A_dpl1.symbol()).append("(")
                            .fraction("~\\sigma_{\\textrm{eff}}", SolidDB.Var.sigRef.symbol())
                            .append(")").superscript(SolidDB.Var.n_dpl1.symbol()).append("+")
                            .append(SolidDB.Var.A_dpl2.symbol())
                            .append("(")
                            .fraction("~\\sigma_{\\textrm{eff}}", SolidDB.Var.sigRef.symbol())
                            .append(")").superscript(SolidDB.Var.n_dpl2.symbol()).append("~]").append("~")
                            .append(SolidDB.Var.FcrP.symbol()).closeGroup().append("~" + SolidDB.Var.s.symbol());
                    // Added instead of creep, with s already appended.
                    addEquation(doublepowerdev2);
                }
            }
            // deviatoric term for Fcr subfeatures
            if (!feature.isActive(SolidDB.Var.FcrP.name())) {
                // s is appended and creep is added only when FcrP is off.
                creep.append("~" + SolidDB.Var.s.symbol());
                addEquation(creep);
            }
            // auxiliary variable creep strain rate - Anand
        } else if (feature.isActive(SolidDB.Res.CreepAnand.name())) {
            //Fcr = A_ana*sinh(xi_ana*sig_eff/sa)^(1/m_ana)*e^(-Q/(R*T))
            EquationBuilder Fcrequation = new EquationBuilder();
            // The Anand branch adds four equations in this order: Fcr, sa_star, the strain rate,
            // and the rate of change of sa. It reads none of the Q, PowerLaw or FcrP flags.
            EquationBuilder ecequation = new EquationBuilder();
            // ecprefix holds only 'dec/dt = ' and is reused as the start of the strain-rate
            // equation.
            EquationBuilder ecprefix = new EquationBuilder();
            EquationBuilder Fcranand = new EquationBuilder();
            EquationBuilder ecexponent = new EquationBuilder();
            EquationBuilder exponent = new EquationBuilder();
            ecprefix.derivative(SolidDB.Var.ec.symbol(), "t").append(" = ");
            // Fcranand is the bracket A[sinh(xi_ana σ_eff/sa)]. xi_ana is appended before the
            // fraction so it prints as a multiplier of the stress ratio.
            Fcranand.append(SolidDB.Var.A.symbol()).append("~[~sinh(").append(SolidDB.Var.xi_ana.symbol())
                    .fraction("~\\sigma_{\\textrm{eff}}", SolidDB.Var.sa.symbol())
                    .append(")~]");
            // The bracket's exponent 1/m_ana is kept in its own builder so it can be passed as a
            // superscript string.
            ecexponent.fraction("1", SolidDB.Var.m_ana.symbol());
            // Negative exponent -Q/(RT) for the trailing e.
            exponent.append(" - ")
                    .fraction(SolidDB.Var.Q.symbol(),
                            "" + PhysicalConstantID.UNIVERSAL_GAS_CONSTANT.symbol() + SolidDB.Var.T.symbol());
            // Order matters here. The 1/m_ana superscript is attached before '~e' is appended, so
            // it raises the bracket, and the second superscript then raises e.
            Fcrequation.append(SolidDB.Var.Fcr.symbol()).append(" = ").append(Fcranand)
                    .superscript(ecexponent.toString()).append("~e")
                    .superscript(exponent.toString()).finish();
            addEquation(Fcrequation);
            //sa_star = s0_ana*[Fcr/A*e^(Q/(R*T))]^n_ana
            EquationBuilder star = new EquationBuilder();
            EquationBuilder starterm1 = new EquationBuilder();
            EquationBuilder starterm2 = new EquationBuilder();
            // star holds only 'sa_star = ' and is prefixed to the full right side in starterm2.
            star.append(SolidDB.Var.sa_star.symbol()).append(" = ");
            // The exponent of e here is +Q/(RT), built without a minus sign, which amounts to
            // dividing Fcr/A by e^(-Q/(RT)).
            starterm1.append(SolidDB.Var.s0_ana.symbol()).append("~[")
                    .fraction(SolidDB.Var.Fcr.symbol(), SolidDB.Var.A.symbol())
                    .append("~e").superscript(new EquationBuilder().fraction(SolidDB.Var.Q.symbol(), "" + PhysicalConstantID.UNIVERSAL_GAS_CONSTANT.symbol() + SolidDB.Var.T.symbol()).toString()).append("~]");
            // The whole bracket s0_ana[...] is grouped and raised to n_ana.
            starterm2.append(star).openGroup().append(starterm1).superscript(SolidDB.Var.n_ana.symbol()).closeGroup();
            addEquation(starterm2);
            //ec_t = Fcr~s
            ecequation.append(ecprefix).openGroup().append(SolidDB.Var.Fcr.symbol()).append("~")
                    .closeGroup().append(SolidDB.Var.s.symbol());
            // Adds the strain rate, Fcr times s, built on ecprefix. The '~' sits inside the group
            // and s is appended after it closes.
            addEquation(ecequation);
            //d(sa,t) = [h0_ana|1-(sa/sa_star)|^a_ana(1-sa/sa_star)]~Fcr
            EquationBuilder S = new EquationBuilder();
            EquationBuilder Sterm1 = new EquationBuilder();
            EquationBuilder Sterm2 = new EquationBuilder();
            // S holds the left side 'dsa/dt = '.
            S.derivative(SolidDB.Var.sa.symbol(), "t").append(" = ");
            // Sterm1 writes h0_ana|1-sa/sa_star|^a_ana(1-sa/sa_star) in square brackets. The ratio
            // sa/sa_star appears twice, once inside the absolute value and once in the plain
            // factor.
            Sterm1.append("[" + SolidDB.Var.h0_ana.symbol()).append("~|1-")
                    .fraction(SolidDB.Var.sa.symbol(), SolidDB.Var.sa_star
                    .symbol())
                    .append("~|").superscript(SolidDB.Var.a_ana.symbol())
                    .append("(1-").fraction(SolidDB.Var.sa.symbol(), SolidDB.Var.sa_star.symbol()).append(")]~");
            // The bracket is multiplied by Fcr, so the rate of change of sa is written in terms of
            // the Fcr defined in the first equation.
            Sterm2.append(S).openGroup().append(Sterm1).append("~" + SolidDB.Var.Fcr.symbol()).closeGroup();
            addEquation(Sterm2);
            // auxiliary variable creep strain rate - Navarro-Herring
        } else if (feature.isActive(SolidDB.Res.CreepNavarroHerring.name())) {
            // denom and expression are plain strings joined from symbols: '7' with D_nav and b
            // cubed, and the Boltzmann constant with T and dg_nav squared. The '^3' and '^2' are
            // superscript markup inside the text.
            String denom = "7" + SolidDB.Var.D_nav.symbol() + SolidDB.Var.b.symbol() + "^3";
            String expression = "" + PhysicalConstantID.BOLTZMANN_CONSTANT.symbol() + SolidDB.Var.T.symbol()
                    + SolidDB.Var.dg_nav.symbol() + "^2";
            // Wrapping the strings in builders lets them be passed to the builder form of
            // fraction.
            EquationBuilder denomex = new EquationBuilder(denom);
            EquationBuilder expressionex = new EquationBuilder(expression);
            // PowerLaw, FcrP and the plain case each give one right side. Unlike Norton, the
            // stress ratio here has no exponent, and the Q flag is not read.
            if (feature.isActive(SolidDB.Res.PowerLaw.name())) {
                creep.derivative(SolidDB.Var.ec.symbol(), "t").append(" = ").openGroup()
                        .fraction(denomex, expressionex).append("(")
                        .fraction("~\\sigma_{\\textrm{eff}}", SolidDB.Var.sigRef.symbol())
                        .append(")").append("~" + SolidDB.Var.m_pwl.symbol() + "~(")
                        .fraction("t-" + SolidDB.Var.tO.symbol(), SolidDB.Var.tref_pwl.symbol()).append(")")
                        .superscript(SolidDB.Var.m_pwl.symbol() + "-1").closeGroup();
            } else if (feature.isActive(SolidDB.Var.FcrP.name())) {
                //ec_t = Fcr~FcrP~s
                creep.derivative(SolidDB.Var.ec.symbol(), "t").append(" = ").openGroup()
                        .fraction(denomex, expressionex).append("(")
                        .fraction("~\\sigma_{\\textrm{eff}}", SolidDB.Var.sigRef.symbol())
                        .append(")").append("~").append(SolidDB.Var.FcrP.symbol()).closeGroup();
            } else {
                // Plain case: the ratio times σ_eff/σ_ref, with no further factor.
                creep.derivative(SolidDB.Var.ec.symbol(), "t").append(" = ").openGroup()
                        .fraction(denomex, expressionex).append("(")
                        .fraction("~\\sigma_{\\textrm{eff}}", SolidDB.Var.sigRef.symbol())
                        .append(")").closeGroup();
            }
            // s is appended in all three cases, including FcrP, so this branch adds exactly one
            // equation.
            creep.append("~").append(SolidDB.Var.s.symbol());
            addEquation(creep);
            // auxiliary variable creep strain rate - Coble
        } else if (feature.isActive(SolidDB.Res.CreepCoble.name())) {
            // Coble uses '50~' with D_cob and b to the fourth power, over the Boltzmann constant,
            // T and dg_nav cubed. dg_nav is the same symbol used in the Navarro-Herring branch.
            String denomco = "50~" + SolidDB.Var.D_cob.symbol() + "~" + SolidDB.Var.b.symbol() + "^4";
            String expressionco = "" + PhysicalConstantID.BOLTZMANN_CONSTANT.symbol() + SolidDB.Var.T.symbol()
                    + SolidDB.Var.dg_nav.symbol() + "^3";
            EquationBuilder denomexco = new EquationBuilder(denomco);
            EquationBuilder expressionexco = new EquationBuilder(expressionco);
            // Same three-way choice as Navarro-Herring: time factor, FcrP, or nothing after the
            // stress ratio.
            if (feature.isActive(SolidDB.Res.PowerLaw.name())) {
                creep.derivative(SolidDB.Var.ec.symbol(), "t").append(" = ").openGroup()
                        .fraction(denomexco, expressionexco).append("(")
                        .fraction("~\\sigma_{\\textrm{eff}}", SolidDB.Var.sigRef.symbol())
                        .append(")").append("~" + SolidDB.Var.m_pwl.symbol() + "~(")
                        .fraction("t-" + SolidDB.Var.tO.symbol(), SolidDB.Var.tref_pwl.symbol()).append(")")
                        .superscript(SolidDB.Var.m_pwl.symbol() + "-1").closeGroup();
            } else if (feature.isActive(SolidDB.Var.FcrP.name())) {
                //ec_t = Fcr~FcrP~s
                creep.derivative(SolidDB.Var.ec.symbol(), "t").append(" = ").openGroup()
                        .fraction(denomexco, expressionexco).append("(")
                        .fraction("~\\sigma_{\\textrm{eff}}", SolidDB.Var.sigRef.symbol())
                        .append(")").append("~").append(SolidDB.Var.FcrP.symbol()).closeGroup();
            } else {
                // Plain case with no factor after the stress ratio.
                creep.derivative(SolidDB.Var.ec.symbol(), "t").append(" = ").openGroup()
                        .fraction(denomexco, expressionexco).append("(")
                        .fraction("~\\sigma_{\\textrm{eff}}", SolidDB.Var.sigRef.symbol())
                        .append(")").closeGroup();
            }
            // s closes the expression in every case, and one equation is added.
            creep.append("~").append(SolidDB.Var.s.symbol());
            addEquation(creep);
            // auxiliary variable creep strain rate - Weertman
        } else if (feature.isActive(SolidDB.Res.CreepWeertman.name())) {
            // Weertman adds three equations: the strain rate, then Dc_wee as D0_wee e^(-Q/(RT)),
            // then Q as R Tm_wee(Kcs_wee + Val_wee).
            EquationBuilder Dc = new EquationBuilder();
            EquationBuilder D0 = new EquationBuilder();
            EquationBuilder Q1 = new EquationBuilder();
            EquationBuilder Q1Eq = new EquationBuilder();
            EquationBuilder Q2 = new EquationBuilder();
            // term1 and term2 are the numerator and denominator text of the leading ratio: Dc_wee
            // b over the Boltzmann constant times T.
            String term1 = "" + SolidDB.Var.Dc_wee.symbol() + "~" + SolidDB.Var.b.symbol();
            String term2 = "" + PhysicalConstantID.BOLTZMANN_CONSTANT.symbol() + SolidDB.Var.T.symbol();
            // Unlike Navarro-Herring and Coble, the stress ratio here is raised to n_wee.
            if (feature.isActive(SolidDB.Res.PowerLaw.name())) {
                creep.derivative(SolidDB.Var.ec.symbol(), "t").append(" = ").openGroup()
                        .fraction(term1, term2)
                        .append("(")
                        .fraction("~\\sigma_{\\textrm{eff}}", SolidDB.Var.sigRef.symbol())
                        .append(")")
                        .superscript(SolidDB.Var.n_wee.symbol()).append("~" + SolidDB.Var.m_pwl.symbol() + "~(")
                        .fraction("t-" + SolidDB.Var.tO.symbol(), SolidDB.Var.tref_pwl.symbol()).append(")")
                        .superscript(SolidDB.Var.m_pwl.symbol() + "-1").closeGroup();
            } else if (feature.isActive(SolidDB.Var.FcrP.name())) {
                // FcrP case: the powered stress ratio is followed by FcrP inside the group.
                creep.derivative(SolidDB.Var.ec.symbol(), "t").append(" = ").openGroup()
                        .fraction(term1, term2)
                        .append("(")
                        .fraction("~\\sigma_{\\textrm{eff}}", SolidDB.Var.sigRef.symbol())
                        .append(")")
                        .superscript(SolidDB.Var.n_wee.symbol()).append("~").append(SolidDB.Var.FcrP.symbol())
                        .closeGroup();
            } else {
                // Plain case: only the ratio and the powered stress term.
                creep.derivative(SolidDB.Var.ec.symbol(), "t").append(" = ").openGroup()
                        .fraction(term1, term2)
                        .append("(")
                        .fraction("~\\sigma_{\\textrm{eff}}", SolidDB.Var.sigRef.symbol())
                        .append(")")
                        .superscript(SolidDB.Var.n_wee.symbol()).closeGroup();
            }
            // s is appended in every case before the rate equation is added.
            creep.append("~").append(SolidDB.Var.s.symbol());
            addEquation(creep);
            // Dc_wee is defined after the rate equation that uses it. Q1 holds the negative
            // exponent placed over the e in D0_wee's term.
            Dc.append("" + SolidDB.Var.Dc_wee.symbol() + " = ");
            D0.append("" + SolidDB.Var.D0_wee.symbol() + "~e");
            Q1.append("-").fraction(SolidDB.Var.Q.symbol(),
                    "" + PhysicalConstantID.UNIVERSAL_GAS_CONSTANT.symbol() + SolidDB.Var.T.symbol());
            addEquation(Dc.append(D0.superscript(Q1.toString())).finish());
            // Q is defined last, as R times Tm_wee times the bracketed sum, built as one plain
            // string.
            Q1Eq.append("" + SolidDB.Var.Q.symbol() + " = ");
            Q2.append("" + PhysicalConstantID.UNIVERSAL_GAS_CONSTANT.symbol() + SolidDB.Var.Tm_wee.symbol()
                    + "(" + SolidDB.Var.Kcs_wee.symbol() + " + "
                    + SolidDB.Var.Val_wee.symbol() + ")");
            addEquation(Q1Eq.append(Q2).finish());
            // auxiliary variable creep strain rate - creep potential
        } else if (feature.isActive(SolidDB.Res.CreepPotential.name())) {
            //ec_t = eta_cr*d(Qcr(sigma),sigma)
            creep.derivative(SolidDB.Var.ec.symbol(), "t").append(" = ").openGroup()
                    .append(SolidDB.Var.eta_cr.symbol())
                    .append("~").fraction("\\partial " + SolidDB.Var.Qcr.symbol() + "(\\sigma)",
                    "\\partial \\sigma").closeGroup();
            // Creep potential: the rate is eta_cr times the partial derivative of Qcr with respect
            // to σ, with no s factor and no subflags.
            addEquation(creep);
        } else {
            // Reached when none of the model names tested above is active. No equation has been
            // added at this point, because the branches are mutually exclusive.
            throw new RuntimeException("Unknown_creep_model.");
        }
    }
}
