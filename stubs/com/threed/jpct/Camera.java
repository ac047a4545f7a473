// Stand-in for jPCT-AE's Camera: a position plus a rotation matrix whose rows are the
// camera's X (right), Y (down on screen) and Z (view direction) axes. Real math for
// placing, turning and moving the camera and for world-to-camera transforms; it
// renders nothing.
package com.threed.jpct;

public class Camera {
    public static final int CAMERA_MOVEOUT = 1;

    private SimpleVector position = new SimpleVector();
    private Matrix rotation = new Matrix();

    Camera() {
    }

    public void setPosition(SimpleVector p) {
        position = new SimpleVector(p.x, p.y, p.z);
    }

    // Takes a copy of the object's rotation.
    public void align(Object3D obj) {
        rotation = obj.getRotationMatrix().cloneMatrix();
    }

    // Turns the camera about its own X axis.
    public void rotateX(float angle) {
        rotation.rotateRows(rotation.getXAxis(), angle);
    }

    // Turns the camera about its own Z (view) axis.
    public void rotateZ(float angle) {
        rotation.rotateRows(rotation.getZAxis(), angle);
    }

    // MOVEOUT moves backwards along the view axis; other modes do nothing.
    public void moveCamera(int mode, float distance) {
        if (mode == CAMERA_MOVEOUT) {
            SimpleVector back = rotation.getZAxis();
            back.scalarMul(-distance);
            position = position.calcAdd(back);
        }
    }

    // Points the view axis at the target, keeping the current Y axis as the up hint.
    public void lookAt(SimpleVector target) {
        SimpleVector z = target.calcSub(position).normalize();
        if (z.length() == 0f) {
            return;
        }
        SimpleVector x = rotation.getYAxis().calcCross(z);
        if (x.length() == 0f) {
            x = rotation.getXAxis();
        }
        x = x.normalize();
        SimpleVector y = z.calcCross(x);
        rotation.setAxes(x, y, z);
    }

    // World space to camera space: x right, y down, z along the view.
    public SimpleVector transform(SimpleVector v) {
        SimpleVector d = v.calcSub(position);
        return new SimpleVector(d.calcDot(rotation.getXAxis()),
                d.calcDot(rotation.getYAxis()), d.calcDot(rotation.getZAxis()));
    }
}
