// Stand-in for jPCT-AE's SimpleVector: a plain 3D float vector with real math
// (add, subtract, cross, dot, angle, length, normalize, scale). Nothing else.
package com.threed.jpct;

public class SimpleVector {
    public static final SimpleVector ORIGIN = new SimpleVector(0f, 0f, 0f);

    public float x;
    public float y;
    public float z;

    public SimpleVector() {
    }

    public SimpleVector(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public SimpleVector calcAdd(SimpleVector v) {
        return new SimpleVector(x + v.x, y + v.y, z + v.z);
    }

    public SimpleVector calcSub(SimpleVector v) {
        return new SimpleVector(x - v.x, y - v.y, z - v.z);
    }

    public SimpleVector calcCross(SimpleVector v) {
        return new SimpleVector(y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x);
    }

    public float calcDot(SimpleVector v) {
        return x * v.x + y * v.y + z * v.z;
    }

    // Angle between the two vectors in radians, 0 to pi.
    public float calcAngle(SimpleVector v) {
        double c = calcDot(v) / ((double) length() * v.length());
        c = Math.max(-1.0, Math.min(1.0, c));
        return (float) Math.acos(c);
    }

    public float distance(SimpleVector v) {
        return calcSub(v).length();
    }

    public float length() {
        return (float) Math.sqrt(x * x + y * y + z * z);
    }

    // New vector of length 1 in the same direction; a zero vector stays zero.
    public SimpleVector normalize() {
        float len = length();
        if (len == 0f) {
            return new SimpleVector(0f, 0f, 0f);
        }
        return new SimpleVector(x / len, y / len, z / len);
    }

    public void scalarMul(float f) {
        x *= f;
        y *= f;
        z *= f;
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + "," + z + ")";
    }
}
