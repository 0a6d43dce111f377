// Stand-in for the host program's API: the expression/tensor type under its obfuscated name. It holds a
// shape, the space of each index and one text per entry, and builds each operation's text from its operands.
package com.zentaria.applapi.variables;

import com.zentaria.applapi.b_2;
import com.zentaria.applapi.util.ap;

import java.util.Arrays;

public class k {
	public static final int[] SCALAR = {1, 1}, VECTOR = {3, 1}, MATRIX = {3, 3}, DEFAULT_SHAPE = VECTOR;
	protected ap[] f = {ap.DEFAULT, ap.DEFAULT};
	protected int[] j = SCALAR;
	protected String[] entries = {""};
	k parent;
	int slot;
	private String base, scope;
	private b_2 naming;
	private k namer;

	protected k() {
	}

	public k(String expr) {
		entries = new String[] {expr};
	}

	public k(ap space, b_2 naming, String name, int[] shape) {
		this(spaces(space, shape), naming, name, shape);
	}

	public k(ap[] spaces, b_2 naming, String name, int[] shape) {
		define(spaces, naming, name, shape);
	}

	protected void define(ap[] spaces, b_2 naming, String name, int[] shape) {
		init(spaces, shape);
		if (name != null) rename(name, naming);
	}

	protected void define(ap space, b_2 naming, String name, int[] shape) {
		define(spaces(space, shape), naming, name, shape);
	}

	public k(ap space, b_2 naming, String[][] values) {
		values(space, values);
	}

	protected void values(ap space, String[][] values) {
		init(spaces(space, new int[] {values.length, values[0].length}), new int[] {values.length, values[0].length});
		for (int r = 0; r < values.length; r++)
			for (int c = 0; c < values[r].length; c++) entries[r * j[1] + c] = values[r][c];
	}

	public k(b_2 naming, String name) {
		define(ap.DEFAULT, naming, name, SCALAR);
	}

	public k(k wrap) {
		this(wrap, null);
	}

	public k(k wrap, ap space) {
		copy(wrap, space);
	}

	protected void copy(k wrap, ap space) {
		f = space == null ? wrap.f.clone() : spaces(space, wrap.j);
		j = wrap.j.clone();
		entries = wrap.entries.clone();
		base = wrap.base;
		scope = wrap.scope;
		naming = wrap.naming;
		namer = space == null ? wrap.namer : null;
	}

	private static ap[] spaces(ap space, int[] shape) {
		ap[] s = new ap[norm(shape).length];
		Arrays.fill(s, space == null ? ap.DEFAULT : space);
		return s;
	}

	/** A one-number shape {n} is an n-by-n matrix, as the callers use it. */
	private static int[] norm(int[] shape) {
		return shape.length == 0 ? SCALAR : shape.length == 1 ? new int[] {shape[0], shape[0]} : shape;
	}

	private void init(ap[] spaces, int[] shape) {
		j = norm(shape);
		f = spaces.length == j.length ? spaces : spaces(spaces.length == 0 ? null : spaces[0], j);
		int n = 1;
		for (int d : j) n *= d;
		entries = new String[n];
		Arrays.fill(entries, "");
	}

	static h make(ap[] spaces, int[] shape, String[] values) {
		h r = new h();
		r.f = spaces;
		r.j = shape;
		r.entries = values;
		return r;
	}

	h like(String[] values) {
		return make(f, j, values);
	}

	public k rename(String name, b_2 naming) {
		base = name;
		this.naming = naming;
		int[] idx = new int[j.length];
		for (int n = 0; n < entries.length; n++) {
			String s = (namer != null ? namer : this).indexSuffix(name, unflat(n, idx));
			entries[n] = scope != null ? scope + s : naming == null ? s : naming.variable(s);
		}
		return this;
	}

	/**
	 * Names this variable's entries as the tensor that defines it names its own, where that tensor has its own
	 * names: a numbered space (a local system's), a two-point tensor's two frames, a symmetric tensor's suffix rule.
	 */
	public k nameLike(k def) {
		if (base == null || def == null || !Arrays.equals(j, norm(def.j)) || def.f.length < j.length) return this;
		boolean own = j.length == 2 && j[0] > 1 && j[1] > 1 && !Arrays.equals(def.f[0].getCoordNames(), def.f[1].getCoordNames());
		int[] idx = new int[j.length];
		for (int d = 0; d < j.length; d++) own |= j[d] > 1 && def.f[d].getCoordNames()[0].equals("1");
		for (int n = 0; n < entries.length && !own; n++) own = !def.indexSuffix("", def.unflat(n, idx)).equals(def.plainSuffix(unflat(n, idx)));
		if (!own) return this;
		f = def.f.clone();
		namer = def.namer != null && def.getClass() == h.class ? def.namer : def;
		return rename(base, naming);
	}

