/*
 * Abstracts a two-way byte link: a paired input and output stream, with a close for both.
 */
package org.lorberia.control.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * @Description: wearable control transport
 *
 */
public interface WearableControlTransport {

    public void close() throws IOException;

    public InputStream getInputStream();

    public OutputStream getOutputStream();
}
