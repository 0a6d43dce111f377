/*
 * Expands compact tensors into full 3-by-3 index form, converts string matrices, and builds piezo
 * parameter names. Shared symbol strings are kept as static fields.
 */
package com.zentaria.solid.util;

import com.zentaria.applapi.util.ap;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.physics.util.PiezoDB;
import com.zentaria.util.classes.s;

import java.util.Iterator;

public class TensorUtil {
	
	public static com.zentaria.applapi.variables.k buildTensor4(ap context, com.zentaria.applapi.variables.k Incomp) {
		// Each index pair, (0,1) and (2,3), maps to one compact index. Equal indices keep their
		// value, 0 with 2 gives 4, 1 with 2 gives 3, and 0 with 1 gives 5. For example, (1,2,0,0)
		// reads Incomp at (3,0).
		s iterator = new s(new int[] {3, 3, 3, 3});
		com.zentaria.applapi.variables.k Comp = new com.zentaria.applapi.variables.m(context, null, null, new int[] {3, 3, 3, 3});
		for (Iterator iter = iterator.iterator(); iter.hasNext();) {
			int[] index = (int[]) iter.next();
			int[] compIndex = new int[2];
			for (int i = 0; i < 3; i += 2) {
				if (index[i] == index[i + 1]) {
					compIndex[i / 2] = index[i];
				} else if (index[i] == index[i + 1] + 2 || index[i] + 2 == index[i + 1]) {
					compIndex[i / 2] = 4;
				} else if (index[i] == 2 || index[i + 1] == 2) {
					compIndex[i / 2] = 3;
				} else {
					compIndex[i / 2] = 5;
				}
			}
			Comp.f(index).a().a(Incomp.f(compIndex));
		}
		return Comp;
	}
	
	public static com.zentaria.applapi.variables.k buildTensor3(ap context, com.zentaria.applapi.variables.k Incomp){
		s iterator = new s(new int[] {3, 3, 3});
		com.zentaria.applapi.variables.k Comp = new com.zentaria.applapi.variables.k(context, null, null, new int[] {3, 3, 3});
		for (Iterator iter = iterator.iterator(); iter.hasNext();) {
			int[] index = (int[]) iter.next();
			int[] compIndex = new int[2];
			// The first index passes through unchanged and the last two map as in buildTensor4, so
			// (2,0,1) reads Incomp at (2,5).
			compIndex[0] = index[0];
			if (index[1] == index[2]) {
				compIndex[1] = index[1];
			} else if (index[1] == index[2] + 2 || index[1] + 2 == index[2]) {
				compIndex[1] = 4;
			} else if (index[1] == 2 || index[2] == 2) {
				compIndex[1] = 3;
			} else {
				compIndex[1] = 5;
			}
			Comp.f(index).a().a(Incomp.f(compIndex));
		}
		return Comp;
	}
	
	public static String[] flatten(String[][] B) {
		// Fills the output column by column: B[i][j] goes to position j*rows+i, so a 2x3 B puts
		// B[1][2] at 5. Every row is assumed to be as long as the first, and an empty outer array
		// throws at B[0].
		String[] A = new String[B.length*B[0].length];
		for(int i=0; i<B.length; i++){
			for(int j=0; j<B[0].length; j++){
				A[j*B.length+i] = B[i][j];
			}
		}
		return A;
	}
	
	public static String[][] zeroStringMatrix(int m, int n) {
		String[][] A = new String[m][n];
		for(int i=0; i<m; i++){
			for(int j=0; j<n; j++){
				A[i][j] = "0";
			}
		}
		return A;
	}
	
	public static String piezoParameterName(Physics parent, String name) {
		// Prefixes the parent model's tag to the B resource description, with every # replaced by
		// name.
		StringBuilder sb = new StringBuilder().append(parent.getParentModel().getTag()).append(PiezoDB.Res.B.descr().replace("#", name));
		return sb.toString();
	}

	public static String eSymbol = "e";
	public static String cESymbol = "cE";
	public static String epsilonrSSymbol = "epsilonrS";
	public static String sESymbol = "sE";
	public static String dSymbol = "d";
	public static String epsilonrTSymbol = "epsilonrT";
	public static String rhoSymbol = "rho";

}
