// Stand-in for jPCT-AE's RGBColor: just holds red, green and blue.
package com.threed.jpct;

public class RGBColor {
    private final int red;
    private final int green;
    private final int blue;

    public RGBColor(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
