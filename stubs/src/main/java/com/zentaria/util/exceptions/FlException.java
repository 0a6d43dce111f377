// Stand-in for the host program's API: the host's exception; unchecked here.
package com.zentaria.util.exceptions;

public class FlException extends RuntimeException {
	public FlException(String key) {
		super(key);
	}
}
