// Stand-in for the host program's API: the standard constraint-settings part a constraint feature hands on (see
// ConstraintSettings).
package com.zentaria.applapi.stdfeatures;

import com.zentaria.applapi.FeatureMaker;

public class ConstraintContribution extends ConstraintSettings implements FeatureMaker {
}
