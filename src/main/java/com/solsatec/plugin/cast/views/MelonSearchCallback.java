/*
 * Watches neighbor discovery and starts the file send once a neighbor whose alias equals the
 * activity's lastSsid appears; removals are ignored.
 */
package com.solsatec.plugin.cast.views;

import android.util.Log;

import com.solsatec.plugin.cast.FileSendInThis.p2pentity.P2PNeighbor;
import com.solsatec.plugin.cast.FileSendInThis.p2pinterface.Melon_Callback;

class MelonSearchCallback implements Melon_Callback {
    final FileSendActivity activity;

    MelonSearchCallback(FileSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void Melon_Found(P2PNeighbor neighbor) {
        // Aliases must match exactly. On a match, the neighbor is stored on the activity, sending
        // begins, and the search timer is cancelled.
        if (null != neighbor && neighbor.alias.equals(activity.lastSsid)) {
            Log.i("zz", "Melon_Found--found_melon=" + neighbor.alias);
            Log.i("zz", "Melon_Found--searchName=" + activity.lastSsid);
            activity.neighbor = neighbor;
            activity.sendFile(neighbor);
            activity.timer.cancel();
        }
    }

    @Override
    public void Melon_Removed(P2PNeighbor neighbor) {
    }

}
