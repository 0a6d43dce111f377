// Stand-in for the host program's API: an element of the model's element list (for example principal values or a polar decomposition).
package com.zentaria.model.internal;

public class Element extends ParameterContainer {
	private final EntityList<ElemFeature> geomdim = new EntityList<>(ElemFeature::new);
	private ModelEntity derivedFrom;
	private String type;

	public Element(String tag) {
		super(tag);
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setDerivedFrom(ModelEntity from) {
		derivedFrom = from;
	}

	public ModelEntity getDerivedFrom() {
		return derivedFrom;
	}

	public EntityList<ElemFeature> geomdim() {
		return geomdim;
	}

	/**
	 * The element as the model's lines. A principal-value element (elpric) reads the symmetric tensor of its feature f (upper
	 * triangle: 11, 12, 22, 13, 23, 33) and defines its basename's principal values 1..3 and their directions (solid.PricEp1,
	 * solid.PricEp1x, ...), named in the coordinates given, those of the space its readers name the direction vectors in.
	 * A polar decomposition (elsvdpolar) reads its feature's 3x3 input tensor (column by column) and defines the names it is
	 * given: the singular values 1..3 and the entries of the rotation, the stretch and the singular vectors (row, column).
	 */
	public java.util.List<String> lines(String[] coords) {
		java.util.List<String> out = new java.util.ArrayList<>(java.util.List.of("element " + tag() + " (" + type + ")"));
		ElemFeature f = geomdim.get("f");
		if (f == null || !"elpric".equals(type) && !"elsvdpolar".equals(type)) return out;
		String on = "  [" + f.selection() + "] (" + tag() + ")", base = getString("basename");
		out.set(0, out.get(0) + " reads " + String.join(", ", f.getStringArray("elpric".equals(type) ? "tensor" : "input")));
		if ("elsvdpolar".equals(type)) {
			String[] values = hasParam("singularvalues") ? getStringArray("singularvalues") : new String[0];
			for (int i = 0; i < values.length; i++) out.add(values[i] + " = singularvalue(" + tag() + ", " + (i + 1) + ")" + on);
			for (String part : new String[] {"rotation", "stretch", "leftsingular", "rightsingular"}) {
				String[] names = hasParam(part) ? getStringArray(part) : new String[0];
				for (int n = 0; n < names.length; n++) out.add(names[n] + " = " + part + "(" + tag() + ", " + (n % 3 + 1) + ", " + (n / 3 + 1) + ")" + on);
			}
			return out;
		}
		for (int i = 1; i <= 3; i++) {
			out.add(base + i + " = eigenvalue(" + tag() + ", " + i + ")" + on);
			for (String c : coords) out.add(base + i + c + " = eigenvector(" + tag() + ", " + i + ", " + c + ")" + on);
		}
		return out;
	}
}
