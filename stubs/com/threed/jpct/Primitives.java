// Stand-in for jPCT-AE's Primitives: returns a plain Object3D with no geometry.
package com.threed.jpct;

public class Primitives {
    public static Object3D getPlane(int quads, float scale) {
        return new Object3D(0);
    }

    public static Object3D getSphere(int faces, float scale) {
        return new Object3D(0);
    }
}
