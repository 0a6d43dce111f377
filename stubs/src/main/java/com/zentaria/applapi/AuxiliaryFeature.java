// Stand-in for the host program's API: a part a feature hands on that exposes resources (see as).
package com.zentaria.applapi;

public interface AuxiliaryFeature {
}
