// Stand-in for the host program's API: coordinate-system operations that scale a domain.
package com.zentaria.model.operations;

public enum CoordsysID {
	PML, InfiniteElement, Scaling
}
