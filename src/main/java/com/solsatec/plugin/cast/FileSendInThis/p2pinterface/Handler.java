/*
 * Callbacks for a selector loop, one for each readiness kind of a SelectionKey, where only accept
 * may throw IOException.
 */
package com.solsatec.plugin.cast.FileSendInThis.p2pinterface;

import java.io.IOException;
import java.nio.channels.SelectionKey;

public interface Handler {

	public void handleAccept(SelectionKey key) throws IOException;

	public void handleRead(SelectionKey key);

	public void handleWrite(SelectionKey key);

}
