/*
 * Pairs a neighbor with an untyped payload, so whoever reads Obj must know which type it holds.
 */
package com.solsatec.plugin.cast.FileSendInThis.p2pentity.param;

import com.solsatec.plugin.cast.FileSendInThis.p2pentity.P2PNeighbor;

public class ParamTCPNotify {
    public P2PNeighbor Neighbor;
    public Object Obj;

    public ParamTCPNotify(P2PNeighbor neighbor, Object obj) {
        Neighbor = neighbor;
        Obj = obj;
    }
}
