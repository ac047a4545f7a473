// Stand-in for jPCT-AE's Loader: no 3DS parsing. load3DS gives one plain Object3D for
// a stream and none for null.
package com.threed.jpct;

import java.io.InputStream;

public class Loader {
    public static void setVertexOptimization(boolean enabled) {
    }

    public static Object3D[] load3DS(InputStream in, float scale) {
        if (in == null) {
            return new Object3D[0];
        }
        return new Object3D[] {new Object3D(0)};
    }
}
