// Stand-in for the host program's API: one of the names of the part that defines a feature's variables and loads (see
// VariableContributor).
package com.zentaria.applapi;

public interface LoadMaker {
}
