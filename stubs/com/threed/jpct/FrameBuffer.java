// Stand-in for jPCT-AE's FrameBuffer: remembers its size. Clearing, blitting,
// displaying and disposing draw nothing.
package com.threed.jpct;

import javax.microedition.khronos.opengles.GL10;

public class FrameBuffer {
    private final int width;
    private final int height;

    /**
     * The GL10 argument is ignored here, unlike jPCT-AE, whose FrameBuffer renders through that GL
     * context.
     */
    public FrameBuffer(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void clear(RGBColor color) {
    }

    public void blit(Texture src, int srcX, int srcY, int destX, int destY,
            int srcWidth, int srcHeight, int destWidth, int destHeight,
            int transValue, boolean additive) {
    }

    public void display() {
    }

    public void dispose() {
    }
}
