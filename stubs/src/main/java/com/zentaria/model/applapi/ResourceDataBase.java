// Stand-in for the host program's API: a resource entry of a registry.
package com.zentaria.model.applapi;

public interface ResourceDataBase {
	String name();

	String descr();

	String shortName();
}
