package org.lorberia.control.server;

/**
 * @Description: wearable control session
 *
 */
public class WearableControlSession {
}
