// Stand-in for jPCT-AE's Matrix: a plain 4x4 float matrix, identity when created.
// Used as a rotation matrix whose first three rows are the X, Y and Z axes of the
// object (a point p in object space is at p.x*row0 + p.y*row1 + p.z*row2).
package com.threed.jpct;

public class Matrix {
    private final float[][] m = new float[4][4];

    public Matrix() {
        for (int i = 0; i < 4; i++) {
            m[i][i] = 1f;
        }
    }

    public float get(int row, int col) {
        return m[row][col];
    }

    public void setRow(int row, float a, float b, float c, float d) {
        m[row][0] = a;
        m[row][1] = b;
        m[row][2] = c;
        m[row][3] = d;
    }

    public Matrix cloneMatrix() {
        Matrix c = new Matrix();
        for (int i = 0; i < 4; i++) {
            System.arraycopy(m[i], 0, c.m[i], 0, 4);
        }
        return c;
    }

    public SimpleVector getXAxis() {
        return new SimpleVector(m[0][0], m[0][1], m[0][2]);
    }

    public SimpleVector getYAxis() {
        return new SimpleVector(m[1][0], m[1][1], m[1][2]);
    }

    public SimpleVector getZAxis() {
        return new SimpleVector(m[2][0], m[2][1], m[2][2]);
    }

    // Rotates the three axis rows by angle (radians, right-handed) about the given
    // world-space axis (Rodrigues' formula). Shared by Object3D and Camera.
    void rotateRows(SimpleVector axis, float angle) {
        SimpleVector k = axis.normalize();
        float c = (float) Math.cos(angle);
        float s = (float) Math.sin(angle);
        for (int i = 0; i < 3; i++) {
            SimpleVector v = new SimpleVector(m[i][0], m[i][1], m[i][2]);
            SimpleVector kxv = k.calcCross(v);
            float kv = k.calcDot(v) * (1f - c);
            m[i][0] = v.x * c + kxv.x * s + k.x * kv;
            m[i][1] = v.y * c + kxv.y * s + k.y * kv;
            m[i][2] = v.z * c + kxv.z * s + k.z * kv;
        }
    }

    // Sets the three axis rows directly.
    void setAxes(SimpleVector xAxis, SimpleVector yAxis, SimpleVector zAxis) {
        setRow(0, xAxis.x, xAxis.y, xAxis.z, m[0][3]);
        setRow(1, yAxis.x, yAxis.y, yAxis.z, m[1][3]);
        setRow(2, zAxis.x, zAxis.y, zAxis.z, m[2][3]);
    }

    // Row vector p times the upper 3x3: where p (in axis space) ends up.
    SimpleVector transformPoint(SimpleVector p) {
        return new SimpleVector(
                p.x * m[0][0] + p.y * m[1][0] + p.z * m[2][0],
                p.x * m[0][1] + p.y * m[1][1] + p.z * m[2][1],
                p.x * m[0][2] + p.y * m[1][2] + p.z * m[2][2]);
    }
}
