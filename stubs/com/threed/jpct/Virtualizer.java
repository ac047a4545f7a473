// Stand-in for jPCT-AE's Virtualizer: keeps the context it is given and does nothing else.
package com.threed.jpct;

import android.content.Context;

public class Virtualizer {
    private Context context;

    public Virtualizer() {
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