	/** The variable's name (the first entry's, for a tensor read back by name). */
	public String getName() {
		return base != null ? (scope != null ? scope : naming == null ? "" : naming.variable("")) + base : entries[0];
	}

	public String d() {
		return getName();
	}

	public String g() {
		return base != null ? base : entries[0];
	}

	/** Renames the variable. */
	public void j(String name) {
		rename(name, naming);
	}

	/** Puts the variable in a scope. */
	public void b(String scope) {
		this.scope = scope;
		if (base != null) rename(base, naming);
	}

	/** The entry name of a named tensor: the name followed by the coordinate of each index. */
	public String indexSuffix(String name, int... index) {
		return name + plainSuffix(index);
	}

	private String plainSuffix(int... index) {
		StringBuilder sb = new StringBuilder();
		for (int d = 0; d < j.length; d++) {
			if (j[d] == 1) continue;
			String[] coords = f[d].getCoordNames();
			sb.append(j[d] <= coords.length ? coords[index[d]] : String.valueOf(index[d] + 1));
		}
		return sb.toString();
	}

	int[] unflat(int n, int[] idx) {
		for (int d = j.length - 1; d >= 0; d--) {
			idx[d] = n % j[d];
			n /= j[d];
		}
		return idx;
	}

	private int flat(int[] index) {
		int n = 0;
		for (int d = 0; d < j.length; d++) n = n * j[d] + (d < index.length ? index[d] : 0);
		return n;
	}

	// ---- entries ----
	public h f(int[] index) {
		return component(index);
	}

	public h component(int[] index) {
		int n = flat(index);
		h v = make(new ap[] {f[0], f[0]}, SCALAR, new String[] {entries[n]});
		v.parent = this;
		v.slot = n;
		return v;
	}

	public h get(int[] index) {
		return component(index);
	}

	/** Entry n is written through a component (a symmetric tensor writes its mirror too, see TensorVariable). */
	void written(int n, String s) {
		entries[n] = s;
	}

	public Slot getEntry(int[] index) {
		return component(index).slotOf();
	}

	Slot slotOf() {
		return new Slot();
	}

	/** Clears this component and returns its entry for writing. */
	public Slot a() {
		return slotOf().clear();
	}

	public Slot entry() {
		return a();
	}

	public Slot expression() {
		return a();
	}

	/** One entry text, written through to the tensor the component came from. */
	public class Slot {
		private void set(String s) {
			entries[0] = s;
			if (parent != null) parent.written(slot, s);
		}

		public Slot clear() {
			set("");
			return this;
		}

		public Slot append(String s) {
			set(entries[0] + s);
			return this;
		}

		public Slot append(k e) {
			return append(e.text());
		}

		public Slot a(String s) {
			return append(s);
		}

		public Slot a(k e) {
			return append(e);
		}

		public Slot set(k e) {
			return assign(e);
		}

		public Slot assignExpr(k e) {
			return assign(e);
		}

		public Slot assign(k e) {
			return clear().append(e);
		}

		public Slot assign(String s) {
			return clear().append(s);
		}

		public Slot assign(Slot s) {
			return clear().append(s);
		}

		/** The entry itself, to write through. */
		public Slot reference() {
			return this;
		}

		public Slot append(Slot s) {
			return append(s.getExpression());
		}

		/** An operator before the next term; an empty entry takes none. */
		public Slot appendOperator(String op) {
			return entries[0].isEmpty() ? this : append(op);
		}

		public Slot appendEntry(Slot s) {
			return append(s.getExpression());
		}

		public String getExpression() {
			return entries[0];
		}

		@Override
		public String toString() {
			return entries[0];
		}

		/** Whether the entry is 0. */
		public boolean isZero() {
			return entries[0].equals("0");
		}

		/** The entry's text. */
		public String expression() {
			return entries[0];
		}
	}

	// ---- shape ----
	public boolean C() {
		return isMatrix();
	}

	public boolean isMatrix() {
		return j.length == 2 && j[0] > 1 && j[1] > 1;
	}

	public boolean isVector() {
		return j.length == 2 && j[0] > 1 && j[1] == 1;
	}

	public boolean isHigherRank() {
		return j.length > 2;
	}

	public int[] getShape() {
		return j.clone();
	}

	public int[] dims() {
		return j.clone();
	}

	public ap[] spaces() {
		return f.clone();
	}

	public String[] expressions(int[] index) {
		return entries.clone();
	}

	public String[] getExpressions(int[] index) {
		return expressions(index);
	}

