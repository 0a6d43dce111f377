// Stand-in for the host program's API: an interface that couples several physics (the stand-in's host makes none).
package com.zentaria.applapi;

import com.zentaria.model.applapi.IApplMode;

public interface MultiphysicsMode extends IApplMode {
}
