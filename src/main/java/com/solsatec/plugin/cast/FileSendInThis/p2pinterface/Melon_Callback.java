/*
 * Receives a call with the affected P2PNeighbor when a neighbor is found or removed.
 */
package com.solsatec.plugin.cast.FileSendInThis.p2pinterface;

import com.solsatec.plugin.cast.FileSendInThis.p2pentity.P2PNeighbor;

public interface Melon_Callback {
	public void Melon_Found(P2PNeighbor newClient);
	
	public void Melon_Removed(P2PNeighbor deleteClient);
	
}
