// Stand-in for the host program's API: a material model group: properties with defaults, declared outputs with specs, flags and info nodes.
package com.zentaria.model.internal;

import com.zentaria.model.param.ParamSpec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MaterialModel extends ParameterContainer {
	private final String descr;
	private final List<String> flags = new ArrayList<>();
	private final Map<String, ParamSpec> outputs = new LinkedHashMap<>();
	private final Map<String, String> info = new LinkedHashMap<>();

	public MaterialModel(String tag, String descr) {
		super(tag);
		this.descr = descr;
	}

	public String getDescr() {
		return descr;
	}

	public List<String> getEntityFlags() {
		return flags;
	}

	@Override
	public MaterialModel set(String name, String value) {
		super.set(name, value);
		return this;
	}

	public void setOutput(String name, ParamSpec spec) {
		outputs.put(name, spec);
	}

	public Map<String, ParamSpec> getOutputs() {
		return outputs;
	}

	public Map<String, String> getInfo() {
		return info;
	}

	public Info info() {
		return new Info();
	}

	/** The info nodes of this model: create(name).body(text). */
	public class Info {
		public Node create(String name) {
			return new Node(name);
		}
	}

	public class Node {
		private final String name;

		Node(String name) {
			this.name = name;
		}

		public Node body(String text) {
			info.put(name, text);
			return this;
		}
	}
}
