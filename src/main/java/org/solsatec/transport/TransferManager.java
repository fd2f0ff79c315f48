/*
 * Process-wide singleton that holds one BluetoothWcsTransfer in mTransport and forwards sends,
 * connects and disconnects to it. mLock guards that field in sendRequest, connect and disconnect.
 * Connection status comes from BluetoothWcsTransfer's static isConnected and isConnecting. connect
 * passes the handler stored by setHandler, so setHandler should be called first.
 */
package org.solsatec.transport;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import org.lorberia.control.bluetooth.BluetoothWcsTransfer;
import org.lorberia.bt.message.WcsMessage;
import org.lorberia.bt.common.BtLog;

/**
 * a singleton that handles the bluetooth connection process.
 * 
 */
public class TransferManager {

	private static BluetoothWcsTransfer mTransport;
	private static TransferManager gInstance;
	private Handler mHandler;
	private Object mLock = new Object();

	private TransferManager() {
		// do nothing
	};

	public static TransferManager getInstance() {
		synchronized (TransferManager.class) {
			if (gInstance == null) {
				gInstance = new TransferManager();
			}
			return gInstance;
		}
	}

	/**
	 * send request to the other end.
	 */
	public int sendRequest(WcsMessage request) {

		// Returns 0 when no transfer exists; otherwise it returns sendMessage's result.
		int result = 0;

		synchronized (mLock) {
			if (mTransport != null) {
				result = mTransport.sendMessage(request);
			} else {
				BtLog.logInfo("Transfer",
						"error, bt transfer is null");
			}

		}
		return result;

	}

	/**
	 * create a new bluetooth connection with the handler set by setHandler.
	 */
	public void connect(BluetoothDevice device) {
		synchronized (mLock) {
			connectWithHandler(device, mHandler);
		}
	}

	/**
	 * create a new bluetooth connection.
	 */
	public void connectWithHandler(BluetoothDevice device, Handler handler) {
		// This method takes no lock itself; connect calls it under mLock, while direct callers do
		// not.
		if (BluetoothWcsTransfer.isConnected()) {
			BtLog.logInfo("Transfer", "bt already connected");
		} else {
			// A new transfer is created and started only when none reports a connection.
			mTransport = new BluetoothWcsTransfer(device, handler);
			mTransport.startConnectSession();
		}

	}

	public void setHandler(Handler handler) {
		this.mHandler = handler;
	}

	public boolean isConnected() {
		return BluetoothWcsTransfer.isConnected();
	}

	public boolean isConnecting() {
		return BluetoothWcsTransfer.isConnecting();
	}

	public void disconnect() {

		// Nothing happens unless BluetoothWcsTransfer reports a connection. Clearing mTransport
		// after stopping makes later sendRequest calls return 0.
		if (!BluetoothWcsTransfer.isConnected()) {
			BtLog.logInfo("Transfer", "bt already disconnected");
		} else {
			synchronized (mLock) {
				if (mTransport != null) {
					mTransport.stopConnectSession();
					mTransport = null;
				}
			}
		}

	}

}