	public h newLike(ap[] spaces, int[] dims) {
		String[] e = new String[entries.length];
		Arrays.fill(e, "");
		return make(spaces, dims, e);
	}

	/** The same entries in other spaces, cut to the given shape (entries past this one's shape are 0). */
	public k a(ap[] spaces, int[] shape) {
		h r = make(spaces, shape, null);
		r.entries = new String[Arrays.stream(shape).reduce(1, (x, y) -> x * y)];
		int[] idx = new int[shape.length];
		for (int n = 0; n < r.entries.length; n++) {
			r.unflat(n, idx);
			boolean inside = true;
			for (int d = 0; d < Math.min(idx.length, j.length); d++) inside &= idx[d] < j[d];
			r.entries[n] = inside ? entries[flat(idx)] : "0";
		}
		return r;
	}

	public k reduce() {
		int[] shape = j.clone();
		for (int d = 0; d < shape.length; d++)
			if (shape[d] > 1) shape[d] = Math.min(shape[d], f[d].getNSDims());
		return a(f, shape);
	}

	public h simplify() {
		return make(f, j, entries.clone());
	}

	public h getColumn(int c) {
		String[] e = new String[j[0]];
		for (int r = 0; r < j[0]; r++) e[r] = entries[r * j[1] + c];
		return make(new ap[] {f[0], f[0]}, new int[] {j[0], 1}, e);
	}

	public h toVector() {
		return make(new ap[] {f[0], f[0]}, new int[] {entries.length, 1}, entries.clone());
	}

	public h transpose() {
		String[] e = new String[entries.length];
		for (int r = 0; r < j[0]; r++)
			for (int c = 0; c < j[1]; c++) e[c * j[0] + r] = entries[r * j[1] + c];
		return make(new ap[] {f[1], f[0]}, new int[] {j[1], j[0]}, e);
	}

	// ---- text ----
	String text() {
		return entries.length == 1 ? entries[0] : toString();
	}

	static String par(String s) {
		if (s.matches("[A-Za-z0-9_.]*") || s.matches("[A-Za-z_][A-Za-z0-9_.]*\\(.*\\)") && closes(s, s.indexOf('('))) return s;
		return s.startsWith("(") && closes(s, 0) ? s : "(" + s + ")";
	}

	private static boolean closes(String s, int open) {
		int depth = 0;
		for (int n = open; n < s.length(); n++) {
			if (s.charAt(n) == '(') depth++;
			if (s.charAt(n) == ')' && --depth == 0) return n == s.length() - 1;
		}
		return false;
	}

	private interface Op {
		String apply(String a, String b);
	}

	private h each(k o, Op op) {
		if (entries.length == 1 && o.entries.length > 1) {
			String[] e = new String[o.entries.length];
			for (int n = 0; n < e.length; n++) e[n] = op.apply(entries[0], o.entries[n]);
			return o.like(e);
		}
		String[] e = new String[entries.length];
		for (int n = 0; n < e.length; n++) e[n] = op.apply(entries[n], o.entries[o.entries.length == 1 ? 0 : n]);
		return like(e);
	}

	private static boolean zero(String s) {
		return s.equals("0") || s.isEmpty();
	}

	public h plus(k o) {
		return each(o, (a, b) -> zero(a) ? b : zero(b) ? a : a + "+" + b);
	}

	public h minus(k o) {
		return each(o, (a, b) -> zero(b) ? a : zero(a) ? "-" + par(b) : a + "-" + par(b));
	}

	public h times(k o) {
		if (entries.length > 1 && o.entries.length > 1 && j.length == 2 && o.j.length == 2 && j[1] == o.j[0] && (j[1] > 1 || j[0] > 1 && o.j[1] > 1))
			return product(o);
		return each(o, (a, b) -> zero(a) || zero(b) ? "0" : a.equals("1") ? b : b.equals("1") ? a : par(a) + "*" + par(b));
	}

	private h product(k o) {
		String[] e = new String[j[0] * o.j[1]];
		for (int r = 0; r < j[0]; r++)
			for (int c = 0; c < o.j[1]; c++) {
				k sum = new k("0");
				for (int n = 0; n < j[1]; n++)
					sum = sum.plus(new k(entries[r * j[1] + n]).times(new k(o.entries[n * o.j[1] + c])));
				e[r * o.j[1] + c] = sum.entries[0];
			}
		return make(new ap[] {f[0], o.f[1]}, new int[] {j[0], o.j[1]}, e);
	}

	public h divide(k o) {
		return each(o, (a, b) -> zero(a) ? "0" : b.equals("1") ? a : par(a) + "/" + par(b));
	}

