// Stand-in for jPCT-AE's Interact2D: only project3D2D, a plain perspective projection
// of a world point to frame buffer pixels. Picking and the rest are not provided.
package com.threed.jpct;

public class Interact2D {
    // Buffer centre plus x/z and y/z scaled by half the buffer width (a 90 degree
    // horizontal view); null when the point is not in front of the camera.
    public static SimpleVector project3D2D(Camera cam, FrameBuffer buffer, SimpleVector v) {
        SimpleVector p = cam.transform(v);
        if (p.z <= 0f) {
            return null;
        }
        float scale = buffer.getWidth() / 2f;
        return new SimpleVector(buffer.getWidth() / 2f + scale * p.x / p.z,
                buffer.getHeight() / 2f + scale * p.y / p.z, p.z);
    }
}
