/*
 * Mutable pair of integer coordinates, set by the constructor and changed through the public
 * fields.
 */
package com.solsatec.plugin.cast.FileSendInThis.uientity;

public class LocationPoint {
    public int x;//坐标x
    public int y;//坐标y

    public LocationPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
