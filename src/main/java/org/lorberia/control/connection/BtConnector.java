/*
 * Opens an RFCOMM Bluetooth socket to one device on a private HandlerThread and passes the
 * resulting BluetoothWcsTransport to the caller's Handler. connect stores the device and callback,
 * then queues CONNECT and a delayed CONNECT_TIMEOUT on the ConnectHandler. CONNECT runs
 * cancelDiscoveryAndConnect, which ends any discovery and then blocks in connectSocket.
 * connectSocket reports what=1 with the transport on success or what=6 on failure, and in both
 * cases removes the pending timeout. disconnect drops queued connect and timeout messages and
 * queues DISCONNECT, which closes the socket on that same thread.
 */
package org.lorberia.control.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.lorberia.control.bluetooth.BluetoothWcsTransport;
import org.lorberia.bt.common.BtLog;
import org.lorberia.bt.common.BtUuids;

/**
 * create bt socket and wrap an wcs transport to the user.
 * 
 */
public final class BtConnector {

    static final String TAG = BtConnector.class.getSimpleName();
    private BluetoothSocket socket = null;
    private BluetoothDevice device;
    /**
     * True only while connectSocket runs; ConnectHandler reads it when the timeout message
     * arrives, and volatile makes the latest write visible to that read.
     */
    private volatile boolean connecting = false;
    private ConnectHandler handler = null;
    Handler callback;

    /**
     * Constructor of BtConnector
     */
    public BtConnector() {
        // Each instance starts its own HandlerThread, so queued connect, timeout and disconnect
        // steps run one at a time in the order they were queued.
        HandlerThread ht = new HandlerThread(TAG);
        ht.start();
        handler = new ConnectHandler(this, ht.getLooper());
    }

    final boolean isConnecting() {
        return connecting;
    }

    final void cancelDiscoveryAndConnect() {

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter.isDiscovering()) {
            BtLog.logInfo(TAG, "cancel discovery process.");
            adapter.cancelDiscovery();
        }

        connectSocket();
    }

    /**
     * Reached through the DISCONNECT message. A close error is printed and the field is cleared
     * anyway, so the next connect creates a fresh socket.
     */
    final void closeSocket() {
        if (null != socket) {
            BtLog.logInfo(TAG,
                    "bluetooth socket still connected, close it, mSocket: "
                            + socket);
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            socket = null;
        } else {
            BtLog.logInfo(TAG,
                    "bluetooth socket already disconnected, mSocket: " + socket);
        }

    }

    private boolean isSocketConnected() {
        boolean isConnected = false;
        if (null != socket) {
            isConnected = socket.isConnected();
        }
        return isConnected;

    }

    /**
     * closeSocket.
     */
    public void disconnect() {

        // Removing pending CONNECT and CONNECT_TIMEOUT first means that a disconnect issued before
        // the attempt has started cancels it instead of running after it.
        handler.removeMessages(ConnectHandler.CONNECT);
        handler.removeMessages(ConnectHandler.CONNECT_TIMEOUT);
        handler.sendEmptyMessage(ConnectHandler.DISCONNECT);
    }

    /**
     * connect with the target device
     */
    public void connect(BluetoothDevice device, Handler callback, int timeout) {
        // Both values are stored for the handler thread to read when CONNECT is processed; a
        // second connect made before then overwrites them.
        this.callback = callback;
        this.device = device;
        handler.sendEmptyMessage(ConnectHandler.CONNECT);
        // The timeout is in milliseconds, as Handler.sendEmptyMessageDelayed takes it.
        handler.sendEmptyMessageDelayed(ConnectHandler.CONNECT_TIMEOUT, timeout);
    }

    /**
     * create an rfcomm socket and connect with the target device.
     */
    public void connectSocket() {

        try {
            connecting = true;
            BtLog.logInfo(TAG, "connect to [" + device.getName() + ", "
                    + device.getAddress() + "], type:" + device.getType()
                    + ", bond state:" + device.getBondState());
            // The socket targets the service record for BtUuids.CUSTOM_UUID, so the remote side
            // must be listening on that same UUID.
            socket = device.createRfcommSocketToServiceRecord(BtUuids.CUSTOM_UUID
                    .getUuid());

            // connect() blocks the handler thread until the link is up or it throws.
            if (!socket.isConnected()) {
                socket.connect();
            } else {
                BtLog.logInfo(TAG, "bt socket already connected");
            }

            InputStream is = socket.getInputStream();
            OutputStream os = socket.getOutputStream();
            BluetoothWcsTransport transston = new BluetoothWcsTransport(
                    is, os);
            BtLog.logInfo(TAG,
                    "bt socket connect ok, call back to user");
            // 1: connected, the transport is passed to the user
            Message.obtain(callback, 1, transston).sendToTarget();
        } catch (Exception e) {
            // Any exception lands here: the half-open socket is closed and the field is cleared,
            // so isSocketConnected in finally reports "failed".
            try {
                if (null != socket) {
                    socket.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            socket = null;
            BtLog.logInfo(TAG,
                    "bt socket connect failed, call back to user, " + e);
            // 6: connect failed
            Message.obtain(callback, 6).sendToTarget();
        } finally {
            BtLog.logInfo(TAG, "connect to [" + device.getAddress() + ", "
                    + device.getName() + "] "
                    + (isSocketConnected() ? "success" : "failed")
                    + ", bond state:" + device.getBondState());

            connecting = false;
            // The timeout is removed after both outcomes, so a late timeout cannot report what=8
            // after the result has been sent.
            handler.removeMessages(ConnectHandler.CONNECT_TIMEOUT);
        }

    }

}
