// Stand-in for the host program's API: coordinate transforms between a feature's coordinate system and the model's
// frame. The stand-in's model has only the global Cartesian system, so the transform leaves expressions as they are.
package com.zentaria.applapi.util;

import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;

public class TransformUtil {
	public static Transform transform(ap space) {
		return new Transform(space);
	}

	/** The transform into the given space. */
	public static class Transform {
		private final ap space;

		Transform(ap space) {
			this.space = space;
		}

		public h compose(k x) {
			return h.of(x);
		}

		public h transform(k x) {
			return compose(x);
		}

		public ap getSpace() {
			return space;
		}
	}
}
