// Stand-in for the host program's API: a physical constant a provider contributes.
package com.zentaria.model.internal.physics;

public class PhysicalConstant {
}
