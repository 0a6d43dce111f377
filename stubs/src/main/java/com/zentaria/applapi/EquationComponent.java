// Stand-in for the host program's API: one of the names of the part that adds equations (see EquationContributor).
package com.zentaria.applapi;

public interface EquationComponent {
}
