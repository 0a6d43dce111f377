// Stand-in for the host program's API: the equation display. Every display name the plug-in uses (g, bh,
// LatexExpression, EquationBuilder, EquationDisplay, EquationList, ...) is a class in one chain above this
// base, and every method returns the leaf (com.zentaria.host.HostDisplay) viewing the same equations, so a
// result goes wherever any display name is expected. A display is a list of LaTeX equations; text goes to
// the last one, and adding a display adds its equations.
package com.zentaria.applapi;

import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.host.HostDisplay;
import com.zentaria.model.internal.physics.PhysicalQuantityID;

import java.util.ArrayList;
import java.util.List;

public class DisplayBase {
	/** The equations, shared by every view of one display. */
	protected static final class Lines {
		final List<StringBuilder> text = new ArrayList<>();
		final List<Boolean> math = new ArrayList<>();
		boolean closed = true;
		/** Whether the display is an equation set (a bh or below), not one expression. */
		boolean set;
	}

	protected Lines lines;

	/** Makes this display a view of the given equations. */
	protected void share(Object shared) {
		lines = (Lines) shared;
	}

	protected DisplayBase() {
		lines = new Lines();
		lines.set = this instanceof bh;
	}

	protected DisplayBase(String text) {
		this();
		appendText(text);
	}

	protected DisplayBase(DisplayBase other) {
		this();
		add(other);
	}

	private HostDisplay self() {
		return HostDisplay.view(lines);
	}

	private StringBuilder current() {
		if (lines.closed) {
			lines.text.add(new StringBuilder());
			lines.math.add(false);
			lines.closed = false;
		}
		return lines.text.get(lines.text.size() - 1);
	}

	/** The equations, one LaTeX text each. */
	public List<String> equations() {
		List<String> r = new ArrayList<>();
		for (int i = 0; i < lines.text.size(); i++) {
			String t = lines.text.get(i).toString().trim();
			if (!t.isEmpty()) r.add(lines.math.get(i) ? "$" + t + "$" : t);
		}
		return r;
	}

	@Override
	public String toString() {
		return String.join(" \\\\ ", equations());
	}

	// ---- text in the current equation ----
	public HostDisplay appendText(String s) {
		current().append(s);
		return self();
	}

	public HostDisplay append(String s) {
		return appendText(s);
	}

	public HostDisplay a(String s) {
		return appendText(s);
	}

	public HostDisplay plusText(String s) {
		return appendText("+" + s);
	}

	public HostDisplay minusText(String s) {
		return appendText("-" + s);
	}

	public HostDisplay d(String s) {
		return minusText(s);
	}

	public HostDisplay fraction(String num, String den) {
		return appendText("\\frac{" + num + "}{" + den + "}");
	}

	public HostDisplay partialDerivative(String f, String x) {
		return appendText("\\frac{\\partial " + f + "}{\\partial " + x + "}");
	}

	public HostDisplay gradient(String s) {
		return appendText("\\nabla " + s);
	}

	public HostDisplay nablaDot(String s) {
		return appendText("\\nabla\\cdot " + s);
	}

	public HostDisplay divergenceTerm(String s) {
		return nablaDot(s);
	}

	public HostDisplay divergence(DisplayBase inner) {
		return nablaDot(inner.toString());
	}

	public HostDisplay dot(String a, String b) {
		return appendText(a + "\\cdot " + b);
	}

	public HostDisplay f(String a, String b) {
		return dot(a, b);
	}

	public HostDisplay appendVector(String s) {
		return appendText(s);
	}

	public HostDisplay q(String s) {
		return appendText("\\mathbf{" + s + "}");
	}

	public HostDisplay tensor(String s) {
		return appendText("\\boldsymbol{" + s + "}");
	}

	/** The other display's text, inline. */
	public HostDisplay appendExpression(DisplayBase other) {
		return appendText(other.toString());
	}

	public HostDisplay g(DisplayBase other) {
		return appendExpression(other);
	}

	// ---- math mode ----
	public HostDisplay beginMath() {
		current();
		lines.math.set(lines.math.size() - 1, true);
		return self();
	}

	public HostDisplay endMath() {
		return beginMath();
	}

	public HostDisplay asMath() {
		return beginMath();
	}

	public HostDisplay c() {
		return beginMath();
	}

	public HostDisplay d() {
		return beginMath();
	}

	public HostDisplay e() {
		return beginMath();
	}

