// Stand-in for the host program's API: one of the names of a hook on a feature (see hooks.Hook).
package com.zentaria.applapi.contrib;

public interface Contribution extends com.zentaria.applapi.hooks.Hook {
}
