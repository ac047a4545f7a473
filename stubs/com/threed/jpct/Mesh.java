// Stand-in for jPCT-AE's Mesh: an empty placeholder returned by Object3D.getMesh().
// Holds no geometry.
package com.threed.jpct;

public class Mesh {
    Mesh() {
    }
}
