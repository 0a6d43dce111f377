// Stand-in for the host program's API: the host's standard settings of a feature (none of its own here).
package com.zentaria.applapi.stdfeatures;

import com.zentaria.applapi.PropertyDefiner;

public class StandardProperties implements PropertyDefiner {
}
