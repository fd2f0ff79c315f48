/*
 * Runs BtConnector's connection steps on the connector's HandlerThread, dispatching CONNECT,
 * DISCONNECT and CONNECT_TIMEOUT to it. A timeout reports what=8 to the connector's callback only
 * while a connect is still marked in progress. DISCONNECT quits the looper, so this handler
 * processes nothing further after it.
 */
package org.lorberia.control.connection;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.lorberia.bt.common.BtLog;

/**
 * use a handler to deal with the connection process.
 * 
 */
class ConnectHandler extends Handler {

    public static final int CONNECT = 1;
    public static final int DISCONNECT = 2;
    public static final int CONNECT_TIMEOUT = 3;
    final BtConnector connector;

    public ConnectHandler(BtConnector connector, Looper looper) {
        super(looper);
        this.connector = connector;
    }

    @Override
    public void handleMessage(Message msg) {
        BtLog.logInfo(BtConnector.TAG, "handle message :" + msg.what);
        switch (msg.what) {

            case CONNECT :
                connector.cancelDiscoveryAndConnect();
                break;
            case DISCONNECT :
                connector.closeSocket();
                // The connector is done with: its HandlerThread ends here.
                getLooper().quit();
                break;
            case CONNECT_TIMEOUT :
                // When the connect has already finished, connectSocket has cleared the flag and
                // the timeout is ignored without a report.
                if (connector.isConnecting()) {
                    BtLog.logInfo(BtConnector.TAG, "connect timeout");
                    // 8: connect timeout
                    Message.obtain(connector.callback, 8).sendToTarget();
                }
                break;
            // Any other what value is only logged.
            default :
                break;
        }
    }
}
