// Stand-in for the host program's API: the shapes a registry entry gives its variable, under a second name.
package com.zentaria.applapi.variables;

public class VariableSizes extends VariableSize {
}
