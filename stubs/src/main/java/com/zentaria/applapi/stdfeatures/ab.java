// Stand-in for the host program's API: under an obfuscated name, the constraint settings part (see ConstraintSettings).
package com.zentaria.applapi.stdfeatures;

public class ab extends ConstraintSettings {
}
