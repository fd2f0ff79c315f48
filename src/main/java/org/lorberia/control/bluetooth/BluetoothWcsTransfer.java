/*
 * Owns one Bluetooth link to a device: it starts a connection attempt, keeps the client session
 * created once the link is up, and routes outgoing messages to that session. Connection progress
 * is tracked in the shared ConnectionStateManager singleton. Events are processed by a
 * BluetoothWcsTransferHandler running on the looper of the application's handler, and that
 * application handler receives the app-facing notifications. mLock guards the session and the
 * transfer handler, because both public calls and handler callbacks set and clear them.
 */
package org.lorberia.control.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;

import org.lorberia.bt.message.WcsMessage;
import org.lorberia.bt.common.BtLog;
import org.lorberia.control.connection.BtConnector;
import org.lorberia.control.server.WearableControlTransport;
import org.lorberia.control.state.ConnectionState;
import org.lorberia.control.state.ConnectionStateManager;
import org.lorberia.control.state.DeviceType;

/**
 * @Description: bluetooth wcs transfer
 *
 */
public class BluetoothWcsTransfer {

    private BluetoothWcsClientSession mClientSession;
    private BluetoothWcsTransferHandler mTransferHandler;
    /**
     * Guards mClientSession and mTransferHandler; sendToSession holds it for the whole send, so a
     * concurrent stopClientSession waits for the send to finish.
     */
    private Object mLock = new Object();
    Handler mAppHandler;
    private BluetoothDevice mDevice;
    /**
     * Static, so every instance reads and writes the same Bluetooth connection state.
     */
    static ConnectionStateManager sStateManager = ConnectionStateManager
            .getInstance();
    BtConnector mConnector;

    public BluetoothWcsTransfer(BluetoothDevice device, Handler h) {
        BtLog.logInfo("BluetoothWcsTransfer", "BluetoothWcsTransfer");
        if (device == null || h == null) {
            throw new IllegalArgumentException();
        } else {
            mAppHandler = h;
            mDevice = device;
            mTransferHandler = new BluetoothWcsTransferHandler(this,
                    mAppHandler.getLooper());
        }
    }

    /**
     * If the session constructor throws, mClientSession is not replaced and setHandler is not
     * called.
     */
    void startClientSession(WearableControlTransport transport) {
        BtLog.logInfo("BluetoothWcsTransfer", "startClientSession");
        synchronized (mLock) {
            try {
                mClientSession = new BluetoothWcsClientSession(transport);
                mClientSession.setHandler(mTransferHandler);
            } catch (IOException e) {
                Log.e("BluetoothWcsTransfer", "start client session error " + e);
            }
        }
    }

    /**
     * Returns 0 when no session exists, otherwise the session's send result.
     */
    final int sendToSession(WcsMessage req) {
        synchronized (mLock) {
            int res = 0;
            if (mClientSession != null) {
                res = mClientSession.onRequest(req);
            } else {
                BtLog.logInfo("BluetoothWcsTransfer",
                        "error, bt client session is null");
            }
            return res;
        }
    }

    public static boolean isConnected() {
        return ConnectionStateManager.getInstance().isBtConnected();
    }

    public static boolean isConnecting() {
        return ConnectionStateManager.getInstance().isBtConnecting();
    }

    /**
     * Also clears the transfer handler, which is why startConnectSession recreates it before
     * connecting again.
     */
    final void stopClientSession() {
        BtLog.logInfo("BluetoothWcsTransfer", "stopClientSession");
        synchronized (mLock) {
            if (mClientSession != null) {
                mClientSession.close();
                mClientSession = null;
            }
            mTransferHandler = null;
        }
    }

    public int sendMessage(WcsMessage data) {
        int res = 0;
        if (data == null) {
            BtLog.logInfo("BluetoothWcsTransfer",
                    "message is null can not send");
        } else if (sStateManager.isBtConnected()) {
            res = sendToSession(data);
        } else {
            BtLog.logInfo("BluetoothWcsTransfer",
                    "cannot send msg to server, disconnected");
        }
        return res;
    }

    public void startConnectSession() {
        BtLog.logInfo("BluetoothWcsTransfer", "startConnectSession");
        // Either state means an attempt is already under way or finished, so a second call does
        // nothing.
        if (sStateManager.isBtConnected() || sStateManager.isBtConnecting()) {
            BtLog.logInfo("BluetoothWcsTransfer",
                    "bt already connected or have start a connection");
        } else {
            // Marking the state as connecting first makes repeated calls return early until the
            // handler moves the state to connected or disconnected.
            sStateManager.setConnectionState(DeviceType.DEVICE_BT,
                    ConnectionState.STATE_CONNECTING);
            synchronized (mLock) {
                if (mTransferHandler == null) {
                    mTransferHandler = new BluetoothWcsTransferHandler(this,
                            mAppHandler.getLooper());
                }
            }
            mConnector = new BtConnector();
            mConnector.connect(mDevice, mTransferHandler, -1);
        }
    }

    public void stopConnectSession() {
        BtLog.logInfo("BluetoothWcsTransfer", "stopConnectSession");
        // Works when no connector exists, since the null check skips disconnect.
        stopClientSession();
        if (mConnector != null) {
            mConnector.disconnect();
        }
        mConnector = null;
    }
}
