/*
 * Exposes a HeaderSet and a handler for a WcsMessage, as passed to RequestListener.onRequest.
 */
package org.lorberia.control.server;

import org.lorberia.bt.message.WcsMessage;

public interface RequestCallback {

    HeaderSet getHeaderSet();

    void handleRequest(WcsMessage wrappedRequest);
}
