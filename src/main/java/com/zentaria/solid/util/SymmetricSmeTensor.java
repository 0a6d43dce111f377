/*
 * A rank-two sdim-by-sdim tensor whose component names ignore index order. It keeps its own type
 * when the result of the superclass a(contexts, reduction) satisfies C(). zeroUnusedComponents
 * clears selected entries of 2D tensors.
 */
package com.zentaria.solid.util;

import com.zentaria.applapi.b_2;
import com.zentaria.applapi.util.ap;

import java.util.Arrays;

public class SymmetricSmeTensor extends com.zentaria.applapi.variables.m {
	public SymmetricSmeTensor(ap context, b_2 parameterContainer, String description, int sdim) {
		super(context, parameterContainer, description, new int[] { sdim, sdim });
	}

	public SymmetricSmeTensor(com.zentaria.applapi.variables.k wrap, ap context) {
		super(wrap,context);
	}

	public SymmetricSmeTensor(com.zentaria.applapi.variables.k wrap) {
		super(wrap);
	}

	@Override
	public com.zentaria.applapi.variables.k a(ap[] contexts, int[] reduction) {
		com.zentaria.applapi.variables.k tensor = super.a(contexts, reduction);
		if (tensor.C()) return new SymmetricSmeTensor(tensor);
		return tensor;
	}

	public String indexSuffix(String name, int... index) {
		// Indices are copied into an array as long as f, padded with 0 or truncated, and then
		// sorted. As a result, (1,0) and (0,1) give the same suffix, and a repeated value such as
		// (1,1) is appended once.
		int[] copy = new int[this.f.length];
		System.arraycopy(index, 0, copy, 0, Math.min(copy.length, index.length));
		Arrays.sort(copy);
		StringBuffer sb = new StringBuffer(name);
		for (int k = 0; k < copy.length; k++) {
			if (k == 0 || copy[k - 1] != copy[k]) {
				// When j[k] does not exceed the count of f[k]'s coordinate names, the coordinate
				// name is appended. Otherwise the 1-based number is appended, so index 2 gives 3.
				if (this.j[k] <= this.f[k].getCoordNames().length) {
					sb.append(this.f[k].getCoordNames()[copy[k]]);
				} else {
					sb.append(copy[k] + 1);
				}
			}
		}
		return sb.toString();
	}
	
	public SymmetricSmeTensor zeroUnusedComponents() {
		// Only 2D tensors change. Axisymmetric ones get (0,1) and (1,2) and their mirrors set to "0",
		// and others get (0,2) and (1,2) and their mirrors. Returns this for chaining.
		if (!this.C()) throw new RuntimeException("SymmetricSmeTensor is not a matrix");
		if (this.f[0].getNSDims() == 2) {
			if (this.f[0].getType().isAxi()) {
				this.f(new int[] {0, 1}).a().a("0");
				this.f(new int[] {1, 2}).a().a("0");
				this.f(new int[] {1, 0}).a().a("0");
				this.f(new int[] {2, 1}).a().a("0");
			} else {
				this.f(new int[] {0, 2}).a().a("0");
				this.f(new int[] {1, 2}).a().a("0");
				this.f(new int[] {2, 0}).a().a("0");
				this.f(new int[] {2, 1}).a().a("0");
			}
		}
		return this;
	}
}
