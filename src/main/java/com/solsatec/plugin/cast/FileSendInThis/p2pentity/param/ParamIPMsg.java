/*
 * Bundles a received message, parsed into a SigMessage from its text, with the address and port of
 * the peer that sent it.
 */
package com.solsatec.plugin.cast.FileSendInThis.p2pentity.param;

import com.solsatec.plugin.cast.FileSendInThis.p2pentity.SigMessage;

import java.net.InetAddress;

public class ParamIPMsg {
    public SigMessage peerMSG;
    public InetAddress peerIAddr;
    public int peerPort;

    public ParamIPMsg(String strMsg, InetAddress iaddr, int port) {
        peerMSG = new SigMessage(strMsg);
        peerIAddr = iaddr;
        peerPort = port;
    }
}