	public h pow(String s) {
		return each(new k(s), (a, b) -> par(a) + "^" + par(b));
	}

	public h negate() {
		return each(new k("0"), (a, b) -> zero(a) ? "0" : "-" + par(a));
	}

	public h apply(String fn) {
		return each(new k("0"), (a, b) -> fn + "(" + a + ")");
	}

	public h dot(k o) {
		if (isMatrix() && o.isVector()) return product(o);
		k sum = new k("0");
		// A scalar operand stands for itself in each component.
		// A one-entry operand (a scalar) pairs with every entry, as in the other entrywise operations.
		for (int n = 0; n < entries.length; n++) sum = sum.plus(new k(entries[n]).times(new k(o.entries[o.entries.length == 1 ? 0 : n])));
		return like(new String[] {sum.entries[0]}).asScalar();
	}

	h asScalar() {
		return make(new ap[] {f[0], f[0]}, SCALAR, entries);
	}

	public h cross(k o) {
		String[] a = entries, b = o.entries, e = new String[3];
		for (int n = 0; n < 3; n++)
			e[n] = new k(a[(n + 1) % 3]).times(new k(b[(n + 2) % 3])).minus(new k(a[(n + 2) % 3]).times(new k(b[(n + 1) % 3]))).entries[0];
		return make(f, new int[] {3, 1}, e);
	}

	public h norm() {
		return dot(this).apply("sqrt");
	}

	public h length() {
		return norm();
	}

	/** The gradient in the given space: one derivative per coordinate. */
	public h d(ap space) {
		String[] c = space.getCoordNames();
		String[] e = new String[entries.length * c.length];
		for (int n = 0; n < entries.length; n++)
			for (int x = 0; x < c.length; x++) e[n * c.length + x] = "d(" + entries[n] + "," + c[x] + ")";
		return make(new ap[] {f[0], space}, entries.length == 1 ? new int[] {c.length, 1} : new int[] {entries.length, c.length}, e);
	}

	/** The divergence in the given space. */
	public h divergence(ap space) {
		String[] c = space.getCoordNames();
		int rows = isVector() || entries.length == 1 ? 1 : j[0], cols = entries.length / rows;
		String[] e = new String[rows];
		for (int r = 0; r < rows; r++) {
			k sum = new k("0");
			for (int x = 0; x < Math.min(cols, c.length); x++) sum = sum.plus(new k("d(" + entries[r * cols + x] + "," + c[x] + ")"));
			e[r] = sum.entries[0];
		}
		return make(new ap[] {f[0], f[0]}, rows == 1 ? SCALAR : new int[] {rows, 1}, e);
	}

	// ---- the one-letter forms ----
	public h c(k o) {
		return plus(o);
	}

	public h c(String s) {
		return plus(new k(s));
	}

	public h d(k o) {
		return minus(o);
	}

	public h d(String s) {
		return minus(new k(s));
	}

	public h e(k o) {
		return times(o);
	}

	public h e(String s) {
		return times(new k(s));
	}

	public h g(k o) {
		return divide(o);
	}

	public h g(String s) {
		return pow(s);
	}

	public h m() {
		return negate();
	}

	// ---- English aliases ----
	public h plus(String s) {
		return plus(new k(s));
	}

	public h minus(String s) {
		return minus(new k(s));
	}

	public h times(String s) {
		return times(new k(s));
	}

	public h divide(String s) {
		return divide(new k(s));
	}

	public h multiply(k o) {
		return times(o);
	}

	public h subtract(k o) {
		return minus(o);
	}

	// ---- more one-letter forms ----
	public h h(String fn) {
		return apply(fn);
	}

	public h b() {
		return test();
	}

	/** This raised to the power of another expression. */
	public h h(k exponent) {
		return each(exponent, (a, b) -> par(a) + "^" + par(b));
	}

	public h test() {
		return apply("test");
	}

	/** The reciprocal, entry by entry. */
	public h y() {
		return new k("1").divide(this);
	}

	public h s() {
		return transpose();
	}

	public h p() {
		return apply("abs");
	}

	/** The root mean square of a harmonic quantity. */
	public h q() {
		k sum = new k("0");
		for (String e : entries) sum = sum.plus(new k("realdot(" + e + "," + e + ")"));
		return sum.times("0.5").apply("sqrt");
	}

	public h n() {
		return make(f, j, entries.clone());
	}

	/** The product with a scalar, else the full contraction (a dot product). */
	public h l(k o) {
		return entries.length == 1 || o.entries.length == 1 ? times(o) : contract(o);
	}

	public h f(k o) {
		return l(o);
	}

