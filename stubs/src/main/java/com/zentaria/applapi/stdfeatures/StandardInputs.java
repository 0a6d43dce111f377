// Stand-in for the host program's API: the standard inputs of a feature (its model inputs); it declares none here.
package com.zentaria.applapi.stdfeatures;

import com.zentaria.applapi.InputProvider;

public class StandardInputs implements InputProvider {
}
