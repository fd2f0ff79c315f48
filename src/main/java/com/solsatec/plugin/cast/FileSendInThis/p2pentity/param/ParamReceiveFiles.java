/*
 * Pairs a neighbor with the files it offers. The given array reference is stored as is, so later
 * changes to that array show through Files.
 */
package com.solsatec.plugin.cast.FileSendInThis.p2pentity.param;

import com.solsatec.plugin.cast.FileSendInThis.p2pentity.P2PFileInfo;
import com.solsatec.plugin.cast.FileSendInThis.p2pentity.P2PNeighbor;

public class ParamReceiveFiles {
    public P2PNeighbor Neighbor;
    public P2PFileInfo Files[];

    public ParamReceiveFiles(P2PNeighbor neighbor, P2PFileInfo[] listP2PFileInfo) {
        Neighbor = neighbor;
        Files = listP2PFileInfo;
    }
}
