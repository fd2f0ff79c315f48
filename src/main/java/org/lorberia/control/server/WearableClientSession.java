/*
 * Runs one client session over a WearableControlTransport: a background thread reads incoming
 * packets, and the send methods write framed packets. start runs run on a new thread, which reads
 * a type byte and an operation byte. For operation 2 or 0x82 it hands a
 * WearableControlServerOperation on the input stream to the RequestListener. A read failure or end
 * of stream posts what=3 to the start handler and ends the loop. send writes a HeaderSet as one
 * packet, and sendWithFile splits large messages into 12288-byte packets in which 2 marks a packet
 * with more to follow and 0x82 marks the last or only one.
 */
package org.lorberia.control.server;

import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.lorberia.bt.message.WcsMessage;
import org.lorberia.bt.common.BtLog;

/**
 * This class implements the client session that controls sending and receiving
 * data from the server.
 */
public class WearableClientSession implements Runnable {

	/**
	 * Holds the RequestListener that handles the incoming requests.
	 */
	private RequestListener listener;

	/**
	 * Holds the underlying transport connection for this session.
	 */
	private WearableControlTransport connection;

	/**
	 * Holds the input stream to read from.
	 */
	private InputStream inputStream;

	/**
	 * Holds the output stream to write to.
	 */
	private OutputStream outputStream;

	/**
	 * Holds the flag indicating whether the session is closed or not.
	 */
	private boolean stopped = false;

	private Thread thread;

	/**
	 * Set by start; it receives what=3 when the read loop ends on an error.
	 */
	private Handler callbackHandler;

	/**
	 * Constructs a WearableClientSession on the streams of the given
	 * transport connection.
	 */
	public WearableClientSession(WearableControlTransport transport,
			RequestListener listener) {
		if (null != transport) {
			connection = transport;
		}
		inputStream = connection.getInputStream();
		outputStream = connection.getOutputStream();
		this.listener = listener;
	}

	/**
	 * The operation is given the input stream positioned just after the type and operation bytes.
	 * Its status goes to op.onStatus and is 0 when no listener is set.
	 */
	private void handleSendRequest(int operation, int datatype) throws IOException {

		BtLog.logInfo("WearableControlClientSession",
				"handleSendRequest, requestType = " + operation
						+ ", dataType = " + datatype);
		RequestListener requestListener = listener;
		WearableControlServerOperation op = new WearableControlServerOperation(
				null, inputStream, datatype, operation, requestListener);
		int status;
		if (requestListener != null) {
			status = requestListener.onRequest(op);
		} else {
			BtLog.logInfo("WearableControlClientSession",
					"mRequestListener is null ");
			status = 0;
		}
		op.onStatus(status);
	}

	/**
	 * write the header set as one packet to the socket.
	 * 
	 * @return the packet length, 0 if nothing was sent
	 */
    public int send(HeaderSet headerSet) {
		BtLog.logInfo("WearableControlClientSession", "send");
		if (headerSet == null) {
			return 0;
		}

		// Packet layout: byte 1, operation 0x82, then a two-byte length slot at offsets 2 and 3
		// that is zero-filled now and patched at the end; the 4 in total counts these bytes.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bos.write(1);
		bos.write(0x82);
		int total = 1 + 2 + 1;
		byte[] buffer = new byte[2];

		try {
			bos.write(buffer);

			// write package name with client.
			String packageName = (String) headerSet
					.getHeader(HeaderSet.NAME);
			if (null != packageName) {

				// Each header is an id byte, the intToBytes length, then the bytes, counted as 3
				// bytes of overhead plus the data.
				byte[] packagenameData = packageName.getBytes("UTF-8");
				int len = packagenameData.length + 3;
				byte[] pNLen = WearableControlHelper.intToBytes(len);
				bos.write(HeaderSet.NAME);
				bos.write(pNLen);
				bos.write(packagenameData);
				total += packagenameData.length + 3;
			}

			// write command port.
			String command = (String) headerSet.getHeader(HeaderSet.CMD);
			if (null != command) {
				byte[] cmdData = command.getBytes("UTF-8");
				int len = cmdData.length + 3;
				byte[] cmdLen = WearableControlHelper.intToBytes(len);
				bos.write(HeaderSet.CMD);
				bos.write(cmdLen);
				bos.write(cmdData);
				total += cmdData.length + 3;
			}

			byte[] jsonData = (byte[]) headerSet.getHeader(HeaderSet.BODY);
			if (jsonData != null) {
				int len = jsonData.length + 3;
				byte[] bodyLen = WearableControlHelper
						.intToBytes(len);
				// The body goes out under id 10, not HeaderSet.BODY's 16.
				bos.write(10);
				bos.write(bodyLen);
				bos.write(jsonData);
				total += jsonData.length + 3;
			}

			// For a 2-byte package name, a 1-byte command and a 4-byte body, total is 4 + 5 + 4 +
			// 7 = 20, and that value is written into offsets 2 and 3.
			byte[] data = bos.toByteArray();
			byte[] reuslt = WearableControlHelper
					.intToBytes(total);
			data[2] = reuslt[0];
			data[3] = reuslt[1];
			BtLog.logInfo("WearableControlClientSession",
					"write data to socket: " + total + ", buffer[2~3]: "
							+ (data[2] & 0xFF) + " " + (data[3] & 0xFF));
			outputStream.write(data);
			outputStream.flush();
		} catch (IOException e) {
			e.printStackTrace();
			total = 0;
		}
		return total;
	}

