/*
 * Callbacks around sending: one before it starts, progress for each file and target neighbor, an
 * abort with an error code, completion for each neighbor, and a final call with no arguments.
 */
package com.solsatec.plugin.cast.FileSendInThis.p2pinterface;

import com.solsatec.plugin.cast.FileSendInThis.p2pentity.P2PFileInfo;
import com.solsatec.plugin.cast.FileSendInThis.p2pentity.P2PNeighbor;

public interface SendFile_Callback {
	public void BeforeSending();

	public void OnSending(P2PFileInfo SendingFile, P2PNeighbor targetNeighbor);

	public void AbortSending(int errCode, P2PNeighbor targetNeighbor);

	public void AfterSending(P2PNeighbor targetNeighbor);

	public void AfterAllSending();
}
