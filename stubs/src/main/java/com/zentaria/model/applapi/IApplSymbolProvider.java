// Stand-in for the host program's API: gives a parameter's symbols (one per component) from a variable's symbol.
package com.zentaria.model.applapi;

public interface IApplSymbolProvider {
	String getSymbol(int component);
}
