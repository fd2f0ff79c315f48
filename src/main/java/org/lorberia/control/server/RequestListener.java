package org.lorberia.control.server;

public class RequestListener {

    public static final int DONT_TIMEOUT = -1;
    private long timeout = DONT_TIMEOUT;

    /**
     * Protected, so it is used only through subclasses that override onRequest and onStop.
     */
    protected RequestListener() {

    }

    /**
     * Called when a request is received from the other end.
     * 
     * @param operation The class that defines the operation
     * @return The response code for the operation, 146 by default
     */
    public int onRequest(RequestCallback operation) {
        // The reply when a subclass does not override this. WearableClientSession passes it to the
        // operation's onStatus.
        return 146;
    }

    /**
     * Called when the session is stopped.
     */
    public void onStop() {

    }
}
