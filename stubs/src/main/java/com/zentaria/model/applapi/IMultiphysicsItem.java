// Stand-in for the host program's API: a multiphysics coupling item.
package com.zentaria.model.applapi;

public interface IMultiphysicsItem {
}
