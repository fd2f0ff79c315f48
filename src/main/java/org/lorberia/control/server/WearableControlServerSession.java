/*
 * Runs the receive loop of the control protocol as a Runnable. Each request starts with a
 * data-type byte and a request-type byte. Types 130 and 2 go to a new
 * WearableControlServerOperation, and the RequestListener's result for it is passed back to it
 * through onStatus. sendResponse writes reply frames to the output stream. Any IOException,
 * including end of stream, ends the loop and posts message 101 to the event handler.
 */
package org.lorberia.control.server;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.lorberia.bt.common.BtLog;

/**
 * @Description: wearable control server session
 *
 */
public class WearableControlServerSession extends WearableControlSession implements
        Runnable {

    private InputStream mInput;
    private OutputStream mOutput;
    private RequestListener mRequestHandler;
    private boolean mClosed;
    private Handler mEventHandler;

    private void handleCancel() {

    }

    private void handleQuery(int reqType) {

    }

    private void handleSendRequest(int reqType, int dataType) throws IOException {
        BtLog.logInfo("WearableControlServerSession",
                "handleSendRequest, requestType = " + reqType + ", dataType = "
                        + dataType);
        WearableControlServerOperation op = new WearableControlServerOperation(
                this, mInput, dataType, reqType, mRequestHandler);
        // With no listener, the operation still reads its body, so the stream stays aligned on the
        // next request header, and it receives status 0.
        op.onStatus(mRequestHandler != null ? mRequestHandler.onRequest(op) : 0);
    }

    private void handlePing() {

    }

    public void sendResponse(int responseCode, byte[] resb) {
        OutputStream out = this.mOutput;
        if (out != null) {
            try {
                byte data[];
                // Example: a 6-byte payload gives length 10, written as 3, responseCode, 10, 0 and
                // then the payload; without a payload the frame is responseCode, 4, 0, 0.
                if (resb != null) {
                    int dataLength = 4 + resb.length;
                    data = new byte[dataLength];
                    data[0] = 3;
                    data[1] = (byte) (responseCode);
                    data[2] = (byte) dataLength;
                    data[3] = (byte) (dataLength >> 8);
                    System.arraycopy(resb, 0, data, 4, resb.length);
                } else {
                    data = new byte[4];
                    data[0] = (byte) responseCode;
                    data[1] = (byte) 4;
                    data[2] = (byte) 0x00;
                }
                out.write(data);
                out.flush();
            } catch (IOException e) {
                Log.e("WearableControlServerSession", "send response io error " + e);
            }
        }
    }

    @Override
    public void run() {
        while (!mClosed) {
            try {
                int dataType = mInput.read();
                int requestType = mInput.read();
                // read returns -1 at end of stream; turning that into an exception sends it down
                // the same shutdown path as a read error.
                if (dataType < 0 || requestType < 0) {
                    throw new IOException("end of stream");
                }
                BtLog.logInfo("WearableControlServerSession", "requestType: "
                        + requestType + ", dataType: " + dataType);
                switch (requestType) {
                    case 128:
                        handleCancel();
                        break;
                    case 130:
                    case 2:
                        handleSendRequest(requestType, dataType);
                        break;
                    case 3:
                    case 131:
                        handleQuery(requestType);
                        break;
                    case 129:
                        handlePing();
                        break;
                    // Unknown request types are ignored, and the next two bytes are read as a new
                    // request header.
                    default:
                        break;
                }
            } catch (IOException e) {
                Log.e("WearableControlServerSession", "receive message error " + e);
                mClosed = true;
                Message msg = Message.obtain();
                msg.what = 101;
                msg.setTarget(mEventHandler);
                msg.sendToTarget();
            }
        }
    }
}
