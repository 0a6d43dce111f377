// Stand-in for the host program's API: a list of strings.
package com.zentaria.util.classes;

import java.util.ArrayList;

public class FlStringList {
	protected final ArrayList<String> items = new ArrayList<>();

	public void add(String s) {
		items.add(s);
	}

	public String get(int i) {
		return items.get(i);
	}

	public int size() {
		return items.size();
	}

	public String[] toArray() {
		return items.toArray(new String[0]);
	}
}
