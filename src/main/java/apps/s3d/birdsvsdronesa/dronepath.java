package apps.s3d.birdsvsdronesa;

import com.threed.jpct.SimpleVector;

public class dronepath {
    public int counter;
    public SimpleVector truepos, delta;
    public boolean deadactive;
    public int path = -1;
    public int counter0 = 0;
    public int health = -1;
    public int deltahealth = 0;
    public SimpleVector end, start;

    public void init() {
        // step length grows with counter0, so the drone gets faster on each init
        truepos = start;
        delta = end.calcSub(start);
        // Steps needed at the current speed; e.g. length 100 with counter0 2 gives 100/6 = 16
        // steps, truncated, so the last partial step is dropped.
        counter = (int)(delta.length() / (5.0 + (counter0 *.5)));
        delta = delta.normalize();
        // Must match the divisor above, or the step count and step size disagree.
        delta.scalarMul(5f + (counter0 *.5f));
        counter0 ++;
        deadactive = false;
    }
}
