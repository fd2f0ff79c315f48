/*
 * Adapts a pair of already-open input and output streams to WearableControlTransport, so protocol
 * sessions can read and write a Bluetooth link through them.
 */
package org.lorberia.control.bluetooth;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.lorberia.bt.common.BtLog;
import org.lorberia.control.server.WearableControlTransport;

/**
 * @Description: bluetooth wcs transport
 *
 */
public class BluetoothWcsTransport implements WearableControlTransport {

    private InputStream mInput = null;

    private OutputStream mOutput = null;

    /**
     * Serializes close with the getters; close skips any stream that was passed in as null.
     */
    private Object mLock = new Object();

    public BluetoothWcsTransport(InputStream is, OutputStream os) {
        mInput = is;
        mOutput = os;
    }

    @Override
    public void close() throws IOException {
    	BtLog.logInfo("BluetoothWcsTransport", "close");
        synchronized (mLock) {
            if (mInput != null)
                mInput.close();
            if (mOutput != null)
                mOutput.close();
        }
    }

    @Override
    public InputStream getInputStream() {
        synchronized (mLock) {
            return mInput;
        }
    }

    @Override
    public OutputStream getOutputStream() {
        synchronized (mLock) {
            return mOutput;
        }
    }

}
