// Stand-in for the host program's API: a list of strings that keeps each string once.
package com.zentaria.util.classes;

public class FlUniqueStrList extends FlStringList {
	@Override
	public void add(String s) {
		if (!items.contains(s)) items.add(s);
	}
}
