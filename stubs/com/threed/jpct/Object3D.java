// Stand-in for jPCT-AE's Object3D. Keeps a real transform: rotation matrix (rows are
// the object's X, Y, Z axes), translation, origin and center, so positions, moves and
// rotations behave as the game expects. Holds no geometry: mesh, build, normals,
// textures, animation, collision and parenting calls do nothing.
package com.threed.jpct;

public class Object3D {
    public static final int COLLISION_CHECK_NONE = 0;

    private Matrix rotation = new Matrix();
    private SimpleVector translation = new SimpleVector();
    private SimpleVector origin = new SimpleVector();
    private SimpleVector center = new SimpleVector();
    private boolean visible = true;

    public Object3D(int maxTriangles) {
    }

    // The merged object is a fresh object with no transform of its own.
    public static Object3D mergeObjects(Object3D first, Object3D second) {
        // Both inputs are ignored; jPCT merges their triangles into the new object.
        return new Object3D(0);
    }

    public void setOrigin(SimpleVector o) {
        origin = new SimpleVector(o.x, o.y, o.z);
    }

    public void translate(SimpleVector v) {
        translate(v.x, v.y, v.z);
    }

    public void translate(float x, float y, float z) {
        translation.x += x;
        translation.y += y;
        translation.z += z;
    }

    // The center, rotated and translated, plus the origin.
    public SimpleVector getTransformedCenter() {
        return rotation.transformPoint(center).calcAdd(translation).calcAdd(origin);
    }

    public void setCenter(SimpleVector c) {
        center = new SimpleVector(c.x, c.y, c.z);
    }

    public void rotateX(float angle) {
        rotation.rotateRows(new SimpleVector(1f, 0f, 0f), angle);
    }

    public void rotateY(float angle) {
        rotation.rotateRows(new SimpleVector(0f, 1f, 0f), angle);
    }

    public void rotateZ(float angle) {
        rotation.rotateRows(new SimpleVector(0f, 0f, 1f), angle);
    }

    public void rotateAxis(SimpleVector axis, float angle) {
        rotation.rotateRows(axis, angle);
    }

    // The object's own matrix, not a copy.
    public Matrix getRotationMatrix() {
        return rotation;
    }

    // Keeps the given matrix itself.
    public void setRotationMatrix(Matrix m) {
        rotation = m;
    }

    public SimpleVector getXAxis() {
        return rotation.getXAxis();
    }

    public SimpleVector getYAxis() {
        return rotation.getYAxis();
    }

    public SimpleVector getZAxis() {
        return rotation.getZAxis();
    }

    // Takes a copy of the other object's rotation.
    public void align(Object3D other) {
        rotation = other.rotation.cloneMatrix();
    }

    public Object3D cloneObject() {
        Object3D c = new Object3D(0);
        c.rotation = rotation.cloneMatrix();
        c.translation = new SimpleVector(translation.x, translation.y, translation.z);
        c.origin = new SimpleVector(origin.x, origin.y, origin.z);
        c.center = new SimpleVector(center.x, center.y, center.z);
        c.visible = visible;
        return c;
    }

    public void setVisibility(boolean visible) {
        this.visible = visible;
    }

    public boolean getVisibility() {
        return visible;
    }

    public void rotateMesh() {
    }

    public void build() {
    }

    public void strip() {
    }

    public void calcBoundingBox() {
    }

    public void calcNormals() {
    }

    public void clearObject() {
    }

    public Mesh getMesh() {
        // A new empty Mesh on every call; jPCT gives the object's own mesh.
        return new Mesh();
    }

    public void setAnimationSequence(Animation anim) {
    }

    public void animate(float index, int seq) {
    }

    public void setTexture(String name) {
    }

    public void setVirtualizer(Virtualizer v) {
    }

    public void setCollisionMode(int mode) {
    }

    public void shareTextureData(Object3D source) {
    }

    /**
     * Ignored, so a child never follows its parent's transform as in jPCT.
     */
    public void addParent(Object3D parent) {
    }
}
