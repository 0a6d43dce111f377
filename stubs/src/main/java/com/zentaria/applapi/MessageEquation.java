// Stand-in for the host program's API: a display that shows a message in place of equations.
package com.zentaria.applapi;

public class MessageEquation extends DisplayBase {
	public MessageEquation(String message) {
		super(message);
	}
}
