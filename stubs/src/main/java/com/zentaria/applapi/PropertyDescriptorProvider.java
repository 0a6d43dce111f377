// Stand-in for the host program's API: one of the names of a part that names the material properties it reads. The
// rock and soil criteria makers are handed on as material, module, material-property and feature parts through it.
package com.zentaria.applapi;

public interface PropertyDescriptorProvider extends MaterialPropertySource, MaterialMaker, PhysicsModule, MaterialPropertyMaker, FeatureMaker {
}
