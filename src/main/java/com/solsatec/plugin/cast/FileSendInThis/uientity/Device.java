/*
 * Pairs an int with a View, and both can be replaced through setters. Nothing else is done with
 * them here.
 */
package com.solsatec.plugin.cast.FileSendInThis.uientity;

import android.view.View;

public class Device {
    int n;
    View v;

    public Device(int n, View v) {
        this.n = n;
        this.v = v;
    }

    public int getN() {
        return n;
    }

    public View getV() {
        return v;
    }

    public void setN(int n) {
        this.n = n;
    }

    public void setV(View v) {
        this.v = v;
    }

}