	/** Divided by the text (alpha*log(10)/20, sum(mu_p*alpha_p)/2, m/r). */
	public h f(String s) {
		return divide(s);
	}

	/** The partial derivative with respect to another expression. */
	public h i(k o) {
		return each(o, (a, b) -> "d(" + a + "," + b + ")");
	}

	/** The divergence in the given space. */
	public h e(ap space) {
		return divergence(space);
	}

	// ---- English forms ----
	public h contract(k o) {
		if (j.length == 4 && o.j.length == 2 && o.entries.length == j[2] * j[3]) return contract4(o);
		k sum = new k("0");
		for (int n = 0; n < entries.length; n++) sum = sum.plus(new k(entries[n]).times(new k(o.entries[n % o.entries.length])));
		return make(new ap[] {f[0], f[0]}, SCALAR, new String[] {sum.entries[0]});
	}

	/** The trace of a square matrix. */
	public h trace() {
		k sum = new k("0");
		for (int n = 0; n < j[0]; n++) sum = sum.plus(new k(entries[n * j[1] + n]));
		return make(new ap[] {f[0], f[0]}, SCALAR, new String[] {sum.entries[0]});
	}

	/** The entry (i, j), for writing. */
	public h element(int[] index) {
		return component(index);
	}

	public Slot element(int i, int j) {
		return getEntry(new int[] {i, j});
	}

	/** The one entry of a scalar, for appending elsewhere. */
	public Slot element() {
		return slotOf();
	}

	public h fill(String value) {
		String[] e = new String[entries.length];
		Arrays.fill(e, value);
		return like(e);
	}

	public h add(k o) {
		return plus(o);
	}

	public h addConstant(String s) {
		return plus(s);
	}

	public h subtractConstant(String s) {
		return minus(s);
	}

	public h multiplyByConstant(String s) {
		return times(s);
	}

	public h timesValue(String s) {
		return times(s);
	}

	public h divideByConstant(String s) {
		return divide(s);
	}

	public h dividedByValue(String s) {
		return divide(s);
	}

	public h dividedBy(k o) {
		return divide(o);
	}

	public h power(String s) {
		return pow(s);
	}

	public h applyFunction(String fn) {
		return apply(fn);
	}

	/** The entry, for writing (the component view's own slot). */
	public Slot reference() {
		return slotOf();
	}

	/**
	 * The tensor in the given coordinate system. The stand-in's systems have the global axes, so the
	 * components stay as they are.
	 */
	public h transform(ap system) {
		return make(f, j, entries.clone());
	}

	public h gradient(ap space) {
		return d(space);
	}

	/** Puts the indices in the given spaces. */
	public void setSDims(ap[] spaces) {
		for (int d = 0; d < Math.min(f.length, spaces.length); d++) f[d] = spaces[d];
	}

	public h setDims(ap[] spaces) {
		setSDims(spaces);
		return h.of(this);
	}

	/** The determinant of a square matrix, by cofactors. */
	public h det() {
		int n = j[0];
		if (n == 1) return make(new ap[] {f[0], f[0]}, SCALAR, new String[] {entries[0]});
		k sum = new k("0");
		for (int c = 0; c < n; c++) {
			String[] minor = new String[(n - 1) * (n - 1)];
			for (int r = 1, m = 0; r < n; r++)
				for (int cc = 0; cc < n; cc++)
					if (cc != c) minor[m++] = entries[r * n + cc];
			h sub = make(f, new int[] {n - 1, n - 1}, minor).det();
			k term = new k(entries[c]).times(sub);
			sum = c % 2 == 0 ? sum.plus(term) : sum.minus(term);
		}
		return make(new ap[] {f[0], f[0]}, SCALAR, new String[] {sum.entries[0]});
	}

	/** The entry texts, row by row. */
	public String[][] matrixComponents(int[] index) {
		String[][] v = new String[j[0]][j.length > 1 ? j[1] : 1];
		for (int n = 0; n < entries.length; n++) v[n / v[0].length][n % v[0].length] = entries[n];
		return v;
	}

	public h timesMatrix(k o) {
		return times(o);
	}

	public h timesExpr(String s) {
		return times(s);
	}

	public h multiply(String s) {
		return times(s);
	}

	public h subtract(String s) {
		return minus(s);
	}

	public h add(String s) {
		return plus(s);
	}

	public h divideBy(k o) {
		return divide(o);
	}

	/** The derivative along each coordinate of a space (a time space gives the time derivative). */
	public h diff(ap space) {
		String[] c = space.getCoordNames();
		if (c.length == 1) return each(new k(c[0]), (a, b) -> "d(" + a + "," + b + ")");
		return d(space);
	}