	/** Ends the current equation; text after it starts the next. */
	public HostDisplay appendSeparator() {
		lines.closed = true;
		return self();
	}

	// ---- equations of other displays ----
	public HostDisplay add(DisplayBase other) {
		if (other == null || other.lines == lines) return self();
		for (int i = 0; i < other.lines.text.size(); i++) {
			lines.text.add(new StringBuilder(other.lines.text.get(i)));
			lines.math.add(other.lines.math.get(i));
		}
		lines.closed = true;
		return self();
	}

	/** The other display's text, inline. */
	public HostDisplay append(DisplayBase other) {
		return appendExpression(other);
	}

	/** On an equation set, the other display's equations; on an expression, its text inline. */
	public HostDisplay a(DisplayBase other) {
		return lines.set ? add(other) : appendExpression(other);
	}

	protected HostDisplay addEquation(DisplayBase other) {
		return add(other);
	}

	// ---- symbols ----
	/** The symbol of a quantity's dependent variable: bold when it is a vector. */
	public static String fieldSymbol(ContextBase app, PhysicalQuantityID q, boolean vector, String... suffixes) {
		String name = DepVarUtil.depVarNames(app, q)[0] + String.join("", suffixes);
		return vector ? "\\mathbf{" + name + "}" : name;
	}

	public static String variableSymbol(ContextBase app, PhysicalQuantityID q, boolean vector) {
		return fieldSymbol(app, q, vector);
	}

	public static String quantitySymbol(ContextBase app, PhysicalQuantityID q, boolean vector) {
		return fieldSymbol(app, q, vector);
	}

	public static String a(ContextBase app, PhysicalQuantityID q, boolean vector, String... suffixes) {
		return fieldSymbol(app, q, vector, suffixes);
	}

	static String symbol(VariableDB.ApiVar v) {
		return v.symbol();
	}

	// ---- loads, constraints, beams and shells ----
	public HostDisplay text(String s) {
		return appendText(s);
	}

	public HostDisplay math(String s) {
		return appendText(s);
	}

	public HostDisplay divide(String num, String den) {
		return fraction(num, den);
	}

	public HostDisplay appendFraction(String num, String den) {
		return fraction(num, den);
	}

	public HostDisplay subtract(String s) {
		return minusText(s);
	}

	public HostDisplay minus(String s) {
		return minusText(s);
	}

	public HostDisplay appendNegative(String s) {
		return minusText(s);
	}

	public HostDisplay appendNegated(String s) {
		return minusText(s);
	}

	public HostDisplay minusExpression(DisplayBase other) {
		return minusText(other.toString());
	}

	public HostDisplay appendFactor(String s) {
		return appendText(" " + s);
	}

	public HostDisplay appendSymbol(String symbol, String sub) {
		return appendText(symbol + "\\cdot " + sub);
	}

	public HostDisplay partial(String f, String x) {
		return partialDerivative(f, x);
	}

	public HostDisplay secondPartial(String f, String x) {
		return appendText("\\frac{\\partial^2 " + f + "}{\\partial " + x + "^2}");
	}

	public HostDisplay secondDerivative(String f, String x) {
		return secondPartial(f, x);
	}

	public HostDisplay divergence(String s) {
		return nablaDot(s);
	}

	public HostDisplay scaledDivergence(String s, String scale) {
		return appendText("-" + scale + "\\nabla\\cdot " + s);
	}

	public HostDisplay subscriptedDivergence(String s, String sub) {
		return appendText("\\nabla_{" + sub + "}\\cdot " + s);
	}

	/** Two formulas side by side in one row. */
	public HostDisplay separator() {
		return appendText(",\\quad ");
	}

	// ---- the pressure-acoustics display forms (one-letter and readable) ----
	public HostDisplay c(String s) {
		return plusText(s);
	}

	public HostDisplay g(String num, String den) {
		return fraction(num, den);
	}

	/** The gradient of a symbol. */
	public HostDisplay e(String s) {
		return gradient(s);
	}

	/** The second time derivative. */
	public HostDisplay e(String f, String t) {
		return appendText("\\frac{\\partial^2 " + f + "}{\\partial " + t + "^2}");
	}

	/** The divergence of the other display. */
	public HostDisplay e(DisplayBase inner) {
		return divergence(inner);
	}

	public HostDisplay d(String f, String t) {
		return partialDerivative(f, t);
	}

