// Stand-in for the host program's API: the range of one index of a tensor.
package com.zentaria.applapi.util;

public interface IndexSpec {
	int size();
}