	public h timeDerivative(ap frame) {
		return each(new k("t"), (a, b) -> "d(" + a + "," + b + ")");
	}

	public h derivative(k o) {
		return diff(o);
	}

	public h testWith(k[] args) {
		return test();
	}

	public h testFor(k[] args) {
		return test();
	}

	public h applyOperator(String op) {
		return apply(op);
	}

	/** The text of the (first) entry: a variable's name; a component of a named tensor gives it out of the tensor's scope. */
	public String name() {
		String in = parent == null || parent.base == null ? "" : parent.scope != null ? parent.scope : parent.naming == null ? "" : parent.naming.getScope();
		return entries[0].startsWith(in) ? entries[0].substring(in.length()) : entries[0];
	}

	public String definition() {
		return name();
	}

	public h neg() {
		return negate();
	}

	/** The reciprocal of a scalar; the inverse of a square matrix (its adjugate over its determinant). */
	public h inverse() {
		if (!isMatrix() || j[0] != j[1]) return y();
		int n = j[0];
		k det = det();
		String[] e = new String[entries.length];
		for (int r = 0; r < n; r++)
			for (int c = 0; c < n; c++) {
				String[] minor = new String[(n - 1) * (n - 1)];
				for (int rr = 0, m = 0; rr < n; rr++)
					for (int cc = 0; cc < n; cc++)
						if (rr != r && cc != c) minor[m++] = entries[rr * n + cc];
				k cof = make(f, new int[] {n - 1, n - 1}, minor).det();
				e[c * n + r] = ((r + c) % 2 == 0 ? cof : cof.negate()).divide(det).entries[0];
			}
		return make(new ap[] {f[1], f[0]}, j.clone(), e);
	}

	/** The derivative with respect to each entry of a variable, in its shape. */
	public h diff(k o) {
		if (entries.length == 1 && o.entries.length > 1) return each(o, (a, b) -> "d(" + a + "," + b + ")");
		return i(o);
	}

	public h diff(String s) {
		return diff(new k(s));
	}

	public h scale(String s) {
		return times(s);
	}

	public h toMatrix() {
		return n();
	}

	/** A rank-4 tensor contracted with a rank-2 one over its last two indices: a matrix. */
	private h contract4(k o) {
		String[] e = new String[j[0] * j[1]];
		int m = j[2] * j[3];
		for (int r = 0; r < e.length; r++) {
			k sum = new k("0");
			for (int n = 0; n < m; n++) sum = sum.plus(new k(entries[r * m + n]).times(new k(o.entries[n])));
			e[r] = sum.entries[0];
		}
		return make(new ap[] {f[0], f[1]}, new int[] {j[0], j[1]}, e);
	}

	public h doubleDot(k o) {
		return contract(o);
	}

	public h scale(k o) {
		return times(o);
	}

	public h expr() {
		return n();
	}

	public h value() {
		return n();
	}

	public String[] toStrings(int[] index) {
		return expressions(index);
	}

	// ---- contact forms ----
	/** A call of a function on the arguments, entry by entry: fn(a,b,...). */
	public static h call(String fn, k[] args) {
		k widest = args[0];
		for (k a : args)
			if (a.entries.length > widest.entries.length) widest = a;
		String[] e = new String[widest.entries.length];
		for (int n = 0; n < e.length; n++) {
			StringBuilder sb = new StringBuilder(fn).append('(');
			for (int a = 0; a < args.length; a++) sb.append(a == 0 ? "" : ",").append(args[a].entries[args[a].entries.length == 1 ? 0 : n]);
			e[n] = sb.append(')').toString();
		}
		return widest.like(e);
	}

	/** A binary operator (a comparison or a logical one) between two expressions. */
	public h op(String operator, k o) {
		return each(o, (a, b) -> par(a) + operator + par(b));
	}

	public h binary(String operator, k o) {
		return op(operator, o);
	}

	public h div(k o) {
		return divide(o);
	}

	public h plusValue(String s) {
		return plus(new k(s));
	}

	/** The matrix product where the inner sizes agree, else the full contraction. */
	public h matMul(k o) {
		if (j.length == 2 && o.j.length == 2 && j[1] == o.j[0] && j[1] > 1) return product(o);
		return contract(o);
	}

	/** The gradient in a frame's coordinates. */
	public h grad(ap space) {
		return d(space);
	}

	/** Puts the indices in the given frames' spaces, one per index. */
	public void setFrames(com.zentaria.applapi.util.Coordinates[] frames) {
		for (int i = 0; i < frames.length && i < f.length; i++) f[i] = (ap) frames[i];
	}

	/** The variable's full name (its first entry). */
	public String varName() {
		return entries[0];
	}