	public HostDisplay firstDerivative(String f, String t) {
		return partialDerivative(f, t);
	}

	/** A new line: the text after it starts the next equation. */
	public HostDisplay a() {
		return appendSeparator();
	}

	public HostDisplay newLine() {
		return appendSeparator();
	}

	/** Empties the display. */
	public HostDisplay clear() {
		lines.text.clear();
		lines.math.clear();
		lines.closed = true;
		return self();
	}

	/** Marks the display's text (in place) as what the feature contributes. */
	public HostDisplay highlight() {
		for (StringBuilder t : lines.text)
			if (t.length() > 0) t.replace(0, t.length(), "{\\color{highlight}" + t + "}");
		return self();
	}

	/** Takes the real part of the display's text (in place). */
	public HostDisplay realPart() {
		for (StringBuilder t : lines.text)
			if (t.length() > 0) t.replace(0, t.length(), "\\mathrm{Re}\\left(" + t + "\\right)");
		return self();
	}

	public HostDisplay addExpression(DisplayBase other) {
		return add(other);
	}

	public HostDisplay addLine(DisplayBase other) {
		return add(other);
	}

	public HostDisplay addAll(DisplayBase other) {
		return add(other);
	}

	/** The product of two symbols, as an equation's left side (H u). */
	public HostDisplay addEquation(String left, String right) {
		return appendText(left + right);
	}

	public static String[] fieldNames(ContextBase app, PhysicalQuantityID q) {
		return DepVarUtil.depVarNames(app, q);
	}

	public static String[] variableNames(ContextBase app, PhysicalQuantityID q) {
		return fieldNames(app, q);
	}

	public static String variableName(ContextBase app, PhysicalQuantityID q, boolean vector, String[] suffixes) {
		return fieldSymbol(app, q, vector, suffixes);
	}

	public static String variableSymbol(ContextBase app, PhysicalQuantityID q, boolean vector, String[] suffixes) {
		return fieldSymbol(app, q, vector, suffixes);
	}

	public static String getFieldSymbol(ContextBase app, PhysicalQuantityID q, boolean vector, String[] suffixes) {
		return fieldSymbol(app, q, vector, suffixes);
	}

	/** The symbols of a quantity's components at one side of a pair (source, dest). */
	public static String[] componentExpressions(ContextBase app, PhysicalQuantityID q, String side) {
		String[] names = DepVarUtil.depVarNames(app, q);
		for (int i = 0; i < names.length; i++) names[i] = names[i] + "_{\\textrm{" + side + "}}";
		return names;
	}

	public static String fieldExpression(ContextBase app, String field, boolean vector, String side) {
		return (vector ? "\\mathbf{" + field + "}" : field) + "_{\\textrm{" + side + "}}";
	}

	/** The normal-flux equation: the outward normal flux of the first term equals the second. */
	public HostDisplay h(String flux, String value) {
		return appendText("-\\mathbf{n}\\cdot " + flux + " = " + value);
	}

	public HostDisplay normalFluxEquation(String flux, String value) {
		return h(flux, value);
	}

	public HostDisplay l(String s) {
		return appendText("\\sqrt{" + s + "}");
	}

	public HostDisplay n(String s) {
		return norm(s);
	}

	public HostDisplay norm(String s) {
		return appendText("\\|" + s + "\\|");
	}

	public HostDisplay o(String s) {
		return superscript(s);
	}

	public HostDisplay superscript(String s) {
		return appendText("^{" + s + "}");
	}

	public HostDisplay laplacian(String s) {
		return appendText("\\Delta " + s);
	}

	public HostDisplay equate(String lhs, String rhs) {
		return appendText(lhs + " = " + rhs);
	}

	public HostDisplay openBracket() {
		return appendText("\\left(");
	}

	public HostDisplay closeBracket() {
		return appendText("\\right)");
	}

	public HostDisplay openGroup() {
		return openBracket();
	}

	public HostDisplay closeGroup() {
		return closeBracket();
	}

	public HostDisplay appendHighlighted(String s) {
		return appendText("\\boxed{" + s + "}");
	}

	public HostDisplay appendSource(DisplayBase other) {
		return appendExpression(other);
	}

	/** Where a factor of the equation stands; it only shapes the display's layout. */
	public HostDisplay leadingFactor() {
		return self();
	}

	public HostDisplay trailingFactor() {
		return self();
	}

	public HostDisplay addEquations(DisplayBase other) {
		return add(other);
	}

