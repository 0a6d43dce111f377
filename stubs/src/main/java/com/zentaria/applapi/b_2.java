// Stand-in for the host program's API: variable naming under its obfuscated name: a scope (or prefix), a tag and a suffix
// around a variable's name. VarNaming, VariablePrefix, VariableScope and the model namings are subclasses.
package com.zentaria.applapi;

public class b_2 {
	private String scope = "", tag, suffix = "";

	protected b_2() {
	}

	protected b_2(String scope) {
		this.scope = scope;
	}

	public VarNaming prefix(String prefix) {
		scope = prefix;
		return (VarNaming) this;
	}

	public VarNaming tag(String tag) {
		this.tag = tag;
		return (VarNaming) this;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getScope() {
		return scope;
	}

	/** Names the variables in a module's scope ("" for the root). */
	public void setModuleName(String module) {
		scope = module.isEmpty() ? "" : module + ".";
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public String variable(String name) {
		return scope + name + (tag == null ? "" : "_" + tag) + suffix;
	}

	public VarNaming withTag(String tag) {
		return tag(tag);
	}

	/** The naming with a suffix after each name ("_p1"). */
	public VarNaming withSuffix(String suffix) {
		setSuffix(suffix);
		return (VarNaming) this;
	}
}
