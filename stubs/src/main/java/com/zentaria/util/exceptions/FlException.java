// Stand-in for the host program's API: the host's exception; unchecked here.
// Parameters added to it name what it is about, and show in its message.
package com.zentaria.util.exceptions;

import java.util.LinkedHashMap;
import java.util.Map;

public class FlException extends RuntimeException {
	private final Map<String, String> parameters = new LinkedHashMap<>();

	public FlException(String key) {
		super(key);
	}

	public void addParameterPair(String key, String value) {
		parameters.put(key, value);
	}

	@Override
	public String getMessage() {
		StringBuilder sb = new StringBuilder(super.getMessage());
		parameters.forEach((k, v) -> sb.append("; ").append(k).append(": ").append(v));
		return sb.toString();
	}
}