	/**
	 * send the message, split into packets of at most 12288 bytes when it is
	 * large. The file parameter is not used, the file is read through the
	 * message.
	 * 
	 * @throws IOException
	 */
	public int sendWithFile(WcsMessage wrappedRequest, File file)
			throws IOException {

		int len = 0;
		if (wrappedRequest != null) {

			long totalLen = wrappedRequest.computeSize();
			HeaderSet headerSet = HeaderSetBuilder
					.buildHeaderSet(wrappedRequest);

			// 12284 is one 12288-byte packet minus its 4-byte header; anything smaller goes out as
			// a single packet through send.
			if (totalLen < 12284) {
				len = send(headerSet);
			} else {
				int position = 0;

				byte[] jsonData = (byte[]) headerSet
						.getHeader(HeaderSet.BODY);
				int jsonPosition = 0;
				// position counts message bytes as totalLen measures them, while jsonPosition is
				// the offset into the merged body that has already been copied.
				while (position < totalLen) {
					BtLog.logInfo("WearableControlClientSession",
							"position: " + position);
					int maxLen = 12284;
					int total = 2 + 1 + 1;
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					// The first packet carries the name and command headers, and the body header
					// fills whatever room is left.
					if (position == 0) {

						byte[] buffer = new byte[2];
						bos.write(1);
						bos.write(2);

						bos.write(buffer);

						// write package name with client.
						String packageName = (String) headerSet
								.getHeader(HeaderSet.NAME);
						if (null != packageName) {

							byte[] packagenameData = packageName
									.getBytes("UTF-8");
							int len1 = packagenameData.length + 3;
							byte[] pNLen = WearableControlHelper
									.intToBytes(len1);
							bos.write(HeaderSet.NAME);
							bos.write(pNLen);
							bos.write(packagenameData);
							total += packagenameData.length + 3;
							maxLen -= (packagenameData.length + 3);
							position += packagenameData.length + 3;
						}

						BtLog.logInfo("WearableControlClientSession",
								"name position: " + position);
						// write command port.
						String command = (String) headerSet
								.getHeader(HeaderSet.CMD);
						if (null != command) {
							byte[] cmdData = command.getBytes("UTF-8");
							int len1 = cmdData.length + 3;
							byte[] cmdLen = WearableControlHelper
									.intToBytes(len1);
							bos.write(HeaderSet.CMD);
							bos.write(cmdLen);
							bos.write(cmdData);

							total += cmdData.length + 3;
							maxLen -= (cmdData.length + 3);
							position += cmdData.length + 3;

						}

						BtLog.logInfo("WearableControlClientSession",
								"cmd position: " + position);
						if (jsonData != null) {
							// maxLen is the room left after the headers. With a 10-byte name and a
							// 5-byte command, the headers take 13 and 8, so maxLen is 12263 and
							// 12260 body bytes are sent, filling exactly 12288 bytes.
							byte[] jsonSubData = new byte[maxLen - 3];

							byte[] bodyLen = WearableControlHelper
									.intToBytes(maxLen);
							bos.write(10);
							bos.write(bodyLen);

							System.arraycopy(jsonData, 0, jsonSubData, 0,
									maxLen - 3);
							jsonPosition = maxLen - 3;
							bos.write(jsonSubData);

							total += maxLen;
							position += maxLen;
						}
						BtLog.logInfo("WearableControlClientSession",
								"json 1 position: " + position);

						byte[] data = bos.toByteArray();
						// The first packet's length field is fixed at 12288 because its contents
						// are sized to fill the packet.
						byte[] reuslt = WearableControlHelper
								.intToBytes(12288);
						data[2] = reuslt[0];
						data[3] = reuslt[1];
						outputStream.write(data);
						outputStream.flush();
					} else if (position + 12284 - 3 >= totalLen) {

						// This branch handles a remainder that fits in one packet; the length
						// field adds 4 packet-header bytes and 3 body-header bytes, so 500 bytes
						// left gives 507.
						int leftLAen = (int) (totalLen - position);
						byte[] leftData = WearableControlHelper
								.intToBytes(leftLAen + 4 + 3);
						bos.write(1);
						bos.write(0x82);
						bos.write(leftData);
						if (jsonData != null) {
							byte[] jsonSubData = new byte[leftLAen];

							byte[] bodyLen = WearableControlHelper
									.intToBytes(leftLAen + 3);
							bos.write(10);
							bos.write(bodyLen);
							System.arraycopy(jsonData, jsonPosition,
									jsonSubData, 0, leftLAen);

							bos.write(jsonSubData);
							position += leftLAen;
						}

						byte[] data = bos.toByteArray();
						outputStream.write(data);
						outputStream.flush();
						BtLog.logInfo("WearableControlClientSession",
								"finsh, position: " + position);
					} else {

						byte[] buffer = WearableControlHelper
								.intToBytes(12288);
						bos.write(1);
						bos.write(2);
						bos.write(buffer);
						if (jsonData != null) {
							// Middle packets carry a fixed 12281 body bytes: 4 + 3 + 12281 =
							// 12288.
							byte[] jsonSubData = new byte[12281];

							byte[] bodyLen = WearableControlHelper
									.intToBytes(12284);
							bos.write(10);
							bos.write(bodyLen);
							System.arraycopy(jsonData, jsonPosition,
									jsonSubData, 0, 12281);
							jsonPosition += 12281;
							bos.write(jsonSubData);
							position += 12281;
						}

						byte[] data = bos.toByteArray();
						outputStream.write(data);
						outputStream.flush();
						BtLog.logInfo("WearableControlClientSession",
								"json n position: " + position);
					}
				}
				// The return value is position at loop exit, not the count of bytes written to the
				// stream.
				len = position;
			}
		}
		return len;

	}

