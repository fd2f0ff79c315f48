/*
 * Translates connection and session events, posted as numbered messages on the application's
 * looper, into calls on the owning BluetoothWcsTransfer, updates to the shared connection state,
 * and notifications to the application handler. The application sees different codes from the
 * internal ones: internal 1, 3, 5, 6 and 8 become application messages 1, 2, 3, 4 and 5. Internal
 * 4 and 7 produce no application message.
 */
package org.lorberia.control.bluetooth;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.lorberia.bt.message.WcsMessage;
import org.lorberia.bt.common.BtLog;
import org.lorberia.control.state.ConnectionState;
import org.lorberia.control.state.DeviceType;

/**
 * @Description: bluetooth wcs transfer handler
 *
 */
public class BluetoothWcsTransferHandler extends Handler {

    final BluetoothWcsTransfer mTransfer;

    public BluetoothWcsTransferHandler(BluetoothWcsTransfer t, Looper looper) {
        super(looper);
        mTransfer = t;
    }

    @Override
    public void handleMessage(Message msg) {
        BtLog.logInfo("BluetoothWcsTransfer", "handleMessage, what: " + msg.what);
        switch (msg.what) {
            case 1:
                // msg.obj must be the BluetoothWcsTransport for the new link; the session starts
                // before the state becomes connected.
                mTransfer.startClientSession((BluetoothWcsTransport) msg.obj);
                BluetoothWcsTransfer.sStateManager.setConnectionState(DeviceType.DEVICE_BT,
                        ConnectionState.STATE_CONNECTED);
                mTransfer.mAppHandler
                        .obtainMessage(1)
                        .sendToTarget();
                break;
            case 3:
                mTransfer.stopConnectSession();
                BluetoothWcsTransfer.sStateManager.setConnectionState(DeviceType.DEVICE_BT,
                        ConnectionState.STATE_DISCONNECTED);
                mTransfer.mAppHandler.obtainMessage(
                        2).sendToTarget();
                break;
            // Forwards the reassembled Bundle from the client session unchanged, as application
            // message 3.
            case 5:
                Message successMsg = Message.obtain();
                successMsg.what = 3;
                successMsg.obj = msg.obj;
                successMsg.setTarget(mTransfer.mAppHandler);
                successMsg.sendToTarget();
                break;
            case 6:
                mTransfer.stopConnectSession();
                BluetoothWcsTransfer.sStateManager.setConnectionState(DeviceType.DEVICE_BT,
                        ConnectionState.STATE_DISCONNECTED);
                mTransfer.mAppHandler.obtainMessage(
                        4).sendToTarget();
                break;
            case 4:
                mTransfer.sendToSession((WcsMessage) msg.obj);
                break;
            // Tears the link down like 3 and 6 but leaves the connection state unchanged, and
            // unlike 8 it sends the application nothing.
            case 7:
                mTransfer.stopClientSession();
                if (mTransfer.mConnector != null) {
                    mTransfer.mConnector.disconnect();
                    mTransfer.mConnector = null;
                }
                break;
            // Like 6, but the connection state is left unchanged.
            case 8:
                mTransfer.stopConnectSession();
                mTransfer.mAppHandler.obtainMessage(
                        5).sendToTarget();
                break;
            default:
                BtLog.logInfo("BluetoothWcsTransfer",
                        "unsupport message: " + msg.what);
                break;
        }
    }
}
