// Stand-in for jPCT-AE's Texture: keeps the bitmap it is given. No upload, no drawing.
package com.threed.jpct;

import android.graphics.Bitmap;

public class Texture {
    private final Bitmap bitmap;

    public Texture(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
