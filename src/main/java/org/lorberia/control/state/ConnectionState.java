package org.lorberia.control.state;

/**
 * define the state of bluetooth.
 */
public enum ConnectionState {
    /**
     * Only STATE_CONNECTED and STATE_CONNECTING change flags to true. Every other state clears
     * them.
     */
    STATE_DISCONNECTED, /* means device is disconnected. */
    STATE_CONNECTING, /* means device is connectting. */
    STATE_CONNECTED, /* means device already connected. */
    STATE_UNKOWN, /* means unkown. */

}
