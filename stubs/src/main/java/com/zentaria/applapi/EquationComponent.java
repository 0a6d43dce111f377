// Stand-in for the host program's API: a part a feature hands on as an equation component; each kind of part declares
// its own hooks.
package com.zentaria.applapi;

public interface EquationComponent {
}
