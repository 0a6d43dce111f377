// Stand-in for the host program's API: the part that lets a feature take its model inputs (temperature, ...) from the
// model; only the settings window uses it.
package com.zentaria.applapi.util;

import com.zentaria.applapi.FieldContributor;

public class ModelInputFeature implements FieldContributor {
}
