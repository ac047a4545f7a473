// Stand-in for jPCT-AE's World: keeps its objects in a list and owns one Camera.
// Lighting and clipping settings are ignored; renderScene and draw draw nothing.
package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

public class World {
    private final List<Object3D> objects = new ArrayList<>();
    private final Camera camera = new Camera();

    public World() {
    }

    public void addObject(Object3D obj) {
        objects.add(obj);
    }

    public void removeObject(Object3D obj) {
        objects.remove(obj);
    }

    public Camera getCamera() {
        return camera;
    }

    public void setAmbientLight(int r, int g, int b) {
    }

    public void setClippingPlanes(float near, float far) {
    }

    public void renderScene(FrameBuffer buffer) {
    }

    public void draw(FrameBuffer buffer) {
    }
}
