// Stand-in for the host program's API: a part a feature hands on as a material contribution; each kind of part
// declares its own hooks.
package com.zentaria.applapi;

public interface MaterialContribution {
}
