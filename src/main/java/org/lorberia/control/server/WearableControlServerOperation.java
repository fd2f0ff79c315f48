/*
 * Reads the body of one send request from the input stream and parses it into a request HeaderSet,
 * which a RequestListener later reads through getHeaderSet. The session has already consumed the
 * data-type and request-type bytes. The constructor reads the two-byte little-endian frame length,
 * subtracts the four header bytes, reads exactly that many bytes and parses them. Request type 130
 * marks the parsed set as enabled, meaning the last fragment, and type 2 marks it as not enabled,
 * meaning more fragments follow. handleRequest copies a reply message into a separate response
 * set.
 */
package org.lorberia.control.server;

import java.io.IOException;
import java.io.InputStream;

import org.lorberia.bt.message.WcsMessage;
import org.lorberia.bt.common.BtLog;

/**
 * @Description: wcs server operation
 *
 */
public class WearableControlServerOperation implements RequestCallback {
    private WearableControlServerSession mSession;
    private InputStream mInput;
    private RequestListener mRequestHandler;
    private HeaderSet mRequestBundle;
    private HeaderSet mResponseBundle;
    private int mRequestType;
    private int mDataType;

    private boolean mAwaitingHeader = true;

    public WearableControlServerOperation(WearableControlServerSession s, InputStream in,
            int dataType, int requestType, RequestListener handler) throws IOException {
        mSession = s;
        mInput = in;
        mRequestType = requestType;
        mRequestHandler = handler;
        mRequestBundle = new HeaderSet();
        mResponseBundle = new HeaderSet();
        mDataType = dataType;
        byte[] receiveData = new byte[2];

        try {
            BtLog.logInfo("WearableControlServerOperation",
                        "mRequestType: " + mRequestType);
            if (mRequestType == 130 && mAwaitingHeader) {
                readFully(receiveData);
                // Example: length bytes 0x0A 0x00 give 10, which leaves 6 body bytes after the two
                // type bytes and the two length bytes.
                int dataLength = WearableControlHelper.bytesToInt(receiveData);
                BtLog.logInfo("WearableControlServerOperation",
                        "receive the message's length is " + dataLength
                                + ", dataLength[0~1] = " + (receiveData[0] & 0xff)
                                + "  " + (receiveData[1] & 0xff));
                // An oversized frame gets response code 148 and ends the operation with an
                // IOException, which the session's read loop treats as a closed link.
                if (dataLength > 65534) { // the message is too big
                    int responseCode = 148;
                    mSession.sendResponse(responseCode, null);
                    throw new IOException("Packet received was too large");
                }
                dataLength = dataLength - 4;
                // A length of 4 or less means an empty body: no headers are set and setEnabled is
                // not called.
                if (dataLength > 0) {
                    byte[] data = new byte[dataLength];
                    readFully(data);
                    WearableControlHelper.updateHeaderSet(mRequestBundle,
                            data, true);
                }
            } else if (mRequestType == 2) {
                mAwaitingHeader = false;
                readFully(receiveData);
                int dataLength = WearableControlHelper.bytesToInt(receiveData);
                if (dataLength > 4) { // has data has received
                    dataLength = dataLength - 4;
                    byte[] data = new byte[dataLength];
                    readFully(data);
                    WearableControlHelper.updateHeaderSet(mRequestBundle,
                            data, false);
                }
            } else if (mRequestType == 130 && !mAwaitingHeader) {
            	mAwaitingHeader = true;
                readFully(receiveData);
                int dataLength = WearableControlHelper.bytesToInt(receiveData);
                if (dataLength > 4) { // has data has received
                    dataLength = dataLength - 4;
                    byte[] data = new byte[dataLength];
                    readFully(data);
                    WearableControlHelper.updateHeaderSet(mRequestBundle,
                            data, true);
                }
            }
        } catch (IOException e) {
            BtLog.logInfo("WearableControlServerOperation", "");
            throw e;
        }
    }

    /**
     * Blocks until buffer is completely filled, looping over short reads; end of stream before
     * that throws, and a null stream leaves the buffer untouched.
     */
    private void readFully(byte[] buffer) throws IOException {
        BtLog.logInfo("WearableControlServerOperation",
                "readfully buffer size = " + buffer.length);
        if (buffer == null || mInput == null)
            return;

        int r = 0;

        // read the requested number of bytes
        r += mInput.read(buffer);
        if (r < 0)
            throw new IOException("Unexpected end of stream");

        // make sure that all the requested number of bytes have been read

        while (r < buffer.length) {
            // Each short read lands in a temporary array sized to the remaining bytes and is then
            // copied to its offset.
            byte[] temp = new byte[buffer.length - r];
            int r1 = mInput.read(temp);
            if (r1 < 0)
                throw new IOException("Unexpected end of stream");
            System.arraycopy(temp, 0, buffer, r, r1);
            r += r1;
            BtLog.logInfo("WearableControlServerOperation", "position = " + r);
        }
    }

    @Override
    public HeaderSet getHeaderSet() {
        return mRequestBundle;
    }

    @Override
    public void handleRequest(WcsMessage msg) {
        // A null message leaves the response set unchanged; otherwise only non-null fields are
        // copied, under the same header ids used for requests.
        if (msg == null)
            return;

        String temp = msg.getPackageName();
        if (temp != null)
            mResponseBundle.setHeader(0x01, temp);

        temp = msg.getMessage();
        if (temp != null)
            mResponseBundle.setHeader(0x02, temp);

        byte[] response = msg.getPayload();
        if (response != null)
            mResponseBundle.setHeader(0x10, response);
    }

    public void onStatus(int status) {

    }
}
