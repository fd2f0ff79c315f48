/*
 * Reassembles fragmented inbound requests into one payload and hands it to a handler, and sends
 * outbound messages through a WearableClientSession. Each call to onRequest(RequestCallback) reads
 * one fragment's header set, keeps its package and command headers, and appends its header-16
 * bytes to a buffer. A fragment whose header set is enabled ends the payload, and the buffered
 * bytes are then posted to mHandler as message 5 carrying a Bundle. setHandler must run before a
 * final fragment arrives, because that handler is both the protocol's start argument and the
 * message target.
 */
package org.lorberia.control.bluetooth;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.lorberia.bt.message.WcsMessage;
import org.lorberia.bt.common.BtLog;
import org.lorberia.control.server.HeaderSet;
import org.lorberia.control.server.RequestCallback;
import org.lorberia.control.server.RequestListener;
import org.lorberia.control.server.WearableClientSession;
import org.lorberia.control.server.WearableControlTransport;

/**
 * @Description: bt client session
 *
 */
public class BluetoothWcsClientSession extends RequestListener {

    /**
     * Created in the constructor with this object as its listener; close() stops it and sets it to
     * null.
     */
    private WearableClientSession mProtocol;
    private Handler mHandler;

    /**
     * Bytes of the payload being assembled; null between payloads and recreated by the next
     * fragment.
     */
    private ByteArrayOutputStream mBuffer = null;
    private HeaderSet mResponseBundle = null;
    /**
     * True only while a final fragment is handled, so the post step after the try block runs once
     * per completed payload.
     */
    private boolean mComplete = false;

    public BluetoothWcsClientSession(WearableControlTransport t)
            throws IOException {
        BtLog.logInfo("BluetoothWcsClientSession", "BluetoothWcsClientSession");
        mProtocol = new WearableClientSession(t, this);
    }

    @Override
    public int onRequest(RequestCallback op) {
    	BtLog.logInfo("BluetoothWcsClientSession", "start processing the request...");
        if (op == null)
            return 146;

        if (mBuffer == null)
            mBuffer = new ByteArrayOutputStream();

        if (mResponseBundle == null)
            mResponseBundle = new HeaderSet();

        try {
            HeaderSet info = op.getHeaderSet();
            BtLog.logInfo("BluetoothWcsClientSession", "receive data: "
                    + info.toString());
            String pkg = (String) info
                    .getHeader(1);
            if (pkg != null) {
                BtLog.logInfo("BluetoothWcsClientSession", "receive package name is " + pkg);
                mResponseBundle.setHeader(
                        1, pkg);
            }

            String command = (String) info.getHeader(2);
            if (command != null) {
                BtLog.logInfo("BluetoothWcsClientSession", "receive command is " + command);
                mResponseBundle.setHeader(
                        2, command);
            }

            // A fragment without header 16 adds zero bytes but can still end the payload.
            byte[] jobject = (byte[]) info.getHeader(16);
            if (jobject != null) {
                BtLog.logInfo("BluetoothWcsClientSession", "receive jobject");
            } else {
                jobject = new byte[0];
            }

            // Example: fragments of 100 then 50 bytes, the second one enabled, produce one
            // 150-byte array stored as header 16.
            if (info.isEnabled() == false) {
                mBuffer.write(jobject);
            } else {
                mComplete = true;
                mBuffer.write(jobject);
                mBuffer.flush();
                BtLog.logInfo("BluetoothWcsClientSession", "receive complete, data len: " + mBuffer.size());
                byte[] value = mBuffer.toByteArray();
                mBuffer = null;
                mResponseBundle.setHeader(16, value);
            }

            op.handleRequest(null);
        } catch (IOException e) {
            // A read failure drops the partial buffer and headers, so the next fragment starts a
            // new payload.
            Log.e("BluetoothWcsClientSession", "onSend get head error " + e);
            mBuffer = null;
            mResponseBundle = null;
            mComplete = false;
        }

		// The transfer handler forwards this Bundle unchanged to the application handler.
		if (mComplete) {
			Message msg = Message.obtain();
			msg.what = 5;
			Bundle b = new Bundle();
			b.putString("package", mResponseBundle.getPackageName());
			b.putString("action", mResponseBundle.getCommand());
			b.putByteArray("data", mResponseBundle.getJsonData());
			msg.obj = b;
			msg.setTarget(mHandler);
			msg.sendToTarget();

			mComplete = false;
			mResponseBundle = null;
			mBuffer = null;
		}

        return 144;
    }

    /**
     * client send msssage to server
     *
     * @param msg
     */
    public int onRequest(WcsMessage msg) {
        // Returns the result of sendWithFile, or 0 when msg is null or the send throws.
        int res = 0;
        if (msg != null) {
            try {
                res = mProtocol.sendWithFile(msg, null);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    public void setHandler(Handler h) {
        mHandler = h;
        mProtocol.start(mHandler);
    }

    public void close() {
        mProtocol.stop();
        mProtocol = null;
    }
}
