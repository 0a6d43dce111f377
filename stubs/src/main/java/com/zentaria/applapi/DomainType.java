// Stand-in for the host program's API: the kinds of geometric entity a feature can act on.
package com.zentaria.applapi;

public enum DomainType {
	ALL, AXIS, AXISYMMETRIC, BOUNDARY, DOMAIN, DOMAIN_POINT, EXTERIOR, EXTERIOR_BOUNDARY, EXTERIOR_EDGE, EXTERIOR_POINT, INTERIOR, INTERIOR_BOUNDARY, INTERIOR_EDGE, INTERIOR_POINT, NONE, PAIR_POINT, POINT, SHELL, VERTEX, c, f, g, h, i, j
}
