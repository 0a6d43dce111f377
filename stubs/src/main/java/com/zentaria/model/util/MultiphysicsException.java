// Stand-in for the host program's API: the exception a plug-in throws for a model the physics cannot handle.
package com.zentaria.model.util;

import com.zentaria.util.exceptions.FlException;

public class MultiphysicsException extends FlException {
	public MultiphysicsException(String key) {
		super(key);
	}
}