	/** The term as an integrand over entities of dimension edim in the space (the host integrates it). */
	public h integrand(ap space, int edim) {
		return n();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof k && Arrays.equals(entries, ((k) o).entries);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(entries);
	}

	@Override
	public String toString() {
		if (entries.length == 1) return entries[0];
		StringBuilder sb = new StringBuilder("[");
		for (int n = 0; n < entries.length; n++)
			sb.append(n == 0 ? "" : n % j[j.length - 1] == 0 ? "; " : ", ").append(entries[n]);
		return sb.append("]").toString();
	}

	// ---- the time derivative, and the readable forms the pressure-acoustics code uses ----
	/** The time derivative (the space only says which frame's time). */
	public h g(ap space) {
		return each(new k("0"), (a, b) -> "d(" + a + ",t)");
	}

	public h timeDiff(ap space) {
		return g(space);
	}

	/** The tangential gradient in the given space: one tangential derivative per coordinate. */
	public h a(ap space) {
		h g = d(space);
		for (int n = 0; n < g.entries.length; n++) g.entries[n] = g.entries[n].replaceFirst("^d\\(", "dtang(");
		return g;
	}

	public h tangentialGradient(ap space) {
		return a(space);
	}

	public h over(k o) {
		return divide(o);
	}

	public h div(String s) {
		return divide(s);
	}

	public h inv() {
		return y();
	}

	public h abs() {
		return p();
	}

	public h rms() {
		return q();
	}

	public h instantaneous() {
		return n();
	}

	/** The shape of a vector, under its obfuscated name. */
	public static final int[] l = VECTOR;

	/** The expression on the entities of the given dimension (the selection it is used on says where). */
	public h b(ap space, int dim) {
		return n();
	}

	// ---- more readable forms (pressure-acoustics features) ----
	public String[] componentNames(int[] index) {
		return entries.clone();
	}

	public int[] shape() {
		return getShape();
	}

	/** The components in the space's dimensions (a 2D vector from a 3D one). */
	public h reshape(int[] shape) {
		return h.of(reduce());
	}

	/** The value on one side of an interior boundary (up or down). */
	public h atSide(String side) {
		return apply(side);
	}

	/** The expression written in the given frame. */
	public h inFrame(Object frame) {
		return n();
	}

	public h transform(Object frame, int sdim) {
		return n();
	}

	/** Writes the other expression into this entry (and the tensor it came from). */
	public k assign(k e) {
		slotOf().assign(e);
		return this;
	}

	/** The same expression in the given space. */
	public h withSDim(ap space) {
		return h.of(new k(this, space));
	}

	// ---- rigid connectors ----
	/** A column vector of the given component expressions. */
	public k(ap space, b_2 naming, String[] values) {
		String[][] column = new String[values.length][1];
		for (int n = 0; n < values.length; n++) column[n][0] = values[n];
		values(space, column);
	}

	/** The same expression with its index (of the given position) in the given space. */
	public h c(ap space, int index) {
		return withSDim(space);
	}

	/** The same expression in the given (fixed) space. */
	public h withDim(ap space) {
		return withSDim(space);
	}

	public h withSDim(ap space, int index) {
		return withSDim(space);
	}

	public h c(int[] index) {
		return component(index);
	}

	public String[] e(int[] index) {
		return componentNames(index);
	}

	/** The cross product this x o. */
	public h k(k o) {
		return cross(o);
	}

	// ---- prescribed velocities and accelerations ----
	public static final int[] DEFAULT_SIZE = DEFAULT_SHAPE;

	/** Puts the indices in the given spaces, in place; returns the expression. */
	public h withSDims(ap[] spaces) {
		setSDims(spaces);
		return h.of(this);
	}

	public h timesNum(String s) {
		return times(s);
	}

	public h divNum(String s) {
		return divideByConstant(s);
	}

	public h powNum(String s) {
		return pow(s);
	}

	public h pow(k o) {
		return each(o, (a, b) -> par(a) + "^" + par(b));
	}

	public h toPower(String s) {
		return pow(s);
	}

	public h powExpr(String s) {
		return pow(s);
	}

	public h function(String fn) {
		return apply(fn);
	}

	public h plusExpr(String s) {
		return plus(s);
	}

	public h minusExpr(String s) {
		return minus(s);
	}

	public h minusNum(String s) {
		return minus(s);
	}

	public h divideExpr(String s) {
		return divideByConstant(s);
	}

	/** A copy of the expression. */
	public h copy() {
		return h.of(this);
	}

	/** Whether every entry is 0. */
	public boolean isZero() {
		for (String e : entries)
			if (!e.equals("0")) return false;
		return true;
	}

