// Stand-in for the host program: the one context object it hands the plug-in; it is every context name.
package com.zentaria.host;

import com.zentaria.applapi.ModelContext;

public class HostContext extends com.zentaria.applapi.MultiphysicsMode {
}