	public HostDisplay appendEquation(DisplayBase other) {
		return appendExpression(other);
	}

	public HostDisplay appendSymbol(String s) {
		return appendText(s);
	}

	/** The whole text of the current equation. */
	public HostDisplay setExpression(String s) {
		current().setLength(0);
		return appendText(s);
	}

	public HostDisplay term(String s) {
		return appendText(s);
	}

	public HostDisplay open() {
		return openBracket();
	}

	public HostDisplay close() {
		return closeBracket();
	}

	public HostDisplay beginLine() {
		return beginMath();
	}

	public HostDisplay endLine() {
		return appendSeparator();
	}

	/** The weak form of a boundary condition: the normal flux of the first term equals the second. */
	public HostDisplay weakTerm(String flux, String value) {
		return h(flux, value);
	}

	/** The symbol of a quantity's dependent variable. */
	public static String dependentVar(ContextBase app, PhysicalQuantityID q, boolean vector) {
		return fieldSymbol(app, q, vector);
	}

	public static String fieldName(ContextBase app, PhysicalQuantityID q, boolean vector) {
		return fieldSymbol(app, q, vector);
	}

	/** "+" and the other display's text. */
	public HostDisplay plusExpression(DisplayBase other) {
		return appendText("+" + other);
	}

	// ---- the forms of the aeroacoustics displays ----
	public HostDisplay frac(String num, String den) {
		return fraction(num, den);
	}

	public HostDisplay grad(String s) {
		return gradient(s);
	}

	public HostDisplay gradientOf(String s) {
		return gradient(s);
	}

	/** The dot product of a vector with the gradient of a quantity. */
	public HostDisplay dotGradient(String a, String b) {
		return dot(a, "\\nabla " + b);
	}

	public HostDisplay symbol(String s) {
		return appendText(s);
	}

	public HostDisplay begin() {
		return beginMath();
	}

	/** The display as built. */
	public String build() {
		return toString();
	}

	/** The current equation negated. */
	public HostDisplay negate() {
		current().insert(0, "-");
		return HostDisplay.view(lines);
	}

	/** An equation: the left side equals the right. */
	public HostDisplay equation(String lhs, String rhs) {
		return equate(lhs, rhs);
	}

	public HostDisplay normalFlux(String flux, String value) {
		return h(flux, value);
	}

	/** A boundary condition: the normal flux of the term equals the value (zero for addZeroTerm). */
	public HostDisplay addTerm(String flux, String value) {
		return h(flux, value);
	}

	public HostDisplay addZeroTerm(String flux) {
		return h(flux, "0");
	}

	// ---- spring foundations ----
	public static String quantitySymbol(ContextBase app, PhysicalQuantityID q, boolean vector, String... suffixes) {
		return fieldSymbol(app, q, vector, suffixes);
	}

	/** The time (or other) derivative of a symbol. */
	public HostDisplay derivative(String f, String t) {
		return appendText("\\frac{\\partial " + f + "}{\\partial " + t + "}");
	}

	/** Subtracts the other display's text (nothing when it is empty). */
	public HostDisplay subtract(DisplayBase other) {
		String t = other.toString().trim();
		return t.isEmpty() ? self() : minusText(t);
	}

	/** A line break inside the current equation. */
	public HostDisplay lineBreak() {
		return appendText(" \\\\ ");
	}

	// ---- rigid bodies ----
	/** The cross product with the operand (the moment of a force about an offset). */
	public HostDisplay i(String s) {
		return appendText("\\times" + s);
	}

	/** Adds the other display's text ("+" and its text). */
	public HostDisplay c(DisplayBase other) {
		return plusText(other.toString());
	}

	/** The product of two symbols. */
	public HostDisplay appendProduct(String a, String b) {
		return appendText(a + b);
	}

	/** Completes the equation being built; its text stays as it is. */
	public HostDisplay finish() {
		return HostDisplay.view(lines);
	}

	/** A fraction of two displays' texts. */
	public HostDisplay fraction(DisplayBase num, DisplayBase den) {
		return fraction(num.toString(), den.toString());
	}

	/** The number of equations in the display. */
	public int getEquationCount() {
		return equations().size();
	}

	public HostDisplay plus(String s) {
		return plusText(s);
	}

	/** Subtracts the other display's text ("-" and its text). */
	public HostDisplay d(DisplayBase other) {
		return minusText(other.toString());
	}
}