	/** The term as a weak contribution on entities of dimension edim. */
	public h toWeak(ap space, int edim) {
		return integrand(space, edim);
	}

	/** The name a constraint on this variable is reported under. */
	public String constraintSpec() {
		return getName();
	}

	public h raisedTo(k o) {
		return pow(o);
	}

	public h raise(k o) {
		return pow(o);
	}

	/** The gradient in the plane of the geometry (the tangential gradient). */
	public h inPlaneGradient(ap space) {
		return a(space);
	}

	public h onSide(String side) {
		return atSide(side);
	}

	/** The expression in the form a weak target takes (the stand-in's interface has one). */
	public h forTarget(com.zentaria.applapi.util.WeakTarget target) {
		return n();
	}

	/** The expression assembled on entities of the given dimension. */
	public h forDimension(ap space, int edim) {
		return n();
	}

	public h gradientField(ap space) {
		return gradient(space);
	}

	/** The power with an expression as exponent. */
	public h power(k o) {
		return each(o, (a, b) -> par(a) + "^" + par(b));
	}

	// ---- periodic conditions ----
	/** The operator applied to this expression, entry by entry: op(u). */
	public h apply(k op) {
		return apply(op.text());
	}

	/** Whether the field is written in a frame other than its own (the stand-in's fields never are). */
	public boolean isTransformed() {
		return false;
	}

	/** The shape of the expression, as a constraint's size. */
	public int[] dimension() {
		return getShape().clone();
	}

	/** The binary operator applied to this and the other expression. */
	public h apply(String operator, k o) {
		return op(operator, o);
	}

	/** The value on one side (up, down) of an interior boundary. */
	public h withSuffix(String side) {
		return atSide(side);
	}

	/** The key of the variable's shape functions: its name. */
	public String shapeKey() {
		return getName();
	}

	// ---- thin elastic layers ----
	public h getExpression() {
		return h.of(this);
	}

	/** The same expression with its indices in the given spaces. */
	public h withDims(com.zentaria.applapi.util.ap[] spaces) {
		return withSDims(spaces);
	}

	/** The binary operator applied to this and the other expression. */
	public h combine(String operator, k o) {
		return op(operator, o);
	}

	/** A component by its name (its number, counted from 1). */
	public h component(String index) {
		return component(new int[] {Integer.parseInt(index.trim()) - 1});
	}

	/** The term integrated over the entities of dimension edim of the space. */
	public h restrict(com.zentaria.applapi.util.ap space, int edim) {
		return integrand(space, edim);
	}

	public h determinant() {
		return det();
	}

	/** The curl of a vector field in a space's coordinates: the cross product of the gradient operator with it. */
	public h curl(ap space) {
		String[] x = space.getCoordNames();
		String[] u = expressions(new int[0]);
		int n = u.length;
		String[] c = new String[3];
		for (int i = 0; i < 3; i++) {
			int a = (i + 1) % 3, b = (i + 2) % 3;
			String p = a < x.length && b < n ? "d(" + u[b] + "," + x[a] + ")" : "0";
			String q = b < x.length && a < n ? "d(" + u[a] + "," + x[b] + ")" : "0";
			c[i] = p + "-" + q;
		}
		return make(new ap[] {space, space}, new int[] {3, 1}, c);
	}

	/** Sets the space of each index. */
	public void setDimensions(ap[] spaces) {
		f = spaces.clone();
	}

	/** The entries of a vector, as a column. */
	public String[][] vectorComponents(int[] index) {
		String[] e = expressions(index);
		String[][] r = new String[e.length][1];
		for (int i = 0; i < e.length; i++) r[i][0] = e[i];
		return r;
	}

	public h testFunction() {
		return test();
	}

	/** The matrix in the frame's space. */
	public h toFrame(ap space) {
		return make(spaces(space, j), j, entries.clone());
	}

	/** The leading rows-by-cols block of the matrix. */
	public h subMatrix(int rows, int cols) {
		String[] e = new String[rows * cols];
		for (int r = 0; r < rows; r++)
			for (int c = 0; c < cols; c++) e[r * cols + c] = entries[r * j[1] + c];
		return make(f, new int[] {rows, cols}, e);
	}

	// ---- the forms of the elastic and swelling material makers ----
	public h divideBy(String s) {
		return divide(s);
	}

	/** This plus a constant. */
	public h offset(String s) {
		return plus(s);
	}

	/** Appends text to this entry, written through to the tensor the entry came from. */
	public Slot append(String s) {
		return slotOf().append(s);
	}

	// ---- viscoelastic strain ----
	/** The entry at the index, for reading its text or writing it. */
	public Slot entry(int[] index) {
		return getEntry(index);
	}
}
