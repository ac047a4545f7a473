// Stand-in for jPCT-AE's Animation: accepts sub-sequences, an interpolation method
// and key frames, and keeps nothing of them. No animation playback.
package com.threed.jpct;

public class Animation {
    public static final int LINEAR = 0;

    public Animation(int keyFrames) {
    }

    public void createSubSequence(String name) {
    }

    public void setInterpolationMethod(int method) {
    }

    public void addKeyFrame(Mesh mesh) {
    }
}
