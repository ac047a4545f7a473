// Stand-in for jPCT-AE's Light: keeps its intensity and attenuation values. It lights
// nothing.
package com.threed.jpct;

public class Light {
    private int red;
    private int green;
    private int blue;
    private float attenuation = -1f;

    public Light(World world) {
    }

    public void setIntensity(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public float getAttenuation() {
        return attenuation;
    }

    public void setAttenuation(float attenuation) {
        this.attenuation = attenuation;
    }
}