	/**
	 * This method closes the client session. Once the session is closed,
	 * this object cannot be used again.
	 */
	public void stop() {
		BtLog.logInfo("WearableControlClientSession", "stop");
		// listener and connection are cleared below, so a second stop only logs and sets the flag.
		stopped = true;

		if (listener != null) {
			listener.onStop();
		}

		try {
			if (connection != null) {
				connection.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		connection = null;
		listener = null;
	}

	public void start(Handler handler) {
		this.callbackHandler = handler;
		// Each call starts a new thread that reads from the same streams.
		thread = new Thread(this);
		thread.start();
	}

	@Override
	public void run() {
		BtLog.logInfo("WearableControlClientSession",
				"start receive the message --- client >>>>>>>");
		int operation;
		int nextType;

		while (!stopped) {
			try {

				// Only the operation byte is checked for -1; nextType is logged and passed on as
				// it was read.
				nextType = inputStream.read();
				operation = inputStream.read();
				if (operation == -1) {
					throw new IOException("end of stream");
				}
				BtLog.logInfo("WearableControlClientSession", "dataType = "
						+ nextType + ", requestType = " + operation
						+ ", available len = " + inputStream.available());

				// Any other operation byte is ignored, and the loop goes on to read the next two
				// bytes.
				switch (operation) {

					case 2 :
					case 0x82 :
						handleSendRequest(operation, nextType);
						break;

					default :
						break;
				}
			} catch (IOException ex) {
				// Any IOException, including the end-of-stream one above, ends the session and
				// posts what=3 to the handler given to start.
				BtLog.logInfo("WearableControlClientSession",
						"receive message error: " + ex);
				stopped = true;
				// 3: disconnected
				Message.obtain(callbackHandler, 3)
						.sendToTarget();
				break;
			}
		}
	}
}
